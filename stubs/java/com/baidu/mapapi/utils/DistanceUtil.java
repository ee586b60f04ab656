// Stand-in for Baidu Map SDK com.baidu.mapapi.utils.DistanceUtil (not served): distance on the earth's surface.
package com.baidu.mapapi.utils;

import android.location.Location;

import com.baidu.mapapi.model.LatLng;

public class DistanceUtil {
    /** Distance between two points in metres (as Location.distanceBetween gives it); -1 when a point is missing. */
    public static double getDistance(LatLng a, LatLng b) {
        if (a == null || b == null) {
            return -1;
        }
        float[] results = new float[1];
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, results);
        return results[0];
    }
}
