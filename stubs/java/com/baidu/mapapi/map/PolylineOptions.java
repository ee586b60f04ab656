// Stand-in for Baidu Map SDK com.baidu.mapapi.map.PolylineOptions (not served): a line builder (not drawn).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    public PolylineOptions points(List<LatLng> points) {
        return this;
    }

    public PolylineOptions width(int width) {
        return this;
    }

    public PolylineOptions customTexture(BitmapDescriptor customTexture) {
        return this;
    }

    public PolylineOptions dottedLine(boolean dottedLine) {
        return this;
    }

    public PolylineOptions zIndex(int zIndex) {
        return this;
    }

    @Override
    Overlay toOverlay() {
        return new Overlay();
    }
}
