package com.zaltevo.ylcapplication.entity;

import java.util.List;

/**
 * 客户拜访申请列表（分页数据：pages 为总页数）
 */
public class VisitApplyRes {

    private int pages;
    private List<VisitApply> list;

    public int getPages() {
        return pages;
    }

    public List<VisitApply> getList() {
        return list;
    }
}
