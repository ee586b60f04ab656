package com.zaltevo.ylcapplication.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.model.CurrentLocation;
import com.zaltevo.ylcapplication.model.UploadLocationModel;
import com.zaltevo.ylcapplication.util.SPUtil;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 定位服务：从系统 LocationManager 取位置，写入 CurrentLocation；
 * 收到 GET_LOCATION 时取到新位置后发送 LOCATION；
 * 上班(WORK_ON)后按间隔上传位置，下班(WORK_OFF)停止上传。
 */
public class LocationService extends Service implements LocationListener {
    private static final String TAG = "LocationService";
    //位置更新的最短间隔(毫秒)
    private static final long MIN_TIME = 5000;

    private LocationManager mLocationManager;
    private LocalBroadcastManager mLocalBroadcastManager;
    private LocalReceiver mLocalReceiver;
    private UploadLocationModel mUploadLocationModel;
    private Handler mHandler = new Handler();

    //已注册位置更新
    private boolean isRequesting;
    //有页面在等待新位置
    private boolean isWaiting;
    //上传间隔(秒)
    private int mInterval;

    private Runnable mUploadRunnable = new Runnable() {
        @Override
        public void run() {
            upload();
            mHandler.postDelayed(this, mInterval * 1000L);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        CurrentLocation.amap = SPUtil.getBoolean(this, "amap", false);
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        mUploadLocationModel = new UploadLocationModel(this);
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        mLocalReceiver = new LocalReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constant.ACTION_GET_LOCATION);
        filter.addAction(Constant.ACTION_WORK_ON);
        filter.addAction(Constant.ACTION_WORK_OFF);
        mLocalBroadcastManager.registerReceiver(mLocalReceiver, filter);
        requestLocation();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //设置页重启服务时，未下班则继续上传
        if (intent != null && intent.getBooleanExtra(Constant.WORK_ON, false)) {
            startUpload(SPUtil.getInt(this, "interval", 20));
        }
        return START_STICKY;
    }

    /**
     * 注册 GPS 和网络定位，并先用最后已知位置
     */
    private void requestLocation() {
        if (isRequesting || mLocationManager == null) {
            return;
        }
        try {
            Location last = null;
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (mLocationManager.getProvider(provider) == null) {
                    continue;
                }
                mLocationManager.requestLocationUpdates(provider, MIN_TIME, 0, this);
                isRequesting = true;
                Location location = mLocationManager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
            if (last != null) {
                setLocation(last);
            }
        } catch (SecurityException e) {
            Log.e(TAG, "requestLocation: 没有定位权限");
        }
    }

    private void setLocation(Location location) {
        CurrentLocation.latitude = location.getLatitude();
        CurrentLocation.longitude = location.getLongitude();
        CurrentLocation.accuracy = location.getAccuracy();
        CurrentLocation.locTime = location.getTime();
        CurrentLocation.address = getAddress(location);
    }

    private String getAddress(Location location) {
        if (Geocoder.isPresent()) {
            try {
                List<Address> list = new Geocoder(this, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    Address address = list.get(0);
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                        builder.append(address.getAddressLine(i));
                    }
                    if (builder.length() > 0) {
                        return builder.toString();
                    }
                }
            } catch (IOException e) {
                Log.e(TAG, "getAddress: " + e.getMessage());
            }
        }
        return String.format(Locale.CHINA, "%.6f,%.6f", location.getLongitude(), location.getLatitude());
    }

    @Override
    public void onLocationChanged(Location location) {
        setLocation(location);
        if (isWaiting) {
            isWaiting = false;
            mLocalBroadcastManager.sendBroadcast(new Intent(Constant.ACTION_LOCATION));
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    private void startUpload(int interval) {
        mInterval = interval <= 0 ? 20 : interval;
        mHandler.removeCallbacks(mUploadRunnable);
        mHandler.post(mUploadRunnable);
    }

    private void stopUpload() {
        mHandler.removeCallbacks(mUploadRunnable);
    }

    /**
     * 上传当前位置，并记下时间(主页据此上传意外退出的时间)
     */
    private void upload() {
        SPUtil.putLong(this, "currentTime", System.currentTimeMillis());
        if (0 == CurrentLocation.locTime) {
            return;
        }
        mUploadLocationModel.doUpload(String.valueOf(CurrentLocation.longitude), String.valueOf(CurrentLocation.latitude),
                new UploadLocationModel.OnUploadListener() {
                    @Override
                    public void onSuccess() {
                        Log.i(TAG, "onSuccess: 位置已上传");
                    }
                });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        stopUpload();
        mLocalBroadcastManager.unregisterReceiver(mLocalReceiver);
        if (isRequesting) {
            mLocationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    /**
     * 本地广播接收器
     */
    class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case Constant.ACTION_GET_LOCATION:
                    isWaiting = true;
                    requestLocation();
                    break;
                case Constant.ACTION_WORK_ON:
                    startUpload(intent.getIntExtra("interval", SPUtil.getInt(context, "interval", 20)));
                    break;
                case Constant.ACTION_WORK_OFF:
                    stopUpload();
                    break;
                default:
                    break;
            }
        }
    }
}
