// Stand-in for Baidu Map SDK com.baidu.mapapi.map.MyLocationConfiguration (not served): not kept (no location layer is drawn).
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
    }

    public enum LocationMode {
        NORMAL
    }
}
