/*
 * Describes one file attached to a team work order (its id, owning order id, path and name), which
 * Gson maps from JSON and a Parcel carries between components. writeToParcel and the Parcel
 * constructor move the four strings in one shared order. The two-argument constructor sets only
 * path and name, leaving both ids null until a setter, Gson or unparceling fills them.
 */
package com.zaltevo.ylcapplication.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TeamWorkOrderFileList implements Parcelable {
    /**
     * Gson binds the JSON key id to idX and writes it back under the key id, so renaming the field
     * does not change the JSON.
     */
    @SerializedName("id")
    private String idX;
    private String teamWorkOrderId;
    private String filePath;
    private String fileName;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getIdX() {
        return idX;
    }

    public void setIdX(String idX) {
        this.idX = idX;
    }

    public String getTeamWorkOrderId() {
        return teamWorkOrderId;
    }

    public void setTeamWorkOrderId(String teamWorkOrderId) {
        this.teamWorkOrderId = teamWorkOrderId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four strings go out in this order and the Parcel constructor reads them in the same
        // order; any field added must go at the same position in both.
        dest.writeString(this.idX);
        dest.writeString(this.teamWorkOrderId);
        dest.writeString(this.filePath);
        dest.writeString(this.fileName);
    }

    /**
     * Used for files not yet uploaded or registered: idX and teamWorkOrderId stay null.
     */
    public TeamWorkOrderFileList(String filePath, String fileName) {
        this.filePath = filePath;
        this.fileName = fileName;
    }

    /**
     * Gives Gson and setter-based code an instance with every field null.
     */
    public TeamWorkOrderFileList() {

    }

    protected TeamWorkOrderFileList(Parcel in) {
        this.idX = in.readString();
        this.teamWorkOrderId = in.readString();
        this.filePath = in.readString();
        this.fileName = in.readString();
    }

    /**
     * The platform looks up this public static CREATOR field by name to rebuild instances from a
     * Parcel.
     */
    public static final Creator<TeamWorkOrderFileList> CREATOR = new Creator<TeamWorkOrderFileList>() {
        @Override
        public TeamWorkOrderFileList createFromParcel(Parcel source) {
            return new TeamWorkOrderFileList(source);
        }

        @Override
        public TeamWorkOrderFileList[] newArray(int size) {
            return new TeamWorkOrderFileList[size];
        }
    };
}
