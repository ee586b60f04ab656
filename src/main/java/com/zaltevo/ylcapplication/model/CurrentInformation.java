/*
 * Holds session and project values as static fields that any class can read or overwrite. Every
 * request URL in these models starts with ip, and nothing shown here assigns any of them.
 */
package com.zaltevo.ylcapplication.model;

/**
 * 信息实体类
 */
public class CurrentInformation {
    public static String ip;
    public static int identity;
    public static String organId;
    public static String ownerId;
    public static String appToken;
    public static String projectId;
    public static String projectName;
    public static String teamOrderId;
    public static String requireFinishDate;//项目计划完成时间
    public static String startDate;//项目时间范围
    public static String endDate;

    public static String province;
    public static String city;

    public static boolean isRefresh;
    public static String assignId;
}
