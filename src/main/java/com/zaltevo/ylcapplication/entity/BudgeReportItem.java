/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.zaltevo.ylcapplication.entity;

public class BudgeReportItem {

}
