package com.zaltevo.ylcapplication.entity;

/**
 * 标题与时间（TitleTimeListAdapter 的一行）
 */
public class TitleTime {
    private String title;
    private String time;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }
}
