package com.zaltevo.ylcapplication.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

/**
 * 轨迹服务广播：锁屏时持有唤醒锁保持采集，亮屏/解锁时释放；记录GPS状态；
 * 消息数广播转给主页面
 */
public class TrackReceiver extends BroadcastReceiver {
    private static final String TAG = "TrackReceiver";

    private PowerManager.WakeLock wakeLock = null;

    public TrackReceiver(PowerManager.WakeLock wakeLock) {
        this.wakeLock = wakeLock;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            if (null != wakeLock && !wakeLock.isHeld()) {
                wakeLock.acquire();
            }
        } else if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_USER_PRESENT.equals(action)) {
            if (null != wakeLock && wakeLock.isHeld()) {
                wakeLock.release();
            }
        } else if ("com.baidu.trace.action.GPS_STATUS".equals(action)) {
            Log.i(TAG, "GPS status, statusCode:" + intent.getIntExtra("statusCode", 0)
                    + ", statusMessage:" + intent.getStringExtra("statusMessage"));
        } else if ("com.zaltevo.ylcapplication.COUNT".equals(action)) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(intent));
        }
    }
}
