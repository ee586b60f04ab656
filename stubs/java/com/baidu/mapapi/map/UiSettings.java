// Stand-in for Baidu Map SDK com.baidu.mapapi.map.UiSettings (not served): gesture switches.
package com.baidu.mapapi.map;

public final class UiSettings {
    boolean scrollGesturesEnabled = true;

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }
}
