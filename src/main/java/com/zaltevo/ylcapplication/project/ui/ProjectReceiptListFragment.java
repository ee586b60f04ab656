/*
 * Shows a paged, pull-to-refresh list of receipt applications fetched by POST from a server path
 * chosen by mOfficeType and listType, which callers set before the fragment is shown. onRefresh
 * goes back to page 1 and bumps mRequestSeq, then getData posts a PagingParam. The response
 * callback ignores replies to older requests, clears the adapter on page 1, stamps or filters
 * rows, appends them, and uses isGet and mPage to decide whether a pull-up may fetch the next
 * page. Tapping a row opens ReceiptApplyDetailActivity with the list type and that row. Requests
 * are tagged with the fragment and cancelled in onDestroy.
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

public class ProjectReceiptListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private PullUpLoadListView mLvContainer;
    private SwipeRefreshLayout mSwipeEmpty, mSwipeContainer;

    /**
     * Handed to the adapter at construction; the click handler reads the tapped row from this list
     * by position.
     */
    private List<ReceiptApply> mList = new ArrayList<>();
    private ReceiptApplyListAdapter mAdapter;
    private Context mContext;
    private int listType = 0;   // 1-待办   2-已办  3-退回
    /**
     * Value 4 selects the workflow my-task endpoints with query "SK", and any other value selects
     * the receiveMoneyApply endpoint; 7 and 8 also decide how rows are opened and post-processed.
     */
    private int mOfficeType = 0;
    /**
     * Next page to request, counted from 1; reset by onRefresh and advanced only after a response
     * reports more pages.
     */
    private int mPage = 1;
    /**
     * True only while the last accepted response had mPage below totalPages; gates pull-up
     * loading.
     */
    private boolean isGet = false;
    /** Bumped on each refresh; responses to requests sent before it are ignored. */
    private int mRequestSeq = 0;

    public void setOfficeType(int mOfficeType) {
        this.mOfficeType = mOfficeType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }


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
        // Both spinners start visible, and the first request's onFinish turns them off.
        mSwipeContainer.setRefreshing(true);
        mSwipeEmpty = (SwipeRefreshLayout) view.findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);
        // The empty view is itself a SwipeRefreshLayout, so an empty list can still be pulled to
        // refresh.
        mLvContainer.setEmptyView(mSwipeEmpty);
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only office types 7 and 8 open a detail screen, differing only in isMy; taps are
                // ignored for any other type.
                switch (mOfficeType) {
                    case 7: // 项目收款申请列表

                        // The cast needs ReceiptApply to implement Parcelable, or it throws
                        // ClassCastException.
                        startActivity(new Intent(mContext, ReceiptApplyDetailActivity.class)
                                .putExtra("type", listType)
                                .putExtra("isMy", true)
                                .putExtra("data", (Parcelable) mList.get(position)));

                        break;
                    case 8: // 项目收款审批列表
                        startActivity(new Intent(mContext, ReceiptApplyDetailActivity.class)
                                .putExtra("type", listType)
                                .putExtra("isMy", false)
                                .putExtra("data", (Parcelable) mList.get(position)));
                        break;
                }
            }
        });
        mAdapter = new ReceiptApplyListAdapter(mContext, R.layout.item_list_office, mList);
        mLvContainer.setAdapter(mAdapter);
        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                // When the last page has already arrived, the footer is closed at once and no
                // request is sent.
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
        // Pending lists are skipped here because onResume, which also follows first creation,
        // refreshes them; the other lists load only once, here.
        if (1 != listType) {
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
        // Cleared first, so a pull-up during the refresh cannot fetch the next page of the old
        // list.
        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);
        // Raising the sequence makes handleRows, onNo and onError of requests still in flight
        // return early; their onFinish still runs.
        mRequestSeq++;
        mPage = 1;
        // The list stays disabled until onFinish re-enables it.
        mLvContainer.setEnabled(false);
        mSwipeContainer.setRefreshing(true);
        getData();
    }

    private void getData() {


        // Captured at send time so the callbacks can tell whether a newer refresh has started
        // since.
        final int seq = mRequestSeq;
        PagingParam param = new PagingParam();
        param.setPage(mPage);
        // Page size is 10, so page 3 gives start 20.
        param.setStart((mPage - 1) * 10);
        String url = "";
        if (4 == mOfficeType) {
            switch (listType) {
                case 1: // 待办
                    url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/pending/receive?app_token=" + CurrentInformation.appToken;
                    break;
                case 2: // 已办
                    url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/complate/receive?workflow.status=COMPLETE&app_token=" + CurrentInformation.appToken;
                    break;
                case 3: // 退回
                    url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/complate/receive?workflow.status=BACK&app_token=" + CurrentInformation.appToken;
                    break;
            }
            param.setQuery("SK");

        } else {
            // For example, projectId 12 with listType 2 gives
            // formCode=ReceiveMoneyApply_12_completed.
            url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/financialManager/receiveMoneyApply/getByWorkflow?formCode=ReceiveMoneyApply_" + CurrentInformation.projectId + "_";
            switch (listType) {
                case 1: // 待办
                    url += "pending";
                    break;
                case 2: // 已办
                    url += "completed";
                    break;
                case 3: // 退回
                    url += "back";
                    break;

            }
            // The path already carries a query string, so the token is joined with '&'.
            url += "&app_token=" + CurrentInformation.appToken;
        }

        // The tag lets onDestroy cancel this request.
        OkGo.<String>post(url)
                .tag(this)
                .upJson(new Gson().toJson(param))
                .execute(new StringAppCallback(getContext()) {
                    @Override
                    protected void handleRows(JSONObject result, JSONArray rows) {
                        if (seq != mRequestSeq) {
                            return;
                        }
                        // optInt yields 0 when the field is absent, which makes the page check
                        // below end paging.
                        int totalPages = result.optInt("totalPages");
                        List<ReceiptApply> list;
                        // mPage is still the page this response answers, because it is advanced
                        // only afterwards; only page 1 clears, so later pages append.
                        if (1 == mPage) {
                            mAdapter.clear();
                        }
                        list = new Gson().fromJson(rows.toString(), new TypeToken<List<ReceiptApply>>() {
                        }.getType());
                        if (7 == mOfficeType) {
                            for (ReceiptApply item : list) {
                                String todoType = "";
                                switch (listType) {
                                    case 1:
                                        todoType = "WAITSIGN";
                                        break;
                                    case 2:
                                        todoType = "COMPLETED";
                                        break;
                                    case 3:
                                        todoType = "BACK";
                                        break;
                                }
                                // COMPLETED 已办(已完成)
                                // WAITSIGN 待办（待处理）
                                item.setTodoType(todoType);
                            }
                        } else {
                            // For office type 8 on the done list, rows whose workflow status is
                            // BACK are dropped before display.
                            if (8 == mOfficeType && 2 == listType) {
                                // The index advances only when nothing is removed, because a
                                // removal shifts the next row into slot i.
                                for (int i = 0; i < list.size(); ) {
                                    if (TextUtils.equals("BACK", list.get(i).getWorkflow().getStatus())) {
                                        list.remove(i);
                                        continue;
                                    }
                                    i++;
                                }
                            }
                        }
                        mAdapter.addAll(list);
                        // For example, with mPage 1 and totalPages 3, isGet becomes true and mPage
                        // becomes 2; after page 3 arrives, isGet is false and the footer shows the
                        // end.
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
                    public void onNo(String msg) {
                        super.onNo(msg);
                        if (seq != mRequestSeq) {
                            return;
                        }
                        // After a failure paging stops; only a refresh starts loading again.
                        isGet = false;
                        mLvContainer.onPullUpLoadFinished(true);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (seq != mRequestSeq) {
                            return;
                        }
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still tagged with this fragment.
        OkGo.getInstance().cancelTag(this);
    }
}
