// Stand-in for Baidu Map SDK com.baidu.mapapi.map.MapStatusUpdateFactory (not served).
package com.baidu.mapapi.map;

public final class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
