/*
 * Lets a user fill in and submit a business-trip application. onCreate binds the views and then
 * starts three tagged GET requests that fill the transportation, deployment and priority option
 * arrays. onClick opens pickers from those arrays, and the two date buttons feed a server call
 * that fills in the trip's day count. submit validates every field in order, builds a TravelCreate
 * with its workflow part and posts it as JSON. onDestroy cancels the tagged requests and
 * unregisters the activity from the application.
 */
package com.zaltevo.ylcapplication.office.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.Gson;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.callback.StringAppModelCallback;
import com.zaltevo.ylcapplication.callback.StringAppProCallback;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.entity.TravelCreate;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.DisplayUtils;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能说明： 出差申请
 */
public class CreateTravelActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Log tag; nothing in this class reads it.
     */
    private static final String TAG = "CreateTravelActivity";
    private Context mContext;

    /**
     * Text inputs; mEtTravelDays is not filled by typing in the normal flow but from the server's
     * totalTime once both dates are chosen.
     */
    private EditText mEtTravelTitle, mEtTravelDepartureLocation, mEtTravelTravelLocation, mEtTravelReason, mEtTravelDays;
    /**
     * The date buttons hold their chosen date as "yyyy-MM-dd" text, and submit reads that text
     * directly as the start and end values.
     */
    private Button mBtnTimeStart, mBtnTimeEnd, mBtnTransportation;
    private Button mBtnDeploy, mBtnPriority;
    private LinearLayout mLinearDeploy;

    /**
     * Set only after both transportation arrays are filled, so the transportation dialog never
     * opens on null arrays; it is the only ready flag kept as a separate field.
     */
    private boolean isGetTransportationOk = false;
    /**
     * Parallel label/id arrays from the three dictionary requests; index i of a label array
     * matches index i of its id array, which the dialogs rely on when mapping a tapped row to its
     * id.
     */
    private String[] mTransportationIdArray, mTransportationLabelArray, mPriorityNameArray, mPriorityIdArray,
            mDeployNameArray, mDeployIdArray;
    /**
     * Ids sent with the application; the deploy and priority ids also serve as "loaded" flags,
     * since they stay null until a non-empty response sets a default.
     */
    private String mTransportationId, mPriorityId, mDeployId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity with the application object; onDestroy removes it again, so the
        // two calls must stay paired.
        setContentView(R.layout.activity_create_travel);
        ((MyApplication) getApplicationContext()).add(this);

        mContext = this;
        // Views must be bound before initData, because its callbacks write to mBtnDeploy,
        // mBtnPriority and mLinearDeploy.
        initView();

        initData();
    }

    private void initView() {
        // The edit flag changes only the title text; the form and the submit path are the same
        // either way.
        boolean isEdit = getIntent().getBooleanExtra("isEdit", false);

        ImageView ivBack = findViewById(R.id.iv_back);
        TextView tvTitle = findViewById(R.id.tv_title);
        if (isEdit) tvTitle.setText(R.string.my_travel);
        else tvTitle.setText(R.string.create_travel);
        mEtTravelTitle = findViewById(R.id.et_travel_title);
        mEtTravelDepartureLocation = findViewById(R.id.et_travel_departure_location);
        mEtTravelTravelLocation = findViewById(R.id.et_travel_travel_location);
        mBtnTimeStart = findViewById(R.id.btn_time_start);
        mBtnTimeEnd = findViewById(R.id.btn_time_end);
        mBtnTransportation = findViewById(R.id.btn_transportation);
        mEtTravelReason = findViewById(R.id.et_travel_reason);
        Button btnCreate = findViewById(R.id.btn_travel_create);

        ivBack.setOnClickListener(this);
        mBtnTimeStart.setOnClickListener(this);
        mBtnTimeEnd.setOnClickListener(this);
        mBtnTransportation.setOnClickListener(this);
        btnCreate.setOnClickListener(this);

        mEtTravelDays = findViewById(R.id.et_travel_days);

        mBtnDeploy = findViewById(R.id.btn_deploy);
        mBtnDeploy.setOnClickListener(this);
        mBtnPriority = findViewById(R.id.btn_priority);
        mBtnPriority.setOnClickListener(this);
        mLinearDeploy = findViewById(R.id.linear_deploy);
    }

    /**
     * Starts three independent requests whose responses can arrive in any order; each fills only
     * its own fields, and each is tagged with the activity so onDestroy can cancel it.
     */
    private void initData() {

        // 获取交通工具
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/dict/rootKey/traffic tool?gridtype=EXTJS&pagination=true")
                .tag(this)
                .execute(new StringAppCallback(mContext) {
                    @Override
                    protected void handleRows(JSONObject data, JSONArray rows) throws JSONException {
                        // Arrays are sized from the response, so an empty rows list leaves
                        // zero-length arrays and the flag still becomes true, giving an empty
                        // dialog.
                        mTransportationLabelArray = new String[rows.length()];
                        mTransportationIdArray = new String[rows.length()];
                        for (int i = 0; i < rows.length(); i++) {
                            JSONObject jsonObject = rows.getJSONObject(i);
                            mTransportationIdArray[i] = jsonObject.optString("id");
                            mTransportationLabelArray[i] = jsonObject.optString("label");
                        }
                        isGetTransportationOk = true;
                    }
                });

        // 获取部署
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/wfs/def/deploy/list/by/L-05-01-02?gridtype=EXTJS&pagination=true")
                .tag(this)
                .execute(new StringAppCallback(mContext) {
                    @Override
                    protected void handleRows(JSONObject data, JSONArray rows) {
                        mDeployNameArray = new String[rows.length()];
                        mDeployIdArray = new String[rows.length()];
                        // With zero rows, mDeployId stays null, so the deploy button keeps showing
                        // the loading toast and submit refuses to proceed.
                        if (rows.length() > 0) {
                            for (int i = 0; i < rows.length(); i++) {
                                JSONObject object = rows.optJSONObject(i);
                                mDeployNameArray[i] = object.optJSONObject("definition").optString("name");
                                mDeployIdArray[i] = object.optString("id");
                            }
                            // The first row becomes the default deployment, so a user who never
                            // opens the dialog still submits a valid id.
                            mDeployId = rows.optJSONObject(0).optString("id");
                            mBtnDeploy.setText(rows.optJSONObject(0).optJSONObject("definition").optString("name"));
                            // The deployment row is shown only when there is a real choice: one
                            // result is set silently, two or more make the picker visible.
                            if (rows.length() > 1) mLinearDeploy.setVisibility(View.VISIBLE);
                        }
                    }
                });

        //获取紧急程度
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/dict/rootKey/WorkflowLevel?gridtype=EXTJS&pagination=true")
                .tag(this)
                .execute(new StringAppCallback(mContext) {
                    @Override
                    protected void handleRows(JSONObject data, JSONArray rows) {
                        mPriorityNameArray = new String[rows.length()];
                        mPriorityIdArray = new String[rows.length()];
                        if (rows.length() > 0) {
                            for (int i = 0; i < rows.length(); i++) {
                                JSONObject object = rows.optJSONObject(i);
                                mPriorityNameArray[i] = object.optString("label");
                                mPriorityIdArray[i] = object.optString("id");
                            }
                            // As with deployment, the first priority row is preselected; no
                            // default is set for transportation, which the user must pick.
                            mPriorityId = rows.optJSONObject(0).optString("id");
                            mBtnPriority.setText(rows.optJSONObject(0).optString("label"));
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_time_start:
                setDay(mBtnTimeStart);
                break;
            case R.id.btn_time_end:
                // The end date cannot be chosen on its own: judgeDay first checks that a start
                // date exists and passes the start-time label for its "please choose first" toast.
                judgeDay(mBtnTimeStart, mBtnTimeEnd, R.string.expected_start_time);
                break;
            case R.id.btn_transportation:
                // The label and id are written together so the shown text and the submitted id
                // stay in step.
                if (isGetTransportationOk) {
                    new AlertDialog.Builder(mContext)
                            .setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.transportation))
                            .setItems(mTransportationLabelArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mBtnTransportation.setText(mTransportationLabelArray[which]);
                                    mTransportationId = mTransportationIdArray[which];
                                }
                            })
                            .show();
                } else {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
                }
                break;
            case R.id.btn_deploy:
                if (!TextUtils.isEmpty(mDeployId)) {
                    new AlertDialog.Builder(mContext)
                            .setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.deploy))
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
                break;
            case R.id.btn_priority:
                if (!TextUtils.isEmpty(mPriorityId)) {
                    new AlertDialog.Builder(mContext)
                            .setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.priority))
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
                break;
            case R.id.btn_travel_create:
                submit();
                break;
        }
    }

    /**
     * Each check shows a toast and returns at the first empty field, in on-screen order, so only
     * one message appears per tap.
     */
    private void submit() {
        String title = mEtTravelTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, "标题不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String start = mEtTravelDepartureLocation.getText().toString().trim();
        if (TextUtils.isEmpty(start)) {
            Toast.makeText(this, "出发地点不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String destination = mEtTravelTravelLocation.getText().toString().trim();
        if (TextUtils.isEmpty(destination)) {
            Toast.makeText(this, "出差地点不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String startDay = mBtnTimeStart.getText().toString().trim();
        if (TextUtils.isEmpty(startDay)) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.please_choose_start_time));
            return;
        }
        String endDay = mBtnTimeEnd.getText().toString().trim();
        if (TextUtils.isEmpty(endDay)) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.please_choose_end_time));
            return;
        }
        String specify = mEtTravelDays.getText().toString().trim();
        if (TextUtils.isEmpty(specify)) {
            Toast.makeText(this, "出差天数不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String transportation = mBtnTransportation.getText().toString().trim();
        // The check reads the button text rather than mTransportationId; the id is set only when a
        // row is tapped in the dialog.
        if (TextUtils.isEmpty(transportation)) {
            ToastUtil.showToast(getApplicationContext(), "请先选择交通工具");
            return;
        }
        String reason = mEtTravelReason.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            Toast.makeText(this, "出差事由不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(mDeployId)) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.please_choose_deploy));
            return;
        }
        if (TextUtils.isEmpty(mPriorityId)) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.please_choose_priority));
            return;
        }

        TravelCreate travelCreate = new TravelCreate();
        // Apply date comes from the device clock through CommonUtil at submit time, not from any
        // picker.
        travelCreate.setApplyDate(CommonUtil.getTimeM());
        travelCreate.setTitle(title);
        travelCreate.setStartSite(start);
        travelCreate.setEvectionSite(destination);
        travelCreate.setBeignTime(startDay);
        travelCreate.setEndTime(endDay);
        travelCreate.setTotalTime(specify);
        travelCreate.setVehicleType(new TravelCreate.VehicleTypeBean(mTransportationId));
        travelCreate.setEvectionReason(reason);
        travelCreate.setOrgan(new TravelCreate.OrganBean(CurrentInformation.organId));
        travelCreate.setOwner(new TravelCreate.OwnerBean(CurrentInformation.ownerId));

        TravelCreate.WorkflowBean workflowBean = new TravelCreate.WorkflowBean();
        workflowBean.setAuditPageUrl("Airsoft.view.personnel.time.evectionapply.EvectionApplyAdapter");
        // Permission code is the same key used in the deployment-list URL in initData, so the
        // chosen deployment belongs to this form type.
        workflowBean.setPermissionCode("L-05-01-02");
        workflowBean.setComment(reason);
        workflowBean.setName(title);
        workflowBean.setDeploy(new TravelCreate.WorkflowBean.DeployBean(mDeployId));
        workflowBean.setPriority(new TravelCreate.WorkflowBean.PriorityBean(mPriorityId));

        // The workflow block is nested inside the application, so Gson serializes both into one
        // JSON body.
        travelCreate.setWorkflow(workflowBean);

        // This post carries no tag, so onDestroy's cancelTag does not cancel it; on success the
        // callback shows a toast and closes the screen.
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/hr/evection/apply?formCode=HumanEvectionApply&app_token=" + CurrentInformation.appToken)
                .upJson(new Gson().toJson(travelCreate))
                .execute(new StringAppProCallback(mContext) {
                    @Override
                    protected void handleResponse(String responseString) {
                        ToastUtil.showToast(CreateTravelActivity.this.getApplicationContext(), "提交成功");
                        CreateTravelActivity.this.finish();
                    }
                });

    }

    /**
     * 获取时间
     */
    private void setDay(final Button button) {
        // Builds the picker's lower bound from today's year, month and day, so start dates before
        // today cannot be picked.
        java.util.Calendar currentCal = Calendar.getInstance();
        currentCal.setTimeInMillis(System.currentTimeMillis());
        int year1 = currentCal.get(Calendar.YEAR);
        int month1 = currentCal.get(Calendar.MONTH);
        int day1 = currentCal.get(Calendar.DAY_OF_MONTH);
        java.util.Calendar calendar1 = java.util.Calendar.getInstance();
        calendar1.set(year1, month1, day1);
        java.util.Calendar calendar2 = java.util.Calendar.getInstance();
        // Upper bound for every picker; Calendar months are zero-based, so month 1 here is
        // February 2100.
        calendar2.set(2100, 1, 1);
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(java.util.Date date, View v) {

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                button.setText(format.format(date));
                // A new start date invalidates the old end date and day count, which were computed
                // from the previous start.
                mBtnTimeEnd.setText("");
                mEtTravelDays.setText("");
            }
        });
        timePickerBuilder.setType(Constant.YEAR_MONTH_DAY)
                .setRangDate(calendar1, calendar2)
                .isCyclic(false)
                .build()
                .show();
    }

    /**
     * End-date picker bounded below by the parsed start date, so the end can never be before the
     * start; the msg parameter is not read.
     */
    private void setDay(final Button button, java.util.Calendar calendar, final String msg) {
        java.util.Calendar calendar1 = java.util.Calendar.getInstance();
        calendar1.set(2100, 1, 1);
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(java.util.Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                // The picked date is not written to the button here; judgeUsedDay writes it only
                // after the server answers.
                judgeUsedDay(format.format(date));
            }
        });
        timePickerBuilder.setType(Constant.YEAR_MONTH_DAY)
                .setRangDate(calendar, calendar1)
                .isCyclic(false)
                .build()
                .show();
    }

    /**
     * Sends the start and end strings as a two-element JSON array to the server, which returns the
     * trip length as totalTime.
     */
    private void judgeUsedDay(final String endDate) {
        String startDate = mBtnTimeStart.getText().toString().trim();
        OkGo.<String>put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/hr/evection/apply/getEvectionApply?app_token=" + CurrentInformation.appToken)
                .tag(this)
                .upJson("[\"" + startDate + "\",\"" + endDate + "\"]")
                .execute(new StringAppModelCallback(mContext) {
                    @Override
                    protected void onModelReceived(JSONObject data) {
                        // Drops a stale answer: if the user picked a new start date while this
                        // request was pending, the end date and days would belong to the old
                        // range.
                        if (!startDate.equals(mBtnTimeStart.getText().toString().trim())) {
                            return;
                        }
                        mBtnTimeEnd.setText(endDate);
                        mEtTravelDays.setText(data.optString("totalTime"));
                    }

                    @Override
                    protected void onModelFailed() {
                        // On failure all three date fields are cleared, so the user must start
                        // again from the start date.
                        super.onModelFailed();
                        mBtnTimeStart.setText("");
                        mBtnTimeEnd.setText("");
                        mEtTravelDays.setText("");
                    }
                });
    }

    private void judgeDay(Button buttonStart, Button buttonEnd, int messageId) {
        judgeDay(buttonStart, buttonEnd, getApplicationContext().getResources().getText(messageId).toString());
    }

    /**
     * Takes the start-bounded path only when the start button is visible; otherwise the end picker
     * is bounded from today and sets the button directly.
     */
    private void judgeDay(Button buttonStart, Button buttonEnd, String msg) {
        if (buttonStart.getVisibility() == View.VISIBLE) {
            String startTime = buttonStart.getText().toString().trim();
            if (TextUtils.isEmpty(startTime)) {
                ToastUtil.showToast(getApplicationContext(), "请先选择" + msg);
                return;
            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            try {
                // The text was written by the same "yyyy-MM-dd" pattern, so parsing normally
                // succeeds; if it fails, only the stack trace is printed and no picker opens.
                java.util.Date date = simpleDateFormat.parse(startTime);
                java.util.Calendar calendar = java.util.Calendar.getInstance();
                calendar.setTime(date);
                setDay(buttonEnd, calendar, msg);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            setDay(buttonEnd);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hands each touch, with four of the five text fields, to DisplayUtils before normal
        // dispatch; the day-count field is not passed.
        DisplayUtils.hideInputWhenTouchOtherView(CreateTravelActivity.this, ev, mEtTravelTitle,
                mEtTravelDepartureLocation, mEtTravelTravelLocation, mEtTravelReason);
        // The event always continues to the normal dispatch, so the helper never consumes the
        // touch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity, meaning the three dictionary loads and
        // the day-count check, so their callbacks do not touch views after destruction.
        OkGo.getInstance().cancelTag(this);
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
