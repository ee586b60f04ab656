package com.zaltevo.ylcapplication.office.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The daily log of one task: sent to insertTaskDaily when checking out and listed by
 * queryDailyById. Parcelable so a list of them can travel between the check-out screens.
 */
public class ExecuteDaily implements Parcelable {
    private String taskId;
    private String title;
    private String content;
    private String createDate;

    public ExecuteDaily() {
    }

    protected ExecuteDaily(Parcel in) {
        taskId = in.readString();
        title = in.readString();
        content = in.readString();
        createDate = in.readString();
    }

    public static final Creator<ExecuteDaily> CREATOR = new Creator<ExecuteDaily>() {
        @Override
        public ExecuteDaily createFromParcel(Parcel in) {
            return new ExecuteDaily(in);
        }

        @Override
        public ExecuteDaily[] newArray(int size) {
            return new ExecuteDaily[size];
        }
    };

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskId);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(createDate);
    }
}
