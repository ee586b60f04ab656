/*
 * Shows the change records of one business opportunity in a RecyclerView with pull-to-refresh. The
 * view fields are bound through ButterKnife in onCreateView and released in onDestroyView, after
 * requests tagged with this fragment are cancelled. onResume and the swipe gesture both call
 * onRefresh, which fetches the records for opportunityInfoId. The callback either replaces the
 * adapter's list and hides the empty layout, or shows the empty layout. setOpportunityInfoId must
 * be called before the fragment resumes.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.sales.adpter.OpportunityInfoChangeAdapter;
import com.zaltevo.ylcapplication.sales.entity.OpportunityInfoChange;
import com.zaltevo.ylcapplication.sales.entity.OpportunityInfoChangeRes;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class OpportunityInfoChangeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRListView;

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeContainer;

    @BindView(R.id.ll_empty)
    LinearLayout mLayoutEmpty;

    private Unbinder unbinder;

    private Context mContext;

    private String opportunityInfoId;


    // 商机信息变更列表
    private OpportunityInfoChangeAdapter changeAdapter;

    /**
     * Shared with changeAdapter; onRefresh clears and refills it in place and then notifies the
     * adapter.
     */
    private List<OpportunityInfoChange> opportunityInfoChanges = new ArrayList<>();


    public void setOpportunityInfoId(String opportunityInfoId) {
        this.opportunityInfoId = opportunityInfoId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.content_recycle_view_list, null);
        this.mContext = getContext();
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.onRefresh();
    }

    private void initView() {
        // 设置刷新监听器为当前fragment.
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // The spinner is on from the start because onResume begins a load right after; onFinish
        // turns it off.
        mSwipeContainer.setRefreshing(true);

        changeAdapter = new OpportunityInfoChangeAdapter(opportunityInfoChanges);
        mRListView.setLayoutManager(new LinearLayoutManager(this.mContext));
        mRListView.setAdapter(changeAdapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests were tagged with this fragment in onRefresh, so this cancels any still pending
        // before unbind sets the view fields to null.
        OkGo.getInstance().cancelTag(this);
        this.unbinder.unbind();
    }


    @Override
    public void onRefresh() {
        // The id goes in through %1s, a string of minimum width 1, so it appears as is; a null id
        // would appear as the text null.
        OkGo.<String>get(CurrentInformation.ip + String.format("/zaltevo-company-employeeAdmin-view/api/sale/opportunitychange/list/1/10?opportunityId=%1s&app_token=" + CurrentInformation.appToken, opportunityInfoId))
                .tag(this)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String result) {
                        // An empty body shows the empty layout and leaves the current rows as they
                        // are.
                        if (TextUtils.isEmpty(result)){
                            mLayoutEmpty.setVisibility(View.VISIBLE);
                            return;
                        }
                        OpportunityInfoChangeRes opportunityInfoChangeRes = new Gson().fromJson(result, OpportunityInfoChangeRes.class);
                        if (opportunityInfoChangeRes.getList() != null && opportunityInfoChangeRes.getList().size() > 0) {
                            mLayoutEmpty.setVisibility(View.GONE);
                            opportunityInfoChanges.clear();
                            opportunityInfoChanges.addAll(opportunityInfoChangeRes.getList());
                            changeAdapter.notifyDataSetChanged();
                        } else {
                            // An empty or missing list shows the empty layout, while rows from an
                            // earlier load stay in opportunityInfoChanges.
                            mLayoutEmpty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mSwipeContainer.setRefreshing(false);
                    }
                });
    }

}
