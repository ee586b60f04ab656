package com.zaltevo.ylcapplication.util;

import com.baidu.mapapi.model.LatLng;

/**
 * 地图工具
 */
public class MapUtil {

    private static MapUtil INSTANCE = new MapUtil();

    private MapUtil() {
    }

    public static MapUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 将轨迹坐标转换为地图坐标
     */
    public static LatLng convertTrace2Map(com.baidu.trace.model.LatLng traceLatLng) {
        return new LatLng(traceLatLng.getLatitude(), traceLatLng.getLongitude());
    }
}
