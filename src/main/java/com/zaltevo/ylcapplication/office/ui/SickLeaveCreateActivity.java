/*
 * Builds and sends a resumption request for one leave or tune-off record, identified by the
 * intent's "id". initView reads the record type, id and start/end bounds from the intent and
 * adjusts labels and visible rows to the type. Picking a date or a period rewrites a button's
 * text, and a TextWatcher on each button then calls requestEndTime, which PUTs the draft to
 * preview the end time and total. submit checks the date and reason, PUTs the same path with the
 * reason, and closes the screen on success. The chosen date exists only as the date button's text,
 * and mSickLeavePeriod is read by both requests.
 */
package com.zaltevo.ylcapplication.office.ui;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.ModelJsonCallback;
import com.zaltevo.ylcapplication.callback.ModelJsonProCallback;
import com.zaltevo.ylcapplication.entity.ModelResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.office.OfficeConstant;
import com.zaltevo.ylcapplication.office.entity.SickLeaveResult;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.TimeUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PutRequest;

import java.util.HashMap;
import java.util.Map;

public class SickLeaveCreateActivity extends BaseToolBarActivity {

    @BindView(R.id.tv_title_start_time)
    TextView mTvTitleStartTime;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_title_sick_leave_time)
    TextView mTvTitleSickLeaveTime;
    @BindView(R.id.btn_sick_leave_time)
    Button mBtnSickLeaveTime;
    @BindView(R.id.tv_title_sick_leave_period)
    TextView mTvTitleSickLeavePeriod;
    @BindView(R.id.btn_sick_leave_period)
    Button mBtnSickLeavePeriod;
    @BindView(R.id.ll_sick_leave_period)
    LinearLayout mLlSickLeavePeriod;
    @BindView(R.id.tv_title_end_time)
    TextView mTvTitleEndTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.tv_title_reason)
    TextView mTvTitleReason;
    @BindView(R.id.et_reason)
    EditText mEtReason;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.tv_title_residue)
    TextView mTvTitleResidue;
    @BindView(R.id.tv_residue)
    TextView mTvResidue;

    /**
     * Compared against the OfficeConstant SICK_LEAVE_* values to pick labels, the picker kind, the
     * endpoint path and which result fields are shown; 0 when the intent has no "type".
     */
    private int mType;
    /**
     * Record id appended to the request path by both requestEndTime and submit.
     */
    private String mId;
    //申请开始时间
    private long mStartTime;
    //申请结束时间
    private long mEndTime;
    //时段默认上午
    private int mSickLeavePeriod = 0;

    @Override
    protected void initView() {
        setTitle2(R.string.office_sick_leave);
        // Missing extras fall back to 0 for type, start and end, and to null for id.
        mType = getIntent().getIntExtra("type", 0);
        mId = getIntent().getStringExtra("id");
        mStartTime = getIntent().getLongExtra("start", 0);
        mEndTime = getIntent().getLongExtra("end", 0);
        // Day-based types show day-precision labels and the required period row; the hour type
        // shows the start to the minute and hides the period row, so its period stays at the
        // default 0; any other type keeps the layout's defaults.
        switch (mType) {
            case OfficeConstant.SICK_LEAVE_LEAVE:
            case OfficeConstant.SICK_LEAVE_TUNE_OFF_DAY:
                mTvTitleStartTime.setText(R.string.office_start_date);
                mTvStartTime.setText(TimeUtil.formatDay(mStartTime));
                mTvTitleSickLeaveTime.setText(R.string.office_sick_leave_date);
                mLlSickLeavePeriod.setVisibility(View.VISIBLE);
                ViewUtil.addRedStar(mTvTitleSickLeavePeriod);
                break;
            case OfficeConstant.SICK_LEAVE_TUNE_OFF_HOUR:
                mTvTitleStartTime.setText(R.string.office_start_time);
                mTvStartTime.setText(TimeUtil.formatTimeMinute(mStartTime));
                mTvTitleSickLeaveTime.setText(R.string.office_sick_leave_time);
                mLlSickLeavePeriod.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // Only the two matching types relabel the residue title; the hour type keeps the layout's
        // text.
        if (mType == OfficeConstant.SICK_LEAVE_LEAVE) {
            mTvTitleResidue.setText(R.string.office_residue_leave_days);
        } else if (mType == OfficeConstant.SICK_LEAVE_TUNE_OFF_DAY) {
            mTvTitleResidue.setText(R.string.office_residue_tune_off_hours);
        }

        // Fires on every change to the date button's text, including the one made when a picked
        // value is written into it, so each new date triggers a preview request.
        mBtnSickLeaveTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                requestEndTime();
            }
        });

        // Selecting a period writes its text into the button, which re-runs the preview with the
        // new period; before a date is chosen the request returns early.
        mBtnSickLeavePeriod.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                requestEndTime();
            }
        });

        ViewUtil.addRedStar(mTvTitleSickLeaveTime, mTvTitleReason);

    }

    @OnClick({R.id.btn_submit, R.id.btn_sick_leave_period, R.id.btn_sick_leave_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sick_leave_period:
                // The tapped index is stored as mSickLeavePeriod and also picks the label from the
                // same array, so index 0 later becomes "FORENOON" and index 1 "AFTERNOON".
                new AlertDialog.Builder(context)
                        .setCustomTitle(ViewUtil.dialogTitle(context, R.string.tune_off_period))
                        .setItems(R.array.period, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mSickLeavePeriod = which;
                                mBtnSickLeavePeriod.setText(getResources().getStringArray(R.array.period)[which]);
                            }
                        })
                        .show();
                break;
            case R.id.btn_sick_leave_time:
                // The hour type formats the start and end to the minute for ViewUtil.setTime; the
                // other types format them to the day for ViewUtil.setDay. Both requests later read
                // the choice back from this button's text.
                if (mType == OfficeConstant.SICK_LEAVE_TUNE_OFF_HOUR) {
                    ViewUtil.setTime(context, mBtnSickLeaveTime, TimeUtil.formatTimeMinute(mStartTime),
                            TimeUtil.formatTimeMinute(mEndTime));
                } else {
                    ViewUtil.setDay(context, mBtnSickLeaveTime, TimeUtil.formatDay(mStartTime),
                            TimeUtil.formatDay(mEndTime));
                }
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.office_activity_sick_leave_create;
    }

    @Override
    protected void initData() {

    }

    /*验证销假时间，并显示结束时间和总时长*/
    private void requestEndTime() {
        // Nothing is sent until a date is chosen, so picking a period first has no effect.
        if (TextUtils.isEmpty(mBtnSickLeaveTime.getText().toString().trim())) {
            return;
        }

        // Cancels any request still running under this activity's tag, so a quick second change
        // does not leave an older preview to overwrite the newer one.
        OkGo.getInstance().cancelTag(context);
        String url = CurrentInformation.ip;
        // Type 1 uses the leave resumption path and types 2 and 3 the overdays path.
        switch (mType) {
            case OfficeConstant.SICK_LEAVE_LEAVE:
                url += "/zaltevo-company-employeeAdmin-view/api/hr/leave/resumption/";
                break;
            case OfficeConstant.SICK_LEAVE_TUNE_OFF_DAY:
            case OfficeConstant.SICK_LEAVE_TUNE_OFF_HOUR:
                url += "/zaltevo-company-employeeAdmin-view/api/hr/used/overdays/resumption/";
                break;
            default:
                break;
        }
        // The record id becomes the last path segment, followed by the token as a query parameter.
        url += mId + "?app_token=" + CurrentInformation.appToken;
        // Unlike submit, this body carries validTime and no reason.
        Map<String, Object> params = new HashMap<>();
        params.put("resumptionDate", mBtnSickLeaveTime.getText().toString().trim());
        // Index 0 maps to "FORENOON"; any other index maps to "AFTERNOON".
        params.put("forenoonType", mSickLeavePeriod == 0 ? "FORENOON" : "AFTERNOON");
        params.put("validTime", 1);
        // Only success is handled here, so a failed preview leaves the end time and residue views
        // unchanged.
        OkGo.<ModelResponse<SickLeaveResult>>put(url)
                .tag(context)
                .upJson(new Gson().toJson(params))
                .execute(new ModelJsonCallback<ModelResponse<SickLeaveResult>>(context) {
                    @Override
                    public void onSuccess(Response<ModelResponse<SickLeaveResult>> response) {
                        // The two paths return end time and total under different fields.
                        SickLeaveResult result = response.body().getModel();
                        // Any type other than the three leaves both views untouched.
                        if (mType == OfficeConstant.SICK_LEAVE_LEAVE) {
                            mTvEndTime.setText(result.getLeaveEndTime());
                            mTvResidue.setText(String.valueOf(result.getLeaveTotalTime()));
                        } else if (mType == OfficeConstant.SICK_LEAVE_TUNE_OFF_DAY
                                || mType == OfficeConstant.SICK_LEAVE_TUNE_OFF_HOUR) {
                            mTvEndTime.setText(result.getEndDate());
                            mTvResidue.setText(String.valueOf(result.getTotalDate()));
                        }
                    }
                });
    }

    private void submit() {
        // Stops with a toast when no date has been picked, before any request is built.
        if (TextUtils.isEmpty(mBtnSickLeaveTime.getText().toString().trim())) {
            ToastUtil.showToast(getApplicationContext(), "请选择销假日期");
            return;
        }
        String reason = mEtReason.getText().toString().trim();
        // The trimmed reason must be non-empty; text of only spaces is also rejected.
        if (TextUtils.isEmpty(reason)) {
            Toast.makeText(this, "销假理由不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // The path depends on type (types 2 and 3 share the overdays path), then the id and token
        // are appended.
        String url = CurrentInformation.ip;
        switch (mType) {
            case OfficeConstant.SICK_LEAVE_LEAVE:
                url += "/zaltevo-company-employeeAdmin-view/api/hr/leave/resumption/";
                break;
            case OfficeConstant.SICK_LEAVE_TUNE_OFF_DAY:
            case OfficeConstant.SICK_LEAVE_TUNE_OFF_HOUR:
                url += "/zaltevo-company-employeeAdmin-view/api/hr/used/overdays/resumption/";
                break;
            default:
                break;
        }
        url += mId + "?app_token=" + CurrentInformation.appToken;
        // Same date and period fields as the preview, plus the reason.
        final Map<String, Object> params = new HashMap<>();
        params.put("resumptionDate", mBtnSickLeaveTime.getText().toString().trim());
        params.put("forenoonType", mSickLeavePeriod == 0 ? "FORENOON" : "AFTERNOON");
        params.put("reason", reason);
        // Tagged with this activity's context, so a later requestEndTime call would cancel it too.
        OkGo.<ModelResponse<SickLeaveResult>>put(url)
                .tag(context)
                .upJson(new Gson().toJson(params))
                .execute(new ModelJsonProCallback<ModelResponse<SickLeaveResult>>(context) {
                    @Override
                    public void onSuccess(Response<ModelResponse<SickLeaveResult>> response) {
                        // The screen closes only on success; on failure the form stays filled in
                        // for another try.
                        SickLeaveCreateActivity.this.finish();
                    }
                });
    }
}
