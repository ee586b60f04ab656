/*
 * Shows one project's details together with its visit records in an expandable list. initView
 * reads the project id from the launching intent's "id" extra, inflates a header of detail text
 * views into the list and attaches the visit-record adapter over mList. initData then sends two
 * independent GET requests. The detail response is mapped to a ProjectRegister and written into
 * the header by updateUI. The visit response refills mList in place and notifies the adapter. The
 * transfer button passes the id and the displayed project name on to the transfer screen.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringAppModelCallback;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.entity.ProjectRegister;
import com.zaltevo.ylcapplication.project.ui.ProjectTransferActivity;
import com.zaltevo.ylcapplication.sales.adpter.SalesProjectVisitRecordAdapter;
import com.zaltevo.ylcapplication.sales.entity.TrackVisitRecord;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.TimeUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跟踪项目
 */
public class TrackProjectDetailActivity extends BaseToolBarActivity {

    @BindView(R.id.ex_list_view)
    ExpandableListView mExListView;
    @BindView(R.id.btn_project_transfer)
    Button mBtnProjectTransfer;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.btn_project_change)
    Button mBtnProjectChange;

    /**
     * Project id from the "id" intent extra. It is sent as the projectId parameter of the visit
     * query and passed to the transfer screen.
     */
    private String mProjectId;

    /**
     * Header views: they are looked up in the inflated header layout rather than bound, and filled
     * by updateUI once the detail request returns.
     */
    private TextView mTvBusinessMan;
    private TextView mTvProjectName;
    private TextView mTvProjectType;
    private TextView mTvProjectStage;
    private TextView mTvRegisterTime;
    private TextView mTvStageChangeTime;
    private TextView mTvStageProgress;
    private TextView mTvProjectSource;
    private TextView mTvProjectAd;
    private TextView mTvProjectDesc;
    private TextView mTvClientName;
    private TextView mTvExpectDateOfSigning;
    private TextView mTvEstimatedAmountOfSigning;
    private TextView mTvExpectDateOfCommence;
    private TextView mTvExpectDateOfComplete;
    private TextView mTvTransactionProbability;
    private TextView mTvShareMan;
    private TextView mTvTitleProjectStageOver;

    /**
     * Built over mList in initView; notifyDataSetChanged is called on it after the visit callback
     * changes that list.
     */
    private SalesProjectVisitRecordAdapter mAdapter;

    /**
     * Visit records shown in the list. The visit callback fills it in place, and the child click
     * listener reads from it by position.
     */
    private List<TrackVisitRecord> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.sales_track_project_detail;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.sales_project_detail);
        mProjectId = getIntent().getStringExtra("id");
        // Inflated with no parent because addHeaderView below attaches it to the list, where it
        // scrolls above the visit records.
        View header = View.inflate(context, R.layout.sales_head_project_detail, null);
        TextView tvType = (TextView) header.findViewById(R.id.tv_basic_info);
        tvType.setVisibility(View.VISIBLE);
        mTvBusinessMan = (TextView) header.findViewById(R.id.tv_business_man);
        mTvProjectName = (TextView) header.findViewById(R.id.tv_project_name);
        mTvProjectType = (TextView) header.findViewById(R.id.tv_project_type);
        mTvProjectStage = (TextView) header.findViewById(R.id.tv_project_stage);
        mTvProjectSource = (TextView) header.findViewById(R.id.tv_project_source);
        mTvProjectAd = (TextView) header.findViewById(R.id.tv_project_ad);
        mTvProjectDesc = (TextView) header.findViewById(R.id.tv_project_desc);
        mTvClientName = (TextView) header.findViewById(R.id.tv_client_name);
        mTvExpectDateOfSigning = (TextView) header.findViewById(R.id.tv_expect_date_of_signing);
        mTvEstimatedAmountOfSigning = (TextView) header.findViewById(R.id.tv_estimated_amount_of_signing);
        mTvExpectDateOfCommence = (TextView) header.findViewById(R.id.tv_expect_date_of_commence);
        mTvExpectDateOfComplete = (TextView) header.findViewById(R.id.tv_expect_date_of_complete);
        mTvTransactionProbability = (TextView) header.findViewById(R.id.tv_transaction_probability);
        mTvTitleProjectStageOver = header.findViewById(R.id.tv_title_project_stage_over);
        mTvRegisterTime = header.findViewById(R.id.tv_register_time);
        mTvStageChangeTime = header.findViewById(R.id.tv_stage_change_time);
        mTvStageProgress = header.findViewById(R.id.tv_stage_progress);
        mTvShareMan = header.findViewById(R.id.tv_share_man);

        // Added before setAdapter is called, since older Android list views accept header views
        // only before an adapter is set.
        mExListView.addHeaderView(header);

        mAdapter = new SalesProjectVisitRecordAdapter(mList, context);
        // Opens the visit execution screen with the record's id and a type of 2. The record is
        // read from mList by childPosition. Returning false reports the click as not consumed.
        mExListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent(context,ClientVisitExecuteActivity.class);
                intent.putExtra("id",mList.get(childPosition).getId());
                intent.putExtra("type",2);
                startActivity(intent);
                return false;
            }
        });
        mExListView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // The two requests fill separate views, so their callbacks may arrive in either order.
        requestProjectDetail();
        requestVisitRecord();
    }

    /**
     * 请求项目详情
     */
    private void requestProjectDetail() {
        // The detail URL ends with the "id" extra read again from the intent. The context tag
        // groups the request under this screen.
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/project/projectRegister/" +
                getIntent().getStringExtra("id"))
                .tag(context)
                .execute(new StringAppModelCallback(context) {
                    @Override
                    protected void onModelReceived(JSONObject jsonObject) {
                        Gson gson = new Gson();
                        // Gson maps the whole model object; a null result skips updateUI and
                        // leaves the header as inflated.
                        ProjectRegister projectRegister = gson.fromJson(jsonObject.toString(), ProjectRegister.class);
                        if (projectRegister != null){
                            updateUI(projectRegister);
                        }
                    }
                });
    }

    /**
     * 请求客户拜访记录
     */
    private void requestVisitRecord() {
        // The path values 1 and 10000 and the app token are fixed in the URL, and the project id
        // is added as a request parameter.
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/sale/projecttracking/visits/1/10000?app_token=" + CurrentInformation.appToken)
                .tag(context)
                .params("projectId", mProjectId)
                .execute(new StringCallback(context) {
                    @Override
                    protected void onDataReceived(String s) throws JSONException {
                        JSONObject jsonObject = new JSONObject(s);
                        // optString gives an empty string when "list" is missing. The length check
                        // skips that case and also the two-character text "[]", an empty JSON
                        // array. So an empty or missing list keeps whatever records were shown
                        // before.
                        String list = jsonObject.optString("list");
                        if (list.length() > 2){
                            // Clearing before addAll makes a repeated response replace the records
                            // rather than append to them.
                            mList.clear();
                            Gson gson = new Gson();
                            List<TrackVisitRecord> date = gson.fromJson(list,new TypeToken<List<TrackVisitRecord>>(){}.getType());
                            mList.addAll(date);
                            mAdapter.notifyDataSetChanged();
                            //默认展开第一项
                            mExListView.expandGroup(0);
                        }
                    }

                    @Override
                    public void onNo(String errorMsg) {
                        // The base callback's handling runs first, then the error message is also
                        // shown as a toast.
                        super.onNo(errorMsg);
                        ToastUtil.showToast(getApplicationContext(), errorMsg);
                    }
                });
    }

    /**
     * Copies the project fields into the header views. The overdue banner is shown only when the
     * stage is flagged overdue and the day count is positive; for 3 days the text "3" is put into
     * the project_stage_over_ps format. Register and stage-change times go through
     * formatTimeMinute, and the start and end dates through formatDay.
     */
    private void updateUI(ProjectRegister date){

        if (date.isStageOverDue() && date.getStageOverDueDays() > 0){
            mTvTitleProjectStageOver.setVisibility(View.VISIBLE);
            mTvTitleProjectStageOver.setText(String.format(context.getString(R.string.project_stage_over_ps),String.valueOf(date.getStageOverDueDays())));
        }

        mTvBusinessMan.setText(date.getSalesmanName());
        mTvRegisterTime.setText(TimeUtil.formatTimeMinute(date.getProjectRegisterDate()));
        mTvProjectName.setText(date.getProjectName());
        mTvProjectType.setText(date.getProjectTypeName());
        mTvProjectStage.setText(date.getProjectStageName());
        mTvStageChangeTime.setText(TimeUtil.formatTimeMinute(date.getProjectStageChangeDate()));
        mTvStageProgress.setText(date.getProjectProcess().concat("%"));
        mTvProjectSource.setText(date.getProjectSourceName());
        mTvProjectAd.setText(date.getProjectAddress());
        mTvProjectDesc.setText(date.getProjectDes());
        mTvClientName.setText(date.getCustomerName());
        // The amount is formatted only when present; otherwise that view keeps the text it had
        // from the layout.
        if (date.getForecastSignMoney() != null){
            mTvEstimatedAmountOfSigning.setText(String.format(getString(R.string.sales_money_value),date.getForecastSignMoney()));
        }
        mTvExpectDateOfSigning.setText(date.getForecastSignDate());
        mTvExpectDateOfCommence.setText(TimeUtil.formatDay(date.getForecastStartDate()));
        mTvExpectDateOfComplete.setText(TimeUtil.formatDay(date.getForecastEndDate()));
        // Probability and stage progress get a percent sign appended, so a probability of 80 is
        // shown as "80%".
        mTvTransactionProbability.setText(String.valueOf(date.getTransactionProbability()).concat("%"));
        mTvShareMan.setText(date.getSharedPersonName());

        if (date.isStageOverDue() && date.getStageOverDueDays() > 0){
            mTvTitleProjectStageOver.setVisibility(View.VISIBLE);
            mTvTitleProjectStageOver.setText(String.format(context.getString(R.string.project_stage_over_ps),String.valueOf(date.getStageOverDueDays())));
        }
    }

    /**
     * Only the transfer button is routed here. The name comes from whatever the header shows at
     * the moment of the tap, so it is the fetched name only after the detail request has
     * completed.
     */
    @OnClick(R.id.btn_project_transfer)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.btn_project_transfer:
                startActivity(new Intent(this,ProjectTransferActivity.class)
                        .putExtra("id",mProjectId)
                        .putExtra("name",mTvProjectName.getText().toString().trim()));
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.btn_project_change)
    public void onViewClicked() {
    }
}
