/*
 * Shows a paged list of attendance-review or workflow-task entries fetched with OkGo POST
 * requests; a swipe refreshes it and a pull-up adds the next page. The host sets mOfficeType and
 * listType before the view is created. Together they pick the endpoint and status filter, how each
 * JSON row becomes an AttendanceReviewList, and which extras the detail screen gets on tap.
 * onRefresh goes back to page 1 and calls getData, whose callback adds rows to mReviewLists (the
 * list the adapter shows) and then either moves mPage on or ends paging. A reply is dropped when
 * the page it was requested for is no longer the current page.
 */
package com.zaltevo.ylcapplication.fragment;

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
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.office.adapter.AttendanceReviewListAdapter;
import com.zaltevo.ylcapplication.office.entity.AttendanceReviewList;
import com.zaltevo.ylcapplication.office.ui.DetailAttendanceReviewActivity;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AttendanceReviewListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private Context mContext;

    /**
     * Selects the tab: 1 pending, 2 completed, 3 returned, matching the cases in getData. Tab 1
     * also reloads on every onResume.
     */
    private int listType = 0;
    private SwipeRefreshLayout mSwipeContainer, mSwipeEmpty;
    private PullUpLoadListView mLvContainer;

    private List<AttendanceReviewList> mReviewLists = new ArrayList<>();
    private AttendanceReviewListAdapter mAdapter;

    private int mOfficeType = 0; //我的待办等的类型
    /**
     * Next page to request, starting at 1; it is raised only after a page arrives and more pages
     * remain.
     */
    private int mPage = 1;

    /**
     * True only while another page is known to exist. The pull-up listener fetches only then, and
     * onRefresh, onNo and onError clear it.
     */
    private boolean isGet = false;


    public void setOfficeType(int officeType) {
        mOfficeType = officeType;
    }


    public void setListType(int type) {
        listType = type;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_list, container, false);
        // Captured here, so item clicks and the adapter use the context of the current view.
        mContext = getContext();
        initView(view);
        return view;
    }


    private void initView(View view) {
        mLvContainer = (PullUpLoadListView) view.findViewById(R.id.lv_container);

        mSwipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both spinners start on, so whichever of the list or the empty view is showing gives
        // feedback during the first load; onFinish turns them off.
        mSwipeContainer.setRefreshing(true);

        mSwipeEmpty = (SwipeRefreshLayout) view.findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);
        // mSwipeEmpty takes the list's place while there are no rows, so pull-to-refresh still
        // works on an empty screen.
        mLvContainer.setEmptyView(mSwipeEmpty);

        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mReviewLists directly. Type 11 also sends isMy=true; any other
                // office type opens nothing.
                switch (mOfficeType) {
                    case 11:   //我的待办的考勤审核
                        startActivity(new Intent(mContext, DetailAttendanceReviewActivity.class)
                                .putExtra("type", listType).putExtra("isMy", true)
                                .putExtra("id", mReviewLists.get(position).getId()));
                        break;
                    case 12:   //流程审批
                        startActivity(new Intent(mContext, DetailAttendanceReviewActivity.class)
                                .putExtra("type", listType)
                                .putExtra("id", mReviewLists.get(position).getId()));
                        break;
                }
            }
        });
        mAdapter = new AttendanceReviewListAdapter(mContext, R.layout.item_list_office, mReviewLists);
        mLvContainer.setAdapter(mAdapter);

        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                // When no further page is known, the footer is closed at once and no request is
                // sent.
                if (isGet) {
                    getData();
                } else
                    mLvContainer.onPullUpLoadFinished(true);
            }
        });
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Tabs other than pending load once here. Pending loads in onResume instead, so it is not
        // fetched twice when first shown.
        if (1 != listType)
            onRefresh();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (1 == listType)
            onRefresh();
    }


    @Override
    public void onRefresh() {
        // isGet is cleared first so pull-up loads stop while page 1 is fetched again, and the list
        // is disabled so rows about to be cleared can't be clicked.
        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);

        mPage = 1;
        mLvContainer.setEnabled(false);
        mSwipeContainer.setRefreshing(true);
        getData();
    }


    private void getData() {
        // Captured so the callback can tell whether mPage changed while this request was in
        // flight, for example when a refresh reset it to 1.
        final int requestPage = mPage;
        PagingParam query = new PagingParam();
        query.setPage(mPage);
        // Ten rows per page: page 3 gives start 20.
        query.setStart((mPage - 1) * 10);
        String url = "";
        if (11 == mOfficeType) {
            url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/hr/attendance/review/query?formCode=HumanAttendanceReview&app_token=" + CurrentInformation.appToken;
            switch (listType) {
                case 1: //待办
                    url += "&workflow.status=WAITSIGN&workflow.status=PENDING";
                    break;
                case 2: //已办
                    url += "&workflow.status=COMPLETED";
                    break;
                case 3: //退回
                    url += "&workflow.status=BACK";
                    break;
            }
        } else {
            switch (listType) {
                case 1: //待办
                    url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/pending/receive?app_token=" + CurrentInformation.appToken;
                    break;
                case 2: //已办
                    url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/complate/receive?workflow.status=COMPLETE&app_token=" + CurrentInformation.appToken;
                    break;
                case 3: //退回
                    url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/complate/receive?workflow.status=BACK&app_token=" + CurrentInformation.appToken;
                    break;
            }
            // Set only for the workflow-task endpoints; type 11 leaves the query unset.
            query.setQuery("FY");
        }
        OkGo.<String>post(url).tag(this)
                .upJson(new Gson().toJson(query))
                .execute(new StringAppCallback(getContext()) {

                    @Override
                    protected void handleRows(JSONObject resultJson, JSONArray rows) {
                        // A reply for page 3 that arrives after a refresh set mPage to 1 is
                        // discarded, so old rows don't mix with new ones.
                        if (requestPage != mPage)
                            return;
                        // optInt returns 0 when the field is missing, which ends paging after this
                        // page.
                        int totlePages = resultJson.optInt("totalPages");
                        if (1 == mPage)
                            mAdapter.clear();
                        for (int i = 0; i < rows.length(); i++) {
                            JSONObject row = rows.optJSONObject(i);
                            if (null != row) {
                                AttendanceReviewList reviewList = new AttendanceReviewList();

                                JSONObject childRow = row.optJSONObject("workflow");
                                if (null != childRow) {
                                    // The status comes from the tab, not from the row, and is set
                                    // only when the row has a workflow object.
                                    switch (listType) {
                                        case 1:
                                            reviewList.setStatus("WAITSIGN");
                                            break;
                                        case 2:
                                            reviewList.setStatus("COMPLETED");
                                            if (TextUtils.equals("BACK", row.optString("todoType")))
                                                continue;
                                            break;
                                        case 3:
                                            reviewList.setStatus("BACK");
                                            break;
                                    }
                                }

                                if (11 == mOfficeType) {
                                    reviewList.setDepiction(row.optString("depiction"));
                                    reviewList.setId(row.optString("id"));
                                    reviewList.setCreationName(row.optString("creationName"));
                                    reviewList.setApplyDate(row.optLong("creationDate"));
                                } else {
                                    // For workflow tasks the fields come from the nested workflow
                                    // object. A row without it is still added, with no fields set.
                                    if (null != childRow) {
                                        reviewList.setDepiction(childRow.optString("name"));
                                        reviewList.setId(childRow.optString("objectId"));
                                        reviewList.setCreationName(childRow.optString("creationName"));
                                        reviewList.setApplyDate(row.optLong("updateDate"));
                                    }
                                }
                                mReviewLists.add(reviewList);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        // Example: with totalPages 3 and mPage 1, mPage becomes 2 and pull-up is
                        // enabled; once mPage is 3, paging stops.
                        if (mPage < totlePages) {
                            isGet = true;
                            mLvContainer.onPullUpLoadFinished(false);
                            mPage++;
                        } else {
                            isGet = false;
                            mLvContainer.onPullUpLoadFinished(true);
                        }
                    }


                    @Override
                    public void onNo(String message) {
                        super.onNo(message);
                        // A rejected reply ends paging; only a swipe refresh tries again.
                        isGet = false;
                        mLvContainer.onPullUpLoadFinished(true);
                    }


                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request also ends paging, so a pull-up will not retry the same
                        // page.
                        isGet = false;
                        mLvContainer.onPullUpLoadFinished(true);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // OkGo calls this after success and after failure, so the spinners stop
                        // and the list is enabled again either way.
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        mLvContainer.setEnabled(true);
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this fragment, so no callback touches views that are
        // gone.
        OkGo.getInstance().cancelTag(this);
    }
}
