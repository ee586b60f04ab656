/*
 * Shows a list of purchase records loaded from the server ten per page, with pull-to-refresh and
 * pull-up loading, and returns the one the user taps to the calling screen. Each resume calls
 * onRefresh, which resets paging and calls requestData; pulling up calls requestData again only
 * while isGet says more pages remain. The response handler clears the adapter on page one, appends
 * the rows, then either advances mPage or marks the end. mRefreshSeq is shared between refresh and
 * the callbacks so that replies from before the latest refresh are ignored. A tap puts the
 * record's title, apply code and id into the result intent and finishes.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.entity.PurchaseDetail;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.adapter.PurchaseTitleAdapter;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 采购标题选择列表
 * */
public class PurchaseTitleListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener{

    /**
     * Holds this activity; it is used as the context for the adapter, the result intent and the
     * request callback.
     */
    private Context mContext;

    /** 判断列表中时候还有更多 */
    private boolean isGet = false;

    /** 列表中当前页数 */
    private int mPage = 1;

    /** 每次刷新递增，用于丢弃刷新前发出的请求的结果 */
    private int mRefreshSeq = 0;

    /** 组件 */
    private PullUpLoadListView mLvContainer;

    /**
     * Wraps the list; its spinner is turned off in onFinish after every request.
     */
    private SwipeRefreshLayout mSwipeContainer;
    /**
     * Becomes the list's empty view only after the first reply, so an empty list never shows it
     * while the first load is still running; it is wired to the same onRefresh.
     */
    private SwipeRefreshLayout mSwipeEmpty;

    private PurchaseTitleAdapter mAdapter;

    /**
     * Given to the adapter, and read by position on item click, so the click handler relies on the
     * adapter's clear and addAll changing this same list.
     */
    private List<PurchaseDetail> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_list);
        mContext = PurchaseTitleListActivity.this;
        ((MyApplication)getApplicationContext()).add(this);
        initView();
    }

    private void initView() {
        ImageView ivBack = (ImageView) this.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView tvTitle = (TextView) this.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.project_purchase_title);
        TextView tvNext = (TextView) this.findViewById(R.id.tv_next);
        tvNext.setVisibility(View.GONE);
        //初始化列表基础数据
        mLvContainer = (PullUpLoadListView) this.findViewById(R.id.lv_container);
        mLvContainer.setFooterDividersEnabled(false);

        //初始化SwipeRefresh
        mSwipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both spinners start on because onResume runs onRefresh right after creation, before any
        // data arrives.
        mSwipeContainer.setRefreshing(true);
        mSwipeEmpty = (SwipeRefreshLayout) findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);
        TextView tvEmpty = (TextView) this.findViewById(R.id.tv_empty);
        mSwipeEmpty = (SwipeRefreshLayout) findViewById(R.id.swipe_empty);

        //初始化Adapter
        mAdapter = new PurchaseTitleAdapter(mContext, R.layout.list_item_simple, mList);
        mLvContainer.setAdapter(mAdapter);
        //初始化OnItemClick事件
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The caller reads "projectName" for the title, "id" for the purchase apply code
                // and "objectId" for the record id.
                Intent intent = new Intent();
                intent.setClass(mContext, ProjectPurchaseSignInOtherCreateActivity.class);
                intent.putExtra("projectName", mList.get(i).getPurchaseTitle());
                intent.putExtra("id", mList.get(i).getPurchaseApplyCode());
                intent.putExtra("objectId", mList.get(i).getId());
                // The result must be set before finish, or the caller gets no data.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // isGet is true only after a reply showed that more pages remain, so pulling up at the end
        // just keeps the footer in its finished state.
        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                //判断是否有更多
                if ( isGet){
                    //继续加载数据
                    requestData();
                }else {
                    //设置为没有更多
                    mLvContainer.onPullUpLoadFinished(true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the list reloads from page one each time.
        onRefresh();
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        isGet = false;
        // The footer is marked finished during a refresh so that pulling up cannot start a second
        // request for the old page.
        mLvContainer.onPullUpLoadFinished(true);
        mPage = 1;
        // Requests sent before this point keep the old number, and handleRows then drops their
        // replies.
        mRefreshSeq++;
        // The list is disabled until onFinish, so it cannot be tapped or scrolled while its
        // contents are being replaced.
        mLvContainer.setEnabled(false);
        mSwipeContainer.setRefreshing(true);
        requestData();
    }

    /**
     * 请求数据
     * */
    private void requestData(){
        PagingParam pagingParam = new PagingParam();
        pagingParam.setPage(mPage);
        // The offset comes from the page number: page 1 gives start 0, page 3 gives start 20.
        pagingParam.setStart((mPage - 1) * 10); // 10条每页
        // Stores the refresh number at send time, to compare against when the reply arrives.
        final int refreshSeq = mRefreshSeq;

        // The workflow state and form code are fixed in the query string; the paging object is
        // sent as the JSON body.
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/projects/new/projectPurchase/queryLimitOutByState?formCode=projectPurchaseOut&purchaseWorkflowState=2&app_token="+ CurrentInformation.appToken)
                .upJson(new Gson().toJson(pagingParam))
                .execute(new StringAppCallback(mContext) {
                    @Override
                    protected void handleRows(JSONObject json, JSONArray rows) {
                        // A reply to a request sent before the latest refresh is dropped.
                        if (refreshSeq != mRefreshSeq){
                            return;
                        }
                        // optInt gives 0 when the field is missing, and the page check below then
                        // marks the end.
                        int totalPages = json.optInt("totalPages");
                        //如果是第一页，清空Adapter
                        if (1 == mPage){
                            mAdapter.clear();
                        }
                        //获得数据
                        List<PurchaseDetail> entities = new Gson().fromJson(rows.toString(), new TypeToken<List<PurchaseDetail>>(){}.getType());

                        //刷新数据
                        if(entities != null){
                            mAdapter.addAll(entities);
                        }
                        //设置是否还有更多按钮
                        if(mPage < totalPages){
                            isGet = true;
                            mLvContainer.onPullUpLoadFinished(false);
                            mPage++;
                        }else{
                            isGet = false;
                            mLvContainer.onPullUpLoadFinished(true);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs once the request ends, whether it succeeded or failed, so the
                        // spinners stop and the list is enabled again in both cases.
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        mLvContainer.setEmptyView(mSwipeEmpty);
                        mLvContainer.setEnabled(true);
                    }

                    @Override
                    public void onNo(String msg) {
                        super.onNo(msg);
                        // On a refusal from the server, paging stops so that pulling up does not
                        // repeat the failing request.
                        isGet = false;
                        mLvContainer.onPullUpLoadFinished(true);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network or HTTP error, paging stops in the same way as a refusal.
                        isGet = false;
                        mLvContainer.onPullUpLoadFinished(true);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication)getApplicationContext()).remove(this);
    }
}
