package com.zaltevo.ylcapplication.entity;

import java.util.ArrayList;

/**
 * Completion of an affair sent to transaction/work/finish, with the uploaded picture urls.
 */
public class CompleteAssistAffair {

    private String id;
    private String description;
    private ArrayList<String> list;

    public void setId(String id) {
        this.id = id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setList(ArrayList<String> list) {
        this.list = list;
    }

}
