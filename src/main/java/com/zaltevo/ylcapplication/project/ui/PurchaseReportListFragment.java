/*
 * Shows a paged list of purchase preparation reports loaded from the server, with the list type
 * from setListType sent as the state filter. onActivityCreated, swipe refreshes, and onResume
 * (when the shared CurrentInformation.isRefresh flag is set) all lead to onRefresh, which resets
 * to page 1 and calls requestData. Each successful response updates mPage and isGet, and the
 * pull-up listener reads these to decide whether another page exists. Tapping a row opens a detail
 * or edit screen, chosen by the list type and the current user. Requests are tagged with the
 * context and cancelled when the view is destroyed.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.BaseJsonCallback;
import com.zaltevo.ylcapplication.entity.BaseResponse;
import com.zaltevo.ylcapplication.entity.PagesInnerData;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.adapter.ProjectReportListAdapter;
import com.zaltevo.ylcapplication.project.entity.ReportDetail;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

public class PurchaseReportListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.lv_container)
    PullUpLoadListView mLvContainer;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.swipe_empty)
    SwipeRefreshLayout mSwipeEmpty;
    /**
     * Set by setListType before the fragment loads; it is both the state query value and the
     * switch key for item clicks.
     */
    private int mListType;
    private Context mContext;
    private ProjectReportListAdapter mAdapter;
    /**
     * 1-based page to request next; after a successful load that found more pages it already
     * points at the following page.
     */
    private int mPage = 1;
    Unbinder unbinder;
    /**
     * True only while the last response reported more pages than have been loaded; the pull-up
     * listener loads more only when it is set.
     */
    private boolean isGet = false;
    private List<ReportDetail> mList = new ArrayList<>();

    /**
     * Call before the fragment is attached, since the first request from onActivityCreated already
     * uses the type.
     */
    public void setListType(int listType) {
        this.mListType = listType;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_list, container, false);
        mContext = getContext();

        // Binding must come before initView, which uses the bound views; unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }


    private void initView() {
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Shows the spinner at once for the initial load started from onActivityCreated.
        mSwipeContainer.setRefreshing(true);
        // The empty-state layout refreshes through the same onRefresh, so a pull works even when
        // no rows are shown.
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(mContext, ReportDetailActivity.class);
                ReportDetail detail = mList.get(position);
                // Types 3, 4 and 2 each get their own target and extras; any other type opens
                // ReportDetailActivity with no extras.
                switch (mListType) {
                    case 3:
                        // For type 3, the report's preparer opens it in the create screen with
                        // edit false and the whole object; anyone else gets the detail screen by
                        // id.
                        if (TextUtils.equals(CurrentInformation.ownerId, detail.getPreparationUserId())) {
                            intent.setClass(mContext, PurchaseReportCreateActivity.class);
                            intent.putExtra("edit", false);
                            intent.putExtra("data", detail);
                        } else {
                            intent.putExtra("id", detail.getId());
                            intent.putExtra("type", 2);
                        }
                        break;
                    case 4:
                        intent.setClass(mContext, ReportDetailWithSupplierActivity.class);
                        intent.putExtra("id", detail.getId());
                        intent.putExtra("type", 2);
                        break;
                    case 2:
                        intent.putExtra("id", detail.getId());
                        intent.putExtra("type", 2);
                        break;
                }
                startActivity(intent);
            }
        });

        mAdapter = new ProjectReportListAdapter(mContext, R.layout.list_item_title_hint_status, mList);
        mLvContainer.setAdapter(mAdapter);
        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                // When there is no further page, the footer is closed instead of issuing a
                // request.
                if (isGet) {
                    requestData();
                } else {
                    mLvContainer.onPullUpLoadFinished(true);
                }
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load happens here, once the views are bound and the activity exists.
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when another screen has set the shared flag; onRefresh clears it so a later
        // resume does not reload again.
        if (CurrentInformation.isRefresh)
            onRefresh();

    }

    @Override
    public void onRefresh() {
        isGet = false;
        CurrentInformation.isRefresh = false;
        // Closes any pending load-more footer and disables the list while page 1 is being
        // replaced.
        mLvContainer.onPullUpLoadFinished(true);
        mPage = 1;
        mLvContainer.setEnabled(false);
        requestData();
    }

    private void requestData() {
        // The page number and a fixed size of 10 go in the path and the list type goes in as
        // state; for mPage 2 and type 3 the path ends in list/2/10?state=3&app_token= followed by
        // the token.
        String apiUrl = CurrentInformation.ip + String.format("/zaltevo-company-employeeAdmin-view/api/purchase/preparation/handle/list/%s/10?state=%d&app_token=", mPage, mListType) + CurrentInformation.appToken;
        OkGo.<BaseResponse<PagesInnerData<ReportDetail>>>get(apiUrl)
                .tag(mContext)
                .execute(new BaseJsonCallback<BaseResponse<PagesInnerData<ReportDetail>>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResponse<PagesInnerData<ReportDetail>>> response) {
                        int pages = response.body().getData().getPages();
                        // Only a first-page response replaces the rows; later pages are appended.
                        if (1 == mPage) {
                            mAdapter.clear();
                        }

                        mAdapter.addAll(response.body().getData().getList());

                        // With pages 3, the responses for pages 1 and 2 set isGet and increment
                        // mPage, and page 3 fails the test and ends paging; a total of 0 also ends
                        // it.
                        if (mPage < pages) {
                            isGet = true;
                            mLvContainer.onPullUpLoadFinished(false);
                            mPage++;
                        } else {
                            isGet = false;
                            mLvContainer.onPullUpLoadFinished(true);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        // The empty view is attached only after a response, so the empty layout
                        // does not show before data has been requested.
                        mLvContainer.setEmptyView(mSwipeEmpty);
                        mLvContainer.setEnabled(true);
                    }

                    @Override
                    public void onError(Response<BaseResponse<PagesInnerData<ReportDetail>>> response) {
                        super.onError(response);
                        // A failed request ends paging but leaves mPage unchanged; the next
                        // pull-to-refresh starts again from page 1.
                        isGet = false;
                        mLvContainer.onPullUpLoadFinished(true);
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cancels every OkGo request tagged with this context, including any still running for
        // this list.
        OkGo.getInstance().cancelTag(mContext);
    }


}
