/*
 * Shows a paged, pull-to-refresh list of invoice applications fetched by POST from one of two
 * server endpoints, chosen by the office type and list type that the host sets before
 * onActivityCreated reads them. A swipe refresh or the first load resets to page 1 and calls
 * getData. Pulling up past the end calls getData again only while isGet says another page exists.
 * Each page of rows is checked against a refresh counter so that only the newest refresh's data
 * reaches the adapter. For office types 3 and 4, tapping a row opens the detail screen with that
 * row's item.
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
import com.zaltevo.ylcapplication.project.adapter.InvoiceApplyListAdapter;
import com.zaltevo.ylcapplication.project.entity.InvoiceApply;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjectInvoiceListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout mSwipeContainer;
    private PullUpLoadListView mLvContainer;
    private SwipeRefreshLayout mSwipeEmpty;
    private Context mContext;
    private int listType = 0;
    private InvoiceApplyListAdapter mAdapter;
    private List<InvoiceApply> mList = new ArrayList<>();
    private int mOfficeType = 0;
    /**
     * Next page to request; reset to 1 on refresh and advanced only after a page arrives while
     * more pages remain.
     */
    private int mPage = 1;
    /**
     * Incremented by every refresh, and each request captures the value. If you refresh twice
     * quickly, the first reply carries 1 while the counter is 2, so that reply is discarded.
     */
    private int mRefreshCount = 0;
    /**
     * True only while the last response reported further pages, so pull-up loads never ask beyond
     * totalPages or during a refresh.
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
        View rootView = inflater.inflate(R.layout.fragment_swipe_list, container, false);
        mContext = getContext();
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        mLvContainer = (PullUpLoadListView) rootView.findViewById(R.id.lv_container);
        mSwipeContainer = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both layouts start spinning because either the list or its empty view may be the one on
        // screen before the first load finishes.
        mSwipeContainer.setRefreshing(true);
        mSwipeEmpty = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);
        mLvContainer.setEmptyView(mSwipeEmpty);

        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Rows for office types other than 3 and 4 do nothing when tapped.
                switch (mOfficeType) {
                    case 3:
                        startActivity(new Intent(mContext, ProjectInvoiceDetailActivity.class).putExtra("type", listType)
                                .putExtra("isMy", true)
                                .putExtra("data", (Parcelable) mList.get(position)));
                        break;
                    case 4:
                        startActivity(new Intent(mContext, ProjectInvoiceDetailActivity.class).putExtra("type", listType)
                                .putExtra("isMy", false)
                                .putExtra("data", (Parcelable) mList.get(position)));
                        break;
                }
            }
        });
        mAdapter = new InvoiceApplyListAdapter(mContext, R.layout.item_list_office, mList);
        mLvContainer.setAdapter(mAdapter);
        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                // With no next page, the pull-up indicator is closed at once instead of sending a
                // request.
                if (isGet) {
                    getData();
                } else {
                    mLvContainer.onPullUpLoadFinished(true);
                }
            }
        });
    }

    /**
     * List type 1 is skipped here because onResume, which also runs after this on first display,
     * loads it. Other types load once here and afterwards only on swipe.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //加载数据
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
        // Paging is switched off before the request so that a pull-up during the refresh cannot
        // fetch a later page of the old result set.
        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);
        mPage = 1;
        mRefreshCount++;
        // The list stays disabled until onFinish re-enables it, whatever the outcome.
        mLvContainer.setEnabled(false);
        mSwipeContainer.setRefreshing(true);
        getData();
    }

    private void getData() {
        PagingParam pagingParam = new PagingParam();
        pagingParam.setPage(mPage);
        // Offsets assume pages of ten rows, so page 3 starts at row 20.
        pagingParam.setStart((mPage - 1) * 10);
        String url = "";
        // Office type 4 uses the workflow task endpoints, where list types 2 and 3 share a path
        // and differ only by the workflow.status filter.
        if (4 == mOfficeType) {
            switch (listType) {
                case 1:
                    url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/pending/receive" + "?app_token=" + CurrentInformation.appToken;
                    break;
                case 2:
                    url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/complate/receive" + "?workflow.status=COMPLETE&app_token=" + CurrentInformation.appToken;
                    break;
                case 3:
                    url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/complate/receive" + "?workflow.status=BACK&app_token=" + CurrentInformation.appToken;
                    break;
            }
            pagingParam.setQuery("KP");
        } else {
            // Other office types query by a form code built from the project id and list type; for
            // example, project 12 with list type 2 gives MakeOutInvoiceApply_12_completed.
            String formCode = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/financialManager/makeOutInvoiceApply/getByWorkflow" + "?formCode=MakeOutInvoiceApply_" + CurrentInformation.projectId + "_";
            switch (listType) {
                case 1:
                    formCode += "pending";
                    break;
                case 2:
                    formCode += "completed";
                    break;
                case 3:
                    formCode += "back";
                    break;
            }
            url = formCode + "&app_token=" + CurrentInformation.appToken;
        }
        // Captured so the callback can tell whether a newer refresh has started since this request
        // was sent.
        final int refreshCount = mRefreshCount;
        // Tagging with the fragment lets onDestroy cancel every request still in flight.
        OkGo.<String>post(url)
                .tag(this)
                .upJson(new Gson().toJson(pagingParam))
                .execute(new StringAppCallback(getContext()) {
                    @Override
                    protected void handleRows(JSONObject rootJson, JSONArray content) {
                        // A stale reply is ignored entirely, leaving the adapter and paging state
                        // to the newer request.
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        // optInt yields 0 when totalPages is absent, which ends paging after this
                        // page.
                        int total = rootJson.optInt("totalPages");
                        // Only the first page replaces the adapter contents; later pages are
                        // appended.
                        if (1 == mPage) {
                            mAdapter.clear();
                        }
                        List<InvoiceApply> data = new Gson().fromJson(content.toString(), new TypeToken<List<InvoiceApply>>() {
                        }.getType());
                        if (3 == mOfficeType) {
                            for (InvoiceApply invoiceApply : data) {
                                String type = "";
                                switch (listType) {
                                    case 1:
                                        type = "WAITSIGN";
                                        break;
                                    case 2:
                                        type = "COMPLETED";
                                        break;
                                    case 3:
                                        type = "BACK";
                                        break;
                                }
                                invoiceApply.setTodoType(type);
                            }
                        } else if (4 == mOfficeType && 2 == listType) {
                            // Drop items sent back from the completed list
                            for (int i = 0; i < data.size(); i++) {
                                if (TextUtils.equals("BACK", data.get(i).getWorkflow().getStatus())) {
                                    data.remove(i);
                                    // Stepping back keeps the index on the element that shifted
                                    // into the removed slot, so consecutive BACK items are all
                                    // removed.
                                    i--;
                                }
                            }
                        }
                        mAdapter.addAll(data);
                        // With totalPages 3, pages 1 and 2 each leave isGet true and advance
                        // mPage. Page 3 clears isGet and closes the pull-up footer until the next
                        // refresh.
                        if (mPage < total) {
                            isGet = true;
                            mLvContainer.onPullUpLoadFinished(false);
                            mPage++;
                        } else {
                            isGet = false;
                            mLvContainer.onPullUpLoadFinished(true);
                        }
                    }

                    @Override
                    public void onNo(String tip) {
                        super.onNo(tip);
                        // After a refused or failed response, no more pages are requested until
                        // the next refresh.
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
                        // Runs after success or failure, so both spinners stop and the list is
                        // re-enabled either way.
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        mLvContainer.setEnabled(true);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping pending requests keeps their callbacks from touching views after the fragment
        // is gone.
        OkGo.getInstance().cancelTag(this);
    }
}
