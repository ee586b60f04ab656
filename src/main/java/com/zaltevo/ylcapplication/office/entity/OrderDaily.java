package com.zaltevo.ylcapplication.office.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A task still executing at check-out, for which a daily log must be written. The content is
 * filled in on the screen. Parcelable so the list can be handed to OrderDailyActivity.
 */
public class OrderDaily implements Parcelable {
    private String taskDecompositionId;
    private String taskTitle;
    private String content;

    protected OrderDaily(Parcel in) {
        taskDecompositionId = in.readString();
        taskTitle = in.readString();
        content = in.readString();
    }

    public static final Creator<OrderDaily> CREATOR = new Creator<OrderDaily>() {
        @Override
        public OrderDaily createFromParcel(Parcel in) {
            return new OrderDaily(in);
        }

        @Override
        public OrderDaily[] newArray(int size) {
            return new OrderDaily[size];
        }
    };

    public String getTaskDecompositionId() {
        return taskDecompositionId;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskDecompositionId);
        dest.writeString(taskTitle);
        dest.writeString(content);
    }
}
