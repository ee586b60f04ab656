/*
 * Shows one employee's most recent position on a Baidu map, using the id, name, avatar, work
 * status and mobile passed in the launching intent. The map is first centred on a position saved
 * in preferences. Each resume or tap on the refresh icon clears the map, spins the icon and asks
 * the server for the day's last track point. When a point arrives, the marker layout gets the
 * avatar loaded by Glide and is drawn into a bitmap that becomes the map marker. Tapping the
 * marker opens order creation for this person.
 */
package com.zaltevo.ylcapplication.map;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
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
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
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
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.order.ui.CreateOrderActivity;
import com.zaltevo.ylcapplication.ui.widget.RoundImageView;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.JsonUtil;
import com.zaltevo.ylcapplication.util.MapUtil;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.qyl.log.LogUtil;

public class LocationActivity extends AppCompatActivity implements View.OnClickListener {

    // 地图相关
    private MapView mMapView = null;
    /**
     * Created in initMap; callbacks check it for null before centring the map.
     */
    BaiduMap baiduMap;
    /**
     * Supplies the trace client and request setup used by queryLatestPoint.
     */
    private MyApplication myApp = null;

    private TextView mTvTitle;

    // 用户相关
    private String mEntityName;
    /**
     * mId is the user id sent to the server and handed on as peopleId; mEntityName comes from the
     * "mobile" extra and names the trace entity.
     */
    private String mId;
    private String mName;
    private String mAvatar;
    /**
     * 1 switches the marker background to the green drawable; any other value, including the
     * default 0 when the extra is missing, keeps the layout's own background.
     */
    private int mWorkStatus;

    // 刷新位置
    private ImageView mIvRefresh;
    /**
     * Spins the refresh icon while a request is running; startAnimation starts and stops it.
     */
    private ObjectAnimator mRotation;

    private Context mContext;

    /**
     * One request object is reused, and queryLatestPoint sets it up again before each query.
     */
    private LatestPointRequest mLatestPointRequest = new LatestPointRequest();
    private RequestOptions mRequestOptions;

    private int pageIndex = 1;
    private long startTime = CommonUtil.getTodayTime();
    private long endTime = CommonUtil.getCurrentTime();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track);

        myApp = (MyApplication) getApplicationContext();
        ((MyApplication) getApplicationContext()).add(this);
        // Must be set before initMap, which reads the saved coordinates through this context.
        mContext = this;
        initView();
        // Built after initView because it targets mIvRefresh, and before onResume because
        // startRefresh uses it.
        mRotation = ObjectAnimator.ofFloat(mIvRefresh, "rotation", 0, 360);
        initData();
        initMap();
    }

    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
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
        // Requires the "name" extra; a missing name makes concat fail on null, and the title reads
        // as the name followed by the position suffix.
        mTvTitle.setText(mName.concat("的位置"));
        mAvatar = intent.getStringExtra("avatar");
        mWorkStatus = intent.getIntExtra("workStatus", 0);
        mEntityName = intent.getStringExtra("mobile");

        mRequestOptions = new RequestOptions().centerCrop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_refresh:
                startRefresh();
                break;
            default:
                break;
        }
    }

    // 初始化地图
    private void initMap() {
        // The map is only centred here, using the last position kept in preferences; markers come
        // later from getLocation.
        baiduMap = mMapView.getMap();
        // 设置地图可拖拽
        baiduMap.getUiSettings().setScrollGesturesEnabled(true);

        MapStatus.Builder mapBuilder = new MapStatus.Builder();

        // Double.valueOf throws if the stored text is not a number, so both preference keys must
        // hold numeric strings before this screen opens.
        double longitude = Double.valueOf(SPUtil.getString(mContext, "longitude"));
        double latitude = Double.valueOf(SPUtil.getString(mContext, "latitude"));

        // 设置地图中心点
        mapBuilder.target(new LatLng(latitude, longitude));
        // 设置地图层级
        mapBuilder.zoom(19);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapBuilder.build());
        baiduMap.setMapStatus(mapStatusUpdate);
        // 显示缩放工具
        mMapView.showZoomControls(true);

        // Every marker on this map belongs to the one employee shown, so any marker tap opens
        // CreateOrderActivity with that employee's id and name; returning true keeps the map from
        // handling the tap itself.
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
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
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
        super.onResume();
        // Runs on first show and again after returning, for example from CreateOrderActivity, so
        // the position is fetched again each time the screen comes back.
        startRefresh();
    }

    private void startRefresh() {

        // Removes the old marker at once, so a stale position is not shown while the new request
        // is pending.
        baiduMap.clear();
        startAnimation(true);

        getLocation();
    }

    private void getLocation() {
        // Tagged with this activity so onDestroy can cancel it by the same tag before its callback
        // reaches destroyed views.
        GetRequest request = OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/employeeTrack/dayLastTrack").tag(mContext);

        request.params("userId", mId);

        request.execute(new StringCallback(mContext) {
            @Override
            protected void onDataReceived(String response) {

                // Both keys must be non-empty before parsing; otherwise Double.valueOf would get
                // empty text.
                if (!TextUtils.isEmpty(JsonUtil.parseJsonKey(response, "latitude"))
                        && !TextUtils.isEmpty(JsonUtil.parseJsonKey(response, "longitude"))) {

                    double latitude = Double.valueOf(JsonUtil.parseJsonKey(response, "latitude"));
                    double longitude = Double.valueOf(JsonUtil.parseJsonKey(response, "longitude"));

                    // A latitude or longitude of exactly 0 counts as no position and shows the
                    // same toast as missing keys.
                    if (latitude != 0 && longitude != 0 && baiduMap != null) {

                        final LatLng point = new LatLng(latitude, longitude);

                        MapStatus.Builder mapBuilder = new MapStatus.Builder();
                        // 设置地图中心点
                        mapBuilder.target(point);
                        // 设置地图层级
                        mapBuilder.zoom(19);

                        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapBuilder.build());
                        baiduMap.setMapStatus(mapStatusUpdate);

                        // Inflated with no parent, so the view has no size until getViewBitmap
                        // measures and lays it out.
                        @SuppressLint("InflateParams")
                        final LinearLayout markerView = (LinearLayout) getLayoutInflater().inflate(R.layout.my_marker, null);
                        final RoundImageView ivMarker = (RoundImageView) markerView.findViewById(R.id.iv_marker);
                        ImageView ivBg = (ImageView) markerView.findViewById(R.id.iv_bg);

                        if (1 == mWorkStatus) {
                            ivBg.setImageResource(R.drawable.bg_marker_green);
                        }

                        // An empty or missing avatar URL falls back to the bundled default avatar;
                        // both branches then build the marker the same way.
                        if (TextUtils.isEmpty(mAvatar)) {
                            Glide.with(LocationActivity.this)
                                    .asBitmap()
                                    .apply(mRequestOptions)
                                    .load(R.drawable.img_avatar)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            // The marker bitmap is taken only after the avatar is
                                            // set, because loading is asynchronous and an earlier
                                            // snapshot would show the layout without the photo.
                                            ivMarker.setImageBitmap(resource);

                                            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(getViewBitmap(markerView));
                                            OverlayOptions options = new MarkerOptions()
                                                    .position(point)
                                                    .icon(bitmap);

                                            // Clears again just before adding, so only one marker
                                            // remains if several loads finish for one screen.
                                            baiduMap.clear();
                                            baiduMap.addOverlay(options);
                                        }
                                    });
                        } else {
                            Glide.with(LocationActivity.this)
                                    .asBitmap()
                                    .apply(mRequestOptions)
                                    .load(mAvatar)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            ivMarker.setImageBitmap(resource);

                                            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(getViewBitmap(markerView));
                                            OverlayOptions options = new MarkerOptions()
                                                    .position(point)
                                                    .icon(bitmap);

                                            baiduMap.clear();
                                            baiduMap.addOverlay(options);
                                        }
                                    });
                        }
                    } else {
                        ToastUtil.showToast(getApplicationContext(), "未查询到位置");
                    }
                } else {
                    ToastUtil.showToast(getApplicationContext(), "未查询到位置");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the spinner whether the request succeeded or failed, since onFinish runs
                // after either result.
                startAnimation(false);
            }
        });
    }

    // view转bitmap
    public static Bitmap getViewBitmap(View addViewContent) {
        // The drawing cache provides the rendered pixels that are read back below.
        addViewContent.setDrawingCacheEnabled(true);

        // UNSPECIFIED in both directions lets the parentless view take the size its content asks
        // for.
        addViewContent.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));

        // Places the view at the origin with its measured size; without a layout pass the drawing
        // cache would be empty.
        addViewContent.layout(0, 0,
                addViewContent.getMeasuredWidth(),
                addViewContent.getMeasuredHeight());

        addViewContent.buildDrawingCache();
        Bitmap cacheBitmap = addViewContent.getDrawingCache();
        // Returns a bitmap built from the cache, which BitmapDescriptorFactory then turns into the
        // marker icon.
        return Bitmap.createBitmap(cacheBitmap);
    }

    // 查询实时位置
    private void queryLatestPoint() {
        // Resets the shared request through the application before the entity name is set, so the
        // query targets the employee whose mobile was passed in.
        myApp.initRequest(mLatestPointRequest);
        mLatestPointRequest.setEntityName(mEntityName);
        myApp.mClient.queryLatestPoint(mLatestPointRequest, mTrackListener);
    }

    // 最新点回调
    private OnTrackListener mTrackListener = new OnTrackListener() {
        // Handles the result of queryLatestPoint; status 0 takes the drawing branch and any other
        // status logs the message and shows the no-data toast.
        @Override
        public void onLatestPointCallback(LatestPointResponse response) {
            super.onLatestPointCallback(response);
            if (0 == response.getStatus()) {
                // The trace point is converted by MapUtil into a map LatLng before it is used for
                // both the camera and the marker.
                final LatLng point = MapUtil.convertTrace2Map(response.getLatestPoint().getLocation());

                MapStatus.Builder mapBuilder = new MapStatus.Builder();
                // 设置地图中心点
                mapBuilder.target(point);
                // 设置地图层级
                mapBuilder.zoom(19);

                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapBuilder.build());
                // This path animates the camera, while getLocation jumps there without animation.
                if (baiduMap != null) {
                    baiduMap.animateMapStatus(mapStatusUpdate);
                }

                @SuppressLint("InflateParams")
                final LinearLayout markerView = (LinearLayout) getLayoutInflater().inflate(R.layout.my_marker, null);
                final RoundImageView ivMarker = (RoundImageView) markerView.findViewById(R.id.iv_marker);
                ImageView ivBg = (ImageView) markerView.findViewById(R.id.iv_bg);

                if (1 == mWorkStatus) {
                    ivBg.setImageResource(R.drawable.bg_marker_green);
                }

                if (TextUtils.isEmpty(mAvatar)) {
                    Glide.with(getApplicationContext())
                            .asBitmap()
                            .apply(mRequestOptions)
                            .load(R.drawable.img_avatar)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    ivMarker.setImageBitmap(resource);

                                    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(getViewBitmap(markerView));
                                    OverlayOptions options = new MarkerOptions()
                                            .position(point)
                                            .icon(bitmap);

                                    // Unlike getLocation, the map is not cleared here, so earlier
                                    // markers stay unless startRefresh has already cleared them.
                                    baiduMap.addOverlay(options);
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
                                    ivMarker.setImageBitmap(resource);

                                    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(getViewBitmap(markerView));
                                    OverlayOptions options = new MarkerOptions()
                                            .position(point)
                                            .icon(bitmap);

                                    baiduMap.addOverlay(options);
                                }
                            });
                }
            } else {
                LogUtil.e(response.getMessage());
                ToastUtil.showToast(getApplicationContext(), getString(R.string.no_location_data));
            }

            // Stops the spinner on both success and failure; marker drawing can still finish later
            // when the avatar arrives.
            startAnimation(false);
        }
    };

    // 开启关闭动画
    private void startAnimation(boolean isStart) {
        if (isStart) {
            // With 1000 ms per turn and 5 repeats, the icon makes up to 6 full turns, about 6
            // seconds, unless cancel is called sooner when the request finishes.
            mRotation.setDuration(1000);
            mRotation.setRepeatCount(5);
            mRotation.start();
        } else {
            mRotation.cancel();
        }
    }

    @Override
    protected void onPause() {
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
        // Cancels pending requests tagged with this activity, such as those from getLocation, so
        // their callbacks do not touch the map after it is destroyed.
        OkGo.getInstance().cancelTag(mContext);
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
