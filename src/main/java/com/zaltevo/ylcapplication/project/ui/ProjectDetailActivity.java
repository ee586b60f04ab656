/*
 * Serves as the hub for one project: a ListView whose header holds project fields and whose rows
 * are two grids of shortcuts, project management and daily work. initView inflates the header,
 * then builds each grid from three parallel arrays of Intents, icons and labels. Each entry is
 * wrapped in GridWork.GridWorkItem, and both GridWork groups go to GridWorkAdapter. The
 * ProjectRegister received as "projectInfo" is forwarded to two of the shortcuts. onCreate and
 * onDestroy pass this activity to the application's add and remove methods as a pair.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.activity.my.project.PlanManageActivity;
import com.zaltevo.ylcapplication.adapter.GridWorkAdapter;
import com.zaltevo.ylcapplication.entity.GridWork;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.entity.ProjectRegister;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的-项目详情
 */
public class ProjectDetailActivity extends AppCompatActivity {

    private static final String TAG = "ProjectDetailActivity";
    private Context mContext;
    private ListView mList;
    private TextView mTvProjectTitle;
    private TextView mTvProjectTime;
    private TextView mTvClientName;
    private TextView mTvProjectRemarks;
    private List<GridWork> mGridProjectList;
    private GridWorkAdapter mGridProjectAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view);
        ((MyApplication) getApplicationContext()).add(this);
        mContext = this;
        initView();
    }

    @SuppressLint("InflateParams")
    private void initView() {
        ImageView backView = findViewById(R.id.iv_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText(R.string.my_project_management);
        mList = findViewById(R.id.list_view);

        // 添加ListView的头布局
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflating with a null parent is what the InflateParams suppression covers; the ListView
        // supplies layout params when the header is added.
        View headView = inflater.inflate(R.layout.head_view_project_detail, null);
        mTvProjectTitle = headView.findViewById(R.id.tv_project_title);
        mTvProjectTime = headView.findViewById(R.id.tv_project_time);
        mTvClientName = headView.findViewById(R.id.tv_client_name);
        mTvProjectRemarks = headView.findViewById(R.id.tv_project_remarks);
        // The header is added before setAdapter below. On older Android versions, addHeaderView
        // throws if an adapter is already set.
        mList.addHeaderView(headView);

        // 初始化项目管理、日常工作列表数据
        mGridProjectList = new ArrayList<>();
        // The project the hub was opened for; the sign-in and meeting lists read it as "data".
        ProjectRegister project = getIntent().getParcelableExtra("projectInfo");

        // 项目管理列表数据
        Intent constructionScheduleIntent = new Intent(mContext, ConstructionScheduleActivity.class);
        Intent budgetIntent = new Intent(mContext, BudgeReportActivity.class);
        Intent workStartIntent = new Intent(mContext, CreateStartWorkActivity.class);
        Intent purchaseIntent = new Intent(mContext, PurchaseApplyListActivity.class);
        // If the extra is missing, getParcelableExtra returns null, and null is then stored under
        // "data" for both the sign-in and meeting screens.
        Intent signInIntent = new Intent(mContext, ProjectSignInListActivity.class).putExtra("data", project);
        Intent visaIntent = new Intent(mContext, ProjectVisaListActivity.class);
        Intent deviceIntent = new Intent(mContext, BarcodeManageActivity.class);
        Intent projectMeetingIntent = new Intent(mContext, ProjectMeetingActivity.class).putExtra("data", project);
        // Index i of this array, the icon array and the label array together make one grid item.
        // Adding a shortcut means inserting into all three at the same position; otherwise icons
        // and labels attach to the wrong screen.
        Intent[] projectManageIntents = {constructionScheduleIntent, budgetIntent, workStartIntent, purchaseIntent, signInIntent, visaIntent, deviceIntent, projectMeetingIntent};
        int[] projectManageIcons = {
                R.drawable.ic_project_work_schedule,
                R.drawable.ic_project_budget_report,
                R.drawable.ic_project_start_request,
                R.drawable.ic_project_purchase_management,
                R.drawable.ic_project_sign_in_management,
                R.drawable.ic_project_visa_management,
                R.drawable.ic_project_equipment_barcode,
                R.drawable.ic_project_engineering_meeting
        };
        int[] projectManageItems = {
                R.string.work_schedule,
                R.string.budget_report,
                R.string.start_request,
                R.string.purchase_management,
                R.string.sign_in_management,
                R.string.visa_management,
                R.string.equipment_barcode,
                R.string.engineering_meeting
        };
        List<GridWork.GridWorkItem> projectItemList = new ArrayList<>();
        // The loop runs over the icon array's length, 8 here. An Intent or label array shorter
        // than that throws ArrayIndexOutOfBoundsException, and extra entries in a longer one are
        // ignored.
        for (int i = 0; i < projectManageIcons.length; i++) {
            projectItemList.add(new GridWork.GridWorkItem(projectManageIntents[i], projectManageIcons[i], projectManageItems[i]));
        }
        GridWork projectGrid = new GridWork(R.string.project_management, projectItemList);
        mGridProjectList.add(projectGrid);

        // 日常工作列表数据
        Intent planTodayIntent = new Intent(mContext, PlanManageActivity.class);
        // This shortcut passes the static CurrentInformation.projectId as "data" instead of the
        // parcel read above. The value is read now, so a later change to that field is not seen by
        // this Intent.
        Intent constructionLogIntent = new Intent(mContext, LogManageActivity.class).putExtra("data", CurrentInformation.projectId);
        Intent problemIntent = new Intent(mContext, IssueCreateActivity.class);
        Intent[] workDayIntents = {planTodayIntent, constructionLogIntent, problemIntent};
        int[] workDayIcons = {
                R.drawable.ic_project_plan_today,
                R.drawable.ic_project_construction_log,
                R.drawable.ic_project_problem_submit
        };
        int[] workDayItems = {
                R.string.plan_today,
                R.string.construction_log,
                R.string.problem_submit
        };
        List<GridWork.GridWorkItem> workDayItemList = new ArrayList<>();
        // The same parallel-array rule applies here, with three entries in each array.
        for (int i = 0; i < workDayIcons.length; i++) {
            workDayItemList.add(new GridWork.GridWorkItem(workDayIntents[i], workDayIcons[i], workDayItems[i]));
        }
        GridWork workDayGrid = new GridWork(R.string.daily_work, workDayItemList);
        mGridProjectList.add(workDayGrid);
        // 初始化GridWorkAdapter
        mGridProjectAdapter = new GridWorkAdapter(mContext, R.layout.item_list_grid_project, mGridProjectList, 4);
        mList.setAdapter(mGridProjectAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
