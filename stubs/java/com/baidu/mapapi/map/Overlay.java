// Stand-in for Baidu Map SDK com.baidu.mapapi.map.Overlay (not served): something added to a BaiduMap.
package com.baidu.mapapi.map;

import android.content.Context;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class Overlay {
    LatLng position;
    float anchorX = 0.5f;
    float anchorY = 1f;
    View view;

    /** The view that shows this overlay at its position, or null for overlays that are only kept. */
    View makeView(Context context) {
        return null;
    }
}
