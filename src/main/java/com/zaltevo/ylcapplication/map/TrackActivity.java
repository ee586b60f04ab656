/*
 * Shows one person's movement for a chosen day on a Baidu map: the processed track line with start
 * and end markers, stay points, and, for the current day only, drop and go-online points. The
 * launching intent supplies a display name, an id used by the REST queries and a "mobile" value
 * used as the track entity name. Each resume, refresh tap or date choice runs startRefresh, which
 * wipes the map and fires up to three independent queries. The track query pages itself through
 * mTrackListener, adding to trackPoints until the last page arrives, then draws everything at
 * once. startTime, tempDate, pageIndex and mTrackTag are the shared state linking the date picker,
 * the paged requests and the response filter.
 */
package com.zaltevo.ylcapplication.map;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.ProcessOption;
import com.baidu.trace.model.TransportMode;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.entity.Divorce;
import com.zaltevo.ylcapplication.entity.StayLocation;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.MapUtil;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Description：轨迹
 */

public class TrackActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "TrackActivity";
    private ImageView mIvRefresh;
    /******
     * 鹰眼轨迹Start
     *******/
    private Context mContext;
    private MapView mMapView = null;
    /**
     * Obtained in initMap and used by every drawing callback; startRefresh clears all its overlays
     * before new data is drawn.
     */
    BaiduMap baiduMap;
    private TextView mTvNext, mTvTitle;
    /**
     * mId comes from the "id" extra and is sent as userId and employeeId; mEntityName comes from
     * the "mobile" extra and names the track entity.
     */
    private String mId, mEntityName;
    /**
     * Spins the refresh icon; it is built in onCreate only after initView, because it targets
     * mIvRefresh.
     */
    private ObjectAnimator mRotation;
    /**
     * Decides the stay query's tableDate and whether drop and go-online points are fetched, and
     * preselects the date picker.
     */
    private Date tempDate = new Date();                 //所选日期，默认当天
    /**
     * Treated as seconds: queryHistoryTrack adds 86400 to it to reach the end of the same day.
     */
    private long startTime = CommonUtil.getTodayTime(); //开始时间
    /**
     * Collects converted points across all pages of one refresh; only startRefresh empties it.
     */
    private List<LatLng> trackPoints = new ArrayList<>();
    /**
     * One-based page number of the track query, reset to 1 by each refresh.
     */
    private int pageIndex = 1;
    /**
     * Tag of the most recently sent track request; responses carrying any other tag are ignored.
     */
    private int mTrackTag = 0;

    private MyApplication myApp = null;
    private ProcessOption processOption = new ProcessOption();
    /**
     * Both objects are reused for every query: initBaiduTrack sets the processing options once,
     * and queryHistoryTrack overwrites the per-page fields.
     */
    private HistoryTrackRequest historyTrackRequest = new HistoryTrackRequest();

    /****监听历史轨迹请求callBack****/
    private OnTrackListener mTrackListener = new OnTrackListener() {
        @Override
        public void onHistoryTrackCallback(HistoryTrackResponse response) {
            super.onHistoryTrackCallback(response);
            // Drops responses that do not belong to the latest request, including any that arrive
            // after onDestroy has bumped mTrackTag.
            if (response.getTag() != mTrackTag) {
                return;
            }
            int total = response.getTotal();
            // A non-zero status is a failure: only the service message is shown, nothing is drawn,
            // and the spinner is not cancelled here, so it finishes its remaining turns.
            if (0 != response.getStatus()) {
                ToastUtil.showToast(getApplicationContext(), response.getMessage());
            } else if (0 == total) {
                ToastUtil.showToast(getApplicationContext(), getString(R.string.no_track_data));
            } else {
                List<TrackPoint> points = response.getTrackPoints();
                if (null != points) {
                    for (TrackPoint trackPoint : points) {
                        // Points the isZeroPoint check flags are skipped; the rest go through
                        // MapUtil.convertTrace2Map before they are stored.
                        if (!CommonUtil.isZeroPoint(trackPoint.getLocation().getLatitude(), trackPoint.getLocation().getLongitude())) {
                            trackPoints.add(MapUtil.convertTrace2Map(trackPoint.getLocation()));
                        }
                    }
                }

                // Example with a page size of 100 and a total of 250: after page 1, 250 > 100 asks
                // for page 2; after it, 250 > 200 asks for page 3; after it, 250 > 300 is false,
                // so drawing starts.
                if (total > pageIndex * Constant.PAGE_SIZE) {  //翻页
                    historyTrackRequest.setPageIndex(++pageIndex);
                    queryHistoryTrack();
                } else {
                    MapStatus.Builder builder = new MapStatus.Builder();
                    // Uses the end point reported with the final page and centres on it at the
                    // same zoom as initMap.
                    builder.target(MapUtil.convertTrace2Map(response.getEndPoint().getLocation())).zoom(19.0f);
                    //地图中心移至终点
                    if (baiduMap != null)
                        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    //将轨迹点集合在地图上描绘出来
                    if (trackPoints.size() > 0) {
                        // Location times are in seconds and are multiplied by 1000 into
                        // milliseconds before CommonUtil.getHM formats them; drawing happens only
                        // here, so the line covers every page.
                        showHistoryTrack(trackPoints, CommonUtil.getHM(response.getStartPoint().getLocTime() * 1000L), CommonUtil.getHM(response.getEndPoint().getLocTime() * 1000L));
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track);
        // The application object supplies initRequest and mClient, which queryHistoryTrack and
        // onDestroy rely on.
        myApp = (MyApplication) getApplicationContext();
        ((MyApplication) getApplicationContext()).add(this);
        mContext = this;
        // The view must be bound first: initData writes to mTvTitle and the animator targets
        // mIvRefresh. The map and track settings must be ready before onResume triggers the first
        // refresh.
        initView();
        //刷新按钮的旋转动画
        mRotation = ObjectAnimator.ofFloat(mIvRefresh, "rotation", 0f, 360f);
        initData();
        initMap();
        initBaiduTrack();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        mTvTitle = findViewById(R.id.tv_title);
        mMapView = findViewById(R.id.bmapView);
        mTvNext = findViewById(R.id.tv_next);
        // The label starts on today, matching the default tempDate and startTime.
        mTvNext.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        mTvNext.setOnClickListener(this);
        mIvRefresh = findViewById(R.id.iv_refresh);
        mIvRefresh.setOnClickListener(this);
    }

    private void initData() {
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        if (intent.getStringExtra("name")!=null){
            mTvTitle.setText(name.concat("的轨迹"));
        }

        mId = intent.getStringExtra("id");
        mEntityName = intent.getStringExtra("mobile");
    }

    private void initMap() {
        baiduMap = mMapView.getMap();
        baiduMap.getUiSettings().setScrollGesturesEnabled(true);   //允许平移手势

        MapStatus.Builder builder = new MapStatus.Builder();
        // The map is centred on the saved position only when a longitude has been stored;
        // otherwise only the zoom is set.
        if (!TextUtils.isEmpty(SPUtil.getString(mContext,"longitude"))){
            double longitude = Double.valueOf(SPUtil.getString(mContext, "longitude"));
            double latitude = Double.valueOf(SPUtil.getString(mContext, "latitude"));
            builder.target(new LatLng(latitude, longitude));  //中心移到当前系统位置
        }
        builder.zoom(19.0f);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        mMapView.showZoomControls(true);                          //显示放大缩小控件
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
        // Every resume reloads the selected day, so returning to this screen redraws all data.
        startRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                Calendar startDate = Calendar.getInstance();
                // Earliest selectable day; the range ends at the current moment, so future days
                // cannot be chosen.
                startDate.set(2017, 0, 1);
                Calendar selectedDate = Calendar.getInstance();
                 selectedDate.setTime(tempDate);
                new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        mTvNext.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date));
                        // startTime and tempDate are updated together before the refresh, because
                        // the track query reads startTime and the other two queries read tempDate.
                        startTime = CommonUtil.getDayTimeStamp(date);
                        tempDate=date;
                        startRefresh();
                    }
                })
                        .setType(Constant.YEAR_MONTH_DAY)
                        .setDate(selectedDate)
                        .setRangDate(startDate, Calendar.getInstance())
                        .isCyclic(false)
                        .build()
                        .show();
                break;
            case R.id.iv_refresh:
                startRefresh();
                break;
        }
    }



    /**
     * 开始刷新,进行网络请求
     */
    private void startRefresh() {
        // Clearing the overlays and resetting trackPoints and pageIndex keeps the new day's track
        // from mixing with the previous one.
        baiduMap.clear();
        startAnimation(true);
        trackPoints.clear();
        pageIndex = 1;
        queryHistoryTrack();
        if (CommonUtil.isToday(tempDate)){
            queryDivorcePoint();//仅当天刷新投递与上线点位
        }
        queryStayLocation(); //停留点位置刷新
    }
    /**
     * 查询停留点位置
     */
    private void queryStayLocation() {
        String url = CurrentInformation.ip + "/zaltevo-company-app-rest/api/employeeTrack/historyTrack";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Gives the selected day as eight digits, year then month then day, which is what the
        // tableDate parameter receives.
        String timeStamp = sdf.format(tempDate);
        OkGo.<String>get(url)
                .params("tableDate", timeStamp)
                .params("userId", mId)
                .tag(this)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String s) {
                        List<StayLocation> stayLocation = new Gson().fromJson(s, new TypeToken<List<StayLocation>>() {
                        }.getType());
                        // Each stay location with both coordinates present and non-zero becomes a
                        // flag marker plus a time label; coordinates are drawn as received,
                        // without the conversion used for track points.
                        for (int i = 0; i < stayLocation.size(); i++) {
                            StayLocation location = stayLocation.get(i);
                            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_qizhi);
                            if (!TextUtils.isEmpty(location.getLatitude()) && !TextUtils.isEmpty(location.getLongitude())) {
                                double latitude = Double.valueOf(location.getLatitude());
                                double longitude = Double.valueOf(location.getLongitude());
                                LatLng latLng = new LatLng(latitude, longitude);
                                if (latitude!=0&&longitude!=0){
                                    MarkerOptions option = new MarkerOptions()
                                            .position(latLng)
                                            .icon(bitmap);
                                    baiduMap.addOverlay(option);
                                    // The label is characters 11 to 16 of createDate, so a value
                                    // shaped like "yyyy-MM-dd HH:mm:ss" yields "HH:mm"; the string
                                    // must be at least 16 characters long.
                                    TextOptions textOptions = new TextOptions().bgColor(0xffffffff)
                                            .fontSize(ViewUtil.dp2px(mContext, 16))
                                            .fontColor(0xFF000000)
                                            .text(TextUtils.substring(location.getCreateDate(), 11, 16))
                                            .position(latLng);
                                    baiduMap.addOverlay(textOptions);
                                }
                            }
                        }
                    }
                });
    }
    /**
     * 设置属性动画
     *
     * @param flag 是否开启动画
     */
    private void startAnimation(boolean flag) {
        if (flag) {
            mRotation.setDuration(1000);
            // A repeat count of 5 gives six one-second turns, about six seconds in all, unless
            // showHistoryTrack cancels it sooner.
            mRotation.setRepeatCount(5);
            mRotation.start();
        } else {
            // Called once a track has been drawn, so the spinner stops as soon as data appears.
            mRotation.cancel();
        }

    }


    /**
     * 初始化鹰眼轨迹
     */
    private void initBaiduTrack() {
        // 是否返回纠偏后的轨迹
        historyTrackRequest.setProcessed(true);
        // 设置轨迹的去噪,绑路,抽稀的选项
        processOption.setNeedDenoise(true);
        processOption.setNeedVacuate(true);
        processOption.setNeedMapMatch(true);
        // 设置交通模式
        processOption.setTransportMode(TransportMode.walking);
        // Attached once here; queryHistoryTrack never replaces it, so every page of every refresh
        // uses these processing options.
        historyTrackRequest.setProcessOption(processOption);
    }

    /**
     * 查询轨迹
     */
    private void queryHistoryTrack() {
        // The tag is read only after initRequest has run, so mTrackTag matches the tag the request
        // carries when it is sent.
        myApp.initRequest(historyTrackRequest);
        historyTrackRequest.setEntityName(mEntityName);
        mTrackTag = historyTrackRequest.getTag();
        historyTrackRequest.setStartTime(startTime);
        // The window runs from startTime to startTime + 86399 inclusive: one full day of seconds,
        // less one, so it does not overlap the next day.
        historyTrackRequest.setEndTime(startTime + 86400L - 1);
        historyTrackRequest.setPageIndex(pageIndex);
        historyTrackRequest.setPageSize(Constant.PAGE_SIZE);
        // 查询历史轨迹
        myApp.mClient.queryHistoryTrack(historyTrackRequest, mTrackListener);
    }

    /**
     * 查询投递与上线点位
     */
    private void queryDivorcePoint() {
        // Fetched only when the selected day is today; the request sends just the employee id,
        // with no date.
        String url = CurrentInformation.ip + "/zaltevo-company-app-rest/api/divorcepost/all/";
        OkGo.<String>get(url)
                .params("employeeId", mId)
                .tag(this)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String s) {
                        List<Divorce> divorces = new Gson().fromJson(s, new TypeToken<List<Divorce>>() {
                        }.getType());
                        // One record can yield a drop marker, a go-online marker, both, or
                        // neither, depending on which time is non-null.
                        for (int i = 0; i < divorces.size(); i++) {
                            Divorce divorce = divorces.get(i);
                            //投递点位
                            if (divorce.getDivorcePostTime() != null) {
                                BitmapDescriptor  bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_drop);
                                // Coordinates are parsed with Double.valueOf, so any record with a
                                // post time must carry numeric latitude and longitude strings.
                                LatLng  latLng = new LatLng(Double.valueOf(divorce.getDivorceLatitude()), Double.valueOf(divorce.getDivorceLongitude()));
                                MarkerOptions option = new MarkerOptions()
                                        .position(latLng)
                                        .icon(bitmap);
                                baiduMap.addOverlay(option);
                                TextOptions textOptions = new TextOptions().bgColor(0xffffffff)
                                        .fontSize(ViewUtil.dp2px(mContext, 16))
                                        .fontColor(0xFF000000)
                                        .text(TextUtils.substring(divorce.getDivorcePostTime(), 11, 16))
                                        .position(latLng);
                                baiduMap.addOverlay(textOptions);
                            }
                            //上线点位
                            if (divorce.getGoOnlineTime()!=null){
                                BitmapDescriptor  bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_rise);
                                // Same layout as the drop marker, but uses the online coordinates,
                                // the rise icon and the go-online time as the HH:mm label.
                                LatLng  latLng = new LatLng(Double.valueOf(divorce.getOnlineLatitude()), Double.valueOf(divorce.getOnlineLongitude()));
                                MarkerOptions option = new MarkerOptions()
                                        .position(latLng)
                                        .icon(bitmap);
                                baiduMap.addOverlay(option);
                                TextOptions textOptions = new TextOptions().bgColor(0xffffffff)
                                        .fontSize(ViewUtil.dp2px(mContext, 16))
                                        .fontColor(0xFF000000)
                                        .text(TextUtils.substring(divorce.getGoOnlineTime(), 11, 16))
                                        .position(latLng);
                                baiduMap.addOverlay(textOptions);
                            }
                        }
                    }
                });
    }

    /**
     * 绘制历史轨迹
     *
     * @param points    轨迹点
     * @param startTime 起点时间
     * @param endTime   终点时间
     */
    private void showHistoryTrack(List<LatLng> points, String startTime, String endTime) {
        // An empty end time becomes a single space, so the end label still gets text.
        if (TextUtils.isEmpty(endTime))
            endTime=" ";
        Log.w(TAG, "showHistoryTrack: 开始显示轨迹 " +points.size());
        PolylineOptions polyline;
        PolylineOptions polylineOptions = new PolylineOptions();
        // A polyline needs at least two points; with only one point, just the start and end
        // markers are drawn, both on that point.
        if (points.size()>1) {
            polyline = polylineOptions.points(points).customTexture(BitmapDescriptorFactory.fromResource(R.drawable.ic_track)).dottedLine(true).width(20).zIndex(0);
            baiduMap.addOverlay(polyline);
        }
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_location_start);
        // Anchoring at (1.0, 1.0) places the icon's bottom-right corner on the start point,
        // offsetting it from the end marker's default anchor. Callers pass a non-empty list, so
        // get(0) is valid.
        MarkerOptions option = new MarkerOptions()
                .position(points.get(0)).anchor(1.0f, 1.0f)
                .icon(bitmap);
        baiduMap.addOverlay(option);
        TextOptions textOptions = new TextOptions().bgColor(0xffffffff)
                .fontSize(ViewUtil.dp2px(mContext, 16))
                .fontColor(0xFF000000)
                .text(startTime)
                .position(points.get(0));
        baiduMap.addOverlay(textOptions);

        BitmapDescriptor endbitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_location_end);
        // The marker variable is reused for the last point, which is the newest point collected
        // across all pages.
        option = new MarkerOptions()
                .position(points.get(points.size() - 1))
                .icon(endbitmap);
        baiduMap.addOverlay(option);
        textOptions = new TextOptions().bgColor(0xffffffff)
                .fontSize(ViewUtil.dp2px(mContext, 16))
                .fontColor(0xFF000000)
                .text(endTime)
                .position(points.get(points.size() - 1));
        baiduMap.addOverlay(textOptions);
        startAnimation(false); //获取到有路线的point，停止动画
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        // Cancels the stay and drop/go-online requests tagged with this activity, so their
        // callbacks do not draw on a destroyed map.
        OkGo.getInstance().cancelTag(this);
        // Bumping the tag makes any track response still in flight fail the check in
        // mTrackListener.
        mTrackTag++;
        mMapView.onDestroy();
        mMapView = null;
        // Clears the trace listener on the shared client before the activity is released.
        myApp.mClient.setOnTraceListener(null);
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
