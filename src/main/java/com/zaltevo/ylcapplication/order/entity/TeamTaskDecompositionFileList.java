package com.zaltevo.ylcapplication.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One file attached to a decomposed task (path and name), sent with team/taskdecomposition/add and
 * read back with the task.
 */
public class TeamTaskDecompositionFileList implements Parcelable {
    private String filePath;
    private String fileName;

    public TeamTaskDecompositionFileList(String filePath, String fileName) {
        this.filePath = filePath;
        this.fileName = fileName;
    }

    public TeamTaskDecompositionFileList() {
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.filePath);
        dest.writeString(this.fileName);
    }

    protected TeamTaskDecompositionFileList(Parcel in) {
        this.filePath = in.readString();
        this.fileName = in.readString();
    }

    public static final Creator<TeamTaskDecompositionFileList> CREATOR = new Creator<TeamTaskDecompositionFileList>() {
        @Override
        public TeamTaskDecompositionFileList createFromParcel(Parcel source) {
            return new TeamTaskDecompositionFileList(source);
        }

        @Override
        public TeamTaskDecompositionFileList[] newArray(int size) {
            return new TeamTaskDecompositionFileList[size];
        }
    };
}
