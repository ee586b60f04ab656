// Stand-in for Baidu Trace SDK com.baidu.trace.api.track.HistoryTrackResponse (not served). No trace service
// is reachable (the app reads positions from its own server), so the answer to a request holds no points:
// status 0, total 0, start and end at (0,0) at the request's start and end times.
package com.baidu.trace.api.track;

import com.baidu.trace.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class HistoryTrackResponse {
    private final List<TrackPoint> trackPoints = new ArrayList<>();
    private final TrackPoint startPoint;
    private final TrackPoint endPoint;

    public HistoryTrackResponse(HistoryTrackRequest request) {
        startPoint = new TrackPoint(new LatLng(0, 0), request.startTime);
        endPoint = new TrackPoint(new LatLng(0, 0), request.endTime);
    }

    public int getStatus() {
        return 0;
    }

    public String getMessage() {
        return "成功";
    }

    public int getTotal() {
        return trackPoints.size();
    }

    public List<TrackPoint> getTrackPoints() {
        return trackPoints;
    }

    public TrackPoint getStartPoint() {
        return startPoint;
    }

    public TrackPoint getEndPoint() {
        return endPoint;
    }
}
