/*
 * Shows a list of approval records that loads a page when pulled down and the next page when
 * pulled up, fetched by POST with a query chosen from the office type and list type. onRefresh
 * resets paging to page 1, cancels requests tagged with this fragment and calls getData, which
 * builds the URL and a 10-per-page paging body. The response callback fills mListApproves through
 * the adapter and sets mPage and isGet from the reported page count, and pull-up loading calls
 * getData again only while isGet is true. Tapping a row opens DetailWorkOutActivity with the list
 * type, whether the office type is 15, and that row's id.
 */
package com.zaltevo.ylcapplication.office.ui;

import android.content.Context;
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
import com.zaltevo.ylcapplication.entity.ListApprove;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 公出
 */
public class WorkOutListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Selects the workflow status group in getData: 1, 2 and 3 each add their own status filter or
     * endpoint, while any other value leaves the office-type-15 URL unfiltered and leaves url
     * empty for other office types.
     */
    private int listType = 0;

    private SwipeRefreshLayout mSwipeEmpty;
    private SwipeRefreshLayout mSwipeContainer;
    private PullUpLoadListView mLvContainer;
    private List<ListApprove> mListApproves = new ArrayList<>();
    private ApproveListAdapter mAdapter;
    /**
     * Read in three places: 15 picks the out-apply query endpoint and sets "isMy", 16 makes rows
     * take their id from the workflow's objectId, and 1 skips the load in onActivityCreated.
     */
    private int mOfficeType = 0;
    private Context mContext;
    /**
     * One-based number of the page to request next; it only advances after a response reports more
     * pages than the current one.
     */
    private int mPage = 1;
    /**
     * True only while the last response reported further pages; it gates pull-up loading and is
     * cleared on refresh, on a negative result and on error.
     */
    private boolean isGet = false;

    /**
     * Read by onActivityCreated, so it must be set before the fragment reaches that point to
     * affect whether the first page loads there.
     */
    public void setOfficeType(int mOfficeType) {
        this.mOfficeType = mOfficeType;
    }

    /**
     * Same timing rule as setOfficeType, and onResume also reads it on every resume.
     */
    public void setListType(int listType) {
        this.listType = listType;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_list, container, false);
        // Cached for the adapter and the request callback, which both need a Context.
        mContext = getContext();
        initView(view);
        return view;
    }

    private void initView(View view) {
        mLvContainer = (PullUpLoadListView) view.findViewById(R.id.lv_container);
        //设置下拉刷新
        mSwipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both layouts start out refreshing so a spinner shows until the first request ends and
        // onFinish stops it.
        mSwipeContainer.setRefreshing(true);
        //设置空布局下刷新
        mSwipeEmpty = (SwipeRefreshLayout) view.findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is used directly as an index into mListApproves to get the
                // record id.
                startActivity(new Intent(getContext(), DetailWorkOutActivity.class)
                        .putExtra("type", listType)
                        .putExtra("isMy", 15 == mOfficeType)
                        .putExtra("id", mListApproves.get(position).getId()));
            }
        });
        mAdapter = new ApproveListAdapter(mContext, R.layout.item_list_office, mListApproves);
        mLvContainer.setAdapter(mAdapter);
        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                // With no further page, the pull-up is ended at once with true, the same value
                // used once the last page has loaded.
                if (isGet) {
                    getData();
                } else {
                    mLvContainer.onPullUpLoadFinished(true);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Office type 1 does not load when created, nor does the pending list, which loads in
        // onResume. Every other case fetches page 1 here.
        if (1 != mOfficeType && 1 != listType) {
            onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pending list is reloaded on every resume, so it is fetched again after returning
        // from a detail screen.
        if (1 == listType) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // isGet is cleared and pull-up ended first so a pull-up cannot queue a second page while
        // page 1 is reloading.
        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);
        // Dropping requests still in flight keeps a late response for an older page from being
        // appended to the reloaded list.
        OkGo.getInstance().cancelTag(this);
        // Page 1 makes handleRows clear the adapter before adding rows, so a refresh replaces the
        // list instead of extending it.
        mPage = 1;
        // The list stays disabled until onFinish re-enables it after the request ends.
        mLvContainer.setEnabled(false);
        mSwipeContainer.setRefreshing(true);
        getData();
    }

    private void getData() {
        PagingParam param = new PagingParam();
        param.setPage(mPage);
        // Offset for a fixed page size of 10: page 3 gives start (3 - 1) * 10 = 20.
        param.setStart((mPage - 1) * 10);
        String url = "";
        // Office type 15 uses one endpoint and repeats the workflow.status parameter, e.g. list
        // type 1 asks for both WAITSIGN and PENDING.
        if (15 == mOfficeType) {
            url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/hr/work/outApply/query" +
                    "?formCode=HumanOutApply&app_token=" + CurrentInformation.appToken;
            switch (listType) {
                case 1:  //待审核
                    url += "&workflow.status=WAITSIGN&workflow.status=PENDING";
                    break;
                case 2:  //已审核
                    url += "&workflow.status=COMPLETED&workflow.status=TERMINATED";
                    break;
                case 3:  //已退回
                    url += "&workflow.status=BACK";
                    break;
            }
        } else {
            // Other office types pick the endpoint by list type; types 2 and 3 share one endpoint
            // and differ only in the status parameter.
            switch (listType) {
                case 1:  //待审核
                    url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/pending/receive" +
                            "?app_token=" + CurrentInformation.appToken;
                    break;
                case 2:  //已审核
                    url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/complate/receive" +
                            "?workflow.status=COMPLETE&app_token=" + CurrentInformation.appToken;
                    break;
                case 3:  //已退回
                    url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/complate/receive" +
                            "?workflow.status=BACK&app_token=" + CurrentInformation.appToken;
                    break;
            }
            // The "WC" query is sent only for office types other than 15.
            param.setQuery("WC");
        }
        // The paging object is sent as a JSON body; tagging with this fragment is what lets
        // onRefresh and onDestroy cancel it.
        OkGo.<String>post(url).tag(this).upJson(new Gson().toJson(param))
                .execute(new StringAppCallback(mContext) {
                    @Override
                    protected void handleRows(JSONObject jsonObject, JSONArray jsonArray) {
                        // optInt returns 0 when "totalPages" is missing, which sends paging to the
                        // finished branch below.
                        int nTotalPage = jsonObject.optInt("totalPages");
                        if (1 == mPage) {
                            mAdapter.clear();
                        }
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // optJSONObject returns null for entries that are not objects, and
                            // those are skipped.
                            JSONObject object = jsonArray.optJSONObject(i);
                            if (object == null)
                                continue;
                            ListApprove approve = new ListApprove();
                            JSONObject workflow = object.optJSONObject("workflow");
                            if (workflow != null) {
                                // Office type 16 takes the id from the workflow's objectId; every
                                // other type uses the record's own id.
                                if (16 == mOfficeType) {
                                    approve.setId(workflow.optString("objectId"));
                                } else {
                                    approve.setId(object.optString("id"));
                                }
                                approve.setTitle(workflow.optString("name"));
                                approve.setCreationName(workflow.optString("creationName"));
                                approve.setApplyTime(CommonUtil.formatTime(workflow.optLong("updateDate")));
                                approve.setStatus(workflow.optString("status"));
                                // In the reviewed list a COMPLETED status is stored as AGREE
                                // instead.
                                if (2 == listType && TextUtils.equals("COMPLETED", approve.getStatus())) {
                                    approve.setStatus("AGREE");
                                }
                            } else {
                                approve.setStatus(object.optString("todoType"));
                            }
                            if (!(2 == listType && TextUtils.equals("BACK", object.optString("todoType")))) {
                                mAdapter.add(approve);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        // Example: on page 1 with totalPages 3, isGet becomes true and mPage 2;
                        // after page 3 loads, 3 < 3 fails and paging stops.
                        if (mPage < nTotalPage) {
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
                        // Runs when the request ends, whichever way, so spinners stop and the list
                        // is re-enabled after failures too.
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        // The empty layout is attached only here, so it can only stand in for an
                        // empty list once a request has ended.
                        mLvContainer.setEmptyView(mSwipeEmpty);
                        mLvContainer.setEnabled(true);
                    }

                    @Override
                    public void onNo(String message) {
                        super.onNo(message);
                        // A negative result stops further pull-up loading; rows already loaded
                        // stay in the list.
                        isGet = false;
                        mLvContainer.onPullUpLoadFinished(true);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request also ends paging, so the user must pull down to retry.
                        isGet = false;
                        mLvContainer.onPullUpLoadFinished(true);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling on destroy keeps pending responses from updating views after the fragment is
        // gone.
        OkGo.getInstance().cancelTag(this);
    }
}
