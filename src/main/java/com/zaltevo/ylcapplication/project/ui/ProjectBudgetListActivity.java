/*
 * Shows a project's budget as an expandable list: initData loads the subsystems once as groups,
 * and each group's budget rows are fetched only the first time that group is clicked. Three lists
 * share indexes: mGroupList holds names, mGroupIdList holds the ids used to build each group's
 * form code, and mChildList holds the loaded rows, or null while a group is not yet loaded. The
 * group click listener checks for that null slot and calls getData, which fills the slot, notifies
 * the adapter and expands the group. The adapter is given mGroupList and mChildList, which are
 * then filled in place and followed by notifyDataSetChanged.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringAppModelCallback;
import com.zaltevo.ylcapplication.callback.StringAppRowProCallback;
import com.zaltevo.ylcapplication.entity.Budget;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.adapter.ProjectBudgetListAdapter;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 项目预算列表
 */
public class ProjectBudgetListActivity extends BaseToolBarActivity {

    private ExpandableListView mExListView;
    /**
     * mGroupList, mGroupIdList and mChildList stay aligned by index, because requestData appends
     * to all three in the same loop step.
     */
    private List<String> mGroupList = new ArrayList<>();
    private List<String> mGroupIdList = new ArrayList<>();
    /**
     * A null entry means that group's rows have not been fetched, and the click listener uses this
     * to choose between loading and normal expansion.
     */
    private List<List<Budget>> mChildList = new ArrayList<>();
    private ProjectBudgetListAdapter mAdapter;

    /**
     * Read from the launching intent's "id" extra, and null if that extra is absent.
     */
    private String mProjectId;

    @Override
    protected int getLayoutId() {
        return R.layout.project_activity_budget_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setPortrait(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTitle2(R.string.project_budget_list);

        mExListView = (ExpandableListView) findViewById(R.id.ex_list_view);
        mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // 子项未加载时先请求数据，加载完成后再展开
                if (ProjectBudgetListActivity.this.mChildList.get(groupPosition) == null) {
                    // Returning true consumes the click so an empty group is not opened, and
                    // getData expands it once rows arrive. A second click before the reply comes
                    // sends another request for the same index.
                    getData(groupPosition);

                    return true;
                }

                // Returning false lets ExpandableListView toggle groups that are already loaded by
                // itself.
                return false;
            }
        });

        mAdapter = new ProjectBudgetListAdapter(this, mGroupList, mChildList);
        mExListView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mProjectId = getIntent().getStringExtra("id");
        requestData();
    }

    private void requestData() {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("projectId", mProjectId);
        // Asks the server to include the subsystem list, which the callback reads from
        // projectBudgetSubsys.
        requestMap.put("isNeedBudgetSubsys", true);

        OkGo.<String>post(CurrentInformation.ip
                + "/zaltevo-company-employeeAdmin-view/api/project/projectBudget/getByPorjectId?app_token=" + CurrentInformation.appToken)
                .upJson(new JSONObject(requestMap).toString())
                .execute(new StringAppModelCallback(context) {
                    @Override
                    protected void onModelReceived(JSONObject model) {
                        JSONArray subSys = model.optJSONArray("projectBudgetSubsys");
                        // If the reply lacks the array, the list stays empty and the adapter is
                        // not notified.
                        if (subSys != null) {
                            for (int i = 0; i < subSys.length(); i++) {
                                mGroupList.add(subSys.optJSONObject(i).optString("subsystemNameCn"));
                                mGroupIdList.add(subSys.optJSONObject(i).optString("id"));
                                // The null placeholder marks the group as not loaded and keeps
                                // mChildList the same length as mGroupList.
                                mChildList.add(null);
                            }

                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void getData(final int index) {
        PagingParam param = new PagingParam();

        // Asks for one page starting at row 0, with a limit of 1000000 rows, so one request asks
        // for the group's rows up to that count.
        param.setLimit(1000000);
        param.setStart(0);
        param.setPage(1);

        String json1 = new Gson().toJson(param);
        // The form code appends the group's id, so index must match mGroupIdList; for id "7" the
        // parameter reads ProjectNewBudgetMaterialBill_7.
        OkGo.<String>post(CurrentInformation.ip
                + "/zaltevo-company-employeeAdmin-view/api/project/projectBudgetMaterialBill/query?" +
                "formCode=ProjectNewBudgetMaterialBill_" + mGroupIdList.get(index) + "&app_token=" + CurrentInformation.appToken)
                .upJson(json1)
                .execute(new StringAppRowProCallback(context) {
                    @Override
                    protected void onRowsReceived(JSONObject pro, JSONArray rows) {
                        Gson gson1 = new Gson();
                        List<Budget> data1 = gson1.fromJson(rows.toString(),
                                new TypeToken<List<Budget>>() {
                                }.getType());

                        // Replacing the null slot marks the group as loaded, so later clicks
                        // return false and toggle normally.
                        mChildList.set(index, data1);
                        mAdapter.notifyDataSetChanged();
                        //展开组
                        mExListView.expandGroup(index);
                    }
                });
    }
}
