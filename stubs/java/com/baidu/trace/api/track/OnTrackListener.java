// Stand-in for Baidu Trace SDK com.baidu.trace.api.track.OnTrackListener (not served): override what you need.
package com.baidu.trace.api.track;

public abstract class OnTrackListener {
    public void onHistoryTrackCallback(HistoryTrackResponse response) {
    }

    public void onLatestPointCallback(LatestPointResponse response) {
    }
}
