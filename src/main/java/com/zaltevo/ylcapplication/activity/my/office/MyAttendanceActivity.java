/*
 * Shows today's attendance record for the signed-in user and lets them punch in and out. onResume
 * calls requestData, which fetches today's workday detail and uses it to set the two punch
 * buttons, the times, addresses and status labels, and the review buttons. Its onAfter then either
 * shows the current address or broadcasts GET_LOCATION. A punch runs through switchWork. It is
 * reached directly when a location is already available, or later from LocalReceiver when a
 * LOCATION broadcast arrives; the flags isLocation, isClickWork and isWork carry the pending
 * action across that gap. Punching out first checks for today's daily report and may detour
 * through CreateDailyActivity and onActivityResult.
 */
package com.zaltevo.ylcapplication.activity.my.office;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.model.CurrentLocation;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.zaltevo.ylcapplication.widget.RoundImageView;
import com.lzy.okgo.OkGo;

import java.util.Calendar;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考勤
 */
public class MyAttendanceActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "MyAttendanceActivity";

    private Context mContext;
    /**
     * One in-process broadcast channel serves several purposes: it asks for a location with
     * GET_LOCATION, announces punches with WORK_ON and WORK_OFF, and registers and unregisters
     * mLocalReceiver.
     */
    private LocalBroadcastManager mLocalBroadcastManager;
    /**
     * Registered in initData and unregistered in onDestroy, so it receives broadcasts only while
     * this activity exists.
     */
    private LocalReceiver mLocalReceiver;
    private TextView mTvWorkOffLocation;
    /**
     * True while a GET_LOCATION request from this screen is outstanding; LocalReceiver acts on a
     * LOCATION broadcast only in that state and clears it afterwards.
     */
    private boolean isLocation = false;
    /**
     * Read only in switchWork, to send the connected network's SSID with the punch.
     */
    private WifiManager mWifiManager;
    /**
     * The pending punch direction, true for punching in and false for punching out; LocalReceiver
     * passes it to switchWork when the location arrives later.
     */
    private boolean isWork;
    /**
     * Loaded from preferences in initData and forwarded as an extra on the WORK_ON broadcast after
     * a successful punch-in.
     */
    private int mInterval;
    /**
     * When the LOCATION broadcast arrives, this tells LocalReceiver whether a punch is waiting or
     * only an address display.
     */
    private boolean isClickWork = false;
    private ProgressDialog mProgressDialog;
    private Button mBtnWorkOn;
    private Button mBtnWorkOff;
    private TextView mTvWorkOnTime;
    private TextView mTvWorkOffTime;
    private TextView mTvWorkOnStatus;
    private TextView mTvWorkOffStatus;
    /**
     * Gates the refresh in onResume; it is set to false once a punch-out starts, and nothing in
     * this class sets it back to true.
     */
    private boolean isRefresh = true;
    /**
     * Request code for CreateDailyActivity, matched in onActivityResult.
     */
    private static final int DAILY = 0x241;
    private TextView mTvWorkOnLocation;
    private Button mBtnReconsiderOff;
    private Button mBtnReconsiderOn;
    /**
     * Set when today's record of that type has no punch time; the matching review button then
     * shows a toast instead of opening the review screen.
     */
    private boolean onAbsent = false;
    private boolean offAbsent = false;
    /**
     * Extras for CreateAttendanceReviewActivity, filled from the most recent successful fetch and
     * kept until a later fetch overwrites them.
     */
    private String mWorkOnTime;
    private String mWorkOffTime;
    /**
     * Hold 1 and 2 once a record of that type has been fetched, and 0 before that.
     */
    private int mWorkOnType;
    private int mWorkOffType;
    private int mWorkOnStatus;
    private int mWorkOffStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_attendance);
        // 添加当前Activity到栈管理集合中
        ((MyApplication) getApplicationContext()).add(this);

        mContext = this;
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The receiver must exist before initData registers it, and initView must run before any
        // network callback touches the views.
        mLocalReceiver = new LocalReceiver();
        initView();
        initData();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        ImageView ivBack = findViewById(R.id.iv_back);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(R.string.my_attendance);
        mTvWorkOffLocation = findViewById(R.id.tv_work_off_location);
        RoundImageView imageView = findViewById(R.id.roundImageView);
        // 加载头像
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.drawable.img_avatar);
        // The avatar URL comes from the headImg preference; if loading fails, Glide shows
        // img_avatar, and centerCrop fills the round view.
        Glide.with(mContext).load(SPUtil.getString(mContext, "headImg")).apply(options).into(imageView);

        TextView tvName = findViewById(R.id.tv_name);
        // Name and company are read from preferences saved elsewhere and are not refreshed by the
        // attendance request.
        tvName.setText(SPUtil.getString(mContext, "name"));
        TextView tvCompany = findViewById(R.id.tv_company);
        tvCompany.setText(SPUtil.getString(mContext, "companyName"));

        TextView tvDate = findViewById(R.id.tv_date);
        // Today's date in yyyy.MM.dd format, then a tab, then the weekday name from getWeek;
        // requestData sends the same date format as attendanceTime.
        String date = DateFormat.format("yyyy.MM.dd", Calendar.getInstance()) + "\t" + getWeek();
        tvDate.setText(date);

        mBtnWorkOn = findViewById(R.id.btn_work_on);
        mBtnWorkOff = findViewById(R.id.btn_work_off);
        mTvWorkOnTime = findViewById(R.id.tv_work_on_time);
        mTvWorkOffTime = findViewById(R.id.tv_work_off_time);
        mTvWorkOnStatus = findViewById(R.id.tv_work_on_status);
        mTvWorkOffStatus = findViewById(R.id.tv_work_off_status);
        mTvWorkOnLocation = findViewById(R.id.tv_work_on_location);

        ivBack.setOnClickListener(this);
        mBtnWorkOn.setOnClickListener(this);
        mBtnWorkOff.setOnClickListener(this);
        mTvWorkOffTime.setOnClickListener(this);

        LinearLayout llCalendar = findViewById(R.id.ll_calendar);
        // The whole calendar row is clickable and opens AttendanceHistoryActivity.
        llCalendar.setOnClickListener(this);

        // 申请复核
        mBtnReconsiderOn = findViewById(R.id.btn_reconsider_on);
        mBtnReconsiderOn.setOnClickListener(this);
        mBtnReconsiderOff = findViewById(R.id.btn_reconsider_off);
        mBtnReconsiderOff.setOnClickListener(this);
    }

    @NonNull
    private String getWeek() {
        String week = "";
        switch (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
            case 1:
                week = "星期日";
                break;
            case 2:
                week = "星期一";
                break;
            case 3:
                week = "星期二";
                break;
            case 4:
                week = "星期三";
                break;
            case 5:
                week = "星期四";
                break;
            case 6:
                week = "星期五";
                break;
            case 7:
                week = "星期六";
                break;
        }
        return week;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // 考勤 间隔
        mInterval = SPUtil.getInt(mContext, "interval", 20);
        // Falls back to 20 when no interval was saved.
        Log.e(TAG, "initData: 考勤 间隔" + mInterval);
        // Only the two actions that LocalReceiver handles are registered here.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zaltevo.ylcapplication.LOCATION");
        intentFilter.addAction("com.zaltevo.ylcapplication.PUNCH_IN_COMPLETE");
        mLocalBroadcastManager.registerReceiver(mLocalReceiver, intentFilter);

        // A single dialog is reused by every refresh and punch. Touching outside the dialog hides
        // it, but the request behind it keeps running.
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setCanceledOnTouchOutside(true);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage("请稍等...");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 刷新界面数据
        if (isRefresh) {
            // Runs on first display too, since onResume follows onCreate, and again after
            // returning from the history, review or daily screens while isRefresh is true.
            requestData();
        }
    }

    /**
     * 刷新界面数据
     */
    private void requestData() {
        // Cleared before each fetch so that a missing punch from an earlier response does not keep
        // blocking the review buttons.
        offAbsent = false;
        onAbsent = false;
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        // The request is tagged with the activity so that onDestroy cancels it, and it asks only
        // for today's date.
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workday/detail")
                .tag(this)
                .params("attendanceTime", DateFormat.format("yyyy.MM.dd", Calendar.getInstance()).toString())
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onSuccess(String response) throws JSONException {
                        // A body of the literal text null means there is no record for today.
                        // Nothing in this handler then changes the buttons, and onAfter works with
                        // whatever enabled state the layout or an earlier fetch left.
                        if (!TextUtils.equals("null", response)) {
                            boolean isOverTime;
                            // An overTimeType of 1 enables the next punch: punch-in when the list
                            // is absent, or punch-out after a punch-in record.
                            if (1 == new JSONObject(response).optInt("overTimeType")) {
                                isOverTime = true;
                            } else {
                                isOverTime = false;
                            }
                            if (new JSONObject(response).has("workDayList")) {
                                JSONArray array = new JSONObject(response).optJSONArray("workDayList");
                                // Both labels are hidden first, so a label becomes visible only
                                // for a type present in this response.
                                mTvWorkOnStatus.setVisibility(View.INVISIBLE);
                                mTvWorkOffStatus.setVisibility(View.INVISIBLE);
                                // Each entry of type 1 updates the punch-in views, and each entry
                                // of type 2 updates the punch-out views. Other types are skipped,
                                // and a later entry of the same type overwrites an earlier one.
                                for (int i = 0; i < array.length(); i++) {
                                    // punchTime fills the punch_time template with createDate.
                                    // time joins the first five characters of attendanceTime
                                    // directly to createDate with no separator, so an
                                    // attendanceTime starting 09:00 gives 09:00 followed by the
                                    // createDate text; the review screen receives this value.
                                    JSONObject jsonObject = array.getJSONObject(i);
                                    // 打卡时间
                                    String punchTime = String.format(getString(R.string.punch_time),
                                            jsonObject.optString("createDate"));
                                    // 应打卡时间
                                    String time = jsonObject.optString("attendanceTime").substring(0, 5)
                                            .concat(jsonObject.optString("createDate"));
                                    // 判断是否缺卡
                                    if (TextUtils.equals("null", jsonObject.optString("createDate"))) {
                                        // A createDate that arrives as the string null marks a
                                        // missing punch. In that case the absent flag for its type
                                        // is set, the time label is blanked, and the full
                                        // attendanceTime is used for the review screen instead of
                                        // the joined value.
                                        if (1 == jsonObject.optInt("type")) {
                                            onAbsent = true;
                                        }
                                        if (2 == jsonObject.optInt("type")) {
                                            offAbsent = true;
                                        }
                                        punchTime = "";
                                        time = jsonObject.optString("attendanceTime");
                                    }

                                    // 打卡地址
                                    String address = jsonObject.optString("address");
                                    // A JSON null address is shown as an empty label.
                                    address = TextUtils.equals("null", address) ? "" : address;

                                    // The status sets the label and decides whether the review
                                    // button appears.
                                    int status = jsonObject.optInt("workDayStatus");
                                    if (1 == jsonObject.optInt("type")) {
                                        mWorkOnType = 1;
                                        mWorkOnStatus = status;
                                        mWorkOnTime = time;

                                        // 上班
                                        mBtnWorkOn.setEnabled(false);
                                        // A punch-in record disables punch-in and enables
                                        // punch-out only when isOverTime is true. A type 2 entry
                                        // later in the list disables punch-out again; one earlier
                                        // in the list can be re-enabled here.
                                        mBtnWorkOff.setEnabled(isOverTime);
                                        mTvWorkOnTime.setText(punchTime);
                                        mTvWorkOnLocation.setText(address);
                                        mTvWorkOnStatus.setVisibility(View.VISIBLE);
                                        // 判断考勤状态
                                        ViewUtil.judgeAttendance(status, mTvWorkOnStatus);
                                        // Statuses 2, 3 and 4 show the review button, and every
                                        // other value hides it.
                                        if (2 == status || 3 == status || 4 == status) {
                                            mBtnReconsiderOn.setVisibility(View.VISIBLE);
                                        } else {
                                            mBtnReconsiderOn.setVisibility(View.GONE);
                                        }
                                    } else if (2 == jsonObject.optInt("type")) {
                                        mWorkOffType = 2;
                                        mWorkOffStatus = status;
                                        mWorkOffTime = time;

                                        // 下班
                                        mBtnWorkOff.setEnabled(false);
                                        // A punch-out record disables only punch-out and leaves
                                        // the punch-in button as set by the earlier steps.
                                        mTvWorkOffTime.setText(punchTime);
                                        mTvWorkOffLocation.setText(address);
                                        mTvWorkOffStatus.setVisibility(View.VISIBLE);
                                        // 判断考勤状态
                                        ViewUtil.judgeAttendance(status, mTvWorkOffStatus);
                                        if (2 == status || 3 == status || 4 == status) {
                                            mBtnReconsiderOff.setVisibility(View.VISIBLE);
                                        } else {
                                            mBtnReconsiderOff.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            } else {
                                // 没有 上班打卡数据
                                mBtnWorkOn.setEnabled(isOverTime);
                            }
                        }
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        // 关闭对话框
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }

                        // A location is needed only when a punch is still possible. When both
                        // buttons are enabled, the address goes under punch-in.
                        if (mBtnWorkOn.isEnabled() || mBtnWorkOff.isEnabled()) {
                            // 上班或下班可点击
                            if (CommonUtil.isLocAvailable()) {
                                isLocation = false;
                                if (mBtnWorkOn.isEnabled()) {
                                    mTvWorkOnLocation.setText(CurrentLocation.address);
                                } else {
                                    mTvWorkOffLocation.setText(CurrentLocation.address);
                                }
                            } else {
                                // 定位未成功，重新获取定位
                                isLocation = true;
                                // isLocation becomes true while isClickWork is not set, so the
                                // coming LOCATION broadcast only fills in the address and closes
                                // the dialog.
                                Intent intent = new Intent("com.zaltevo.ylcapplication.GET_LOCATION");
                                mLocalBroadcastManager.sendBroadcast(intent);
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_work_on:
                // 上班
                if (SPUtil.getBoolean(mContext, "work_punch", false)) {
                    ToastUtil.showToast(getApplicationContext(), "自动打卡中，请稍等");
                } else {
                    // 弹出 对话框
                    isWork = true;
                    // This dialog stays up until requestData's onAfter runs after the punch
                    // response.
                    if (!mProgressDialog.isShowing()) {
                        mProgressDialog.show();
                    }
                    // isClickWork is set only when isLocation is true, that is, when the punch
                    // waits for the LOCATION broadcast, so a later refresh that asks for a location
                    // does not punch again.
                    if (CommonUtil.isLocAvailable()) {
                        // With a location already available, the punch goes out immediately and no
                        // broadcast is needed.
                        isLocation = false;
                        // 调用 上下班， 打卡接口
                        switchWork(isWork);
                    } else {
                        // 定位未成功，重新获取定位
                        Intent intent = new Intent("com.zaltevo.ylcapplication.GET_LOCATION");
                        mLocalBroadcastManager.sendBroadcast(intent);
                        isLocation = true;
                    }
                    isClickWork = isLocation;
                }
                break;
            // Punching out asks for confirmation first, then queryHasDaily decides whether a daily
            // report must be written before the punch.
            case R.id.btn_work_off:
                // 下班
                new AlertDialog.Builder(mContext)
                        .setMessage(R.string.confirm_work_off)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                queryHasDaily();
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
                break;
            case R.id.ll_calendar:
                // 考勤日历
                startActivity(new Intent(mContext, AttendanceHistoryActivity.class));
                break;
            case R.id.btn_reconsider_on:
                // 上班 申请复核
                if (onAbsent) {
                    ToastUtil.showToast(getApplicationContext(), "暂不支持缺卡复议");
                } else {
                    // Passes the punch-in values from the last fetch; when isRefresh is still
                    // true, onResume refetches on return.
                    Intent reconsiderOn = new Intent(mContext, CreateAttendanceReviewActivity.class);
                    reconsiderOn.putExtra("time", mWorkOnTime);
                    reconsiderOn.putExtra("type", mWorkOnType);
                    reconsiderOn.putExtra("status", mWorkOnStatus);
                    startActivity(reconsiderOn);
                }
                break;
            case R.id.btn_reconsider_off:
                // 下班 申请复核
                if (offAbsent) {
                    ToastUtil.showToast(getApplicationContext(), "暂不支持缺卡复议");
                } else {
                    // Same as the punch-in review, but with the punch-out values from the last
                    // fetch.
                    Intent reconsiderOff = new Intent(mContext, CreateAttendanceReviewActivity.class);
                    reconsiderOff.putExtra("time", mWorkOffTime);
                    reconsiderOff.putExtra("type", mWorkOffType);
                    reconsiderOff.putExtra("status", mWorkOffStatus);
                    startActivity(reconsiderOff);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 查询当天日报存在 否
     */
    private void queryHasDaily() {
        // A result of 0 lets the punch-out proceed. Any other value opens CreateDailyActivity, and
        // its RESULT_OK in onActivityResult runs the same punch-out steps.
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/daily/check")
                .tag(this)
                .params("userId", SPUtil.getString(mContext, "id"))
                .execute(new StringProToastCallback(mContext) {
                    @Override
                    protected void onSuccess(String s) throws JSONException {
                        if (new JSONObject(s).optInt("result") == 0) {
                            // From here on, onResume no longer refreshes; the refresh after the
                            // punch comes from switchWork's onAfter.
                            isRefresh = false;

                            // 弹出 对话框
                            isWork = false;
                            if (!mProgressDialog.isShowing()) {
                                mProgressDialog.show();
                            }
                            // These are the same location-or-broadcast steps as the punch-in
                            // click, but with isWork set to false for punching out.
                            if (CommonUtil.isLocAvailable()) {
                                isLocation = false;
                                // 调用 上下班， 打卡接口
                                switchWork(isWork);
                            } else {
                                // 定位未成功，重新获取定位
                                Intent intent = new Intent("com.zaltevo.ylcapplication.GET_LOCATION");
                                mLocalBroadcastManager.sendBroadcast(intent);
                                isLocation = true;
                            }
                            isClickWork = isLocation;
                        } else {
                            // 跳转 写日报界面
                            Intent intent = new Intent(mContext, CreateDailyActivity.class);
                            startActivityForResult(intent, DAILY);
                        }
                    }
                });
    }

    /**
     * 上下班打卡
     *
     * @param workOn true 上班，false 下班
     */
    public void switchWork(boolean workOn) {
        // 获取 WiFi 名字
        String ssid = mWifiManager.getConnectionInfo().getSSID();
        // getSSID wraps a name it can decode as UTF-8 in double quotes, so the quotes are
        // stripped: "abc" becomes abc. A value without quotes is sent unchanged.
        ssid = ssid.startsWith("\"") && ssid.endsWith("\"") ? ssid.substring(1, ssid.length() - 1) : ssid;

        // Any earlier punch request still in flight under this tag is cancelled before the new one
        // starts.
        OkGo.getInstance().cancelTag("work_punch");
        // isAuto is always 2 from this screen; type is "1" for punching in and "2" for punching
        // out, and the coordinates come from CurrentLocation as they are at call time.
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workday/add")
                .tag("work_punch")
                .params("isAuto", 2)
                .params("type", workOn ? "1" : "2")
                .params("address", CurrentLocation.address)
                .params("latitude", CurrentLocation.latitude)
                .params("longitude", CurrentLocation.longitude)
                .params("wifi", ssid)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onSuccess(String s) {
                        if (workOn) {
                            // On punch-in success, the workOff flag is cleared and WORK_ON carries
                            // mInterval. The buttons flip at once, before the refresh in onAfter
                            // runs.
                            SPUtil.putBoolean(mContext, "workOff", false);
                            Intent intent = new Intent("com.zaltevo.ylcapplication.WORK_ON");
                            intent.putExtra("interval", mInterval);
                            mLocalBroadcastManager.sendBroadcast(intent);
                            mBtnWorkOn.setEnabled(false);
                            mBtnWorkOff.setEnabled(true);
                            mTvWorkOffLocation.setText(CurrentLocation.address);
                        } else {
                            // On punch-out success, workOff is set, the currentTime preference is
                            // removed, and WORK_OFF is broadcast.
                            SPUtil.putBoolean(mContext, "workOff", true);
                            SPUtil.removeKey(mContext, "currentTime");
                            Intent intent = new Intent("com.zaltevo.ylcapplication.WORK_OFF");
                            mLocalBroadcastManager.sendBroadcast(intent);
                            mBtnWorkOff.setEnabled(false);
                        }
                    }

                    @Override
                    public void onNo(String message) {
                        // Shows the message supplied for a failed punch.
                        super.onNo(message);
                        // 上下班打卡失败
                        ToastUtil.showToast(getApplicationContext(), message);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Any network or parse failure gets a generic retry toast after the
                        // parent's handling.
                        super.onError(call, response, e);

                        // 打卡失败
                        ToastUtil.showToast(getApplicationContext(), "打卡失败，请稍后重试");
                    }

                    // Refreshes after success, onNo and onError alike, so the buttons always end
                    // in the server's state. The "work_punch" tag is not cancelled in onDestroy,
                    // so the isDestroyed check guards this callback.
                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        // 重新获取考勤数据
                        if (!isDestroyed()) {
                            requestData();
                        }
                    }
                });
    }

    /**
     * An inner class, so it reads and writes the activity's flags directly; LocalBroadcastManager
     * delivers to it on the main thread, which allows it to touch views.
     */
    class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.zaltevo.ylcapplication.LOCATION":
                    // LOCATION broadcasts are ignored unless this screen asked for one.
                    // isClickWork is cleared before the punch, so a later address-only lookup
                    // cannot punch a second time.
                    if (isLocation) {
                        if (isClickWork) {
                            isClickWork = false;
                            switchWork(isWork);
                        } else {
                            // On the address-only path, punch-in takes priority. The dialog is
                            // closed here because this path makes no request whose onAfter would
                            // close it.
                            if (mBtnWorkOn.isEnabled()) {
                                mTvWorkOnLocation.setText(CurrentLocation.address);
                            } else if (mBtnWorkOff.isEnabled()) {
                                mTvWorkOffLocation.setText(CurrentLocation.address);
                            }
                            // 关闭对话框
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                        }
                        // Cleared on both paths, so further LOCATION broadcasts are ignored until
                        // another request.
                        isLocation = false;
                    }
                    break;
                case "com.zaltevo.ylcapplication.PUNCH_IN_COMPLETE":
                    // 刷新数据
                    requestData();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // 当前界面请求 取消
        OkGo.getInstance().cancelTag(this);
        mLocalBroadcastManager.unregisterReceiver(mLocalReceiver);
        super.onDestroy();
        // 移除当前Activity从栈管理集合中
        ((MyApplication) getApplicationContext()).remove(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A DAILY result other than RESULT_OK does nothing, so the onResume that follows refreshes
        // as usual.
        switch (requestCode) {
            case DAILY:
                if (resultCode == RESULT_OK) {
                    // onActivityResult is delivered before onResume, so clearing the flag here
                    // keeps the returning onResume from starting a refresh alongside the punch.
                    isRefresh = false;
                    // 弹出 对话框
                    isWork = false;
                    if (!mProgressDialog.isShowing()) {
                        mProgressDialog.show();
                    }
                    if (CommonUtil.isLocAvailable()) {
                        isLocation = false;
                        // 调用 上下班， 打卡接口
                        switchWork(isWork);
                    } else {
                        // 定位未成功，重新获取定位
                        Intent intent = new Intent("com.zaltevo.ylcapplication.GET_LOCATION");
                        mLocalBroadcastManager.sendBroadcast(intent);
                        isLocation = true;
                    }
                    isClickWork = isLocation;
                }
                break;
        }
    }
}
