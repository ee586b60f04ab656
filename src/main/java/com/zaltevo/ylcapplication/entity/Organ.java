package com.zaltevo.ylcapplication.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 所属组织
 */
public class Organ implements Parcelable {

    private String id;

    public Organ(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
    }

    protected Organ(Parcel in) {
        this.id = in.readString();
    }

    public static final Creator<Organ> CREATOR = new Creator<Organ>() {
        @Override
        public Organ createFromParcel(Parcel source) {
            return new Organ(source);
        }

        @Override
        public Organ[] newArray(int size) {
            return new Organ[size];
        }
    };
}
