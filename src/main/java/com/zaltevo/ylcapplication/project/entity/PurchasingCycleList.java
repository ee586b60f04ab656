/*
 * An empty class with no fields or methods; its instances carry no data.
 */
package com.zaltevo.ylcapplication.project.entity;

public class PurchasingCycleList{
}
