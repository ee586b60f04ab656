package com.zaltevo.ylcapplication.entity;

/**
 * 登录返回的用户信息
 */
public class Login {

    private String token;
    private String realName;
    private String userName;
    private String headImg;
    private int gender;
    private Integer age;
    private String departmentName;
    private String positionName;
    private String id;
    private int roleType;
    private String companyShortName;
    private String companyName;
    private int companyId;
    private String longitude;
    private String latitude;
    private String loginLogoImg;
    private int appShowType;

    public String getToken() {
        return token;
    }

    public String getRealName() {
        return realName;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getGender() {
        return gender;
    }

    public Integer getAge() {
        return age;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getId() {
        return id;
    }

    public int getRoleType() {
        return roleType;
    }

    public String getCompanyShortName() {
        return companyShortName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLoginLogoImg() {
        return loginLogoImg;
    }

    public int getAppShowType() {
        return appShowType;
    }
}
