/*
 * Shows one project's budget subsystems as groups of an expandable list, loads each group's
 * material rows on demand, and lets the user either submit all materials or confirm the purchase
 * cycle. requestData adds a name, an id and a null child slot per subsystem, keeping mGroupList,
 * mGroupIdList and mChildList index-aligned. Clicking a group whose slot is null calls
 * getChildData, which fetches every row for that subsystem, stores it, counts the first load in
 * mChildCount and expands the group. Submit posts the rows of all groups; confirm posts only the
 * project id.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringAppModelCallback;
import com.zaltevo.ylcapplication.callback.StringAppProModelCallback;
import com.zaltevo.ylcapplication.callback.StringAppRowProCallback;
import com.zaltevo.ylcapplication.entity.Budget;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.adapter.ProjectPurchasingCycleListAdapter;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjectPurchasingCycleListActivity extends BaseToolBarActivity {
    private ExpandableListView mExListView;
    private ProjectPurchasingCycleListAdapter mAdapter;
    /**
     * The three lists below share indexes: entry i of each describes the same subsystem, and a
     * null child entry means that group has not been loaded.
     */
    private List<String> mGroupList = new ArrayList<>();
    private List<String> mGroupIdList = new ArrayList<>();
    private List<List<Budget>> mChildList = new ArrayList<>();
    private String mProjectId;
    private int mPurchaseCycleState;
    private boolean isList;
    /**
     * Number of groups whose materials have loaded. Submit is allowed only when it equals the
     * number of groups.
     */
    private int mChildCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.project_activity_puchasing_cycle_list;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.project_purchasing_cycle);

        mProjectId = getIntent().getStringExtra("id");
        // Defaults to 1 when the extra is absent, and state 1 suppresses both the submit and the
        // confirm actions.
        mPurchaseCycleState = getIntent().getIntExtra("purchaseCycleState", 1);
        isList = getIntent().getBooleanExtra("list", false);
        // Submit appears only when opened from the cycle list with list=true and a state other
        // than 1.
        if (isList && 1 != mPurchaseCycleState)
            showNextText(R.string.submit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count equals the group count only once every child slot is non-null,
                    // which the flattening loop in submit relies on; otherwise a message is shown
                    // instead of the dialog.
                    if (mChildCount == mGroupList.size())
                        ViewUtil.dialogSubmit(context, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                submit();
                            }
                        });
                    else
                        ToastUtil.showToast(getApplicationContext(), "未加载全部项目下材料数据，请依次点击项目进行加载");
                }
            });
        // Confirm appears only outside the list flow, for a state other than 1, and when the
        // caller passed owner=true.
        if (!isList && 1 != mPurchaseCycleState && getIntent().getBooleanExtra("owner", false))
            showNextText(R.string.confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtil.dialogSubmit(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            confirm();
                        }
                    });
                }
            });

        mExListView = (ExpandableListView) findViewById(R.id.ex_list_view);
        mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // load the group's materials on first click instead of expanding
                if (mChildList.get(groupPosition) == null) {
                    getChildData(groupPosition);
                    // Returning true consumes the click so the group does not open empty;
                    // getChildData expands it after loading, and loaded groups return false to
                    // expand or collapse normally.
                    return true;
                } else
                    return false;
            }
        });
        // The adapter receives these same list objects, so it sees rows that getChildData stores
        // in mChildList; edits reported through the listener redraw the list.
        mAdapter = new ProjectPurchasingCycleListAdapter(this, mGroupList, mChildList, mPurchaseCycleState, isList);
        mAdapter.setListener(new ProjectPurchasingCycleListAdapter.OnEditListener() {
            @Override
            public void onEdit() {
                mAdapter.notifyDataSetChanged();
            }
        });
        mExListView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        requestData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the orientation choice is in place when the base activity
        // runs its setup.
        setPortrait(false);
        super.onCreate(savedInstanceState);
    }


    private void submit() {
        List<Budget> list = new ArrayList<>();
        // Flattens all groups into one list in group order for a single upload.
        for (List<Budget> budgetList : mChildList) {
            list.addAll(budgetList);
        }
        String url = CurrentInformation.ip
                + "/zaltevo-company-employeeAdmin-view/api/project/projectBudgetMaterialBill/setPurchaseCycle?app_token="
                + CurrentInformation.appToken;
        OkGo.<String>post(url)
                .upJson(new Gson().toJson(list))
                .execute(new StringAppProModelCallback(context) {
                    @Override
                    protected void onModelReceived(JSONObject proModel) {
                        ToastUtil.showToast(getApplicationContext(), "提交成功");
                        // The screen closes only after the server accepts the request.
                        finish();
                    }
                });
    }

    private void confirm() {
        // Builds a one-element array by hand; JSONObject.quote escapes the id, so id abc yields
        // [{"projectId":"abc"}].
        String post = "[{\"projectId\":" + JSONObject.quote(String.valueOf(mProjectId)) + "}]";
        OkGo.<String>post(CurrentInformation.ip
                + "/zaltevo-company-employeeAdmin-view/api/project/projectBudgetMaterialBill/setPurchaseCycleState?app_token="
                + CurrentInformation.appToken)
                .upJson(post)
                .execute(new StringAppProModelCallback(context) {
                    @Override
                    protected void onModelReceived(JSONObject proModel) {
                        ToastUtil.showToast(getApplicationContext(), "确认成功");
                        finish();
                    }
                });
    }

    private void requestData() {
        Map<String, Object> project = new HashMap<>();
        project.put("projectId", mProjectId);
        project.put("isNeedBudgetSubsys", true);
        OkGo.<String>post(CurrentInformation.ip
                + "/zaltevo-company-employeeAdmin-view/api/project/projectBudget/getByPorjectId?app_token="
                + CurrentInformation.appToken)
                .upJson(new JSONObject(project).toString())
                .execute(new StringAppModelCallback(context) {
                    @Override
                    protected void onModelReceived(JSONObject model) {
                        // If the response has no subsystem array, no groups are added and the list
                        // stays empty.
                        JSONArray subsystems = model.optJSONArray("projectBudgetSubsys");
                        if (null != subsystems) {
                            for (int i = 0; i < subsystems.length(); i++) {
                                mGroupList.add(subsystems.optJSONObject(i).optString("subsystemNameCn"));
                                mGroupIdList.add(subsystems.optJSONObject(i).optString("id"));
                                mChildList.add(null);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void getChildData(final int groupPosition) {
        PagingParam pagingParam = new PagingParam();
        // A limit of 1000000 with start 0 and page 1 asks for the whole group in a single page, so
        // no paging is needed per group.
        pagingParam.setLimit(1000000);
        pagingParam.setStart(0);
        pagingParam.setPage(1);
        String url = CurrentInformation.ip
                + "/zaltevo-company-employeeAdmin-view/api/project/projectBudgetMaterialBill/queryLimitWeb?formCode=ProjectNewBudgetMaterialBill_"
                + mGroupIdList.get(groupPosition) + "&app_token=" + CurrentInformation.appToken + "&isReload=1";
        // A state of 0 or below adds isInitCycle=1 to the query.
        if (mPurchaseCycleState <= 0)
            url += "&isInitCycle=1";
        OkGo.<String>post(url)
                .upJson(new Gson().toJson(pagingParam))
                .execute(new StringAppRowProCallback(context) {
                    @Override
                    protected void onRowsReceived(JSONObject resultObj, JSONArray rows) {
                        // Counting only when the slot is still null means a second response for
                        // the same group does not count twice toward the submit check.
                        if (mChildList.get(groupPosition) == null)
                            mChildCount++;
                        List<Budget> budgetList = new Gson().fromJson(rows.toString(), new TypeToken<List<Budget>>() {
                        }.getType());
                        mChildList.set(groupPosition, budgetList);
                        mAdapter.notifyDataSetChanged();
                        // Expanding after storing the rows and notifying the adapter shows the
                        // freshly loaded children.
                        mExListView.expandGroup(groupPosition);
                    }
                });
    }
}
