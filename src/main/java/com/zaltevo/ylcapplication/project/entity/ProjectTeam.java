/*
 * Carries one project group together with its member list as a Parcelable, nesting a second
 * Parcelable bean for each member. The outer writeToParcel writes five scalar fields and then the
 * member list, and the protected Parcel constructor reads them back in the same order. The list is
 * written with writeTypedList, which calls each member's own writeToParcel, and is read with
 * createTypedArrayList, which rebuilds each member through GroupMembersListBean.CREATOR, so the
 * member format is part of the team format.
 */
package com.zaltevo.ylcapplication.project.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProjectTeam  implements Parcelable {

    private String projectId;
    private String groupNameEn;
    private String groupNameCn;
    /**
     * An int, so it defaults to 0 and is never null, unlike the string fields around it.
     */
    private int operateType;
    private String id;
    /**
     * May be null, and the Parcel round trip keeps null as null. The getter returns this same
     * list, so changing the returned list changes this team.
     */
    private List<GroupMembersListBean> groupMembersList;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getGroupNameEn() {
        return groupNameEn;
    }

    public void setGroupNameEn(String groupNameEn) {
        this.groupNameEn = groupNameEn;
    }

    public String getGroupNameCn() {
        return groupNameCn;
    }

    public void setGroupNameCn(String groupNameCn) {
        this.groupNameCn = groupNameCn;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<GroupMembersListBean> getGroupMembersList() {
        return groupMembersList;
    }

    public void setGroupMembersList(List<GroupMembersListBean> groupMembersList) {
        this.groupMembersList = groupMembersList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.projectId);
        dest.writeString(this.groupNameEn);
        dest.writeString(this.groupNameCn);
        // operateType sits between groupNameCn and id here, while the member bean writes its own
        // operateType last; each class is read only by its own constructor, so each order only has
        // to match its own reader.
        dest.writeInt(this.operateType);
        dest.writeString(this.id);
        // writeTypedList writes the element count and then each element's fields, or -1 for a null
        // list; a null element inside the list is written as a 0 marker and comes back as null.
        dest.writeTypedList(this.groupMembersList);
    }

    public ProjectTeam() {
    }

    protected ProjectTeam(Parcel in) {
        this.projectId = in.readString();
        this.groupNameEn = in.readString();
        this.groupNameCn = in.readString();
        this.operateType = in.readInt();
        this.id = in.readString();
        // Reads the count written above: -1 gives back null, and a count of 2 gives a new
        // ArrayList holding two members built by GroupMembersListBean.CREATOR, so the list read
        // here is a fresh object, not the sender's.
        this.groupMembersList = in.createTypedArrayList(GroupMembersListBean.CREATOR);
    }

    public static final Parcelable.Creator<ProjectTeam> CREATOR = new Parcelable.Creator<ProjectTeam>() {
        @Override
        public ProjectTeam createFromParcel(Parcel source) {
            return new ProjectTeam(source);
        }

        @Override
        public ProjectTeam[] newArray(int size) {
            return new ProjectTeam[size];
        }
    };

    /**
     * One member of a group. It is nested static, so it needs no enclosing ProjectTeam instance,
     * and it has its own Parcel format written field by field with no length prefix.
     */
    public static class GroupMembersListBean implements Parcelable {

        private String projectGroupId;
        private String projectId;
        private String memberId;
        private String memberDuty;
        private String memberNameCn;
        private String memberWorkTell;
        private String id;
        private int operateType;

        public String getProjectGroupId() {
            return projectGroupId;
        }

        public void setProjectGroupId(String projectGroupId) {
            this.projectGroupId = projectGroupId;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getMemberDuty() {
            return memberDuty;
        }

        public void setMemberDuty(String memberDuty) {
            this.memberDuty = memberDuty;
        }

        public String getMemberNameCn() {
            return memberNameCn;
        }

        public void setMemberNameCn(String memberNameCn) {
            this.memberNameCn = memberNameCn;
        }

        public String getMemberWorkTell() {
            return memberWorkTell;
        }

        public void setMemberWorkTell(String memberWorkTell) {
            this.memberWorkTell = memberWorkTell;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getOperateType() {
            return operateType;
        }

        public void setOperateType(int operateType) {
            this.operateType = operateType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes seven strings and then operateType; the constructor below must read them in
            // this order.
            dest.writeString(this.projectGroupId);
            dest.writeString(this.projectId);
            dest.writeString(this.memberId);
            dest.writeString(this.memberDuty);
            dest.writeString(this.memberNameCn);
            dest.writeString(this.memberWorkTell);
            dest.writeString(this.id);
            dest.writeInt(this.operateType);
        }

        public GroupMembersListBean() {
        }

        /**
         * Mirrors the write order above exactly; because the typed list carries no per-field
         * markers, a mismatch here would misread this member and every member after it.
         */
        protected GroupMembersListBean(Parcel in) {
            this.projectGroupId = in.readString();
            this.projectId = in.readString();
            this.memberId = in.readString();
            this.memberDuty = in.readString();
            this.memberNameCn = in.readString();
            this.memberWorkTell = in.readString();
            this.id = in.readString();
            this.operateType = in.readInt();
        }

        /**
         * Used by the outer constructor's createTypedArrayList to build each member, and by
         * Android to make arrays of members.
         */
        public static final Parcelable.Creator<GroupMembersListBean> CREATOR = new Parcelable.Creator<GroupMembersListBean>() {
            @Override
            public GroupMembersListBean createFromParcel(Parcel source) {
                return new GroupMembersListBean(source);
            }

            @Override
            public GroupMembersListBean[] newArray(int size) {
                return new GroupMembersListBean[size];
            }
        };
    }
}
