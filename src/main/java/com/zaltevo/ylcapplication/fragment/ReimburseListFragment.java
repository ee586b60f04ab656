/*
 * Shows reimbursement records in a pull-to-refresh ListView seeded with three empty ReimburseList
 * entries. The host configures the fragment through the two setters. The office type decides what
 * a row tap does, and the list type is forwarded as the type extra to DetailReimburseActivity.
 * Both swipe layouts start in the refreshing state. onRefresh runs once from onActivityCreated and
 * again on each pull, and it stops the container's spinner.
 */
package com.zaltevo.ylcapplication.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.ReimburseListAdapter;
import com.zaltevo.ylcapplication.entity.ReimburseList;
import com.zaltevo.ylcapplication.office.ui.DetailReimburseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 报销记录列表界面
 */

public class ReimburseListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private ListView mLvContainer;// 列表容器
    private SwipeRefreshLayout mSwipeContainer;// 下拉刷新视图
    private SwipeRefreshLayout mSwipeEmpty;// 下拉刷新视图

    private ReimburseListAdapter mReimburseAdapter;// 报销记录适配器
    private List<ReimburseList> mReimburseList = new ArrayList<>();// 报销记录列表

    /**
     * Passed as the type extra to the detail screen, so setListType must be called before rows are
     * tapped.
     */
    private int listType = 0;

    /**
     * An office type of 8 opens the detail screen with isMy set to true, and 9 opens it without
     * that extra. The default 0, or any other value, makes row taps do nothing.
     */
    private int mOfficeType = 0;
    public void setOfficeType(int officeType){
        mOfficeType = officeType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_list, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has called initView, so the views onRefresh touches already
        // exist.
        onRefresh();
    }

    // 初始化视图
    private void initView(View view) {
        mLvContainer = (ListView) view.findViewById(R.id.lv_container);

        // 初始化下拉刷新视图列表
        mSwipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);// 设置刷新事件监听
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeContainer.setRefreshing(true); // 显示为刷新状态

        // 没有数据时刷新显示
        mSwipeEmpty = (SwipeRefreshLayout) view.findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);// 设置刷新事件监听
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true); // 显示为刷新状态

        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (mOfficeType){
                    case 8://我的
                        startActivity(new Intent(getContext(), DetailReimburseActivity.class).putExtra("type",listType).putExtra("isMy",true));

                        break;
                    case 9://所有
                        startActivity(new Intent(getContext(), DetailReimburseActivity.class).putExtra("type",listType));

                        break;
                }


            }
        });

        // Three blank records fill the adapter, so the list shows three rows.
        mReimburseList.add(new ReimburseList());
        mReimburseList.add(new ReimburseList());
        mReimburseList.add(new ReimburseList());
        mReimburseAdapter = new ReimburseListAdapter(getContext(), R.layout.item_list_reimburse, mReimburseList);
        mLvContainer.setAdapter(mReimburseAdapter);
    }

    @Override
    public void onRefresh() {
        // The list is disabled for the duration of the refresh and enabled again once the
        // container's spinner has stopped.
        mLvContainer.setEnabled(false);

        mSwipeContainer.setRefreshing(false);
        mLvContainer.setEnabled(true);
    }
}
