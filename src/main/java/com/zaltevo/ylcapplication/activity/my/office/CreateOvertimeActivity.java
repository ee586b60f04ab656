/*
 * Collects and submits an overtime request. onCreate builds the views, then sends three GET
 * requests whose results fill parallel id/label arrays for overtime type, workflow deployment and
 * priority; the deploy and priority callbacks also preselect their first entry. Clicks open list
 * dialogs over those arrays, date-time pickers for start and end (each pick may be refused by a
 * server check), and a POI search screen whose result fills the address and coordinates. submit
 * validates the fields in a fixed order, builds an OvertimeSave with a nested workflow section,
 * posts it as JSON and closes the screen on success.
 */
package com.zaltevo.ylcapplication.activity.my.office;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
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
import com.zaltevo.ylcapplication.activity.order.SearchPOIActivity;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.callback.StringAppModelCallback;
import com.zaltevo.ylcapplication.callback.StringAppProCallback;
import com.zaltevo.ylcapplication.entity.OvertimeSave;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.DisplayUtils;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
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
 * 创建加班
 */

public class CreateOvertimeActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "CreateOvertimeActivity";
    /**
     * Request code handed to startActivityForResult for the address search; onActivityResult
     * switches on it, so it must stay distinct from any other request code started here.
     */
    private static final int GET_ADDRESS = 626;
    private Context mContext;

    private ImageView mIvBack;
    private TextView mTvTitle;
    private EditText mEtOvertimeTitle;
    private Button mBtnTimeStart;//开始时间
    private Button mBtnTimeEnd;//结束时间
    private EditText mEtOvertimeReason;//事由
    private Button mBtnOvertimeCreate;//提交
    private Button mBtnCity;
    private EditText mEtAddressDetail;
    /**
     * Filled only from the address search result; until then both stay 0.0 and are submitted as
     * the string "0.0".
     */
    private double mLongitude;
    private double mLatitude;

    private String mTypeId;
    private Button mBtnOvertimeType;
    /**
     * mTypeIdArray and mTypeLabelArray are parallel: index i of one matches index i of the other,
     * and the dialog's chosen index reads both.
     */
    private String[] mTypeIdArray;
    private String[] mTypeLabelArray;
    /**
     * Set only after the type request succeeds; the type dialog is blocked until then because both
     * type arrays are still null.
     */
    private boolean isGetTypeOk = false;
    /**
     * Deploy and priority use the same parallel-array scheme, but their readiness is judged by
     * mDeployId and mPriorityId being non-empty rather than by a flag.
     */
    private String[] mDeployIdArray;
    private String[] mDeployNameArray;
    private Button mBtnDeploy;
    private String mDeployId;
    private String[] mPriorityIdArray;
    private String[] mPriorityNameArray;
    private Button mBtnPriority;
    private String mPriorityId;
    private LinearLayout mLinearDeploy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_overtime);

        // 添加到栈内管理
        MyApplication application = (MyApplication) getApplicationContext();
        // Added to the application via add; onDestroy calls remove, so the two calls stay paired.
        application.add(this);

        mContext = this;

        // initView must run first: the callbacks started by initData write into mBtnDeploy,
        // mBtnPriority and mLinearDeploy, which would still be null otherwise.
        initView();
        initData();
    }

    private void initView() {
        // The isEdit extra only switches the title text; no existing record is loaded into the
        // fields here.
        boolean isEdit = getIntent().getBooleanExtra("isEdit", false);
        mIvBack = findViewById(R.id.iv_back);
        mTvTitle = findViewById(R.id.tv_title);
        if (isEdit) {
            mTvTitle.setText(R.string.my_overtime);
        } else {
            mTvTitle.setText(R.string.create_overtime);
        }
        mEtOvertimeTitle = findViewById(R.id.et_overtime_title);
        mBtnTimeStart = findViewById(R.id.btn_time_start);
        mBtnTimeEnd = findViewById(R.id.btn_time_end);
        mEtOvertimeReason = findViewById(R.id.et_overtime_reason);
        mBtnOvertimeCreate = findViewById(R.id.btn_overtime_create);

        mIvBack.setOnClickListener(this);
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
        // The detail field gets no click listener; it is filled by the address search result and
        // can also be typed into.
        mEtAddressDetail = findViewById(R.id.et_address_detail);
    }

    /**
     * Sends three independent GETs tagged with this activity so onDestroy can cancel them; they
     * may finish in any order, and each callback writes only its own fields.
     */
    private void initData() {
        //加班类型  Work overtime category
        String urlType = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/dict/rootKey/Work%20overtime%20category?gridtype=EXTJS&pagination=true";
        OkGo.<String>get(urlType).tag(this).execute(new StringAppCallback(mContext) {
            @Override
            protected void onSuccess(JSONObject jsonObject, JSONArray jsonArray) throws JSONException {
                // Both arrays are sized from the response, so an empty list gives zero-length
                // arrays yet still marks the type data as loaded, which opens an empty dialog.
                mTypeLabelArray = new String[jsonArray.length()];
                mTypeIdArray = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    mTypeIdArray[i] = jsonObject1.optString("id");
                    mTypeLabelArray[i] = jsonObject1.optString("label");
                }
                isGetTypeOk = true;
            }
        });

        //部署
        String urlDeploy = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/wfs/def/deploy/list/by/L-05-01-03?gridtype=EXTJS&pagination=true";
        OkGo.<String>get(urlDeploy).tag(this).execute(new StringAppCallback(mContext) {
            @Override
            protected void onSuccess(JSONObject jsonObject, JSONArray jsonArray) {
                mDeployNameArray = new String[jsonArray.length()];
                mDeployIdArray = new String[jsonArray.length()];
                // With an empty list mDeployId stays unset, so the deploy button keeps answering
                // with the loading toast and submit stops at the deploy check.
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                        mDeployNameArray[i] = jsonObject1.optJSONObject("definition").optString("name");
                        mDeployIdArray[i] = jsonObject1.optString("id");
                    }
                    // Preselects the first deployment so the user can submit without opening the
                    // dialog.
                    mDeployId = jsonArray.optJSONObject(0).optString("id");
                    mBtnDeploy.setText(jsonArray.optJSONObject(0).optJSONObject("definition").optString("name"));
                    // The deploy row is shown only when there is more than one choice; with
                    // exactly one, it is chosen without the user seeing it.
                    if (jsonArray.length() > 1) {
                        mLinearDeploy.setVisibility(View.VISIBLE);
                    }
                }

            }
        });

        //优先级
        String urlPriority = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/dict/rootKey/WorkflowLevel?gridtype=EXTJS&pagination=true";
        OkGo.<String>get(urlPriority).tag(this).execute(new StringAppCallback(mContext) {
            @Override
            protected void onSuccess(JSONObject jsonObject, JSONArray jsonArray) {
                mPriorityNameArray = new String[jsonArray.length()];
                mPriorityIdArray = new String[jsonArray.length()];
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                        mPriorityNameArray[i] = jsonObject1.optString("label");
                        mPriorityIdArray[i] = jsonObject1.optString("id");
                    }
                    // As with deploy, the first priority is preselected, so a loaded non-empty
                    // list always satisfies submit's priority check.
                    mPriorityId = jsonArray.optJSONObject(0).optString("id");
                    mBtnPriority.setText(jsonArray.optJSONObject(0).optString("label"));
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
            case R.id.btn_time_start:
                setTime(mBtnTimeStart, true);
                break;
            case R.id.btn_time_end:
                // The end picker needs the start time, so this goes through judgeTime, which
                // either asks for a start time first or opens a picker bounded below by it.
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
                                    // which indexes both arrays, relying on them having been
                                    // filled in the same order.
                                    mTypeId = mTypeIdArray[which];
                                }
                            }).show();
                } else {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
                }

                break;
            case R.id.btn_deploy:
                //部署
                if (!TextUtils.isEmpty(mDeployId)) {
                    new AlertDialog.Builder(mContext).setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.deploy))
                            .setItems(mDeployNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mBtnDeploy.setText(mDeployNameArray[which]);
                                    mDeployId = mDeployIdArray[which];
                                }
                            }).show();
                } else {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
                }
                break;
            case R.id.btn_priority:
                //优先级
                if (!TextUtils.isEmpty(mPriorityId)) {
                    new AlertDialog.Builder(mContext).setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.priority))
                            .setItems(mPriorityNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mBtnPriority.setText(mPriorityNameArray[which]);
                                    mPriorityId = mPriorityIdArray[which];
                                }
                            }).show();
                } else {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
                }
                break;
            case R.id.btn_overtime_create:
                submit();
                break;
            case R.id.btn_city:
                Intent intent = new Intent(mContext, SearchPOIActivity.class);
                // The result comes back through onActivityResult under GET_ADDRESS.
                startActivityForResult(intent, GET_ADDRESS);
                break;
        }
    }

    /**
     * Checks run in this order and stop at the first failure with a toast, so one problem is
     * reported per tap: title, type, start, end, reason, deploy, priority. The address fields are
     * not required.
     */
    private void submit() {
        //标题输入框
        String title = mEtOvertimeTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, "标题不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        //type
        if (TextUtils.isEmpty(mTypeId)) {
            ToastUtil.showToast(getApplicationContext(), "请先选择加班类型");
            return;
        }

        //时间输入框
        String time_start = mBtnTimeStart.getText().toString().trim();
        if (TextUtils.isEmpty(time_start)) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.please_choose_start_time));
            return;
        }
        String time_end = mBtnTimeEnd.getText().toString().trim();
        if (TextUtils.isEmpty(time_end)) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.please_choose_end_time));
            return;
        }

        //事由输入框
        String reason = mEtOvertimeReason.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            Toast.makeText(this, "加班事由不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        //deploy
        if (TextUtils.isEmpty(mDeployId)) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.please_choose_deploy));
            return;
        }

        //priority
        if (TextUtils.isEmpty(mPriorityId)) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.please_choose_priority));
            return;
        }

        final OvertimeSave overtimeSave = new OvertimeSave();
        overtimeSave.setApplyTime(CommonUtil.getTimeM());
        overtimeSave.setOverTimeTitle(title);
        overtimeSave.setOvertimeType(new OvertimeSave.OvertimeTypeBean(mTypeId));
        overtimeSave.setExpectBeginTime(time_start);
        overtimeSave.setExpectEndTime(time_end);
        overtimeSave.setOverTimeReason(reason);
        // City name and detail are joined with a slash; with neither filled the address is just
        // "/".
        overtimeSave.setOverTimeAddress(mBtnCity.getText().toString().trim() + "/" + mEtAddressDetail.getText().toString().trim());
        overtimeSave.setOverTimeLatitude(String.valueOf(mLatitude));
        overtimeSave.setOverTimeLongitude(String.valueOf(mLongitude));
        overtimeSave.setOrgan(new OvertimeSave.OrganBean(CurrentInformation.organId));
        overtimeSave.setOwner(new OvertimeSave.OwnerBean(CurrentInformation.ownerId));
        // Asks for the approval workflow to start with this record; the workflow section built
        // below carries the deploy, priority, title and reason for it.
        overtimeSave.setCommitWorkflow(true);
        OvertimeSave.WorkflowBean workflowBean = new OvertimeSave.WorkflowBean();

        workflowBean.setAuditPageUrl("Airsoft.view.personnel.time.overtime.OvertimeAdapter");
        workflowBean.setPermissionCode("L-05-01-03");
        workflowBean.setPriority(new OvertimeSave.WorkflowBean.PriorityBean(mPriorityId));
        workflowBean.setDeploy(new OvertimeSave.WorkflowBean.DeployBean(mDeployId));
        workflowBean.setComment(reason);
        workflowBean.setName(title);

        overtimeSave.setWorkflow(workflowBean);


        // Serialized with Gson, so the JSON field names follow the fields of OvertimeSave and its
        // nested beans.
        final String jsonStr = new Gson().toJson(overtimeSave);
        String url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/hr/work/overtime?formCode=HumanWorkOverTime&app_token=" + CurrentInformation.appToken;
        // Unlike the GETs and the time check, this POST has no tag, so onDestroy's cancelTag does
        // not reach it.
        PostRequest<String> request = OkGo.<String>post(url).upJson(jsonStr);
        request.execute(new StringAppProCallback(mContext) {
            @Override
            protected void onSuccess(String s) {
                ToastUtil.showToast(getApplicationContext(), "提交成功");
                // finish is called only from onSuccess, so after any other outcome the screen
                // stays open with its fields filled.
                finish();
            }
        });
    }

    /**
     * Opens a minute-precision picker from now up to a fixed far-future year. Used for the start
     * time, and for the end time when the start button is hidden; isOvertimeStart decides whether
     * the pick goes to the server check or straight onto the button.
     */
    private void setTime(final Button btnProperty, final boolean isOvertimeStart) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(System.currentTimeMillis());
        int mCurYear = ca.get(Calendar.YEAR);
        int mCurMonth = ca.get(Calendar.MONTH);
        int mCurDay = ca.get(Calendar.DAY_OF_MONTH);
        int mCurHour = ca.get(Calendar.HOUR_OF_DAY);
        int mCurMinute = ca.get(Calendar.MINUTE);
        int mCurSecond = ca.get(Calendar.SECOND);
        Calendar startDate = Calendar.getInstance();
        // The lower bound is the current moment, seconds included.
        startDate.set(mCurYear, mCurMonth, mCurDay, mCurHour, mCurMinute, mCurSecond);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 1, 1);
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Date now = new Date();
                // Only picks strictly before now are rejected; the button is cleared so submit
                // sees no time.
                if (now.after(date)) {
                    ToastUtil.showToast(getApplicationContext(), "不能小于等于当前时间");
                    btnProperty.setText("");
                } else {
                    SimpleDateFormat sbf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    String time = sbf.format(date);
                    // The minute-level text is passed through the time_zero resource to form the
                    // stored value; judgeTime later parses that stored text with a pattern that
                    // includes seconds.
                    String time2 = getString(R.string.time_zero, time);
                    if (isOvertimeStart) {
                        judgeOverTime(btnProperty, time2);
                    } else {
                        btnProperty.setText(time2);
                    }
                }
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setRangDate(startDate, endDate)
                .isCyclic(false)
                .build();
        pvTime.show();
    }

    /**
     * Asks the server whether a time may be used for overtime, sending a JSON array holding the
     * one time string. Only when the returned model's flag equals "notAllow" is the pick refused
     * with a toast, and the button keeps its previous text; any other flag, including a missing
     * one, writes time2 onto the button.
     */
    private void judgeOverTime(final Button btnProperty, final String time2) {
        String url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/hr/work/overtime/getOverDate?app_token=" + CurrentInformation.appToken;
        PutRequest<String> request = OkGo.<String>put(url).tag(this).upJson("[\"" + time2 + "\"]");
        request.execute(new StringAppModelCallback(mContext) {
            @Override
            protected void onSuccess(JSONObject model) {
                String notAllow = "notAllow";
                if (TextUtils.equals(notAllow, model.optString("flag"))) {
                    ToastUtil.showToast(getApplicationContext(), "正常工作时间内不能开始加班");
                } else {
                    btnProperty.setText(time2);
                }
            }
        });
    }


    /**
     * End-time picker: its lower bound is the parsed start time, and what names that bound in the
     * toast. Unlike the start path, a pick equal to the bound is also rejected, and every accepted
     * pick goes through judgeOverTime.
     */
    private void setTime(final Button btnProperty, final Calendar startDate, final String what) {

        //时间选择器
        Calendar endDate = Calendar.getInstance();
        // Only year, month and day are set, so the upper bound keeps the current time of day.
        endDate.set(2100, 1, 1);
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Log.i(TAG, "onTimeSelect: " + new Date() + "\n" + startDate.getTime());
                // Example: with a start of 18:00, a pick of 18:00 is refused as equal, while 18:01
                // goes on to the server check.
                if (startDate.getTime().after(date) || startDate.getTime().equals(date)) {
                    ToastUtil.showToast(getApplicationContext(), "不能早于" + what);
                    btnProperty.setText("");
                } else {
                    SimpleDateFormat sbf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    String time = sbf.format(date);
                    String time2 = getString(R.string.time_zero, time);
                    judgeOverTime(btnProperty, time2);
                }
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setRangDate(startDate, endDate)
                .isCyclic(false)
                .build();
        pvTime.show();
    }

    /**
     * Resolves the label resource into text and delegates to the String overload.
     */
    private void judgeTime(Button btnOne, Button btnTwo, int property) {
        Resources resources = getApplicationContext().getResources();
        CharSequence textOne = resources.getText(property);
        judgeTime(btnOne, btnTwo, textOne.toString());
    }

    private void judgeTime(Button btnOne, Button btnTwo, String property) {
        // When the start button is visible, the end picker depends on it; when hidden, the end
        // time is picked like a start time but skips the server check.
        if (btnOne.getVisibility() == View.VISIBLE) {
            String startTime = btnOne.getText().toString().trim();
            if (TextUtils.isEmpty(startTime)) {
                ToastUtil.showToast(getApplicationContext(), "请先选择" + property);
            } else {
                // The pattern includes seconds, so the stored start text must carry them; a parse
                // failure is only printed and no picker opens, so the tap has no visible effect.
                SimpleDateFormat sbf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                try {
                    Date date = sbf.parse(startTime);
                    Calendar startDate = Calendar.getInstance();
                    startDate.setTime(date);
                    setTime(btnTwo, startDate, property);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            setTime(btnTwo, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.w(TAG, "onActivityResult: " + requestCode);
        switch (requestCode) {
            case GET_ADDRESS:
                // A cancelled search or missing extras leaves the address and coordinates
                // unchanged.
                if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
                    Bundle bundle = data.getExtras();
                    // getDouble returns 0.0 when the key is absent.
                    mLongitude = bundle.getDouble("longitude");
                    mLatitude = bundle.getDouble("latitude");
                    String address = bundle.getString("address");
                    String name = bundle.getString("name");
                    mBtnCity.setText(name);
                    mEtAddressDetail.setText(address);
                    // Focus moves to the detail field so the user can refine the returned address.
                    mEtAddressDetail.requestFocus();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is handed, with the two text fields, to DisplayUtils before normal dispatch,
        // which then continues unchanged.
        DisplayUtils.hideInputWhenTouchOtherView(this, ev, mEtOvertimeTitle, mEtOvertimeReason);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity: the three GETs and any pending time
        // check.
        OkGo.getInstance().cancelTag(this);
        // 从栈内管理移除
        MyApplication application = (MyApplication) getApplicationContext();
        application.remove(this);
    }
}
