/*
 * Shows a list of subsystems fetched from the server and returns the one the user taps to the
 * caller as a result. The subsystems the project already has arrive in the "data" extra, and
 * tapping a row whose Chinese name matches any of them only shows a toast. onRefresh runs on every
 * resume and every pull-down on either container: it disables the list and posts one paging
 * request. handleRows rebuilds two parallel name lists, and onFinish stops both spinners and
 * re-enables the list.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.entity.Subsystem;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjectSubsystemChooseActivity extends BaseToolBarActivity implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.lv_container)
    PullUpLoadListView mLvContainer;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.swipe_empty)
    SwipeRefreshLayout mSwipeEmpty;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    /**
     * Wraps mList directly, so edits to mList appear after notifyDataSetChanged without creating a
     * new adapter.
     */
    private ArrayAdapter mAdapter;
    private List<Subsystem> mSubsystemList;
    /**
     * Chinese names shown in the rows; mListEn holds the English name at the same index, so a
     * clicked position reads both lists and they must keep the same length and order.
     */
    private List<String> mList = new ArrayList<>();
    private List<String> mListEn = new ArrayList<>();
    @Override
    protected void initView() {
        setTitle2(R.string.project_subsystem_choose);
        // May be null when the caller passes no extra, which is why the click handler checks
        // before looping.
        mSubsystemList = getIntent().getParcelableArrayListExtra("data");
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Starts the spinner on the empty view so progress is visible before the first rows
        // arrive.
        mSwipeEmpty.setRefreshing(true);
        // The empty view is itself a refresh container, so the user can pull to reload even when
        // no rows came back.
        mLvContainer.setEmptyView(mSwipeEmpty);
        mAdapter = new ArrayAdapter<>(context, R.layout.list_item_simple, mList);
        mLvContainer.setAdapter(mAdapter);
        mLvContainer.setFooterDividersEnabled(false);
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mSubsystemList != null) {
                    // Compares only Chinese names: if the project already has "A" and the tapped
                    // row reads "A", the toast is shown and the screen stays open.
                    for (Subsystem subsystem : mSubsystemList
                         ) {
                        // 与当前项目的子系统重名，不能添加
                        if (TextUtils.equals(subsystem.getSubsystemNameCn(), mList.get(position))) {
                            ToastUtil.showToast(getApplicationContext(), "该子系统已存在");
                            return;
                        }
                    }
                }
                // Only the extras of this intent reach the caller: "data" carries the Chinese name
                // and "project" the English name, the keys the caller reads in onActivityResult.
                Intent intent =new Intent(context, ProjectSubsystemCreateActivity.class);
                intent.putExtra("data", mList.get(position));
                intent.putExtra("project", mListEn.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also covers the first display after initView, so initData has nothing to load.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mSwipeContainer.setRefreshing(true);
        // Blocks row taps while the two lists are being replaced, so a position cannot index a
        // half-rebuilt list.
        mLvContainer.setEnabled(false);
        requestData();
    }

    private void requestData() {
        PagingParam param = new PagingParam();
        // A single request for up to 1000 rows from page 1 at offset 0; no later page is ever
        // asked for.
        param.setLimit(1000);
        param.setPage(1);
        param.setStart(0);

        // The token travels as a query parameter, while the paging object is sent as the JSON
        // body.
        OkGo.<String>post(CurrentInformation.ip
                + "/zaltevo-company-employeeAdmin-view/api/project/projectParameterDefinition/getSubSystem"
                + "?formCode=ProjectNewParameterDetail&app_token=" + CurrentInformation.appToken)
                .upJson(new Gson().toJson(param))
                .execute(new StringAppCallback(context) {
                    @Override
                    protected void handleRows(JSONObject model, JSONArray rows) {
                        // Both lists are cleared together so that each row adds one entry to each
                        // and their indexes stay aligned.
                        mList.clear();
                        mListEn.clear();
                        for (int i = 0; i < rows.length(); i++) {
                            //记录当前获取到的项目子系统
                            mList.add(rows.optJSONObject(i).optString("markNameCn"));
                            mListEn.add(rows.optJSONObject(i).optString("markNameEn"));
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinish() {
                        // OkGo calls onFinish after both success and failure, so the spinners stop
                        // and the list is re-enabled whatever the outcome.
                        super.onFinish();
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        mLvContainer.setEnabled(true);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.content_swipe_pull_list;
    }
    @OnClick(R.id.iv_add)
    public void onViewClicked() {
    }
}
