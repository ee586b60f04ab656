/*
 * Shows the user's current position on a map next to a target point and the distance between them
 * in metres. The target comes from the intent extras or, for the attendance type, from a server
 * request. onCreate registers a local receiver for the LOCATION broadcast, reads the intent and
 * preferences in initData, then centers the map in initMap. Each refresh, triggered by onResume or
 * the refresh icon, spins the icon and sends a GET_LOCATION broadcast. When a LOCATION broadcast
 * arrives, LocalReceiver reads the shared CurrentLocation coordinates, updates the distance text
 * and redraws every overlay through onGetLocation on the UI thread. Broadcasts are ignored between
 * onPause and onResume through the isPause flag.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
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
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.model.CurrentLocation;
import com.zaltevo.ylcapplication.ui.widget.RoundImageView;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.qyl.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CurrentLocationActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set in initMap; every marker, label and camera move in this class goes through it.
     */
    BaiduMap baiduMap;
    private MapView mMapView = null;
    private String mAvatar;
    private String mSpServiceName;
    private int mType;
    private ImageView mIvRefresh;
    private TextView mTvDistance;
    private TextView mTvTitle;
    private RequestOptions mRequestOptions;
    private Context mContext;
    /**
     * False from onResume to onPause; while true, LocalReceiver drops location broadcasts so the
     * map is not redrawn in the background.
     */
    private boolean isPause = false;
    private LocalBroadcastManager mLocalBroadcastManager;
    private LocalReceiver mLocalReceiver;
    /**
     * The user's own position: first read from saved preferences in initData, then replaced on
     * every LOCATION broadcast with the values in CurrentLocation.
     */
    private LatLng mLl;
    /**
     * Target point: from the intent extras, or for the attendance type from the server reply in
     * requestRecentLoc; it stays null when the intent carries no latitude.
     */
    private LatLng mOrderLl;
    private ObjectAnimator mRotation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track);
        ((MyApplication) getApplicationContext()).add(this);
        mContext = this;
        initView();
        // Built after initView because it animates mIvRefresh, which must already be looked up.
        mRotation = ObjectAnimator.ofFloat(mIvRefresh, "rotation", 0.0F, 360.0F);
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("com.zaltevo.ylcapplication.LOCATION");
        mLocalReceiver = new LocalReceiver();
        // Registered before onResume sends the first GET_LOCATION broadcast, so the LOCATION reply
        // is not missed.
        mLocalBroadcastManager.registerReceiver(mLocalReceiver, localIntentFilter);
        // initData must run before initMap, because initMap reads mOrderLl, mLl and mType, which
        // initData fills.
        initData();
        initMap();
    }

    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mMapView = (MapView) findViewById(R.id.bmapView);
        mIvRefresh = (ImageView) findViewById(R.id.iv_refresh);
        TextView tvNext = (TextView) findViewById(R.id.tv_next);
        tvNext.setVisibility(View.GONE);
        ivBack.setOnClickListener(this);
        mIvRefresh.setOnClickListener(this);
        mTvDistance = (TextView) findViewById(R.id.tv_distance);
    }

    private void initData() {
        Intent intent = getIntent();
        mAvatar = SPUtil.getString(mContext, "headImg");
        mSpServiceName = intent.getStringExtra("name");
        // Only the latitude extra is checked; when it is present the longitude extra is parsed as
        // well, and when it is absent mOrderLl stays null and the map centers on mLl.
        if (!CommonUtil.isNull(intent.getStringExtra("latitude")))
        mOrderLl = new LatLng(Double.valueOf(intent.getStringExtra("latitude")), Double.valueOf(intent.getStringExtra("longitude")));
        // Both preference values must hold numeric strings, because Double.valueOf throws on
        // anything else.
        mLl = new LatLng(Double.valueOf(SPUtil.getString(mContext, "latitude")), Double.valueOf(SPUtil.getString(mContext, "longitude")));
        mType = intent.getIntExtra("type", 0);
        mRequestOptions = new RequestOptions().centerCrop();

        // A type that matches none of these cases keeps the title set by the layout.
        switch (mType) {
            case Constant.LOC_ATTENDANCE:
                mTvTitle.setText(R.string.attendance_location);
                break;
            case Constant.LOC_OVERTIME:
                mTvTitle.setText(R.string.overtime_location);
                break;
            case Constant.LOC_VISIT:
                mTvTitle.setText(R.string.visit_location);
                break;
            case Constant.LOC_ORDER:
                mTvTitle.setText(R.string.order_location);
                break;
            case Constant.LOC_WORK_OUT:
                mTvTitle.setText(R.string.office_work_out_add);
                break;
        }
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

    /**
     * Centers the camera on the target if it is known and on the user's position otherwise, at
     * zoom 19. It then turns on the my-location layer and draws the first overlays before any
     * location broadcast has arrived.
     */
    private void initMap() {
        baiduMap = mMapView.getMap();
        MapStatus.Builder builder = new MapStatus.Builder();
        if (mOrderLl != null) {
            builder.target(mOrderLl);
        } else {
            builder.target(mLl);
        }
        builder.zoom(19.0f);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        // NORMAL mode keeps the camera from following the location. true turns on the direction
        // arrow, and null keeps the default location icon.
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        baiduMap.setMyLocationEnabled(true);

        // The attendance type is left out because its target is fetched and drawn by
        // requestRecentLoc.
        if (mType != Constant.LOC_ATTENDANCE && mOrderLl != null) {
            BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.drawable.ic_location_end);
            MarkerOptions ooA = new MarkerOptions().position(mOrderLl).icon(bdA);
            baiduMap.addOverlay(ooA);
            mTvDistance.setVisibility(View.VISIBLE);
        }

        if (mType == Constant.LOC_ORDER && mOrderLl != null) {
            TextOptions mTextOption = new TextOptions()
                    .bgColor(0xFFFFFFFF)
                    .fontSize(ViewUtil.dp2px(mContext, 14.0F))
                    .fontColor(0xFF000000)
                    .text(mSpServiceName)
                    .position(mOrderLl);
            baiduMap.addOverlay(mTextOption);
        }
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        isPause = false;
        super.onResume();
        // Runs after super.onResume, so every return to this screen asks for a fresh location and
        // spins the icon.
        startRefresh();
    }

    /**
     * Does not fetch a location itself. It broadcasts GET_LOCATION, and any reply arrives as a
     * LOCATION broadcast that LocalReceiver handles.
     */
    private void startRefresh() {
        startAnimation(true);
        Intent intent = new Intent("com.zaltevo.ylcapplication.GET_LOCATION");
        mLocalBroadcastManager.sendBroadcast(intent);
    }

    /**
     * Turns a view that was never attached to a window into a bitmap. The view is measured with
     * UNSPECIFIED specs so it takes its natural size, laid out at 0,0, and its drawing cache is
     * copied into a new Bitmap. Map marker icons need a bitmap, which is why onGetLocation calls
     * this.
     */
    public static Bitmap getViewBitmap(View view) {
        view.setDrawingCacheEnabled(true);

        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());

        return bitmap;
    }

    /**
     * With true, the 1000 ms animation repeats 5 times, giving six full turns over about six
     * seconds. With false, the running animation is cancelled.
     */
    private void startAnimation(boolean start) {
        if (start) {
            mRotation.setDuration(1000L);
            mRotation.setRepeatCount(5);
            mRotation.start();
        } else {
            mRotation.cancel();
        }
    }


    /**
     * Posts the user's current coordinates to the server and uses the latitude and longitude in
     * the JSON reply as the target. It then draws an end marker and an attendance label there and
     * shows the rounded distance. onGetLocation calls it on every location update for the
     * attendance type, after clearing the map.
     */
    private void requestRecentLoc() {
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workday/minfield")
                .params("longitude", mLl.longitude)
                .params("latitude", mLl.latitude)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String s) throws JSONException {
                        JSONObject jsonObject = new JSONObject(s);
                        mOrderLl = new LatLng(jsonObject.optDouble("latitude"), jsonObject.optDouble("longitude"));
                        BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.drawable.ic_location_end);
                        MarkerOptions ooA = new MarkerOptions().position(mOrderLl).icon(bdA);
                        baiduMap.addOverlay(ooA);
                        TextOptions mTextOption = new TextOptions()
                                .bgColor(0xFFFFFFFF)
                                .fontSize(ViewUtil.dp2px(mContext, 14.0F))
                                .fontColor(0xFF000000)
                                .text(getString(R.string.attendance_location))
                                .position(mOrderLl);
                        baiduMap.addOverlay(mTextOption);
                        mTvDistance.setVisibility(View.VISIBLE);
                        // DistanceUtil returns metres as a double, which is rounded to the nearest
                        // whole metre; for example, 123.6 becomes 124.
                        int distance = (int) Math.round(DistanceUtil.getDistance(mLl, mOrderLl));
                        mTvDistance.setText(String.format(getString(R.string.attendance_distance), distance));
                    }
                });
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        // LocalReceiver checks this flag and skips updates while the activity is paused.
        isPause = true;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        // The map view is destroyed and dropped here, so the receiver's callback must not reach
        // onGetLocation after this point (see the isDestroyed check).
        mMapView = null;
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
        // Matches the registration in onCreate.
        mLocalBroadcastManager.unregisterReceiver(mLocalReceiver);
    }

    /**
     * Rebuilds the whole map for a new position. It clears all overlays first so markers do not
     * pile up across updates, then redraws the target marker and label. It puts the blue location
     * dot at mLl and animates the camera there at zoom 18. Finally it adds the avatar marker,
     * which appears only after the image has loaded.
     */
    private void onGetLocation() {
        baiduMap.clear();
        if (mType != Constant.LOC_ATTENDANCE && mOrderLl != null) {
            BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.drawable.ic_location_end);
            MarkerOptions ooA = new MarkerOptions().position(mOrderLl).icon(bdA);
            baiduMap.addOverlay(ooA);
        }
        // Only the attendance type fetches its target from the server here, and it does so on
        // every update.
        if (mType == Constant.LOC_ATTENDANCE) {
            requestRecentLoc();
        }

        if (mType == Constant.LOC_ORDER && mOrderLl != null) {
            TextOptions mTextOption = new TextOptions()
                    .bgColor(0xFFFFFFFF)
                    .fontSize(ViewUtil.dp2px(mContext, 14.0F))
                    .fontColor(0xFF000000)
                    .text(mSpServiceName)
                    .position(mOrderLl);
            baiduMap.addOverlay(mTextOption);
        }
        // Accuracy comes from the shared CurrentLocation, while the position comes from mLl, which
        // the receiver has just set.
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(CurrentLocation.accuracy)
                .direction(100.0F)
                .latitude(mLl.latitude)
                .longitude(mLl.longitude)
                .build();
        // 设置定位数据
        baiduMap.setMyLocationData(locData);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(mLl).zoom(18.0f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        // Inflated with no parent and never attached, so getViewBitmap has to measure and lay it
        // out by hand before taking the snapshot.
        final LinearLayout markerView = (LinearLayout) getLayoutInflater().inflate(R.layout.my_marker, null);
        final RoundImageView avatarView = (RoundImageView) markerView.findViewById(R.id.iv_marker);
        ImageView ivBg = (ImageView) markerView.findViewById(R.id.iv_bg);
        ivBg.setImageResource(R.drawable.bg_marker_green);
        // Without a stored avatar the bundled default image is used; both branches build the same
        // marker.
        if (TextUtils.isEmpty(mAvatar)) {
            Glide.with(getApplicationContext())
                    .asBitmap()
                    .apply(mRequestOptions)
                    .load(R.drawable.img_avatar)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            avatarView.setImageBitmap(resource);
                            // The snapshot is taken only after the avatar has been set into the
                            // view, so the marker icon includes the loaded image.
                            BitmapDescriptor bdA = BitmapDescriptorFactory.fromBitmap(getViewBitmap(markerView));
                            MarkerOptions ooA = new MarkerOptions().position(mLl).icon(bdA);
                            baiduMap.addOverlay(ooA);
                        }
                    });

        } else {
            Glide.with(getApplicationContext())
                    .asBitmap()
                    .apply(mRequestOptions)
                    .load(mAvatar)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            avatarView.setImageBitmap(resource);
                            BitmapDescriptor bdA = BitmapDescriptorFactory.fromBitmap(getViewBitmap(markerView));
                            MarkerOptions ooA = new MarkerOptions().position(mLl).icon(bdA);
                            baiduMap.addOverlay(ooA);
                        }
                    });
        }
    }


    /**
     * Handles only the LOCATION action. It updates mLl and the distance text, then schedules the
     * map redraw.
     */
    class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.i("考勤页面定位接收" + isPause);
            if (isPause)
                return;
            // A switch on a null String throws NullPointerException, so a broadcast without an
            // action is dropped first.
            if (intent.getAction() == null)
                return;
            switch (intent.getAction()) {
                case "com.zaltevo.ylcapplication.LOCATION":
                    LogUtil.i("考勤位置回调");
                    mLl = new LatLng(CurrentLocation.latitude, CurrentLocation.longitude);
                    // Computed for every type. The attendance case leaves the text unchanged,
                    // because requestRecentLoc writes its own distance.
                    int distance = (int) Math.round(DistanceUtil.getDistance(mLl, mOrderLl));
                    switch (mType) {
                        case Constant.LOC_ATTENDANCE:
                            break;
                        case Constant.LOC_OVERTIME:
                            mTvDistance.setText(String.format(getString(R.string.overtime_distance), distance));
                            break;
                        case Constant.LOC_VISIT:
                            mTvDistance.setText(String.format(getString(R.string.visit_distance), distance));
                            break;
                        case Constant.LOC_ORDER:
                            mTvDistance.setText(String.format(getString(R.string.order_distance), distance));
                            break;
                        case Constant.LOC_WORK_OUT:
                            mTvDistance.setText(String.format(getString(R.string.office_work_out_distance), distance));
                            break;
                    }
                    // Skipped once the activity is destroyed, because onDestroy has already torn
                    // down and nulled the map view.
                    if (!isDestroyed())
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onGetLocation();
                            }
                        });
                    break;
                default:
                    break;
            }
        }
    }
}
