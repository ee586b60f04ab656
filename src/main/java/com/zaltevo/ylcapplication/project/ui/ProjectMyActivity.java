/*
 * Serves as the home screen for one project, built from the ProjectRegister passed as
 * "projectInfo". A clickable list header shows the project's name, approval time and address.
 * Below it sit two groups of shortcut tiles, each tile holding a ready-made Intent to a project
 * sub-screen. On every resume, two POST requests keyed by CurrentInformation.projectId return
 * state and counts. Their callbacks update tiles in the implementation group by fixed position and
 * then refresh the adapter. Because positions are hard-coded, the order in which initView adds
 * tiles is a contract with requestPurchasingStatus and requestBadge.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.GridWorkAdapter;
import com.zaltevo.ylcapplication.callback.StringAppModelCallback;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.entity.GridWork;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.office.ui.ProjectWorkflowListActivity;
import com.zaltevo.ylcapplication.project.entity.ProjectBadge;
import com.zaltevo.ylcapplication.project.entity.ProjectRegister;
import com.zaltevo.ylcapplication.util.JsonUtil;
import com.zaltevo.ylcapplication.util.TimeUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ProjectMyActivity extends AppCompatActivity {
    private static final String TAG = "ProjectMyActivity";

    private Context mContext;

    /**
     * Index 0 is the configuration group and index 1 the implementation group; both request
     * callbacks read get(1).
     */
    private List<GridWork> mGridProjectList;
    private GridWorkAdapter mGridProjectAdapter;
    //采购周期状态
    private int mPurchaseCycleState = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide the back icon, title, "next" text and list_view ids looked up in
        // initView.
        setContentView(R.layout.activity_list_view_next);
        ((MyApplication) getApplicationContext()).add(this);
        mContext = this;
        initView();
    }

    private void initView() {
        // This extra is required, because its getters are called unconditionally below.
        ProjectRegister projectInfo = getIntent().getParcelableExtra("projectInfo");

        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.my_project_management);

        // The "next" text opens the progress screen with the same projectInfo.
        TextView tvNext = findViewById(R.id.tv_next);
        tvNext.setText(R.string.project_rate_of_progress);
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ProjectDetailActivity.class).putExtra("projectInfo", projectInfo);
                startActivity(intent);
            }
        });


        // The header is added before setAdapter, the order that older platform versions require
        // for ListView headers.
        ListView listView = findViewById(R.id.list_view);
        //将HeadView添加到ListView里边
        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_view_project_detail, null);

        TextView tvTitle = headView.findViewById(R.id.tv_project_title);
        TextView tvTime = headView.findViewById(R.id.tv_project_time);
        TextView tvAd = headView.findViewById(R.id.tv_project_ad);

        // Opens the detail screen without any extras.
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ProjectMyDetailActivity.class));
            }
        });

        listView.addHeaderView(headView);
        listView.setDividerHeight(0);

        tvTitle.setText(projectInfo.getProjectName());
        // Approval info is optional, and without it the time view stays unset.
        if (projectInfo.getProjectApprovalInfo() != null)
            tvTime.setText(TimeUtil.formatTimeMinute(projectInfo.getProjectApprovalInfo().getApprovalDate()));
        tvAd.setText(projectInfo.getProjectAddress());


        mGridProjectList = new ArrayList<>();


        //项目配置
        List<GridWork.GridWorkItem> projectConfigData = new ArrayList<>();
        // The configuration group has five tiles; no callback touches them.
        projectConfigData.add(new GridWork.GridWorkItem(
                new Intent(mContext, ProjectTeamActivity.class).putExtra("id", projectInfo.getId()),
                R.drawable.ic_project_team, R.string.project_project_team));
        projectConfigData.add(new GridWork.GridWorkItem(
                new Intent(mContext, ProjectStakeholdersActivity.class).putExtra("data", projectInfo),
                R.drawable.ic_people, R.string.project_stakeholder));
        projectConfigData.add(new GridWork.GridWorkItem(
                new Intent(mContext, ProjectSubsystemActivity.class).putExtra("id", projectInfo.getId()),
                R.drawable.ic_system, R.string.project_budget_subsystem));
        projectConfigData.add(new GridWork.GridWorkItem(
                new Intent(mContext, ProjectSharePersonActivity.class).putExtra("id", projectInfo.getId()),
                R.drawable.ic_project_person_share, R.string.project_share_person));
        projectConfigData.add(new GridWork.GridWorkItem(
                new Intent(mContext, ProjectAuthorizeOperationActivity.class).putExtra("id", projectInfo.getId()),
                R.drawable.ic_project_auth_config, R.string.project_authorize_operation));

        mGridProjectList.add(new GridWork(R.string.project_project_config, projectConfigData));

        //项目实施
        List<GridWork.GridWorkItem> projectImplementData = new ArrayList<>();
        // Implementation positions: 0 contract, 1 budget, 2 purchasing cycle, 3 change, 4 purchase
        // apply, 5 sign-in, 6 inspection, 7 visa, 8 install, 9 device binding, 10 audit, 11 log,
        // 12 meeting, 13 invoice, 14 receipt.
        projectImplementData.add(new GridWork.GridWorkItem(
                new Intent(mContext, ProjectContractActivity.class).putExtra("id", projectInfo.getId()),
                R.drawable.ic_contract, R.string.project_contract_manage));
        projectImplementData.add(new GridWork.GridWorkItem(
                new Intent(mContext, ProjectBudgetListActivity.class).putExtra("id", projectInfo.getId()),
                R.drawable.ic_budget, R.string.project_budget_manage));

        //采购权限,是否为项目经理
        Intent intentPurchasingCycle = new Intent(mContext, ProjectPurchasingCycleListActivity.class)
                .putExtra("id", CurrentInformation.projectId)
                .putExtra("purchaseCycleState", mPurchaseCycleState);
        //根据项目经理id判断是否是项目经理
        if (projectInfo.getProjectApprovalInfo() != null
                && projectInfo.getProjectApprovalInfo().getProjectManagerInfo() != null) {
            // The "owner" flag is true when the manager id equals CurrentInformation.ownerId. It
            // is absent altogether when approval or manager info is missing.
            intentPurchasingCycle.putExtra("owner", TextUtils.equals(projectInfo.getProjectApprovalInfo().getProjectManagerInfo().getProjectManagerId(), CurrentInformation.ownerId));
        }
        // Position 2 takes its id from CurrentInformation.projectId, not projectInfo.
        // requestPurchasingStatus later rewrites this tile's "purchaseCycleState" extra and count.
        projectImplementData.add(new GridWork.GridWorkItem(
                intentPurchasingCycle,
                R.drawable.ic_project_procurement, R.string.project_purchasing_cycle));
        projectImplementData.add(new GridWork.GridWorkItem(
                new Intent(mContext, ProjectChangeListActivity.class),
                R.drawable.ic_change, R.string.project_change_manage));
        // officeType 0 on the shared workflow list gives position 4, which receives the
        // purchase-apply badge.
        projectImplementData.add(new GridWork.GridWorkItem(
                new Intent(mContext, ProjectWorkflowListActivity.class).putExtra("officeType", 0)
                        .putExtra("data", projectInfo),
                R.drawable.ic_purchase, R.string.project_purchase_apply));
        projectImplementData.add(new GridWork.GridWorkItem(
                new Intent(mContext, ProjectSignInListActivity.class).putExtra("data", projectInfo),
                R.drawable.ic_sign_in, R.string.project_sign_manage));
        projectImplementData.add(new GridWork.GridWorkItem(
                new Intent(mContext, InspectionListActivity.class).putExtra("id", projectInfo.getId()),
                R.drawable.ic_inspection, R.string.project_inspection_manage));
        projectImplementData.add(new GridWork.GridWorkItem(
                new Intent(mContext, ProjectVisaListActivity.class),
                R.drawable.ic_visa_management, R.string.project_visa_manage));
        projectImplementData.add(new GridWork.GridWorkItem(
                new Intent(mContext, ProjectInstallListActivity.class).putExtra("id", projectInfo.getId()),
                R.drawable.ic_install, R.string.project_install_manage));
        projectImplementData.add(new GridWork.GridWorkItem(
                new Intent(mContext, ProjectDeviceBindListActivity.class),
                R.drawable.ic_device_binding, R.string.project_device_binding));
        projectImplementData.add(new GridWork.GridWorkItem(
                new Intent(mContext, ProjectAuditManageActivity.class),
                R.drawable.ic_audit_manage, R.string.project_audit_manage));
        // The log screen receives the project id under the "data" key, not "id".
        projectImplementData.add(new GridWork.GridWorkItem(
                new Intent(mContext, LogManageActivity.class).putExtra("data", (projectInfo.getId())),
                R.drawable.ic_log, R.string.project_construction_log));
        projectImplementData.add(new GridWork.GridWorkItem(
                new Intent(mContext, ProjectMeetingActivity.class).putExtra("data", projectInfo),
                R.drawable.ic_lihui, R.string.project_engineering_meeting));
        // officeType 3 gives position 13, which receives the invoice badge.
        projectImplementData.add(new GridWork.GridWorkItem(
                new Intent(mContext, ProjectWorkflowListActivity.class).putExtra("officeType", 3)
                        .putExtra("data", projectInfo),
                R.drawable.ic_project_billing_apply, R.string.project_invoice_apply));
        // officeType 7 gives position 14, which receives the receive-money badge.
        projectImplementData.add(new GridWork.GridWorkItem(
                new Intent(mContext, ProjectWorkflowListActivity.class).putExtra("officeType", 7)
                        .putExtra("data", projectInfo),
                R.drawable.project_receipt_detail, R.string.finance_receipt_apply));
        // Any insertion or removal above shifts the positions that the request callbacks write.
        mGridProjectList.add(new GridWork(R.string.project_project_implementation, projectImplementData));

        mGridProjectAdapter = new GridWorkAdapter(mContext, R.layout.item_list_grid_project, mGridProjectList, 4);
        listView.setAdapter(mGridProjectAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so tile state and badges refresh after returning from
        // a sub-screen. Arrival order does not matter, because the callbacks write disjoint
        // positions: 2 versus 1, 3–9, 13 and 14.
        requestPurchasingStatus();
        requestBadge();
    }

    /**
     * 项目实施--采购周期
     * 查询采购周期是否开启
     */
    private void requestPurchasingStatus() {
        // The body is {"projectId": <current id>}; the map is sized for that single entry.
        Map<String, Object> param = new HashMap<>(1);
        param.put("projectId", CurrentInformation.projectId);

        // The app token travels as a query parameter, and this request, unlike the badge request,
        // is tagged with the activity.
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/project/projectBudget/getCycleStateByProjectId" + "?app_token=" + CurrentInformation.appToken)
                .tag(mContext)
                .upJson(new Gson().toJson(param))
                .execute(new StringAppModelCallback(mContext) {
                    @Override
                    protected void onModelReceived(JSONObject json) {
                        // optInt yields 0 when the key is missing, so a response without it is
                        // treated like a non-1 state.
                        mPurchaseCycleState = json.optInt("purchaseCycleState");
                        // putExtra modifies and returns the tile's existing Intent, so the next
                        // tap on position 2 carries the new state.
                        mGridProjectList.get(1).getWorkItemList().get(2)
                                .setIntent(mGridProjectList.get(1).getWorkItemList().get(2).getIntent()
                                        .putExtra("purchaseCycleState", mPurchaseCycleState));
                        mGridProjectAdapter.notifyDataSetChanged();

                        // State 1 clears the badge, and any other value shows one: 1 gives count
                        // 0, while 2 or a missing key (0) gives count 1.
                        if (1 != mPurchaseCycleState) {
                            mGridProjectList.get(1).getWorkItemList().get(2)
                                    .setCount(1);
                        } else {
                            mGridProjectList.get(1).getWorkItemList().get(2)
                                    .setCount(0);
                        }
                    }
                });
    }

    /**
     * 查询项目实施各功能项的角标数量
     */
    private void requestBadge() {
        // Produces the same {"projectId": ...} body shape as the purchasing request, built with
        // org.json instead of Gson.
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", CurrentInformation.projectId);
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/project/projectNewMain/countProjectMaterial" + "?app_token=" + CurrentInformation.appToken)
                .upJson(new JSONObject(params).toString())
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String data) {
                        // The "countProjectMaterial" part of the response is deserialized. When
                        // Gson yields null, no counts change and the adapter is not refreshed.
                        ProjectBadge badge = new Gson().fromJson(JsonUtil.parseJsonKey(data, "countProjectMaterial"), ProjectBadge.class);
                        if (badge != null) {
                            // Each setCount targets the tile whose position matches the list built
                            // in initView, for example 1 gets the budget count and 3 the change
                            // count.
                            List<GridWork.GridWorkItem> workItemList = mGridProjectList.get(1).getWorkItemList();
                            workItemList.get(1).setCount(badge.getCountBudget());
                            workItemList.get(3).setCount(badge.getCountChangeNumber());
                            workItemList.get(4).setCount(badge.getCountPurchaseApply());
                            workItemList.get(5).setCount(badge.getCountSignIn());
                            workItemList.get(6).setCount(badge.getCountInspection());
                            workItemList.get(7).setCount(badge.getCountVisaNumber());
                            workItemList.get(8).setCount(badge.getCountInstallDevice());
                            workItemList.get(9).setCount(badge.getCountDeviceBinding());

                            // Positions 0, 2, 10, 11 and 12 get no badge here; position 2 is owned
                            // by requestPurchasingStatus.
                            workItemList.get(13).setCount(badge.getCountInvoiceApplyNumber());
                            workItemList.get(14).setCount(badge.getCountReceiveMoneyApplyNumber());

                            // A single refresh after all counts are set redraws every badge at
                            // once.
                            mGridProjectAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate so the application object stops holding this
        // activity.
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
