/*
 * Integer codes for a row's place in a timeline; each nonzero code is a distinct bit, and NORMAL
 * is zero.
 */
package com.zaltevo.ylcapplication.adapter;

public class TimeLineItemType {
    public static final int HEADER = 1;
    public static final int FOOTER = 1<<1;
    public static final int START = 1<<2;
    public static final int END = 1<<3;
    public static final int ATOM = 1<<4;
    public static final int NORMAL = 0;
}
