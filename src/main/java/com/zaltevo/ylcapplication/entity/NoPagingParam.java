package com.zaltevo.ylcapplication.entity;

/**
 * Query body for a list fetched whole: page 1, everything in one page.
 */
public class NoPagingParam {

    private int page = 1;
    private int start = 0;
    private int limit = 100000;
}
