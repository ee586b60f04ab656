/*
 * Shows a pull-to-refresh, pull-up-paged list of approval items fetched from the server, and opens
 * a detail screen on tap. onRefresh runs on every onResume and from either swipe layout. It resets
 * to page 1 and calls getData. getData builds the endpoint URL from mOfficeType and listType,
 * posts a PagingParam as JSON, and on success parses each row into a TravelList added to the list
 * shared with the adapter. mPage, isGet and mRequestSeq carry state between these calls: each
 * response either advances the page or stops further loading, and only the newest request may
 * change the list or the spinners.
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
import com.zaltevo.ylcapplication.activity.my.office.DetailTravelActivity;
import com.zaltevo.ylcapplication.adapter.TravelListAdapter;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.entity.TravelList;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TravelListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout mSwipeContainer;
    /**
     * Second refresh layout, attached as the list's empty view once a response has arrived, so
     * pulling on an empty screen also triggers onRefresh.
     */
    private SwipeRefreshLayout mSwipeEmpty;
    private PullUpLoadListView mLvContainer;

    /**
     * Selects the status filter in getData: 1 for waiting or pending, 2 for completed, 3 for sent
     * back; it is also passed to the detail screen as "type".
     */
    private int listType = 0;

    private List<TravelList> mTravelList;
    private TravelListAdapter mTravelAdapter;

    /**
     * A value of 2 switches getData to the travel-application query and marks details as "isMy". A
     * value of 0 makes rows read their fields from the top level of each item instead of its
     * workflow object.
     */
    private int mOfficeType;
    /**
     * Next page to request, starting at 1; it is raised only after a response reports more pages.
     */
    private int mPage;
    /**
     * True only while the last response reported further pages; it gates pull-up loading.
     */
    private boolean isGet;
    /**
     * Counts requests sent. Only the response to the latest one is applied.
     */
    private int mRequestSeq;

    public TravelListFragment() {
        this.mTravelList = new ArrayList<>();
        this.mOfficeType = 0;
        this.mPage = 1;
        this.isGet = false;
    }

    public void setOfficeType(int officeType) {
        mOfficeType = officeType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_list, container, false);
        initView(view);
        return view;
    }

    // 初始化控件
    private void initView(View view) {
        mLvContainer = view.findViewById(R.id.lv_container);

        mSwipeContainer = view.findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both spinners start on because onResume loads right after the view is created; they are
        // turned off only in onAfter of the newest request.
        mSwipeContainer.setRefreshing(true);

        mSwipeEmpty = view.findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);

        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only office types 2 and 5 open the detail screen; with any other type, taps do
                // nothing.
                switch (mOfficeType) {
                    case 2:
                        startActivity(new Intent(getContext(), DetailTravelActivity.class)
                                .putExtra("type", listType).putExtra("isMy", true).putExtra("id", mTravelList.get(position).getId()));
                        break;
                    case 5:
                        startActivity(new Intent(getContext(), DetailTravelActivity.class)
                                .putExtra("type", listType).putExtra("id", mTravelList.get(position).getId()));
                        break;
                }
            }
        });
        mTravelAdapter = new TravelListAdapter(getContext(), R.layout.item_list_office, mTravelList);
        mLvContainer.setAdapter(mTravelAdapter);
        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                // With no further page, the footer is closed at once instead of sending a request.
                if (isGet) getData();
                else mLvContainer.onPullUpLoadFinished(true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Clearing isGet first keeps a pull-up load from requesting a stale page while this
        // refresh is in flight.
        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);
        mPage = 1;
        // The list stays disabled until onAfter of this request enables it again.
        mLvContainer.setEnabled(false);
        mSwipeContainer.setRefreshing(true);
        getData();
    }

    private void getData() {
        // Incrementing before sending makes every earlier request's callbacks stale; both
        // callbacks compare against this captured value.
        final int requestSeq = ++mRequestSeq;
        PagingParam param = new PagingParam();
        param.setPage(mPage);
        // The start offset steps by 10 per page, so page 3 gives start 20.
        param.setStart((mPage - 1) * 10);

        // 网址
        String url = "";
        // 出差审批
        if (2 == mOfficeType) {
            url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/hr/evection/apply/query?formCode=HumanEvectionApply&app_token=" + CurrentInformation.appToken;
            // 根据状态显示
            switch (listType) {
                // 此时状态为待我审批和审核中
                case 1:
                    url += "&workflow.status=WAITSIGN&workflow.status=PENDING";
                    break;
                // 我已审批，状态为已完成
                case 2:
                    url += "&workflow.status=COMPLETED";
                    break;
                // 打回至我
                case 3:
                    url += "&workflow.status=BACK";
                    break;
            }
        } else {
            // Other office types pick a workflow task endpoint per list type; completed and
            // sent-back share one endpoint and differ only in the status parameter.
            switch (listType) {
                // 待我审批
                case 1:
                    url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/pending/receive?app_token=" + CurrentInformation.appToken;
                    break;
                // 已完成
                case 2:
                    url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/complate/receive?workflow.status=COMPLETE&app_token=" + CurrentInformation.appToken;
                    break;
                // 打回至我
                case 3:
                    url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/complate/receive?workflow.status=BACK&app_token=" + CurrentInformation.appToken;
                    break;
            }
            // 抄送我
            param.setQuery("CC");
        }
        // Tagged with the fragment so that onDestroy can cancel it.
        OkGo.<String>post(url).tag(this).upJson(new Gson().toJson(param)).execute(new StringAppCallback(getContext()) {
            @Override
            protected void onSuccess(JSONObject responseObj, JSONArray responseArr) {
                if (requestSeq != mRequestSeq) return;
                // 获取总页数
                int totalPages = responseObj.optInt("totalPages");
                // Page 1 replaces the existing rows; later pages append to them.
                if (1 == mPage) mTravelAdapter.clear();
                for (int i = 0; i < responseArr.length(); i++) {
                    JSONObject jsonObject = responseArr.optJSONObject(i);
                    if (jsonObject != null) {
                        TravelList travelList = new TravelList();
                        JSONObject workflow = jsonObject.optJSONObject("workflow");
                        if (workflow != null) {
                            switch (listType) {
                                case 1:
                                    travelList.setStatus("WAITSIGN");
                                    break;
                                case 2:
                                    travelList.setStatus("COMPLETED");
                                    if (TextUtils.equals("BACK", jsonObject.optString("todoType"))) continue;
                                    break;
                                case 3:
                                    travelList.setStatus("BACK");
                                    break;
                            }
                        }
                        // Type 0 reads id, title, creator and createDate from the item itself.
                        // Other types read them from workflow and use updateDate instead, so an
                        // item without a workflow object is added with all of these fields unset.
                        if (mOfficeType == 0) {
                            travelList.setId(jsonObject.optString("id"));
                            travelList.setTitle(jsonObject.optString("title"));
                            travelList.setApplyDate(jsonObject.optLong("createDate"));
                            travelList.setCreationName(jsonObject.optString("creationName"));
                        } else if (workflow != null) {
                            travelList.setTitle(workflow.optString("name"));
                            travelList.setId(workflow.optString("objectId"));
                            travelList.setCreationName(workflow.optString("creationName"));
                            travelList.setApplyDate(jsonObject.optLong("updateDate"));
                        }
                        mTravelList.add(travelList);
                    }
                }
                mTravelAdapter.notifyDataSetChanged();
                // On page 1 with totalPages 3, isGet becomes true and mPage becomes 2, so the next
                // pull-up fetches page 2; after page 3, loading stops.
                if (mPage < totalPages) {
                    isGet = true;
                    mLvContainer.onPullUpLoadFinished(false);
                    ++mPage;
                } else {
                    isGet = false;
                    mLvContainer.onPullUpLoadFinished(true);
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                // For the latest request this runs after success and failure alike, so the spinners
                // always stop. The empty view is attached only now, so it does not flash before the
                // first response.
                super.onAfter(s, e);
                // A stale request leaves the spinners and the empty view to the newer one.
                if (requestSeq != mRequestSeq) return;
                mSwipeContainer.setRefreshing(false);
                mSwipeEmpty.setRefreshing(false);
                mLvContainer.setEmptyView(mSwipeEmpty);
                mLvContainer.setEnabled(true);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消本页发出的请求
        OkGo.getInstance().cancelTag(this);
    }
}
