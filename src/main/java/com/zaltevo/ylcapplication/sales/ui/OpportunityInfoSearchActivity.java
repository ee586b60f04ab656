/*
 * Searches sales opportunities by keyword, shows the matching pages in a pull-to-refresh list, and
 * lets the user pick up the items selected in the adapter. Every text change in the search box
 * goes through searchData into onRefresh. onRefresh resets paging and bumps a request counter,
 * then requestData asks the service for page mPage with 10 rows. A response is dropped unless its
 * captured counter still equals mRequestSeq, so only the latest search fills mList, and a pull-up
 * loads the next page only while isGetMore is true. The confirm button joins the adapter's
 * selected ids and, once the pick-up succeeds, refreshes the list.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.sales.adpter.OpportunityInfoAdapter;
import com.zaltevo.ylcapplication.sales.entity.OpportunityInfoItem;
import com.zaltevo.ylcapplication.sales.entity.OpportunityInfoListRes;
import com.zaltevo.ylcapplication.sales.entity.OpportunityInfoService;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 商机信息搜索Activity
 */

public class OpportunityInfoSearchActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.lv_container)
    PullUpLoadListView mLvContainer;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    /**
     * Set as the list's empty view, so a swipe still triggers onRefresh when no results are shown.
     */
    @BindView(R.id.swipe_empty)
    SwipeRefreshLayout mSwipeEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    /**
     * Hidden while the search box is blank and shown once it holds a keyword.
     */
    @BindView(R.id.ll_content)
    RelativeLayout mLayoutContent;
    /**
     * Passed to the adapter; onRefresh resets its text to the selection label before each new
     * search.
     */
    @BindView(R.id.tv_project_num)
    TextView mTvSelect;

    private Context mContext;

    /**
     * Next page to request; 1 means the coming response replaces the list, and it advances only
     * after a response reports more pages.
     */
    private int mPage = 1;
    /**
     * Incremented by each onRefresh; a request remembers the value it started with and ignores its
     * response if a newer refresh has begun since.
     */
    private int mRequestSeq;

    /**
     * True only after a response says more pages exist; pull-up loads request nothing while it is
     * false.
     */
    private boolean isGetMore;
    private OpportunityInfoService mService;
    private List<OpportunityInfoItem> mList = new ArrayList<>();
    private OpportunityInfoAdapter mAdapter;
    /**
     * Last non-blank trimmed search text, sent with every request; it stays null until the first
     * search.
     */
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opportunity_info_search);
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    private void initView() {
        //初始化页面Service
        mService = new OpportunityInfoService(mContext);
        //初始化搜索框
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs a search on every edit using the trimmed text, so each keystroke that
                // leaves text starts a new refresh.
                searchData(mEtSearch.getText().toString().trim());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //初始化Toolbar
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        //初始化列表
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Shows the spinner from the start; only a request's onFinish turns it off.
        mSwipeContainer.setRefreshing(true);

        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mTvEmpty.setText(R.string.no_data);
        // When mList is empty the list shows mSwipeEmpty instead, and that view also refreshes on
        // a swipe.
        mLvContainer.setEmptyView(mSwipeEmpty);

        // The adapter gets mList itself, so changes to mList appear after notifyDataSetChanged; it
        // also holds the selected items that pickUpData reads.
        mAdapter = new OpportunityInfoAdapter(mContext, mList, mTvSelect);
        mLvContainer.setAdapter(mAdapter);
        mLvContainer.setFooterDividersEnabled(false);
        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                // Loads the next page only if the last response said more exist; otherwise it just
                // closes the footer.
                if (isGetMore) {
                    requestData();
                } else {
                    mLvContainer.onPullUpLoadFinished(true);
                }
            }
        });
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }



    /**
     * 根据搜索字段执行搜索
     *
     * @param searchVal 搜索关键字
     */
    private void searchData(String searchVal) {
        // A blank or whitespace-only entry hides the results area and sends no request, leaving
        // keyword and the list as they were.
        if (TextUtils.isEmpty(searchVal)) {
            mLayoutContent.setVisibility(View.GONE);
        } else {
            mLayoutContent.setVisibility(View.VISIBLE);
            keyword = TextUtils.isEmpty(searchVal) ? "" : searchVal;
            onRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_confirm:
                pickUpData();
                break;

        }
    }

    @Override
    public void onRefresh() {
        // Resets the selection label, since the selections are cleared when page 1 of the new
        // search arrives.
        mTvSelect.setText("已选择：");
        isGetMore = false;
        mSwipeContainer.setRefreshing(true);
        mLvContainer.onPullUpLoadFinished(true); // 保证刷新时footerView不显示
        mPage = 1;
        // Makes any request still in flight stale: its response will see a different counter and
        // be ignored.
        mRequestSeq++;
        // Blocks list interaction until onFinish re-enables it.
        mLvContainer.setEnabled(false);
        requestData();
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // Captures the counter so the callback can tell whether a newer refresh started while this
        // request was out.
        final int seq = mRequestSeq;
        // Asks for page mPage with 10 rows filtered by keyword; the remaining filter arguments are
        // passed as null or empty.
        mService.getSearchData(mPage, 10, null, null, "", keyword, new StringCallback(mContext) {
            @Override
            protected void onDataReceived(String data) {
                if (seq != mRequestSeq) {
                    return;
                }

                // Parses the body into a page object holding the rows plus the two counts checked
                // below.
                OpportunityInfoListRes res = new Gson().fromJson(data, OpportunityInfoListRes.class);

                // 刷新时清空列表
                if (1 == mPage) {
                    mList.clear();
                    // Drops old selections too, so ids from the previous result can't be picked
                    // up.
                    mAdapter.clearSelectList();
                }
                mList.addAll(res.getList());
                mAdapter.notifyDataSetChanged();

                // More pages exist only while mPage is below getPageSize and this page returned
                // rows. For example, mPage 1 with getPageSize 3 and 10 rows sets isGetMore and
                // moves on to page 2, while mPage 3 closes the footer.
                if (mPage < res.getPageSize() && res.getSize() > 0) {
                    isGetMore = true;
                    mLvContainer.onPullUpLoadFinished(false);
                    mPage++;
                } else {
                    isGetMore = false;
                    mLvContainer.onPullUpLoadFinished(true);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops both spinners and re-enables the list when the request completes.
                mSwipeContainer.setRefreshing(false);
                mSwipeEmpty.setRefreshing(false);
                mLvContainer.setEmptyView(mSwipeEmpty);
                mLvContainer.setEnabled(true);
            }

            @Override
            public void onNo(String msg) {
                super.onNo(msg);
                // A negative result ends paging so a pull-up won't retry the same page.
                isGetMore = false;
                mLvContainer.onPullUpLoadFinished(true);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed request also ends paging; only a new refresh restarts from page 1.
                isGetMore = false;
                mLvContainer.onPullUpLoadFinished(true);
            }
        });
    }

    /**
     * 批量捡取选中的商机
     */
    private void pickUpData() {
        // Does nothing when no items are selected.
        if (mAdapter.getmSelectList().size() > 0) {
            // Serialises the selection to JSON and strips brackets and quotes; for example, a list
            // holding a and b becomes ["a","b"] and is sent as a,b.
            String selectIds = new Gson().toJson(mAdapter.getmSelectList());
            selectIds = selectIds.replace("[", "").
                    replace("]", "")
                    .replaceAll("\"", "");
            mService.pickUp(selectIds, new StringProToastCallback(mContext) {
                @Override
                protected void onDataReceived(String data) {
                    Toast.makeText(mContext, "商机捡取成功！", Toast.LENGTH_LONG).show();
                    // Reloads page 1 after a successful pick-up, which also clears the selections.
                    OpportunityInfoSearchActivity.this.onRefresh();
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                }
            });

        }

    }
}
