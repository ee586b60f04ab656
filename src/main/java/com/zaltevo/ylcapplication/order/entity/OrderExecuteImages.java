package com.zaltevo.ylcapplication.order.entity;

/**
 * One uploaded execution photo of a work order track; dictId names the step it belongs to.
 */
public class OrderExecuteImages {
    private String filePath;
    private int dictId;

    public String getFilePath() {
        return filePath;
    }

    public int getDictId() {
        return dictId;
    }
}
