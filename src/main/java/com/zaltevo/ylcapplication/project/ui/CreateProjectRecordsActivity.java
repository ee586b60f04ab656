/*
 * Collects the fields of a project record and sends them to the server as a new project or as an
 * update. On creation it loads the project type, stage and source option lists with three OkGo
 * requests and keeps each list as parallel name and id arrays. Button taps open choice dialogs,
 * two picker activities (address and client) and date and seek-bar dialogs, and each one stores
 * the chosen id or value in a field. submit checks the required inputs, copies those fields into
 * the ProjectRegister and posts it as JSON to the add or the update endpoint, depending on whether
 * a record was passed in.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.callback.StringAppProModelCallback;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.entity.NoPagingParam;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.order.ui.SearchPOIActivity;
import com.zaltevo.ylcapplication.project.entity.ProjectRegister;
import com.zaltevo.ylcapplication.sales.ui.ClientListActivity;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.DisplayUtils;
import com.zaltevo.ylcapplication.util.TimeUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 项目登记
 */
public class CreateProjectRecordsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code for the client picker; onActivityResult uses it to tell the client result from
     * the address result.
     */
    private static final int GET_CLIENT = 674; // 请求客户id
    /**
     * Request code for the address picker; it must differ from GET_CLIENT because both results
     * arrive in the same onActivityResult switch.
     */
    private static final int GET_ADDRESS = 439; // 请求地址
    private Context mContext;
    /**
     * Record being edited or built. It comes from the "data" intent extra when editing, otherwise
     * it is a new empty object, and submit writes every form value into it before it is serialized
     * with Gson.
     */
    private ProjectRegister mProject;

    private String mFinalUserId;

    private TextView mTvProjectName;
    private EditText mEtProjectName;
    private Button mBtnProjectType;
    private Button mBtnProjectStage;
    private TextView mTvProjectAd;
    private Button mBtnProjectAd;
    private EditText mEtProjectAd;
    private EditText mEtProjectDesc;
    private TextView mTvClientName;
    private Button mBtnClientName;
    private Button mBtnDateOfSigning;
    private EditText mEtAmountOfSigning;
    private Button mBtnDateOfCommence;
    private Button mBtnDateOfComplete;
    private Button mBtnTransactionProbability;
    private TextView mTvDateOfSigning;
    private TextView mTvDateOfCommence;
    private TextView mTvDateOfComplete;
    private TextView mTvProjectType;
    private TextView mTvProjectStage;

    // 地址
    private String mLongitude;
    /**
     * Both coordinates are kept as strings and are set together, either from the record in
     * updateUI, from the client result or from the address result. submit copies them into the
     * record unchanged.
     */
    private String mLatitude;

    /**
     * Each pair below is filled from one response in the same order, so index i of the name array
     * is the label shown in the dialog and index i of the id array is the id stored when that item
     * is picked.
     */
    private String[] mProjectTypeNameArray;
    private String[] mProjectTypeIdArray;
    private String[] mProjectStageNameArray;
    private String[] mProjectStageIdArray;
    private String[] mProjectSourceNameArray;
    private String[] mProjectSourceIdArray;

    private Button mBtnProjectSource;
    private TextView mTvTitleProjectSource;

    /**
     * Ids of the current selections. They start as null on a new record and are set either from
     * the edited record or from a dialog or picker choice. submit copies them into the record as
     * they are.
     */
    private String mProjectType;
    private String mProjectStage;
    private String mProjectSourceId;
    private String mClientId;

    /**
     * True only after the matching request returned at least one row. While false, tapping the
     * button re-sends the request instead of opening a dialog, so the arrays are never read before
     * they are filled.
     */
    private boolean isGetProjectTypeOK = false;
    private boolean isGetProjectStageOK = false;
    private boolean isGetProjectSourceOK = false;

    /**
     * Set once in initView when a record arrives in the intent. It locks the name and stage
     * fields, keeps the record's existing state on submit and selects the update endpoint instead
     * of the add endpoint.
     */
    private boolean isEdit = false;
    private int mTransactionProbability; // 滑动条值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_project_records);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        // initView runs first because it sets up the view fields and, in edit mode, fills them.
        // The three requests after it only write the option arrays and flags.
        initView();
        // The three requests run in parallel and their responses may arrive in any order. Each one
        // only touches its own arrays and flag.
        requestType();
        requestStage();
        requestSource();

    }

    /**
     * Binds the views, attaches this activity as click listener to every tappable control and then
     * chooses create or edit mode from the intent.
     */
    private void initView() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        TextView tvNext = (TextView) findViewById(R.id.tv_next);
        // The shared title bar's next action is hidden. Submitting is done through btn_submit.
        tvNext.setVisibility(View.GONE);
        // 项目名称
        mTvProjectName = (TextView) findViewById(R.id.tv_project_name);
        mEtProjectName = (EditText) findViewById(R.id.et_project_name);
        // 项目种类
        mBtnProjectType = (Button) findViewById(R.id.btn_project_type);
        mBtnProjectType.setOnClickListener(this);
        // 项目阶段
        mBtnProjectStage = (Button) findViewById(R.id.btn_project_stage);
        mBtnProjectStage.setOnClickListener(this);
        // 项目来源
        mBtnProjectSource = (Button) findViewById(R.id.btn_project_source);
        mBtnProjectSource.setOnClickListener(this);
        // 项目地址
        mTvProjectAd = (TextView) findViewById(R.id.tv_project_ad);
        mBtnProjectAd = (Button) findViewById(R.id.btn_project_ad);
        mEtProjectAd = (EditText) findViewById(R.id.et_project_ad);
        mBtnProjectAd.setOnClickListener(this);
        // 项目描述
        mEtProjectDesc = (EditText) findViewById(R.id.et_project_desc);
        // 客户名称
        mTvClientName = (TextView) findViewById(R.id.tv_client_name);
        mBtnClientName = (Button) findViewById(R.id.btn_client_name);
        mBtnClientName.setOnClickListener(this);
        // 预计签单日期
        mBtnDateOfSigning = (Button) findViewById(R.id.btn_date_of_signing);
        mBtnDateOfSigning.setOnClickListener(this);

        // 预计签单金额
        mEtAmountOfSigning = (EditText) findViewById(R.id.et_amount_of_signing);
        // 计划开工日期
        mBtnDateOfCommence = (Button) findViewById(R.id.btn_date_of_commence);
        mBtnDateOfCommence.setOnClickListener(this);
        // 预计完工日期
        mBtnDateOfComplete = (Button) findViewById(R.id.btn_date_of_complete);
        mBtnDateOfComplete.setOnClickListener(this);
        // 交易概率
        mBtnTransactionProbability = (Button) findViewById(R.id.btn_transaction_probability);
        mBtnTransactionProbability.setOnClickListener(this);
        // 提交
        Button btnSubmit = (Button) findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(this);

        mTvDateOfSigning = (TextView) findViewById(R.id.tv_date_of_signing);
        mTvDateOfCommence = (TextView) findViewById(R.id.tv_date_of_commence);
        mTvDateOfComplete = (TextView) findViewById(R.id.tv_date_of_complete);

        mTvProjectType = (TextView) findViewById(R.id.tv_project_type);
        mTvProjectStage = (TextView) findViewById(R.id.tv_project_stage);
        mTvTitleProjectSource = (TextView) findViewById(R.id.tv_title_project_source);
        // These six labels belong to exactly the fields that submit checks: the name text and the
        // type, stage, address, source and client buttons.
        ViewUtil.addRedStar(mTvProjectName, mTvProjectType, mTvProjectStage, mTvProjectAd, mTvTitleProjectSource, mTvClientName);

        // 获取信息
        mProject = getIntent().getParcelableExtra("data");
        // A parcelable extra under "data" means an existing project. Without one, a blank
        // ProjectRegister is created so that submit always has a record to fill.
        if (mProject != null) {
            isEdit = true;
            tvTitle.setText(R.string.sales_project_edit);
            updateUI();
        } else {
            tvTitle.setText(R.string.sales_project_register);
            mProject = new ProjectRegister();
        }

    }


    // 更新界面
    private void updateUI() {
        // Copies an existing record into the form and into the selection fields, so an unchanged
        // submit sends the same ids and coordinates back.
        if (isEdit) {
            // 不能更改名字 和 阶段
            mEtProjectName.setEnabled(false);
            mBtnProjectStage.setEnabled(false);
        }
        // 名字
        mEtProjectName.setText(mProject.getProjectName());
        // 种类
        mBtnProjectType.setText(mProject.getProjectTypeName());
        // The id fields are only taken when the record carries an id. Otherwise they stay null,
        // and submit then fails its button check if the button text is also empty.
        if (mProject.getProjectTypeId() != null) {
            mProjectType = mProject.getProjectTypeId();
            mBtnProjectType.setText(mProject.getProjectTypeName());
        }
        // 阶段
        if (mProject.getProjectStageId() != null) {
            mProjectStage = mProject.getProjectStageId();
            mBtnProjectStage.setText(mProject.getProjectStageName());
        }
        // 来源
        if (mProject.getProjectSourceId() != null) {
            mProjectSourceId = mProject.getProjectSourceId();
            mBtnProjectSource.setText(mProject.getProjectSourceName());
        }
        // 地址
        mBtnProjectAd.setText(mProject.getProjectAddress());
        // Coordinates are copied only when the longitude is not empty by CommonUtil's check. The
        // latitude is assumed to come with it.
        if (!CommonUtil.isNull(mProject.getProjectLongitude())) {
            mLongitude = mProject.getProjectLongitude();
            mLatitude = mProject.getProjectLatitude();
        }
        // 描述
        mEtProjectDesc.setText(mProject.getProjectDes());
        // 客户名字
        mBtnClientName.setText(mProject.getCustomerName());
        // The client id is taken even when it is null, which matches a record that has no
        // customer.
        mClientId = mProject.getCustomerId();
        // 计划签单时间
        mBtnDateOfSigning.setText(mProject.getForecastSignDate());
        // 计划签单金额
        mEtAmountOfSigning.setText(String.format(getString(R.string.money_format), mProject.getForecastSignMoney()));
        // 计划开工日期
        mBtnDateOfCommence.setText(TimeUtil.formatDay(mProject.getForecastStartDate()));
        // 预计完工日期
        mBtnDateOfComplete.setText(TimeUtil.formatDay(mProject.getForecastEndDate()));
        // 交易概率
        mBtnTransactionProbability.setText(String.valueOf(mProject.getTransactionProbability()).concat("%"));
        // The saved probability becomes the starting value of the seek-bar dialog. For example, 60
        // shows "60%" and opens the bar at step 6.
        mTransactionProbability = mProject.getTransactionProbability();

    }


    /**
     * Loads the project type list. Each row supplies a display name from markNameCn and an id, and
     * both go into parallel arrays of the row count.
     */
    private void requestType() {
        OkGo.<String>post(CurrentInformation.ip
                + "/zaltevo-company-employeeAdmin-view/api/project/projectParameterDefinition/getProjectType?formCode=ProjectNewParameterDetail&app_token="
                + CurrentInformation.appToken)
                .tag(this)
                .upJson(new Gson().toJson(new NoPagingParam()))
                .execute(new StringAppCallback(mContext) {

                    @Override
                    protected void handleRows(JSONObject baseObj, JSONArray rows) {
                        // The arrays are replaced on every response, so a retry after a failed or
                        // empty load starts again from fresh arrays.
                        mProjectTypeNameArray = new String[rows.length()];
                        mProjectTypeIdArray = new String[rows.length()];
                        if (rows.length() > 0) {
                            for (int i = 0; i < rows.length(); i++) {
                                JSONObject obj = rows.optJSONObject(i);
                                mProjectTypeNameArray[i] = obj.optString("markNameCn");
                                mProjectTypeIdArray[i] = obj.optString("id");
                            }
                            isGetProjectTypeOK = true;
                        } else {
                            ToastUtil.showToast(getApplicationContext(), getString(R.string.no_project_type_hint));
                            isGetProjectTypeOK = false;
                        }
                    }

                });
    }

    /**
     * Same flow as requestType, for project stages, with the stage arrays and flag.
     */
    private void requestStage() {
        OkGo.<String>post(CurrentInformation.ip
                + "/zaltevo-company-employeeAdmin-view/api/project/projectParameterDefinition/getProjectStage?formCode=ProjectNewParameterDetail&app_token="
                + CurrentInformation.appToken)
                .tag(this)
                .upJson(new Gson().toJson(new NoPagingParam()))
                .execute(new StringAppCallback(mContext) {

                    @Override
                    protected void handleRows(JSONObject baseObj, JSONArray rows) {
                        mProjectStageNameArray = new String[rows.length()];
                        mProjectStageIdArray = new String[rows.length()];
                        if (rows.length() > 0) {
                            for (int i = 0; i < rows.length(); i++) {
                                JSONObject obj = rows.optJSONObject(i);
                                mProjectStageNameArray[i] = obj.optString("markNameCn");
                                mProjectStageIdArray[i] = obj.optString("id");
                            }
                            isGetProjectStageOK = true;
                        } else {
                            ToastUtil.showToast(getApplicationContext(), getString(R.string.no_project_stage_hint));
                            isGetProjectStageOK = false;
                        }
                    }

                    // A negative answer or a transport error also clears the flag, so a later tap
                    // on the stage button retries the request.
                    @Override
                    public void onNo(final String message) {
                        super.onNo(message);
                        isGetProjectStageOK = false;
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        isGetProjectStageOK = false;
                    }
                });
    }

    /**
     * Same flow as requestType, for project sources. Like the stage request it also clears its
     * flag on onNo and onError.
     */
    private void requestSource() {
        OkGo.<String>post(CurrentInformation.ip
                + "/zaltevo-company-employeeAdmin-view/api/project/projectParameterDefinition/getProjectSource?formCode=ProjectNewParameterDetail&app_token="
                + CurrentInformation.appToken)
                .tag(this)
                .upJson(new Gson().toJson(new NoPagingParam()))
                .execute(new StringAppCallback(mContext) {

                    @Override
                    protected void handleRows(JSONObject baseObj, JSONArray rows) {
                        mProjectSourceNameArray = new String[rows.length()];
                        mProjectSourceIdArray = new String[rows.length()];
                        if (rows.length() > 0) {
                            for (int i = 0; i < rows.length(); i++) {
                                JSONObject obj = rows.optJSONObject(i);
                                mProjectSourceNameArray[i] = obj.optString("markNameCn");
                                mProjectSourceIdArray[i] = obj.optString("id");
                            }
                            isGetProjectSourceOK = true;
                        } else {
                            ToastUtil.showToast(getApplicationContext(), getString(R.string.no_project_source_hint));
                            isGetProjectSourceOK = false;
                        }
                    }

                    // Clearing the flag here makes a later tap on the source button run
                    // requestSource again.
                    @Override
                    public void onNo(final String message) {
                        super.onNo(message);
                        isGetProjectSourceOK = false;
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        isGetProjectSourceOK = false;
                    }
                });
    }

    /**
     * Routes every tap by view id. The three list buttons share one pattern: open a dialog when
     * the list is loaded, otherwise toast and reload. The date buttons chain their lower limits
     * from one another.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_project_type: // 项目种类
                // The dialog index `which` matches both arrays, so the name goes on the button and
                // the id at the same index becomes mProjectType.
                if (isGetProjectTypeOK) {
                    new AlertDialog.Builder(mContext)
                            .setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.project_type))
                            .setItems(mProjectTypeNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mBtnProjectType.setText(mProjectTypeNameArray[which]);
                                    mProjectType = mProjectTypeIdArray[which];
                                }
                            }).show();
                } else {
                    ToastUtil.showToast(getApplicationContext(), R.string.loading_data);
                    // The request only fills the list. The user has to tap again after it arrives
                    // to see the dialog.
                    requestType();
                }
                break;
            case R.id.btn_project_stage: // 项目阶段
                // In edit mode this button is disabled by updateUI, so this branch can run only
                // while creating a record.
                if (isGetProjectStageOK) {
                    new AlertDialog.Builder(mContext)
                            .setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.project_stage))
                            .setItems(mProjectStageNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mBtnProjectStage.setText(mProjectStageNameArray[which]);
                                    mProjectStage = mProjectStageIdArray[which];
                                }
                            }).show();
                } else {
                    ToastUtil.showToast(getApplicationContext(), R.string.loading_data);
                    requestStage();
                }
                break;
            case R.id.btn_project_source: // 项目来源
                if (isGetProjectSourceOK) {
                    new AlertDialog.Builder(mContext)
                            .setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.project_source))
                            .setItems(mProjectSourceNameArray, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mBtnProjectSource.setText(mProjectSourceNameArray[which]);
                                    mProjectSourceId = mProjectSourceIdArray[which];
                                }
                            }).show();
                } else {
                    ToastUtil.showToast(getApplicationContext(), R.string.loading_data);
                    requestSource();
                }
                break;
            case R.id.btn_project_ad: // 地址
                // The address comes back in onActivityResult under GET_ADDRESS as longitude,
                // latitude, address and name extras.
                startActivityForResult(new Intent(mContext, SearchPOIActivity.class), GET_ADDRESS);
                break;
            case R.id.btn_client_name: // 客户名称
                // The chosen client comes back under GET_CLIENT and also fills in the client's
                // visit address and coordinates.
                startActivityForResult(new Intent(mContext, ClientListActivity.class), GET_CLIENT);
                break;
            case R.id.btn_date_of_signing: // 预计签单日
                // The signing date picker has no lower limit tied to other fields. Its choice
                // becomes the lower limit for the start date.
                setNoDay(mBtnDateOfSigning);
                break;
            case R.id.btn_date_of_commence: // 计划开工日期
                // The start date picker opens no earlier than the later of the signing date and
                // today, and it refuses to open until a signing date is set.
                judgeToday(mBtnDateOfSigning, mBtnDateOfCommence, getString(R.string.project_expected_date_of_signing));
                break;
            case R.id.btn_date_of_complete: // 计划完成日期
                // The completion date picker opens no earlier than the chosen start date, which
                // must be set first.
                judgeDay(mBtnDateOfCommence, mBtnDateOfComplete, R.string.project_expect_date_of_commence);
                break;
            case R.id.btn_transaction_probability: // 交易概率
                ConstraintLayout layout = (ConstraintLayout) getLayoutInflater().inflate(R.layout.dialog_seekbar, null);
                AppCompatSeekBar bar = (AppCompatSeekBar) layout.findViewById(R.id.seek_bar);
                // The bar works in steps of ten, so the stored percentage is divided by ten. A
                // value of 75 would open at step 7 while the label still reads "75%" until the bar
                // moves.
                bar.setProgress(mTransactionProbability / 10);
                final TextView tvValue = (TextView) layout.findViewById(R.id.tv_value);
                tvValue.setText(String.valueOf(mTransactionProbability).concat("%"));
                // A one-element array lets the listener below change the value while the stored
                // field stays untouched until Confirm is pressed.
                final int[] dialogValue = {mTransactionProbability};
                bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Each bar step is ten percent, so progress 7 becomes 70. The value
                        // is held in the dialog and only stored when Confirm is pressed.
                        dialogValue[0] = progress * 10;
                        tvValue.setText(String.valueOf(dialogValue[0]).concat("%"));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                // Cancel has no listener, so closing the dialog that way leaves
                // mTransactionProbability as it was.
                new AlertDialog.Builder(mContext)
                        .setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.transaction_probability))
                        .setView(layout)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirm stores the dialog value in mTransactionProbability, which
                                // submit reads, and refreshes the button text.
                                mTransactionProbability = dialogValue[0];
                                mBtnTransactionProbability.setText(String.valueOf(mTransactionProbability).concat("%"));
                            }
                        }).show();
                break;
            case R.id.btn_submit: // 提交
                submit();
                break;
            case R.id.iv_back: // 返回
                finish();
                break;
        }
    }

    // 提交
    private void submit() {
        // The name field is checked first, then the five required buttons. Either check returns
        // early, and nothing is written to mProject until both pass.
        if (ViewUtil.judgeEditTextEmpty(mContext, mEtProjectName)) {
            return;
        }
        if (ViewUtil.judgeButtonEmpty(mContext, mBtnProjectType, mBtnProjectStage, mBtnProjectSource, mBtnProjectAd, mBtnClientName)) {
            return;
        }
        // From here on every form value is copied into the record, overwriting what updateUI
        // loaded in edit mode.
        mProject.setProjectName(mEtProjectName.getText().toString().trim());
        mProject.setProjectTypeId(mProjectType);
        mProject.setProjectStageId(mProjectStage);
        // A new record always starts with state 0. An edited record keeps the state it arrived
        // with.
        if (!isEdit) {
            mProject.setProjectState(0);
        }
        mProject.setProjectSourceId(mProjectSourceId);
        // The stored address is the detail text followed directly by the place name on the button.
        // For example, "Room 5" and "Park Tower" become "Room 5Park Tower".
        mProject.setProjectAddress(mEtProjectAd.getText().toString().trim() + mBtnProjectAd.getText().toString().trim());
        mProject.setProjectLongitude(mLongitude);
        mProject.setProjectLatitude(mLatitude);
        mProject.setProjectDes(mEtProjectDesc.getText().toString().trim());
        mProject.setCustomerId(mClientId);
        // The signing date is stored as the button's yyyy-MM-dd text, while the start and end
        // dates below are turned into millisecond timestamps by CommonUtil.dayToTimeStampMs.
        mProject.setForecastSignDate(mBtnDateOfSigning.getText().toString().trim());
        // The amount text is not part of the required checks. Its parsed value depends on how
        // CommonUtil.parseDouble handles empty or non-numeric text.
        mProject.setForecastSignMoney(CommonUtil.parseDouble(mEtAmountOfSigning.getText().toString().trim()));
        mProject.setForecastStartDate(CommonUtil.dayToTimeStampMs(mBtnDateOfCommence.getText().toString().trim()));
        mProject.setForecastEndDate(CommonUtil.dayToTimeStampMs(mBtnDateOfComplete.getText().toString().trim()));
        // This is the last confirmed seek-bar value, or the loaded value in edit mode, or 0 for a
        // new record that never opened the dialog.
        mProject.setTransactionProbability(mTransactionProbability);

        // Both branches post the same JSON body and differ only in the endpoint. A successful
        // reply shows a toast and closes the screen, and other replies are left to
        // StringAppProModelCallback.
        if (isEdit) {
            OkGo.<String>post(CurrentInformation.ip
                    + "/zaltevo-company-employeeAdmin-view/api/project/projectRegister/updateProject?app_token="
                    + CurrentInformation.appToken)
                    .tag(this)
                    .upJson(new Gson().toJson(mProject))
                    .execute(new StringAppProModelCallback(mContext) {

                        @Override
                        protected void onModelReceived(JSONObject obj) {
                            ToastUtil.showToast(getApplicationContext(), R.string.submit_success);
                            finish();
                        }

                    });
        } else {
            OkGo.<String>post(CurrentInformation.ip
                    + "/zaltevo-company-employeeAdmin-view/api/project/projectRegister/addProject?app_token="
                    + CurrentInformation.appToken)
                    .tag(this)
                    .upJson(new Gson().toJson(mProject))
                    .execute(new StringAppProModelCallback(mContext) {

                        @Override
                        protected void onModelReceived(JSONObject obj) {
                            ToastUtil.showToast(getApplicationContext(), R.string.submit_success);
                            finish();
                        }

                    });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            switch (requestCode) {
                case GET_CLIENT: // 请求客户
                    // Picking a client also replaces any address chosen before with the client's
                    // visit address, its detail text and its coordinates.
                    mBtnClientName.setText(data.getStringExtra("customerNameCn"));
                    mClientId = data.getStringExtra("id");
                    // 获取地址并且自动填写地址
                    mBtnProjectAd.setText(data.getStringExtra("visitAddress"));
                    mEtProjectAd.setText(data.getStringExtra("visitDetailedAddress"));
                    mLongitude = data.getStringExtra("visitAddressLongitude");
                    mLatitude = data.getStringExtra("visitAddressLatitude");

                    break;
                case GET_ADDRESS:
                    Bundle bundle = data.getExtras();
                    // The address picker sends the coordinates as doubles, which are turned into
                    // strings here. A missing key gives Bundle's default 0.0, stored as "0.0".
                    mLongitude = String.valueOf(bundle.getDouble("longitude"));
                    mLatitude = String.valueOf(bundle.getDouble("latitude"));
                    String address = bundle.getString("address");
                    String name = bundle.getString("name");
                    // The place name goes on the button and the full address goes into the detail
                    // field. submit later joins them in that order.
                    mBtnProjectAd.setText(name);
                    mEtProjectAd.setText(address);
                    break;
            }
        }
    }

    /**
     * Date picker whose range begins on today's date. The judge methods use it when the
     * earlier-date button is not visible.
     */
    private void setDay(final Button button) {
        /*
         *@说明 弹出一个日期选择器
        */
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTimeInMillis(System.currentTimeMillis());
        int nowYear = nowCalendar.get(Calendar.YEAR);
        int nowMonth = nowCalendar.get(Calendar.MONTH);
        int nowDay = nowCalendar.get(Calendar.DAY_OF_MONTH);
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(nowYear, nowMonth, nowDay);
        Calendar endCalendar = Calendar.getInstance();
        // Calendar months count from zero, so this end date is 1 February 2100. The same end date
        // is used by all three pickers.
        endCalendar.set(Calendar.YEAR, 2100);
        endCalendar.set(Calendar.MONTH, 1);
        endCalendar.set(Calendar.DAY_OF_MONTH, 1);
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Dates are written as yyyy-MM-dd, the same pattern judgeDay and judgeToday parse
                // back, so the buttons can feed one another's lower limits.
                String dataStr = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);

                button.setText(dataStr);
            }
        }).setType(Constant.YEAR_MONTH_DAY)
                .setRangDate(startCalendar, endCalendar)
                .isCyclic(false)
                .build();

        pvTime.show();

    }

    /**
     * Date picker for the signing date. It starts on the current date, and because months count
     * from zero, its range runs from 1 February 1970 to 1 February 2100.
     */
    private void setNoDay(final Button button) {
        /*
         *@说明 弹出一个日期选择器
        */
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(1970, 1, 1);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(Calendar.YEAR, 2100);
        endCalendar.set(Calendar.MONTH, 1);
        endCalendar.set(Calendar.DAY_OF_MONTH, 1);


        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                String dataStr = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);

                button.setText(dataStr);

            }
        })
                .setType(Constant.YEAR_MONTH_DAY)
                .setRangDate(startCalendar, endCalendar)
                .setDate(Calendar.getInstance())
                .isCyclic(false)
                .build();
        pvTime.show();
    }

    /**
     * Date picker whose lower limit comes from the caller. The noticeMsg parameter is not used
     * inside it.
     */
    private void setDay(final Button button, Calendar startCalendar, String noticeMsg) {
        /*
         *@说明 弹出一个日期选择器
        */
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(Calendar.YEAR, 2100);
        endCalendar.set(Calendar.MONTH, 1);
        endCalendar.set(Calendar.DAY_OF_MONTH, 1);


        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                String dataStr = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);

                button.setText(dataStr);

            }
        }).setType(Constant.YEAR_MONTH_DAY)
                .setRangDate(startCalendar, endCalendar)/*起始日期要设置在结束日期前*/
                .isCyclic(false)
                .build();
        pvTime.show();
    }

    /**
     * Resolves the string resource and hands the text to the String overload, where it is used in
     * the toast.
     */
    private void judgeDay(Button startBtn, Button endBtn, int msg) {
        judgeDay(startBtn, endBtn, getApplicationContext().getResources().getText(msg).toString());
    }

    /**
     * Opens the picker for endBtn with startBtn's date as its lower limit. For example, a start of
     * 2030-03-10 means nothing earlier than that day can be picked.
     */
    private void judgeDay(Button startBtn, Button endBtn, String msg) {
        /*
         *@说明 判断Button的Visibility是否是View.VISIBLE，若不是调用setDay（）否则先判断Button是否有值，
         * 若有则基于此值再setDay（）否则弹出ToastMsg
        */
        if (startBtn.getVisibility() == View.VISIBLE) {
            String str = startBtn.getText().toString().trim();
            if (TextUtils.isEmpty(str)) {
                // No picker opens here. The toast names the earlier field so the user sets that
                // one first.
                ToastUtil.showToast(getApplicationContext(), "请先选择" + msg);
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                try {
                    Date uploadTime = sdf.parse(str);
                    Calendar startCalendar = Calendar.getInstance();
                    startCalendar.setTime(uploadTime);
                    setDay(endBtn, startCalendar, msg);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

        } else {
            setDay(endBtn);
        }

    }

    /**
     * Like judgeDay, but the lower limit is the later of startBtn's date and the current moment.
     * For example, a signing date in the past makes the range begin today.
     */
    private void judgeToday(Button startBtn, Button endBtn, String msg) {
        if (startBtn.getVisibility() == View.VISIBLE) {
            String str = startBtn.getText().toString().trim();
            if (TextUtils.isEmpty(str)) {
                ToastUtil.showToast(getApplicationContext(), "请先选择" + msg);
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                try {
                    Date preDate = sdf.parse(str);
                    Date today = new Date();
                    Date startDate;
                    // A signing date of today parses to midnight, which is not after the current
                    // time, so today is used.
                    if (preDate.after(today)) {
                        startDate = preDate;
                    } else {
                        startDate = today;
                    }
                    Calendar startCalendar = Calendar.getInstance();
                    startCalendar.setTime(startDate);
                    setDay(endBtn, startCalendar, msg);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

        } else {
            setDay(endBtn);
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is passed with the three text inputs to DisplayUtils before normal dispatch,
        // and the touch is still delivered as usual afterwards.
        DisplayUtils.hideInputWhenTouchOtherView(this, ev, mEtProjectName, mEtProjectDesc, mEtAmountOfSigning);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        // This cancels pending requests and removes the activity from the application list it
        // joined in onCreate.
        OkGo.getInstance().cancelTag(this);
        // The application removal comes after super.onDestroy, which mirrors the add done after
        // super.onCreate.
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
