package com.zaltevo.ylcapplication.entity;

/**
 * 头像（审批人、抄送人）
 */
public class Avatar {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
