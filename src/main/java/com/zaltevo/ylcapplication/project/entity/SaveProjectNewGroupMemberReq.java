package com.zaltevo.ylcapplication.project.entity;

/**
 * One authorisation sent to projectAuthorize/setAuthorizeOperation: who authorises whom for which
 * project menu.
 */
public class SaveProjectNewGroupMemberReq {
    private String projectId;
    private String memberNameCn;
    private String authorizeId;
    private String menuCode;
    private String memberWorkTell;
    private String authorizedDatetime;
    private String beAuthorizedId;

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setMemberNameCn(String memberNameCn) {
        this.memberNameCn = memberNameCn;
    }

    public void setAuthorizeId(String authorizeId) {
        this.authorizeId = authorizeId;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public void setMemberWorkTell(String memberWorkTell) {
        this.memberWorkTell = memberWorkTell;
    }

    public void setAuthorizedDatetime(String authorizedDatetime) {
        this.authorizedDatetime = authorizedDatetime;
    }

    public void setBeAuthorizedId(String beAuthorizedId) {
        this.beAuthorizedId = beAuthorizedId;
    }
}
