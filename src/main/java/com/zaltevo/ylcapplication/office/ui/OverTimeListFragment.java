/*
 * Shows one page-by-page list of overtime records inside a pull-to-refresh list. A caller sets the
 * office type and list type, and these choose the request URL, how each row is parsed, and what a
 * tap opens. onRefresh resets paging and calls getData, which posts a paging body with OkGo. The
 * response callback appends rows, moves mPage forward and sets isGet, which the pull-up listener
 * checks before asking for the next page. Every request is tagged with this fragment, so a refresh
 * or onDestroy cancels any request still in flight.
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
import com.zaltevo.ylcapplication.adapter.OverTimeListAdapter;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.entity.OverTimeList;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OverTimeListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private PullUpLoadListView mLvContainer;
    private SwipeRefreshLayout mSwipeContainer;
    private SwipeRefreshLayout mSwipeEmpty;
    /**
     * Chooses the status filter or endpoint in getData, the status written on each row, and the
     * "type" extra sent to the detail screen; it also decides whether the first load happens in
     * onActivityCreated or onResume.
     */
    private int listType = 0;
    private Context mContext;
    private List<OverTimeList> mOverTimeList = new ArrayList<>();
    private OverTimeListAdapter mOverTimeAdapter;
    /**
     * Value 3 selects the overtime query endpoint and value 0 reads row fields from the item
     * itself; 3 and 6 are the only values that open a detail screen on tap.
     */
    private int mOfficeType = 0;
    /**
     * 1-based number of the next page getData will request; it is reset by onRefresh and moved
     * forward only after a page arrives that is not the last.
     */
    private int mPage = 1;
    /**
     * True only while the last response reported more pages, so a pull-up past the last page never
     * sends a request.
     */
    private boolean isGet = false;

    /**
     * Must be called before the fragment is attached, because onActivityCreated and initView read
     * the value.
     */
    public void setOfficeType(int mOfficeType) {
        this.mOfficeType = mOfficeType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_list, container, false);
        mContext = getContext();
        initView(view);
        return view;
    }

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

        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any office type other than 3 or 6 ignores taps; type 3 also sends isMy=true.
                switch (mOfficeType) {
                    case 3:
                        startActivity(new Intent(getContext(), OvertimeDetailActivity.class)
                                .putExtra("type", listType)
                                .putExtra("isMy", true)
                                .putExtra("id", mOverTimeList.get(position).getId()));
                        break;
                    case 6:
                        startActivity(new Intent(getContext(), OvertimeDetailActivity.class)
                                .putExtra("type", listType)
                                .putExtra("id", mOverTimeList.get(position).getId()));
                        break;
                }
            }
        });

        // The adapter gets mOverTimeList, the same list that handleRows appends to before calling
        // notifyDataSetChanged.
        mOverTimeAdapter = new OverTimeListAdapter(mContext, R.layout.item_list_office, mOverTimeList);
        mLvContainer.setAdapter(mOverTimeAdapter);

        // 上拉加载监听
        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                // 若还有后续数据，则向服务器发送获取数据请求；
                if (isGet) {
                    getData();
                } else {
                    // No further page, so the load-more footer is finished in its hidden state.
                    mLvContainer.onPullUpLoadFinished(true);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Type 1 and tab 1 get no load here. With listType 1 it loads in onResume.
        if (1 != mOfficeType && 1 != listType) {
            onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading each time the fragment resumes keeps the first tab current after the user
        // returns from another screen.
        if (1 == listType) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Clears the more-pages flag and hides the footer so no pull-up can start a second request
        // during the refresh.
        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);
        // Cancels any older request still in flight so its page cannot be appended after the list
        // restarts at page 1.
        OkGo.getInstance().cancelTag(this);
        mPage = 1;
        // The list stays disabled until onFinish turns it back on.
        mLvContainer.setEnabled(false);
        mSwipeContainer.setRefreshing(true);
        getData();
    }

    private void getData() {
        PagingParam pagingParam = new PagingParam();
        pagingParam.setPage(mPage);
        // Ten rows per page: page 3 gives start (3 - 1) * 10 = 20.
        pagingParam.setStart((mPage - 1) * 10);
        String url = "";
        // Office type 3 adds a workflow-status filter to one query URL; every other type picks one
        // of two task endpoints by list type and marks the query "JB".
        if (3 == mOfficeType) {
            url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/hr/work/overtime/query?formCode=HumanWorkOverTime&app_token=" + CurrentInformation.appToken;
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
        } else {
            switch (listType) {
                case 1:
                    url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/pending/receive?app_token=" + CurrentInformation.appToken;
                    break;
                case 2:
                    url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/complate/receive?workflow.status=COMPLETE&app_token=" + CurrentInformation.appToken;
                    break;
                case 3:
                    url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/complate/receive?workflow.status=BACK&app_token=" + CurrentInformation.appToken;
                    break;
            }
            pagingParam.setQuery("JB");
        }

        // The body is the paging object as JSON, and the tag lets cancelTag(this) cancel this
        // request.
        OkGo.<String>post(url)
                .tag(this)
                .upJson(new Gson().toJson(pagingParam))
                .execute(new StringAppCallback(getContext()) {
                    @Override
                    protected void handleRows(JSONObject data, JSONArray array) {
                        // If the response has no totalPages, optInt gives 0, so this page is
                        // treated as the last.
                        int totalPages = data.optInt("totalPages");
                        //如果是第一页，先清空之前的数据
                        if (1 == mPage) {
                            // Only page 1 clears old rows; later pages are added after the ones
                            // already shown.
                            mOverTimeAdapter.clear();
                        }
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject itemData = array.optJSONObject(i);
                            if (itemData == null) {
                                continue;
                            }
                            OverTimeList overTimeList = new OverTimeList();
                            JSONObject workflowData = itemData.optJSONObject("workflow");
                            if (workflowData != null) {
                                // The status is set from the tab only when the row has a workflow
                                // object; rows without one keep no status.
                                switch (listType) {
                                    case 1:
                                        overTimeList.setStatus("WAITSIGN");
                                        break;
                                    case 2:
                                        overTimeList.setStatus("COMPLETED");
                                        String todoType = itemData.optString("todoType");
                                        if (TextUtils.equals("BACK", todoType)) {
                                            continue;
                                        }
                                        break;
                                    case 3:
                                        overTimeList.setStatus("BACK");
                                        break;
                                }
                            }
                            // Office type 0 reads id, title, time and creator from the item
                            // itself; other types read them from the workflow object, with the
                            // time taken from the item's updateDate.
                            if (mOfficeType == 0) {
                                overTimeList.setId(itemData.optString("id"));
                                overTimeList.setOverTimeTitle(itemData.optString("overTimeTitle"));
                                overTimeList.setApplyTime(itemData.optLong("applyTime"));
                                overTimeList.setCreationName(itemData.optString("creationName"));
                            } else {
                                if (workflowData != null) {
                                    overTimeList.setOverTimeTitle(workflowData.optString("name"));
                                    overTimeList.setId(workflowData.optString("objectId"));
                                    overTimeList.setCreationName(workflowData.optString("creationName"));
                                    overTimeList.setApplyTime(itemData.optLong("updateDate"));
                                }
                            }
                            // A row with no workflow object under a non-zero office type is still
                            // added, with none of these fields set.
                            mOverTimeList.add(overTimeList);
                        }
                        mOverTimeAdapter.notifyDataSetChanged();
                        // Example: with totalPages 3, after page 1 the flag becomes true, the
                        // footer shows and mPage becomes 2; after page 3 loads the flag becomes
                        // false.
                        if (mPage < totalPages) {
                            isGet = true;
                            mLvContainer.onPullUpLoadFinished(false);
                            mPage++;
                        } else {
                            isGet = false;
                            // 如果没有后续数据，表明最后一页，则将"滑动加载更多"按钮隐藏
                            mLvContainer.onPullUpLoadFinished(true);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after both success and failure, so the spinners always stop and the
                        // list is enabled again.
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        // The empty view is set only after the first response, so an empty
                        // placeholder does not show while the first load is running.
                        mLvContainer.setEmptyView(mSwipeEmpty);
                        mLvContainer.setEnabled(true);
                    }

                    @Override
                    public void onNo(String msg) {
                        super.onNo(msg);
                        // A rejected or failed request stops paging, so a pull-up does not resend
                        // it; the user can pull to refresh.
                        isGet = false;
                        mLvContainer.onPullUpLoadFinished(true);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        isGet = false;
                        mLvContainer.onPullUpLoadFinished(true);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still pending so its callback cannot touch views after the fragment
        // is gone.
        OkGo.getInstance().cancelTag(this);
    }
}
