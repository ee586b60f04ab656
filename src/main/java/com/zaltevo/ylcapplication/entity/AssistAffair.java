package com.zaltevo.ylcapplication.entity;

import java.util.ArrayList;

/**
 * Affair sent to transaction/work/add: type 1 is a personal affair, type 2 an assist affair.
 */
public class AssistAffair {

    private int type;
    private String workRemarks;
    private String charge;
    private String requireFinishDate;
    private ArrayList<String> list;

    public void setType(int type) {
        this.type = type;
    }

    public void setWorkRemarks(String workRemarks) {
        this.workRemarks = workRemarks;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public void setRequireFinishDate(String requireFinishDate) {
        this.requireFinishDate = requireFinishDate;
    }

    public void setList(ArrayList<String> list) {
        this.list = list;
    }

}
