/*
 * Shows a paged list of client-visit workflow tasks for the current user: pending (list type 5),
 * completed (6) or sent back (7). Resuming the fragment or swiping down calls onRefresh, which
 * cancels requests tagged with this fragment, advances mRequestSeq, returns to page 1 and calls
 * getData. Pulling up calls getData again only while isGet says more pages remain. Each reply
 * callback compares its captured sequence number with mRequestSeq, so replies from a superseded
 * refresh change nothing. handleRows turns each row's "workflow" object into a
 * ListApproveWithServiceName and appends it through the adapter that wraps mListApproves.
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
import com.zaltevo.ylcapplication.adapter.ApproveListAdapter;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.entity.ListApproveWithServiceName;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClientVisitApproveListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "ClientVisitListFragment";

    private PullUpLoadListView mLvContainer;
    private SwipeRefreshLayout mSwipeEmpty;
    private SwipeRefreshLayout mSwipeContainer;
    // first page 1
    private int mPage = 1;
    /**
     * Selects both the endpoint in getData and the status given to each row; only 5, 6 and 7 add a
     * path, so any other value posts to the bare CurrentInformation.ip.
     */
    private int mListType = 0;
    private String mEmployeeId;
    private ApproveListAdapter mAdapter;
    /**
     * Handed to the adapter and read by position in the item click handler, so the two must refer
     * to the same rows.
     */
    private List<ListApproveWithServiceName> mListApproves = new ArrayList<ListApproveWithServiceName>();

    /**
     * Set true only when the last successful reply reported more pages than the one just loaded;
     * it gates pull-up loading and is cleared by every refresh and failure.
     */
    private boolean isGet = false;

    /**
     * Advanced on each refresh; replies to requests sent before it are ignored.
     */
    private int mRequestSeq = 0;

    /**
     * Must be set before the fragment resumes, since the first onRefresh reads it to build the
     * URL.
     */
    public void setListType(int listType) {
        this.mListType = listType;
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
     * Both swipe layouts start in the refreshing state, and the empty one is the list's empty
     * view, so the spinner and pull gesture still work while there are no rows.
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

        mAdapter = new ApproveListAdapter<>(getContext(), R.layout.item_list_visit_list, mListApproves);
        mLvContainer.setAdapter(mAdapter);
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = null;
                // Rows whose serviceAliasName is "customerVisitPlanManager" open the weekly
                // detail; all others, including an empty alias, open the single-visit detail.
                if (!TextUtils.isEmpty(mListApproves.get(position).getServiceAliasName()) && mListApproves.get(position).getServiceAliasName().equals("customerVisitPlanManager")) {
                    intent = new Intent(getContext(), DetailClientVisitWeeklyActivity.class);
                } else {
                    intent = new Intent(getContext(), DetailClientVisitActivity.class);
                }
                intent.putExtra("id", mListApproves.get(position).getId());
                intent.putExtra("isMy", false);
                intent.putExtra("type", mListType);
                intent.putExtra("AGREE", TextUtils.equals("AGREE", mListApproves.get(position).getStatus()));
                startActivity(intent);
            }
        });

        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                // When isGet is false the last page is already loaded or a refresh is running, so
                // the footer is just closed and no request is sent.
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
        // Every return to the fragment reloads from page 1, so changes made in the detail screens
        // show up.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Cancelling and bumping the sequence together make sure a late page-N reply cannot append
        // to the new page-1 list.
        OkGo.getInstance().cancelTag(this);
        mRequestSeq++;
        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);
        mPage = 1;
        // The list stays disabled until onFinish of this refresh re-enables it.
        mLvContainer.setEnabled(false);
        mSwipeContainer.setRefreshing(true);
        getData();
    }

    private void getData() {
        // Captured so each callback below can tell whether a newer refresh has started since this
        // request.
        final int seq = mRequestSeq;
        PagingParam pagingParam = new PagingParam();
        pagingParam.setPage(mPage);
        // Start offset assumes ten rows per page: page 3 gives (3 - 1) * 10 = 20.
        pagingParam.setStart((mPage - 1) * 10);
        pagingParam.setQuery("KHBF");
        String url = CurrentInformation.ip;
        switch (mListType) {
            case 5:
                url = url + "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/pending/receive?app_token=" + CurrentInformation.appToken;
                break;
            case 6:
                url = url + "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/complate/receive?workflow.status=COMPLETE&app_token=" + CurrentInformation.appToken;
                break;
            case 7:
                url = url + "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/complate/receive?workflow.status=BACK&app_token=" + CurrentInformation.appToken;
                break;
        }
        OkGo.<String>post(url)
                .tag(this)
                .upJson(new Gson().toJson(pagingParam))
                .execute(new StringAppCallback(getContext()) {
                    @Override
                    protected void handleRows(JSONObject result, JSONArray rows) {
                        // Stale reply from before the latest refresh; drop it.
                        if (seq != mRequestSeq) {
                            return;
                        }
                        // A missing "totalPages" reads as 0, so mPage < pages fails and paging
                        // stops after this reply.
                        int pages = result.optInt("totalPages");
                        // Only a page-1 reply replaces the rows; later pages append.
                        if (1 == mPage) {
                            mAdapter.clear();
                        }
                        for (int i = 0; i < rows.length(); i++) {
                            JSONObject json = rows.optJSONObject(i);
                            if (json != null) {
                                ListApproveWithServiceName listApprove = new ListApproveWithServiceName();
                                // A row without a "workflow" object is still added, carrying only
                                // the status set below.
                                JSONObject data = json.optJSONObject("workflow");
                                if (data != null) {
                                    listApprove.setId(data.optString("objectId"));
                                    listApprove.setTitle(data.optString("name"));
                                    listApprove.setCreationName(data.optString("creationName"));
                                    listApprove.setApplyTime(CommonUtil.formatTime(data.optLong("updateDate")));
                                    listApprove.setServiceAliasName(data.optString("serviceAliasName"));
                                }

                                switch (mListType) {
                                    case 5:
                                        listApprove.setStatus("WAITSIGN");
                                        break;
                                    case 6:
                                        if (TextUtils.equals("BACK", json.optString("todoType"))) {
                                            continue;
                                        }
                                        listApprove.setStatus(json.optString("todoType"));
                                        break;
                                    case 7:
                                        listApprove.setStatus("BACK");
                                        break;
                                }

                                mAdapter.add(listApprove);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        // With 3 total pages, the page-1 reply sets isGet and moves mPage to 2;
                        // the page-3 reply finds 3 < 3 false and ends paging.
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
                        // onFinish runs after both success and failure; the guard keeps a stale
                        // request from stopping the spinner of a newer refresh.
                        if (seq != mRequestSeq) {
                            return;
                        }
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        // Re-attaching the empty view lets it show once loading ends with no rows.
                        mLvContainer.setEmptyView(mSwipeEmpty);
                        mLvContainer.setEnabled(true);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Failures of superseded requests are ignored for the same reason as in
                        // handleRows.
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
     * A failure on page 1 empties the list so rows from the previous load do not stay on screen. A
     * failure on a later page keeps the loaded rows but ends pull-up loading until the next
     * refresh.
     */
    private void stopGetData() {
        OkGo.getInstance().cancelTag(this);
        if (1 == mPage) {
            mAdapter.clear();
        }
        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);
    }

    @Override
    public void onDestroy() {
        // Drops outstanding requests so no callback touches this fragment's views after it is
        // destroyed.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
