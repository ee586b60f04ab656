/*
 * Shows the invoice purchasers fetched from the server, filters them as the user types, and hands
 * a tapped buyer back to the calling screen. Each onResume calls onRefresh, which starts the
 * spinner, disables the list and posts the query. handleRows stores the full result in mFullList
 * and reruns afterTextChanged, so the current search text is applied to fresh data. onFinish then
 * stops both spinners and enables the list. mList is the filtered copy the adapter shows, so click
 * positions refer to it and not to mFullList.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Intent;
import android.os.Parcelable;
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

public class BuyerListActivity extends BaseToolBarActivity implements SwipeRefreshLayout.OnRefreshListener, TextWatcher {

    @BindView(R.id.lv_container)
    PullUpLoadListView mLvContainer;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.swipe_empty)
    SwipeRefreshLayout mSwipeEmpty;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;

    /**
     * mList is what the adapter shows. mFullList holds the full last server result, and the search
     * filters from it.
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

        // The add button opens BuyerCreateActivity. Because onResume reloads the list, a buyer
        // created there shows up on return.
        showAdd(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, BuyerCreateActivity.class));
            }
        });

        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        // The empty view has its own refresh layout, so a pull still works when no rows show. It
        // starts spinning because the first load begins in onResume.
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);
        mLvContainer.setEmptyView(mSwipeEmpty);

        mAdapter = new ProjectInvoiceBuyerAdapter(context, R.layout.list_item_simple, mList);
        mLvContainer.setAdapter(mAdapter);
        mLvContainer.setFooterDividersEnabled(false);

        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ProjectInvoiceCreateActivity.class);
                // position indexes mList, so after filtering it picks the row the user actually
                // sees. The cast needs ProjectInvoiceBuyer to be Parcelable. The intent names
                // ProjectInvoiceCreateActivity but is only returned through setResult, so the
                // buyer goes under the key "data" to whichever activity started this one for a
                // result.
                intent.putExtra("data", (Parcelable) mList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mEtSearch.addTextChangedListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mSwipeContainer.setRefreshing(true);
        // The list stays disabled until onFinish, so taps can't land on rows while they are being
        // replaced.
        mLvContainer.setEnabled(false);
        requestData();
    }

    private void requestData() {
        // The body is an empty NoPagingParam serialised to JSON. The app token from
        // CurrentInformation goes in the query string.
        OkGo.<String>post(CurrentInformation.ip
                + "/zaltevo-company-employeeAdmin-view/api/financialManager/invoicePurchaserInfo/query?formCode=InvoicePurchaserInfo&app_token="
                + CurrentInformation.appToken)
                .upJson(new Gson().toJson(new NoPagingParam()))
                .execute(new StringAppCallback(context) {
                    @Override
                    protected void handleRows(JSONObject jsonObject, JSONArray rows) {
                        // Clearing first keeps rows from the previous load out of the list.
                        // mFullList is replaced wholesale, not merged.
                        mList.clear();
                        mFullList = new Gson().fromJson(rows.toString(),
                                new TypeToken<List<ProjectInvoiceBuyer>>(){}.getType());
                        // The call below clears mList again and refills it from mFullList by the
                        // search text, so a reload keeps the filter. An empty rows array gives an
                        // empty list, and the empty view stays on screen.
                        mAdapter.addAll(mFullList);
                        afterTextChanged(mEtSearch.getText());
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
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Rebuilt from mFullList on every edit. When CommonUtil.isNull reports the text blank, all
        // rows return. Otherwise a row stays when the text is a case-sensitive substring of its
        // purchaser name. Buyers with no name are skipped.
        mList.clear();
        if (!CommonUtil.isNull(s.toString())) {
            // For example, with names "East Depot" and "West Yard", the text "Depot" keeps only
            // the first and "depot" keeps neither.
            for (ProjectInvoiceBuyer buyer : mFullList) {
                String name = buyer.getPurchaserInvoiceName();
                if (!TextUtils.isEmpty(name) && name.contains(s)) {
                    mList.add(buyer);
                }
            }
        } else {
            mList.addAll(mFullList);
        }
        mAdapter.notifyDataSetChanged();
    }
}
