/*
 * Shows a pull-to-refresh list of suppliers and hands the tapped one back to the caller as an
 * activity result. Each onResume calls onRefresh, which disables the list, shows the spinner and
 * calls requestData. requestData fetches every supplier in one GET; onSuccess replaces the adapter
 * rows and onFinish stops both spinners, attaches the empty view and re-enables the list. The add
 * icon in the title bar opens SupplierEditActivity, and returning from it resumes this screen, so
 * the new supplier appears after the reload. The activity registers with MyApplication in onCreate
 * and unregisters in onDestroy.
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

import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.BaseJsonCallback;
import com.zaltevo.ylcapplication.entity.BaseResponse;
import com.zaltevo.ylcapplication.entity.PagesInnerData;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.adapter.SupplierChooseAdapter;
import com.zaltevo.ylcapplication.project.entity.SupplierInfo;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * The deprecation suppression covers the single-argument Resources.getColor calls in initView.
 */
@SuppressWarnings(value = {"unchecked", "deprecation"})
public class ProjectSupplierChooseActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private Context mContext;
    private PullUpLoadListView mLvContainer;
    private SwipeRefreshLayout mSwipeContainer;
    private SwipeRefreshLayout mSwipeEmpty;
    private SupplierChooseAdapter mAdapter;
    // Passed to the adapter at construction; onItemClick reads the tapped supplier from it by
    // position, so it must hold the same rows the list shows.
    private List<SupplierInfo> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, which looks up every view in this layout.
        setContentView(R.layout.activity_swipe_list);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        initView();
    }

    private void initView() {
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.project_supplier_choose);
        TextView tv_shop_next = findViewById(R.id.tv_next);
        // Text is cleared and the background replaced so the title-bar slot shows only the add
        // icon.
        tv_shop_next.setText("");
        tv_shop_next.setBackgroundResource(R.drawable.ic_action_add);
        tv_shop_next.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // No result is expected back; onResume reloads the list when this screen returns
                // to the front.
                startActivity(new Intent(mContext,SupplierEditActivity.class));
            }
        });
        mLvContainer = (PullUpLoadListView) findViewById(R.id.lv_container);
        mLvContainer.setFooterDividersEnabled(false);
        mSwipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both spinners start on so a spinner shows whichever of the list or empty view is
        // visible; onFinish turns both off.
        mSwipeContainer.setRefreshing(true);
        mSwipeEmpty = (SwipeRefreshLayout) findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);

        TextView mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        mSwipeEmpty = (SwipeRefreshLayout) findViewById(R.id.swipe_empty);
        mAdapter = new SupplierChooseAdapter(mContext, R.layout.list_item_simple, mList);
        mLvContainer.setAdapter(mAdapter);
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(mContext, ProjectSupplierChooseActivity.class);
                // No header view is added to this list, so the click position indexes mList
                // directly.
                intent.putExtra("id",mList.get(position).getId());
                intent.putExtra("name",mList.get(position).getSupplierName());
                // The caller reads the "id" and "name" extras when it gets RESULT_OK.
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume covers both the first display and the return from
        // SupplierEditActivity.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mLvContainer.onPullUpLoadFinished(true);
        // The list stays disabled while its rows are being replaced and is enabled again in
        // onFinish.
        mLvContainer.setEnabled(false);
        mSwipeContainer.setRefreshing(true);
        requestData();
    }

    private void requestData() {

        // Page 1 with a size of 100000 in the path requests all suppliers at once, so no further
        // pages are loaded.
        OkGo.<BaseResponse<PagesInnerData<SupplierInfo>>>get(CurrentInformation.ip  + "/zaltevo-company-employeeAdmin-view"
                +"/api/purchase/supplierInfo/list/1/100000" + "?app_token=" + CurrentInformation.appToken)
                .execute(new BaseJsonCallback<BaseResponse<PagesInnerData<SupplierInfo>>>(mContext){
                    @Override
                    public void onSuccess(Response<BaseResponse<PagesInnerData<SupplierInfo>>> response) {
                        // Clearing first makes a refresh replace the rows instead of appending a
                        // second copy.
                        mAdapter.clear();
                        mAdapter.addAll(response.body().getData().getList());
                    }

                    @Override
                    public void onFinish() {
                        // In OkGo onFinish runs after success and after error, so the spinners
                        // stop and the list is re-enabled either way.
                        super.onFinish();
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        // The empty view is attached only after a load finishes, so it does not
                        // flash before the first data arrives.
                        mLvContainer.setEmptyView(mSwipeEmpty);
                        mLvContainer.setEnabled(true);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Matches the add in onCreate so MyApplication drops this finished activity.
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
