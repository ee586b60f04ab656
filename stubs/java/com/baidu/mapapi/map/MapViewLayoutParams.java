// Stand-in for Baidu Map SDK com.baidu.mapapi.map.MapViewLayoutParams (not served): a child view's place on the map.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public final class MapViewLayoutParams extends FrameLayout.LayoutParams {
    final Point point;
    final LatLng position;
    final float anchorX;
    final float anchorY;
    final int yOffset;

    MapViewLayoutParams(Point point, LatLng position, float anchorX, float anchorY, int yOffset) {
        super(WRAP_CONTENT, WRAP_CONTENT);
        this.point = point;
        this.position = position;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.yOffset = yOffset;
    }

    public enum ELayoutMode {
        absoluteMode
    }

    /** In absoluteMode the view's bottom centre sits on the screen point. */
    public static final class Builder {
        private Point point = new Point();

        public Builder layoutMode(ELayoutMode mode) {
            return this;
        }

        public Builder point(Point point) {
            this.point = point;
            return this;
        }

        public MapViewLayoutParams build() {
            return new MapViewLayoutParams(point, null, 0.5f, 1f, 0);
        }
    }
}
