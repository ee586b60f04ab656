/*
 * Runs the app's main screen: four bottom tabs, a center button that opens a popup menu, and the
 * startup work done in init. At launch it starts LocationService, restores the token and server
 * address into CurrentInformation, reports an earlier unexpected exit, checks for an update and
 * starts Baidu tracing. For roleType 0 it fetches the upload interval and today's work status,
 * then sends WORK_ON or PUNCH_IN broadcasts. Other roles start gathering at once. The trace
 * callbacks keep MyApplication's flags and trackConf preferences in step, and register or
 * unregister TrackReceiver. The update path downloads an APK, checks that its package name and
 * signatures match the installed app, then installs it.
 */
package com.zaltevo.ylcapplication.ui;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.PushMessage;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.gson.Gson;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.base.BottomTabBaseActivity;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.entity.Version;
import com.zaltevo.ylcapplication.map.ui.MapFragment;
import com.zaltevo.ylcapplication.fragment.MessageFragment;
import com.zaltevo.ylcapplication.fragment.PersonalFragment;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.other.TimeDataBaseHelper;
import com.zaltevo.ylcapplication.receiver.TrackReceiver;
import com.zaltevo.ylcapplication.service.LocationService;
import com.zaltevo.ylcapplication.util.ApkUtils;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.IntentWrapper;
import com.zaltevo.ylcapplication.util.JsonUtil;
import com.zaltevo.ylcapplication.util.MapUtil;
import com.zaltevo.ylcapplication.util.NetWorkUtils;
import com.zaltevo.ylcapplication.util.PopupMenuHomeUtil;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.widget.BottomTabView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.qyl.log.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

//
//主页面：（TabHost）底部四个tab对应的fragment：
//    IndexFragment
//    MapFragment
//    MessageFragment
//    PersonalFragment
//
public class MainActivity extends BottomTabBaseActivity {
    /**
     * Holds the activity itself so the anonymous callbacks below can pass it wherever a Context is
     * needed.
     */
    private Context mContext = this;
    /**
     * Assigned in onCreate before init runs, because init registers mLocalReceiver through it and
     * the server callbacks send WORK_ON and PUNCH_IN through it.
     */
    private LocalBroadcastManager mLocalBroadcastManager;
    /**
     * Registered in init and unregistered in onDestroy, so it only receives broadcasts while this
     * activity exists.
     */
    private LocalReceiver mLocalReceiver;
    private static final String TAG = "MainActivity";


    /**
     * Set in init to the application object; it owns the trace client, the trace entity, the
     * trackConf preferences and the receiver flags read by the callbacks.
     */
    private MyApplication myApp = null;

    /**
     * Time of the last accepted back press; onKeyDown compares each new press against it to detect
     * a second press within 2000 ms.
     */
    private long lastBackTime = 0L;
    private long currentBackTime = 0L;
    private MapUtil mapUtil = null;
    private OnTraceListener traceListener = null;
    private OnTrackListener trackListener = null;
    private OnEntityListener entityListener = null;
    private PowerManager powerManager = null;
    /**
     * Keeps onResume from opening the battery-optimization screen more than once for this activity
     * instance, even when the user returns without granting it.
     */
    private boolean batteryOptimizationRequested = false;
    /**
     * Created lazily in registerReceiver and handed to TrackReceiver; it is reused across
     * registrations.
     */
    private PowerManager.WakeLock wakeLock = null;
    private TrackReceiver trackReceiver = null;
    private static final String KEY_P_SECOND = "770";

    //安装更新
    private static final int INSTALL_PACKAGES_REQUESTCODE = 825;
    /**
     * Request code for the unknown-sources settings screen; onActivityResult uses it to call
     * installApk again.
     */
    private static final int GET_UNKNOWN_APP_SOURCES = 279;
    private File mFile=null;

    //上传间隔
    private int mInterval;

    /**
     * Colours the status bar on Lollipop and later and starts LocationService. On first launch it
     * runs the whitelist guide once, then calls init after the local broadcast manager exists.
     */
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        //设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        //启动定位服务
        startService(new Intent(mContext,LocationService.class));
        //首次启动时引导加入白名单
        if (!SPUtil.isContainKey(mContext,"isFirst")){
            // The guide runs only while the "isFirst" key is absent; only the key's presence is
            // checked, so the false value stored next is enough to skip it on later launches.
            IntentWrapper.setContext(mContext);
            IntentWrapper.whiteListMatters(this, "核心功能");
            SPUtil.putBoolean(mContext,"isFirst",false);
        }

        //获取本地广播管理器
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        //初始化
        init();
    }


    /**
     * Does the startup work in order: session values, local receiver, exit report, update check,
     * trace start, network warning, database setup, then role-specific requests and the
     * current-user request. The HTTP replies arrive later and in no fixed order.
     */
    private void init() {
        //token
        CurrentInformation.appToken = SPUtil.getString(mContext, "token");

        // The stored or default address is used only when no address is set in CurrentInformation
        // yet; an address already set in this process is kept.
        if (CurrentInformation.ip == null){
            CurrentInformation.ip = SPUtil.getString(mContext,"ip","http://203.0.113.10:8080");
        }
        //注册
        mLocalReceiver = new LocalReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zaltevo.ylcapplication.COUNT");
        mLocalBroadcastManager.registerReceiver(mLocalReceiver, filter);

        //上传意外退出的时间
        long lastTime = SPUtil.getLong(mContext,"currentTime");
        // A saved "currentTime" means the last run ended without clearing it. uploadCloseTime
        // removes the key once the server accepts the report.
        Log.e(TAG, "init: "+lastTime );
        // Skips the report when the stored value is -1, and also when less than 300000 ms (five
        // minutes) has passed. Example: saved at 1,000,000 and now 1,400,000 gives a gap of
        // 400,000, so the time is uploaded.
        if (-1 != lastTime) {
            if (System.currentTimeMillis() - lastTime > 300000) {
                uploadCloseTime(CommonUtil.formatTime(lastTime));
            }
        }

        //检查版本更新
        checkUpdate();

        //地图初始化
        initListener();
        mapUtil = MapUtil.getInstance();
        myApp = (MyApplication) getApplicationContext();
        // Sets the trace client's two intervals to 5 and 30 before startTrace is called below.
        myApp.mClient.setInterval(5,30);


        //start trace
        powerManager = (PowerManager)myApp.getSystemService(Context.POWER_SERVICE);
        // The entity name must be set to the stored mobile number before startTrace, so the track
        // is recorded under that number.
        myApp.mTrace.setEntityName(SPUtil.getString(getApplicationContext(), "mobile"));
        // The outcome arrives in traceListener.onStartTraceCallback, which sets the started flag
        // and registers TrackReceiver.
        myApp.mClient.startTrace(myApp.mTrace, traceListener);
        //检查网络
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            new AlertDialog.Builder(mContext).setMessage("请连接网络后使用！").setCancelable(false).setPositiveButton("确定", null).show();
        }
        // Opens Time.db for writing once and closes it right away, so the database is set up at
        // startup rather than on first use.
        TimeDataBaseHelper helper = new TimeDataBaseHelper(mContext, "Time.db", null, 1);
        helper.getWritableDatabase();
        helper.close();

        // Role 0 gets the server interval and work status; any other role skips these requests and
        // starts gathering directly.
        if (SPUtil.getInt(mContext,"roleType",0) == 0) {
            //上传间隔
            mInterval = SPUtil.getInt(mContext, "interval");
            // A missing or non-positive stored interval falls back to 10, so the WORK_ON broadcast
            // never carries 0 or a negative value.
            if (mInterval <=0) {
                mInterval = 10;
            }
            // Saves the server's interval as received, but clamps only the in-memory copy to at
            // least 10. A reply of 0 is stored as 0 while mInterval becomes 10.
            OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/employeeTrack/interval")
                    .execute(new StringCallback(mContext) {
                        @Override
                        protected void onDataReceived(String s) {
                            int intervalNum = Integer.valueOf(JsonUtil.parseJsonKey(s, "interval"));
                            SPUtil.putInt(mContext, "interval",intervalNum);
                            mInterval = intervalNum;
                            if (mInterval <=0) {
                                mInterval = 10;
                            }
                            Log.e(TAG, "onOk: interval" + intervalNum);
                        }
                    });



            // Sent at the same time as the interval request, so the WORK_ON broadcast carries
            // whatever mInterval holds when this reply arrives: the server value if that reply
            // came first, otherwise the stored or default value.
            OkGo.<String>get(CurrentInformation.ip+"/zaltevo-company-app-rest/api/workday/employeeStatus")
                    .execute(new StringCallback(mContext) {
                        @Override
                        protected void onDataReceived(String s) {
                            String status = JsonUtil.parseJsonKey(s,"jobStatus");
                            // An empty status or the literal text "null" leaves the workOff flag
                            // and the timers as they are.
                            if (TextUtils.isEmpty(status) || TextUtils.equals("null",status)) {
                                return;
                            }
                            //上班
                            if (1 == Integer.valueOf(status)) {
                                // Status 1 means on duty. Clearing workOff turns off the
                                // double-back exit in onKeyDown, and WORK_ON carries the interval
                                // for whoever starts the timed uploads.
                                SPUtil.putBoolean(mContext, "workOff", false);
                                //开启定时
                                Intent intent = new Intent("com.zaltevo.ylcapplication.WORK_ON");
                                intent.putExtra("interval",mInterval);
                                mLocalBroadcastManager.sendBroadcast(intent);
                            } else {
                                // Any other status marks the user off duty, which enables the
                                // double-back exit. The punch-in check below runs only on Wi-Fi.
                                SPUtil.putBoolean(mContext, "workOff", true);
                                if (SPUtil.getInt(mContext, "roleType", 0) == 0 && NetWorkUtils.isWifiConnected(mContext)) {
                                    // Asks for today's workday detail with the date as yyyy.MM.dd,
                                    // for example 2024.03.05. When overTimeType is 1 and the reply
                                    // has no workDayList, a PUNCH_IN broadcast asks for a
                                    // punch-in.
                                    OkGo.<String>get(CurrentInformation.ip+"/zaltevo-company-app-rest/api/workday/detail")
                                            .tag(this)
                                            .params("attendanceTime", DateFormat.format("yyyy.MM.dd", Calendar.getInstance()).toString())
                                            .execute(new StringCallback(mContext) {
                                                @Override
                                                protected void onDataReceived(String s) throws JSONException {
                                                    if (TextUtils.equals("null",s)) {
                                                        return;
                                                    }
                                                    int overTimeType = new JSONObject(s).optInt("overTimeType");
                                                    if (1 == overTimeType) {
                                                        if (!new JSONObject(s).has("workDayList")) {
                                                            //发送广播通知打卡
                                                            Intent intent = new Intent("com.zaltevo.ylcapplication.PUNCH_IN");
                                                            mLocalBroadcastManager.sendBroadcast(intent);
                                                        }
                                                    }
                                                }
                                            });
                                }
                            }
                        }
                    });
        }else{
            // Non-zero roles start gathering straight away; onStartGatherCallback records the
            // result.
            myApp.mClient.startGather(traceListener);

        }

        //获取当前用户用户数据
        OkGo.<String>get(CurrentInformation.ip+"/zaltevo-company-employeeAdmin-view/api/sys/user/currentuser")
                .params("app_token",CurrentInformation.appToken).execute(new com.lzy.okgo.callback.StringCallback() {
            // Uses the library's own StringCallback, not the app's wrapper, and reads the raw
            // body. ownerId comes from the top-level "id" and organId from the "id" inside
            // "currentOrgan".
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body();
                CurrentInformation.ownerId = JsonUtil.parseJsonKey(s,"id");
                CurrentInformation.organId = JsonUtil.parseJsonKey(JsonUtil.parseJsonKey(s,"currentOrgan"),"id");
            }
        });
    }


    /**
     * Reports the exit with dropType 2 and the formatted time. The saved "currentTime" key is
     * removed only on a successful reply, so a failed upload is tried again on the next launch
     * that meets the five-minute rule.
     */
    private void uploadCloseTime(String time) {
        OkGo.<String>post(CurrentInformation.ip+"/zaltevo-company-app-rest/api/malicious/insert")
                .params("dropType",2)
                .params("dropTime",time)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String s) {
                        SPUtil.removeKey(mContext, "currentTime");
                    }

                });
    }


    /**
     * Builds the four tabs in the same order as getFragments: home, map, messages, personal.
     */
    @Override
    protected List<BottomTabView.TabItemView> getTabItems () {
        List<BottomTabView.TabItemView> tabList = new ArrayList<> ();
        tabList.add(new BottomTabView.TabItemView(mContext, "首页", R.color.bottom_gray, R.color.bottom_gray, R.drawable.ic_index_n, R.drawable.ic_index_s, false));
        tabList.add (new BottomTabView.TabItemView (mContext, "地图", R.color.bottom_gray, R.color.bottom_gray, R.drawable.ic_map_n, R.drawable.ic_map_s,false));
        tabList.add (new BottomTabView.TabItemView (mContext, "消息", R.color.bottom_gray, R.color.bottom_gray, R.drawable.ic_news_n, R.drawable.ic_news_s, true));
        tabList.add (new BottomTabView.TabItemView (mContext, "我的", R.color.bottom_gray, R.color.bottom_gray, R.drawable.ic_my_n, R.drawable.ic_my_s,false));
        return tabList;
    }

    /**
     * Builds the center button at 76 dp square; at density 2.0 that is dip2px(76) = (int)(152 +
     * 0.5) = 152 px.
     */
    @Override
    protected View getCenterView () {
        //底部tab的中间按钮
        View centerView = View.inflate(mContext,R.layout.center_view,null);

        int padding = dip2px(mContext,76);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(padding,padding);
        Log.i(TAG, "getCenterView: "+padding);
        // These margins are raw pixels, not dp, so the gap around the button changes in size
        // between screen densities.
        params.leftMargin=10;
        params.rightMargin=10;
        params.bottomMargin=0;
        centerView.setLayoutParams(params);

        centerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is anchored to the clicked view so it appears over the center button.
                PopupMenuHomeUtil.getInstance().show(mContext, view);
            }
        });

        return centerView;
    }

    @Override
    protected List<Fragment> getFragments () {
        List<Fragment> fragmentList = new ArrayList<> ();
        fragmentList.add (new IndexFragment ());
        fragmentList.add (new MapFragment ());
        fragmentList.add (new MessageFragment ());
        fragmentList.add (new PersonalFragment ());
        return fragmentList;
    }

    /**
     * On Android M and later, checks battery optimization. Then it refreshes the unread count
     * every time the screen comes back, so the badge catches up after time away.
     */
    @Override
    protected void onResume () {
        super.onResume ();

        if (!isOPen(mContext)) {
        }

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String packageName = myApp.getPackageName();
            boolean isIgnoring =  powerManager.isIgnoringBatteryOptimizations(packageName);
            // Opens the system screen at most once per activity instance, and only while the app
            // is still under battery optimization.
            if (!isIgnoring && !batteryOptimizationRequested) {
                batteryOptimizationRequested = true;
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + packageName));
                // Any exception from launching the settings screen is printed and ignored, so
                // onResume carries on to the unread-count request.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        //获取未读消息数
        requestMessageCount();
    }

    /**
     * Builds traceListener, which init passes to startTrace and startGather. Its callbacks write
     * both the MyApplication flags and the trackConf preferences so the two stay in step.
     */
    private void initListener() {

        /**
         * 轨迹服务监听器(用于接收服务类型回调)
         */
        traceListener = new OnTraceListener () {

            @Override
            public void onBindServiceCallback(int i, String s) {
                LogUtil.w(TAG, "onBindServiceCallback: errorNo: " + i + "\tmessage: " + s);
            }

            /**
             * 开启轨迹服务回调接口
             */
            @Override
            public void onStartTraceCallback(final int errorNo, String message) {
                // Error number 0, or any number from 10003 up, is treated as a started trace: it
                // sets the flag, saves it, and registers TrackReceiver. Every other result is only
                // logged.
                if (errorNo == 0 || 10003 <= errorNo) {
                    myApp.isTraceStarted = true;
                    final SharedPreferences.Editor editor = myApp.trackConf.edit();
                    editor.putBoolean("is_trace_started", true);
                    editor.apply();
                    registerReceiver();
                }LogUtil.w(TAG, "onStartTraceCallback: errorNo: " + errorNo + "\tmessage: " + message);
            }

            /**
             * 停止轨迹服务回调接口
             */
            @Override
            public void onStopTraceCallback(final int errorNo, String message) {
                // On 0 or 11004 the trace and gather flags are cleared together, because stopping
                // the trace also ends gathering; TrackReceiver is unregistered as well.
                if (errorNo == 0 || 11004 == errorNo) {
                    myApp.isTraceStarted = false;
                    myApp.isGatherStarted = false;
                    final SharedPreferences.Editor editor = myApp.trackConf.edit();
                    editor.remove("is_trace_started");
                    editor.remove("is_gather_started");
                    editor.apply();
                    unregisterPowerReceiver();
                }
                LogUtil.w(TAG, "onStopTraceCallback: errorNo: " + errorNo + "\tmessage: " + message);
            }

            /**
             * 开启采集回调接口
             */
            @Override
            public void onStartGatherCallback(final int errorNo, String message) {
                // 0 or 12003 counts as gathering started; the flag is kept in memory and in
                // trackConf.
                if (errorNo == 0 || 12003 == errorNo) {
                    myApp.isGatherStarted = true;
                    final SharedPreferences.Editor editor = myApp.trackConf.edit();
                    editor.putBoolean("is_gather_started", true);
                    editor.apply();
                }
            }

            /**
             * 停止采集回调接口
             */
            @Override
            public void onStopGatherCallback(final int errorNo, String message) {
                // 0 or 13003 counts as gathering stopped; removing the preference key matches the
                // removal done in onStopTraceCallback.
                if (errorNo == 0 || 13003 == errorNo) {
                    myApp.isGatherStarted = false;
                    final SharedPreferences.Editor editor = myApp.trackConf.edit();
                    editor.remove("is_gather_started");
                    editor.apply();
                }
            }

            @Override
            public void onPushCallback(byte b, PushMessage pushMessage) {

            }
        };
    }

    /**
     * 获取消息
     */
    public void requestMessageCount () {
        // Fetches the unread count and writes it to both the tab badge and the launcher icon
        // badge. Both are skipped when the tab view does not exist yet.
        OkGo.<String>post(CurrentInformation.ip+"/zaltevo-company-app-rest/api/JpushMessage/countUnread")
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String s) {
                        String msgCount = JsonUtil.parseJsonKey(s, "unReadNum");
                        if (mBottomTabView != null) {
                            // The tab badge takes the text as received, while the launcher badge
                            // parses it as an integer.
                            mBottomTabView.setMessageCount(msgCount);
                            //消息数量提示
                            ShortcutBadger.applyCount(mContext,Integer.parseInt(msgCount));
                        }
                    }
                });
    }

    /**
     * 判断GPS是否开启
     *
     * @param context
     * @return true 表示开启
     */

    public static boolean isOPen (final Context context) {
        // Checks only the GPS provider; network-based location being on does not count as open.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 通过GPS卫星定位
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (gps) {
            return true;
        }
        return false;
    }




    /**
     * Asks for type 1 version data and compares the server's version number with the installed
     * versionCode. Example: installed 12 and server 13 opens the update dialog; 13 against 13 does
     * nothing.
     */
    private void checkUpdate() {
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/version/all")
                .params("type",1)
            .execute(new StringCallback(mContext) {
                @Override
                protected void onDataReceived(String s) {
                    Version version = new Gson().fromJson(s,Version.class);
                    if (version != null) {
                        try {
                            int versionCode = getPackageManager().getPackageInfo(getPackageName(),0).versionCode;
                            if (versionCode < version.getVersionNum()) {
                                updateVersion(version);
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
    }

    //更新，包括强制更新
    private void updateVersion(final Version version) {
        // Builds the update prompt with the server's remarks as its message.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("检测到新版本！")
                .setMessage(version.getRemarks());
        // A forcedUpdating value of 2 adds a cancel button. Any other value makes the dialog
        // non-cancelable with no cancel button, so the user can only choose update.
        if (2 == version.getForcedUpdating()) {
            builder.setNegativeButton("取消", null);
        } else {
            builder.setCancelable(false);
        }
        builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // The update button opens a second dialog with a progress bar, and the download
                // streams into install.apk in the external cache directory.
                LinearLayout progressDialog = (LinearLayout) MainActivity.this.getLayoutInflater().inflate(R.layout.dialog_progress,null);
                final NumberProgressBar bar = (NumberProgressBar) progressDialog.findViewById(R.id.progressbar_downloading);
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
                dialogBuilder.setTitle("下载中");
                dialogBuilder.setView(progressDialog);
                final AlertDialog dialog = dialogBuilder.create();
                dialog.show();
                OkGo.<File>get(version.getVersionUrl())
                        .execute(new FileCallback(getExternalCacheDir().getAbsolutePath(),"install.apk") {
                            @Override
                            public void onSuccess(Response<File> response) {
                                File file = response.body();
                                dialog.dismiss();
                                // The file is installed only when matchesInstalledPackage accepts
                                // it; otherwise it is deleted and a failure toast is shown.
                                if (!matchesInstalledPackage(file)) {
                                    file.delete();
                                    ToastUtil.showToast(getApplicationContext(), "安装包校验失败");
                                    return;
                                }
                                ToastUtil.showToast(getApplicationContext(), "下载完成");
                                ApkUtils.install(mContext,file);
                            }
                            @Override
                            public void downloadProgress(Progress progress) {
                               // The fraction is turned into a percentage with one decimal step
                               // and then integer-divided. Example: 0.4567 becomes round(456.7) =
                               // 457, and 457 / 10 = 45.
                               bar.setProgress(Math.round(progress.fraction*1000)/10);
                            }
                        });
            }
        }).show();
    }

    /**
     * Accepts a downloaded archive only when it can be read, declares this app's package name, and
     * has a non-empty signature array equal in order to the installed package's signatures.
     */
    private boolean matchesInstalledPackage(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares element by element in order, so a different signer or a
            // different number of signatures fails the check.
            return archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * On Android O and later, checks whether this app may install packages. If not, it requests
     * REQUEST_INSTALL_PACKAGES and continues in onRequestPermissionsResult. Earlier versions
     * install directly.
     */
    private void installApk() {
        // 先判断手机是否有安装未知来源应用的权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (haveInstallPermission) {
                ApkUtils.install(mContext,mFile);
            } else {
                // 没有权限，引导用户开启安装未知来源应用的权限
                ActivityCompat.requestPermissions((Activity) mContext,
                        new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES},
                        INSTALL_PACKAGES_REQUESTCODE);
            }
        } else {
            ApkUtils.install(mContext,mFile);
        }
    }

    /**
     * Back sends the task to the background instead of finishing the activity, so tracking keeps
     * running.
     */
    @Override
    public void onBackPressed( ) {
        moveTaskToBack(true);
    }

    /**
     * While workOff is set, back needs two presses within 2000 ms to quit. Example: a press at
     * 10,000 shows the toast; a press at 11,500 is 1,500 ms later, so the service stops and
     * finishAll runs. Otherwise the key goes to default handling, which ends in onBackPressed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(SPUtil.getBoolean(mContext, "workOff",false)) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                currentBackTime = System.currentTimeMillis();
                if (currentBackTime - lastBackTime > 2000) {
                    Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
                    lastBackTime = currentBackTime;
                } else {
                    // Stops LocationService before finishAll, so location work ends along with the
                    // app's activities.
                    stopService(new Intent(mContext, LocationService.class));
                    ((MyApplication)mContext.getApplicationContext()).finishAll();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Converts dp to pixels, adding 0.5 to round to nearest instead of truncating.
     */
    public static int dip2px(Context context, float dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }
    /**
     * Converts pixels to dp with the same rounding. Example: 100 px at density 3 gives (int)(33.33
     * + 0.5) = 33.
     */
    public static int px2dip(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    /**
     * Converts a size in the given TypedValue unit to pixels; with a null context it uses the
     * system display metrics.
     */
    public float getRawSize(Context context, int unit, float size) {
        Resources r;
        if (context == null)
            r = Resources.getSystem();
        else
            r = context.getResources();
        return TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
    }


    /**
     * Registers TrackReceiver for screen and GPS status broadcasts on the application context, so
     * it outlives this activity. The isRegisterReceiver flag on MyApplication limits this to one
     * registration per process.
     */
    private void registerReceiver() {

        if (myApp.isRegisterReceiver) {
            return;
        }

        // The wake lock and receiver are created once and reused when registration happens again
        // after a stop.
        if (wakeLock == null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "track upload");
        }

        if (trackReceiver == null) {
            trackReceiver = new TrackReceiver(wakeLock);
        }

        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction("com.baidu.trace.action.GPS_STATUS");
        filter.addAction("com.zaltevo.ylcapplication.COUNT");

        myApp.registerReceiver(trackReceiver, filter);
        // Set only after registration succeeds; unregisterPowerReceiver checks it before
        // unregistering.
        myApp.isRegisterReceiver = true;
    }

    /**
     * Does nothing unless registerReceiver has run, and clears the shared flag so a later trace
     * start can register again.
     */
    private void unregisterPowerReceiver() {

        if (!myApp.isRegisterReceiver) {
            return;
        }

        if (null != trackReceiver) {
            myApp.unregisterReceiver(trackReceiver);
        }
        myApp.isRegisterReceiver = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If install permission is refused, it opens the unknown-sources settings screen. Its
        // result comes back in onActivityResult, which calls installApk again.
        switch (requestCode) {
            case INSTALL_PACKAGES_REQUESTCODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    installApk();
                } else {
                    // 请求安装未知应用来源的权限
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                    startActivityForResult(intent, GET_UNKNOWN_APP_SOURCES);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case GET_UNKNOWN_APP_SOURCES:
                // installApk checks canRequestPackageInstalls again. If the user still has not
                // allowed it, the permission request starts over.
                installApk();
                break;
            default:
                break;
        }
    }

    /**
     * 本地广播接收器
     */
    class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Handles only the COUNT action, whose extra uses the action string as its key, and
            // shows that text on the tab badge.
            switch (intent.getAction()) {
                case "com.zaltevo.ylcapplication.COUNT":
                    if (mBottomTabView != null) {
                        mBottomTabView.setMessageCount(intent.getStringExtra("com.zaltevo.ylcapplication.COUNT"));
                    }

                    break;


                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Balances the registration made in init; TrackReceiver is not touched here because it is
        // registered on the application.
        mLocalBroadcastManager.unregisterReceiver(mLocalReceiver);
        super.onDestroy();
    }
}
