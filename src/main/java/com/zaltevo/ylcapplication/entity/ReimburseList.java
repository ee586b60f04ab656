package com.zaltevo.ylcapplication.entity;

/**
 * 报销列表
 */

public class ReimburseList {
}
