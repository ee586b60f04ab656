/*
 * Shows a grid of approval categories waiting on the user. The first seven open
 * MyOfficeListActivity and the last five open ProjectWorkflowListActivity, each with an officeType
 * extra. On every resume it fetches received-task counts and copies the twelve fields of Count
 * onto the twelve tiles by index, then redraws the grid.
 */
package com.zaltevo.ylcapplication.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.GridWorkItemAdapter;
import com.zaltevo.ylcapplication.entity.Count;
import com.zaltevo.ylcapplication.entity.GridWork;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.office.ui.MyOfficeListActivity;
import com.zaltevo.ylcapplication.office.ui.ProjectWorkflowListActivity;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.ui.widget.MyGridView;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 待我审批
 */
public class MyApprovalActivity extends BaseToolBarActivity {

    private GridWorkItemAdapter mAdapter;

    // 审批列表
    private List<GridWork.GridWorkItem> mApprovalList = new ArrayList<>();

    @Override
    protected void initView() {
        setTitle2(R.string.work_approval);

        MyGridView myGridView = (MyGridView) findViewById(R.id.approval_grid);

        // 审批
        mApprovalList.add(new GridWork.GridWorkItem(
                new Intent(context, MyOfficeListActivity.class).putExtra("officeType", 12),
                R.drawable.ic_review, R.string.attendance_review));
        mApprovalList.add(new GridWork.GridWorkItem(
                new Intent(context, MyOfficeListActivity.class).putExtra("officeType", 4),
                R.drawable.ic_work_leave, R.string.leave));
        mApprovalList.add(new GridWork.GridWorkItem(
                new Intent(context, MyOfficeListActivity.class).putExtra("officeType", 7),
                R.drawable.ic_work_take, R.string.tune_off));
        mApprovalList.add(new GridWork.GridWorkItem(
                new Intent(context, MyOfficeListActivity.class).putExtra("officeType", 5),
                R.drawable.ic_work_evection, R.string.travel));
        mApprovalList.add(new GridWork.GridWorkItem(
                new Intent(context, MyOfficeListActivity.class).putExtra("officeType", 6),
                R.drawable.ic_work_overtime, R.string.overtime));
        mApprovalList.add(new GridWork.GridWorkItem(
                new Intent(context, MyOfficeListActivity.class).putExtra("officeType", 16),
                R.drawable.ic_work_out, R.string.outing));
        mApprovalList.add(new GridWork.GridWorkItem(
                new Intent(context, MyOfficeListActivity.class).putExtra("officeType", 13),
                R.drawable.ic_visit, R.string.client_visit));
        // From this item on, tiles open ProjectWorkflowListActivity instead, so their officeType
        // values follow that activity's numbering.
        mApprovalList.add(new GridWork.GridWorkItem(
                new Intent(context, ProjectWorkflowListActivity.class).putExtra("officeType", 6),
                R.drawable.ic_project_stage_change, R.string.sales_project_stage_change));
        mApprovalList.add(new GridWork.GridWorkItem(
                new Intent(context, ProjectWorkflowListActivity.class).putExtra("officeType", 1),
                R.drawable.ic_purchase, R.string.purchase_request));
        mApprovalList.add(new GridWork.GridWorkItem(
                new Intent(context, ProjectWorkflowListActivity.class).putExtra("officeType", 2),
                R.drawable.ic_work_project, R.string.project_project_establishment));
        mApprovalList.add(new GridWork.GridWorkItem(
                new Intent(context, ProjectWorkflowListActivity.class).putExtra("officeType", 4),
                R.drawable.ic_project_billing_apply, R.string.project_invoice));
        mApprovalList.add(new GridWork.GridWorkItem(
                new Intent(context, ProjectWorkflowListActivity.class).putExtra("officeType", 8),
                R.drawable.ic_receipt_manage, R.string.finance_receipt));

        mAdapter = new GridWorkItemAdapter(context, R.layout.item_grid_work, mApprovalList);
        myGridView.setAdapter(mAdapter);
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tile without an intent would show an "in development" toast. Every tile built
                // above has an intent.
                Intent intent = mApprovalList.get(position).getIntent();
                if (intent != null) {
                    context.startActivity(intent);
                } else {
                    ToastUtil.showToast(context, "正在开发中...");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on each resume so that counts drop after the user approves items in a list screen
        // and comes back.
        queryApproveCount();
    }

    /**
     * 待我审批所有的数据
     */
    private void queryApproveCount() {
        String url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/receive/count";
        // Uses the received-tasks count endpoint, while MyApplyActivity uses the sent-applications
        // one. The token is sent as a form parameter.
        OkGo.<String>post(url).tag(this)
                .params("app_token", CurrentInformation.appToken)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String res = response.body();
                        Gson gson = new Gson();
                        // A null result, for example from an empty body, skips the update and
                        // keeps the previous counts.
                        Count count = gson.fromJson(res, Count.class);
                        if (count != null) {
                            // Index-to-field mapping runs in creation order: 0 gets fy, 1 gets qj,
                            // and so on up to 11, which gets sk. Each line depends on the list
                            // order built in initView.
                            mApprovalList.get(0).setCount(count.getFy());
                            mApprovalList.get(1).setCount(count.getQj());
                            mApprovalList.get(2).setCount(count.getTx());
                            mApprovalList.get(3).setCount(count.getCc());
                            mApprovalList.get(4).setCount(count.getJb());
                            mApprovalList.get(5).setCount(count.getWc());
                            mApprovalList.get(6).setCount(count.getKhbf());
                            mApprovalList.get(7).setCount(count.getXmjdbg());
                            mApprovalList.get(8).setCount(count.getCgsq());
                            mApprovalList.get(9).setCount(count.getXmlx());
                            mApprovalList.get(10).setCount(count.getKp());
                            mApprovalList.get(11).setCount(count.getSk());
                            // The counts are changed on the shared item objects, so this one call
                            // is enough for the adapter to redraw every tile.
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grid;
    }

    @Override
    protected void initData() {

    }
}
