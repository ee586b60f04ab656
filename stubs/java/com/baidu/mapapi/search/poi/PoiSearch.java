// Stand-in for Baidu Map SDK com.baidu.mapapi.search.poi.PoiSearch (not served): no place service is
// reachable, so a city search finds the keyword itself in that city, placed at the device's last
// known fix (0,0 without one), and answers through the listener on the main thread.
package com.baidu.mapapi.search.poi;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        final List<PoiInfo> found = new ArrayList<>();
        if (!TextUtils.isEmpty(option.keyword) && option.pageNum == 0 && option.pageCapacity > 0) {
            PoiInfo info = new PoiInfo();
            info.name = option.keyword;
            info.address = (option.city == null ? "" : option.city) + option.keyword;
            info.location = lastKnownPlace();
            found.add(info);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(new PoiResult(found));
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private static LatLng lastKnownPlace() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                    best = fix;
                }
            }
            if (best != null) {
                return new LatLng(best.getLatitude(), best.getLongitude());
            }
        } catch (Exception e) {
            // no application yet or no location permission: no fix to use
        }
        return new LatLng(0, 0);
    }
}
