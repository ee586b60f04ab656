package com.zaltevo.ylcapplication.entity;

/**
 * description:添加到租赁
 */
public class DeviceAdd {
}
