// Stand-in for Baidu Map SDK com.baidu.mapapi.map.MyLocationConfiguration (not served): a value holder.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    final LocationMode mode;
    final boolean enableDirection;
    final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.mode = mode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }

    public enum LocationMode {
        NORMAL
    }
}
