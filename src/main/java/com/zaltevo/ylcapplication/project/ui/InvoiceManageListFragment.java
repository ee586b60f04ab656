/*
 * Shows every invoice record whose invoice state equals mListType, with no paging. Each onResume
 * calls onRefresh, which disables the list and posts the request. On success the adapter contents
 * are replaced, and onFinish re-enables the list and hides the spinners. Tapping a row or its
 * button opens the detail screen with that record and the list type. onPause cancels any request
 * still pending, and the next resume fetches again.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.RowJsonCallback;
import com.zaltevo.ylcapplication.entity.NoPagingParam;
import com.zaltevo.ylcapplication.entity.RowResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.adapter.InvoiceManageAdapter;
import com.zaltevo.ylcapplication.project.entity.InvoiceApply;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class InvoiceManageListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private Context mContext;
    private SwipeRefreshLayout mSwipeContainer;
    private SwipeRefreshLayout mSwipeEmpty;
    private PullUpLoadListView mLvContainer;
    private List<InvoiceApply> mList = new ArrayList<>();
    private InvoiceManageAdapter mAdapter;
    /**
     * Sent to the server as the invoice state, and also passed to the adapter and to the detail
     * screen; the hosting activity uses 0 and 1.
     */
    private int mListType;

    public void setListType(int listType) {
        mListType = listType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the list type after recreation; without this a recreated fragment would fall
        // back to 0.
        if (savedInstanceState != null) {
            mListType = savedInstanceState.getInt("listType", mListType);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("listType", mListType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_list, container, false);
        mContext = getContext();
        initView(view);
        return view;
    }

    private void initView(View view) {
        mLvContainer = view.findViewById(R.id.lv_container);
        mSwipeContainer = view.findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // The spinner shows at once because onResume starts a load right after the view is built.
        mSwipeContainer.setRefreshing(true);

        mSwipeEmpty = view.findViewById(R.id.swipe_empty);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setOnRefreshListener(this);

        // The empty view is a refresh layout too, so the user can still pull to reload when there
        // are no records.
        mLvContainer.setEmptyView(mSwipeEmpty);
        TextView tvEmpty = view.findViewById(R.id.tv_empty);
        tvEmpty.setText(R.string.no_data);

        // The adapter gets the list type as well as the list, so rows can be laid out according to
        // the invoice state.
        mAdapter = new InvoiceManageAdapter(mContext, R.layout.list_item_title_content_hint_button, mList, mListType);
        mLvContainer.setAdapter(mAdapter);
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                jumpIntent(position);
            }
        });
        // The row's button leads to the same detail screen as tapping the row.
        mAdapter.setOnClickListener(new InvoiceManageAdapter.OnClickListener() {
            @Override
            public void onButtonClick(int position) {
                jumpIntent(position);
            }
        });
    }

    private void jumpIntent(int position) {
        Intent intent = new Intent(mContext, InvoiceDetailActivity.class);
        // The record is taken from mList by the clicked position, the same list the adapter was
        // built over.
        intent.putExtra("data", mList.get(position));
        intent.putExtra("type", mListType);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes the list show any change made on the detail screen once
        // the user returns.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The list stays disabled until onFinish, whether the request succeeds or fails.
        mLvContainer.setEnabled(false);
        getData();
    }

    private void getData() {
        // tag 743 is cancelled again in onPause
        OkGo.<RowResponse<InvoiceApply>>post(CurrentInformation.ip +
                String.format("/zaltevo-company-employeeAdmin-view/api/financialManager/makeOutInvoiceManager/getByInvoiceState?invoiceState=%d&app_token=" + CurrentInformation.appToken, mListType))
                .tag(743)
                .upJson(new Gson().toJson(new NoPagingParam()))
                .execute(new RowJsonCallback<RowResponse<InvoiceApply>>(getContext()) {
                    @Override
                    public void onSuccess(Response<RowResponse<InvoiceApply>> response) {
                        // Each successful response replaces the whole list, because all rows
                        // arrive in one response.
                        mAdapter.clear();
                        mAdapter.addAll(response.body().getRows());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both success and failure, so the list is always
                        // re-enabled and both spinners stop.
                        mLvContainer.setEnabled(true);
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the pending request so no callback updates the list while paused; the following
        // onResume requests the data again.
        OkGo.getInstance().cancelTag(743);
    }
}
