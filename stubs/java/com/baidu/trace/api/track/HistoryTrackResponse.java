// Stand-in for Baidu Trace SDK com.baidu.trace.api.track.HistoryTrackResponse (not served): the request's tag, status 0 and
// the points LBSTraceClient gathered for the request (start and end the first and last; without points (0,0) at the
// request's start and end times).
package com.baidu.trace.api.track;

import com.baidu.trace.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class HistoryTrackResponse {
    private final List<TrackPoint> trackPoints = new ArrayList<>();
    private final TrackPoint startPoint;
    private final TrackPoint endPoint;
    private final int tag;

    public HistoryTrackResponse(HistoryTrackRequest request, List<TrackPoint> points) {
        tag = request.getTag();
        trackPoints.addAll(points);
        startPoint = points.isEmpty() ? new TrackPoint(new LatLng(0, 0), request.startTime) : points.get(0);
        endPoint = points.isEmpty() ? new TrackPoint(new LatLng(0, 0), request.endTime) : points.get(points.size() - 1);
    }

    public int getTag() {
        return tag;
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
