// Stand-in for Baidu Map SDK com.baidu.mapapi.map.MapStatusUpdate (not served): a status to move to.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
