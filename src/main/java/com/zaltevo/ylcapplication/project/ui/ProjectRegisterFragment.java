/*
 * Lists registered projects for one bid outcome, chosen by mListType 1 to 5, with a footer showing
 * their count and total money. The values set through setListType and setEmployee are saved in
 * instance state and restored in onCreate, so a recreated fragment keeps its list type. Each
 * onResume calls onRefresh, which POSTs isQueryAll set from isEmployee to the endpoint for the
 * list type. The first returned row's projectList then replaces the shown list, and its total
 * money fills the footer. Tapping a row opens SalesProjectDetailActivity with that project's id.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.RowJsonCallback;
import com.zaltevo.ylcapplication.entity.RowResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.adapter.ProjectRegisterListAdapter;
import com.zaltevo.ylcapplication.sales.entity.ProjectRegisterForApp;
import com.zaltevo.ylcapplication.sales.entity.ProjectRegisterList;
import com.zaltevo.ylcapplication.sales.ui.SalesProjectDetailActivity;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectRegisterFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private PullUpLoadListView mLvContainer;
    private SwipeRefreshLayout mSwipeEmpty, mSwipeContainer;
    private TextView mTvMoney, mTvCount;
    /**
     * The footer and its divider are shown only when the loaded list is non-empty.
     */
    private View mLayoutBottom, mLine;

    private ProjectRegisterListAdapter mAdapter;
    private Context mContext;
    /**
     * Sent to the server as isQueryAll.
     */
    private boolean isEmployee;
    /**
     * Values 1 to 5 select the endpoint in onRefresh; 1 also selects the win-bid money label, and
     * the value is passed to the adapter.
     */
    private int mListType = 0;
    private List<ProjectRegisterList> mList = new ArrayList<>();

    public void setEmployee(boolean employee) {
        isEmployee = employee;
    }

    public void setListType(int listType) {
        mListType = listType;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring here, before onCreateView builds the adapter, gives the adapter the restored
        // list type; the current values serve as defaults.
        if (savedInstanceState != null) {
            mListType = savedInstanceState.getInt("listType", mListType);
            isEmployee = savedInstanceState.getBoolean("isEmployee", isEmployee);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("listType", mListType);
        outState.putBoolean("isEmployee", isEmployee);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.project_fragment_swipe_list_register, container, false);
        mContext = getContext();
        initView(view);
        return view;
    }

    private void initView(View view) {
        mLvContainer = (PullUpLoadListView) view.findViewById(R.id.lv_container);
        mSwipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty = (SwipeRefreshLayout) view.findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        mLayoutBottom = view.findViewById(R.id.layout_bottom);
        mTvMoney = (TextView) view.findViewById(R.id.tv_money);
        mTvCount = (TextView) view.findViewById(R.id.tv_count);
        mLine = view.findViewById(R.id.line);

        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), SalesProjectDetailActivity.class);
                // The position indexes mList directly, so the adapter must show mList in its own
                // order.
                intent.putExtra("id", mList.get(position).getId());
                startActivity(intent);
            }
        });
        // The adapter receives mListType as it is now; a later setListType does not reach it.
        mAdapter = new ProjectRegisterListAdapter(mContext, R.layout.list_item_title_content_hint, mList, mListType);
        mLvContainer.setAdapter(mAdapter); // 项目登记列表
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, including on return from the detail or create
        // screens.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        String url = CurrentInformation.ip;
        switch (mListType) {
            case 1: // 中标项目登记
                url += "/zaltevo-company-employeeAdmin-view/api/project/projectRegister/getWinBidProjectForApp?app_token=";
                break;
            case 2: // 失标项目登记
                url += "/zaltevo-company-employeeAdmin-view/api/project/projectRegister/getLoseBidProjectForApp?app_token=";
                break;
            case 3: // 作废项目登记
                url += "/zaltevo-company-employeeAdmin-view/api/project/projectRegister/getTerminateProjectForApp?app_token=";
                break;
            case 4: // 驳回项目登记
                url += "/zaltevo-company-employeeAdmin-view/api/project/projectRegister/getDiscardBidProjectForApp?app_token=";
                break;
            case 5: // 流标项目登记
                url += "/zaltevo-company-employeeAdmin-view/api/project/projectRegister/getFailureBidProjectForApp?app_token=";
                break;
        }

        Map<String, Object> param = new HashMap<>();

        // True in the employee view, false otherwise.
        param.put("isQueryAll", isEmployee);

        // Each endpoint path ends in "app_token=", so the token is appended directly.
        PostRequest<RowResponse<ProjectRegisterForApp>> postRequest = OkGo.<RowResponse<ProjectRegisterForApp>>post(url + CurrentInformation.appToken)
                .upJson(new Gson().toJson(param));

        // tagged with this fragment, whose onDestroy cancels it (the activity tag is cancelled by a sibling tab)
        postRequest.tag(this)
                .execute(new RowJsonCallback<RowResponse<ProjectRegisterForApp>>(mContext) {
                    @Override
                    public void onSuccess(Response<RowResponse<ProjectRegisterForApp>> response) {
                        List<ProjectRegisterForApp> rows = response.body().getRows();
                        // An empty rows array leaves the list and footer as they were.
                        if (rows.size() > 0) {
                            mList.clear();
                            // Only the first row is read; its projectList becomes the whole
                            // displayed list.
                            mList.addAll(rows.get(0).getProjectList());
                            mAdapter.notifyDataSetChanged();
                            if (mList.size() > 0) {
                                mLayoutBottom.setVisibility(View.VISIBLE);
                                mLine.setVisibility(View.VISIBLE);
                                // The count is the number of loaded projects, formatted into the
                                // string resource.
                                mTvCount.setText(String.format(mContext.getString(R.string.project_estimated_amount_of_contract_total_count), String.valueOf(mList.size())));
                                // List type 1 uses the win-bid label, and every other type uses
                                // the contract-value label; both show getProjectTotalMoney from
                                // the first row.
                                if (1 == mListType) {
                                    mTvMoney.setText(String.format(mContext.getString(R.string.project_estimated_amount_of_win_bid_total_count), rows.get(0).getProjectTotalMoney()));
                                } else {
                                    mTvMoney.setText(String.format(mContext.getString(R.string.project_estimated_amount_of_contract_total_value), rows.get(0).getProjectTotalMoney()));
                                }
                            } else {
                                mLayoutBottom.setVisibility(View.GONE);
                                mLine.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        // Setting the empty view only after a request finishes keeps it hidden
                        // until the first load is done.
                        mLvContainer.setEmptyView(mSwipeEmpty);
                    }
                });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still tagged with this fragment.
        OkGo.getInstance().cancelTag(this);
    }
}
