/*
 * Lets the user pick an address in two ways. Typing a keyword runs a Baidu POI city search that
 * fills a dropdown list, and moving the map reverse-geocodes its new center into the nearest POI.
 * Both paths store the chosen PoiInfo in mPoiInfo and put its name in the text field. Confirm
 * returns that POI's coordinates, address and name as the activity result. The flags isEdit,
 * isItem and isTouch keep the two paths from setting each other off, and onCreate runs initView,
 * initData and initMap in that order because the later two use the views found first.
 */
package com.zaltevo.ylcapplication.activity.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.TextureMapView;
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
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索地址
 */
public class SearchPOIActivity extends AppCompatActivity implements View.OnClickListener,
        OnGetGeoCoderResultListener, OnGetPoiSearchResultListener{
    private static final String TAG = SearchPOIActivity.class.getSimpleName();
    private EditText mEtAddress;
    private ListView mLvAddress;
    /**
     * Created in initData and destroyed in onDestroy. Its results arrive in onGetPoiResult.
     */
    private PoiSearch mPoiSearch = null;
    private SearchAddressAdapter searchAddressAdapter = null;
    /**
     * Shared with searchAddressAdapter and refilled in place, so notifyDataSetChanged is enough to
     * redraw the list.
     */
    private List<PoiInfo> searchAddresses = new ArrayList<>();
    private Context mContext;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextureMapView mMapView = null;
    /**
     * Stays null until animateMapStatus first runs; while it is null, updateStatus always
     * animates.
     */
    private MapStatus mapStatus = null;
    BaiduMap map;
    GeoCoder geoCoder = null;
    /**
     * False means the next text change comes from code (a list pick or a geocode result), so it
     * must not start a search. The text watcher turns it back to true after that change.
     */
    private boolean isEdit = true;
    /**
     * Set by a list pick so that the map move which follows does not reverse-geocode and replace
     * the picked POI. Cleared at once when the map does not move.
     */
    private boolean isItem = false;
    /**
     * True only until the first finished map move or the first list pick. Neither path sets it
     * back, so updateStatus runs from the map listener at most once.
     */
    private boolean isTouch = true;
    private ImageButton mIbCancelAccount;
    /**
     * Null until a list pick or a reverse-geocode result. Confirm refuses to finish while it is
     * null.
     */
    private PoiInfo mPoiInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_poi);
        ((MyApplication)getApplicationContext()).add(this);
        mContext = this;
        initView();
        initData();
        initMap();
    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText("选择地址");
        mIbCancelAccount = findViewById(R.id.ib_cancel_account);
        mLvAddress = findViewById(R.id.lv_address);
        mIvBack.setOnClickListener(this);
        mEtAddress = findViewById(R.id.et_address);
        mMapView = findViewById(R.id.map_view);

        TextView tvNext = findViewById(R.id.tv_next);
        tvNext.setText(R.string.confirm);
        tvNext.setOnClickListener(this);
    }

    private void initData() {
        //创建PoiSearch实例
        mPoiSearch = PoiSearch.newInstance();
        //设置poi检索监听者
        mPoiSearch.setOnGetPoiSearchResultListener(this);

        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        mEtAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When isEdit is false, the search is skipped and the flag is reset below, so the
                // following keystroke searches again. Empty text hides the list and returns before
                // that reset.
                if(isEdit) {
                    if (s != null && s.length() > 0) {
                        // Searches in a fixed city, asking for the first page with up to 20
                        // results.
                        mPoiSearch.searchInCity((new PoiCitySearchOption()).city("南京")
                                .keyword(s.toString()).pageNum(0).pageCapacity(20));
                    } else {
                        mLvAddress.setVisibility(View.GONE);
                        return;
                    }
                }
                isEdit = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchAddressAdapter = new SearchAddressAdapter(this, R.layout.item_search_address, searchAddresses);
        mLvAddress.setAdapter(searchAddressAdapter);
        mLvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // isEdit stops the setText below from starting a new search. isItem stops the map
                // move that updateStatus may start from being reverse-geocoded, which would
                // replace the picked POI.
                isEdit = false;
                isItem = true;
                isTouch = false;
                mPoiInfo = searchAddresses.get(position);
                updateStatus(mPoiInfo.location);
                mLvAddress.setVisibility(View.GONE);
                // Runs after isEdit is set to false, so the text watcher sees the flag and does
                // not search.
                mEtAddress.setText(mPoiInfo.name);
            }
        });

    }

    private void initMap() {
        map = mMapView.getMap();
        MapStatus.Builder builder = new MapStatus.Builder();
        Log.i(TAG, "initMap: " + SPUtil.getString(mContext, "longitude"));
        // Centers the map on the longitude and latitude saved in SPUtil. If no longitude is saved,
        // the map keeps its default center. When a longitude exists, latitude is parsed too
        // without a check of its own.
        if(!TextUtils.isEmpty(SPUtil.getString(mContext, "longitude"))) {
            double longitude = Double.valueOf(SPUtil.getString(mContext, "longitude"));
            double latitude = Double.valueOf(SPUtil.getString(mContext, "latitude"));
            builder.target(new LatLng(latitude, longitude));
        }
        builder.zoom(19);
        map.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        map.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Only the first finished move passes this check, because isTouch is cleared right
                // after.
                if(isTouch) {
                    updateStatus(mapStatus.target);
                    isTouch = false;
                }
                // A finished move is reverse-geocoded unless it follows a list pick. isItem is
                // then cleared, so later drags geocode normally.
                if (null != map && !isItem) {
                    geoCoder.reverseGeoCode((new ReverseGeoCodeOption()).location(mapStatus.target));
                }
                isItem = false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
               if(mPoiInfo == null){
                   ToastUtil.showToast(getApplicationContext(), "请先选择地址");
               }else{
                   // A POI with no address is rejected with a toast. Otherwise its coordinates,
                   // address and name go back to the caller with RESULT_OK.
                   if(!TextUtils.isEmpty(mPoiInfo.address)){
                       Bundle bundle = new Bundle();
                       bundle.putDouble("longitude", mPoiInfo.location.longitude);
                       bundle.putDouble("latitude", mPoiInfo.location.latitude);
                       bundle.putString("address", mPoiInfo.address);
                       bundle.putString("name", mPoiInfo.name);
                       Intent intent = new Intent();
                       intent.putExtras(bundle);
                       setResult(RESULT_OK, intent);
                       finish();
                   }
                   else
                       ToastUtil.showToast(getApplicationContext(), "没有地址！");
               }

                break;
        }
    }


    @Override
    protected void onResume() {
        // The map view is resumed before super and paused before super, so it follows the
        // activity's lifecycle.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // A null result or RESULT_NOT_FOUND is ignored, and the list stays as it was.
        if(poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND){
            return;
        }
        if(poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            List<PoiInfo> lists = poiResult.getAllPoi();
            mLvAddress.setVisibility(View.VISIBLE);
            // The list is made visible on any successful search, but its contents are replaced
            // only when the result holds POIs. An empty success therefore shows the previous
            // results again.
            if(lists != null && lists.size() > 0) {
                searchAddresses.clear();
                searchAddresses.addAll(lists);
                searchAddressAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    public void updateStatus(LatLng position) {

        // Converts the position to screen pixels and animates the map when it lies within 200px of
        // the top, left or right edge, within 500px of the bottom, or when no mapStatus exists
        // yet. For example, on a 1920px-high screen, y = 1500 is above 1420, so the map moves.
        if (null != map && null != position) {
            if (null != map.getProjection()) {
                Point p = map.getProjection().toScreenLocation(position);

                if (p.y < 200
                        || p.y > (MyApplication.screenHeight - 500)
                        || p.x < 200
                        || p.x > (MyApplication.screenWidth - 200)
                        || null == mapStatus) {

                    animateMapStatus(position);

                } else {
                    // No map move will follow in this branch, so isItem is cleared here; otherwise
                    // it would swallow the next drag's reverse geocode.
                    isItem = false;
                }

            }

            // Adds a location marker at the map view's center in absolute layout mode. This runs
            // whenever the map and position are non-null, even if no projection was available.
            ImageView localImageView = new ImageView(mContext);
            localImageView.setImageResource(R.drawable.ic_location);

            int x = mMapView.getWidth() / 2;
            int y = mMapView.getHeight() / 2;
            Point mCenterPoint = new Point(x, y);
            MapViewLayoutParams.Builder builder = new MapViewLayoutParams.Builder();
            builder.layoutMode(MapViewLayoutParams.ELayoutMode.absoluteMode);
            builder.point(mCenterPoint);
            MapViewLayoutParams params = builder.build();
            this.mMapView.addView(localImageView, params);

        }

    }

    public void animateMapStatus(LatLng position) {

        // Keeps the target in mapStatus, which also tells updateStatus that the map has been
        // animated at least once.
        mapStatus = (new MapStatus.Builder()).target(position).build();
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

        // On success with at least one POI, the first POI becomes mPoiInfo. Its name is written
        // with isEdit false, so the watcher does not search.
        if (null != reverseGeoCodeResult && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                if(reverseGeoCodeResult.getPoiList().size() > 0) {
                    isEdit = false;
                    mEtAddress.setText(reverseGeoCodeResult.getPoiList().get(0).name);
                    mPoiInfo = reverseGeoCodeResult.getPoiList().get(0);
                }
        }
    }

    @Override
    protected void onDestroy() {
        // Setting map to null makes the null checks in updateStatus and the map listener skip any
        // callbacks that arrive late. The search and geocoder objects are then released.
        mMapView.onDestroy();
        map = null;
        mPoiSearch.destroy();
        geoCoder.destroy();
        super.onDestroy();
        ((MyApplication)getApplicationContext()).remove(this);
    }
}
