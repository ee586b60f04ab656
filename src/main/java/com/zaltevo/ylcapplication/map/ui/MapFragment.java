/*
 * Shows a map that follows the device location and marks people on it as avatar markers. It also
 * shows a bubble with the count of people nearby and three head-count labels. A refresh comes from
 * becoming visible, from the activity being created while visible, or from the refresh icon. A
 * refresh spins the icon, broadcasts a location request and fetches the counts. The answering
 * location broadcast reaches LocalReceiver, which calls onGetLocation to clear the map, redraw the
 * location, query the bubble and load people markers. The spinner stops once all three results
 * (counts, bubble, people) have arrived. mPeopleGeneration discards marker results that belong to
 * an earlier fix.
 */
package com.zaltevo.ylcapplication.map.ui;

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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.OnlinePeople;
import com.zaltevo.ylcapplication.map.LocationActivity;
import com.zaltevo.ylcapplication.map.PeopleListActivity;
import com.zaltevo.ylcapplication.map.PeopleOnlineListActivity;
import com.zaltevo.ylcapplication.model.CurrentLocation;
import com.zaltevo.ylcapplication.model.MainBubbleModel;
import com.zaltevo.ylcapplication.model.MainRefreshModel;
import com.zaltevo.ylcapplication.model.PeopleListModel;
import com.zaltevo.ylcapplication.order.ui.CreateOrderActivity;
import com.zaltevo.ylcapplication.ui.widget.RoundImageView;
import com.zaltevo.ylcapplication.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class MapFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "MapFragment";
    private TextureMapView mMapView = null;
    private TextView mTvOnlinePeople;
    private TextView mTvOutPeople;
    private TextView mTvOffPeople;

    /**
     * Null until initMap runs in onActivityCreated; setUserVisibleHint checks it so that a
     * visibility change before then does not start a refresh.
     */
    BaiduMap baiduMap;
    private Context mContext;
    private ImageView mIvRefresh;

    private ObjectAnimator mRotation;
    /**
     * Last position taken from a location broadcast while visible; it stays null until the first
     * one, and the pan-end bubble query is skipped while it is null.
     */
    private LatLng mLl;

    private LocalBroadcastManager mLocalBroadcastManager;
    private LocalReceiver mLocalReceiver;
    /**
     * Element 0 is the nearby count as a decimal string; elements 1 to 4, when present, are avatar
     * URLs, as read by showInfoWindow.
     */
    private List<String> mBubble = new ArrayList<>();
    /**
     * isNum, isBubble and isNear are each set by one of the three refresh callbacks; startRefresh
     * clears all three, and the spinner is cancelled only when all are true.
     */
    private boolean isNum = false;
    private boolean isBubble = false;
    private boolean isNear = false;
    /**
     * True from startRefresh until the first bubble result of onGetLocation. While true, a fix
     * recenters the camera and pan-end bubble queries are suppressed.
     */
    private boolean isRefresh = false;
    /**
     * Mirrors setUserVisibleHint; most callbacks check it and drop their results while the
     * fragment is hidden.
     */
    private boolean isVisible = false;
    /**
     * Set in onPause and cleared in onResume, so location broadcasts are ignored while paused.
     */
    private boolean isPause = false;
    /**
     * Incremented on every onGetLocation, right after the map is cleared. Asynchronous people and
     * avatar callbacks capture it and do nothing if it has changed since.
     */
    private int mPeopleGeneration = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered here and unregistered in onDestroy, so it lives as long as
        // the fragment, not its view.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter localFilter = new IntentFilter();
        localFilter.addAction("com.zaltevo.ylcapplication.LOCATION");
        mLocalReceiver = new LocalReceiver();
        mLocalBroadcastManager.registerReceiver(mLocalReceiver, localFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        mContext = getContext();
        initView(view);
        return view;
    }

    /**
     * 初始化控件
     */
    private void initView(View view) {
        Log.i(TAG, "initView: 角色1为老板，0为员工" + SPUtil.getInt(getContext(), "roleType", 0));
        mMapView = (TextureMapView) view.findViewById(R.id.bmapView);
        mTvOnlinePeople = (TextView) view.findViewById(R.id.tv_online_people);
        mTvOutPeople = (TextView) view.findViewById(R.id.tv_out_people);
        mTvOffPeople = (TextView) view.findViewById(R.id.tv_off_people);
        // Every label starts at "0" until MainRefreshModel delivers counts.
        mTvOnlinePeople.setText(String.format(getString(R.string.online_people), "0"));
        mTvOnlinePeople.setOnClickListener(this);
        mTvOutPeople.setText(String.format(getString(R.string.out_people), "0"));
        mTvOutPeople.setOnClickListener(this);
        mTvOffPeople.setText(String.format(getString(R.string.off_people), "0"));
        mTvOffPeople.setOnClickListener(this);
        //动画
        mIvRefresh = (ImageView) view.findViewById(R.id.iv_refresh);
        mIvRefresh.setOnClickListener(this);
        // One full turn per run; startAnimation sets duration and repeats, and rebuilds this
        // animator if it is null.
        mRotation = ObjectAnimator.ofFloat(mIvRefresh, "rotation", 0f, 360f);
        ((TextView) view.findViewById(R.id.tv_title)).setText("地图页面");
        view.findViewById(R.id.iv_back).setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The map must exist before startRefresh, because onGetLocation draws on baiduMap. A
        // visibility hint that arrived earlier skipped its refresh, so it is done here instead.
        initMap();
        if (isVisible) {
            startRefresh();
        }
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        baiduMap = mMapView.getMap();
        MapStatus.Builder builder = new MapStatus.Builder();
        Log.i(TAG, "initMap: " + SPUtil.getString(mContext, "longitude"));
        // The saved coordinates are used as the start target only when both strings are non-empty;
        // otherwise only the zoom is set. A non-numeric string makes Double.valueOf throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(SPUtil.getString(mContext, "longitude"))
                && !TextUtils.isEmpty(SPUtil.getString(mContext, "latitude"))) {
            double longitude = Double.valueOf(SPUtil.getString(getContext(), "longitude"));
            double latitude = Double.valueOf(SPUtil.getString(getContext(), "latitude"));
            LatLng latLng = new LatLng(latitude, longitude);
            builder.target(latLng);
        }
        builder.zoom(19f);
        //设置居中
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        //开启定位
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, null));
        baiduMap.setMyLocationEnabled(true);
        // Markers carry the person id under "marker" and the name under "markerName", set in
        // showPeople. Returning true consumes the tap.
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Intent intent = new Intent(mContext, CreateOrderActivity.class);
                intent.putExtra("peopleId", marker.getExtraInfo().getString("marker"));
                intent.putExtra("peopleName", marker.getExtraInfo().getString("markerName"));
                startActivity(intent);
                return true;
            }
        });
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                //滑动停止的时候
                if (!isRefresh && (int) baiduMap.getMapStatus().zoom > 10 && baiduMap != null) {
                    MainBubbleModel model = new MainBubbleModel(mContext);
                    if (mLl != null) {
                        model.doRefresh(mLl, (int) baiduMap.getMapStatus().zoom, new MainBubbleModel.OnRefreshListener() {
                            @Override
                            public void onHomeNum(List<String> bubble) {
                                if (!isVisible) {
                                    return;
                                }
                                mBubble = bubble;
                                // The first element is parsed as an integer: nonzero shows the
                                // bubble on the UI thread, zero hides any open bubble. This path
                                // does not set isBubble, so it never affects the spinner.
                                if (Integer.valueOf(mBubble.get(0)) != 0) {
                                    if (getActivity() != null)
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showInfoWindow((int) baiduMap.getMapStatus().zoom);
                                            }
                                        });
                                } else {
                                    baiduMap.hideInfoWindow();
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both online and out labels open the same list screen, distinguished by type 0 or 1; the
        // nearby bubble uses type 4.
        switch (v.getId()) {
            case R.id.tv_off_people:
                startActivity(new Intent(mContext, PeopleListActivity.class));
                break;
            case R.id.iv_refresh:
                startRefresh();
                break;
            case R.id.tv_online_people:
                Intent intent = new Intent(mContext, PeopleOnlineListActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.tv_out_people:
                Intent intentOut = new Intent(mContext, PeopleOnlineListActivity.class);
                intentOut.putExtra("type", 1);
                startActivity(intentOut);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view needs its lifecycle forwarded; clearing isPause lets LocalReceiver handle
        // broadcasts again.
        mMapView.onResume();
        isPause = false;
        super.onResume();
    }

    private void startRefresh() {
        // Resets the three completion flags before starting the spinner, so results from a
        // previous refresh cannot stop this one early.
        isRefresh = true;
        isNear = false;
        isBubble = false;
        isNum = false;
        startAnimation(true);

        // Requests a fix; the reply comes back as the LOCATION action handled by LocalReceiver,
        // which leads to onGetLocation.
        Intent intent = new Intent("com.zaltevo.ylcapplication.GET_LOCATION");
        mLocalBroadcastManager.sendBroadcast(intent);
        //获取首页人数
        new MainRefreshModel(mContext).doRefresh(new MainRefreshModel.OnRefreshListener() {
            @Override
            public void onNumSuccess(String[] num) {
                // If detached or hidden, the counts are dropped and isNum stays false. The spinner
                // then only stops when its repeats run out.
                if (getActivity() == null)
                    return;
                if (!isVisible)
                    return;
                // num is read as index 0 online, 1 out, 2 off, matching the three labels.
                mTvOnlinePeople.setText(String.format(getString(R.string.online_people), num[0]));
                mTvOutPeople.setText(String.format(getString(R.string.out_people), num[1]));
                mTvOffPeople.setText(String.format(getString(R.string.off_people), num[2]));
                isNum = true;
                if (isNum && isBubble && isNear) {
                    startAnimation(false);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A refresh starts only once the map exists; before that, onActivityCreated starts it
        // instead.
        if (isVisibleToUser) {
            isVisible = true;
            if (baiduMap != null) {
                startRefresh();
            }
        } else {
            isVisible = false;
        }
    }

    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts arriving between onPause and onResume are dropped and not replayed later.
            if (isPause) {
                return;
            }
            if (intent.getAction() == null)
                return;
            String action = intent.getAction();
            switch (action) {
                case "com.zaltevo.ylcapplication.LOCATION":
                    if (isVisible) {
                        // Reads the shared CurrentLocation fields. Only a visible fragment updates
                        // mLl, so a hidden one keeps its last position.
                        mLl = new LatLng(CurrentLocation.latitude, CurrentLocation.longitude);
                        if (getActivity() != null)
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    onGetLocation();
                                }
                            });
                    }
                    break;
            }
        }
    }

    private void onGetLocation() {
        // Clearing removes all previous people markers; bumping the generation right after makes
        // any avatar still loading for the old set discard itself.
        baiduMap.clear();
        mPeopleGeneration++;
        MyLocationData locationData = new MyLocationData.Builder().accuracy(CurrentLocation.accuracy)
                .direction(100).latitude(mLl.latitude)
                .longitude(mLl.longitude).build();
        //定位图层显示方式
        baiduMap.setMyLocationData(locationData);
        // Only the fix that answers a refresh recenters at zoom 18; later fixes update the
        // location dot without moving the camera.
        if (isRefresh) {
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(mLl);
            builder.zoom(18.0f);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
        //获取附近人数
        MainBubbleModel model = new MainBubbleModel(mContext);
        if (mLl != null) {
            // The zoom passed is the current one truncated to an integer, for example 18.0 gives
            // 18.
            model.doRefresh(mLl, (int) baiduMap.getMapStatus().zoom, new MainBubbleModel.OnRefreshListener() {
                @Override
                public void onHomeNum(List<String> bubble) {
                    mBubble = bubble;
                    // Marked done even when hidden, so the spinner can still stop. Clearing
                    // isRefresh here re-enables pan-end queries and stops later fixes from
                    // recentering.
                    isBubble = true;
                    if (isNum && isBubble && isNear) {
                        startAnimation(false);
                    }
                    isRefresh = false;
                    if (!isVisible) {
                        return;
                    }
                    if (Integer.valueOf(mBubble.get(0)) != 0) {
                        if (getActivity() != null)
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showInfoWindow((int) baiduMap.getMapStatus().zoom);
                                }
                            });
                    }
                }
            });
        }
        // When hidden, people are not fetched and isNear stays false, so the spinner is not
        // cancelled by this refresh.
        if (isVisible) {
            getMapPeople();
        }
    }

    /**
     * 显示附近人数窗口
     */
    private void showInfoWindow(final int zoom) {
        // Builds a fresh bubble view each call. The map shows a single info window, so a new call
        // replaces the previous bubble.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ppw_people_count, null);
        LinearLayout llContent = (LinearLayout) view.findViewById(R.id.ll_content);
        TextView tvCount = (TextView) view.findViewById(R.id.tv_count);
        ImageView ivFirst = (ImageView) view.findViewById(R.id.iv_first);
        ImageView ivSecond = (ImageView) view.findViewById(R.id.iv_second);
        ImageView ivThird = (ImageView) view.findViewById(R.id.iv_third);
        ImageView ivFour = (ImageView) view.findViewById(R.id.iv_four);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PeopleOnlineListActivity.class);
                // The list screen gets type 4 plus the position and the zoom captured when this
                // bubble was built, not the zoom at tap time.
                intent.putExtra("type", 4);
                intent.putExtra("longitude", mLl.longitude);
                intent.putExtra("latitude", mLl.latitude);
                intent.putExtra("zoom", zoom);
                startActivity(intent);
            }
        });
        tvCount.setText(String.format(getString(R.string.near_people), mBubble.get(0)));
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.drawable.img_avatar);
        // 每多一张头像，多显示一个头像位（有意贯穿）
        switch (mBubble.size()) {
            case 5:
                ivFour.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mBubble.get(4)).apply(options).into(ivFour);
            case 4:
                ivThird.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mBubble.get(3)).apply(options).into(ivThird);
            case 3:
                ivSecond.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mBubble.get(2)).apply(options).into(ivSecond);
            case 2:
                ivFirst.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mBubble.get(1)).apply(options).into(ivFirst);
                break;
            case 1:
                ivFirst.setVisibility(View.INVISIBLE);
                ivSecond.setVisibility(View.INVISIBLE);
                ivThird.setVisibility(View.INVISIBLE);
                ivFour.setVisibility(View.INVISIBLE);
                break;
        }
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baiduMap.hideInfoWindow();
            }
        });
        // Anchored at the current position, shifted 47 pixels vertically by the window's y offset.
        InfoWindow infoWindow = new InfoWindow(view, mLl, -47);
        baiduMap.showInfoWindow(infoWindow);
    }

    private void getMapPeople() {
        PeopleListModel model = new PeopleListModel(mContext);
        // Captures the generation now, so the list is drawn only if no newer fix has cleared the
        // map before it arrives.
        final int generation = mPeopleGeneration;
        model.doGetList(3, 0, new PeopleListModel.OnPeopleListener() {
            @Override
            public void onSuccess(List<OnlinePeople> list) {
                if (isVisible && generation == mPeopleGeneration) {
                    showPeople(list);
                }
                // Set whether or not the list was drawn, so a stale or hidden result still counts
                // toward stopping the spinner.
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
     * 展示附近员工
     *
     * @param onlinePeople
     */
    private void showPeople(List<OnlinePeople> onlinePeople) {
        Log.i(TAG, "showPeople: 地图人员clear");
        // Each marker is added only when its avatar finishes loading, so markers appear in load
        // order rather than list order.
        final int generation = mPeopleGeneration;
        //添加数据
        for (int i = 0; i < onlinePeople.size(); i++) {
            final OnlinePeople people = onlinePeople.get(i);
            // Entries missing either coordinate are skipped; a non-numeric coordinate makes
            // Double.valueOf throw.
            if (TextUtils.isEmpty(people.getLatitude()) || TextUtils.isEmpty(people.getLongitude())) {
                continue;
            }
            double lat = Double.valueOf(people.getLatitude());
            double lng = Double.valueOf(people.getLongitude());
            final LatLng latLng = new LatLng(lat, lng);

            final LinearLayout linearLayout = (LinearLayout) View.inflate(mContext, R.layout.my_marker,
                    null);
            final RoundImageView imageView = (RoundImageView) linearLayout.findViewById(R.id.iv_marker);
            ImageView bg = (ImageView) linearLayout.findViewById(R.id.iv_bg);
            // Work status 1 gets the green background; any other value keeps the layout's default
            // background.
            if (1 == people.getWorkStatus()) {
                bg.setImageResource(R.drawable.bg_marker_green);
            }
            if (getContext() != null) {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .error(R.drawable.img_avatar);
                RequestBuilder<Bitmap> requestBuilder;
                // An empty head image loads the placeholder avatar directly; a failed URL load
                // falls back to the same drawable via error().
                requestBuilder = TextUtils.isEmpty(people.getHeadImg()) ?
                        Glide.with(getContext()).asBitmap().load(R.drawable.img_avatar)
                        : Glide.with(getContext()).asBitmap().load(people.getHeadImg());
                requestBuilder.apply(options).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (generation != mPeopleGeneration) {
                            return;
                        }
                        // The avatar must be set before the layout is rendered to a bitmap, or the
                        // marker icon would lack the picture.
                        imageView.setImageBitmap(resource);
                        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(LocationActivity
                                .getViewBitmap(linearLayout));
                        OverlayOptions options = new MarkerOptions().position(latLng).icon(descriptor);
                        //显示并添加标记
                        Marker marker = (Marker) baiduMap.addOverlay(options);
                        // Read back by the marker click listener in initMap to open the order
                        // screen for this person.
                        Bundle extraInfo = new Bundle();
                        extraInfo.putString("marker", people.getId());
                        extraInfo.putString("markerName", people.getRealName());
                        marker.setExtraInfo(extraInfo);
                    }
                });
            }
        }
    }

    private void startAnimation(boolean flag) {
        if (mRotation == null) {
            mRotation = ObjectAnimator.ofFloat(mIvRefresh, "rotation", 0f, 360f);
        }
        // true spins at 1000 ms per turn with 5 repeats, six turns or about six seconds at most.
        // false cancels, leaving the icon at its current angle; the next start begins again from
        // 0.
        if (flag) {
            mRotation.setDuration(1000);
            mRotation.setRepeatCount(5);
            mRotation.start();
        } else {
            mRotation.cancel();
        }
    }

    @Override
    public void onPause() {
        // Pausing the map view mirrors onResume; isPause makes LocalReceiver drop broadcasts until
        // resumed.
        mMapView.onPause();
        isPause = true;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        //关闭定位图层
        if (baiduMap != null) {
            // Turns off the location layer enabled in initMap before the map view is destroyed and
            // released.
            baiduMap.setMyLocationEnabled(false);
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        mMapView = null;
        super.onDestroy();
        // Pairs with the registration in onCreate; after this no location broadcast reaches the
        // fragment.
        mLocalBroadcastManager.unregisterReceiver(mLocalReceiver);
    }
}
