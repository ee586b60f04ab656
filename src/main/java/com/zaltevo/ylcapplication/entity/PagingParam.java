package com.zaltevo.ylcapplication.entity;

/**
 * Paged query body (sent with upJson): page, start row, rows per page, query word.
 */
public class PagingParam {

    private int page = 1;
    private int start = 0;
    private int limit = 10;
    private String query;

    public void setPage(int page) {
        this.page = page;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
