package com.zaltevo.ylcapplication.entity;

/**
 * 城市信息
 **/
public class City {
}
