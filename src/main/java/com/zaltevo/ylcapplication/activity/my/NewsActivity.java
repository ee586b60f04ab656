/*
 * Lists recent activity entries in a paged list that reloads from page 1 on each resume or swipe
 * and appends further pages on pull-up. onRefresh resets mPage and isGet and calls getData, which
 * asks NewsModel for the page. Its listener appends the results and advances the page on success,
 * or calls stopGetData on error, and onAfter stops the spinners and installs the empty view.
 * Tapping an entry posts its id to the activity detail endpoint and at the same time opens
 * WebActivity with the entry's title, creation date and HTML URL.
 */
package com.zaltevo.ylcapplication.activity.my;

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
import com.zaltevo.ylcapplication.activity.WebActivity;
import com.zaltevo.ylcapplication.adapter.NewsAdapter;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.entity.News;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.model.NewsModel;
import com.zaltevo.ylcapplication.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    private Context mContext;
    private SwipeRefreshLayout mSwipeContainer;
    private PullUpLoadListView mLvContainer;
    private ImageView mIvBack;
    private TextView mTvTitle;

    private ArrayList<News> mNewsArrayList = new ArrayList<>();
    private NewsAdapter mNewsAdapter;

    private SwipeRefreshLayout mSwipeEmpty;
    private TextView mTvEmpty;

    /**
     * Page number sent to NewsModel; it starts at 1, is reset by onRefresh and is incremented
     * after each successful page.
     */
    private int mPage = 1;
    /**
     * Set after a successful load and cleared by onRefresh and by a failed load; pull-up fetches a
     * page only while it is true, so no request starts during a refresh or after an error.
     */
    private boolean isGet = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_list);

        ((MyApplication) getApplicationContext()).add(this);
        this.mContext = this;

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
        mSwipeContainer.setRefreshing(true);

        mSwipeEmpty = (SwipeRefreshLayout) findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);

        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        mTvEmpty.setText(R.string.no_data_news);

        // Hidden until onAfter sets it as the list's empty view.
        mSwipeEmpty.setVisibility(View.GONE);

        mNewsAdapter = new NewsAdapter(mContext, R.layout.item_list_news, mNewsArrayList);
        mLvContainer.setAdapter(mNewsAdapter);
        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                // A pull-up before any successful load, or after a failure, just ends the pull-up
                // state without fetching.
                if (isGet) {
                    getData();
                } else {
                    mLvContainer.onPullUpLoadFinished(true);
                }
            }
        });
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The status request is fired without waiting: its success handler is empty and
                // WebActivity opens right away whatever the outcome.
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
        // Every return to the screen reloads page 1; this is also the initial load, since onCreate
        // fetches nothing.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        isGet = false;

        mLvContainer.onPullUpLoadFinished(true);

        mPage = 1;
        // The list stays disabled while page 1 reloads, and onAfter re-enables it after the
        // response.
        mLvContainer.setEnabled(false);
        getData();

    }

    public void getData() {
        NewsModel newsModel = new NewsModel(mContext);
        newsModel.doGetNews(String.valueOf(mPage), new NewsModel.OnNewsListener() {
            @Override
            public void onSuccess(List<News> newsList) {
                // Example: after pages 1 and 2 have loaded, mPage is 3. A refresh sets it to 1, so
                // this reply clears the rows, adds the new ones and leaves mPage at 2.
                if (1 == mPage) {
                    mNewsAdapter.clear();
                }

                // Appends to the list handed to NewsAdapter at construction and then notifies the
                // adapter, while clearing for page 1 goes through the adapter itself.
                mNewsArrayList.addAll(newsList);
                mNewsAdapter.notifyDataSetChanged();

                mLvContainer.onPullUpLoadFinished(false);

                mPage++;
                isGet = true;
            }

            @Override
            public void onError() {
                stopGetData();
            }

            @Override
            public void onAfter() {
                mLvContainer.setEnabled(true);
                mSwipeContainer.setRefreshing(false);
                mSwipeEmpty.setRefreshing(false);
                // Installing the empty view only after a response keeps the empty message from
                // showing during the first load.
                mLvContainer.setEmptyView(mSwipeEmpty);
            }
        });
    }

    private void setNewsStatus(int id) {
        OkGo.<String>post(CurrentInformation.ip + "/demo-company-app-rest/api/activity/detail")
                .params("id", id)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onSuccess(String json) {
                    }
                });
    }

    private void stopGetData() {
        // A failed first page empties the list so the empty view appears; a failed later page
        // keeps what is already shown.
        if (1 == mPage) {
            mNewsAdapter.clear();
        }

        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
