/*
 * Collects a business-travel request in a form and posts it to the server as JSON. On creation it
 * fires three GET requests that fill parallel label/id arrays for transport, deployment and
 * priority. The pick buttons later show those labels in dialogs and map the chosen index back to
 * an id. The start-date picker clears the end date and day count, while the end-date picker is
 * bounded below by the start date and asks the server, by PUT, for the day count. Submitting
 * checks the fields in order, stopping at the first empty one, then builds a TravelCreate and
 * posts it; every request is tagged with the activity and cancelled in onDestroy.
 */
package com.zaltevo.ylcapplication.activity.my.office;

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

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.callback.StringAppModelCallback;
import com.zaltevo.ylcapplication.callback.StringAppProCallback;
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
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick switch keyed on view id serves every clickable view; the suppression stops lint from
 * flagging the anonymous listener classes used throughout.
 */
@SuppressWarnings("Convert2Lambda")
public class CreateTravelActivity extends AppCompatActivity implements View.OnClickListener {

    private final static String TAG = "CreateTravelActivity";

    private Context mContext;
    private EditText mEtTravelTitle;
    private EditText mEtTravelDepartureLocation;
    private EditText mEtTravelTravelLocation;
    private Button mBtnTimeStart;
    private Button mBtnTimeEnd;
    private Button mBtnTransportation;
    private EditText mEtTravelReason;
    private Button mBtnTravelCreate;
    private EditText mEtTravelDays;
    /**
     * Parallel arrays filled by the transport request: the label at index i belongs to the id at
     * index i, so a dialog's "which" index maps straight to the id.
     */
    private String[] mTransportationLabelArray;
    private String[] mTransportationIdArray;
    /**
     * Becomes true only after both transport arrays are filled; until then the transport button
     * shows a loading toast instead of opening a dialog on null arrays.
     */
    private boolean isGetTransportationOk = false;
    /**
     * Id of the chosen transport; nothing presets it, so it stays null until the user picks from
     * the dialog.
     */
    private String mTransportationId;
    private String[] mDeployNameArray;
    private String[] mDeployIdArray;
    /**
     * Preset to the first deployment's id when the list arrives; an empty value means the list has
     * not loaded or came back empty, and both the deploy dialog and submit check for that.
     */
    private String mDeployId;
    private String[] mPriorityNameArray;
    private String[] mPriorityIdArray;
    /**
     * Preset to the first priority's id like the deployment id; while empty it blocks the priority
     * dialog and submit.
     */
    private String mPriorityId;
    private Button mBtnDeploy;
    private Button mBtnPriority;
    /**
     * Row around the deploy button; this code only ever makes it visible, and only when the server
     * returns more than one deployment.
     */
    private LinearLayout mLinearDeploy;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_travel);

        ((MyApplication) getApplicationContext()).add(this);

        mContext = this;

        // initView must run first, because the network callbacks started in initData write into
        // the buttons and the layout row that initView looks up.
        initView();
        initData();

    }

    private void initView() {

        // The isEdit extra only switches the title text; the form fields start empty either way.
        boolean isEdit = getIntent().getBooleanExtra("isEdit", false);

        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        if (isEdit) {
            tvTitle.setText(R.string.my_travel);
        } else {
            tvTitle.setText(R.string.create_travel);
        }

        mEtTravelTitle = (EditText) findViewById(R.id.et_travel_title);
        mEtTravelDepartureLocation = (EditText) findViewById(R.id.et_travel_departure_location);
        mEtTravelTravelLocation = (EditText) findViewById(R.id.et_travel_travel_location);
        mBtnTimeStart = (Button) findViewById(R.id.btn_time_start);
        mBtnTimeEnd = (Button) findViewById(R.id.btn_time_end);
        mBtnTransportation = (Button) findViewById(R.id.btn_transportation);
        mEtTravelReason = (EditText) findViewById(R.id.et_travel_reason);
        mBtnTravelCreate = (Button) findViewById(R.id.btn_travel_create);

        ivBack.setOnClickListener(this);
        mBtnTimeStart.setOnClickListener(this);
        mBtnTimeEnd.setOnClickListener(this);
        mBtnTransportation.setOnClickListener(this);
        mBtnTravelCreate.setOnClickListener(this);

        mEtTravelDays = (EditText) findViewById(R.id.et_travel_days);

        mBtnDeploy = (Button) findViewById(R.id.btn_deploy);
        mBtnDeploy.setOnClickListener(this);

        mBtnPriority = (Button) findViewById(R.id.btn_priority);
        mBtnPriority.setOnClickListener(this);

        mLinearDeploy = (LinearLayout) findViewById(R.id.linear_deploy);

    }

    /**
     * Starts three independent GET requests whose replies may arrive in any order; each callback
     * writes only its own arrays and defaults, so the form stays usable while the others load.
     */
    private void initData() {
    /*
		 * 获取交通工具
		 */
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/dict/rootKey/traffic tool?gridtype=EXTJS&pagination=true").tag(this).execute(new StringAppCallback(mContext) {
            @Override
            protected void onSuccess(JSONObject jsonObject, JSONArray dataArray) throws JSONException {

                mTransportationLabelArray = new String[dataArray.length()];
                mTransportationIdArray = new String[dataArray.length()];

                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject jsonLabel = dataArray.getJSONObject(i);
                    mTransportationIdArray[i] = jsonLabel.optString("id");
                    mTransportationLabelArray[i] = jsonLabel.optString("label");
                }

                // Set only after the loop, so the transport dialog can open only on fully filled
                // arrays; a JSONException from getJSONObject leaves the flag false.
                isGetTransportationOk = true;

            }
        });


        // Deployment list for permission code L-05-01-02, the same code submit puts in the
        // workflow; each item's display name sits inside its "definition" object, while its id is
        // at the top level.
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/wfs/def/deploy/list/by/L-05-01-02?gridtype=EXTJS&pagination=true").tag(this).execute(new StringAppCallback(mContext) {
            @Override
            protected void onSuccess(JSONObject jsonObject, JSONArray dataArray) {

                mDeployNameArray = new String[dataArray.length()];
                mDeployIdArray = new String[dataArray.length()];
                if (dataArray.length() > 0) {
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject dataObject = dataArray.optJSONObject(i);
                        mDeployNameArray[i] = dataObject.optJSONObject("definition").optString("name");
                        mDeployIdArray[i] = dataObject.optString("id");
                    }
                    // The first deployment is preselected and shown on the button, so submit
                    // passes without a dialog choice; with two or more items the row is also shown
                    // so the user can change it.
                    mDeployId = dataArray.optJSONObject(0).optString("id");

                    mBtnDeploy.setText(dataArray.optJSONObject(0).optJSONObject("definition").optString("name"));

                    if (dataArray.length() > 1) {
                        mLinearDeploy.setVisibility(View.VISIBLE);
                    }

                }
            }
        });

        // Priority dictionary; the first entry is preselected the same way as the deployment, but
        // no row visibility is changed here.
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/dict/rootKey/WorkflowLevel?gridtype=EXTJS&pagination=true").tag(this).execute(new StringAppCallback(mContext) {
            @Override
            protected void onSuccess(JSONObject jsonObject, JSONArray dataArray) {
                mPriorityNameArray = new String[dataArray.length()];
                mPriorityIdArray = new String[dataArray.length()];
                if (dataArray.length() > 0) {
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject dataObject = dataArray.optJSONObject(i);
                        mPriorityNameArray[i] = dataObject.optString("label");
                        mPriorityIdArray[i] = dataObject.optString("id");
                    }
                    mPriorityId = dataArray.optJSONObject(0).optString("id");
                    // An empty priority list leaves mPriorityId unset, which later makes submit
                    // ask the user to choose a priority.
                    mBtnPriority.setText(dataArray.optJSONObject(0).optString("label"));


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
			/*
			 * 时间(开始)
			 */
                setDay(mBtnTimeStart);
                break;
            case R.id.btn_time_end:
			/*
			 * 时间(结束)
			 */
                judgeDay(mBtnTimeStart, mBtnTimeEnd, R.string.expected_start_time);
                break;
            case R.id.btn_transportation:
			/*
			 * 交通工具
			 */
                if (isGetTransportationOk) {
                    AlertDialog.Builder builderTransportation = new AlertDialog.Builder(mContext);
                    builderTransportation.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.transportation));
                    builderTransportation.setItems(mTransportationLabelArray, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mBtnTransportation.setText(mTransportationLabelArray[which]);
                            mTransportationId = mTransportationIdArray[which];
                        }
                    });
                    builderTransportation.show();
                } else {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
                }
                break;
            case R.id.btn_deploy:
			/*
			 * 指定部署
			 */
                if (!TextUtils.isEmpty(mDeployId)) {
                    AlertDialog.Builder builderDeploy = new AlertDialog.Builder(mContext);
                    builderDeploy.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.deploy));
                    builderDeploy.setItems(mDeployNameArray, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mBtnDeploy.setText(mDeployNameArray[which]);
                            mDeployId = mDeployIdArray[which];
                        }
                    });
                    builderDeploy.show();
                } else {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
                }
                break;
            case R.id.btn_priority:
			/*
			 * 优先级
			 */
                if (!TextUtils.isEmpty(mPriorityId)) {
                    AlertDialog.Builder builderPriority = new AlertDialog.Builder(mContext);
                    builderPriority.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.priority));
                    builderPriority.setItems(mPriorityNameArray, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mBtnPriority.setText(mPriorityNameArray[which]);
                            mPriorityId = mPriorityIdArray[which];
                        }
                    });
                    builderPriority.show();
                } else {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.loading_data));
                }
                break;
            case R.id.btn_travel_create:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the fields top to bottom and returns at the first empty one with a toast; deployment
     * and priority are checked last, and the request is posted only when every check passes.
     */
    private void submit() {
        String title = mEtTravelTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, "标题不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String departureLocation = mEtTravelDepartureLocation.getText().toString().trim();
        if (TextUtils.isEmpty(departureLocation)) {
            Toast.makeText(this, "出发地点不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String travelLocation = mEtTravelTravelLocation.getText().toString().trim();
        if (TextUtils.isEmpty(travelLocation)) {
            Toast.makeText(this, "出差地点不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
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
        String days = mEtTravelDays.getText().toString().trim();
        if (TextUtils.isEmpty(days)) {
            Toast.makeText(this, "出差天数不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // This check reads the button text; the id actually sent is whatever the dialog stored in
        // mTransportationId.
        String transportation = mBtnTransportation.getText().toString().trim();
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
        } else if (TextUtils.isEmpty(mPriorityId)) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.please_choose_priority));
        } else {
            TravelCreate travelCreate = new TravelCreate();

            // Start and end dates go out as the yyyy-MM-dd strings shown on the buttons, and the
            // day count as typed or as filled in by judgeUsedDay.
            travelCreate.setApplyDate(CommonUtil.getTimeM());
            travelCreate.setTitle(title);
            travelCreate.setStartSite(departureLocation);
            travelCreate.setEvectionSite(travelLocation);
            travelCreate.setBeignTime(timeStart);
            travelCreate.setEndTime(timeEnd);
            travelCreate.setTotalTime(days);
            travelCreate.setVehicleType(new TravelCreate.VehicleTypeBean(mTransportationId));
            travelCreate.setEvectionReason(reason);

            // Organisation and owner ids come from the shared static CurrentInformation state,
            // which this activity only reads.
            travelCreate.setOrgan(new TravelCreate.OrganBean(CurrentInformation.organId));
            travelCreate.setOwner(new TravelCreate.OwnerBean(CurrentInformation.ownerId));

            TravelCreate.WorkflowBean workflowBean = new TravelCreate.WorkflowBean();
            // Ties the request to permission code L-05-01-02, the code also used to load
            // deployments; the reason and title are reused as the workflow comment and name.
            workflowBean.setAuditPageUrl("Airsoft.view.personnel.time.evectionapply.EvectionApplyAdapter");
            workflowBean.setPermissionCode("L-05-01-02");
            workflowBean.setComment(reason);
            workflowBean.setName(title);
            workflowBean.setDeploy(new TravelCreate.WorkflowBean.DeployBean(mDeployId));
            workflowBean.setPriority(new TravelCreate.WorkflowBean.PriorityBean(mPriorityId));


            travelCreate.setWorkflow(workflowBean);


            // Gson serialises the whole TravelCreate as the body; StringAppProCallback's onSuccess
            // shows a success toast and closes the activity, and failures are left to that
            // callback class.
            OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/hr/evection/apply?formCode=HumanEvectionApply&app_token=" + CurrentInformation.appToken)
                    .tag(this)
                    .upJson(new Gson().toJson(travelCreate))
                    .execute(new StringAppProCallback(mContext) {

                        @Override
                        protected void onSuccess(String data) {
                            ToastUtil.showToast(getApplicationContext(), "提交成功");
                            finish();
                        }

                    });
        }
    }

    /**
     * Start-date picker ranging from today to year 2100, month index 1, which is February because
     * Calendar months count from zero.
     */
    private void setDay(Button button) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int yearC = calendar.get(Calendar.YEAR);
        int monthC = calendar.get(Calendar.MONTH);
        int dayC = calendar.get(Calendar.DAY_OF_MONTH);

        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(yearC, monthC, dayC);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(2100, 1, 1);


        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                button.setText(simpleDateFormat.format(date));

                // A new start date makes any earlier end date and server-computed day count
                // meaningless, so both are cleared and the user must pick the end date again.
                mBtnTimeEnd.setText("");
                mEtTravelDays.setText("");
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setRangDate(startCalendar, endCalendar)
                .isCyclic(false)
                .build();
        pvTime.show();
    }

    /**
     * End-date picker whose earliest selectable day is the passed start date; it writes nothing
     * itself and hands the formatted date to judgeUsedDay, which fills the end button only after
     * the server replies.
     */
    @SuppressWarnings("SameParameterValue")
    private void setDay(Button button, Calendar startCalendar, String info) {
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(2100, 1, 1);


        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                judgeUsedDay(simpleDateFormat.format(date));
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setRangDate(startCalendar, endCalendar)
                .isCyclic(false)
                .build();
        pvTime.show();
    }

    /**
     * Sends the start and end dates as a two-element JSON array of strings by PUT; on success it
     * writes the end date and the reply's "totalTime" value into the days field.
     */
    private void judgeUsedDay(final String dateEnd) {
        final String dateStart = mBtnTimeStart.getText().toString().trim();
        OkGo.<String>put(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/hr/evection/apply/getEvectionApply?app_token=" + CurrentInformation.appToken)
                .tag(this)
                .upJson("[\"" + dateStart + "\",\"" + dateEnd + "\"]")
                .execute(new StringAppModelCallback(mContext) {
                    @Override
                    protected void onSuccess(JSONObject jsonObject) {
                        // Drops a stale reply: if the start date changed while the request was in
                        // flight, the end date and days are not written, so they cannot be paired
                        // with a different start.
                        if (!dateStart.equals(mBtnTimeStart.getText().toString().trim())) {
                            return;
                        }
                        mBtnTimeEnd.setText(dateEnd);
                        mEtTravelDays.setText(jsonObject.optString("totalTime"));

                    }

                    @Override
                    protected void onError() {
                        // On failure all three date fields are cleared, so the user has to pick
                        // both dates again from scratch.
                        super.onError();
                        mBtnTimeStart.setText("");
                        mBtnTimeEnd.setText("");
                        mEtTravelDays.setText("");
                    }
                });

    }

    /*
     * 判断时间
     */
    private void judgeDay(Button buttonCheck, Button button, int resId) {
		/*
		 * 选择了时间后再选择
		 */
        String message = getApplicationContext().getResources().getText(resId).toString();
        // Resolves the resource id to text once, so the string overload below can build the
        // "choose first" toast from it.
        judgeDay(buttonCheck, button, message);
    }

    /*
     * 判断时间
     */
    private void judgeDay(Button buttonCheck, Button button, String message) {
        // When the start button is visible, the end picker depends on its date; otherwise the
        // plain picker bounded from today is used instead.
        if (buttonCheck.getVisibility() == View.VISIBLE) {
            String startTime = buttonCheck.getText().toString().trim();// 2017-01-01
            if (TextUtils.isEmpty(startTime)) {
                ToastUtil.showToast(getApplicationContext(), "请先选择" + message);
            } else {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                try {
                    // Parses the yyyy-MM-dd text the start picker wrote; a parse failure only
                    // prints the stack trace and opens no picker.
                    Date setDate = simpleDateFormat.parse(startTime);
                    Calendar startCalendar = Calendar.getInstance();
                    startCalendar.setTime(setDate);

                    setDay(button, startCalendar, message);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            setDay(button);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hands each touch and these four edit texts to DisplayUtils.hideInputWhenTouchOtherView
        // before normal dispatch, which still runs for every event; the days field is not in the
        // list.
        View[] viewsHide = new View[]{mEtTravelTitle, mEtTravelDepartureLocation, mEtTravelTravelLocation, mEtTravelReason};
        DisplayUtils.hideInputWhenTouchOtherView(CreateTravelActivity.this, ev, viewsHide);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling by this activity's tag stops any pending list, day-count or submit request
        // started above, so its callback does not run against a destroyed screen.
        OkGo.getInstance().cancelTag(this);
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
