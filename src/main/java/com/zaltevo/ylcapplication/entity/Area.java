package com.zaltevo.ylcapplication.entity;

import java.util.List;

/**
 * 行政区域（省 / 市 / 区三级，children 为下一级），用于区域选择器
 */
public class Area {

    private String code;
    private String name;
    private List<Area> children;

    public String getCode() {
        return code;
    }

    public List<Area> getChildren() {
        return children;
    }

    /**
     * 选择器上显示的文字
     */
    public String getPickerViewText() {
        return name;
    }
}
