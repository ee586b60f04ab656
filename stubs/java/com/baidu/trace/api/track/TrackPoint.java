// Stand-in for Baidu Trace SDK com.baidu.trace.api.track.TrackPoint (not served): a located, timed point.
package com.baidu.trace.api.track;

import com.baidu.trace.model.LatLng;

public class TrackPoint {
    private final LatLng location;
    private final long locTime;

    public TrackPoint(LatLng location, long locTime) {
        this.location = location;
        this.locTime = locTime;
    }

    public LatLng getLocation() {
        return location;
    }

    /** Location time in seconds. */
    public long getLocTime() {
        return locTime;
    }
}
