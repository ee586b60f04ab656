// Stand-in for Baidu Trace SDK com.baidu.trace.api.track.LatestPointResponse (not served). No trace service
// is reachable, so the latest point of the requested entity is the zero point (0,0) at time 0.
package com.baidu.trace.api.track;

import com.baidu.trace.model.LatLng;

public class LatestPointResponse {
    private final TrackPoint latestPoint = new TrackPoint(new LatLng(0, 0), 0);

    public LatestPointResponse(LatestPointRequest request) {
    }

    public int getStatus() {
        return 0;
    }

    public String getMessage() {
        return "成功";
    }

    public TrackPoint getLatestPoint() {
        return latestPoint;
    }
}
