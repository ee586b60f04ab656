package com.zaltevo.ylcapplication.entity;

/**
 * 采购模块实体类
 */
@SuppressWarnings("serial")
public class PurchaseList {
}
