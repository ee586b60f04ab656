package com.zaltevo.ylcapplication.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 上传后的附件
 */
public class FileObject implements Parcelable {

    private String id;
    private String fileName;
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.fileName);
        dest.writeString(this.filePath);
    }

    protected FileObject(Parcel in) {
        this.id = in.readString();
        this.fileName = in.readString();
        this.filePath = in.readString();
    }

    public static final Creator<FileObject> CREATOR = new Creator<FileObject>() {
        @Override
        public FileObject createFromParcel(Parcel source) {
            return new FileObject(source);
        }

        @Override
        public FileObject[] newArray(int size) {
            return new FileObject[size];
        }
    };
}
