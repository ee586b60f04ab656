/*
 * Shows a paged list of overtime entries with swipe-to-refresh and pull-up loading. mOfficeType
 * and listType, set before the fragment resumes, pick the endpoint, the status filter and how each
 * JSON item maps to an OverTimeList. onRefresh resets to page 1 and calls getData, which posts a
 * PagingParam as JSON. The callback appends the parsed items, advances mPage and sets isGet when
 * more pages exist, and pull-up loading calls getData again only while isGet holds. Requests are
 * tagged with the fragment so that a refresh or onDestroy can cancel them.
 */
package com.zaltevo.ylcapplication.fragment;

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
import com.zaltevo.ylcapplication.activity.my.office.DetailOvertimeActivity;
import com.zaltevo.ylcapplication.adapter.OverTimeListAdapter;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.entity.OverTimeList;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OverTimeListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout mSwipeContainer;
    private SwipeRefreshLayout mSwipeEmpty;
    private PullUpLoadListView mLvContainer;
    private OverTimeListAdapter mOverTimeAdapter;
    /**
     * Selects the status tab: 1, 2 and 3 choose the endpoint or status filter in getData and the
     * status set on parsed items.
     */
    private int listType = 0;
    private List<OverTimeList> mOverTimeList = new ArrayList<>();
    /**
     * 3 uses the overtime query endpoint, and 0 maps fields from each item itself while other
     * values map them from its workflow object; on click, 6 and 3 open the detail screen.
     */
    private int mOfficeType = 0;
    /**
     * Next page to request, counted from 1; it is advanced only after a response reports more
     * pages.
     */
    private int mPage = 1;
    /**
     * True while a further page exists and no refresh is pending; it gates pull-up loading.
     */
    private boolean isGet = false;

    public void setOfficeType(int officeType) {
        this.mOfficeType = officeType;
    }

    public void setListType(int type) {
        listType = type;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_swipe_list, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mLvContainer = (PullUpLoadListView) view.findViewById(R.id.lv_container);
        mSwipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both spinners start on here and are stopped in onAfter once the first response arrives.
        mSwipeContainer.setRefreshing(true);
        mSwipeEmpty = (SwipeRefreshLayout) view.findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);

        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only office types 6 and 3 open the detail screen, and type 3 also passes isMy.
                // position indexes mOverTimeList, the list the adapter was built on.
                switch (mOfficeType){
                    case 6:
                        startActivity(new Intent(getContext(), DetailOvertimeActivity.class)
                                .putExtra("type", listType)
                                .putExtra("id", mOverTimeList.get(position).getId()));
                        break;
                    case 3:
                        startActivity(new Intent(getContext(), DetailOvertimeActivity.class)
                                .putExtra("type", listType)
                                .putExtra("isMy", true)
                                .putExtra("id", mOverTimeList.get(position).getId()));
                        break;
                }
            }
        });

        mOverTimeAdapter = new OverTimeListAdapter(getContext(), R.layout.item_list_office, mOverTimeList);
        mLvContainer.setAdapter(mOverTimeAdapter);
        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                // With no further page, the footer is told that loading has finished with no more
                // data, and no request starts.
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
        // Reloads from page 1 each time the fragment resumes, including on return from the detail
        // screen.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Drops any in-flight page request so its late response cannot append to the list being
        // reset.
        OkGo.getInstance().cancelTag(this);
        // Blocks pull-up loading until the first page's response sets isGet again.
        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);
        mPage = 1;
        // Disabled until onAfter re-enables it, so items cannot be tapped while reloading.
        mLvContainer.setEnabled(false);
        getData();
    }

    private StringAppCallback getListCallBack() {
        return new StringAppCallback(getContext()) {
            @Override
            protected void onDataParsed(JSONObject jsonObject, JSONArray jsonArray) {
                OverTimeList overTimeList;
                JSONObject workflowObj;
                // optInt gives 0 when totalPages is absent, which makes the mPage check below
                // treat this response as the last page.
                int totalPages = jsonObject.optInt("totalPages");
                // Only the first page replaces what is shown; later pages append.
                if (1 == mPage) {
                    mOverTimeAdapter.clear();
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject contentObj = jsonArray.optJSONObject(i);
                    if (contentObj != null) {
                        overTimeList = new OverTimeList();
                        workflowObj = contentObj.optJSONObject("workflow");
                        // Status is set only for items that carry a workflow object, and it comes
                        // from listType, not from the server's value.
                        if (workflowObj != null) {
                            switch (listType) {
                                case 1:
                                    overTimeList.setStatus("WAITSIGN");
                                    break;
                                case 2:
                                    overTimeList.setStatus("COMPLETED");
                                    if (TextUtils.equals("BACK", contentObj.optString("todoType"))) {
                                        continue;
                                    }
                                    break;
                                case 3:
                                    overTimeList.setStatus("BACK");
                                    break;
                            }
                        }
                        // Type 0 reads id, title, time and creator from the item itself. Other
                        // types read them from the workflow, taking the time from the item's
                        // updateDate, and leave them unset when there is no workflow.
                        if (mOfficeType == 0) {
                            overTimeList.setId(contentObj.optString("id"));
                            overTimeList.setOverTimeTitle(contentObj.optString("overTimeTitle"));
                            overTimeList.setApplyTime(contentObj.optLong("applyTime"));
                            overTimeList.setCreationName(contentObj.optString("creationName"));
                        }else {
                            if (workflowObj != null) {
                                overTimeList.setOverTimeTitle(workflowObj.optString("name"));
                                overTimeList.setId(workflowObj.optString("objectId"));
                                overTimeList.setCreationName(workflowObj.optString("creationName"));
                                overTimeList.setApplyTime(contentObj.optLong("updateDate"));
                            }
                        }
                        mOverTimeList.add(overTimeList);
                    }
                }
                mOverTimeAdapter.notifyDataSetChanged();
                // mPage ends as the next page to fetch. Example: with totalPages 3, page 1 sets
                // mPage to 2 and isGet to true; page 3 sets isGet to false and leaves mPage at 3.
                if (mPage < totalPages) {
                    isGet = true;
                    mLvContainer.onPullUpLoadFinished(false);
                    mPage++;
                } else {
                    isGet = false;
                    mLvContainer.onPullUpLoadFinished(true);
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                mSwipeContainer.setRefreshing(false);
                mSwipeEmpty.setRefreshing(false);
                mLvContainer.setEmptyView(mSwipeEmpty);
                mLvContainer.setEnabled(true);
            }
        };
    }

    private void getData() {
        String url = "";
        PagingParam pagingParam = new PagingParam();
        pagingParam.setPage(mPage);
        // Offset of ten items per page: page 3 gives start 20.
        pagingParam.setStart((mPage - 1) * 10);
        // Office type 3 queries the overtime form directly and filters by workflow status in the
        // URL; tab 1 sends two status values.
        if (3 == mOfficeType) {
            url = CurrentInformation.ip
                    + "/demo-company-employeeAdmin-view/api/hr/work/overtime/query?formCode=HumanWorkOverTime&app_token="
                    + CurrentInformation.appToken;
            switch (listType) {
                case 1:
                    url += "&workflow.status=WAITSIGN&workflow.status=PENDING";
                    break;
                case 2:
                    url += "&workflow.status=COMPLETED";
                    break;
                case 3:
                    url += "&workflow.status=BACK";
                    break;
            }
        }else{
            // Other office types use the task endpoints, with the tab choosing the pending,
            // completed or BACK listing, and a fixed query value in the body.
            switch (listType) {
                case 1:
                    url = CurrentInformation.ip
                            + "/demo-company-employeeAdmin-view/api/workflow/mytask/getby/pending/receive?app_token="
                            + CurrentInformation.appToken;
                    break;
                case 2:
                    url = CurrentInformation.ip
                            + "/demo-company-employeeAdmin-view/api/workflow/mytask/getby/complate/receive?workflow.status=COMPLETE&app_token="
                            + CurrentInformation.appToken;
                    break;
                case 3:
                    url = CurrentInformation.ip
                            + "/demo-company-employeeAdmin-view/api/workflow/mytask/getby/complate/receive?workflow.status=BACK&app_token="
                            + CurrentInformation.appToken;
                    break;
            }
            pagingParam.setQuery("JB");
        }
        // Tagging the request with the fragment lets cancelTag in onRefresh and onDestroy find it.
        OkGo.<String>post(url)
                .tag(this)
                .upJson(new Gson().toJson(pagingParam))
                .execute(getListCallBack());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests so that no callback updates views after the fragment is
        // destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
