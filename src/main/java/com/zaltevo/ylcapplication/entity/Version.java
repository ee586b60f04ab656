package com.zaltevo.ylcapplication.entity;

/**
 * 版本信息（forcedUpdating为2时可不更新）
 */
public class Version {

    private int versionNum;
    private String remarks;
    private int forcedUpdating;
    private String versionUrl;

    public int getVersionNum() {
        return versionNum;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getForcedUpdating() {
        return forcedUpdating;
    }

    public String getVersionUrl() {
        return versionUrl;
    }
}
