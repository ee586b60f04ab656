/*
 * Shows project tracking totals grouped by stage in an expandable list, and loads each stage's
 * projects only when its group is first tapped. getGroupData refills mGroupList, resets mChildList
 * to one null slot per group and sums each group's count and amount into the bottom labels.
 * Tapping a group whose slot is null calls getChildData, which stores the parsed children in that
 * slot and expands the group; later taps expand and collapse normally. Tapping a child opens its
 * detail by id, and the confirm button opens the history screen.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.zaltevo.ylcapplication.callback.BaseJsonCallback;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.entity.BaseResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.sales.adpter.ProjectTrackingListAdapter;
import com.zaltevo.ylcapplication.sales.entity.ProjectTracking;
import com.zaltevo.ylcapplication.sales.entity.ProjectTrackingChild;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProjectTrackingReportActivity extends BaseToolBarActivity implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.swipe_empty)
    SwipeRefreshLayout mSwipeEmpty;
    @BindView(R.id.ex_list_view)
    ExpandableListView mExListView;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.tv_project_num)
    TextView mTvProjectNum;
    @BindView(R.id.tv_expect_money)
    TextView mTvExpectMoney;

    private ProjectTrackingListAdapter mAdapter;
    /**
     * Stage rows, shared with the adapter, which receives this same list object.
     */
    private List<ProjectTracking> mGroupList = new ArrayList<>();
    /**
     * Kept index-aligned with mGroupList. A null entry means that group's children have not been
     * fetched yet.
     */
    private List<List<ProjectTrackingChild>> mChildList = new ArrayList<>();

    @Override
    protected void initView() {
        setTitle2(R.string.sales_project_tracking_report);
        // Labels show zero until the first group response arrives.
        mTvProjectNum.setText(String.format(getString(R.string.sales_project_num_value), 0));
        mTvExpectMoney.setText(String.format(getString(R.string.sales_estimated_amount_value), 0f));

        mExListView.setChildDivider(getResources().getDrawable(R.color.line_gray));
        mExListView.setDivider(getResources().getDrawable(R.color.line_gray));
        mExListView.setDividerHeight(ViewUtil.dp2px(context, 1f));
        mExListView.setFooterDividersEnabled(false);

        mSwipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeContainer.setRefreshing(true);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        TextView emptyView = (TextView) findViewById(R.id.tv_empty);
        // The empty view is attached at once here; onFinish attaches it again after each load.
        mExListView.setEmptyView(mSwipeEmpty);

        mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // children are loaded lazily on first expand
                if (mChildList.get(groupPosition) == null) {
                    getChildData(groupPosition);
                    // Returning true consumes the tap, so the still-empty group is not expanded.
                    // getChildData expands it once data arrives.
                    return true;
                }
                // Children are already present, so the list's own expand and collapse handling
                // runs.
                return false;
            }
        });

        mExListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent(context, TrackProjectDetailActivity.class);
                // The slot is not null here, because children only appear after getChildData
                // filled it.
                intent.putExtra("id", mChildList.get(groupPosition).get(childPosition).getId());
                startActivity(intent);
                return false;
            }
        });

        mAdapter = new ProjectTrackingListAdapter(context, mGroupList, mChildList);
        mExListView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        onRefresh();
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        startActivity(new Intent(this, HistoryProjectActivity.class));
    }

    @Override
    public void onRefresh() {
        // The list is disabled so no group tap starts a child load while the groups are being
        // replaced.
        mExListView.setEnabled(false);
        mSwipeContainer.setRefreshing(true);
        getGroupData();
    }

    private void getGroupData() {
        String url = CurrentInformation.ip
                + "/zaltevo-company-employeeAdmin-view/api/sale/projecttracking/stage?app_token="
                + CurrentInformation.appToken;
        OkGo.<BaseResponse<List<ProjectTracking>>>get(url).execute(new BaseJsonCallback<BaseResponse<List<ProjectTracking>>>(context) {
            @Override
            public void onSuccess(Response<BaseResponse<List<ProjectTracking>>> response) {
                // Both lists are cleared and the adapter told before refilling, so the adapter
                // never sees groups without matching child slots.
                mGroupList.clear();
                mChildList.clear();
                mAdapter.notifyDataSetChanged();
                mGroupList.addAll(response.body().getData());
                int projectNum = 0;
                double expectMoney = 0d;
                for (int i = 0; i < mGroupList.size(); i++) {
                    // Example: stages with totals 2, 5 and 0 and amounts 1.5, 3.0 and 0 give three
                    // null slots, 7 projects and 4.5 as the amount.
                    mChildList.add(null);
                    projectNum += mGroupList.get(i).getTotal();
                    expectMoney += mGroupList.get(i).getTotalMoney();
                }
                mTvProjectNum.setText(String.format(getString(R.string.sales_project_num_value), projectNum));
                mTvExpectMoney.setText(String.format(getString(R.string.sales_estimated_amount_value), expectMoney));
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mSwipeContainer.setRefreshing(false);
                mSwipeEmpty.setRefreshing(false);
                // Stops both spinners and re-enables the list whether the request succeeded or
                // failed.
                mExListView.setEmptyView(mSwipeEmpty);
                mExListView.setEnabled(true);
            }
        });
    }

    private void getChildData(final int position) {
        String url = CurrentInformation.ip
                + "/zaltevo-company-employeeAdmin-view/api/sale/projecttracking/projects/1/1000?app_token="
                + CurrentInformation.appToken;
        OkGo.<String>get(url)
                .params("projectStageId", mGroupList.get(position).getId())
                .execute(new StringCallback(context) {
                    @Override
                    protected void onDataReceived(String s) throws JSONException {
                        JSONObject rootObj = new JSONObject(s);
                        String listString = rootObj.optString("list");
                        // The empty array text "[]" has two characters, so only a longer list is
                        // parsed. Otherwise the slot stays null and the next tap tries again.
                        if(listString.length()>2){
                        List<ProjectTrackingChild> children = new Gson().fromJson(listString, new TypeToken<List<ProjectTrackingChild>>() {
                        }.getType());
                        // The slot is filled and the adapter notified before expandGroup, so the
                        // group opens with its rows in place.
                        mChildList.set(position, children);
                        mAdapter.notifyDataSetChanged();
                        mExListView.expandGroup(position);
                        }else {
                            ToastUtil.showToast(getApplicationContext(), "暂无数据");
                        }
                    }

                    @Override
                    public void onNo(String msg) {
                        super.onNo(msg);
                        // Shows the server's rejection message in a toast; the slot stays null.
                        ToastUtil.showToast(getApplicationContext(), msg);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sales_activity_project_tracking_report;
    }
}
