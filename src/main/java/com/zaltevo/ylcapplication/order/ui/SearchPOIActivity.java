/*
 * Lets the user pick a location on a Baidu map and hands it back to the caller as a result. Typing
 * in the address box runs a keyword POI search within a city, and its hits fill a list. Picking a
 * hit pans the map to it. Moving the map reverse-geocodes the new centre and takes the nearest
 * POI. The flags isEdit, isItem and isTouch are shared by the text watcher, the list click, the
 * map-move listener and the geocode callback, so that one change made in code does not set off
 * another. Confirm returns the coordinates, address and name of the POI held in mPoiInfo.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.SearchAddressAdapter;
import com.zaltevo.ylcapplication.model.CurrentLocation;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选点地图
 */
public class SearchPOIActivity extends AppCompatActivity implements View.OnClickListener, OnGetGeoCoderResultListener, OnGetPoiSearchResultListener {
    private static final String TAG = "SearchPOIActivity";
    // IV
    private ImageView mIvBack;
    // TV
    private TextView mTvTitle;
    // edit
    private EditText mEtAddress;
    // LV
    private ListView mLvAddress;
    // Context
    private Context mContext;
    // POI搜索
    private PoiSearch mPoiSearch = null;
    // POI列表适配器
    private SearchAddressAdapter searchAddressAdapter = null;
    // POILIST
    private List<PoiInfo> searchAddresses = new ArrayList<PoiInfo>();
    // 地图
    private MapView mMapView = null;
    // 设置状态
    private MapStatus mapStatus=null;
    // baiduMap
    BaiduMap baiduMap;
    private ImageButton mIbCancelAccount;
    //返回数据
    private PoiInfo mPoiInfo;
    //反地理编码
    GeoCoder geoCoder = null;
    /**
     * Suppresses exactly one search. The text watcher skips its search while this is false and
     * then sets it back to true, so code sets it false right before its own setText.
     */
    private boolean isEdit = true;//文本变化时是否触发搜索
    /**
     * Set after a list item is picked so the next map-move finish skips the reverse geocode, which
     * would replace the picked POI with the nearest one. Cleared again on that finish, or at once
     * when the map does not move.
     */
    private boolean isItem = false;
    /**
     * True until the first map-move finish, which runs updateStatus once on the new centre and
     * then clears it; a list pick also clears it.
     */
    private boolean isTouch = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_poi);
        ((MyApplication)getApplicationContext()).add(this);
        mContext=this;
        initView();
        initData();
        initMap();
    }

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText("选择地址");
        mIbCancelAccount = (ImageButton) findViewById(R.id.ib_cancel_account);
        mLvAddress = (ListView) findViewById(R.id.lv_address);
        mIvBack.setOnClickListener(this);
        mEtAddress = (EditText) findViewById(R.id.et_address);
        mMapView = (MapView) findViewById(R.id.map_view);

        TextView tvNext = (TextView) findViewById(R.id.tv_next);
        tvNext.setText(R.string.confirm);
        tvNext.setOnClickListener(this);
        // Posted so that showRedPoint runs after layout, when the map view has measured sizes.
        // Before layout both measured sizes are 0, and the marker would land at the top-left
        // corner.
        mMapView.post(new Runnable() {
            public void run() {
                /**
                 * ⚠️注意：必须是在post方法里运行
                 */
                showRedPoint();
            }
        });
    }

    private void initData() {
        // POI
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        // Geo
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        mEtAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isEdit) {
                    if (s != null && s.length() > 0) {
                        // The city comes from the stored "city" preference, falling back to 南京
                        // when CommonUtil.isNull reports it absent. Only the first page of up to
                        // 20 hits is requested, and the answer arrives in onGetPoiResult.
                        String city = SPUtil.getString(mContext, "city");
                        if (CommonUtil.isNull(city)){
                            city = "南京";
                        }
                        mPoiSearch
                                .searchInCity(new PoiCitySearchOption().city(city).keyword(s.toString()).pageNum(0).pageCapacity(20));
                    } else {
                        // 没有地址的时候不显示LisView的地址列表
                        mLvAddress.setVisibility(View.GONE);
                    }
                }
                // Runs whether or not a search was made, so a false isEdit silences only this one
                // text change.
                isEdit = true;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchAddressAdapter = new SearchAddressAdapter(this, R.layout.item_search_address, searchAddresses);
        mLvAddress.setAdapter(searchAddressAdapter);
        // ListView Item OnCLickListener
        mLvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // isEdit false keeps the setText below from starting a new search. isItem true
                // keeps the coming map-move finish from replacing the picked POI. isTouch false
                // stops that finish from calling updateStatus again.
                isEdit = false;
                isItem = true;
                isTouch = false;
                mPoiInfo = searchAddresses.get(position);
                updateStatus(mPoiInfo.location);
                mLvAddress.setVisibility(View.GONE);
                mEtAddress.setText(mPoiInfo.name);
            }
        });
    }

    private void initMap() {
        baiduMap = mMapView.getMap();
        // 设置地图状态更新类
        MapStatus.Builder builder = new MapStatus.Builder();
        // 获取当前坐标
        if((int)CurrentLocation.longitude!=0&&(int)CurrentLocation.latitude!=0){
            builder.target(new LatLng(CurrentLocation.latitude, CurrentLocation.longitude));
        }else if (!TextUtils.isEmpty(SPUtil.getString(mContext,"longitude"))){
            // Double.valueOf throws NumberFormatException if a stored value is not numeric text.
            double longitude= Double.valueOf(SPUtil.getString(mContext,"longitude"));
            double latitude=Double.valueOf(SPUtil.getString(mContext,"latitude"));
            builder.target(new LatLng(latitude, longitude));
        }
        // 设置地图的缩放
        builder.zoom(19);
        if (baiduMap != null&&!isItem) {
            // Fills the address box with the POI nearest the starting point; isItem is still false
            // at this point during onCreate.
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(builder.build().target));
        }
        // 地图状态
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            public void onMapStatusChangeStart(MapStatus status) {
                // 改地图状态回调
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                if (isTouch){
                    updateStatus(status.target);
                    isTouch=false;
                }
                // Skipped once after a list pick so the picked POI stays in mPoiInfo; isItem is
                // then cleared so later moves geocode again.
                if (baiduMap != null&&!isItem) {
                    geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(status.target));
                }
                isItem=false;
            }

            @Override
            public void onMapStatusChange(MapStatus status) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // 退出当前Activity
                finish();
                break;
            case R.id.tv_next:
                // Confirm needs both non-blank box text and a chosen POI; a POI without an address
                // gets a toast instead of being returned.
                if (TextUtils.isEmpty(mEtAddress.getText().toString().trim()) || mPoiInfo==null){
                    ToastUtil.showToast(getApplicationContext(),"请先选择地址");
                } else {
                    if (!TextUtils.isEmpty(mPoiInfo.address)){
                        // The caller reads the result extras under the keys longitude, latitude,
                        // address and name.
                        Bundle bundle = new Bundle();
                        bundle.putDouble("longitude", mPoiInfo.location.longitude);
                        bundle.putDouble("latitude", mPoiInfo.location.latitude);
                        bundle.putString("address",mPoiInfo.address);
                        bundle.putString("name", mPoiInfo.name);
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else{
                        ToastUtil.showToast(getApplicationContext(),"没有地址！");
                    }
                }
                break;
            case R.id.ib_cancel_account:
                break;
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }
    /**
     * 在地图中心显示一个标志图片
     *
     */
    private void showRedPoint() {

        // absoluteMode pins the image to screen pixels, so it stays at the view centre while the
        // map moves under it. Each call adds another ImageView, and nothing here removes earlier
        // ones.
        ImageView imageView = new ImageView(mContext);
        // 设置地图标志图片
        imageView.setImageResource(R.drawable.ic_location);
        Point point = new Point(mMapView.getMeasuredWidth() / 2, mMapView.getMeasuredHeight() / 2);
        MapViewLayoutParams layoutParams = new MapViewLayoutParams.Builder().layoutMode(MapViewLayoutParams.ELayoutMode.absoluteMode).point(point).build();
        mMapView.addView(imageView, layoutParams);
    }


    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }
    @Override
    public void onGetPoiResult(PoiResult result) {
        // A null result or no match leaves the list as it was. Only NO_ERROR is handled, so other
        // error codes are ignored as well.
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            List<PoiInfo> allAddrs = result.getAllPoi();
            // 显示ListView
            mLvAddress.setVisibility(View.VISIBLE);
            // An empty hit list still makes the list visible, showing its previous entries.
            if (allAddrs != null && allAddrs.size() > 0 ) {
                //添加数据到POI数据集中 并且更新ListView
                searchAddresses.clear();
                searchAddresses.addAll(allAddrs);
                searchAddressAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 更新地图状态到当前指定的点
     */
    public void updateStatus(LatLng latLng) {
        if (baiduMap == null) {
            return;
        }
        if (latLng == null) {
            return;
        }
        if(baiduMap.getProjection()!=null){
            Point screenCoord= baiduMap.getProjection().toScreenLocation(latLng);
            // The map moves only when the point sits near an edge. For example, on a 1080×1920
            // screen the map stays put for x between 200 and 880 and y between 200 and 1420, while
            // a point at y 1500 triggers the animation. mapStatus is null until animateMapStatus
            // first runs, so the first call always animates.
            if(screenCoord.y<200||screenCoord.y>MyApplication.screenHeight-500||screenCoord.x<200||screenCoord.x>MyApplication.screenWidth-200||null==mapStatus){
                animateMapStatus(latLng);//没在屏幕中需要切换位置
            } else {
                isItem = false;
            }
        }
        // Called on every update, so each update adds one more centre marker.
        showRedPoint();
    }

    /**
     * 传递一个点的坐标，将改点移动到屏幕中心
     */
    public void animateMapStatus(LatLng latLng) {
        // new 地图状态
        mapStatus = new MapStatus.Builder().target(latLng).build();
        // 改变地图状态
         baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result == null
                || result.error != SearchResult.ERRORNO.NO_ERROR) {
            return;
        }
        // The first POI from the reverse geocode becomes the selection, and isEdit false keeps the
        // setText from starting a keyword search. An empty list leaves the box text and mPoiInfo
        // unchanged.
        if (result.getPoiList().size() > 0) {
            isEdit=false;
            mEtAddress.setText(result.getPoiList().get(0).name);
            mPoiInfo=result.getPoiList().get(0);
        }
    }
    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult result) {
    }
    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        // Nulling baiduMap makes the null checks in updateStatus and the map-move listener skip
        // any late callback. The search objects are released after this.
        baiduMap=null;
        // 关闭Poi
        mPoiSearch.destroy();
        geoCoder.destroy();
        super.onDestroy();
        ((MyApplication)getApplicationContext()).remove(this);
    }
}
