package com.zaltevo.ylcapplication.entity;

import java.util.List;

/**
 * Paged "data" of a BaseResponse: {list, pages}
 */
public class PagesInnerData<T> {

    private List<T> list;
    private int pages;

    public List<T> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }
}
