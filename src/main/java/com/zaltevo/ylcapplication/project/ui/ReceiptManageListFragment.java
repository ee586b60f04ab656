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
import com.zaltevo.ylcapplication.project.ProjectUrl;
import com.zaltevo.ylcapplication.project.adapter.ReceiptAdapter;
import com.zaltevo.ylcapplication.project.entity.ReceiptApply;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Receipts of one state for the finance staff: 0 not yet received (the row and its button open
 * ReceiptCreateActivity to record the money), 1 received (the row opens ReceiptDetailActivity).
 * The whole list is reloaded on every resume.
 */
public class ReceiptManageListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private Context mContext;
    private SwipeRefreshLayout mSwipeContainer;
    private SwipeRefreshLayout mSwipeEmpty;
    private PullUpLoadListView mLvContainer;
    private List<ReceiptApply> mList = new ArrayList<>();
    private ReceiptAdapter mAdapter;
    /**
     * Sent as receiveMoneyState and handed to the adapter; set it before onCreateView.
     */
    private int mListType;

    public void setListType(int listType) {
        mListType = listType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        mSwipeContainer.setRefreshing(true);

        mSwipeEmpty = view.findViewById(R.id.swipe_empty);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setOnRefreshListener(this);

        mLvContainer.setEmptyView(mSwipeEmpty);
        TextView tvEmpty = view.findViewById(R.id.tv_empty);
        tvEmpty.setText(R.string.no_data);

        mAdapter = new ReceiptAdapter(mContext, R.layout.list_item_title_content_hint_button, mList, mListType);
        mLvContainer.setAdapter(mAdapter);
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                jumpIntent(position);
            }
        });
        mAdapter.setOnClickListener(new ReceiptAdapter.OnClickListener() {
            @Override
            public void onButtonClick(int position) {
                jumpIntent(position);
            }
        });
    }

    private void jumpIntent(int position) {
        Intent intent;
        if (mListType == 0) {
            intent = new Intent(mContext, ReceiptCreateActivity.class);
            intent.putExtra("data", mList.get(position));
        } else {
            intent = new Intent(mContext, ReceiptDetailActivity.class);
            intent.putExtra("id", mList.get(position).getId());
        }
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mLvContainer.setEnabled(false);
        getData();
    }

    private void getData() {
        OkGo.<RowResponse<ReceiptApply>>post(CurrentInformation.ip
                + String.format(ProjectUrl.MANAGE_RECEIPT_LIST, mListType) + CurrentInformation.appToken)
                .tag(this)
                .upJson(new Gson().toJson(new NoPagingParam()))
                .execute(new RowJsonCallback<RowResponse<ReceiptApply>>(getContext()) {
                    @Override
                    public void onSuccess(Response<RowResponse<ReceiptApply>> response) {
                        mAdapter.clear();
                        mAdapter.addAll(response.body().getRows());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mLvContainer.setEnabled(true);
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        OkGo.getInstance().cancelTag(this);
    }
}
