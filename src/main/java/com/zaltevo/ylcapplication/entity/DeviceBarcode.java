package com.zaltevo.ylcapplication.entity;

/**
 * description:设备条形码列表
 */
public class DeviceBarcode {
}
