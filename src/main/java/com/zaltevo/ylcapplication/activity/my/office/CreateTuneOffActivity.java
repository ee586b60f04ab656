/*
 * Builds a leave-in-lieu request and submits it to the server, which routes it into a workflow. On
 * create the screen loads the deploy list, the priority list and the user's available hours. The
 * unit dialog switches mTimeUnit between days (0) and hours (1), clears the entered times and
 * reloads the deploys for that unit. In day mode the start and end pickers feed a server call that
 * returns the total days. Hour mode uses one date, a morning/afternoon period and a typed
 * duration. submit checks the fields in a fixed order, fills a TuneOffDay and its nested workflow
 * bean, and posts it as JSON to the endpoint for the current unit.
 */
package com.zaltevo.ylcapplication.activity.my.office;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.callback.StringAppModelCallback;
import com.zaltevo.ylcapplication.callback.StringAppProCallback;
import com.zaltevo.ylcapplication.entity.TuneOffDay;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.DisplayUtils;
import com.zaltevo.ylcapplication.util.JsonUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 创建调休
 */
@SuppressWarnings({"ConstantConditions", "FieldCanBeLocal"})
public class CreateTuneOffActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "CreateLeaveInLieuActivi";

    // Holds the activity itself. Dialogs and the OkGo callbacks that need a Context use it.
    private Context mContext;

    private EditText mEtTuneOffTitle;
    // Declared as TextView but bound to the et_tune_off_days input. In day mode it is read-only
    // and the server fills it. In hour mode its focus is switched on so the user can type the
    // hours.
    private TextView mEtTuneOffDays;
    private EditText mEtTuneOffReason;

    // In day mode the start and end buttons hold yyyy-MM-dd text. judgeDay parses the start text
    // with that pattern, so other formats stop the end picker from opening.
    private Button mBtnTimeStart;
    private Button mBtnTimeEnd;
    private Button mBtnTuneCreate;
    private Button mBtnDeploy;
    // The row for choosing a deploy. It is shown only when the server returns more than one
    // deploy.
    private LinearLayout mLinearDeploy;
    private Button mBtnPriority;
    /**
     * 请假时间单位
     */
    private Button mBtnTimeUnit;
    /**
     * 时间标题
     */
    private TextView mTvTuneOffTimeTitle;
    // Day-mode container. It is visible when mTimeUnit is 0 and hidden by the unit dialog when
    // hours are chosen.
    private LinearLayout mLlDay;
    /**
     * 调休日期
     */
    private Button mBtnTuneOffDate;
    /**
     * 调休时段
     */
    private Button mBtnTuneOffPeriod;
    // Hour-mode container for the date and period buttons. Its visibility is the reverse of
    // mLlDay's.
    private LinearLayout mLlHour;
    // Shows the hours available for leave in lieu. It starts at "0" and the getWorkTime request in
    // queryDeployId rewrites it.
    private TextView mTvAvailableHour;

    /**
     * 部署Id
     */
    private String mDeployId;
    /**
     * 部署名称列表
     */
    private String[] mDeployNameArray;
    /**
     * 部署ID列表
     */
    private String[] mDeployIdArray;
    /**
     * 优先级Id
     */
    private String mPriorityId;
    /**
     * 优先级名称列表
     */
    private String[] mPriorityNameArray;
    /**
     * 优先级ID列表
     */
    private String[] mPriorityIdArray;

    /**
     * 请假类型ID
     */
    private String mTypeId;
    /**
     * 请假类型名称列表
     */
    private String[] mTypeLabelArray;
    /**
     * 请假类型ID列表
     */
    private String[] mTypeIdArray;
    private boolean isGetTypeOk = false;


    /**
     * 请假单位：
     * 0：日
     * 1：时
     */
    private int mTimeUnit = 0;
    /**
     * 周期：
     * 0：上午
     * 1：下午
     */
    private int mTuneOffPeriod = 0;

    @Override
    protected void onCreate(Bundle bundle) {
        // The layout must be set before initView looks up any views. initView must run before
        // initData because initData's callbacks write to those views.
        super.onCreate(bundle);
        setContentView(R.layout.activity_create_tune_off);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);

        initView();

        initData();
    }

    private void initView() {
        // isEdit only chooses the title text. The form and the submit path are the same in both
        // cases.
        boolean isEdit = getIntent().getBooleanExtra("isEdit", false);

        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        if (isEdit) {
            tvTitle.setText(R.string.my_leave_in_lieu);
        } else {
            tvTitle.setText(R.string.create_leave_in_lieu);

        }

        mEtTuneOffTitle = (EditText) findViewById(R.id.et_tune_off_title);
        mBtnTimeStart = (Button) findViewById(R.id.btn_time_start);
        mBtnTimeEnd = (Button) findViewById(R.id.btn_time_end);
        mEtTuneOffReason = (EditText) findViewById(R.id.et_tune_off_reason);
        mBtnTuneCreate = (Button) findViewById(R.id.btn_tune_off_create);

        // One listener handles every click; onClick dispatches on the view id.
        ivBack.setOnClickListener(this);
        mBtnTimeStart.setOnClickListener(this);
        mBtnTimeEnd.setOnClickListener(this);
        mBtnTuneCreate.setOnClickListener(this);

        mBtnDeploy = (Button) findViewById(R.id.btn_deploy);
        mBtnDeploy.setOnClickListener(this);

        mBtnPriority = (Button) findViewById(R.id.btn_priority);
        mBtnPriority.setOnClickListener(this);

        mEtTuneOffDays = (EditText) findViewById(R.id.et_tune_off_days);
        mLinearDeploy = (LinearLayout) findViewById(R.id.linear_deploy);

        mBtnTimeUnit = (Button) findViewById(R.id.btn_time_unit);
        mBtnTimeUnit.setOnClickListener(this);
        mEtTuneOffDays = (TextView) findViewById(R.id.et_tune_off_days);

        mTvTuneOffTimeTitle = (TextView) findViewById(R.id.tv_tune_off_time_title);
        mLlDay = (LinearLayout) findViewById(R.id.ll_day);

        mBtnTuneOffDate = (Button) findViewById(R.id.btn_tune_off_date);
        mBtnTuneOffDate.setOnClickListener(this);

        mBtnTuneOffPeriod = (Button) findViewById(R.id.btn_tune_off_period);
        mBtnTuneOffPeriod.setOnClickListener(this);

        mLlHour = (LinearLayout) findViewById(R.id.ll_hour);

        mTvAvailableHour = (TextView) findViewById(R.id.tv_available_hour);
        // Fills the available-hours template with "0" until the server answers.
        mTvAvailableHour.setText(String.format(getString(R.string.available_hour), "0"));

        // mTimeUnit starts at 0 (days), so the duration field starts read-only, matching what the
        // unit dialog does when days are picked.
        mEtTuneOffDays.setFocusable(false);
        mEtTuneOffDays.setFocusableInTouchMode(false);
    }

    // The two request chains run in parallel. queryDeployId fills the deploy fields, and the
    // request below fills the priority fields.
    private void initData() {
        queryDeployId();

        String url = CurrentInformation.ip
                + "/zaltevo-company-employeeAdmin-view/api/dict/rootKey/WorkflowLevel?gridtype=EXTJS&pagination=true";

        // Tagged with the activity so onDestroy's cancelTag can cancel the request if the screen
        // closes first.
        OkGo.<String>get(url)
                .tag(this)
                .execute(new StringAppCallback(mContext) {
                    @Override
                    protected void onSuccess(JSONObject mainObject, JSONArray jsonArray) {
                        // The arrays are sized to the response. The chooser dialog indexes names
                        // and ids with the same position, so both arrays must stay the same
                        // length.
                        mPriorityNameArray = new String[jsonArray.length()];
                        mPriorityIdArray = new String[jsonArray.length()];
                        // On an empty list mPriorityId stays null, so the priority button only
                        // shows the loading toast and submit rejects the form.
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.optJSONObject(i);
                                mPriorityNameArray[i] = jsonObject.optString("label");
                                mPriorityIdArray[i] = jsonObject.optString("id");
                            }
                            // 默认为第一条数据
                            mPriorityId = jsonArray.optJSONObject(0).optString("id");
                            mBtnPriority.setText(jsonArray.optJSONObject(0).optString("label"));
                        }
                    }
                });
    }

    private void queryDeployId() {
        String url;
        // The permission code in the URL must match the one submit sets for the same unit:
        // L-05-01-05 for hours and L-05-01-10 for days. Otherwise the chosen deploy belongs to a
        // different form.
        if (1 == mTimeUnit) {
            // 时
            url = CurrentInformation.ip
                    + "/zaltevo-company-employeeAdmin-view/api/wfs/def/deploy/list/by/L-05-01-05?gridtype=EXTJS&pagination=true";
        } else {
            // 日
            url = CurrentInformation.ip
                    + "/zaltevo-company-employeeAdmin-view/api/wfs/def/deploy/list/by/L-05-01-10?gridtype=EXTJS&pagination=true";
        }

        OkGo.<String>get(url)
                .tag(this)
                .execute(new StringAppCallback(mContext) {
                    @Override
                    protected void onSuccess(JSONObject mainObject, JSONArray jsonArray) {
                        mDeployNameArray = new String[jsonArray.length()];
                        mDeployIdArray = new String[jsonArray.length()];
                        // The old selection is cleared first so a deploy from the other unit is
                        // never kept. If the new list is empty, mDeployId stays null and submit
                        // asks the user to choose a deploy.
                        mDeployId = null;
                        mBtnDeploy.setText("");
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.optJSONObject(i);
                                // Each deploy's display name comes from the nested definition
                                // object, while its id comes from the top level.
                                mDeployNameArray[i] = jsonObject.optJSONObject("definition").optString("name");
                                mDeployIdArray[i] = jsonObject.optString("id");
                            }
                            mDeployId = jsonArray.optJSONObject(0).optString("id");
                            // The first deploy is chosen by default. With three deploys, for
                            // example, the arrays hold three entries, entry 0 is chosen and the
                            // row is shown. With one deploy the row is hidden. With none its
                            // visibility is left as it was.
                            mBtnDeploy.setText(jsonArray.optJSONObject(0).optJSONObject("definition").optString("name"));
                            // 若部署数大于1则显示选择部署的选项，否则隐藏
                            if (jsonArray.length() > 1) {
                                mLinearDeploy.setVisibility(View.VISIBLE);
                            } else {
                                mLinearDeploy.setVisibility(View.GONE);
                            }
                        }
                    }
                });

        // 查询可调休时间
        String url1 = CurrentInformation.ip
                + "/zaltevo-company-employeeAdmin-view/api/hr/used/overtime/getWorkTime?app_token="
                + CurrentInformation.appToken;
        // A separate request, also tagged for cancellation, runs on every call. So switching the
        // unit also refreshes the available hours. The "time" key of the response is placed into
        // the available_hour template.
        OkGo.<String>get(url1)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        mTvAvailableHour.setText(String.format(getString(R.string.available_hour), JsonUtil.parseJsonKey(s, "time")));
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_deploy:
                // An empty id means the list has not loaded or came back empty. A toast is shown
                // instead of an empty dialog.
                if (TextUtils.isEmpty(mDeployId)) {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
                } else {
                    new AlertDialog.Builder(mContext)
                            .setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.deploy))
                            .setItems(mDeployNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int position) {
                                    // 点击列表项
                                    mBtnDeploy.setText(mDeployNameArray[position]);
                                    // The dialog position indexes both parallel arrays, so the
                                    // shown name and the stored id stay paired.
                                    mDeployId = mDeployIdArray[position];
                                }
                            })
                            .show();
                }
                break;
            case R.id.btn_priority:
                if (TextUtils.isEmpty(mPriorityId)) {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
                } else {
                    new AlertDialog.Builder(mContext)
                            .setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.priority))
                            .setItems(mPriorityNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int position) {
                                    // 点击列表项
                                    mBtnPriority.setText(mPriorityNameArray[position]);
                                    mPriorityId = mPriorityIdArray[position];
                                }
                            })
                            .show();
                }
                break;
            case R.id.btn_time_end:
                // Choosing the end needs the start first. Day mode asks the server for the total
                // days, while hour mode only checks that the end is after the start.
                if (0 == mTimeUnit) {
                    // 天
                    judgeDay(mBtnTimeStart, mBtnTimeEnd, R.string.time_start);
                } else {
                    judgeTime(mBtnTimeStart, mBtnTimeEnd, R.string.time_start);
                }
                break;
            case R.id.btn_time_start:
                // The start picker depends on the unit: a date-only picker for days, a
                // date-and-minute picker for hours.
                if (0 == mTimeUnit) {
                    // 天
                    setDay(mBtnTimeStart);
                } else {
                    // 时
                    setTime(mBtnTimeStart);
                }
                break;
            // The list position is stored directly as mTimeUnit, so the time_unit array must list
            // the day entry at 0 and the hour entry at 1.
            case R.id.btn_time_unit:
                // 请假时间单位
                new AlertDialog.Builder(mContext)
                        .setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.time_unit))
                        .setItems(R.array.time_unit, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int position) {
                                // 点击列表项
                                mTimeUnit = position;
                                // Day mode makes the duration field read-only because
                                // judgeUsedHour fills it. Hour mode lets the user type it.
                                if (0 == position) {
                                    // 天
                                    mEtTuneOffDays.setFocusable(false);
                                    mEtTuneOffDays.setFocusableInTouchMode(false);
                                    mBtnTimeUnit.setText(R.string.day);
                                    mTvTuneOffTimeTitle.setText(R.string.tune_off_time);
                                    mLlHour.setVisibility(View.GONE);
                                    mLlDay.setVisibility(View.VISIBLE);
                                } else {
                                    // 时
                                    mEtTuneOffDays.setFocusableInTouchMode(true);
                                    mEtTuneOffDays.setFocusable(true);
                                    mBtnTimeUnit.setText(R.string.hour);
                                    mTvTuneOffTimeTitle.setText(R.string.tune_off_time);
                                    mLlDay.setVisibility(View.GONE);
                                    mLlHour.setVisibility(View.VISIBLE);
                                }
                                // 清空时间及时长信息
                                mBtnTimeStart.setText("");
                                // Values picked under the old unit have the wrong format for the
                                // new one, so the start, end and duration are cleared.
                                mBtnTimeEnd.setText("");
                                mEtTuneOffDays.setText("");
                                // Reloads the deploys and available hours because the deploy list
                                // endpoint depends on the new mTimeUnit.
                                queryDeployId();
                            }
                        })
                        .show();
                break;
            case R.id.btn_tune_off_create:
                submit();
                break;
            // Hour-mode date picker. Passing mBtnTuneOffDate makes setDay skip clearing the
            // day-mode end and duration.
            case R.id.btn_tune_off_date:
                // 调休日期
                setDay(mBtnTuneOffDate);
                break;
            case R.id.btn_tune_off_period:
                // 调休时段
                new AlertDialog.Builder(mContext)
                        .setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.leave_period))
                        .setItems(R.array.period, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int position) {
                                // 点击列表项
                                mTuneOffPeriod = position;
                                // The period index is kept in mTuneOffPeriod. submit maps 0 to
                                // FORENOON and any other value to AFTERNOON.
                                mBtnTuneOffPeriod.setText(getResources().getStringArray(R.array.period)[position]);
                            }
                        })
                        .show();
                break;
            case R.id.iv_back:
                finish();
                break;
            default:break;
        }
    }

    // Each failed check shows a toast and returns before any request is sent, so nothing is posted
    // until every field passes. The title is checked first. The unit-specific fields come next,
    // then the reason, the deploy and the priority.
    private void submit() {
        // 标题
        String title = mEtTuneOffTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, "标题不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        String url;
        // Day and hour requests go to different endpoints that share the same formCode.
        if (0 == mTimeUnit) {
            url = CurrentInformation.ip
                    + "/zaltevo-company-employeeAdmin-view/api/hr/used/overdays?formCode=HumanUsedOvertime";
        } else {
            url = CurrentInformation.ip
                    + "/zaltevo-company-employeeAdmin-view/api/hr/used/overtime?formCode=HumanUsedOvertime";
        }

        // 新建调休
        TuneOffDay tuneOffDay = new TuneOffDay();
        // Organisation and owner come from the global CurrentInformation session values, not from
        // the form.
        tuneOffDay.setTitle(title);
        tuneOffDay.setOrgan(new TuneOffDay.OrganBean(CurrentInformation.organId));
        tuneOffDay.setOwner(new TuneOffDay.OwnerBean(CurrentInformation.ownerId));
        // The flag asks the server to start the workflow when the record is saved.
        tuneOffDay.setCommitWorkflow(true);

        // 工作流程
        TuneOffDay.WorkflowBean workflowBean = new TuneOffDay.WorkflowBean();
        // The workflow reuses the title as its name. The selected deploy and priority ids become
        // its nested beans.
        workflowBean.setName(title);
        workflowBean.setDeploy(new TuneOffDay.WorkflowBean.DeployBean(mDeployId));
        workflowBean.setPriority(new TuneOffDay.WorkflowBean.PriorityBean(mPriorityId));
        tuneOffDay.setWorkflow(workflowBean);

        // 调休事由
        String tuneOffReason;
        // Only the branch for the current unit fills its fields. Day mode sends start, end and
        // total days, and hour mode sends total time, period and date.
        if (0 == mTimeUnit) {
            // 日
            // 开始时间
            String timeStart = mBtnTimeStart.getText().toString().trim();
            // These checks catch a start or end that was never picked, or was cleared after a
            // server failure in judgeUsedHour.
            if (TextUtils.isEmpty(timeStart)) {
                ToastUtil.showToast(getApplicationContext(), getString(R.string.please_choose_start_time));
                return;
            }
            // 结束时间
            String timeEnd = mBtnTimeEnd.getText().toString().trim();
            if (TextUtils.isEmpty(timeEnd)) {
                ToastUtil.showToast(getApplicationContext(), getString(R.string.please_choose_end_time));
                return;
            }

            // 时长
            String timeDays = mEtTuneOffDays.getText().toString().trim();
            // In day mode the duration only holds a value after judgeUsedHour succeeded, so an
            // empty value means the end date was never confirmed.
            if (TextUtils.isEmpty(timeDays)) {
                Toast.makeText(this, "调休时长不能为空", Toast.LENGTH_SHORT).show();
                return;
            }

            // In day mode the apply time is CommonUtil.getTimeM(). In hour mode, further down, it
            // is the chosen leave date.
            tuneOffDay.setApplyTime(CommonUtil.getTimeM());
            tuneOffDay.setStartDate(timeStart);
            tuneOffDay.setEndDate(timeEnd);
            tuneOffDay.setTotalDate(timeDays);
            // 日
            workflowBean.setPermissionCode("L-05-01-10");
            // The permission code and audit page id tell the server which form handles the
            // request. They are paired with the day endpoint above.
            workflowBean.setAuditPageUrl("Airsoft.view.personnel.time.usedoverdays.UsedOverDaysAdapter");
        } else {
            // 小时
            // 调休日期
            String tuneOffDate = mBtnTuneOffDate.getText().toString().trim();
            if (TextUtils.isEmpty(tuneOffDate)) {
                Toast.makeText(this, "请先选择调休日期", Toast.LENGTH_SHORT).show();
                return;
            }


            // 调休时长
            String timeDays = mEtTuneOffDays.getText().toString().trim();
            if (TextUtils.isEmpty(timeDays)) {
                Toast.makeText(this, "调休时长不能为空", Toast.LENGTH_SHORT).show();
                return;
            }

            // In hour mode the typed duration is sent unchanged as a string, without parsing or
            // range checks.
            tuneOffDay.setLeaveTotalTime(timeDays); // 调休时长
            tuneOffDay.setForenoonType(0 == mTuneOffPeriod ? "FORENOON" : "AFTERNOON");
            tuneOffDay.setApplyTime(tuneOffDate);

            // 时
            workflowBean.setPermissionCode("L-05-01-05");
            // The hour-mode permission code matches the L-05-01-05 deploy list loaded by
            // queryDeployId.
            workflowBean.setAuditPageUrl("Airsoft.view.personnel.time.usedovertimes.UsedOverTimeAdapter");
        }
        // 调休事由
        tuneOffReason = mEtTuneOffReason.getText().toString().trim();
        // The reason is both the leave reason and the workflow comment, so it is required before
        // either is set.
        if (TextUtils.isEmpty(tuneOffReason)) {
            Toast.makeText(this, "调休事由不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // The deploy and priority are checked last because they come from the network. Either can
        // still be null if loading failed or returned nothing.
        if (TextUtils.isEmpty(mDeployId)) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.please_choose_deploy));
            return;
        }

        if (TextUtils.isEmpty(mPriorityId)) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.please_choose_priority));
            return;
        }

        tuneOffDay.setLeaveReason(tuneOffReason);
        workflowBean.setComment(tuneOffReason);


        // The URL already has a query string (formCode), so the token is added with "&". The body
        // is the Gson serialisation of tuneOffDay and its nested workflow bean.
        OkGo.<String>post(url + "&app_token=" + CurrentInformation.appToken)
                .upJson(new Gson().toJson(tuneOffDay))
                .execute(new StringAppProCallback(mContext) {
                    @Override
                    protected void onSuccess(String data) {
                        ToastUtil.showToast(getApplicationContext(), "提交成功");
                        finish();
                    }
                });
    }

    /**
     * 选择日期和时间
     * @param button 日期显示框
     */
    private void setTime(final Button button) {
        // 当前时间
        Calendar calendar = Calendar.getInstance();
        // Takes the current moment down to the second as the picker's lower bound, so earlier
        // times cannot be scrolled to.
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(year, month, date, hour, minute, second);
        Calendar endCalendar = Calendar.getInstance();
        // Calendar months start at 0, so month 1 is February and the upper bound is the first of
        // February 2100. The time of day left in the calendar is kept.
        endCalendar.set(2100, 1, 1);

        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The selection is checked against a fresh Date, because time has passed since the
                // picker opened. A past choice clears the button rather than keeping an earlier
                // value.
                if (new Date().after(date)) {
                    ToastUtil.showToast(getApplicationContext(), "不能小于等于当前时间");
                    button.setText("");
                } else {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    String time = format.format(date);
                    // The minute-precision text is passed through the time_zero string resource.
                    // judgeTime later parses the button text with a seconds pattern, so the
                    // resource output must fit that pattern.
                    button.setText(getString(R.string.time_zero, time));
                }

            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setRangDate(startCalendar, endCalendar)
                .isCyclic(false)
                .build();
        pvTime.show();
    }

    // Opens the end-time picker bounded below by the given start calendar. text names the start
    // field in the error toast.
    private void setTime(final Button button, final Calendar calendar, final String text) {
        final Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(2100, 1, 1);

        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.i(TAG, "onTimeSelect: " + new Date() + "\n" + calendar.getTime());
                // The end must be strictly after the start. An equal time is rejected too, so a
                // zero-length span cannot be picked.
                if (calendar.getTime().after(date) || calendar.getTime().equals(date)) {
                    ToastUtil.showToast(getApplicationContext(), "不能早于" + text);
                    button.setText("");
                } else {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    String time = format.format(date);
                    button.setText(getString(R.string.time_zero, time));
                }
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setRangDate(calendar, endCalendar)
                .isCyclic(false)
                .build();
        pvTime.show();
    }

    // Converts the string resource to text and calls the String overload.
    private void judgeTime(final Button button, final Button btnEnd, int resId) {
        judgeTime(button, btnEnd, getApplicationContext().getResources().getText(resId).toString());
    }

    // A visible start button must hold a time before the end can be chosen, and the end picker is
    // then bounded below by that start. A hidden start button skips the rule and opens the
    // unbounded picker.
    private void judgeTime(final Button button, final Button btnEnd, String text) {
        // 若开始时间不为空，结束时间需大于开始时间
        if (button.getVisibility() == View.VISIBLE) {
            String timeStartString = button.getText().toString().trim();
            if (TextUtils.isEmpty(timeStartString)) {
                ToastUtil.showToast(getApplicationContext(), "请先选择" + text);
            } else {
                // The pattern expects seconds. If the start text lacks them, parsing throws, the
                // exception is only printed, and no picker opens.
                SimpleDateFormat sdfParse = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                try {
                    Date timeStart = sdfParse.parse(timeStartString);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(timeStart);
                    // 结束时间
                    setTime(btnEnd, calendar, text);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Without a start to compare against, the end picker's lower bound is the current
            // time.
            setTime(btnEnd);
        }
    }

    /**
     * 选择日期
     * @param button 日期显示框
     */
    private void setDay(final Button button) {
        // 当前时间
        Calendar calendar = Calendar.getInstance();
        // The lower bound is today. Setting only year, month and day leaves the current time of
        // day in the calendar.
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DATE);

        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(year, month, date);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(2100, 1, 1);

        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String time = format.format(date);
                button.setText(time);

                // 清空时间及时长信息
                if (button != mBtnTuneOffDate) {
                    // Any button other than mBtnTuneOffDate also clears the end date and the
                    // duration. A new start date therefore never keeps a duration worked out for
                    // the old range.
                    mBtnTimeEnd.setText("");
                    mEtTuneOffDays.setText("");
                }
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setRangDate(startCalendar, endCalendar)
                .isCyclic(false)
                .build();
        pvTime.show();
    }

    /**
     * 选择日期
     * @param button 结束时间显示框
     * @param calendar 开始时间
     * @param isUsedHour 是否查询调休时长
     */
    private void setDay(final Button button, final Calendar calendar, final String text, final boolean isUsedHour) {

        // The lower bound is the start date passed in, so an end before the start cannot be
        // chosen. The upper bound is the same February 2100 limit as the other pickers.
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(2100, 1, 1);

        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String time = format.format(date);
                // With isUsedHour the picked date is not shown yet. judgeUsedHour writes it only
                // after the server accepts the range. Without it the date is shown at once.
                if (isUsedHour) {
                    judgeUsedHour(time);
                } else {
                    button.setText(time);
                }
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setRangDate(calendar, endCalendar)
                .isCyclic(false)
                .build();
        pvTime.show();
    }

    // Asks the server how many leave days fall between the current start and the picked end. Only
    // a successful reply writes the end date and the day count.
    private void judgeUsedHour(final String endDate) {
        String url = CurrentInformation.ip
                + "/zaltevo-company-employeeAdmin-view/api/hr/used/overdays/getUsedOverDays?app_token=" + CurrentInformation.appToken;
        // 开始时间
        String timeStart = mBtnTimeStart.getText().toString().trim();
        // The body is a JSON array of two strings built by concatenation. With start S and end E
        // it is ["S","E"], both in yyyy-MM-dd form.
        String body = "[\"" + timeStart + "\",\"" + endDate + "\"]";

        // A PUT without a tag, so onDestroy's cancelTag does not cancel it.
        OkGo.<String>put(url)
                .upJson(body)
                .execute(new StringAppModelCallback(mContext) {
                    @Override
                    protected void onSuccess(JSONObject jsonObject) {
                        mBtnTimeEnd.setText(endDate);
                        // totalDate from the reply is shown as the duration, which submit later
                        // sends as the total date.
                        mEtTuneOffDays.setText(jsonObject.optString("totalDate"));
                    }

                    @Override
                    protected void onFail() {
                        // super.onFail runs first and keeps the callback's own failure handling.
                        // Then the start, end and duration are all cleared so a rejected range
                        // cannot be submitted.
                        super.onFail();
                        mBtnTimeStart.setText("");
                        mBtnTimeEnd.setText("");
                        mEtTuneOffDays.setText("");
                    }
                });
    }

    // Converts the string resource to text and calls the String overload, as the judgeTime pair
    // does.
    private void judgeDay(final Button button, final Button btnEnd, int resId) {
        judgeDay(button, btnEnd, getApplicationContext().getResources().getText(resId).toString());
    }

    /**
     * 判断天时长
     * @param button 开始时间按钮
     * @param btnEnd 结束时间按钮
     * @param text 弹出框文字
     */
    private void judgeDay(final Button button, final Button btnEnd, String text) {
        // 若开始时间不为空，结束时间需大于开始时间
        if (button.getVisibility() == View.VISIBLE) {
            // An empty start shows a toast with the field name instead of opening the end picker.
            String timeStartString = button.getText().toString().trim();
            if (TextUtils.isEmpty(timeStartString)) {
                ToastUtil.showToast(getApplicationContext(), "请先选择" + text);
            } else {
                // Day-mode start text is plain yyyy-MM-dd as written by setDay, so this pattern
                // parses it. A parse failure is only printed.
                SimpleDateFormat sdfParse = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                try {
                    // The parsed start becomes the end picker's lower bound. The true flag sends
                    // the picked end to the server before it is shown.
                    Date timeStart = sdfParse.parse(timeStartString);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(timeStart);
                    // 结束时间
                    setDay(btnEnd, calendar, text, true);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // A hidden start button means the end is picked without a lower bound other than
            // today, and no duration is requested.
            setDay(btnEnd);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 点击非输入框以外的区域需隐藏输入法
        DisplayUtils.hideInputWhenTouchOtherView(this, event,
                mEtTuneOffReason, mEtTuneOffTitle, mEtTuneOffDays);
        // The keyboard check runs first and the event is still passed on, so ordinary touch
        // handling is unchanged.
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still running with this activity as their tag, which are the ones in
        // initData and queryDeployId. Their callbacks therefore do not touch views after
        // destruction. Then the activity is removed from the MyApplication registry it joined in
        // onCreate.
        OkGo.getInstance().cancelTag(this);
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
