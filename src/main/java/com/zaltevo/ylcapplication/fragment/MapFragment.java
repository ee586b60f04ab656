/*
 * Shows a map page that centres on a stored position, marks the user's location, and overlays a
 * "nearby people" bubble and avatar markers for people. Three tappable counters above the map open
 * people lists. A refresh can start from the refresh icon, from the page becoming visible, or from
 * activity creation. It spins the icon, broadcasts a location request and loads the counters. The
 * location answer reaches the inner receiver, which calls onGetLocation; that recentres the map,
 * fetches the bubble data and then the marker list. The flags isNum, isBubble and isNear record
 * which of the three loads has finished, isVisible gates most UI updates, and isPause makes the
 * receiver drop broadcasts.
 */
package com.zaltevo.ylcapplication.fragment;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.activity.map.LocationActivity;
import com.zaltevo.ylcapplication.activity.map.PeopleListActivity;
import com.zaltevo.ylcapplication.activity.map.PeopleOnlineListActivity;
import com.zaltevo.ylcapplication.activity.order.CreateOrderActivity;
import com.zaltevo.ylcapplication.entity.OnlinePeople;
import com.zaltevo.ylcapplication.model.MainBubbleModel;
import com.zaltevo.ylcapplication.model.MainRefreshModel;
import com.zaltevo.ylcapplication.model.PeopleListModel;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class MapFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "MapFragment";
    //地图控件
    private TextureMapView mMapView = null;
    //百度地图控制器
    BaiduMap baiduMap;
    //泡泡
    private List<String> mBubble = new ArrayList<>();
    private TextView mTvOnlinePeople;
    private TextView mTvOutPeople;
    private TextView mTvOffPeople;
    //刷新
    private ImageView mIvRefresh;
    //动画
    private ObjectAnimator mRotation;
    /**
     * Completion flags for the counters, bubble and marker loads. startRefresh clears all three,
     * and whichever callback finds all three set cancels the spinner.
     */
    private boolean isNum = false;
    private boolean isBubble = false;
    private boolean isNear = false;
    /**
     * Last accepted location from the receiver, null until the first one. It anchors the bubble
     * and is the centre for nearby queries.
     */
    private LatLng mLl;
    private Context mContext;
    /**
     * Accuracy radius from the location broadcast, passed to the location marker.
     */
    private float mRadius;
    //是否正在刷新
    private boolean isRefresh = false;
    //当前Fragment是否可见
    private boolean isVisible = false;
    private LocalBroadcastManager mLocalBroadcastManager;
    private LocalReceiver mLocalReceiver;
    /**
     * Set in onPause and cleared in onResume. While it is set, LocalReceiver ignores every
     * broadcast.
     */
    private boolean isPause = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取实例
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        // The receiver is registered here and unregistered in onDestroy, so it outlives view
        // recreation. It listens only for the LOCATION action that answers the GET_LOCATION
        // request sent by startRefresh.
        IntentFilter intentFilter = new IntentFilter();
        //获取定位
        intentFilter.addAction("com.zaltevo.ylcapplication.LOCATION");
        mLocalReceiver = new LocalReceiver();
        //注册广播，加入过滤器
        mLocalBroadcastManager.registerReceiver(mLocalReceiver, intentFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        // Cached for the listeners and callbacks below.
        mContext = getContext();
        initView(view);
        return view;
    }

    private void initView(View view) {
        Log.i(TAG, "initView: 角色1为老板，0为员工" + SPUtil.getInt(getContext(), "roleType", 0));
        mMapView = view.findViewById(R.id.bmapView);
        mTvOnlinePeople = view.findViewById(R.id.tv_online_people);
        mTvOutPeople = view.findViewById(R.id.tv_out_people);
        mTvOffPeople = view.findViewById(R.id.tv_off_people);
        //设置地图汇总
        mTvOnlinePeople.setText(String.format(getString(R.string.online_people), "0"));
        mTvOnlinePeople.setOnClickListener(this);
        mTvOutPeople.setText(String.format(getString(R.string.out_people), "0"));
        mTvOutPeople.setOnClickListener(this);
        mTvOffPeople.setText(String.format(getString(R.string.off_people), "0"));
        mTvOffPeople.setOnClickListener(this);
        //刷新
        mIvRefresh = view.findViewById(R.id.iv_refresh);
        mIvRefresh.setOnClickListener(this);
        //动画效果
        mRotation = ObjectAnimator
                .ofFloat(mIvRefresh, "rotation", 0f, 360f);
        //标题
        ((TextView) view.findViewById(R.id.tv_title)).setText("地图页面");
        view.findViewById(R.id.iv_back).setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //地图初始化
        initMap();
        // Covers the case where the page became visible before its view existed.
        // setUserVisibleHint skipped the refresh then because mMapView was still null.
        if (isVisible) {
            startRefresh();
        }
    }

    private void initMap() {
        //获取地图控制器
        baiduMap = mMapView.getMap();
        //地图状态构造器
        MapStatus.Builder builder = new MapStatus.Builder();
        Log.i(TAG, "initMap: " + SPUtil.getString(mContext, "longitude"));
        //配置地图缩放中心为用户所在地
        if (!TextUtils.isEmpty(SPUtil.getString(mContext, "longitude"))) {
            double longitude = Double.valueOf(SPUtil.getString(getContext(), "longitude"));
            double latitude = Double.valueOf(SPUtil.getString(getContext(), "latitude"));
            builder.target(new LatLng(latitude, longitude));
        }
        //配置地图缩放级别为19
        builder.zoom(19.0f);
        //配置地图状态
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        //设置定位图标
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL
                , true, null));
        baiduMap.setMyLocationEnabled(true);
        //配置marker点击事件
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The extras read here are the "marker" and "markerName" keys that showPeople puts
                // on every marker it adds.
                Intent intent = new Intent(mContext, CreateOrderActivity.class);
                intent.putExtra("peopleId", marker.getExtraInfo().getString("marker"));
                intent.putExtra("peopleName", marker.getExtraInfo().getString("markerName"));
                startActivity(intent);
                return true;
            }
        });
        //地图状态改变监听
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                //主动获取附近人
                if (!isRefresh && (int) baiduMap.getMapStatus().zoom > 10 && baiduMap != null) {
                    MainBubbleModel model = new MainBubbleModel(mContext);
                    if (mLl != null) {
                        model.doRefresh(mLl, (int) baiduMap.getMapStatus().zoom, new MainBubbleModel.OnRefreshListener() {
                            @Override
                            public void onHomeNum(List<String> bubble) {
                                if (isVisible) {
                                    mBubble = bubble;
                                    // A count of 0 hides any open bubble. Otherwise the bubble is
                                    // built through runOnUiThread, so it lands on the UI thread
                                    // whatever thread the callback arrives on.
                                    if (Integer.valueOf(mBubble.get(0)) != 0) {
                                        if (getActivity() != null) {
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    showInfoWindow((int) baiduMap.getMapStatus().zoom);
                                                }
                                            });
                                        }
                                    } else {
                                        baiduMap.hideInfoWindow();
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // PeopleOnlineListActivity is opened with type 0 from the online counter and type 1 from
        // the out counter, and showInfoWindow opens it with type 4. The off counter opens
        // PeopleListActivity instead.
        switch (view.getId()) {
            case R.id.iv_refresh:
                //刷新
                startRefresh();
                break;
            case R.id.tv_off_people:
                startActivity(new Intent(mContext, PeopleListActivity.class));
                break;
            case R.id.tv_out_people:
                intent = new Intent(mContext, PeopleOnlineListActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.tv_online_people:
                intent = new Intent(mContext, PeopleOnlineListActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
        isPause = false;
        super.onResume();
    }

    private void startRefresh() {
        // isRefresh makes onGetLocation animate to the new location. It also blocks the
        // zoom-change bubble query until the bubble callback clears it.
        isRefresh = true;
        isNear = isBubble = isNum = false;
        //开始动画效果
        startAnimation(true);
        //发送获取定位广播
        Intent intent = new Intent("com.zaltevo.ylcapplication.GET_LOCATION");
        mLocalBroadcastManager.sendBroadcast(intent);
        //刷新接口数据展示
        MainRefreshModel model = new MainRefreshModel(mContext);
        model.doRefresh(new MainRefreshModel.OnRefreshListener() {
            @Override
            public void onNumSuccess(String[] num) {
                // num[0], num[1] and num[2] fill the online, out and off counters in that order.
                if (getActivity() != null && isVisible) {
                    //设置地图汇总
                    mTvOnlinePeople.setText(String.format(getString(R.string.online_people), num[0]));
                    mTvOutPeople.setText(String.format(getString(R.string.out_people), num[1]));
                    mTvOffPeople.setText(String.format(getString(R.string.off_people), num[2]));
                    isNum = true;
                    // If the counts arrive after the bubble and the marker list, this check stops
                    // the spinner; otherwise the later of those callbacks does.
                    if (isNum && isBubble && isNear) {
                        startAnimation(false);
                    }
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Every time the page is shown, a full refresh runs; before the view exists,
            // onActivityCreated runs it.
            isVisible = true;
            //显示后刷新界面
            if (mMapView != null) {
                startRefresh();
            }
        } else {
            // Cleared on hide, so callbacks still in flight stop touching the UI.
            isVisible = false;
        }
    }

    /**
     * Needs mLl to be set; it is called only after the receiver assigns it. clear() removes the
     * earlier markers and bubble before everything is redrawn. The direction is fixed at 100.
     */
    private void onGetLocation() {
        baiduMap.clear();
        //显示定位点
        MyLocationData locationData = new MyLocationData.Builder()
                .accuracy(mRadius).direction(100).latitude(mLl.latitude)
                .longitude(mLl.longitude).build();
        baiduMap.setMyLocationData(locationData);
        //设置地图中心为定位点
        if (isRefresh) {
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(mLl).zoom(18.0f);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
        //主动获取附近人
        MainBubbleModel model = new MainBubbleModel(mContext);
        if (mLl != null) {
            model.doRefresh(mLl, (int) baiduMap.getMapStatus().zoom, new MainBubbleModel.OnRefreshListener() {
                @Override
                public void onHomeNum(List<String> bubble) {
                    mBubble = bubble;
                    isBubble = true;
                    if (isNum && isBubble && isNear) {
                        startAnimation(false);
                    }
                    // Clearing isRefresh here, after the bubble data arrives, re-enables the
                    // zoom-change bubble query in initMap.
                    isRefresh = false;
                    if (isVisible) {
                        if (Integer.valueOf(mBubble.get(0)) != 0) {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showInfoWindow((int) baiduMap.getMapStatus().zoom);
                                    }
                                });
                            }
                        }
                    }
                }
            });
        }
        //获取附近人列表
        if (isVisible) {
            getMapPeople();
        }
    }

    //配置地图折叠泡泡
    private void showInfoWindow(final int zoom) {
        //获得主页面泡泡视图
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ppw_people_count, null);
        LinearLayout layout = view.findViewById(R.id.ll_content);
        //泡泡人数统计数
        TextView tv_count = view.findViewById(R.id.tv_count);
        //泡泡里面的图片
        ImageView iv_first = view.findViewById(R.id.iv_first);
        ImageView iv_second = view.findViewById(R.id.iv_second);
        ImageView iv_third = view.findViewById(R.id.iv_third);
        ImageView iv_four = view.findViewById(R.id.iv_four);
        //泡泡关闭
        ImageView iv_close = view.findViewById(R.id.iv_close);
        //泡泡背景点击拉取当前地图下的附近人列表
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, PeopleOnlineListActivity.class);
                // Opens the list with the current location and the zoom this bubble was built for.
                intent.putExtra("type", 4);
                intent.putExtra("longitude", mLl.longitude);
                intent.putExtra("latitude", mLl.latitude);
                intent.putExtra("zoom", zoom);
                startActivity(intent);
            }

        });
        tv_count.setText(String.format(getString(R.string.near_people), mBubble.get(0)));
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.drawable.img_avatar);
        // Cases deliberately fall through. Size 5 loads elements 4, 3, 2 and 1 into iv_four,
        // iv_third, iv_second and iv_first. Size 3 loads only elements 2 and 1 into iv_second and
        // iv_first. Size 1 holds just the count and hides all four images. Other sizes leave the
        // layout's default visibility.
        switch (mBubble.size()) {
            case 1:
                iv_first.setVisibility(View.INVISIBLE);
                iv_second.setVisibility(View.INVISIBLE);
                iv_third.setVisibility(View.INVISIBLE);
                iv_four.setVisibility(View.INVISIBLE);
                break;
            case 5:
                iv_four.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mBubble.get(4))
                        .apply(options).into(iv_four);
            case 4:
                iv_third.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mBubble.get(3))
                        .apply(options).into(iv_third);
            case 3:
                iv_second.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mBubble.get(2))
                        .apply(options).into(iv_second);
            case 2:
                iv_first.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mBubble.get(1))
                        .apply(options).into(iv_first);
                break;
        }
        //泡泡关闭点击事件
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baiduMap.hideInfoWindow();
            }
        });
        //创建泡泡InfoWindow布局
        InfoWindow infoWindow = new InfoWindow(view, mLl, -47);
        //显示InfoWindow
        baiduMap.showInfoWindow(infoWindow);
    }

    /**
     * isNear is set after every successful fetch, even when hidden, so the spinner can still be
     * stopped.
     */
    private void getMapPeople() {
        PeopleListModel model = new PeopleListModel(mContext);
        model.doGetList(3, 0, new PeopleListModel.OnPeopleListener() {
            @Override
            public void onSuccess(List<OnlinePeople> onlinePeopleList) {
                if (isVisible) {
                    //展示地图人员Marker
                    showPeople(onlinePeopleList);
                }
                isNear = true;
                if (isNum && isBubble && isNear) {
                    startAnimation(false);
                }
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Adds one marker per person who has both coordinates; any other person is skipped. Each
     * marker carries a Bundle with the id and real name that the marker click listener reads. A
     * work status of 1 swaps in the green background; other values keep the layout's default.
     */
    private void showPeople(List<OnlinePeople> list) {
        Log.i(TAG, "showPeople: 地图人员clear");
        RequestOptions options;
        for (int i = 0; i < list.size(); i++) {
            final OnlinePeople people = list.get(i);
            if (TextUtils.isEmpty(people.getLatitude()) || TextUtils.isEmpty(people.getLongitude())) {
                continue;
            }
            //定位
            final LatLng position = new LatLng(
                    Double.valueOf(people.getLatitude()), Double.valueOf(people.getLongitude()));
            //获取自定义View
            final LinearLayout linearLayout = (LinearLayout) View.inflate(mContext, R.layout.my_marker, null);
            //加载头像
            final RoundImageView ivMarker = linearLayout
                    .findViewById(R.id.iv_marker);
            ImageView ivBg = linearLayout.findViewById(R.id.iv_bg);
            //工作状态为1时使用绿色背景
            if (1 == people.getWorkStatus()) {
                ivBg.setImageResource(R.drawable.bg_marker_green);
            }
            options = new RequestOptions()
                    .error(R.drawable.img_avatar)
                    .centerCrop();
            //设置图片
            if (getContext() == null) {
                // A detached fragment has no context for Glide, so the person is skipped rather
                // than loading with a null context.
                continue;
            }
            if (!TextUtils.isEmpty(people.getHeadImg())) {
                RequestOptions requestOptions = new RequestOptions()
                        .centerCrop()
                        .error(R.drawable.img_avatar);
                // With a head image, the marker is built only once Glide delivers the bitmap. It
                // is made with fromView after the avatar is set, so markers from different loads
                // can be added in any order.
                Glide.with(getContext()).asBitmap()
                        .apply(requestOptions).load(people.getHeadImg())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                ivMarker.setImageBitmap(resource);
                                //构建Marker图标
                                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(linearLayout);
                                //构建MarkerOption，用于在地图上添加Marker
                                MarkerOptions option = new MarkerOptions()
                                        .position(position)
                                        .icon(bitmapDescriptor);
                                //在地图上添加Marker，并显示
                                Marker marker = (Marker)
                                        baiduMap.addOverlay(option);
                                Bundle bundle = new Bundle();
                                bundle.putString("marker", people.getId());
                                bundle.putString("markerName", people.getRealName());
                                marker.setExtraInfo(bundle);
                            }
                        });
            } else {
                // Without a head image, the default avatar is loaded and the marker is built at
                // once from the layout's bitmap.
                Glide.with(getContext())
                        .load(R.drawable.img_avatar)
                        .apply(options)
                        .into(ivMarker);
                //构建Marker图标
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(LocationActivity.getViewBitmap(linearLayout));
                //构建MarkerOption，用于在地图上添加Marker
                MarkerOptions option = new MarkerOptions()
                        .position(position)
                        .icon(bitmapDescriptor);
                //在地图上添加Marker，并显示
                Marker marker = (Marker)
                        baiduMap.addOverlay(option);
                Bundle bundle = new Bundle();
                bundle.putString("marker", people.getId());
                bundle.putString("markerName", people.getRealName());
                marker.setExtraInfo(bundle);
            }
        }
    }

    /**
     * A repeat count of 5 plays the 1000 ms turn six times, so the icon stops by itself after
     * about six seconds if nothing cancels it. cancel() ends it early once all three loads are
     * done.
     */
    private void startAnimation(boolean isStart) {
        if (mRotation == null) {
            mRotation = ObjectAnimator
                    .ofFloat(mIvRefresh, "rotation", 0f, 360f);
        }
        if (isStart) {
            //持续时长
            mRotation.setDuration(1000);
            //重复次数
            mRotation.setRepeatCount(5);
            mRotation.start();
        } else {
            mRotation.cancel();
        }
    }

    @Override
    public void onPause() {
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
        isPause = true;
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map view dies with the fragment's view and is nulled. setUserVisibleHint then skips
        // refreshing until onCreateView runs again, and onDestroy's null check avoids a second
        // destroy.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        mMapView = null;
    }

    @Override
    public void onDestroy() {
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        mMapView = null;
        super.onDestroy();
        //广播注销
        mLocalBroadcastManager.unregisterReceiver(mLocalReceiver);
    }

    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "------------------------------------\nonReceive: 接收到广播：" + intent.getAction());
            // A broadcast is acted on only when the fragment is not paused, the page is visible
            // and the extras say isLocation is true.
            if (isPause) {
                return;
            }
            switch (intent.getAction()) {
                case "com.zaltevo.ylcapplication.LOCATION":
                    if (isVisible) {
                        Bundle bundle = intent.getExtras();
                        if (bundle.getBoolean("isLocation", false)) {
                            //纬度
                            double latitude = bundle.getDouble("latitude");
                            //经度
                            double longitude = bundle.getDouble("longitude");
                            // Rejects a coordinate whose integer part is 0. For example, latitude
                            // 0.7 or -0.5 truncates to 0 and is dropped, while 22.5, 113.9 passes.
                            if ((int) latitude != 0 && (int) longitude != 0) {
                                mLl = new LatLng(bundle.getDouble("latitude"), bundle.getDouble("longitude"));
                                mRadius = bundle.getFloat("radius");
                                if (getActivity() != null) {
                                    // onGetLocation changes the map and starts the requests, so it
                                    // is run through runOnUiThread; nothing runs if the fragment
                                    // has no activity.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            onGetLocation();
                                        }
                                    });
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }
}
