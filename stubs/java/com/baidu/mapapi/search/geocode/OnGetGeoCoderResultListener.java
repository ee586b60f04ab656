// Stand-in for Baidu Map SDK com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener (not served).
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
