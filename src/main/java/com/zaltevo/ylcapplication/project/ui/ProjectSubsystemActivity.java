/*
 * Lists a project's budget subsystems with pull-to-refresh and opens a detail screen when a row is
 * tapped. Adding and deleting are offered only when the budget's state allows them. The project id
 * comes from the "id" extra in initData. Each time the screen resumes, onRefresh disables the list
 * and posts a query for the project's budget together with its subsystems. The reply's state sets
 * isEdit, which controls the add action, the next action and the long-press delete. The reply's
 * subsystem array replaces mList. deleteSubsystem posts the chosen item and removes it from mList
 * when onModelReceived runs.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.SubsystemListAdapter;
import com.zaltevo.ylcapplication.callback.StringAppModelCallback;
import com.zaltevo.ylcapplication.entity.Subsystem;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ProjectSubsystemActivity extends BaseToolBarActivity implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.lv_container)
    PullUpLoadListView mLvContainer;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.swipe_empty)
    SwipeRefreshLayout mSwipeEmpty;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    /**
     * Shared by the adapter, the tap and delete handlers, and the create screen, which receives
     * the whole list as an extra.
     */
    private ArrayList<Subsystem> mList = new ArrayList<>();
    private SubsystemListAdapter mAdapter;
    private String mProjectId;
    /**
     * Starts false, so a long press does nothing until a reply with state 0 has arrived.
     */
    private boolean isEdit = false;

    @Override
    protected int getLayoutId() {
        return R.layout.content_swipe_pull_list;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.project_budget_subsystem);

        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Starts the spinner on the empty view, so the first load shows progress while the list is
        // still empty.
        mSwipeEmpty.setRefreshing(true);

        // The empty-state SwipeRefreshLayout replaces the list whenever the adapter has no items;
        // both layouts call onRefresh.
        mLvContainer.setEmptyView(mSwipeEmpty);
        mAdapter = new SubsystemListAdapter(context, R.layout.item_list_text, mList);
        mLvContainer.setAdapter(mAdapter);
        mLvContainer.setFooterDividersEnabled(false);
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Tapping a row opens the detail screen, passing that Subsystem as a Parcelable under
            // "data".
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 跳进详情
                startActivity(new Intent(context, ProjectSubsystemDetailActivity.class)
                        .putExtra("data", (Parcelable) mList.get(position)));
            }
        });
        mLvContainer.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                if (isEdit) {
                    new AlertDialog.Builder(context)
                            .setMessage(R.string.delete_confirm)
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Uses the position captured at the long press;
                                    // deleteSubsystem reads the item at that position.
                                    deleteSubsystem(position);
                                }
                            })
                            .show();
                }
                return true;
            }
        });
    }

    private void deleteSubsystem(final int position) {
        // The item itself is captured, and the success callback removes it by object rather than
        // by index.
        final Subsystem item = mList.get(position);
        List<Subsystem> list = new ArrayList<>();
        // The delete request body is a JSON array holding this one subsystem.
        list.add(item);
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/project/projectBudgetSubsys/deleteBudgetSubsys?app_token=" + CurrentInformation.appToken).
                tag(context).
                upJson(new Gson().toJson(list)).
                execute(new StringAppModelCallback(context) {
                    @Override
                    protected void onModelReceived(JSONObject obj) {
                        ToastUtil.showToast(getApplicationContext(), "删除成功");
                        mList.remove(item);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void initData() {
        mProjectId = getIntent().getStringExtra("id");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume reloads the list after the user returns from the create or
        // detail screens.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mSwipeContainer.setRefreshing(true);
        // The list stays disabled while the request is in flight and is enabled again in onFinish.
        mLvContainer.setEnabled(false);
        requestData();
    }

    private void requestData() {
        Map<String,Object> param = new HashMap<>();
        // The body carries the project id and isNeedBudgetSubsys=true; the reply's
        // projectBudgetSubsys field is parsed below.
        param.put("projectId",mProjectId);
        param.put("isNeedBudgetSubsys",true);
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/project/projectBudget/getByPorjectId?app_token=" + CurrentInformation.appToken).
                upJson(new JSONObject(param).toString()).
                execute(new StringAppModelCallback(context) {
                    @Override
                    protected void onModelReceived(JSONObject obj) {
                        // Only a state of 0 enables editing; any other value hides the add path
                        // and makes long presses do nothing.
                        isEdit = obj.optInt("state") == 0;
                        if (isEdit){
                            // Each refresh that returns state 0 installs the add action again. Its
                            // listener passes the current mList to the create screen together with
                            // the project id.
                            showAdd(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 跳进添加
                                    startActivity(new Intent(context, ProjectSubsystemCreateActivity.class)
                                            .putExtra("id",mProjectId)
                                            .putExtra("data",mList));
                                }
                            });
                        }
                        // The next action's visibility follows isEdit.
                        setNextVisible(isEdit);

                        // The old rows are cleared before parsing, so when Gson yields null the
                        // list shows as empty rather than stale.
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                        List<Subsystem> list = new Gson().fromJson(obj.optString("projectBudgetSubsys"),new TypeToken<List<Subsystem>>(){}.getType());
                        if (list != null){
                            mAdapter.addAll(list);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        mLvContainer.setEnabled(true);
                    }
                });
    }

    @OnClick(R.id.iv_add)
    public void onViewClicked() {
    }
}
