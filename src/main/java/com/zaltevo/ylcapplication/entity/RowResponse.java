package com.zaltevo.ylcapplication.entity;

import java.util.List;

/**
 * employeeAdmin-view list envelope: {errorCode, errorMessage, rows, total, totalPages}
 */
public class RowResponse<T> {

    private String errorCode;
    private String errorMessage;
    private List<T> rows;
    private int total;
    private int totalPages;

    public List<T> getRows() {
        return rows;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
