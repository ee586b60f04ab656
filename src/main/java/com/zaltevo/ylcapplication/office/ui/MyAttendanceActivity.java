/*
 * Shows the signed-in user's attendance for today and lets them punch in, punch off and open a
 * review for a flagged punch. requestData loads today's records from workday/detail, and parseData
 * turns them into button states, times, addresses and status labels. A punch either uses the
 * cached CurrentLocation right away or sends GET_LOCATION and waits for LocalReceiver to get
 * LOCATION, using the shared isWork, isLocation and isClickWork flags. Punch-off first goes
 * through doQueryTaskDaily and queryHasDaily, which may collect daily entries from another
 * activity for result. switchWork then posts the punch, doInsertDaily uploads those entries, and
 * the screen reloads.
 */
package com.zaltevo.ylcapplication.office.ui;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.google.gson.Gson;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.BaseJsonCallback;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.entity.BaseResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.model.CurrentLocation;
import com.zaltevo.ylcapplication.office.entity.ExecuteDaily;
import com.zaltevo.ylcapplication.office.entity.OrderDaily;
import com.zaltevo.ylcapplication.order.entity.TaskDecompose;
import com.zaltevo.ylcapplication.order.ui.CurrentLocationActivity;
import com.zaltevo.ylcapplication.ui.widget.RoundImageView;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the single click listener for every view wired in initView, with the choice made by view
 * id in onClick.
 */
public class MyAttendanceActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "MyAttendanceActivity";

    /**
     * Direction of the pending punch: true posts a punch-in (type "1"), false a punch-off (type
     * "2"). LocalReceiver reads it when a deferred punch finally runs.
     */
    private boolean isWork;
    /**
     * True while a GET_LOCATION request sent from this screen is waiting for its LOCATION
     * broadcast. LocalReceiver clears it, so later LOCATION broadcasts only update the address
     * text.
     */
    private boolean isLocation = false;
    /**
     * Separates location waits that must end in a punch from waits started by requestData only to
     * show an address.
     */
    private boolean isClickWork = false;
    /**
     * onResume reloads only while this is true. Both punch-off paths set it false before
     * switchWork, whose onFinish does the reload instead.
     */
    private boolean isRefresh = true;
    /**
     * Set by parseData when the punch-in record has no createDate. It makes the punch-in review
     * button show a toast instead of opening the review screen.
     */
    private boolean onAbsent = false;
    /**
     * Punch-off counterpart of onAbsent, set from a type-2 record with no createDate.
     */
    private boolean offAbsent = false;

    private Button mBtnWorkOn;
    private Button mBtnWorkOff;
    private Button mBtnReconsiderOn;
    private Button mBtnReconsiderOff;
    private ImageView mIvShowLoc;
    private TextView mTvWorkOnTime;
    private TextView mTvWorkOffTime;
    private TextView mTvWorkOnLocation;
    private TextView mTvWorkOffLocation;
    private TextView mTvWorkOnStatus;
    private TextView mTvWorkOffStatus;
    private Context mContext;
    private WifiManager mWifiManager;
    private LocalReceiver mLocalReceiver;
    private LocalBroadcastManager mLocalBroadcastManager;

    /**
     * Read from preferences in initData and forwarded as the "interval" extra of the WORK_ON
     * broadcast.
     */
    private int mInterval;
    /**
     * This and the next five fields keep the type, status and time of the last parsed punch-in and
     * punch-off records. onClick passes them as extras to CreateAttendanceReviewActivity.
     */
    private int mWorkOnType;
    private int mWorkOffType;
    private int mWorkOnStatus;
    private int mWorkOffStatus;
    private String mWorkOnTime;
    private String mWorkOffTime;
    /**
     * Daily entries returned by OrderDailyActivity or CreateDailyActivity through
     * onActivityResult. doInsertDaily uploads them after a successful punch-off and skips the
     * upload when this is null or empty.
     */
    private ArrayList<ExecuteDaily> mList;
    private ProgressDialog mProgressDialog;

    /**
     * One request code for both daily activities, so onActivityResult handles either result the
     * same way.
     */
    private static final int DAILY = 0x241;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_attendance);
        ((MyApplication) getApplicationContext()).add(this);
        mContext = this;
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Taken from the application context, and read only in switchWork to attach the current
        // SSID to a punch.
        mWifiManager = (WifiManager) getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        // Created here, registered in initData and unregistered in onDestroy.
        mLocalReceiver = new LocalReceiver();
        initView();
        initData();
    }

    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.my_attendance);
        mTvWorkOffLocation = (TextView) findViewById(R.id.tv_work_off_location);

        //用户头像
        RoundImageView roundImg = findViewById(R.id.roundImageView);
        // Shows the avatar URL stored under "headImg", falling back to img_avatar when loading
        // fails.
        RequestOptions options = new RequestOptions().centerCrop()
                .error(R.drawable.img_avatar);
        Glide.with(mContext)
                .load(SPUtil.getString(mContext, "headImg"))
                .apply(options)
                .into(roundImg);

        TextView tvName = (TextView) findViewById(R.id.tv_name);
        tvName.setText(SPUtil.getString(mContext, "name"));
        TextView tvCompany = (TextView) findViewById(R.id.tv_company);
        tvCompany.setText(SPUtil.getString(mContext, "companyName"));
        TextView tvDate = (TextView) findViewById(R.id.tv_date);
        // Builds the header as year.month.day, a tab, then the weekday label from getWeek.
        String date = DateFormat.format("yyyy.MM.dd", Calendar.getInstance())
                + "\t" + getWeek();
        tvDate.setText(date);

        mBtnWorkOn = (Button) findViewById(R.id.btn_work_on);
        mBtnWorkOff = (Button) findViewById(R.id.btn_work_off);
        mTvWorkOnTime = (TextView) findViewById(R.id.tv_work_on_time);
        mTvWorkOffTime = (TextView) findViewById(R.id.tv_work_off_time);
        mTvWorkOnStatus = (TextView) findViewById(R.id.tv_work_on_status);
        mTvWorkOffStatus = (TextView) findViewById(R.id.tv_work_off_status);
        mTvWorkOnLocation = (TextView) findViewById(R.id.tv_work_on_location);

        ivBack.setOnClickListener(this);
        mBtnWorkOn.setOnClickListener(this);
        mBtnWorkOff.setOnClickListener(this);
        mTvWorkOffTime.setOnClickListener(this);

        LinearLayout llCalendar = (LinearLayout) findViewById(R.id.ll_calendar);
        llCalendar.setOnClickListener(this);

        mBtnReconsiderOn = (Button) findViewById(R.id.btn_reconsider_on);
        mBtnReconsiderOn.setOnClickListener(this);
        mBtnReconsiderOff = (Button) findViewById(R.id.btn_reconsider_off);
        mBtnReconsiderOff.setOnClickListener(this);

        // Its visibility is switched later in requestData's onFinish, depending on whether a punch
        // button is still enabled.
        mIvShowLoc = (ImageView) findViewById(R.id.iv_show_loc);
        mIvShowLoc.setOnClickListener(this);
    }

    @NonNull
    private String getWeek() {
        // Calendar numbers days 1 for Sunday through 7 for Saturday, and the labels follow that
        // order. The empty fallback only satisfies the compiler.
        switch (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
            case 1:
                return "星期日";
            case 2:
                return "星期一";
            case 3:
                return "星期二";
            case 4:
                return "星期三";
            case 5:
                return "星期四";
            case 6:
                return "星期五";
            case 7:
                return "星期六";
        }
        return "";
    }

    private void initData() {
        // Defaults to 20 when the "interval" key is absent.
        mInterval = SPUtil.getInt(mContext, "interval", 20);
        Log.e(TAG, "initData: 考勤 间隔" + mInterval);
        IntentFilter filter = new IntentFilter();
        // LocalReceiver handles both actions. It is registered only through LocalBroadcastManager,
        // so only broadcasts inside this app reach it.
        filter.addAction("com.zaltevo.ylcapplication.LOCATION");
        filter.addAction("com.zaltevo.ylcapplication.PUNCH_IN_COMPLETE");
        mLocalBroadcastManager.registerReceiver(mLocalReceiver, filter);

        mProgressDialog = new ProgressDialog(mContext);
        // Touching outside dismisses the spinner, so the user can leave a pending location wait or
        // request without blocking the screen.
        mProgressDialog.setCanceledOnTouchOutside(true);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage("请稍等...");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads today's records, unless a punch-off flow has turned
        // isRefresh off.
        if (isRefresh) {
            requestData();
        }
    }

    private void requestData() {
        // The absent flags are cleared before every reload so a previous response cannot keep
        // blocking the review buttons.
        offAbsent = false;
        onAbsent = false;
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        // Asks for today's records only, formatted yyyy-MM-dd. Tagging with this lets onDestroy
        // cancel the request.
        GetRequest request = OkGo.<String>get(CurrentInformation.ip
                + "/zaltevo-company-app-rest/api/workday/detail")
                .tag(this).params("attendanceTime", DateFormat.format("yyyy-MM-dd",
                        Calendar.getInstance()).toString());
        request.execute(new StringCallback(mContext) {
            @Override
            protected void onDataReceived(String response) throws JSONException {
                // A literal "null" body skips parsing, so the buttons keep whatever state they
                // already had.
                if (!TextUtils.equals("null", response)) {
                    parseData(response);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and failure, so the spinner is always dismissed
                // here.
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // An enabled punch button means a punch is still possible, so an address is
                // fetched for it. A fresh cached location fills the enabled row, checking punch-in
                // first. Otherwise GET_LOCATION is sent with isLocation set but isClickWork left
                // false, so the later LOCATION broadcast only fills in the address and does not
                // punch.
                if (mBtnWorkOn.isEnabled() || mBtnWorkOff.isEnabled()) {
                    if (CommonUtil.isLocAvailableShort()) {
                        isLocation = false;
                        if (mBtnWorkOn.isEnabled()) {
                            mTvWorkOnLocation.setText(CurrentLocation.address);
                        } else {
                            mTvWorkOffLocation.setText(CurrentLocation.address);
                        }
                    } else {
                        isLocation = true;
                        Intent intent = new Intent("com.zaltevo.ylcapplication.GET_LOCATION");
                        mLocalBroadcastManager.sendBroadcast(intent);
                    }
                    mIvShowLoc.setVisibility(View.VISIBLE);
                } else {
                    mIvShowLoc.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNo(String msg) {
                super.onNo(msg);
                ToastUtil.showToast(getApplicationContext(), msg);
            }
        });
    }

    private void parseData(String response) throws JSONException {
        // overTime decides whether a punch button may be re-enabled. It is true only when
        // overTimeType equals 1.
        boolean overTime = 1 == new JSONObject(response).optInt("overTimeType");
        // With no workDayList, only the punch-in button is changed, set from overTime. Punch-off
        // keeps its current state.
        if (new JSONObject(response).has("workDayList")) {
            JSONArray workDayList = new JSONObject(response).optJSONArray("workDayList");
            // Both status labels are hidden first and shown again only for the record types
            // present in the list.
            mTvWorkOnStatus.setVisibility(View.INVISIBLE);
            mTvWorkOffStatus.setVisibility(View.INVISIBLE);
            for (int i = 0; i < workDayList.length(); i++) {
                JSONObject object = workDayList.getJSONObject(i);
                // Display text, built from the punch_time string resource and the createDate
                // value.
                String time = String.format(getString(R.string.punch_time), object.optString("createDate"));
                // Review time passed to CreateAttendanceReviewActivity: the first five characters
                // of attendanceTime joined directly to createDate, with no separator.
                String realTime = object.optString("attendanceTime").substring(0, 5)
                        .concat(object.optString("createDate"));
                // A createDate of "null" means no punch was made. The time text is cleared, the
                // absent flag for that record type is set, and the review time falls back to the
                // full attendanceTime.
                if (TextUtils.equals("null", object.optString("createDate"))) {
                    time = "";
                    if (1 == object.optInt("type")) {
                        onAbsent = true;
                    }
                    if (2 == object.optInt("type")) {
                        offAbsent = true;
                    }
                    realTime = object.optString("attendanceTime");
                }
                String address = object.optString("address");
                if (TextUtils.equals("null", address)) {
                    address = "";
                }
                int status = object.optInt("workDayStatus");
                // A punch-in record disables punch-in and sets punch-off from overTime. A type-2
                // record handled later disables punch-off again, so the final button state depends
                // on the order of the list.
                if (1 == object.optInt("type")) {
                    mWorkOnType = 1;
                    mWorkOnStatus = status;
                    mWorkOnTime = realTime;
                    mBtnWorkOn.setEnabled(false);
                    mBtnWorkOff.setEnabled(overTime);
                    mTvWorkOnTime.setText(time);
                    mTvWorkOnLocation.setText(address);
                    mTvWorkOnStatus.setVisibility(View.VISIBLE);
                    ViewUtil.judgeAttendance(status, mTvWorkOnStatus);
                    // Statuses 2, 3 and 4 offer a review. Any other status hides the review
                    // button.
                    if (2 == status || 3 == status || 4 == status) {
                        mBtnReconsiderOn.setVisibility(View.VISIBLE);
                    } else {
                        mBtnReconsiderOn.setVisibility(View.GONE);
                    }
                } else if (2 == object.optInt("type")) {
                    mWorkOffType = 2;
                    mWorkOffStatus = status;
                    mWorkOffTime = realTime;
                    mBtnWorkOff.setEnabled(false);
                    mTvWorkOffTime.setText(time);
                    mTvWorkOffLocation.setText(address);
                    mTvWorkOffStatus.setVisibility(View.VISIBLE);
                    ViewUtil.judgeAttendance(status, mTvWorkOffStatus);
                    if (2 == status || 3 == status || 4 == status) {
                        mBtnReconsiderOff.setVisibility(View.VISIBLE);
                    } else {
                        mBtnReconsiderOff.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            mBtnWorkOn.setEnabled(overTime);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_reconsider_off:
                // A missed punch cannot be reviewed, so only a toast is shown. Otherwise the
                // stored punch-off time, type and status are passed on.
                if (offAbsent) {
                    ToastUtil.showToast(getApplicationContext(), "暂不支持缺卡复议");
                } else {
                    intent = new Intent(mContext, CreateAttendanceReviewActivity.class);
                    intent.putExtra("time", mWorkOffTime);
                    intent.putExtra("type", mWorkOffType);
                    intent.putExtra("status", mWorkOffStatus);
                    startActivity(intent);
                }
                break;
            case R.id.btn_reconsider_on:
                if (onAbsent) {
                    ToastUtil.showToast(getApplicationContext(), "暂不支持缺卡复议");
                } else {
                    intent = new Intent(mContext, CreateAttendanceReviewActivity.class);
                    intent.putExtra("time", mWorkOnTime);
                    intent.putExtra("type", mWorkOnType);
                    intent.putExtra("status", mWorkOnStatus);
                    startActivity(intent);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            // Punch-in posts directly, with no confirmation dialog and no daily-report step.
            case R.id.btn_work_on:
                isWork = true;
                if (!mProgressDialog.isShowing()) {
                    mProgressDialog.show();
                }
                // Uses the cached location when CommonUtil.isLocAvailableShort() returns true.
                // Otherwise it requests one and defers switchWork(true) to LocalReceiver.
                if (CommonUtil.isLocAvailableShort()) {
                    isLocation = false;
                    switchWork(true);
                } else {
                    Intent it = new Intent("com.zaltevo.ylcapplication.GET_LOCATION");
                    mLocalBroadcastManager.sendBroadcast(it);
                    isLocation = true;
                }
                // Set only when the punch waits for the LOCATION broadcast, so a later reload that
                // asks for a location does not punch again. Set after the broadcast is sent. This
                // works because LocalBroadcastManager.sendBroadcast delivers later on the main
                // looper, so the receiver sees the flag already set.
                isClickWork = isLocation;
                break;
            case R.id.btn_work_off:
                // Punch-off needs confirmation. Confirming starts the task and daily check chain
                // in doQueryTaskDaily, and cancel only closes the dialog.
                new AlertDialog.Builder(mContext).setMessage(R.string.confirm_work_off)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                doQueryTaskDaily();
                            }
                        })
                        .setNegativeButton(R.string.cancel, null).show();
                break;
            case R.id.iv_show_loc:
                intent = new Intent(mContext, CurrentLocationActivity.class);
                // The type extra tells CurrentLocationActivity that it was opened from attendance.
                intent.putExtra("type", Constant.LOC_ATTENDANCE);
                startActivity(intent);
                break;
            case R.id.ll_calendar:
                intent = new Intent(mContext, AttendanceHistoryActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Checks whether the user has a daily report. A result of 0 punches off at once and leaves
     * mList as it is, so doInsertDaily may skip the upload. Any other result opens
     * CreateDailyActivity, and its RESULT_OK continues the punch-off in onActivityResult.
     */
    private void queryHasDaily() {
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/daily/check")
                .tag(mContext)
                .params("userId", SPUtil.getString(mContext, "id"))
                .execute(new StringProToastCallback(mContext) {
                    @Override
                    protected void onDataReceived(String response) throws JSONException {
                        if (new JSONObject(response).optInt("result") == 0) {
                            isRefresh = false;
                            isWork = false;
                            if (!mProgressDialog.isShowing()) {
                                mProgressDialog.show();
                            }
                            if (CommonUtil.isLocAvailableShort()) {
                                isLocation = false;
                                switchWork(isWork);
                            } else {
                                Intent it = new Intent("com.zaltevo.ylcapplication.GET_LOCATION");
                                mLocalBroadcastManager.sendBroadcast(it);
                                isLocation = true;
                            }
                            isClickWork = isLocation;
                        } else {
                            Intent intent = new Intent(mContext, CreateDailyActivity.class);
                            startActivityForResult(intent, DAILY);
                        }
                    }
                });
    }

    public void switchWork(final boolean working) {
        // Android wraps UTF-8 SSIDs in double quotes. For example, "\"Office\"" becomes Office
        // before it is sent as the wifi parameter.
        String wifiName = mWifiManager.getConnectionInfo().getSSID();
        if (wifiName.startsWith("\"") && wifiName.endsWith("\"")) {
            wifiName = wifiName.substring(1, wifiName.length() - 1);
        }
        // Cancels any punch still in flight so only the newest one completes. This tag is separate
        // from the activity tag, so onDestroy does not cancel a punch.
        OkGo.getInstance().cancelTag("work_punch");
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workday/add")
                .tag("work_punch")
                .params("isAuto", 2)
                .params("type", working ? "1" : "2")
                .params("address", CurrentLocation.address)
                .params("latitude", CurrentLocation.latitude)
                .params("longitude", CurrentLocation.longitude)
                .params("wifi", wifiName)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String response) {
                        // After a punch-in: clears the workOff preference, broadcasts WORK_ON with
                        // the interval, swaps the enabled buttons, shows the address in the off
                        // row, and looks up tasks near the punch location.
                        if (working) {
                            SPUtil.putBoolean(mContext, "workOff", false);
                            Intent it = new Intent("com.zaltevo.ylcapplication.WORK_ON");
                            it.putExtra("interval", mInterval);
                            mLocalBroadcastManager.sendBroadcast(it);
                            mBtnWorkOn.setEnabled(false);
                            mBtnWorkOff.setEnabled(true);
                            mTvWorkOffLocation.setText(CurrentLocation.address);
                            doQueryTask();
                        } else {
                            // After a punch-off: sets workOff, removes currentTime, broadcasts
                            // WORK_OFF, disables punch-off and uploads any collected daily
                            // entries.
                            SPUtil.putBoolean(mContext, "workOff", true);
                            SPUtil.removeKey(mContext, "currentTime");
                            Intent it = new Intent("com.zaltevo.ylcapplication.WORK_OFF");
                            mLocalBroadcastManager.sendBroadcast(it);
                            mBtnWorkOff.setEnabled(false);
                            doInsertDaily();
                        }
                    }

                    @Override
                    public void onNo(String msg) {
                        super.onNo(msg);
                        ToastUtil.showToast(getApplicationContext(), msg);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.showToast(getApplicationContext(), "打卡失败，请稍后重试");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The punch request is not tagged with the activity, so it can finish
                        // after destruction. The guard stops a reload on a destroyed screen, while
                        // every other outcome reloads the records.
                        if (!isDestroyed()) {
                            requestData();
                        }
                    }
                });
    }

    /**
     * Lists tasks matching the current coordinates right after a punch-in. It opens
     * TaskListActivity only when the list is non-empty, and a null or empty list does nothing.
     */
    private void doQueryTask() {
        OkGo.<BaseResponse<ArrayList<TaskDecompose>>>
                get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/team/taskdecomposition/queryTaskListByAddress")
                .tag(mContext)
                .params("latitude", CurrentLocation.latitude)
                .params("longitude", CurrentLocation.longitude)
                .execute(new BaseJsonCallback<BaseResponse<ArrayList<TaskDecompose>>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<TaskDecompose>>> response) {
                        ArrayList<TaskDecompose> list = response.body().getData();
                        if (list != null && list.size() > 0) {
                            Intent intent = new Intent(mContext, TaskListActivity.class);
                            intent.putParcelableArrayListExtra("data", list);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * First step of punch-off. Tasks paused at end of day open OrderDailyActivity for result. A
     * null or empty list moves on to queryHasDaily.
     */
    private void doQueryTaskDaily() {
        OkGo.<BaseResponse<ArrayList<OrderDaily>>>
                get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/team/taskdecomposition/offWorkPauseTask")
                .tag(mContext)
                .execute(new BaseJsonCallback<BaseResponse<ArrayList<OrderDaily>>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ArrayList<OrderDaily>>> response) {
                        ArrayList<OrderDaily> list = response.body().getData();
                        if (list != null && list.size() > 0) {
                            Intent intent = new Intent(mContext, OrderDailyActivity.class);
                            intent.putParcelableArrayListExtra("data", list);
                            startActivityForResult(intent, DAILY);
                        } else {
                            queryHasDaily();
                        }
                    }
                });
    }

    /**
     * Sends mList as a JSON array built by Gson, with the app token in the query string. The
     * success response is ignored.
     */
    private void doInsertDaily() {
        if (mList != null && mList.size() > 0) {
            OkGo.<BaseResponse<String>>post(CurrentInformation.ip
                    + "/zaltevo-company-app-rest/api/team/taskdecomposition/insertTaskDaily?token="
                    + CurrentInformation.appToken)
                    .tag(mContext)
                    .upJson(new Gson().toJson(mList))
                    .execute(new BaseJsonCallback<BaseResponse<String>>(mContext) {
                        @Override
                        public void onSuccess(Response<BaseResponse<String>> response) {
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        // mContext is this activity, so this cancels every request tagged with the activity or
        // mContext. It does not cancel the "work_punch" request.
        OkGo.getInstance().cancelTag(this);
        mLocalBroadcastManager.unregisterReceiver(mLocalReceiver);
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from a DAILY request continues the punch-off. A cancelled daily screen
        // leaves the user still on duty.
        if (requestCode == DAILY && resultCode == RESULT_OK) {
            mList = data.getParcelableArrayListExtra("data");
            // onActivityResult runs before onResume, so clearing isRefresh here stops onResume
            // from starting a second reload next to the one switchWork does.
            isRefresh = false;
            isWork = false;
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
            if (CommonUtil.isLocAvailableShort()) {
                isLocation = false;
                switchWork(isWork);
            } else {
                Intent it = new Intent("com.zaltevo.ylcapplication.GET_LOCATION");
                mLocalBroadcastManager.sendBroadcast(it);
                isLocation = true;
            }
            isClickWork = isLocation;
        }
    }

    /**
     * Runs on the main thread through LocalBroadcastManager and reads and writes the activity's
     * flags and views directly.
     */
    class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.zaltevo.ylcapplication.LOCATION":
                    // Shows the new address in the row of whichever punch button is enabled,
                    // checking punch-in first.
                    if (mBtnWorkOn.isEnabled()) {
                        mTvWorkOnLocation.setText(CurrentLocation.address);
                    } else if (mBtnWorkOff.isEnabled()) {
                        mTvWorkOffLocation.setText(CurrentLocation.address);
                    }
                    // Acts only on a wait started by this screen. A pending click punches in the
                    // stored direction, and a display-only wait just dismisses the spinner.
                    if (isLocation) {
                        if (isClickWork) {
                            isClickWork = false;
                            switchWork(isWork);
                        } else {
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                        }
                        isLocation = false;
                    }
                    break;
                case "com.zaltevo.ylcapplication.PUNCH_IN_COMPLETE":
                    // Another component reports a completed punch-in, so the records are reloaded
                    // unless the activity is already destroyed.
                    if (!isDestroyed()) {
                        requestData();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
