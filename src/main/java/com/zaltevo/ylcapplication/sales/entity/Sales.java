package com.zaltevo.ylcapplication.sales.entity;

/**
 * 下属销售人员（员工筛选用），selected 为筛选弹窗中的选中状态
 */
public class Sales {

    private String id;
    private String userName;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
