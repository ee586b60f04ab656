/*
 * Shows the details of the project whose id is held in CurrentInformation.projectId. Each time the
 * screen resumes, requestData posts that id as a one-entry JSON object to the project lookup
 * endpoint, with the app token in the query string. The response callback then copies the returned
 * ProjectNewMain fields into the bound text views. The activity keeps no data of its own between
 * requests, so every resume reloads everything from the server and overwrites what the views
 * showed.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.BaseJsonCallback;
import com.zaltevo.ylcapplication.entity.BaseResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.entity.ProjectNewMain;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class ProjectMyDetailActivity extends BaseToolBarActivity {
    @BindView(R.id.tv_business_man)
    TextView mTvBusinessMan;
    @BindView(R.id.tv_register_time)
    TextView mTvRegisterTime;
    @BindView(R.id.tv_establishment_time)
    TextView mTvEstablishmentTime;
    @BindView(R.id.tv_project_name)
    TextView mTvProjectName;
    @BindView(R.id.tv_project_type)
    TextView mTvProjectType;
    @BindView(R.id.tv_project_ad)
    TextView mTvProjectAd;
    @BindView(R.id.tv_project_desc)
    TextView mTvProjectDesc;
    @BindView(R.id.tv_client_name)
    TextView mTvClientName;
    @BindView(R.id.tv_implement_department)
    TextView mTvImplementDepartment;
    @BindView(R.id.tv_project_quality_require)
    TextView mTvProjectQualityRequire;
    @BindView(R.id.tv_development_unit)
    TextView mTvDevelopmentUnit;
    @BindView(R.id.tv_design_unit)
    TextView mTvDesignUnit;
    @BindView(R.id.tv_lump_sum_unit)
    TextView mTvLumpSumUnit;
    @BindView(R.id.tv_construction_unit)
    TextView mTvConstructionUnit;
    @BindView(R.id.tv_mount_of_biding)
    TextView mTvMountOfBiding;
    @BindView(R.id.tv_mount_of_contract)
    TextView mTvMountOfContract;
    @BindView(R.id.tv_expect_date_of_commence)
    TextView mTvExpectDateOfCommence;
    @BindView(R.id.tv_expect_date_of_complete)
    TextView mTvExpectDateOfComplete;
    @BindView(R.id.tv_expect_project_total_duration)
    TextView mTvExpectProjectTotalDuration;
    @BindView(R.id.tv_visit_record)
    TextView mTvVisitRecord;
    @BindView(R.id.tv_share_man)
    TextView mTvShareMan;
    @BindView(R.id.tv_project_manager)
    TextView mTvProjectManager;
    /**
     * Bound to the view with id tv_project_set_man and filled from getGroupMembers in the response
     * callback.
     */
    @BindView(R.id.tv_project_set_man)
    TextView mTvGroupMembers;

    @Override
    protected int getLayoutId() {
        return R.layout.project_activity_project_my_detail;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.sales_project_detail);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initData means the details are fetched again whenever the
        // user comes back to this screen, not just on first creation.
        requestData();
    }

    private void requestData() {
        // Capacity 1 because the body carries exactly one key; Gson turns the map into a JSON
        // object with the project id as its only field.
        HashMap<String,String> map = new HashMap<>(1);
        map.put("projectId",CurrentInformation.projectId);
        // The request is tagged with the context so OkGo can cancel all requests under that tag
        // together.
        OkGo.<BaseResponse<ProjectNewMain>>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/project/projectNewMain/getByProjectId?app_token=" + CurrentInformation.appToken)
                .tag(context)
                .upJson(new Gson().toJson(map))
                .execute(new BaseJsonCallback<BaseResponse<ProjectNewMain>>(context) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ProjectNewMain>> response) {
                        // The payload is read straight from the parsed body and each getter's
                        // string is passed to setText unchanged, so a null field shows as empty
                        // text.
                        ProjectNewMain data = response.body().getData();
                        mTvBusinessMan.setText(data.getProjectOwnerName());
                        mTvProjectManager.setText(data.getProjectManagerName());
                        mTvRegisterTime.setText(data.getRegisterDate());
                        mTvEstablishmentTime.setText(data.getApprovalDate());
                        mTvProjectName.setText(data.getProjectName());
                        mTvProjectType.setText(data.getProjectType());
                        mTvProjectAd.setText(data.getProjectAddress());
                        mTvProjectDesc.setText(data.getProjectDes());
                        mTvClientName.setText(data.getCustomerName());
                        mTvImplementDepartment.setText(data.getDeptName());
                        mTvProjectQualityRequire.setText(data.getQualityRequirement());
                        mTvDevelopmentUnit.setText(data.getSupervisionCompany());
                        mTvDesignUnit.setText(data.getBuildCompany());
                        mTvLumpSumUnit.setText(data.getContractingCompany());
                        mTvConstructionUnit.setText(data.getConstructionCompany());
                        // The contract amount is not shown raw but passed through the
                        // sales_money_value_2 format string resource, with the amount as its
                        // argument.
                        mTvMountOfContract.setText(String.format(context.getString(R.string.sales_money_value_2),data.getContractTotalMoney()));
                        // When CommonUtil.isNull reports the forecast amount as null, the view is
                        // left as it was, so it can keep text from an earlier response.
                        if (!CommonUtil.isNull(data.getForecastSignMoney())){
                            // Appends a fixed unit suffix, so a value of "12000" is shown as
                            // "12000" followed by that suffix.
                            mTvMountOfBiding.setText(data.getForecastSignMoney().concat("元"));
                        }
                        mTvExpectDateOfCommence.setText(data.getProjectStartDate());
                        mTvExpectDateOfComplete.setText(data.getProjectEndDate());
                        mTvExpectProjectTotalDuration.setText(data.getProjectTotalDuration());
                        mTvShareMan.setText(data.getSharedPersonName());
                        mTvGroupMembers.setText(data.getGroupMembers());
                    }
                });
    }
}
