// Stand-in for Baidu Trace SDK com.baidu.trace.LBSTraceClient (not served): no trace service is reachable, so the
// service's part is played here. Start calls report success (status 0); while gathering, the device's fixes (Android's
// LocationManager, GPS, asked for every gather interval) are kept for the traced entity for as long as the process
// lives; a history query answers the asked entity's points between its start and end times; the latest point is the
// zero point. All answers come on the main thread.
package com.baidu.trace;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.LatestPointRequest;
import com.baidu.trace.api.track.LatestPointResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.model.OnTraceListener;

public class LBSTraceClient {
    /** The gathered points: entity name and point, as the trace service keeps them. */
    private static final List<Object[]> POINTS = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private OnTraceListener traceListener;
    private String entityName;
    private int gatherInterval = 5;
    private LocationListener gatherer;

    public LBSTraceClient(Context context) {
        this.context = context;
    }

    public void setInterval(int gatherInterval, int packInterval) {
        this.gatherInterval = gatherInterval;
    }

    public void setOnTraceListener(OnTraceListener listener) {
        traceListener = listener;
    }

    public void startTrace(final Trace trace, OnTraceListener listener) {
        traceListener = listener;
        entityName = trace.entityName;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (traceListener != null) {
                    traceListener.onBindServiceCallback(0, "成功");
                    traceListener.onStartTraceCallback(0, "成功");
                }
            }
        });
    }

    public void startGather(OnTraceListener listener) {
        traceListener = listener;
        LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (gatherer == null && locations != null) {
            gatherer = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    synchronized (POINTS) {
                        POINTS.add(new Object[]{entityName, new TrackPoint(new LatLng(location.getLatitude(),
                                location.getLongitude()), location.getTime() / 1000)});
                    }
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            try {
                locations.requestLocationUpdates(LocationManager.GPS_PROVIDER, gatherInterval * 1000L, 0, gatherer,
                        Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                // no location permission or no GPS: nothing is gathered
                gatherer = null;
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (traceListener != null) {
                    traceListener.onStartGatherCallback(0, "成功");
                }
            }
        });
    }

    public void queryHistoryTrack(final HistoryTrackRequest request, final OnTrackListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<TrackPoint> points = new ArrayList<>();
                synchronized (POINTS) {
                    for (Object[] p : POINTS) {
                        TrackPoint point = (TrackPoint) p[1];
                        if (p[0] != null && p[0].equals(request.getEntityName())
                                && point.getLocTime() >= request.getStartTime() && point.getLocTime() <= request.getEndTime()) {
                            points.add(point);
                        }
                    }
                }
                listener.onHistoryTrackCallback(new HistoryTrackResponse(request, points));
            }
        });
    }

    public void queryLatestPoint(final LatestPointRequest request, final OnTrackListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLatestPointCallback(new LatestPointResponse(request));
            }
        });
    }
}
