/*
 * Shows one person's last reported position as a marker on a Baidu map, using the id, name, avatar
 * and work status passed in the starting Intent. The map first centres on coordinates stored under
 * the "longitude" and "latitude" keys in SPUtil. Each resume or refresh tap runs startRefresh,
 * which clears the overlays, spins the refresh icon and asks the REST endpoint for the day's last
 * track point. The reply recentres the map, and once Glide has loaded the avatar, the marker
 * layout is drawn to a bitmap and added as an overlay. mRefreshGen drops replies and image loads
 * that belong to an older refresh. Tapping the marker opens CreateOrderActivity for this person,
 * and queryLatestPoint with mTrackListener draws the same marker from the track client's latest
 * point.
 */
package com.zaltevo.ylcapplication.activity.map;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.api.track.LatestPointRequest;
import com.baidu.trace.api.track.LatestPointResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.activity.order.CreateOrderActivity;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.JsonUtil;
import com.zaltevo.ylcapplication.util.MapUtil;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.widget.RoundImageView;
import com.lzy.okgo.OkGo;
import com.qyl.log.LogUtil;

public class LocationActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView mTvTitle;
    private MapView mMapView = null;
    BaiduMap mBaiduMap;
    private MyApplication myApp = null;
    /**
     * Reused on every queryLatestPoint call, which lets the application's initRequest fill it and
     * then sets the entity name.
     */
    private LatestPointRequest mLatestPointRequest = new LatestPointRequest();

    private int pageIndex = 1;
    private long startTime = CommonUtil.getTodayTime();
    private long endTime = CommonUtil.getCurrentTime();

    private String mAvatar;
    /**
     * Only the value 1 changes the marker, switching it to the green background; any other value
     * keeps the layout's default.
     */
    private int mWorkStatus;

    private Context mContext;
    /**
     * Filled from the "mobile" extra and used only as the entity name of the track-service query.
     */
    private String mEntityName;

    private ImageView mIvRefresh;
    private ObjectAnimator rotation;

    private RequestOptions mRequestOptions;

    private String mId;
    private String mName;

    /**
     * Refresh generation, incremented by startRefresh and onDestroy; callbacks compare the value
     * they captured with it and return on a mismatch. Example: two quick taps make it 1 then 2;
     * when the reply for 1 arrives, 1 != 2, so it is dropped and only one marker appears after the
     * second clear.
     */
    private int mRefreshGen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track);
        // Registers this activity with the application object; onDestroy removes it again.
        myApp = (MyApplication) getApplicationContext();
        ((MyApplication)getApplicationContext()).add(this);
        mContext=this;
        initView();
        // Must come after initView, because the animator targets mIvRefresh and would otherwise be
        // bound to null.
        rotation = ObjectAnimator.ofFloat(mIvRefresh, "rotation", 0f, 360f);
        initData();
        initMap();
    }

    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        // 获取地图控件引用
        mMapView = (MapView) findViewById(R.id.bmapView);
        mIvRefresh = (ImageView) findViewById(R.id.iv_refresh);
        findViewById(R.id.tv_next).setVisibility(View.GONE);

        ivBack.setOnClickListener(this);
        mIvRefresh.setOnClickListener(this);
    }

    private void initData() {
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        mName = intent.getStringExtra("name");
        // The title is the passed name followed by a fixed suffix, so the "name" extra is expected
        // to be present.
        mTvTitle.setText(mName.concat("的位置"));
        mAvatar = intent.getStringExtra("avatar");
        mWorkStatus = intent.getIntExtra("workStatus", 0);
        mEntityName = intent.getStringExtra("mobile");
        // Every avatar load applies centerCrop, so the bitmap fills the round marker image without
        // distortion.
        mRequestOptions = new RequestOptions()
                .centerCrop();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_refresh:
                startRefresh();
                break;
        }
    }

    private void initMap() {
        mBaiduMap = mMapView.getMap();
        //允许地图滑动
        mBaiduMap.getUiSettings().setScrollGesturesEnabled(true);

        MapStatus.Builder builder = new MapStatus.Builder();
        // Both stored values must be parseable numbers before this screen opens, because
        // Double.valueOf throws on null or non-numeric text.
        double longitude = Double.valueOf(SPUtil.getString(mContext, "longitude"));
        double latitude = Double.valueOf(SPUtil.getString(mContext, "latitude"));
        builder.target(new LatLng(latitude, longitude));
        // This is the same zoom level used whenever a reply recentres the map, so the view does
        // not jump in scale on refresh.
        builder.zoom(19f);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        //显示缩放控件
        mMapView.showZoomControls(true);
        // Any marker opens order creation for the person shown, and returning true marks the click
        // as handled.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Intent intent = new Intent(mContext, CreateOrderActivity.class);
                intent.putExtra("peopleId", mId);
                intent.putExtra("peopleName", mName);
                startActivity(intent);
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
        // Runs after super.onResume, so every return to this screen asks for the position again.
        startRefresh();
    }

    private void startRefresh() {
        mRefreshGen++;
        // Removes the previous marker before the new one is added; without this, each refresh
        // would stack another marker.
        mBaiduMap.clear();
        // The spin is stopped in onAfter once the HTTP request ends, or by mTrackListener.
        startAnimation(true);
        getLocation();
    }

    private void getLocation() {
        // Captures the generation at request time so the callbacks below can tell whether a newer
        // refresh or onDestroy has happened since.
        final int gen = mRefreshGen;
        // Tagging the request with the activity lets onDestroy cancel it through cancelTag.
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/employeeTrack/dayLastTrack")
                .tag(this)
                .params("userId", mId)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String response) {
                        if (gen != mRefreshGen) {
                            return;
                        }
                        // If either key is missing or empty, a "no location" toast is shown and no
                        // marker is drawn; onAfter still stops the spin.
                        if (TextUtils.isEmpty(JsonUtil.parseJsonKey(response, "latitude"))
                                || TextUtils.isEmpty(JsonUtil.parseJsonKey(response, "longitude"))) {
                            ToastUtil.showToast(getApplicationContext(), "未查询到位置");
                            return;
                        }
                        double latitude = Double.valueOf(JsonUtil.parseJsonKey(response, "latitude"));
                        double longitude = Double.valueOf(JsonUtil.parseJsonKey(response, "longitude"));
                        // A coordinate of exactly 0 is treated as no position. Example: latitude 0
                        // with longitude 120.1 still shows the toast and returns.
                        if (latitude == 0 || longitude == 0) {
                            ToastUtil.showToast(getApplicationContext(), "未查询到位置");
                            return;
                        }
                        final LatLng point = new LatLng(latitude, longitude);
                        MapStatus.Builder builder = new MapStatus.Builder();
                        builder.target(point);
                        builder.zoom(19f);
                        // setMapStatus moves the camera at once, while the track-listener path
                        // uses animateMapStatus instead.
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

                        //标记覆盖物
                        final LinearLayout markerView = (LinearLayout) getLayoutInflater().inflate(R.layout.my_marker, null);
                        final RoundImageView ivMarker = (RoundImageView) markerView.findViewById(R.id.iv_marker);
                        final ImageView ivBg = (ImageView) markerView.findViewById(R.id.iv_bg);
                        if (1 == mWorkStatus) {
                            //在线
                            ivBg.setImageResource(R.drawable.bg_marker_green);
                        }
                        //设置图片
                        if (TextUtils.isEmpty(mAvatar)) {
                            Glide.with(getApplicationContext())
                                    .asBitmap()
                                    .apply(mRequestOptions)
                                    .load(R.drawable.img_avatar)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            // Image loading is asynchronous, so a refresh started
                                            // after the HTTP reply would already have cleared the
                                            // map; this second check stops a stale marker
                                            // appearing after that clear.
                                            if (gen != mRefreshGen) {
                                                return;
                                            }
                                            ivMarker.setImageBitmap(resource);
                                            //加载布局
                                            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(getViewBitmap(markerView));
                                            //添加地图覆盖物
                                            MarkerOptions markerOptions = new MarkerOptions().position(point).icon(bitmapDescriptor);
                                            mBaiduMap.addOverlay(markerOptions);
                                        }
                                    });
                        } else {
                            Glide.with(getApplicationContext())
                                    .asBitmap()
                                    .apply(mRequestOptions)
                                    .load(mAvatar)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            if (gen != mRefreshGen) {
                                                return;
                                            }
                                            ivMarker.setImageBitmap(resource);
                                            //加载布局
                                            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(getViewBitmap(markerView));
                                            //添加地图覆盖物
                                            MarkerOptions markerOptions = new MarkerOptions().position(point).icon(bitmapDescriptor);
                                            mBaiduMap.addOverlay(markerOptions);
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        // Runs when the request finishes, so the spin also stops after the early
                        // returns above, as well as after an error.
                        super.onAfter(s, e);
                        startAnimation(false);
                    }
                });
    }

    /**
     * Renders a detached view to a bitmap. Measuring with UNSPECIFIED lets the view take its
     * natural size, layout places it at 0,0 with that size, and a Bitmap is then created from the
     * drawing cache.
     */
    public static Bitmap getViewBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return Bitmap.createBitmap(view.getDrawingCache());
    }

    /**
     * Sends the latest-point query to the application's track client with mTrackListener as the
     * receiver; initRequest runs first, then the entity name from the "mobile" extra is set.
     */
    private void queryLatestPoint() {
        myApp.initRequest(mLatestPointRequest);
        mLatestPointRequest.setEntityName(mEntityName);
        myApp.mClient.queryLatestPoint(mLatestPointRequest, mTrackListener);
    }


    /**
     * Handles the track client's latest-point answer by recentring the map and drawing the same
     * avatar marker as the HTTP path.
     */
    private OnTrackListener mTrackListener = new OnTrackListener() {

        @Override
        public void onLatestPointCallback(LatestPointResponse response) {
            super.onLatestPointCallback(response);
            // A non-zero status is treated as failure: the message is logged, a toast is shown and
            // the spin is stopped before returning.
            if (response.getStatus() != 0) {
                LogUtil.e(response.getMessage());
                ToastUtil.showToast(getApplicationContext(), getString(R.string.no_location_data));
                startAnimation(false);
                return;
            }

            // The trace location is converted by MapUtil into the LatLng that the map overlay and
            // camera use.
            final LatLng point = MapUtil.convertTrace2Map(response.getLatestPoint().getLocation());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(point);
            builder.zoom(19f);
            if (mBaiduMap != null) {
                // Animates the camera to the point instead of jumping there.
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }

            //标记覆盖物
            final LinearLayout markerView = (LinearLayout) getLayoutInflater().inflate(R.layout.my_marker, null);
            final RoundImageView ivMarker = (RoundImageView) markerView.findViewById(R.id.iv_marker);
            final ImageView ivBg = (ImageView) markerView.findViewById(R.id.iv_bg);
            if (1 == mWorkStatus) {
                //在线
                ivBg.setImageResource(R.drawable.bg_marker_green);
            }

            if (TextUtils.isEmpty(mAvatar)) {
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .apply(mRequestOptions)
                        .load(R.drawable.img_avatar)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                ivMarker.setImageBitmap(resource);
                                //加载布局
                                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(getViewBitmap(markerView));
                                //添加地图覆盖物
                                MarkerOptions markerOptions = new MarkerOptions().position(point).icon(bitmapDescriptor);
                                mBaiduMap.addOverlay(markerOptions);
                            }
                        });
            } else {
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .apply(mRequestOptions)
                        .load(mAvatar)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                ivMarker.setImageBitmap(resource);
                                //加载布局
                                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(getViewBitmap(markerView));
                                //添加地图覆盖物
                                MarkerOptions markerOptions = new MarkerOptions().position(point).icon(bitmapDescriptor);
                                mBaiduMap.addOverlay(markerOptions);
                            }
                        });
            }

            // Stops the spin as soon as the image load is started, so the marker can appear a
            // moment after the icon stops.
            startAnimation(false);
        }
    };

    /**
     * Passing true spins the icon 1000 ms per turn with repeat count 5, meaning up to 6 turns
     * (6000 ms) unless cancelled; passing false cancels the spin at once.
     */
    private void startAnimation(boolean b) {
        if (b) {
            rotation.setDuration(1000);
            rotation.setRepeatCount(5);
            rotation.start();
        } else {
            rotation.cancel();
        }
    }

    @Override
    protected void onPause() {
        // The MapView needs its onPause and onResume called from the activity's lifecycle methods.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁地图
        mRefreshGen++;
        OkGo.getInstance().cancelTag(this);
        mMapView.onDestroy();
        // Cleared after onDestroy, so the MapView must not be used after this point.
        mMapView = null;
        super.onDestroy();
        ((MyApplication)getApplicationContext()).remove(this);
    }
}
