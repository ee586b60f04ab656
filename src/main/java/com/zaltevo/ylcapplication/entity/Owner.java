package com.zaltevo.ylcapplication.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 所属人
 */
public class Owner implements Parcelable {

    private String id;

    public Owner(String id) {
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

    protected Owner(Parcel in) {
        this.id = in.readString();
    }

    public static final Creator<Owner> CREATOR = new Creator<Owner>() {
        @Override
        public Owner createFromParcel(Parcel source) {
            return new Owner(source);
        }

        @Override
        public Owner[] newArray(int size) {
            return new Owner[size];
        }
    };
}
