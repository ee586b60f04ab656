/*
 * Shows one employee's movement for a chosen day on a Baidu map. It runs a paged history-track
 * query through the application's trace client, plus HTTP queries for stay points and, for today
 * only, off-post and on-post points, each drawn as a marker with a time label. The intent supplies
 * id, name and mobile, and the mobile serves as the trace entity name. Every refresh (on resume,
 * on the refresh icon, or after picking a date) clears the map and collected points, resets paging
 * to 1 and reissues the queries. The track callback appends each page to trackPoints and draws the
 * line after the last page, which also stops the spinning refresh icon.
 */
package com.zaltevo.ylcapplication.activity.map;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.ProcessOption;
import com.baidu.trace.model.TransportMode;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringCallback;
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

public class TrackActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "TrackActivity";
    private MapView mMapView = null;
    //返回
    private ImageView mIvBack;
    //刷新
    private ImageView mIvRefresh;
    //日期
    private TextView mTvNext;
    //标题
    private TextView mTvTitle;
    private Context mContext;
    //刷新旋转动画
    private ObjectAnimator mRotation;
    //选中的日期
    private Date tempDate = new Date();
    /**
     * Start of the selected day in seconds, since queryHistoryTrack adds 24*3600-1 to it to reach
     * the day's last second.
     */
    private long startTime = CommonUtil.getTodayTime();
    BaiduMap baiduMap;
    //轨迹点集合
    private List<LatLng> trackPoints = new ArrayList<>();
    //页码
    private int pageIndex = 1;
    private String mId;
    private String mEntityName;
    private MyApplication myApp = null;
    /**
     * The option and request objects are reused for every query and page, so initBaiduTrack must
     * configure them before the first query is sent from onResume.
     */
    private ProcessOption processOption = new ProcessOption();
    private HistoryTrackRequest historyTrackRequest = new HistoryTrackRequest();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track);
        // The activity registers itself with the application here and is removed again in
        // onDestroy.
        myApp = (MyApplication) getApplicationContext();
        ((MyApplication) getApplicationContext()).add(this);
        mContext = this;
        initView();
        // Built after initView because it animates mIvRefresh, which must already be looked up.
        mRotation = ObjectAnimator.ofFloat(mIvRefresh, "rotation", 0f, 360f);
        initData();
        // initMap must set baiduMap before onResume, whose refresh calls baiduMap.clear().
        initMap();
        initBaiduTrack();
    }
    /**
     * 初始化控件
     */
    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        mTvTitle = (TextView) findViewById(R.id.tv_title );
        mMapView = (MapView) findViewById(R.id.bmapView);
        mTvNext = (TextView) findViewById(R.id.tv_next);
        mTvNext.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        mTvNext.setOnClickListener(this);
        mIvRefresh = (ImageView) findViewById(R.id.iv_refresh);
        mIvRefresh.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        mTvTitle.setText(intent.getStringExtra("name").concat("的轨迹"));
        mEntityName = intent.getStringExtra("mobile");
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        baiduMap = mMapView.getMap();
        UiSettings uiSettings = baiduMap.getUiSettings();
        uiSettings.setScrollGesturesEnabled(true);
        MapStatus.Builder builder = new MapStatus.Builder();
        // The map is centred on the last stored longitude and latitude only when a longitude is
        // stored; otherwise only the zoom is applied.
        if(!TextUtils.isEmpty(SPUtil.getString(mContext,"longitude"))) {
            double currentLong = Double.valueOf(SPUtil.getString(mContext, "longitude"));
            double currentLat = Double.valueOf(SPUtil.getString(mContext, "latitude"));
            builder.target(new LatLng(currentLat, currentLong));
        }
        builder.zoom(19f);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        mMapView.showZoomControls(true);
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
        // Refreshes on every resume, including the first display after onCreate.
        startRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:  //返回
                finish();
                break;

            case R.id.iv_refresh:   //刷新
                startRefresh();
                break;

            case R.id.tv_next:  //选择日期
                // The picker allows the first day of 2017 up to now and opens on the previously
                // chosen day.
                Calendar startDate = Calendar.getInstance();
                startDate.set(2017, 0, 1);//设置最小日期
                Calendar endDate = Calendar.getInstance();
                endDate.setTime(tempDate);

                TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        mTvNext.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date));
                        // startTime and tempDate change together before the refresh so the track
                        // range and the stay-point date match.
                        startTime = CommonUtil.getDayTimeStamp(date);
                        tempDate = date;
                        startRefresh();
                    }
                })
                        .setType(TimePickerView.Type.YEAR_MONTH_DAY)//选择年月日
                        .setDate(endDate)
                        .setRangDate(startDate, Calendar.getInstance())
                        .isCyclic(false)//是否循环
                        .build();
                pvTime.show();
                break;
            default:
                break;
        }
    }

    /**
     * 开始刷新
     */
    private void startRefresh() {
        // Clearing first removes markers and lines from the previous day, because the queries
        // below add overlays when their responses arrive.
        baiduMap.clear();
        startAnimation(true);
        trackPoints.clear();
        pageIndex = 1;
        // The three queries run independently, and their overlays appear in whatever order the
        // responses arrive.
        queryHistoryTrack();
        // Off-post points are shown only for today, since that request sends no date.
        if(CommonUtil.isToday(tempDate)) {
            queryDivorcePoint();
        }
        queryStayLocation();
    }



    /**
     * 查询停留点
     */
    private void queryStayLocation() {
        // tableDate is the selected day formatted as compact yyyyMMdd.
        OkGo.get(CurrentInformation.ip + "/sample-company-app-rest/api/employeeTrack/historyTrack")
                .params("tableDate", new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(tempDate))
                .params("userId", mId)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onSuccess(String body) {
                        List<StayLocation> stayLocations = new Gson().fromJson(body, new TypeToken<List<StayLocation>>() {}.getType());
                        for (int i = 0; i < stayLocations.size(); i++) {
                            StayLocation stayLocation = stayLocations.get(i);
                            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_qizhi);
                            // Entries with an empty or zero latitude or longitude get no marker or
                            // label.
                            if(!TextUtils.isEmpty(stayLocation.getLatitude()) && !TextUtils.isEmpty(stayLocation.getLongitude())) {
                                double latitude = Double.valueOf(stayLocation.getLatitude());
                                double longitude = Double.valueOf(stayLocation.getLongitude());
                                LatLng latLng = new LatLng(latitude,longitude);
                                if(latitude != 0D && longitude != 0D) {
                                    OverlayOptions option1 = new MarkerOptions().position(latLng).icon(bitmap);
                                    baiduMap.addOverlay(option1);
                                    // Characters 11 to 15 of the creation time, which is the HH:mm
                                    // part when the value reads yyyy-MM-dd HH:mm:ss.
                                    OverlayOptions option2 = new TextOptions().bgColor(Color.WHITE).fontSize(ViewUtil.dp2px(mContext, 16)).fontColor(Color.BLACK).text(TextUtils.substring(stayLocation.getCreateDate(),11,16)).position(latLng);
                                    baiduMap.addOverlay(option2);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 启动动画
     */
    private void startAnimation(boolean play) {
        if (play) {
            // Each turn takes 1000 ms and repeats 5 times, so the icon spins up to six times
            // unless showHistoryTrack cancels it earlier.
            mRotation.setDuration(1000);
            mRotation.setRepeatCount(5);
            mRotation.start();
        }else {
            mRotation.cancel();
        }
    }

    /**
     * 轨迹初始化
     */
    private void initBaiduTrack() {
        // Asks the trace service for processed points: noise removed, the track thinned and
        // snapped to roads, using walking mode.
        historyTrackRequest.setProcessed(true);
        processOption.setNeedDenoise(true);
        processOption.setNeedVacuate(true);
        processOption.setNeedMapMatch(true);
        processOption.setTransportMode(TransportMode.walking);
        historyTrackRequest.setProcessOption(processOption);
    }

    /**
     * 查询鹰眼轨迹
     */
    private void queryHistoryTrack() {
        // Runs before the fields below are set, so on each page request the entity, time range and
        // paging set here take precedence.
        myApp.initRequest(historyTrackRequest);
        historyTrackRequest.setEntityName(mEntityName);
        historyTrackRequest.setStartTime(startTime);
        // Adding 86399 seconds makes the range cover the selected day from its first second to its
        // last.
        historyTrackRequest.setEndTime(startTime + 24 * 3600L -1);
        historyTrackRequest.setPageIndex(pageIndex);
        // Must equal the 5000 used in the callback's paging check, or pages would be skipped or
        // repeated.
        historyTrackRequest.setPageSize(5000);
        // The response is delivered to mTrackListener, which may call this method again for the
        // next page.
        myApp.mClient.queryHistoryTrack(historyTrackRequest, mTrackListener);
    }

    /**
     * 查询离岗与上岗点
     */
    private void queryDivorcePoint() {
        OkGo.get(CurrentInformation.ip + "/sample-company-app-rest/api/divorcepost/all/")
                .params("employeeId",mId)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onSuccess(String body) {
                        // Each record can carry a leave-post time and a back-online time, each
                        // with its own coordinates; a drop marker or a rise marker is drawn only
                        // for the times that are present.
                        List<Divorce> divorces = new Gson().fromJson(body, new TypeToken<List<Divorce>>() {}.getType());
                        for (int i = 0; i < divorces.size(); i++) {
                            Divorce divorce = divorces.get(i);
                            if(divorce.getDivorcePostTime() != null) {
                                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_drop);
                                LatLng latLng = new LatLng(Double.valueOf(divorce.getDivorceLatitude()),Double.valueOf(divorce.getDivorceLongitude()));
                                OverlayOptions option1 = new MarkerOptions().position(latLng).icon(bitmap);
                                baiduMap.addOverlay(option1);
                                OverlayOptions option2 = new TextOptions().bgColor(Color.WHITE).fontSize(ViewUtil.dp2px(mContext, 16)).fontColor(Color.BLACK).text(TextUtils.substring(divorce.getDivorcePostTime(),11,16)).position(latLng);
                                baiduMap.addOverlay(option2);
                            }
                            if(divorce.getGoOnlineTime() != null) {
                                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_rise);
                                LatLng latLng = new LatLng(Double.valueOf(divorce.getOnlineLatitude()),Double.valueOf(divorce.getOnlineLongitude()));
                                OverlayOptions option1 = new MarkerOptions().position(latLng).icon(bitmap);
                                baiduMap.addOverlay(option1);
                                OverlayOptions option2 = new TextOptions().bgColor(Color.WHITE).fontSize(ViewUtil.dp2px(mContext, 16)).fontColor(Color.BLACK).text(TextUtils.substring(divorce.getGoOnlineTime(),11,16)).position(latLng);
                                baiduMap.addOverlay(option2);
                            }
                        }
                    }
                });

    }

    /**
     * Handles each page of the history query: it collects points, requests further pages, and
     * draws once the final page arrives.
     */
    private com.baidu.trace.api.track.OnTrackListener mTrackListener = new com.baidu.trace.api.track.OnTrackListener() {
        @Override
        public void onHistoryTrackCallback(HistoryTrackResponse response) {
            super.onHistoryTrackCallback(response);
            int total = response.getTotal();
            // A non-zero status shows the service message and stops paging; the refresh icon then
            // keeps spinning until its repeats run out.
            if (0 != response.getStatus()) {
                ToastUtil.showToast(getApplicationContext(),response.getMessage());
            } else if (0 == total) {

                ToastUtil.showToast(getApplicationContext(),getString(R.string.no_track_data));
            } else {
                List<TrackPoint> points = response.getTrackPoints();
                if (null != points) {
                    for (TrackPoint trackPoint : points) {
                        // Zero coordinates are dropped, and the rest are converted from trace
                        // coordinates to map coordinates before being added.
                        if (!CommonUtil.isZeroPoint(trackPoint.getLocation().getLatitude(),
                                trackPoint.getLocation().getLongitude())) {
                            trackPoints.add(MapUtil.convertTrace2Map(trackPoint.getLocation()));
                        }
                    }
                }
                // Example: with a total of 12000, page 1 holds 5000 (12000 > 5000), page 2 reaches
                // 10000 (12000 > 10000), and after page 3 the check 12000 > 15000 fails, so
                // drawing happens after three requests.
                if (total > (pageIndex * 5000)) {
                    pageIndex++;
                    historyTrackRequest.setPageIndex(pageIndex);
                    queryHistoryTrack();
                }else {
                    MapStatus.Builder builder = new MapStatus.Builder();
                    // Centres on the response's end point at the same zoom used in initMap.
                    builder.target(MapUtil.convertTrace2Map(response.getEndPoint().getLocation())).zoom(19);
                    if(baiduMap != null) {
                        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    }

                    if (trackPoints.size() > 0) {
                        // The start and end location times are in seconds and are multiplied by
                        // 1000 to give milliseconds for formatting into labels.
                        showHistoryTrack(trackPoints,CommonUtil.getHM(response.getStartPoint().getLocTime()*1000L),CommonUtil.getHM(response.getEndPoint().getLocTime()*1000L));
                    }
                }
            }
        }
    };

    /**
     * 显示历史轨迹
     *
     * @param points
     */
    private void showHistoryTrack(List<LatLng> points, String startTime, String endTime) {
        // An empty end label is replaced with a space.
        if (TextUtils.isEmpty(endTime)){
            endTime=" ";
        }
        Log.w(TAG, "showHistoryTrack: 开始显示轨迹 "+points.size() );

        PolylineOptions polylineOption = new PolylineOptions();
        // A line needs at least two points; with exactly one, the start and end markers fall on
        // the same spot.
        if (points.size() > 1) {
            polylineOption.points(points).customTexture(BitmapDescriptorFactory.fromResource(R.drawable.ic_track)).dottedLine(true).width(20).zIndex(0);
            baiduMap.addOverlay(polylineOption);
        }
        // 描绘起点
        BitmapDescriptor title = BitmapDescriptorFactory.fromResource(R.drawable.ic_location_start);
        // Anchor (1,1) puts the start marker's bottom-right corner on the point, so it sits beside
        // the end marker, which uses the default anchor, when they are close.
        OverlayOptions startOverlay = new MarkerOptions().position(points.get(0)).anchor(1, 1).icon(title);
        baiduMap.addOverlay(startOverlay);

        OverlayOptions startText = new TextOptions().bgColor(Color.WHITE).fontSize(ViewUtil.dp2px(mContext, 16)).fontColor(Color.BLACK).text(startTime).position(points.get(0));
        baiduMap.addOverlay(startText);

        title = BitmapDescriptorFactory.fromResource(R.drawable.ic_location_end);

        // 描绘终点
        OverlayOptions endOverlay = new MarkerOptions().position(points.get(points.size() - 1)).icon(title);
        baiduMap.addOverlay(endOverlay);

        OverlayOptions endText = new TextOptions().bgColor(Color.WHITE).fontSize(ViewUtil.dp2px(mContext, 16)).fontColor(Color.BLACK).text(endTime).position(points.get(points.size() - 1));
        baiduMap.addOverlay(endText);
        // Only a drawn track stops the spin here; the other queries never cancel the animation.
        startAnimation(false);

    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        // Set to null after its own destroy so the view is not used again.
        mMapView = null;
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
