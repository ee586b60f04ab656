/*
 * Collects a tune-off request either by whole days or by hours and posts it, with a chosen
 * workflow deployment and priority, to the server. On load, initData fetches the priority list,
 * and queryDeployId fetches the deployment list for the current unit plus the available hours;
 * switching unit clears the inputs and fetches deployments again. In day mode the user picks a
 * start and an end date, and the server returns the day count and effective start and end. In hour
 * mode the user picks a date and a half day and types hours, and each change asks the server for
 * the resulting begin and end times. submit validates the fields of the active unit, fills a
 * TuneOffDay with nested workflow data and closes the activity on success; mTimeUnit and the ids
 * picked from dialogs are the state every step reads.
 */
package com.zaltevo.ylcapplication.office.ui;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.ModelJsonCallback;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.callback.StringAppProCallback;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.entity.ModelResponse;
import com.zaltevo.ylcapplication.entity.TuneOffDay;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.office.entity.TunOffDayVerify;
import com.zaltevo.ylcapplication.office.entity.TunOffHourVerify;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.DisplayUtils;
import com.zaltevo.ylcapplication.util.JsonUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 调休单创建页面
 */
public class TuneOffCreateActivity extends BaseToolBarActivity {
    @BindView(R.id.tv_title_start_date)
    TextView mTvTitleStartDate;
    @BindView(R.id.tv_title_end_date)
    TextView mTvTitleEndDate;
    @BindView(R.id.et_tune_off_title)
    EditText mEtTuneOffTitle;
    @BindView(R.id.btn_tune_off_date)
    Button mBtnTuneOffDate;
    @BindView(R.id.btn_tune_off_period)
    Button mBtnTuneOffPeriod;
    @BindView(R.id.et_tune_off_reason)
    EditText mEtTuneOffReason;
    @BindView(R.id.btn_tune_off_create)
    Button mBtnTuneOffCreate;
    @BindView(R.id.tv_title_tune_off_date)
    TextView mTvTitleTuneOffDate;
    @BindView(R.id.tv_title_tune_off_days)
    TextView mTvTitleTuneOffDays;
    @BindView(R.id.tv_title_tune_off_period)
    TextView mTvTitleTuneOffPeriod;
    @BindView(R.id.tv_title_reason)
    TextView mTvTitleReason;
    @BindView(R.id.et_tune_off_days)
    EditText mEtTuneOffDays;
    @BindView(R.id.btn_priority)
    Button mBtnPriority;
    @BindView(R.id.tv_title_priority)
    TextView mTvTitlePriority;
    @BindView(R.id.btn_deploy)
    Button mBtnDeploy;
    @BindView(R.id.btn_time_start)
    Button mBtnTimeStart;
    @BindView(R.id.btn_time_end)
    Button mBtnTimeEnd;
    @BindView(R.id.tv_title_time_unit)
    TextView mTvTitleTimeUnit;
    @BindView(R.id.btn_time_unit)
    Button mBtnTimeUnit;
    /**
     * mLlDay is visible in day mode and mLlHour in hour mode; the unit dialog in onViewClicked
     * swaps them.
     */
    @BindView(R.id.ll_day)
    LinearLayout mLlDay;
    @BindView(R.id.ll_hour)
    LinearLayout mLlHour;
    /**
     * Shows the available hours from the getWorkTime request in queryDeployId, and 0 until that
     * reply arrives.
     */
    @BindView(R.id.tv_available_hour)
    TextView mTvAvailableHour;
    /**
     * Shown only when the deployment list has more than one row, because a single deployment is
     * preselected and needs no choice.
     */
    @BindView(R.id.linear_deploy)
    LinearLayout mLinearDeploy;
    @BindView(R.id.tv_title_title)
    TextView mTvTitleTitle;
    /**
     * mTvTimeStart and mTvTimeEnd display begin and end values computed by the server; they are
     * cleared whenever a date input changes.
     */
    @BindView(R.id.tv_time_start)
    TextView mTvTimeStart;
    @BindView(R.id.tv_time_end)
    TextView mTvTimeEnd;

    private int mTimeUnit = 0; // 0 以天为单位 1 以小时为单位
    private int mTuneOffPeriod = 0; // 调休时段 0 上午 1 下午

    /**
     * Parallel arrays filled from the priority list: the dialog shows the name at index which, and
     * the id at the same index is stored.
     */
    private String[] mPriorityIdArray;
    private String[] mPriorityNameArray;
    /**
     * The same index pairing for deployments, rebuilt each time queryDeployId returns rows for the
     * current unit.
     */
    private String[] mDeployIdArray;
    private String[] mDeployNameArray;
    /**
     * Null or empty means the list has not returned rows yet or was reset by a unit change; the
     * deploy dialog and submit both refuse to go on then.
     */
    private String mDeployId;
    /**
     * Set to the first priority row on load; it stays null if the list is empty, which blocks both
     * the priority dialog and submit.
     */
    private String mPriorityId;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the soft keyboard when a touch lands outside the three text inputs, then
        // dispatches as usual so the touch still reaches its target.
        DisplayUtils.hideInputWhenTouchOtherView(this, ev, mEtTuneOffReason, mEtTuneOffTitle, mEtTuneOffDays);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.office_activity_tune_off_create;
    }

    @Override
    protected void initView() {
        // 设置标题
        if (getIntent().getBooleanExtra("isEdit", false)) {
            setTitle2(R.string.my_leave_in_lieu);
        } else {
            setTitle2(R.string.create_leave_in_lieu);
        }
        mTvAvailableHour.setText(String.format(getString(R.string.available_hour), "0"));
        // Day mode is the default, so the length field starts read-only; in that mode its value is
        // written by judgeUsedHour from the server's day count.
        mEtTuneOffDays.setFocusable(false);
        mEtTuneOffDays.setFocusableInTouchMode(false);
        mEtTuneOffDays.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // In day mode the text is written by judgeUsedHour, so only hour mode triggers a
                // recheck; each keystroke in hour mode can send a request, and doVerifyHours skips
                // it until both date and hours are filled.
                if (1 == mTimeUnit) {
                    doVerifyHours();
                }
            }
        });

        ViewUtil.addRedStar(mTvTitleTitle, mTvTitleTimeUnit, mTvTitleStartDate, mTvTitleEndDate
                , mTvTitleTuneOffDate, mTvTitleTuneOffPeriod, mTvTitleTuneOffDays, mTvTitleReason, mTvTitlePriority);
    }

    @Override
    protected void initData() {
        // Deployments depend on the unit, and mTimeUnit starts at 0, so the day list is fetched
        // first.
        queryDeployId();
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/dict/rootKey/WorkflowLevel?gridtype=EXTJS&pagination=true")
                .tag(this)
                .execute(new StringAppCallback(context) {
                    @Override
                    protected void handleRows(JSONObject rootObject, JSONArray data) {
                        // The arrays are sized from the row count even when it is 0; with no rows
                        // mPriorityId stays unset and the button keeps its text.
                        mPriorityNameArray = new String[data.length()];
                        mPriorityIdArray = new String[data.length()];
                        if (data.length() > 0) {
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject jsonObject = data.optJSONObject(i);
                                mPriorityNameArray[i] = jsonObject.optString("label");
                                mPriorityIdArray[i] = jsonObject.optString("id");
                            }
                            // The first row is preselected so a request can be submitted without
                            // opening the priority dialog.
                            mPriorityId = data.optJSONObject(0).optString("id");
                            mBtnPriority.setText(data.optJSONObject(0).optString("label"));
                        }
                    }
                });
    }

    private void queryDeployId() {
        String url;
        // Hour mode and day mode list deployments under different codes, the same codes submit
        // sets as the permission code for each mode.
        if (1 == mTimeUnit) {
            url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/wfs/def/deploy/list/by/L-05-01-05?" +
                    "gridtype=EXTJS&pagination=true";
        } else {
            url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/wfs/def/deploy/list/by/L-05-01-10?" +
                    "gridtype=EXTJS&pagination=true";
        }
        OkGo.<String>get(url)
                .tag(this)
                .execute(new StringAppCallback(context) {
                    @Override
                    protected void handleRows(JSONObject rootObject, JSONArray data) {
                        mDeployNameArray = new String[data.length()];
                        mDeployIdArray = new String[data.length()];
                        if (data.length() > 0) {
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject jsonObject = data.optJSONObject(i);
                                // The deployment name sits under a nested definition object, while
                                // the id is read from the row itself.
                                mDeployNameArray[i] = jsonObject.optJSONObject("definition").optString("name");
                                mDeployIdArray[i] = jsonObject.optString("id");
                            }
                            mDeployId = data.optJSONObject(0).optString("id");
                            mBtnDeploy.setText(data.optJSONObject(0).optJSONObject("definition").optString("name"));
                            // With exactly one deployment the row stays hidden, but its id is
                            // still the one submitted.
                            if (data.length() > 1) {
                                mLinearDeploy.setVisibility(View.VISIBLE);
                            } else {
                                mLinearDeploy.setVisibility(View.GONE);
                            }
                        }
                    }
                });

        // Sent on every call, so changing the unit also refreshes the available hours; the value
        // is read from the time key of the body.
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/hr/used/overtime/getWorkTime?" +
                "app_token=" + CurrentInformation.appToken)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        mTvAvailableHour.setText(String.format(getString(R.string.available_hour), JsonUtil.parseJsonKey(body, "time")));
                    }
                });
    }

    @OnClick({R.id.btn_priority, R.id.btn_deploy, R.id.btn_time_start, R.id.btn_time_end,
            R.id.btn_time_unit, R.id.btn_tune_off_date, R.id.btn_tune_off_period
            , R.id.btn_tune_off_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_priority: {
                // mPriorityId is set only after the list returned rows, so the arrays are filled
                // whenever this dialog opens; otherwise a loading message is shown.
                if (!TextUtils.isEmpty(mPriorityId)) {
                    new AlertDialog.Builder(context)
                            .setCustomTitle(ViewUtil.dialogTitle(context, R.string.priority))
                            .setItems(mPriorityNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mBtnPriority.setText(mPriorityNameArray[which]);
                                    mPriorityId = mPriorityIdArray[which];
                                }
                            })
                            .show();
                } else {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
                }
            }
            break;
            case R.id.btn_deploy: {
                // mDeployId is cleared on a unit change and filled again by queryDeployId, so
                // while that request runs the dialog is refused.
                if (!TextUtils.isEmpty(mDeployId)) {
                    new AlertDialog.Builder(context)
                            .setCustomTitle(ViewUtil.dialogTitle(context, R.string.deploy))
                            .setItems(mDeployNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mBtnDeploy.setText(mDeployNameArray[which]);
                                    mDeployId = mDeployIdArray[which];
                                }
                            })
                            .show();
                } else {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
                }
            }
            break;
            case R.id.btn_time_start: {
                // Day mode picks a date only; hour mode picks a date and time that must not be
                // earlier than now.
                if (0 == mTimeUnit) {
                    setDay(mBtnTimeStart);
                } else {
                    setTime(mBtnTimeStart);
                }
                break;
            }
            case R.id.btn_time_end: {
                if (0 == mTimeUnit) {
                    // The end picker uses the start value as its lower bound, so judgeDay and
                    // judgeTime check and parse the start button first; R.string.time_start names
                    // it in their messages.
                    judgeDay(mBtnTimeStart, mBtnTimeEnd, R.string.time_start);
                } else {
                    judgeTime(mBtnTimeStart, mBtnTimeEnd, R.string.time_start);
                }
                break;
            }
            case R.id.btn_time_unit: {
                new AlertDialog.Builder(context)
                        .setCustomTitle(ViewUtil.dialogTitle(context, R.string.time_unit))
                        .setItems(R.array.time_unit, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the index in R.array.time_unit, so its first entry has
                                // to mean day and its second hour to match the values of
                                // mTimeUnit.
                                mTimeUnit = which;
                                if (0 == which) {
                                    // In day mode the length is read-only because the server
                                    // computes it; in hour mode the user types it.
                                    mEtTuneOffDays.setFocusable(false);
                                    mEtTuneOffDays.setFocusableInTouchMode(false);
                                    mBtnTimeUnit.setText(R.string.day);
                                    mLlHour.setVisibility(View.GONE);
                                    mLlDay.setVisibility(View.VISIBLE);
                                } else {
                                    mEtTuneOffDays.setFocusableInTouchMode(true);
                                    mEtTuneOffDays.setFocusable(true);
                                    mBtnTimeUnit.setText(R.string.hour);
                                    mLlDay.setVisibility(View.GONE);
                                    mLlHour.setVisibility(View.VISIBLE);
                                }
                                // Every input of the previous unit is cleared so values entered in
                                // one mode are not submitted under the other.
                                mBtnTimeStart.setText("");
                                mBtnTimeEnd.setText("");
                                mEtTuneOffDays.setText("");
                                mTvTimeStart.setText("");
                                mTvTimeEnd.setText("");
                                // Clearing the id blocks the deploy dialog and submit until
                                // queryDeployId returns the list for the new unit.
                                mDeployId = null;
                                mBtnDeploy.setText("");
                                queryDeployId();
                            }
                        })
                        .show();
                break;
            }
            case R.id.btn_tune_off_date: {
                // 选择日期
                setDay(mBtnTuneOffDate);
            }
            break;
            case R.id.btn_tune_off_period: {
                new AlertDialog.Builder(context)
                        .setCustomTitle(ViewUtil.dialogTitle(context, R.string.tune_off_period))
                        .setItems(R.array.period, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the index into R.array.period; doVerifyHours and submit
                                // turn 0 into FORENOON and any other index into AFTERNOON.
                                mTuneOffPeriod = which;
                                mBtnTuneOffPeriod.setText(getResources().getStringArray(R.array.period)[which]);
                                // A different half day changes the begin and end the server
                                // computes, so they are fetched again.
                                doVerifyHours();
                            }
                        })
                        .show();
            }
            break;
            case R.id.btn_tune_off_create: {
                submit();
            }

        }
    }

    /**
     * 提交
     */
    private void submit() {
        // Checks run in the order title, unit-specific fields, reason, deployment, priority; the
        // first failure shows a message and returns, and the TuneOffDay built so far is dropped.
        String title = mEtTuneOffTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(TuneOffCreateActivity.this, "标题不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        String url;
        // Day requests go to the overdays endpoint and hour requests to overtime, both with the
        // same formCode.
        if (mTimeUnit == 0) {
            url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/hr/used/overdays?formCode=HumanUsedOvertime";
        } else {
            url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/hr/used/overtime?formCode=HumanUsedOvertime";
        }

        TuneOffDay data = new TuneOffDay();
        data.setTitle(title);
        data.setOrgan(new TuneOffDay.OrganBean(CurrentInformation.organId));
        data.setOwner(new TuneOffDay.OwnerBean(CurrentInformation.ownerId));
        data.setCommitWorkflow(true);
        // The workflow carries the title as its name and the currently selected deployment and
        // priority ids; those ids are checked further down, and nothing is sent unless they are
        // present.
        TuneOffDay.WorkflowBean workflow = new TuneOffDay.WorkflowBean();
        workflow.setName(title);
        workflow.setDeploy(new TuneOffDay.WorkflowBean.DeployBean(mDeployId));
        workflow.setPriority(new TuneOffDay.WorkflowBean.PriorityBean(mPriorityId));
        data.setWorkflow(workflow);
        
        if (mTimeUnit == 0) {
            // The dates are the yyyy-MM-dd button texts written by setDay and judgeUsedHour.
            String startTime = mBtnTimeStart.getText().toString().trim();
            if (TextUtils.isEmpty(startTime)) {
                ToastUtil.showToast(getApplicationContext(), getString(R.string.please_choose_start_time));
                return;
            }
            String endTime = mBtnTimeEnd.getText().toString().trim();
            if (TextUtils.isEmpty(endTime)) {
                ToastUtil.showToast(getApplicationContext(), getString(R.string.please_choose_end_time));
                return;
            }
            String days = mEtTuneOffDays.getText().toString().trim();
            if (TextUtils.isEmpty(days)) {
                Toast.makeText(TuneOffCreateActivity.this, "调休时长不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            
            // In day mode the apply time is the current time from CommonUtil, whereas in hour mode
            // it is the chosen tune-off date.
            data.setApplyTime(CommonUtil.getTimeM());
            data.setStartDate(startTime);
            data.setEndDate(endTime);
            data.setTotalDate(days);
            
            // The permission code is the same code queryDeployId used to list deployments for day
            // mode.
            workflow.setPermissionCode("L-05-01-10");
            workflow.setAuditPageUrl("Airsoft.view.personnel.time.usedoverdays.UsedOverDaysAdapter");
        } else {
            String date = mBtnTuneOffDate.getText().toString().trim();
            if (TextUtils.isEmpty(date)) {
                Toast.makeText(TuneOffCreateActivity.this, "请先选择调休日期", Toast.LENGTH_SHORT).show();
                return;
            }
            String hours = mEtTuneOffDays.getText().toString().trim();
            if (TextUtils.isEmpty(hours)) {
                Toast.makeText(TuneOffCreateActivity.this, "调休时长不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
           
            // The hours go out as the typed text, and the half-day index is mapped to FORENOON or
            // AFTERNOON.
            data.setLeaveTotalTime(hours);
            data.setForenoonType(mTuneOffPeriod == 0 ? "FORENOON" : "AFTERNOON");
            data.setApplyTime(date);

            // The permission code is the same code queryDeployId used to list deployments for hour
            // mode.
            workflow.setPermissionCode("L-05-01-05");
            workflow.setAuditPageUrl("Airsoft.view.personnel.time.usedovertimes.UsedOverTimeAdapter");
        }

        String reason = mEtTuneOffReason.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            Toast.makeText(TuneOffCreateActivity.this, "调休事由不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // Deployment and priority are validated only after the form fields, although their ids
        // were already placed in the workflow bean above.
        if (TextUtils.isEmpty(mDeployId)) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.please_choose_deploy));
            return;
        }

        if (TextUtils.isEmpty(mPriorityId)) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.please_choose_priority));
            return;
        }

        // The reason fills both the request's leave reason and the workflow comment.
        data.setLeaveReason(reason);
        workflow.setComment(reason);

        // The token is appended after the formCode query, hence the ampersand; unlike the list
        // requests, this one is not tagged with the activity.
        OkGo.<String>post(url + "&app_token=" + CurrentInformation.appToken)
                .upJson(new Gson().toJson(data))
                .execute(new StringAppProCallback(context) {
                    @Override
                    protected void handleResponse(String data) {
                        ToastUtil.showToast(getApplicationContext(), "提交成功");
                        // finish is reached only through handleResponse, so any other outcome
                        // leaves the form as it is for another attempt.
                        TuneOffCreateActivity.this.finish();
                    }
                });
    }

    private void setTime(final Button button) {
        // The lower bound is now, to the second; the upper bound uses month index 1, which
        // Calendar reads as February because months start at 0.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH);
        int d = calendar.get(Calendar.DAY_OF_MONTH);
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int se = calendar.get(Calendar.SECOND);

        Calendar calendarDown = Calendar.getInstance();
        calendarDown.set(y, m, d, h, minute, se);
        Calendar calendarUp = Calendar.getInstance();
        calendarUp.set(2100, 1, 1);
        TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) { //选中事件回调
                // The range already starts at now, but this rechecks against the moment of
                // selection and clears the button if the picked time has passed.
                Date currentTime = new Date();
                if (currentTime.after(date)) {
                    ToastUtil.showToast(getApplicationContext(), "不能小于等于当前时间");
                    button.setText("");
                } else {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    // The minute-precision text is passed through R.string.time_zero before
                    // display; judgeTime later parses the button text with a pattern that includes
                    // seconds.
                    button.setText(getString(R.string.time_zero, simpleDateFormat.format(date)));
                }
            }
        });
        builder.setType(Constant.YEAR_MONTH_DAY_HOUR_MIN)
                .setRangDate(calendarDown, calendarUp)
                .isCyclic(false)
                .build()
                .show();
    }

    /**
     * End-time variant: the picker range starts at the given start calendar, and a pick at or
     * before it shows a message naming startTimeLabel and clears the button.
     */
    private void setTime(final Button button, final Calendar calendar1, final String startTimeLabel) {
        Calendar calendarUp = Calendar.getInstance();
        calendarUp.set(2100, 1, 1);
        TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) { //选中事件回调
                // For a start of 09:00, a pick of 09:00 is equal and rejected, while 09:01 is
                // accepted.
                if (calendar1.getTime().after(date) || calendar1.getTime().equals(date)) {
                    ToastUtil.showToast(getApplicationContext(), "不能早于" + startTimeLabel);
                    button.setText("");
                } else {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    button.setText(getString(R.string.time_zero, simpleDateFormat.format(date)));
                }
            }
        });
        builder.setType(Constant.YEAR_MONTH_DAY_HOUR_MIN)
                .setRangDate(calendar1, calendarUp)
                .isCyclic(false)
                .build()
                .show();
    }


    private void judgeTime(Button button1, final Button button2, int id) {
        judgeTime(button1, button2, getApplicationContext().getResources().getText(id).toString());
    }

    /**
     * When the start button is shown, the end picker is bounded by its parsed value; when it is
     * hidden, the plain picker starting at now is used.
     */
    private void judgeTime(Button button1, final Button button2, String startTimeLabel) {
        if (button1.getVisibility() == View.VISIBLE) {
            String startTime = button1.getText().toString().trim();
            if (TextUtils.isEmpty(startTime)) {
                ToastUtil.showToast(getApplicationContext(), "请先选择" + startTimeLabel);
            } else {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                try {
                    // Text that does not match yyyy-MM-dd HH:mm:ss throws here; the exception is
                    // only printed, so no picker opens.
                    Date date = simpleDateFormat.parse(startTime);
                    Calendar start = Calendar.getInstance();
                    start.setTime(date);
                    setTime(button2, start, startTimeLabel);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            setTime(button2);
        }
    }

    /**
     * Date picker from today to the fixed upper bound, used both for the day-mode start date and
     * the hour-mode tune-off date.
     */
    private void setDay(final Button button) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH);
        int d = calendar.get(Calendar.DAY_OF_MONTH);

        Calendar calendarDown = Calendar.getInstance();
        // set(y, m, d) keeps the hour, minute and second from getInstance, so the lower bound is
        // the current moment of today.
        calendarDown.set(y, m, d);
        Calendar calendarUp = Calendar.getInstance();
        calendarUp.set(2100, 1, 1);
        TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) { //选中事件回调
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                button.setText(simpleDateFormat.format(date));
                // The end date, length and server-computed start and end all depend on the chosen
                // date, so they are cleared. The hours typed for a tune-off date are kept and
                // checked again for the new date.
                mTvTimeStart.setText("");
                mTvTimeEnd.setText("");
                if (button == mBtnTuneOffDate) {
                    doVerifyHours();
                } else {
                    mBtnTimeEnd.setText("");
                    mEtTuneOffDays.setText("");
                }
            }
        });
        builder.setType(Constant.YEAR_MONTH_DAY)
                .setRangDate(calendarDown, calendarUp)
                .isCyclic(false)
                .build()
                .show();
    }


    /**
     * End-date picker bounded below by the start date; with isUsedHour the pick is not written to
     * the button but passed to judgeUsedHour, which writes it only after the server replies. The
     * one call here, from judgeDay, passes true.
     */
    private void setDay(final Button button, final Calendar calendar1, final String startTimeLabel
            , final boolean isUsedHour) {
        Calendar calendarUp = Calendar.getInstance();
        calendarUp.set(2100, 1, 1);
        TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) { //选中事件回调
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String value = simpleDateFormat.format(date);
                if (isUsedHour) { //核对调休时长
                    judgeUsedHour(value);
                } else {
                    button.setText(value);
                }
            }
        });
        builder.setType(Constant.YEAR_MONTH_DAY)
                .setRangDate(calendar1, calendarUp)
                .isCyclic(false)
                .build()
                .show();
    }

    /**
     * 核对调休时长 按小时
     */
    private void doVerifyHours() {
        // Both the tune-off date and the typed hours are needed; until then nothing is sent and
        // the shown begin and end keep their values.
        if (!TextUtils.isEmpty(mBtnTuneOffDate.getText().toString().trim())
                && !TextUtils.isEmpty(mEtTuneOffDays.getText().toString().trim())) {
            HashMap<String, String> map = new HashMap<>();
            map.put("applyTime", mBtnTuneOffDate.getText().toString().trim());
            map.put("forenoonType", mTuneOffPeriod == 0 ? "FORENOON" : "AFTERNOON");
            map.put("leaveTotalTime", mEtTuneOffDays.getText().toString().trim());
            String s = new Gson().toJson(map);
            // The same half-day mapping as submit is sent, and the reply's begin and end times are
            // formatted by CommonUtil for display.
            OkGo.<ModelResponse<TunOffHourVerify>>put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/hr/used/overtime/reconsider?app_token=" + CurrentInformation.appToken)
                    .tag(context)
                    .upJson(s)
                    .execute(new ModelJsonCallback<ModelResponse<TunOffHourVerify>>(context) {
                        @Override
                        public void onSuccess(Response<ModelResponse<TunOffHourVerify>> response) {
                            ModelResponse<TunOffHourVerify> body = response.body();
                            TunOffHourVerify model = body.getModel();
                            mTvTimeStart.setText(CommonUtil.formatTime(model.getLeaveBeignTime()));
                            mTvTimeEnd.setText(CommonUtil.formatTime(model.getLeaveEndTime()));
                        }
                    });
        }
    }

    /**
     * 核对调休时长 按天
     */
    private void judgeUsedHour(final String time) {
        // The start date is read when the request is built, and the body is assembled by hand as a
        // two-element JSON array of start and end, both in yyyy-MM-dd form.
        String startTime = mBtnTimeStart.getText().toString().trim();
        OkGo.<ModelResponse<TunOffDayVerify>>put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/hr/used/overdays/getUsedOverDays?app_token="
                + CurrentInformation.appToken)
                .tag(context)
                .upJson("[\"" + startTime + "\",\"" + time + "\"]")
                .execute(new ModelJsonCallback<ModelResponse<TunOffDayVerify>>(context) {
                    @Override
                    public void onSuccess(Response<ModelResponse<TunOffDayVerify>> response) {
                        ModelResponse<TunOffDayVerify> body = response.body();
                        TunOffDayVerify model = body.getModel();
                        // The end button, the day count and the server start and end are updated
                        // only on success, so the end date shows only once the server has accepted
                        // the range.
                        mBtnTimeEnd.setText(time);
                        mEtTuneOffDays.setText(String.valueOf(model.getTotalDate()));
                        mTvTimeStart.setText(model.getStartDate());
                        mTvTimeEnd.setText(model.getEndDate());
                    }
                });
    }

    private void judgeDay(Button button1, final Button button2, int id) {
        judgeDay(button1, button2, getApplicationContext().getResources().getText(id).toString());
    }

    /**
     * The date counterpart of judgeTime: the start is parsed with yyyy-MM-dd and the bounded end
     * picker opens in verify mode, while a hidden start button falls back to the plain picker.
     */
    private void judgeDay(Button button1, final Button button2, String startTimeLabel) {
        if (button1.getVisibility() == View.VISIBLE) {
            String startTime = button1.getText().toString().trim();
            if (TextUtils.isEmpty(startTime)) {
                ToastUtil.showToast(getApplicationContext(), "请先选择" + startTimeLabel);
            } else {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                try {
                    // A start text that fails to parse is only printed, and no picker opens.
                    Date date = simpleDateFormat.parse(startTime);
                    Calendar start = Calendar.getInstance();
                    start.setTime(date);
                    setDay(button2, start, startTimeLabel, true);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            setDay(button2);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the requests tagged with this activity before teardown, so their callbacks stop
        // touching the views.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
