/*
 * Describes one service entry by price, name, count, star level, id and type, and implements
 * Parcelable so it can be written to and rebuilt from an Android Parcel. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, and CREATOR is the hook Android
 * uses to call that constructor.
 */
package com.zaltevo.ylcapplication.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceVal implements Parcelable {
    private int price;
    private String spServiceName;
    private int count;
    private int starLevel;
    private int spServiceId;
    private int type;

    public void setSpServiceName(String spServiceName) {
        this.spServiceName = spServiceName;
    }

    public int getType() {
        return type;
    }

    public int getPrice() {
        return price;
    }

    public String getSpServiceName() {
        return spServiceName;
    }

    public int getCount() {
        return count;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public int getSpServiceId() {
        return spServiceId;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes five ints and one string in this order, and the protected constructor reads them
        // back in the same sequence. Adding or moving a field therefore means changing both places
        // together, or values shift into the wrong fields.
        dest.writeInt(this.price);
        dest.writeString(this.spServiceName);
        dest.writeInt(this.count);
        dest.writeInt(this.starLevel);
        dest.writeInt(this.spServiceId);
        dest.writeInt(this.type);
    }

    public ServiceVal() {
    }

    protected ServiceVal(Parcel in) {
        this.price = in.readInt();
        this.spServiceName = in.readString();
        this.count = in.readInt();
        this.starLevel = in.readInt();
        this.spServiceId = in.readInt();
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<ServiceVal> CREATOR = new Parcelable.Creator<ServiceVal>() {
        @Override
        public ServiceVal createFromParcel(Parcel source) {
            return new ServiceVal(source);
        }

        @Override
        public ServiceVal[] newArray(int size) {
            return new ServiceVal[size];
        }
    };
}
