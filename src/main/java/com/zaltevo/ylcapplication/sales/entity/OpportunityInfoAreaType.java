/*
 * Holds one entry with an int id, a display text and the int id of a parent entry. It can be
 * filled through the three-argument constructor or through setters after the default constructor,
 * which leaves the ints at 0 and the text null.
 */
package com.zaltevo.ylcapplication.sales.entity;

public class OpportunityInfoAreaType {

    private int id;
    private String text;
    private int parentid;

    public OpportunityInfoAreaType() {
    }

    public OpportunityInfoAreaType(int id, String text, int parentid) {
        this.id = id;
        this.text = text;
        this.parentid = parentid;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public int getParentid() {
        return parentid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }
}
