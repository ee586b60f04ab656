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

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
