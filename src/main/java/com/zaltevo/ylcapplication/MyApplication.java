package com.zaltevo.ylcapplication;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.model.BaseRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Application: keeps the open activities (finishAll on TIMEOUT and logout), the screen size, and the
 * Baidu trace client shared by MainActivity, LocationActivity and TrackActivity.
 */
public class MyApplication extends Application {

    private static List<Activity> activities = new ArrayList<>();

    public static int screenWidth;
    public static int screenHeight;

    /*鹰眼服务ID*/
    private static final long SERVICE_ID = 0;

    private AtomicInteger mSequenceGenerator = new AtomicInteger();

    public LBSTraceClient mClient;
    public Trace mTrace;
    public SharedPreferences trackConf;
    public boolean isTraceStarted = false;
    public boolean isGatherStarted = false;
    public boolean isRegisterReceiver = false;

    @Override
    public void onCreate() {
        super.onCreate();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        mClient = new LBSTraceClient(getApplicationContext());
        mTrace = new Trace();
        trackConf = getSharedPreferences("track_conf", Context.MODE_PRIVATE);
    }

    /**
     * 初始化轨迹请求的标识
     */
    public void initRequest(BaseRequest request) {
        request.setTag(mSequenceGenerator.incrementAndGet());
        request.setServiceId(SERVICE_ID);
    }

    public static void add(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
