package com.zaltevo.ylcapplication.project.entity;

/**
 * One member of a project group (projectGroupMembers/query row).
 */
public class ProjectNewGroupMemberItem {
    private String memberId;
    private String memberNameCn;
    private String memberWorkTell;
    private String headImg;
    private String organName;

    public String getMemberId() {
        return memberId;
    }

    public String getMemberNameCn() {
        return memberNameCn;
    }

    public String getMemberWorkTell() {
        return memberWorkTell;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getOrganName() {
        return organName;
    }
}
