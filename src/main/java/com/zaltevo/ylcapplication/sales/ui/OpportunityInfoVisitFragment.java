/*
 * Lists the visits recorded for one opportunity in a paged, pull-to-refresh list and opens a
 * detail screen for a tapped visit. Every onResume runs onRefresh, which resets to page 1, bumps
 * mRequestSeq and lets requestData fetch that page with 10 rows. The id from setOpportunityInfoId
 * is sent with each request, so it should be set before the fragment resumes. Responses carrying
 * an older counter are ignored, and pull-up loads fetch the next page only while isGetMore is
 * true. onDestroyView cancels pending requests tagged with the context and unbinds the views.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.sales.adpter.OpportunityInfoVisitAdapter;
import com.zaltevo.ylcapplication.sales.entity.OpportunityInfoVisit;
import com.zaltevo.ylcapplication.sales.entity.OpportunityInfoVisitRes;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 商机拜访信息Fragment
 */

public class OpportunityInfoVisitFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.lv_container)
    PullUpLoadListView mLvContainer;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.swipe_empty)
    SwipeRefreshLayout mSwipeEmpty;
    private Context mContext;

    /**
     * Sent as the opportunityId query parameter.
     */
    private String opportunityInfoId;
    /**
     * Page to fetch next; 1 makes the response replace mList.
     */
    private int mPage = 1;
    /**
     * Bumped on each refresh; a response whose captured value differs is stale and skipped.
     */
    private int mRequestSeq;
    /**
     * Set only when the last page reported more rows; gates pull-up loads.
     */
    private boolean isGetMore = false;
    private List<OpportunityInfoVisit> mList = new ArrayList<>();
    private OpportunityInfoVisitAdapter mAdapter;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    private Unbinder unbinder;

    public void setOpportunityInfoId(String opportunityInfoId) {
        this.opportunityInfoId = opportunityInfoId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without a parent, so no container's layout parameters apply to the root.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_opportunity_info_visit, null);
        mContext = getContext();
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeContainer.setRefreshing(true);

        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mTvEmpty.setText(R.string.no_data);
        mLvContainer.setEmptyView(mSwipeEmpty);
        mLvContainer.setFooterViewResColor(R.color.background);
        // The adapter wraps mList, so adding to mList and calling notifyDataSetChanged updates the
        // rows.
        mAdapter = new OpportunityInfoVisitAdapter(mList);
        mLvContainer.setAdapter(mAdapter);
        mLvContainer.setFooterDividersEnabled(false);
        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                // Requests the next page only if the previous response said more exist; otherwise
                // it closes the footer.
                if (isGetMore) {
                    requestData();
                } else {
                    mLvContainer.onPullUpLoadFinished(true);
                }
            }
        });
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OpportunityInfoVisit visit = mList.get(position);
                // Passes name, start time and result as extras under the detail screen's keys.
                startActivity(new Intent(mContext, OpportunityInfoVisitDetailActivity.class)
                        .putExtra(OpportunityInfoVisitDetailActivity.KEY_PARAM_1, visit.getRealname())
                        .putExtra(OpportunityInfoVisitDetailActivity.KEY_PARAM_2, visit.getVisitStartTime())
                        .putExtra(OpportunityInfoVisitDetailActivity.KEY_PARAM_3, visit.getVisitingResult()));
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so returning from the detail screen refetches the
        // list.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        isGetMore = false;
        mSwipeContainer.setRefreshing(true);
        mLvContainer.onPullUpLoadFinished(true); // 保证刷新时footerView不显示
        mPage = 1;
        // Makes any response still in flight stale.
        mRequestSeq++;
        // Disabled until onFinish re-enables it, so taps can't land on a list that is being
        // replaced.
        mLvContainer.setEnabled(false);
        requestData();

    }

    /**
     * 请求数据
     */
    private void requestData() {
        HttpParams params = new HttpParams();
        params.put("opportunityId", opportunityInfoId);
        // Captures the counter so the callback can detect a newer refresh.
        final int seq = mRequestSeq;
        // Builds the URL from the server address, the page and page size in the path, and the app
        // token as a query value; page 2 ends the path in visits/2/10. The request is tagged with
        // mContext so onDestroyView can cancel it.
        OkGo.<String>get(CurrentInformation.ip
                + String.format("/zaltevo-company-employeeAdmin-view/api/sale/opportunityinfo/visits/%1d/%2d?app_token="
                + CurrentInformation.appToken, mPage, 10))
                .tag(mContext)
                .params(params)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String data) {
                        if (seq != mRequestSeq) {
                            return;
                        }

                        OpportunityInfoVisitRes res = new Gson().fromJson(data, OpportunityInfoVisitRes.class);

                        // 刷新时清空列表
                        if (1 == mPage) {
                            mList.clear();
                        }
                        mList.addAll(res.getList());
                        mAdapter.notifyDataSetChanged();

                        // For example, getPageSize 2 at mPage 1 with rows returned advances to
                        // page 2, and at page 2 paging ends.
                        if (mPage < res.getPageSize() && res.getSize() > 0) {
                            isGetMore = true;
                            mLvContainer.onPullUpLoadFinished(false);
                            mPage++;
                        } else {
                            isGetMore = false;
                            mLvContainer.onPullUpLoadFinished(true);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops both spinners and re-enables the list when the request completes.
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        mLvContainer.setEmptyView(mSwipeEmpty);
                        mLvContainer.setEnabled(true);
                    }

                    @Override
                    public void onNo(String msg) {
                        super.onNo(msg);
                        // A negative result ends paging so pull-up doesn't retry.
                        isGetMore = false;
                        mLvContainer.onPullUpLoadFinished(true);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request ends paging the same way.
                        isGetMore = false;
                        mLvContainer.onPullUpLoadFinished(true);
                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests tagged with this context, because their callbacks use the views that
        // unbind then sets to null.
        OkGo.getInstance().cancelTag(mContext);
        unbinder.unbind();
    }

}
