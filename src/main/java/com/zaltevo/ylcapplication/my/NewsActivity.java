/*
 * Lists recent activity items page by page, with swipe-to-refresh and pull-up loading, and opens a
 * tapped item in WebActivity. onResume and both swipe layouts call onRefresh, which resets to page
 * 1 and calls getData. Each getData call tags its request with a new mRequestSeq value, and its
 * callbacks ignore any response that is no longer the latest. A successful response appends items,
 * advances mPage and sets isGet, which lets the pull-up listener fetch the next page; a failure
 * goes through stopGetData and stops further paging.
 */
package com.zaltevo.ylcapplication.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.NewsAdapter;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.entity.News;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.model.NewsModel;
import com.zaltevo.ylcapplication.ui.WebActivity;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private Context mContext;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private PullUpLoadListView mLvContainer;
    private SwipeRefreshLayout mSwipeContainer, mSwipeEmpty;
    private NewsAdapter mNewsAdapter;
    private ArrayList<News> mNewsArrayList = new ArrayList<>();
    /**
     * Next page to request, counted from 1; when it is 1 the adapter is cleared before new items
     * are added.
     */
    private int mPage = 1;
    /**
     * Incremented for each page request. Only the latest request may update the list.
     */
    private int mRequestSeq = 0;
    /**
     * Set only by a successful load; the pull-up listener requests another page only while it is
     * true.
     */
    private boolean isGet = false;
    private TextView mTvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_list);
        ((MyApplication) getApplicationContext()).add(this);
        mContext = this;
        initView();
    }

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText(R.string.recent_activity);
        findViewById(R.id.tv_next).setVisibility(View.GONE);

        mLvContainer = (PullUpLoadListView) findViewById(R.id.lv_container);

        mSwipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Spinners start on and are turned off by onAfter of the latest request.
        mSwipeContainer.setRefreshing(true);

        mSwipeEmpty = (SwipeRefreshLayout) findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);

        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        mTvEmpty.setText(R.string.no_data_news);
        mSwipeEmpty.setVisibility(View.GONE);

        mNewsAdapter = new NewsAdapter(mContext, R.layout.item_list_news, mNewsArrayList);
        mLvContainer.setAdapter(mNewsAdapter);
        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                if (isGet)
                    getData();
                else
                    mLvContainer.onPullUpLoadFinished(true);
            }
        });
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reports the tap to the detail endpoint before opening the page; the reply is
                // ignored and the page opens without waiting for it.
                setNewsStatus(mNewsArrayList.get(position).getId());

                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("title", mNewsArrayList.get(position).getTitle());
                intent.putExtra("time", mNewsArrayList.get(position).getCreateDate());
                intent.putExtra("url", mNewsArrayList.get(position).getHtmlUrl());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // isGet is cleared and the list disabled until the new page-1 request completes, so no
        // pull-up can run against the old page number meanwhile.
        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);
        mPage = 1;
        mLvContainer.setEnabled(false);
        getData();
    }

    public void getData() {
        // Example: a pull-up sends page 2 as request 3, then a swipe refresh resets mPage to 1 and
        // sends request 4; when request 3 answers later, 3 != 4, so it neither appends page-2
        // items to the reset list nor bumps mPage.
        final int requestSeq = ++mRequestSeq;
        new NewsModel(mContext).doGetNews(String.valueOf(mPage), new NewsModel.OnNewsListener() {
            @Override
            public void onSuccess(List<News> newsList) {
                if (requestSeq != mRequestSeq)
                    return;
                // Page 1 replaces the list and later pages append; mPage then advances so the next
                // pull-up asks for the following page.
                if (1 == mPage)
                    mNewsAdapter.clear();
                mNewsAdapter.addAll(newsList);
                mLvContainer.onPullUpLoadFinished(false);
                mPage++;
                isGet = true;
            }

            @Override
            public void onError() {
                // A stale error is dropped too, so it cannot clear rows or stop paging for a newer
                // request.
                if (requestSeq != mRequestSeq)
                    return;
                stopGetData();
            }

            @Override
            public void onAfter() {
                // Only the latest request ends the refreshing state and re-enables the list; a
                // stale onAfter would otherwise unlock the list while the newer load is still
                // running.
                if (requestSeq != mRequestSeq)
                    return;
                mLvContainer.setEnabled(true);
                mSwipeContainer.setRefreshing(false);
                mSwipeEmpty.setRefreshing(false);
                // Attaching the empty view here keeps the empty message hidden until a response
                // has arrived.
                mLvContainer.setEmptyView(mSwipeEmpty);
            }
        });
    }

    private void setNewsStatus(int id) {
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/activity/detail")
                .params("id", id)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String data) {

                    }
                });
    }

    private void stopGetData() {
        // After a failed page-1 load the old items are cleared; on a later page the loaded items
        // stay and only paging stops.
        if (1 == mPage)
            mNewsAdapter.clear();
        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
