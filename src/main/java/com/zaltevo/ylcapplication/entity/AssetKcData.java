package com.zaltevo.ylcapplication.entity;

/**
 * 饼图的一块：颜色、名称、数值
 */
public class AssetKcData {
    private int color;
    private String name;
    private double value;

    public AssetKcData(int color, String name, double value) {
        this.color = color;
        this.name = name;
        this.value = value;
    }

    public int getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    public double getValue() {
        return value;
    }
}
