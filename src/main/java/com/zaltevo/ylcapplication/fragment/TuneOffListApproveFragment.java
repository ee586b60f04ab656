/*
 * Shows a pull-to-refresh, page-by-page list of workflow tasks. listType (1, 2 or 3) picks the
 * endpoint and the status given to each row. onResume and swipe gestures call onRefresh, which
 * resets to page 1 and calls getData; pulling up at the bottom calls getData again for the next
 * page, but only while isGet is true. getData posts a PagingParam as JSON with OkGo, and its
 * callback turns each row into a TuneOffList in mTuneOffList, which backs the adapter. A request
 * sequence number makes callbacks from superseded requests return early, and requests are tagged
 * with the fragment so onDestroy can cancel them.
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
import com.zaltevo.ylcapplication.adapter.TuneOffListAdapter;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.entity.TuneOffList;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.office.ui.TuneOffDetailActivity;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TuneOffListApproveFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Picks the endpoint in getData, the status given to each row and the "type" extra sent to the
     * detail screen. It is read when a request is built and when its rows are parsed, so set it
     * before the fragment resumes; values other than 1, 2 or 3 leave the URL as the bare server
     * address.
     */
    private int listType = 0;

    private PullUpLoadListView mLvContainer;
    private SwipeRefreshLayout mSwipeContainer;
    private SwipeRefreshLayout mSwipeEmpty;
    /**
     * Backing list shared with the adapter; click positions index straight into it.
     */
    private List<TuneOffList> mTuneOffList = new ArrayList<>();
    private TuneOffListAdapter mTuneOffAdapter;
    private int mOfficeType = 0;

    public void setOfficeType(int officeType) {
        this.mOfficeType = officeType;
    }

    public void setListType(int type) {
        this.listType = type;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_list, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Initialize LV
        mLvContainer = (PullUpLoadListView) view.findViewById(R.id.lv_container);

        // Initialize SwipeRefresh
        mSwipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both layouts start in the refreshing state because onResume loads at once; onFinish of
        // the latest request turns them off.
        mSwipeContainer.setRefreshing(true);

        mSwipeEmpty = (SwipeRefreshLayout) view.findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);

        // Initialize items click listener
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i comes from the adapter view and indexes mTuneOffList directly;
                // timeType tells the detail screen which kind of record the id belongs to.
                startActivity(new Intent(getContext(), TuneOffDetailActivity.class)
                        .putExtra("type", listType)
                        .putExtra("timeType", mTuneOffList.get(i).getTimeType())
                        .putExtra("id", mTuneOffList.get(i).getId()));
            }
        });

        // Initialize adapter
        mTuneOffAdapter = new TuneOffListAdapter(getContext(), R.layout.item_list_office, mTuneOffList);
        mLvContainer.setAdapter(mTuneOffAdapter);

        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                // isGet is true only after a page ended with more pages left; otherwise the footer
                // is just marked finished so it does not keep spinning.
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
        // Reloads from page 1 every time the fragment resumes, for example when coming back from
        // the detail screen.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Stops pull-up paging and marks the footer finished until the first page arrives; the
        // list stays disabled until onFinish of this request enables it again.
        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);
        mPage = 1;
        mLvContainer.setEnabled(false);
        mSwipeContainer.setRefreshing(true);
        getData();
    }

    /**
     * Next page to request, starting at 1; handleRows increments it only when the server reports
     * more pages.
     */
    private int mPage = 1;

    private boolean isGet = false;

    /**
     * Incremented by every getData call, and each callback keeps its own copy. For example, a
     * refresh (seq 3) started while page 2 (seq 2) is loading makes the page-2 callbacks return
     * early, so their rows, footer and spinner changes are ignored.
     */
    private int mRequestSeq = 0;

    private void getData() {
        final int seq = ++mRequestSeq;
        PagingParam param = new PagingParam();
        param.setPage(mPage);
        // Ten rows per page: page 1 starts at offset 0, page 3 at offset 20.
        param.setStart((mPage - 1) * 10);
        param.setQuery("TX");


        String url = CurrentInformation.ip;
        switch (listType) {
            case 1:
                // 待审批
                url += "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/pending/receive?app_token=" + CurrentInformation.appToken;
                break;
            case 2:
                // 已审批
                url += "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/complate/receive?workflow.status=COMPLETE&app_token=" + CurrentInformation.appToken;
                break;
            case 3:
                // 待修改
                url += "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/complate/receive?workflow.status=BACK&app_token=" + CurrentInformation.appToken;
                break;
        }
        OkGo.<String>post(url).tag(this)
                .upJson(new Gson().toJson(param))
                .execute(new StringAppCallback(getContext()) {
                    @Override
                    protected void handleRows(JSONObject jsonObject, JSONArray rows) {
                        if (seq != mRequestSeq) return;
                        int totalPage = jsonObject.optInt("totalPages");
                        // Only the first page clears the adapter; later pages append to the list.
                        if (1 == mPage) mTuneOffAdapter.clear();
                        for (int i = 0; i < rows.length(); i++) {
                            JSONObject o = rows.optJSONObject(i);
                            if (o != null) {
                                TuneOffList list = new TuneOffList();
                                JSONObject workflow = o.optJSONObject("workflow");
                                if (workflow != null) {
                                    switch (listType) {
                                        case 1:
                                            // 待审批
                                            list.setStatus("WAITSIGN");
                                            break;
                                        case 2:
                                            // 已审批
                                            list.setStatus("COMPLETED");
                                            if (TextUtils.equals("BACK", o.optString("todoType"))) {
                                                continue;
                                            }
                                            break;
                                        case 3:
                                            list.setStatus("BACK");
                                            break;
                                    }
                                    // timeType 1 marks rows whose audit page is that adapter
                                    // class, and any other row with a workflow gets 0. Rows
                                    // without a workflow object are still added, with none of
                                    // these fields set.
                                    if (TextUtils.equals("Airsoft.view.personnel.time.usedoverdays.UsedOverDaysAdapter", workflow.optString("auditPageUrl"))) {
                                        list.setTimeType(1);
                                    } else {
                                        list.setTimeType(0);
                                    }
                                }
                                if (workflow != null) {
                                    list.setTitle(workflow.optString("name"));
                                    list.setId(workflow.optString("objectId"));
                                    list.setCreationName(workflow.optString("creationName"));
                                    list.setApplyTime(o.optLong("updateDate"));
                                }
                                mTuneOffList.add(list);
                            }
                        }

                        mTuneOffAdapter.notifyDataSetChanged();

                        // Example: totalPages 3 after loading page 1 sets mPage to 2 and enables
                        // pull-up; after page 3, 3 < 3 fails and paging stops. A missing
                        // totalPages reads as 0, which also stops paging.
                        if (mPage < totalPage) {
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
                        if (seq != mRequestSeq) return;
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        // The empty-state layout is attached only after a load finishes, so it
                        // does not show while the first data is still loading.
                        mLvContainer.setEmptyView(mSwipeEmpty);
                        mLvContainer.setEnabled(true);
                    }

                    @Override
                    public void onNo(String errorMessage) {
                        super.onNo(errorMessage);
                        if (seq != mRequestSeq) return;
                        // A failure stops paging so pull-up does not retry; a swipe refresh starts
                        // over from page 1.
                        isGet = false;
                        mLvContainer.onPullUpLoadFinished(true);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (seq != mRequestSeq) return;
                        isGet = false;
                        mLvContainer.onPullUpLoadFinished(true);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any requests still in flight that getData tagged with this fragment.
        OkGo.getInstance().cancelTag(this);
    }
}
