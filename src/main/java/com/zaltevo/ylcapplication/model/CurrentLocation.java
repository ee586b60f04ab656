/*
 * Static fields holding the most recent location fix, readable and writable from anywhere.
 */
package com.zaltevo.ylcapplication.model;

public class CurrentLocation {
    public static double latitude;
    public static double longitude;
    public static String address;
    public static float accuracy;
    public static boolean amap;
    public static long locTime;
}
