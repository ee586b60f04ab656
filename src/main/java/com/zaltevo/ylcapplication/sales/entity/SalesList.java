package com.zaltevo.ylcapplication.sales.entity;

/**
 * 销售人员（客户 / 项目转移的接收人）
 */
public class SalesList {

    private String id;
    private String realname;

    public String getId() {
        return id;
    }

    public String getRealname() {
        return realname;
    }
}
