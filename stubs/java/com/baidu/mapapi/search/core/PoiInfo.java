// Stand-in for Baidu Map SDK com.baidu.mapapi.search.core.PoiInfo (not served): one place found.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public LatLng location;
}
