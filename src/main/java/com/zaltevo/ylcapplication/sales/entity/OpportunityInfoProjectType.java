package com.zaltevo.ylcapplication.sales.entity;

/**
 * Description:商机信息项目类型（搜索选项）
 */
public class OpportunityInfoProjectType {

    private String id;
    private String text;

    public OpportunityInfoProjectType() {
    }

    public OpportunityInfoProjectType(String id, String text) {
        this.id = id;
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
