/*
 * Holds one project meeting record (its times, place, photo path, operation type and a list of
 * attendees) and lets both the meeting and each nested attendee be written to an Android Parcel
 * and rebuilt from one. In each class, writeToParcel and the protected Parcel constructor must
 * handle the fields in the same order and with the same types. The meeting hands its attendee list
 * to the nested class's CREATOR when reading it back.
 */
package com.zaltevo.ylcapplication.project.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

//项目会议
@SuppressWarnings({"CanBeFinal", "WeakerAccess"})
public class ProjectMeeting implements Parcelable {

    private String projectId;//项目id
    private String meetingTheme;//项目会议名称
    private String meetingContent;//项目会议内容
    private String meetingAddress;//项目会议地点
    private long meetingStartDatetime;//项目会议流程开始时间
    private long meetingEndDatetime;//项目会议流程结束时间
    private String meetingFilePath;//项目会议照片路径
    // Starts at 1 only for objects made with the no-arg constructor; an object rebuilt from a
    // Parcel takes whatever value was written instead.
    private int operateType = 1;//操作类型 1新增 2修改 3删除
    private long creationDate;//创建时间
    private long meetingDate;//参会时间
    // May be null, since nothing here creates the list; parceling keeps null as null rather than
    // turning it into an empty list.
    private List<MeetingPersonListBean> meetingPersonList;//参会人员

    public ProjectMeeting() {
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getMeetingTheme() {
        return meetingTheme;
    }

    public void setMeetingTheme(String meetingTheme) {
        this.meetingTheme = meetingTheme;
    }

    public String getMeetingContent() {
        return meetingContent;
    }

    public void setMeetingContent(String meetingContent) {
        this.meetingContent = meetingContent;
    }

    public String getMeetingAddress() {
        return meetingAddress;
    }

    public void setMeetingAddress(String meetingAddress) {
        this.meetingAddress = meetingAddress;
    }

    public long getMeetingStartDatetime() {
        return meetingStartDatetime;
    }

    public void setMeetingStartDatetime(long meetingStartDatetime) {
        this.meetingStartDatetime = meetingStartDatetime;
    }

    public long getMeetingEndDatetime() {
        return meetingEndDatetime;
    }

    public void setMeetingEndDatetime(long meetingEndDatetime) {
        this.meetingEndDatetime = meetingEndDatetime;
    }

    public String getMeetingFilePath() {
        return meetingFilePath;
    }

    public void setMeetingFilePath(String meetingFilePath) {
        this.meetingFilePath = meetingFilePath;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public long getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(long creationDate) {
        this.creationDate = creationDate;
    }

    public long getMeetingDate() {
        return meetingDate;
    }

    public void setMeetingDate(long meetingDate) {
        this.meetingDate = meetingDate;
    }

    public List<MeetingPersonListBean> getMeetingPersonList() {
        // Hands back the stored list itself, so adding or removing attendees through the result
        // changes this meeting directly.
        return meetingPersonList;
    }

    public void setMeetingPersonList(List<MeetingPersonListBean> meetingPersonList) {
        this.meetingPersonList = meetingPersonList;
    }

    // One attendee row, with its own Parcel layout so the outer meeting can write the whole list
    // in one typed list call.
    public static class MeetingPersonListBean implements Parcelable{
        private String participantsName;//参会人员姓名(单位1-单位N)
        private String projectRole;//项目角色(单位1-单位N)
        private String telephone;//联系电话(单位1-单位N)
        private int operateType = 1;//操作类型 1新增 2修改 3删除
        private String stakeholderPost;//项目会议干系人所在岗位
        private String stakeholderCompanyName;//项目会议干系人所在岗位的公司名称
        /**
         * Although this is selection state for the UI, it is still written to the Parcel, so a
         * rebuilt attendee keeps its checked state.
         */
        private boolean isCheck = false; //标识是否被点击

        public MeetingPersonListBean() {
        }

        public String getParticipantsName() {
            return participantsName;
        }

        public void setParticipantsName(String participantsName) {
            this.participantsName = participantsName;
        }

        public String getProjectRole() {
            return projectRole;
        }

        public void setProjectRole(String projectRole) {
            this.projectRole = projectRole;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public int getOperateType() {
            return operateType;
        }

        public void setOperateType(int operateType) {
            this.operateType = operateType;
        }

        public String getStakeholderPost() {
            return stakeholderPost;
        }

        public void setStakeholderPost(String stakeholderPost) {
            this.stakeholderPost = stakeholderPost;
        }

        public String getStakeholderCompanyName() {
            return stakeholderCompanyName;
        }

        public void setStakeholderCompanyName(String stakeholderCompanyName) {
            this.stakeholderCompanyName = stakeholderCompanyName;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        @Override
        public int describeContents() {
            // Zero signals that no file descriptors are written into the Parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order differs from the field declarations: the five strings first, then
            // operateType, then the flag. The Parcel constructor below reads in exactly this
            // order, so reordering lines in one place but not the other shifts every later value.
            dest.writeString(this.participantsName);
            dest.writeString(this.projectRole);
            dest.writeString(this.telephone);
            dest.writeString(this.stakeholderPost);
            dest.writeString(this.stakeholderCompanyName);
            dest.writeInt(this.operateType);
            // The flag goes out as a single byte, 1 for true and 0 for false; reading treats any
            // nonzero byte as true.
            dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        }

        /**
         * Called by CREATOR; it reads values back in the order writeToParcel wrote them.
         */
        protected MeetingPersonListBean(Parcel in) {
            this.participantsName = in.readString();
            this.projectRole = in.readString();
            this.telephone = in.readString();
            this.stakeholderPost = in.readString();
            this.stakeholderCompanyName = in.readString();
            this.operateType = in.readInt();
            this.isCheck = in.readByte() != 0;
        }

        /**
         * Android finds this static field by the name CREATOR to rebuild instances, and the outer
         * class passes it to createTypedArrayList to read the attendee list.
         */
        public static final Creator<MeetingPersonListBean> CREATOR = new Creator<MeetingPersonListBean>() {
            @Override
            public MeetingPersonListBean createFromParcel(Parcel source) {
                return new MeetingPersonListBean(source);
            }

            @Override
            public MeetingPersonListBean[] newArray(int size) {
                return new MeetingPersonListBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.projectId);
        dest.writeString(this.meetingTheme);
        dest.writeString(this.meetingContent);
        dest.writeString(this.meetingAddress);
        dest.writeLong(this.meetingStartDatetime);
        dest.writeLong(this.meetingEndDatetime);
        dest.writeString(this.meetingFilePath);
        dest.writeInt(this.operateType);
        dest.writeLong(this.creationDate);
        dest.writeLong(this.meetingDate);
        // Writes the list length, then each attendee through its own writeToParcel without class
        // names, so the reader must name the element type; a null list is written as length -1.
        dest.writeTypedList(this.meetingPersonList);
    }

    // Mirrors writeToParcel field by field; a mismatch in order or type would silently put values
    // into the wrong fields rather than fail.
    protected ProjectMeeting(Parcel in) {
        this.projectId = in.readString();
        this.meetingTheme = in.readString();
        this.meetingContent = in.readString();
        this.meetingAddress = in.readString();
        this.meetingStartDatetime = in.readLong();
        this.meetingEndDatetime = in.readLong();
        this.meetingFilePath = in.readString();
        this.operateType = in.readInt();
        this.creationDate = in.readLong();
        this.meetingDate = in.readLong();
        // Rebuilds an ArrayList using the attendee CREATOR; if the writer stored null, the result
        // is null again, so callers must check before iterating.
        this.meetingPersonList = in.createTypedArrayList(MeetingPersonListBean.CREATOR);
    }

    // Lets Android rebuild a meeting from a Parcel, for example one carried in an Intent extra,
    // and create typed arrays of meetings.
    public static final Parcelable.Creator<ProjectMeeting> CREATOR = new Parcelable.Creator<ProjectMeeting>() {
        @Override
        public ProjectMeeting createFromParcel(Parcel source) {
            return new ProjectMeeting(source);
        }

        @Override
        public ProjectMeeting[] newArray(int size) {
            return new ProjectMeeting[size];
        }
    };
}
