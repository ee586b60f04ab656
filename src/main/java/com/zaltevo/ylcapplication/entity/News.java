package com.zaltevo.ylcapplication.entity;

/**
 * 活动资讯
 */
public class News {
    private int id;
    private String title;
    private String resume;
    private String createDate;
    private int flag;
    private String htmlUrl;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getResume() {
        return resume;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getFlag() {
        return flag;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }
}
