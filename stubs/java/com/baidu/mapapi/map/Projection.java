// Stand-in for Baidu Map SDK com.baidu.mapapi.map.Projection (not served): Web Mercator around the map centre.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
    private final double centreX;
    private final double centreY;
    private final double worldSize;
    private final int width;
    private final int height;

    Projection(MapStatus status, int width, int height) {
        worldSize = 256 * Math.pow(2, status.zoom);
        LatLng centre = status.target != null ? status.target : new LatLng(0, 0);
        centreX = x(centre.longitude);
        centreY = y(centre.latitude);
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng point) {
        return new Point((int) Math.round(x(point.longitude) - centreX + width / 2.0),
                (int) Math.round(y(point.latitude) - centreY + height / 2.0));
    }

    LatLng fromScreenLocation(double screenX, double screenY) {
        double mx = (screenX - width / 2.0 + centreX) / worldSize;
        double my = 0.5 - (screenY - height / 2.0 + centreY) / worldSize;
        double latitude = 90 - 360 * Math.atan(Math.exp(-my * 2 * Math.PI)) / Math.PI;
        return new LatLng(latitude, mx * 360 - 180);
    }

    private double x(double longitude) {
        return (longitude + 180) / 360 * worldSize;
    }

    private double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }
}
