// Stand-in for Baidu Map SDK com.baidu.mapapi.map.PolylineOptions (not served): a line builder (kept, not drawn).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    private final List<LatLng> points = new ArrayList<>();
    private int width = 5;
    private BitmapDescriptor customTexture;
    private boolean dottedLine;
    private int zIndex;

    public PolylineOptions points(List<LatLng> points) {
        this.points.clear();
        this.points.addAll(points);
        return this;
    }

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions customTexture(BitmapDescriptor customTexture) {
        this.customTexture = customTexture;
        return this;
    }

    public PolylineOptions dottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        return this;
    }

    public PolylineOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    @Override
    Overlay toOverlay() {
        Overlay line = new Overlay();
        line.position = points.isEmpty() ? null : points.get(0);
        return line;
    }
}
