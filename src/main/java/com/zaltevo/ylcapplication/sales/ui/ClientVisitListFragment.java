/*
 * Shows one page at a time of visit applications filtered by status: waiting or pending (list type
 * 1), completed (2) or sent back (3). onResume and swipe-to-refresh call onRefresh, which cancels
 * this fragment's requests, advances mRequestSeq, resets to page 1 and calls getData. Pulling up
 * requests the next page while isGet is true. Each GET reply is parsed with Gson into a
 * VisitApplyRes whose list is appended through the adapter wrapping mVisitApplyList. Callbacks
 * drop replies whose captured sequence number no longer matches mRequestSeq.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.entity.VisitApply;
import com.zaltevo.ylcapplication.entity.VisitApplyRes;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.sales.adpter.VisitListAdapter;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * ClientVisitListFragment
 *
 */
public class ClientVisitListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private PullUpLoadListView mLvContainer;
    private SwipeRefreshLayout mSwipeEmpty;
    private SwipeRefreshLayout mSwipeContainer;
    // first page 1
    private int mPage = 1;
    /**
     * Only 1, 2 and 3 fill the status placeholder in the URL; with any other value the literal
     * "%1s" stays in the query string.
     */
    private int mListType = 0;
    private String mEmployeeId;
    private VisitListAdapter mVisitAdapter;
    private List<VisitApply> mVisitApplyList = new ArrayList<VisitApply>();
    /**
     * True only after a reply whose total page count exceeds the page just loaded; it gates
     * pull-up loading.
     */
    private boolean isGet = false;

    /**
     * Advanced on each refresh; replies to requests sent before it are ignored.
     */
    private int mRequestSeq = 0;

    /**
     * Must be set before the fragment resumes, since the first request's status filter comes from
     * it.
     */
    public void setListType(int listType) {
        mListType = listType;
    }


    public void setEmployeeId(String employeeId) {
        this.mEmployeeId = employeeId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_list, container, false);
        initView(view);
        return view;
    }

    /**
     * Both swipe layouts start refreshing, and the empty layout is the list's empty view, so
     * pulling to refresh also works on an empty list.
     */
    private void initView(View view) {
        mLvContainer = (PullUpLoadListView) view.findViewById(R.id.lv_container);
        mSwipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeContainer.setRefreshing(true);
        mSwipeEmpty = (SwipeRefreshLayout) view.findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);
        mLvContainer.setEmptyView(mSwipeEmpty);

        mVisitAdapter = new VisitListAdapter(getContext(), R.layout.item_list_visit_list, mVisitApplyList);
        mLvContainer.setAdapter(mVisitAdapter);
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = null;
                // A "customerVisitPlanManager" alias opens the weekly detail; any other or empty
                // alias opens the single-visit detail.
                if (!TextUtils.isEmpty(mVisitApplyList.get(position).getServiceAliasName()) && mVisitApplyList.get(position).getServiceAliasName().equals("customerVisitPlanManager")) {
                    intent = new Intent(getContext(), DetailClientVisitWeeklyActivity.class);
                } else {
                    intent = new Intent(getContext(), DetailClientVisitActivity.class);
                }
                intent.putExtra("id", mVisitApplyList.get(position).getId());
                intent.putExtra("isMy", false);
                intent.putExtra("type", mListType);
                startActivity(intent);
            }
        });

        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                // When isGet is false the last page is loaded or a refresh is running, so only the
                // loading footer is closed.
                if (isGet) {
                    getData();
                } else {
                    mLvContainer.onPullUpLoadFinished(true);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment reloads from page 1.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Cancelling and advancing the sequence together keep a late reply for an older page out
        // of the fresh list.
        OkGo.getInstance().cancelTag(this);
        mRequestSeq++;
        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);
        mPage = 1;
        // Re-enabled in onFinish of this refresh.
        mLvContainer.setEnabled(false);
        mSwipeContainer.setRefreshing(true);
        getData();
    }

    private void getData() {
        // Captured so the callbacks can tell a reply for this request from one for an older
        // refresh.
        final int seq = mRequestSeq;
        PagingParam pagingParam = new PagingParam();
        pagingParam.setPage(mPage);
        pagingParam.setStart((mPage - 1) * 10);
        // Page number and page size 10 go into the path, and the status fills "%1s": list type 3
        // on page 2 gives ".../apply/2/10?status=BACK&app_token=...".
        String url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/sale/visit/informationboard/apply/" + mPage + "/10?status=%1s&app_token=" + CurrentInformation.appToken;
        switch (mListType) {
            case 1:
                url = String.format(url, "WAITSIGN,PENDING");
                break;
            case 2:
                url = String.format(url, "COMPLETED");
                break;
            case 3:
                url = String.format(url, "BACK");
                break;
        }
        OkGo.<String>get(url)
                .tag(this)
                .execute(new StringCallback(getContext()) {
                    @Override
                    protected void onDataReceived(String data) {
                        // A reply from before the latest refresh is dropped.
                        if (seq != mRequestSeq) {
                            return;
                        }
                        VisitApplyRes GetMyDailyReportRes = new Gson().fromJson(data, VisitApplyRes.class);
                        // With 4 pages, the page-1 reply sets isGet and advances mPage to 2; the
                        // page-4 reply finds 4 < 4 false and stops paging.
                        int pages = GetMyDailyReportRes.getPages();
                        // Only a page-1 reply replaces existing rows; later pages are appended by
                        // addAll.
                        if (1 == mPage) {
                            mVisitAdapter.clear();
                        }
                        mVisitAdapter.addAll(GetMyDailyReportRes.getList());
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
                        // onFinish runs after success and failure alike; the guard keeps a stale
                        // request from stopping a newer refresh's spinner.
                        if (seq != mRequestSeq) {
                            return;
                        }
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        // Re-attached so the empty layout shows if loading ended with no rows.
                        mLvContainer.setEmptyView(mSwipeEmpty);
                        mLvContainer.setEnabled(true);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only failures of the current request reset the paging state.
                        if (seq == mRequestSeq) {
                            stopGetData();
                        }
                    }

                    @Override
                    public void onNo(String message) {
                        super.onNo(message);
                        if (seq == mRequestSeq) {
                            stopGetData();
                        }
                    }
                });
    }

    /**
     * A failure on page 1 clears the list so rows from the previous load do not linger. A failure
     * on a later page keeps its rows but ends pull-up loading until the next refresh.
     */
    private void stopGetData() {
        OkGo.getInstance().cancelTag(this);
        if (1 == mPage) {
            mVisitAdapter.clear();
        }
        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);
    }

    @Override
    public void onDestroy() {
        // Cancels outstanding requests so no callback reaches this fragment's views after
        // destruction.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
