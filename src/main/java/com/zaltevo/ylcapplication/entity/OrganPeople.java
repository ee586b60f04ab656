package com.zaltevo.ylcapplication.entity;

/**
 * 组织架构中的人员
 */
public class OrganPeople {
    private String id;
    private String headImg;
    private String realName;
    private String departmentName;
    private int orderValue;
    private int teamValue;

    public String getId() {
        return id;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getRealName() {
        return realName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public int getOrderValue() {
        return orderValue;
    }

    public int getTeamValue() {
        return teamValue;
    }
}
