package com.zaltevo.ylcapplication.entity;

/**
 * 图片：本地路径或上传后的地址
 */
public class ImageInfo {

    private String imgUrl;

    public ImageInfo(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
