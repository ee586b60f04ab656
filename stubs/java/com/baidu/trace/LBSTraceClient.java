// Stand-in for Baidu Trace SDK com.baidu.trace.LBSTraceClient (not served): no trace service is reachable,
// so start calls report success (status 0) and queries get empty answers, all on the main thread.
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.LatestPointRequest;
import com.baidu.trace.api.track.LatestPointResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.model.OnTraceListener;

public class LBSTraceClient {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnTraceListener traceListener;

    public LBSTraceClient(Context context) {
    }

    public void setInterval(int gatherInterval, int packInterval) {
    }

    public void setOnTraceListener(OnTraceListener listener) {
        traceListener = listener;
    }

    public void startTrace(final Trace trace, OnTraceListener listener) {
        traceListener = listener;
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
                listener.onHistoryTrackCallback(new HistoryTrackResponse(request));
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
