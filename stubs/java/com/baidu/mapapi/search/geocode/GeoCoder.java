// Stand-in for Baidu Map SDK com.baidu.mapapi.search.geocode.GeoCoder (not served): no address service
// is reachable, so a reverse geocode names the point by its own coordinates, answered on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final List<PoiInfo> places = new ArrayList<>();
        LatLng at = option.location;
        if (at != null) {
            PoiInfo info = new PoiInfo();
            info.name = String.format(Locale.CHINA, "%s%.5f° %s%.5f°", at.latitude < 0 ? "南纬" : "北纬",
                    Math.abs(at.latitude), at.longitude < 0 ? "西经" : "东经", Math.abs(at.longitude));
            info.address = info.name;
            info.location = at;
            places.add(info);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(places));
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
