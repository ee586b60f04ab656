/*
 * Lets a user file an overtime request. On creation it loads three lists from the server: overtime
 * categories, workflow deployments for permission code L-05-01-03, and priorities. Each pick
 * button opens its choice dialog only once its list has arrived. Start and end times come from a
 * wheel time picker, and each picked time is sent to a server check before it is written onto its
 * button. The city button opens a place search whose result fills the address and coordinates.
 * Submit validates the fields in order, builds an OvertimeSave bean, serializes it with Gson,
 * posts it and closes the screen on success.
 */
package com.zaltevo.ylcapplication.office.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.callback.StringAppModelCallback;
import com.zaltevo.ylcapplication.callback.StringAppProCallback;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.entity.OvertimeSave;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.order.ui.SearchPOIActivity;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.DisplayUtils;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增加班单
 */
public class CreateOvertimeActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "CreateOvertimeActivity";
    private Context mContext;
    private TextView mTvTitle;
    private EditText mEtOvertimeTitle;
    private Button mBtnOvertimeType;
    /**
     * Parallel arrays filled by the category request: index i of mTypeLabelArray is the text shown
     * for the id at index i of mTypeIdArray.
     */
    private String[] mTypeIdArray;
    private String[] mTypeLabelArray;
    private Button mBtnTimeStart;
    private Button mBtnTimeEnd;
    private EditText mEtOvertimeReason;
    private Button mBtnOvertimeCreate;
    private ImageView mIvBack;
    private Button mBtnDeploy;
    private Button mBtnPriority;
    /**
     * Set true once the category response has been parsed; the type button checks it before
     * opening its dialog.
     */
    private boolean isGetTypeOk = false;
    /**
     * Preset to the first deployment's id when the list arrives, so a non-empty value also means
     * the deployment list has loaded.
     */
    private String mDeployId;
    /**
     * Parallel to mDeployNameArray by index; the chosen dialog position selects from both.
     */
    private String[] mDeployIdArray;
    private String[] mDeployNameArray;
    /**
     * Parallel priority arrays, indexed the same way as the deployment arrays.
     */
    private String[] mPriorityNameArray;
    private String[] mPriorityIdArray;
    /**
     * Preset to the first priority's id on load; a non-empty value gates the priority dialog and
     * the submit check.
     */
    private String mPriorityId;
    /**
     * Has no default and stays null until the user picks a category, so submit refuses until a
     * choice is made.
     */
    private String mTypeId;
    /**
     * Both coordinates stay 0.0 until a place is picked, and are then sent as strings such as
     * "0.0".
     */
    private double mLatitude;
    private double mLongitude;
    /**
     * Request code for the place search, matched again in onActivityResult.
     */
    private static final int GET_ADDRESS = 626;
    private Button mBtnCity;
    private EditText mEtAddressDetail;
    /**
     * Made visible only when the server returns more than one deployment, so the user can switch
     * away from the preselected one.
     */
    private LinearLayout mLinearDeploy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_overtime);
        ((MyApplication) getApplicationContext()).add(this);
        mContext = CreateOvertimeActivity.this;

        // initView must run before initData, because the response callbacks write into mBtnDeploy,
        // mBtnPriority and mLinearDeploy, which initView looks up.
        initView();
        initData();
    }

    private void initView() {
        // The isEdit extra only chooses between the my_overtime and create_overtime titles; no
        // field is filled from the intent.
        boolean hasAuthority = getIntent().getBooleanExtra("isEdit", false);
        ImageView iv_back = findViewById(R.id.iv_back);
        final TextView tv_title = findViewById(R.id.tv_title);
        if (hasAuthority) {
            tv_title.setText(R.string.my_overtime);
        } else {
            tv_title.setText(R.string.create_overtime);
        }
        mEtOvertimeTitle = findViewById(R.id.et_overtime_title);
        mBtnTimeStart = findViewById(R.id.btn_time_start);
        mBtnTimeEnd = findViewById(R.id.btn_time_end);
        mEtOvertimeReason = findViewById(R.id.et_overtime_reason);
        mBtnOvertimeCreate = findViewById(R.id.btn_overtime_create);

        iv_back.setOnClickListener(this);
        mBtnTimeEnd.setOnClickListener(this);
        mBtnTimeStart.setOnClickListener(this);
        mBtnOvertimeCreate.setOnClickListener(this);
        mBtnDeploy = findViewById(R.id.btn_deploy);
        mBtnDeploy.setOnClickListener(this);
        mBtnPriority = findViewById(R.id.btn_priority);
        mBtnPriority.setOnClickListener(this);
        mBtnOvertimeType = findViewById(R.id.btn_overtime_type);
        mBtnOvertimeType.setOnClickListener(this);
        mLinearDeploy = findViewById(R.id.linear_deploy);
        mBtnCity = findViewById(R.id.btn_city);
        mBtnCity.setOnClickListener(this);
        mEtAddressDetail = findViewById(R.id.et_address_detail);
    }

    private void initData() {
        //获取加班类型
        String overtimeType = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/dict/rootKey/Work%20overtime%20category?gridtype=EXTJS&pagination=true";
        // StringAppCallback passes the response rows to handleRows; each row's id and label go to
        // the same index of the two type arrays.
        OkGo.<String>get(overtimeType).tag(this)
                .execute(new StringAppCallback(mContext) {
                    @Override
                    protected void handleRows(JSONObject object, JSONArray jsonArray) throws JSONException {
                        // Arrays are sized to the row count; an empty response still sets
                        // isGetTypeOk, so the dialog then opens with no items.
                        mTypeLabelArray = new String[jsonArray.length()];
                        mTypeIdArray = new String[jsonArray.length()];
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject objectType = jsonArray.getJSONObject(i);
                            mTypeIdArray[i] = objectType.optString("id");
                            mTypeLabelArray[i] = objectType.optString("label");
                        }
                        isGetTypeOk = true;
                    }
                });

        //获取部署流程类型
        final String deployURL = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/wfs/def/deploy/list/by/"
                + "L-05-01-03" + "?gridtype=EXTJS&pagination=true";
        // Deployments are listed for the same permission code that submit puts on the workflow.
        OkGo.<String>get(deployURL)
                .tag(this)
                .execute(new StringAppCallback(mContext) {
                    @Override
                    protected void handleRows(JSONObject object, JSONArray jsonArray) {
                        mDeployNameArray = new String[jsonArray.length()];
                        mDeployIdArray = new String[jsonArray.length()];
                        // With zero rows, mDeployId stays null, so the deploy button keeps showing
                        // the loading toast and submit stops at the deployment check.
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject deployObject = jsonArray.optJSONObject(i);
                                // The display name sits in the nested "definition" object, while
                                // the id is read from the row itself.
                                String name = deployObject.optJSONObject("definition").optString("name");
                                String id = deployObject.optString("id");
                                mDeployNameArray[i] = name;
                                mDeployIdArray[i] = id;
                            }
                            // The first row is preselected; with rows A and B, mDeployId becomes
                            // A's id, the button shows A's name, and because 2 > 1 the row is
                            // shown so B can be chosen.
                            mDeployId = jsonArray.optJSONObject(0).optString("id");
                            mBtnDeploy.setText(jsonArray.optJSONObject(0).optJSONObject("definition").optString("name"));
                            if (jsonArray.length() > 1) {
                                mLinearDeploy.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });

        //获取优先级
        String priorityURL = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/dict/rootKey/WorkflowLevel?gridtype=EXTJS&pagination=true";
        OkGo.<String>get(priorityURL)
                .tag(this)
                .execute(new StringAppCallback(mContext) {
                    @Override
                    protected void handleRows(JSONObject object, JSONArray jsonArray) {
                        mPriorityNameArray = new String[jsonArray.length()];
                        mPriorityIdArray = new String[jsonArray.length()];
                        // Same pattern as deployments: an empty list leaves mPriorityId null, and
                        // otherwise the first priority is preselected on the button.
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject priorityObject = jsonArray.optJSONObject(i);
                                String label = priorityObject.optString("label");
                                String id = priorityObject.optString("id");
                                mPriorityNameArray[i] = label;
                                mPriorityIdArray[i] = id;
                            }
                            mPriorityId = jsonArray.optJSONObject(0).optString("id");
                            String priorityName = jsonArray.optJSONObject(0).optString("label");
                            mBtnPriority.setText(priorityName);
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
            case R.id.btn_deploy:
                //部署流程
                if (!TextUtils.isEmpty(mDeployId)) {
                    new AlertDialog.Builder(mContext)
                            .setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.deploy))
                            .setItems(mDeployNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The tapped position indexes both parallel arrays, keeping
                                    // the shown name and the stored id in step.
                                    mBtnDeploy.setText(mDeployNameArray[which]);
                                    mDeployId = mDeployIdArray[which];
                                }
                            })
                            .show();
                } else {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
                }
                break;
            // The start picker is bounded below by the current time, and its result goes through
            // the server check in judgeOverTime.
            case R.id.btn_time_start:
                //选择开始时间
                setTime(mBtnTimeStart, true);
                break;
            case R.id.btn_overtime_create:
                //提交
                submit();
                break;
            case R.id.btn_priority:
                //优先级
                if (!TextUtils.isEmpty(mPriorityId)) {
                    new AlertDialog.Builder(mContext)
                            .setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.priority))
                            .setItems(mPriorityNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The tapped position updates the button text and the stored
                                    // priority id together.
                                    mBtnPriority.setText(mPriorityNameArray[which]);
                                    mPriorityId = mPriorityIdArray[which];
                                }
                            })
                            .show();
                } else {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
                }
                break;
            // The end time needs a start time first; judgeTime opens the end picker with its lower
            // bound set to the chosen start.
            case R.id.btn_time_end:
                //选择结束时间
                judgeTime(mBtnTimeStart, mBtnTimeEnd, R.string.expected_start_time);
                break;
            case R.id.btn_overtime_type:
                //加班类型
                if (isGetTypeOk) {
                    new AlertDialog.Builder(mContext)
                            .setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.overtime_category))
                            .setItems(mTypeLabelArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mBtnOvertimeType.setText(mTypeLabelArray[which]);
                                    mTypeId = mTypeIdArray[which];
                                }
                            }).show();
                } else {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
                }
                break;
            // The chosen place returns through onActivityResult under GET_ADDRESS.
            case R.id.btn_city:
                //选择城市
                Intent intent = new Intent(mContext, SearchPOIActivity.class);
                startActivityForResult(intent, GET_ADDRESS);
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order: title, type, start, end, reason, deployment, priority. The first one
     * that fails shows a toast and returns without sending.
     */
    private void submit() {
        final String overtimeTitle = mEtOvertimeTitle.getText().toString().trim();
        if (TextUtils.isEmpty(overtimeTitle)) {
            Toast.makeText(this, "标题不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(mTypeId)) {
            ToastUtil.showToast(getApplicationContext(), "请先选择加班类型");
            return;
        }

        // The button text itself is the time value; pickers clear it on a rejected choice, so an
        // empty text here means no valid time was set.
        String timeStart = mBtnTimeStart.getText().toString().trim();
        if (TextUtils.isEmpty(timeStart)) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.please_choose_start_time));
            return;
        }

        String timeEnd = mBtnTimeEnd.getText().toString().trim();
        if (TextUtils.isEmpty(timeEnd)) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.please_choose_end_time));
            return;
        }


        String reason = mEtOvertimeReason.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            Toast.makeText(this, "加班事由不能为空", Toast.LENGTH_SHORT).show();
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

        final OvertimeSave overtimeSave = new OvertimeSave();
        overtimeSave.setApplyTime(CommonUtil.getTimeM());
        overtimeSave.setOverTimeTitle(overtimeTitle);
        overtimeSave.setOvertimeType(new OvertimeSave.OvertimeTypeBean(mTypeId));
        overtimeSave.setExpectBeginTime(timeStart);
        overtimeSave.setExpectEndTime(timeEnd);
        overtimeSave.setOverTimeReason(reason);
        // City and detail are joined with "/"; with no city picked and detail "Room 3", the
        // address becomes "/Room 3".
        String address = mBtnCity.getText().toString().trim() + "/" + mEtAddressDetail.getText().toString().trim();
        overtimeSave.setOverTimeAddress(address);
        // Without a picked place these send "0.0" for both coordinates.
        overtimeSave.setOverTimeLatitude(String.valueOf(mLatitude));
        overtimeSave.setOverTimeLongitude(String.valueOf(mLongitude));
        overtimeSave.setOrgan(new OvertimeSave.OrganBean(CurrentInformation.organId));
        overtimeSave.setOwner(new OvertimeSave.OwnerBean(CurrentInformation.ownerId));
        overtimeSave.setCommitWorkflow(true);
        // The workflow reuses the permission code from the deployment list URL, the reason as its
        // comment and the title as its name.
        OvertimeSave.WorkflowBean workflow = new OvertimeSave.WorkflowBean();
        workflow.setAuditPageUrl("Airsoft.view.personnel.time.overtime.OvertimeAdapter");
        workflow.setPermissionCode("L-05-01-03");
        workflow.setPriority(new OvertimeSave.WorkflowBean.PriorityBean(mPriorityId));
        workflow.setDeploy(new OvertimeSave.WorkflowBean.DeployBean(mDeployId));
        workflow.setComment(reason);
        workflow.setName(overtimeTitle);
        overtimeSave.setWorkflow(workflow);

        Gson gson = new Gson();
        // Gson turns the whole bean tree, including the nested id beans, into the JSON request
        // body.
        String jsonString = gson.toJson(overtimeSave);

        final String submitOvertime = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/hr/work/overtime?formCode=HumanWorkOverTime&app_token="
                + CurrentInformation.appToken;
        // The form is posted with formCode and the app token in the query string;
        // StringAppProCallback calls handleResponse with the reply, which here shows a toast and
        // closes the screen.
        OkGo.<String>post(submitOvertime)
                .upJson(jsonString)
                .execute(new StringAppProCallback(mContext) {
                    @Override
                    protected void handleResponse(String response) {
                        ToastUtil.showToast(getApplicationContext(), "提交成功");
                        finish();
                    }
                });
    }

    /**
     * 选择时间（不能早于当前时间）
     */
    private void setTime(final Button button, final boolean isStartTime) {
        // The lower bound of the picker is the current moment to the second, so earlier times
        // cannot be scrolled to.
        final Calendar startDateCalendar = Calendar.getInstance();
        startDateCalendar.setTimeInMillis(System.currentTimeMillis());
        int year = startDateCalendar.get(Calendar.YEAR);
        int month = startDateCalendar.get(Calendar.MONTH);
        int day = startDateCalendar.get(Calendar.DAY_OF_MONTH);
        int hour = startDateCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = startDateCalendar.get(Calendar.MINUTE);
        int second = startDateCalendar.get(Calendar.SECOND);
        Calendar mStartDate = Calendar.getInstance();
        mStartDate.set(year, month, day, hour, minute, second);
        Calendar mEndDate = Calendar.getInstance();
        // Calendar months are zero-based, so (2100, 1, 1) is February 1, 2100, the latest
        // selectable day.
        mEndDate.set(2100, 1, 1);

        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A picked time that is before the moment of the callback is rejected and the
                // button is cleared, which makes submit stop at its empty check.
                if (new Date().after(date)) {
                    ToastUtil.showToast(getApplicationContext(), "不能小于等于当前时间");
                    button.setText("");
                } else {
                    // The picked date is formatted to minutes and passed as the argument of the
                    // time_zero string resource.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    String time = getString(R.string.time_zero, sdf.format(date));
                    // Only the start path is checked by the server here; the end path, reached
                    // when the start button is hidden, writes its time directly.
                    if (isStartTime) {
                        judgeOverTime(button, time);
                    } else {
                        button.setText(time);
                    }
                }
            }
        }).setType(Constant.YEAR_MONTH_DAY_HOUR_MIN)
                .setRangDate(mStartDate, mEndDate)
                .isCyclic(false)
                .build();
        pvTime.show();

    }

    /**
     * 判断时间是否合法
     *
     * @param button 需要设置时间的按钮
     * @param time   时间
     */
    private void judgeOverTime(final Button button, final String time) {
        // Sends the time as a one-element JSON array, for a time T the body ["T"], to a PUT
        // endpoint that answers with a flag.
        String specialURL = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/hr/work/overtime/getOverDate?app_token="
                + CurrentInformation.appToken;
        OkGo.<String>put(specialURL)
                .tag(this)
                .upJson("[\"" + time + "\"]")
                .execute(new StringAppModelCallback(mContext) {
                    @Override
                    protected void onModelReceived(JSONObject object) {
                        // On "notAllow" the button is left unchanged, keeping any earlier value;
                        // any other or missing flag accepts the time.
                        String flag = object.optString("flag");
                        if (TextUtils.equals("notAllow", flag)) {
                            ToastUtil.showToast(getApplicationContext(), "正常工作时间内不能开始加班");
                        } else {
                            button.setText(time);
                        }
                    }
                });

    }

    /**
     * 选择结束时间
     *
     * @param button        需要设置时间的按钮
     * @param startDateCal  开始时间
     * @param startTimeLabel 错误信息
     */
    private void setTime(final Button button, final Calendar startDateCal, final String startTimeLabel) {
        // Same upper bound as the start picker: February 1, 2100, with zero-based months.
        Calendar mEndDate = Calendar.getInstance();
        mEndDate.set(2100, 1, 1);
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Log.i(TAG, "onTimeSelect: " + new Date() + "\n" + startDateCal.getTime());
                // The end must be strictly after the start: with start 09:00, a pick of 09:00 is
                // rejected and cleared, while 09:05 goes on to the server check.
                if (startDateCal.getTime().after(date) || startDateCal.getTime().equals(date)) {
                    ToastUtil.showToast(getApplicationContext(), "不能早于" + startTimeLabel);
                    button.setText("");
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    String time = getString(R.string.time_zero, sdf.format(date));
                    // End times go through the same server check as start times before they are
                    // shown.
                    judgeOverTime(button, time);
                }
            }
        }).setType(Constant.YEAR_MONTH_DAY_HOUR_MIN)
                .setRangDate(startDateCal, mEndDate)
                .isCyclic(false)
                .build();
        pvTime.show();
    }

    /**
     * Turns the label resource into text for the toasts, then delegates to the String overload.
     */
    private void judgeTime(final Button startButton, Button endButton, int resourceId) {
        String startTimeLabel = getApplicationContext().getResources().getText(resourceId).toString();
        judgeTime(startButton, endButton, startTimeLabel);
    }

    private void judgeTime(final Button startButton, Button endButton, String startTimeLabel) {
        // When the start button is visible, the end picker depends on it; otherwise the end is
        // picked against the current time with no start bound.
        if (startButton.getVisibility() == View.VISIBLE) {
            String timeStart = startButton.getText().toString().trim();
            if (TextUtils.isEmpty(timeStart)) {
                ToastUtil.showToast(getApplicationContext(), "请先选择" + startTimeLabel);
            } else {
                // The start text is parsed with a pattern that includes seconds; if parsing fails,
                // the exception is only printed, and no picker or toast appears.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                try {
                    Date date = sdf.parse(timeStart);
                    Calendar startDateCal = Calendar.getInstance();
                    startDateCal.setTime(date);
                    setTime(endButton, startDateCal, startTimeLabel);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            setTime(endButton, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case GET_ADDRESS:
                //选择地址
                if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
                    Bundle bundle = data.getExtras();
                    // Bundle.getDouble returns 0.0 for a missing key, so a result without
                    // coordinates resets them to 0.0.
                    mLongitude = bundle.getDouble("longitude");
                    mLatitude = bundle.getDouble("latitude");
                    String address = bundle.getString("address");
                    // The place's "name" goes on the city button and its "address" into the
                    // editable detail field.
                    String cityStr = bundle.getString("name");
                    mBtnCity.setText(cityStr);
                    mEtAddressDetail.setText(address);
                    // Focus moves to the detail field so the user can refine the filled-in
                    // address.
                    mEtAddressDetail.requestFocus();
                }
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Passes the title and reason fields to DisplayUtils.hideInputWhenTouchOtherView before
        // normal dispatch, and always returns the default result.
        DisplayUtils.hideInputWhenTouchOtherView(this, event, mEtOvertimeTitle, mEtOvertimeReason);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        // Cancels every request tagged with this activity: the three list loads and the time
        // checks.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
