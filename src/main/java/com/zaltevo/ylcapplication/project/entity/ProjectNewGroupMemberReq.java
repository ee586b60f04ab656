package com.zaltevo.ylcapplication.project.entity;

/**
 * Paging body of projectGroupMembers/query.
 */
public class ProjectNewGroupMemberReq {
    private String gridtype;
    private String pagination;
    private int page;
    private String start;
    private String limit;

    public void setGridtype(String gridtype) {
        this.gridtype = gridtype;
    }

    public void setPagination(String pagination) {
        this.pagination = pagination;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }
}
