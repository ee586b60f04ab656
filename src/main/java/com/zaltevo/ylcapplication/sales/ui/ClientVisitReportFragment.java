/*
 * Shows one employee's visited clients as an expandable list: groups come ten per page and each
 * group's visits load on demand. The owning screen sets list type, date range and employee id
 * before the fragment is attached, and onActivityCreated then calls onRefresh, which resets paging
 * and calls getGroupData. getGroupData posts to an endpoint chosen by list type, and parseGroup
 * appends the groups with a null child slot for each. Tapping a group whose slot is null calls
 * getChildData, and parseChild fills that slot and expands the group. mPage, isGet and
 * mRefreshCount are shared by these callbacks to drive pull-up paging and to drop stale responses.
 */
package com.zaltevo.ylcapplication.sales.ui;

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
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.sales.adpter.ReportVisitedListAdapter;
import com.zaltevo.ylcapplication.sales.entity.VisitedChild;
import com.zaltevo.ylcapplication.sales.entity.VisitedGroup;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadExpandableListView;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.TimeUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClientVisitReportFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "ClientVisitedFragment";

    private PullUpLoadExpandableListView mExListView;
    private SwipeRefreshLayout mSwipeContainer;
    private SwipeRefreshLayout mSwipeEmpty;
    private ReportVisitedListAdapter mVisitAdapter;
    private Context mContext;
    private List<VisitedGroup> mGroupList = new ArrayList<>();
    /**
     * Runs parallel to mGroupList with one entry per group. Null means that group's visits are not
     * loaded yet; a list means parseChild has filled it.
     */
    private List<List<VisitedChild>> mChildList = new ArrayList<>();
    /**
     * Next page to request; parseGroup advances it only while more pages remain.
     */
    private int mPage = 1;
    /**
     * Incremented on every refresh; responses to requests sent before the latest refresh are ignored.
     */
    private int mRefreshCount = 0;
    /**
     * True when the server reported more pages than have been loaded so far; pull-up loading
     * fetches only while it is set.
     */
    private boolean isGet = false;
    /**
     * Chooses endpoints and row fields. Types 0 and 1 use the visit-plan endpoints with the type
     * in the path; type 2 uses the customer-visit endpoints and reads different group fields.
     */
    private int mListType = 0;
    /**
     * Placed into request paths as-is, so if no date is set the literal text null is sent as that
     * path segment.
     */
    private String mStartDate = "null";
    private String mEndDate = "null";
    private String mEmployeeId;

    public void setStartDate(String startDate) {
        this.mStartDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.mEndDate = endDate;
    }

    public void setListType(int listType) {
        this.mListType = listType;
    }

    public void setEmployeeId(String employeeId) {
        this.mEmployeeId = employeeId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sales_fragment_visited, container, false);
        mContext = getContext();
        initView(view);
        return view;
    }

    private void initView(View view) {
        mExListView = (PullUpLoadExpandableListView) view.findViewById(R.id.ex_list_view);

        mExListView.setChildDivider(getResources().getDrawable(R.color.line_gray));
        mExListView.setDivider(getResources().getDrawable(R.color.line_gray));
        mExListView.setDividerHeight(ViewUtil.dp2px(mContext, 1.0F));
        mExListView.setFooterDividersEnabled(false);
        mSwipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both refresh layouts start spinning because the first request follows from
        // onActivityCreated. Which one the user sees depends on whether the list is empty, since
        // mSwipeEmpty is its empty view.
        mSwipeContainer.setRefreshing(true);
        mSwipeEmpty = (SwipeRefreshLayout) view.findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);
        TextView mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        mExListView.setEmptyView(mSwipeEmpty);

        mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // A null slot means the children are unknown. The handler starts loading them and
                // returns true to consume the click, so the group stays collapsed until parseChild
                // expands it; a loaded group returns false and toggles as usual.
                if (null == mChildList.get(groupPosition)) {
                    getChildData(groupPosition);
                    return true;
                }
                return false;
            }
        });

        mExListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Opens the visit detail for the tapped child, passing its id and this fragment's
                // list type.
                Intent intent = new Intent(getContext(), ClientVisitExecuteActivity.class);
                VisitedChild visitedChild = mChildList.get(groupPosition).get(childPosition);
                intent.putExtra("id", visitedChild.getId());
                intent.putExtra("type", mListType);
                startActivity(intent);
                return false;
            }
        });

        mVisitAdapter = new ReportVisitedListAdapter(getContext(), mGroupList, mChildList, mListType);
        mExListView.setAdapter(mVisitAdapter);

        mExListView.setOnPullUpLoadListener(new PullUpLoadExpandableListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                // Fetches the next page only when parseGroup saw more pages; otherwise it reports
                // loading finished with the no-more flag set.
                if (isGet) {
                    getGroupData();
                } else {
                    mExListView.onPullUpLoadFinished(true);
                }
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
        // Bumping the counter first means any request still running from an earlier refresh or
        // page load is ignored when it returns.
        mRefreshCount++;
        isGet = false;
        // Paging goes back to page 1, and pull-up stays closed until the first page reports more
        // pages.
        mExListView.onPullUpLoadFinished(true);
        mPage = 1;
        // The list is off during the reload; the matching onFinish turns it back on.
        mExListView.setEnabled(false);
        mSwipeContainer.setRefreshing(true);

        getGroupData();
    }

    private void getGroupData() {
        final int refreshCount = mRefreshCount;
        PagingParam pagingParam = new PagingParam();
        pagingParam.setPage(mPage);
        // Pages hold ten rows and the offset is (page - 1) * 10, so page 3 starts at row 20.
        pagingParam.setStart((mPage - 1) * 10);
        String url = CurrentInformation.ip;
        // Types 0 and 1 put the type into the path; type 2 leaves it out and uses a different
        // endpoint.
        switch (mListType) {
            case 0:
            case 1:
                url += "/zaltevo-company-employeeAdmin-view/api/sales/customerVisitPlanDetails/visitingTitle/"
                        + mEmployeeId + "/" + mListType + "/" + mStartDate + "/" + mEndDate;
                break;
            case 2:
                url += "/zaltevo-company-employeeAdmin-view/api/sales/customerVisit/getCustomerInfo/"
                        + mEmployeeId + "/" + mStartDate + "/" + mEndDate;
                break;
        }

        // Tagged with the fragment so stopGetData and onDestroy can cancel all of its pending
        // requests at once.
        OkGo.<String>post(url + "?app_token=" + CurrentInformation.appToken)
                .tag(this)
                .upJson(new Gson().toJson(pagingParam))
                .execute(new StringAppCallback(getContext()) {
                    @Override
                    protected void handleRows(JSONObject nameObject, JSONArray rows) {
                        // Results from an older refresh are dropped here, so a slow earlier page
                        // can't land in a list that has since been reset.
                        if (refreshCount == mRefreshCount) {
                            parseGroup(nameObject, rows);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // A stale finish must not stop the spinner or turn the list back on while
                        // the newer request is still running.
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        mExListView.setEmptyView(mSwipeEmpty);
                        mExListView.setEnabled(true);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // When the latest request fails, stopGetData cancels pending calls and
                        // ends paging; a failed first page also empties the list.
                        if (refreshCount == mRefreshCount) {
                            stopGetData();
                        }
                    }

                    @Override
                    public void onNo(String msg) {
                        super.onNo(msg);
                        if (refreshCount == mRefreshCount) {
                            stopGetData();
                        }
                    }
                });
    }

    private void parseGroup(JSONObject pageObject, JSONArray rows) {
        // A missing totalPages reads as 0, so mPage < totalPages is false and paging stops after
        // this page.
        int totalPages = pageObject.optInt("totalPages");

        // Page 1 replaces the data; later pages are appended.
        if (1 == mPage) {
            mGroupList.clear();
            mChildList.clear();
            mVisitAdapter.notifyDataSetChanged();
        }
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (null != row) {
                VisitedGroup visitedGroup = new VisitedGroup();
                visitedGroup.setTimes(row.optString("visitTotal"));
                // Type 2 rows carry the customer fields at the top level, while types 0 and 1 nest
                // them under customerInfo.
                if (2 == mListType) {
                    visitedGroup.setTitle(row.optString("customerNameCn"));
                    visitedGroup.setComment(1 == row.optInt("isComment"));
                    visitedGroup.setRead(1 == row.optInt("isRead"));
                    visitedGroup.setId(row.optString("customerInfoId"));
                } else {
                    visitedGroup.setTitle(row.optJSONObject("customerInfo").optString("customerNameCn"));
                    visitedGroup.setId(row.optJSONObject("customerInfo").optString("id"));
                }

                // The average time is set only when avgDuration is present, and is formatted
                // through a string resource with the value inserted.
                if (!CommonUtil.isNull(row.optString("avgDuration"))) {
                    visitedGroup.setTime(String.format(mContext.getResources().getString(R.string.sales_average_time_colon),
                            row.optString("avgDuration")));
                }
                // Rows are marked as the user's own when the viewed employee is the signed-in
                // owner.
                visitedGroup.setMy(TextUtils.equals(CurrentInformation.ownerId, mEmployeeId));
                mGroupList.add(visitedGroup);
                // Keeps mChildList the same length as mGroupList with a null placeholder, which
                // the group click handler treats as not loaded.
                mChildList.add(null);
            }
        }
        mVisitAdapter.notifyDataSetChanged();

        // Example: with totalPages 3, page 1 sets mPage to 2 and opens pull-up, page 2 sets it to
        // 3, and page 3 ends paging.
        if (mPage < totalPages) {
            isGet = true;
            mExListView.onPullUpLoadFinished(false);
            mPage++;
        } else {
            isGet = false;
            mExListView.onPullUpLoadFinished(true);
        }
    }

    private void getChildData(final int groupPosition) {
        final int refreshCount = mRefreshCount;
        PagingParam param = new PagingParam();
        // Children come in one request starting at offset 0 instead of being paged like groups.
        param.setPage(1);
        param.setStart(0);
        param.setLimit(100000);
        String url = CurrentInformation.ip;
        switch (mListType) {
            case 0:
            case 1:
                url += "/zaltevo-company-employeeAdmin-view/api/sales/customerVisitPlanDetails/visitingChildren/"
                        + mGroupList.get(groupPosition).getId() + "/" + mEmployeeId + "/"
                        + mListType + "/" + mStartDate + "/" + mEndDate;
                break;
            case 2:
                url += "/zaltevo-company-employeeAdmin-view/api/sales/customerVisit/getVistRecords/"
                        + mGroupList.get(groupPosition).getId() + "/" + mStartDate + "/" + mEndDate;
                break;
        }

        OkGo.<String>post(url + "?app_token=" + CurrentInformation.appToken)
                .tag(this)
                .upJson(new Gson().toJson(param))
                .execute(new StringAppCallback(getContext()) {
                    @Override
                    protected void handleRows(JSONObject nameObject, JSONArray rows) {
                        // groupPosition is fixed when the request starts; the refresh check stops
                        // it from indexing a list that was rebuilt since then.
                        if (refreshCount == mRefreshCount) {
                            parseChild(rows, groupPosition);
                        }
                    }
                });
    }

    private void parseChild(JSONArray rows, int groupPosition) {
        List<VisitedChild> list = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (null != row) {
                VisitedChild visitedChild = new VisitedChild();
                visitedChild.setId(row.optString("id"));
                if (null != row.optJSONObject("projectInfo")) {
                    visitedChild.setProjectName(row.optJSONObject("projectInfo").optString("projectName"));
                }
                // Type 0 takes the date from visitDate and other types from visitStartTime. Both
                // are read as longs, with a missing field read as 0, before TimeUtil.formatDay
                // formats them.
                if (0 == mListType) {
                    visitedChild.setVisitDate(TimeUtil.formatDay(row.optLong("visitDate")));
                } else {
                    visitedChild.setVisitDate(TimeUtil.formatDay(row.optLong("visitStartTime")));
                }

                if (!CommonUtil.isNull(row.optString("visitDuration"))) {
                    visitedChild.setVisitDuration(row.optString("visitDuration"));
                }
                visitedChild.setCreateBy(row.optString("createBy"));
                visitedChild.setMy(TextUtils.equals(CurrentInformation.ownerId, mEmployeeId));
                visitedChild.setSubComment(1 == row.optInt("subComment"));
                visitedChild.setCommentNumber(row.optInt("commentNumber"));
                visitedChild.setVisitTotal(row.optInt("visitTotal"));
                // Status is read only for type 0.
                if (0 == mListType) {
                    visitedChild.setStatus(row.optInt("status"));
                }
                list.add(visitedChild);
            }
        }
        // Replaces the null placeholder with the loaded list, so later clicks on this group just
        // toggle it, then expands the group.
        mChildList.set(groupPosition, list);
        mVisitAdapter.notifyDataSetChanged();
        mExListView.expandGroup(groupPosition);
    }

    private void stopGetData() {
        // Cancels every request tagged with this fragment, child loads included, before ending
        // paging.
        OkGo.getInstance().cancelTag(this);
        if (1 == mPage) {
            mGroupList.clear();
            mChildList.clear();
            mVisitAdapter.notifyDataSetChanged();
        }
        isGet = false;
        mExListView.onPullUpLoadFinished(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with this fragment when it is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
