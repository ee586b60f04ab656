// Stand-in for Baidu Map SDK com.baidu.mapapi.map.BaiduMap (not served): keeps the map status and
// overlays of one MapView, shows markers/labels/info windows as child views, calls the listeners.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final MapView mapView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private MapStatus status = new MapStatus(new LatLng(0, 0), 12f);
    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener statusChangeListener;
    private View infoWindowView;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Overlay addOverlay(OverlayOptions options) {
        final Overlay overlay = options.toOverlay();
        overlays.add(overlay);
        overlay.view = overlay.position == null ? null : overlay.makeView(mapView.getContext());
        if (overlay.view != null) {
            if (overlay instanceof Marker) {
                overlay.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (markerClickListener != null) {
                            markerClickListener.onMarkerClick((Marker) overlay);
                        }
                    }
                });
            }
            mapView.addView(overlay.view, new MapViewLayoutParams(null, overlay.position,
                    overlay.anchorX, overlay.anchorY, 0));
        }
        return overlay;
    }

    public void clear() {
        for (Overlay overlay : overlays) {
            if (overlay.view != null) {
                mapView.removeView(overlay.view);
            }
        }
        overlays.clear();
        hideInfoWindow();
    }

    public void setMapStatus(MapStatusUpdate update) {
        moveTo(update.status);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        moveTo(update.status);
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public Projection getProjection() {
        return new Projection(status, mapView.getWidth(), mapView.getHeight());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        hideInfoWindow();
        infoWindowView = infoWindow.view;
        mapView.addView(infoWindowView, new MapViewLayoutParams(null, infoWindow.position, 0.5f, 1f,
                infoWindow.yOffset));
    }

    public void hideInfoWindow() {
        if (infoWindowView != null) {
            mapView.removeView(infoWindowView);
            infoWindowView = null;
        }
    }

    /** Applies the set parts of the new status, then reports start, change and finish. */
    private void moveTo(MapStatus next) {
        status = new MapStatus(next.target != null ? next.target : status.target,
                Float.isNaN(next.zoom) ? status.zoom : next.zoom);
        mapView.requestLayout();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (statusChangeListener != null) {
                    statusChangeListener.onMapStatusChangeStart(status);
                    statusChangeListener.onMapStatusChange(status);
                    statusChangeListener.onMapStatusChangeFinish(status);
                }
            }
        });
    }

    void dragStarted() {
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeStart(status);
        }
    }

    void dragBy(float dx, float dy) {
        LatLng target = getProjection().fromScreenLocation(mapView.getWidth() / 2.0 - dx, mapView.getHeight() / 2.0 - dy);
        status = new MapStatus(target, status.zoom);
        mapView.requestLayout();
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChange(status);
        }
    }

    void dragFinished() {
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeFinish(status);
        }
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
