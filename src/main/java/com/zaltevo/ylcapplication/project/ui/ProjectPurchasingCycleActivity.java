/*
 * Shows a paged, pull-to-refresh list of purchasing cycles fetched by POST from the server, ten
 * rows per page, and opens ProjectPurchasingCycleListActivity for a tapped row. Every onResume
 * calls onRefresh, which resets to page 1 and calls requestData. Each successful response fills
 * the adapter, and while the server reports further pages it advances mPage and sets isGet so the
 * next pull-up fetches the following page. mPage and isGet are the paging state shared by the
 * pull-up listener, onRefresh and the request callbacks.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.RowJsonCallback;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.entity.RowResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.adapter.ProjectPurchasingCycleAdapter;
import com.zaltevo.ylcapplication.project.entity.PurchasingCycle;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class ProjectPurchasingCycleActivity extends BaseToolBarActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.lv_container)
    PullUpLoadListView mLvContainer;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.swipe_empty)
    SwipeRefreshLayout mSwipeEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    /**
     * Backing list handed to the adapter; the item click handler reads the tapped row from it by
     * position.
     */
    private List<PurchasingCycle> mList = new ArrayList<>();
    private ProjectPurchasingCycleAdapter mAdapter;
    /**
     * One-based number of the page the next request asks for; onRefresh resets it to 1 and
     * onSuccess increments it only while more pages remain.
     */
    private int mPage = 1;
    /**
     * True only after a response that reported further pages, so a pull-up sends a request only
     * when there is another page to fetch.
     */
    private boolean isGet = false;

    @Override
    protected int getLayoutId() {
        return R.layout.content_swipe_pull_list;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.project_purchasing_cycle);

        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both swipe layouts start refreshing so a spinner shows on first load whether the list or
        // its empty view is visible.
        mSwipeContainer.setRefreshing(true);

        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);
        // When the adapter has no rows the list shows mSwipeEmpty, which can also be pulled to
        // trigger onRefresh.
        mLvContainer.setEmptyView(mSwipeEmpty);
        mLvContainer.setFooterDividersEnabled(false);

        mAdapter = new ProjectPurchasingCycleAdapter(context, R.layout.project_list_item_purchasing_cycle, mList);
        mLvContainer.setAdapter(mAdapter);

        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passing list=true together with the cycle state is what lets the next screen
                // offer its submit action when the state is not 1.
                Intent intent = new Intent(context, ProjectPurchasingCycleListActivity.class);
                intent.putExtra("id", mList.get(position).getProjectId());
                intent.putExtra("purchaseCycleState", mList.get(position).getPurchaseCycleState());
                intent.putExtra("list", true);
                startActivity(intent);
            }
        });
        mLvContainer.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press, so it only shows a toast and does not
                // also fire the item click.
                ToastUtil.showToast(getApplicationContext(), "long");
                return true;
            }
        });

        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                // Without a known next page the footer is closed with true and no request is sent.
                if (isGet)
                    requestData();
                else
                    mLvContainer.onPullUpLoadFinished(true);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume reloads from page 1, for example after returning from the
        // detail screen.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // isGet is cleared before the reload so a pull-up during it cannot request a page from the
        // old paging state.
        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);
        mPage = 1;
        // The list stays disabled until onFinish re-enables it, blocking taps on rows that the
        // page-1 response is about to replace.
        mLvContainer.setEnabled(false);
        requestData();
    }

    private void requestData() {
        PagingParam param = new PagingParam();
        param.setPage(mPage);
        // The offset assumes ten rows per page: page 1 gives start 0, page 3 gives start 20.
        param.setStart((mPage - 1) * 10);
        String url = CurrentInformation.ip
                + "/zaltevo-company-employeeAdmin-view/api/project/projectBudget/getpurchaseCycleList?app_token="
                + CurrentInformation.appToken;
        OkGo.<RowResponse<PurchasingCycle>>post(url)
                .tag(context)
                .upJson(new Gson().toJson(param))
                .execute(new RowJsonCallback<RowResponse<PurchasingCycle>>(context) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after success and after error alike, so both spinners stop
                        // and the list is re-enabled in either case.
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        mLvContainer.setEmptyView(mSwipeEmpty);
                        mLvContainer.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(Response<RowResponse<PurchasingCycle>> response) {
                        // Page 1 replaces the current rows; later pages are appended after them.
                        if (1 == mPage)
                            mAdapter.clear();
                        mAdapter.addAll(response.body().getRows());
                        // Example: with totalPages 3, a page-1 response sets mPage to 2 and isGet
                        // to true; a page-3 response fails the test, so paging stops.
                        if (mPage < response.body().getTotalPages()) {
                            mLvContainer.onPullUpLoadFinished(false);
                            mPage++;
                            isGet = true;
                        } else {
                            isGet = false;
                            mLvContainer.onPullUpLoadFinished(true);
                        }
                    }

                    @Override
                    public void onError(Response<RowResponse<PurchasingCycle>> response) {
                        super.onError(response);
                        // A failed first page empties the list so the empty view shows; a failed
                        // later page keeps the loaded rows but stops further paging.
                        if (1 == mPage) {
                            mAdapter.clear();
                        }
                        isGet = false;
                        mLvContainer.onPullUpLoadFinished(true);
                    }
                });
    }
}
