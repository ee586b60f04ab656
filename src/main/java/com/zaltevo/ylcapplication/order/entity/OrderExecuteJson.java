package com.zaltevo.ylcapplication.order.entity;

import java.util.ArrayList;

/**
 * Request body of one execution step (workorder/actualTrack/add|execute).
 */
public class OrderExecuteJson {
    private int id;
    private String startDate;
    private String endDate;
    private String remarks;
    private String executeRemarks;
    private String resolvent;
    private String longitude;
    private String latitude;
    private int mark;
    private ArrayList<String> fileList;

    public void setId(int id) {
        this.id = id;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setExecuteRemarks(String executeRemarks) {
        this.executeRemarks = executeRemarks;
    }

    public void setResolvent(String resolvent) {
        this.resolvent = resolvent;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public void setFileList(ArrayList<String> fileList) {
        this.fileList = fileList;
    }
}
