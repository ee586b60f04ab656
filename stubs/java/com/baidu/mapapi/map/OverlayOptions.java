// Stand-in for Baidu Map SDK com.baidu.mapapi.map.OverlayOptions (not served): base of the overlay builders.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay toOverlay();
}
