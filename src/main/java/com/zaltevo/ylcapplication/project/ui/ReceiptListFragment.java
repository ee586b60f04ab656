/*
 * Shows a paged list of receipt applications, refreshed by a swipe and extended by a pull-up load.
 * Two setters choose the data before the view is created: the office type picks the endpoint
 * family and the list type picks pending, completed or returned records. onRefresh resets paging
 * and calls getData. getData posts paging JSON to the URL built by getUrl. parseData then fills
 * the adapter and decides, through isGet and mPage, whether another page may be loaded. Tapping a
 * row opens ReceiptApplyDetailActivity with the row's record.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.adapter.ReceiptApplyListAdapter;
import com.zaltevo.ylcapplication.project.entity.ReceiptApply;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description: 收据列表
 */

public class ReceiptListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private Context mContext;
    private PullUpLoadListView mLvContainer;
    private SwipeRefreshLayout mSwipeContainer;
    private SwipeRefreshLayout mSwipeEmpty;
    private int listType = 0;   // 1 待办、2 已完成、3 退回

    private List<ReceiptApply> mList = new ArrayList<>();
    private ReceiptApplyListAdapter mAdapter;
    /**
     * 8 selects the workflow-task endpoints and the "SK" query, 7 selects project-scoped
     * applications, and any other value lists the user's own applications.
     */
    private int mOfficeType = 0;
    /**
     * One-based page to request next; parseData advances it only after a page arrives and more
     * pages remain.
     */
    private int mPage = 1;
    /**
     * True only while the last response reported more pages. Pull-up loading fetches the next page
     * only when this flag is set.
     */
    private boolean isGet = false;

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
        mContext = getContext();
        initView(view);
        return view;
    }

    private void initView(View view) {
        mLvContainer = (PullUpLoadListView) view.findViewById(R.id.lv_container);
        mSwipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both refresh indicators start spinning, because a load begins as soon as the fragment
        // becomes active.
        mSwipeContainer.setRefreshing(true);
        mSwipeEmpty = (SwipeRefreshLayout) view.findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);
        // When the adapter is empty, the swipe-refresh empty view is shown instead, so a swipe
        // still triggers a refresh.
        mLvContainer.setEmptyView(mSwipeEmpty);
        // 列表点击事件
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(mContext, ReceiptApplyDetailActivity.class)
                        .putExtra("type", listType)
                        .putExtra("isMy", 8 != mOfficeType)
                        .putExtra("data", (Parcelable) mList.get(position)));
            }
        });
        mAdapter = new ReceiptApplyListAdapter(mContext, R.layout.item_list_office, mList);
        mLvContainer.setAdapter(mAdapter);
        // 加载更多
        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                // With no more pages or a load still pending, the footer is marked finished rather
                // than starting a request.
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
        // The pending list is refreshed in onResume instead, so that it is reloaded on every
        // return to the screen. Other lists load once here.
        if (1 != listType) {    // 待办不需要加载，每次进页面刷新
            onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (1 == listType) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Clearing isGet first keeps a pull-up during the refresh from requesting a stale page.
        // The list is disabled until onFinish re-enables it.
        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);
        mPage = 1;
        mLvContainer.setEnabled(false);
        mSwipeContainer.setRefreshing(true);
        getData();
    }

    /*——————————————————************** 请求数据 ***************——————————————————*/
    private void getData() {
        String url = getUrl();
        PagingParam param = new PagingParam();
        param.setPage(mPage);
        // Offset is derived from the page with a step of 10; for example, page 3 sends start 20.
        param.setStart((mPage - 1) * 10);
        if (8 == mOfficeType) {
            param.setQuery("SK");
        }
        OkGo.<String>post(url)
                .tag(this)
                .upJson(new Gson().toJson(param))
                .execute(new StringAppCallback(getContext()) {
                    @Override
                    protected void handleRows(JSONObject jsonObject, JSONArray jsonArray) {
                        parseData(jsonObject, jsonArray);
                    }

                    @Override
                    public void onNo(String msg) {
                        super.onNo(msg);
                        // A refused or failed request stops further pull-up loading until the next
                        // refresh.
                        isGet = false;
                        mLvContainer.onPullUpLoadFinished(true);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        isGet = false;
                        mLvContainer.onPullUpLoadFinished(true);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        mLvContainer.setEnabled(true);
                    }
                });
    }

    /**
     * 获取数据链接
     *
     * @return String
     */
    private String getUrl() {
        String url = CurrentInformation.ip;
        if (8 == mOfficeType) {
            // For office type 8 the status filter is a query parameter of the workflow task
            // endpoint. A list type outside 1 to 3 leaves only the base address.
            switch (listType) {
                case 1: // 待办
                    url += "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/pending/receive?"
                            + "app_token=" + CurrentInformation.appToken;
                    break;
                case 2: // 已完成
                    url += "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/complate/receive?"
                            + "workflow.status=COMPLETE&"
                            + "app_token=" + CurrentInformation.appToken;
                    break;
                case 3: // 退回
                    url += "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/complate/receive?"
                            + "workflow.status=BACK&"
                            + "app_token=" + CurrentInformation.appToken;
                    break;
            }
        } else {
            // Here the list type becomes the suffix of formCode. For example, type 7 with list
            // type 2 ends in "formCode=ReceiveMoneyApply_<projectId>_completed&app_token=...".
            if (7 == mOfficeType) {
                url += "/zaltevo-company-employeeAdmin-view/api/financialManager/" +
                        "receiveMoneyApply/getByWorkflow?formCode=ReceiveMoneyApply_" + CurrentInformation.projectId + "_";
            } else {
                url += "/zaltevo-company-employeeAdmin-view/api/financialManager/" +
                        "receiveMoneyApply/queryMyApplyLimit?formCode=ReceiveMoneyApply_";
            }
            switch (listType) {
                case 1: // 待办
                    url += "pending";
                    break;
                case 2: // 已完成
                    url += "completed";
                    break;
                case 3: // 退回
                    url += "back";
                    break;
            }
            // The token goes last with "&", because the formCode parameter already opened the
            // query string.
            url += "&app_token=" + CurrentInformation.appToken;
        }
        return url;
    }

    /**
     * 数据转换为bean
     *
     * @param result JSONObject result
     * @param rows   JSONArray rows
     */
    private void parseData(JSONObject result, JSONArray rows) {
        // A missing totalPages reads as 0, which makes mPage < pages false and ends paging.
        int pages = result.optInt("totalPages");

        // Only the first page replaces the shown rows; later pages are appended.
        if (1 == mPage) {
            mAdapter.clear();
        }

        List<ReceiptApply> list = new Gson().fromJson(rows.toString(), new TypeToken<List<ReceiptApply>>() {
        }.getType());
        // 设置待办类型
        for (ReceiptApply apply : list) {
            String todoType = "";
            switch (listType) {
                case 1: // 待办
                    todoType = "WAITSIGN";
                    break;
                case 2: // 已完成
                    todoType = "COMPLETED";
                    break;
                case 3: // 退回
                    todoType = "BACK";
                    break;
            }
            apply.setTodoType(todoType);
        }

        // Only the completed list of type 8 drops rows whose workflow status is BACK. The index
        // advances only when nothing was removed.
        if (8 == mOfficeType && 2 == listType) {
            // 已完成列表中剔除退回的数据
            for (int i = 0; i < list.size(); ) {
                if (TextUtils.equals("BACK", list.get(i).getWorkflow().getStatus())) {
                    list.remove(i);
                } else {
                    i++;
                }
            }
        }

        mAdapter.addAll(list);
        // With totalPages 3, page 1 sets isGet and moves to page 2, while page 3 marks the footer
        // finished and clears isGet.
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
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request still tagged with this fragment, so no callback touches views
        // after it is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
