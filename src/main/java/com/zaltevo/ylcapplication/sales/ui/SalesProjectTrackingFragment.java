/*
 * Lists the projects being followed up, in groups, with totals for project count and estimated
 * amount, and opens SalesProjectDetailActivity for a tapped project. onRefresh posts the
 * isQueryAll flag, refills mList, which the adapter shares, and recomputes the totals from the
 * returned rows. Both refresh spinners stop when the request finishes, whatever its outcome.
 * setEmployee has to be called before the view is created, because initView hands the flag to the
 * adapter. The first load runs from onActivityCreated, and a pull on either the list or the empty
 * view repeats it.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.RowJsonCallback;
import com.zaltevo.ylcapplication.entity.RowResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.sales.adpter.ProjectRegisterTrackingAdapter;
import com.zaltevo.ylcapplication.sales.entity.ProjectRegisterForApp;
import com.zaltevo.ylcapplication.sales.entity.ProjectRegisterList;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 有效销售
 */
public class SalesProjectTrackingFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.ex_list_view)
    ExpandableListView mExListView;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    /**
     * Serves as the list's empty view, so the empty state can also be pulled to refresh.
     */
    @BindView(R.id.swipe_empty)
    SwipeRefreshLayout mSwipeEmpty;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    Unbinder unbinder;
    private Context mContext;
    private ProjectRegisterTrackingAdapter mAdapter;
    private List<ProjectRegisterForApp> mList = new ArrayList<>();
    /**
     * Recomputed from zero on each successful response rather than accumulated across refreshes.
     */
    private int projectNumberCount;
    private double projectTotalMoneyCount;
    /**
     * Sent to the server as isQueryAll and passed to the adapter when the view is created.
     */
    private boolean isEmployee;

    public void setEmployee(boolean employee) {
        isEmployee = employee;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.project_content_swipe_exlist, container, false);
        mContext = getContext();
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // The spinner starts on because onActivityCreated triggers the first load straight away.
        mSwipeContainer.setRefreshing(true);
        mSwipeEmpty.setOnRefreshListener(this);
        mAdapter = new ProjectRegisterTrackingAdapter(mList, mContext,isEmployee);
        mExListView.setAdapter(mAdapter);
        mExListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent();
                intent.setClass(mContext, SalesProjectDetailActivity.class);
                // Resolves the tap in two steps: the group picks a ProjectRegisterForApp, then the
                // child picks one project from its list.
                ProjectRegisterForApp projectRegisterForApp = mList.get(groupPosition);
                ProjectRegisterList projectRegisterList = projectRegisterForApp.getProjectList().get(childPosition);
                intent.putExtra("id",projectRegisterList.getId());
                startActivity(intent);
                return false;
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        /**
         * 跟进中的项目清单
         */
        HashMap<String, Object> map = new HashMap<>();
        map.put("isQueryAll", isEmployee);
        OkGo.<RowResponse<ProjectRegisterForApp>>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view" + "/api/project/projectRegister/getTailAfterProjectForApp?app_token=" + CurrentInformation.appToken)
                .tag(mContext)
                .upJson(new Gson().toJson(map))
                .execute(new RowJsonCallback<RowResponse<ProjectRegisterForApp>>(mContext) {
                    @Override
                    public void onSuccess(Response<RowResponse<ProjectRegisterForApp>> response) {
                        // Clears the list before adding rows so that repeated refreshes do not
                        // pile up. A null rows value leaves the list empty.
                        mList.clear();
                        if (response.body().getRows() != null) {
                            mList.addAll(response.body().getRows());
                        }
                        mAdapter.notifyDataSetChanged();
                        // Example: groups with 3 and 2 projects and totals of 100.0 and 50.5 give
                        // a count of 5 and a sum of 150.5.
                        projectNumberCount = 0;
                        projectTotalMoneyCount = 0;
                        if (response.body().getRows() != null) {
                            for (ProjectRegisterForApp projectRegisterForApp : response.body().getRows()) {
                                projectNumberCount += projectRegisterForApp.getProjectNumber();
                                projectTotalMoneyCount += projectRegisterForApp.getProjectTotalMoney();
                            }
                        }
                        mTvCount.setText(String.format(mContext.getString(R.string.project_estimated_amount_of_contract_total_count),String.valueOf(projectNumberCount)));
                        // Passes the sum as a double directly into the format template.
                        mTvMoney.setText(String.format(mContext.getString(R.string.project_estimated_amount_of_contract_total_value),projectTotalMoneyCount));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        // The empty view is attached only after the first request finishes,
                        // whether or not it succeeded. Until then, the list has no empty view.
                        mExListView.setEmptyView(mSwipeEmpty);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests tagged with this context before unbinding, so a late callback does not
        // reach views that unbind has set to null.
        OkGo.getInstance().cancelTag(mContext);
        unbinder.unbind();
    }

}
