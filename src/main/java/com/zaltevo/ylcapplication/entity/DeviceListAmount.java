package com.zaltevo.ylcapplication.entity;

/**
 * 设备清单中的一行（计划用量）
 */
public class DeviceListAmount {
    private String amount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
