/*
 * Lists invoice buyers for picking, with local text search and pull to refresh. Each onResume,
 * including the return from the create screen, runs a refresh: the whole unpaged list is fetched
 * into mFullList, then afterTextChanged rebuilds mList with the buyers whose heading contains the
 * search text. Tapping a row returns that buyer to the caller under "data" and finishes. There are
 * two SwipeRefreshLayouts, one around the list and one around the empty view; both trigger the
 * same refresh, and both are stopped in onFinish.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.entity.NoPagingParam;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.adapter.ProjectInvoiceBuyerAdapter;
import com.zaltevo.ylcapplication.project.entity.ProjectInvoiceBuyer;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 开票单位信息列表及搜索
 * 布局：含添加按钮 actionbar
 */
public class ProjectBuyerListActivity extends BaseToolBarActivity
        implements SwipeRefreshLayout.OnRefreshListener, TextWatcher {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.lv_container)
    PullUpLoadListView mLvContainer;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    /**
     * Wraps the list's empty view, so pull to refresh still works when no rows are shown.
     */
    @BindView(R.id.swipe_empty)
    SwipeRefreshLayout mSwipeEmpty;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeContainer;

    /**
     * mFullList holds the full server result. mList is the filtered subset shown by the adapter.
     */
    private List<ProjectInvoiceBuyer> mList = new ArrayList<>();
    private List<ProjectInvoiceBuyer> mFullList = new ArrayList<>();
    private ProjectInvoiceBuyerAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.content_swipe_pull_list_search;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.project_buyer);

        // Opens the create screen without waiting for a result; a new buyer shows up through the
        // refresh in onResume.
        showAdd(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, ProjectBuyerCreateActivity.class));
            }
        });

        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Shows the spinner on the empty view until the first request, sent from onResume,
        // finishes.
        mSwipeEmpty.setRefreshing(true);
        mLvContainer.setEmptyView(mSwipeEmpty);

        mAdapter = new ProjectInvoiceBuyerAdapter(context, R.layout.list_item_simple, mList);
        mLvContainer.setAdapter(mAdapter);
        mLvContainer.setFooterDividersEnabled(false);
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ProjectInvoiceCreateActivity.class);
                // position indexes mList, the filtered list, so the buyer returned is the one in
                // the tapped row.
                intent.putExtra("data", mList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mEtSearch.addTextChangedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume also fetches buyers added in ProjectBuyerCreateActivity while
        // this screen was hidden.
        onRefresh();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRefresh() {
        mSwipeContainer.setRefreshing(true);
        // The list stays disabled while loading, so rows can't be tapped while mList is being
        // replaced; onFinish enables it again.
        mLvContainer.setEnabled(false);

        requestData();
    }

    private void requestData() {
        OkGo.<String>post(CurrentInformation.ip
                + "/zaltevo-company-employeeAdmin-view/api/project/projectInvoicePurchaserInfo/query?formCode=ProjectInvoicePurchaserInfo" +
                "&app_token=" + CurrentInformation.appToken)
                .upJson(new Gson().toJson(new NoPagingParam()))
                .execute(new StringAppCallback(context) {
                    @Override
                    protected void handleRows(JSONObject pro, JSONArray rows) {
                        mList.clear();

                        // Replaces the full result. The shown list is then filtered again by the
                        // current search text.
                        mFullList = new Gson().fromJson(rows.toString(),
                                new TypeToken<List<ProjectInvoiceBuyer>>() {
                                }.getType());
                        mAdapter.addAll(mFullList);
                        // Rebuilds mList from the new mFullList with the current search text, so a
                        // search typed before the refresh stays applied.
                        ProjectBuyerListActivity.this.afterTextChanged(mEtSearch.getText());
                    }

                    @Override
                    public void onFinish() {
                        // OkGo calls onFinish after both success and failure, so the spinners stop
                        // and the list is enabled again either way.
                        super.onFinish();

                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        mLvContainer.setEnabled(true);
                    }
                });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        mList.clear();

        // 按抬头过滤，输入为空时显示全部
        if (!CommonUtil.isNull(s.toString())) {
            for (ProjectInvoiceBuyer buyer : mFullList) {
                String str = buyer.getPurchaserInvoiceName();

                // The match is case-sensitive and can fall anywhere in the heading; for example
                // "abc" matches "xabcx" but not "ABC". A buyer with an empty or null heading never
                // matches a non-empty search.
                if (!TextUtils.isEmpty(str) && str.contains(s))
                    mList.add(buyer);
            }

        } else {
            mList.addAll(mFullList);
        }

        // Needed because mList was changed in place, not through the adapter.
        mAdapter.notifyDataSetChanged();
    }
}
