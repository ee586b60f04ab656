/*
 * Shows a grid of application types the user can start, each opening a workflow list with an
 * officeType extra. Every time the screen resumes, it fetches how many applications the user has
 * sent and writes those numbers onto grid items by list position. The adapter then redraws them.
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
import com.zaltevo.ylcapplication.office.ui.FinanceWorkflowListActivity;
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
 * 申请中心
 */
public class MyApplyActivity extends BaseToolBarActivity {

    private GridWorkItemAdapter mAdapter;

    // 申请列表
    private List<GridWork.GridWorkItem> mApplyList = new ArrayList<>();

    @Override
    protected void initView() {
        setTitle2(R.string.my_apply);

        MyGridView myGridView = (MyGridView) findViewById(R.id.approval_grid);

        // 申请
        mApplyList.add(new GridWork.GridWorkItem(
                new Intent(context, ProjectWorkflowListActivity.class).putExtra("officeType", 5),
                R.drawable.ic_project_stage_change, R.string.sales_project_stage_change_record));
        mApplyList.add(new GridWork.GridWorkItem(
                new Intent(context, FinanceWorkflowListActivity.class).putExtra("officeType", 31),
                R.drawable.ic_invoice_manage, R.string.finance_invoice_apply));
        mApplyList.add(new GridWork.GridWorkItem(
                new Intent(context, FinanceWorkflowListActivity.class).putExtra("officeType", 41),
                R.drawable.ic_receipt_manage, R.string.finance_receipt_apply));

        mAdapter = new GridWorkItemAdapter(context, R.layout.item_grid_work, mApplyList);
        myGridView.setAdapter(mAdapter);
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tile with no intent shows an "in development" toast instead. All three tiles
                // built here do carry intents.
                Intent intent = mApplyList.get(position).getIntent();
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

        // Called on every resume, not just the first, so counts refresh after the user returns
        // from sending an application.
        queryApplyCount();// 获取已发的申请数量
    }

    /**
     * 获取已发的申请数量
     */
    private void queryApplyCount() {
        String url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/send/apply/count";
        // The request is tagged with this activity and sends the token as a form parameter.
        OkGo.<String>post(url).tag(this)
                .params("app_token", CurrentInformation.appToken)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String res = response.body();
                        Gson gson = new Gson();
                        // Gson returns null for an empty body. In that case the counts are left
                        // unchanged.
                        Count count = gson.fromJson(res, Count.class);
                        if (count != null) {
                            // Only items 1 and 2 get counts, kp and sk respectively. Item 0 keeps
                            // whatever count it already had.
                            mApplyList.get(1).setCount(count.getKp());
                            mApplyList.get(2).setCount(count.getSk());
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
