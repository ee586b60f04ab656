/*
 * Shows a pull-to-refresh list of charge people loaded from the server and hands the tapped entry
 * back to the calling screen as this activity's result. Each resume calls onRefresh, which starts
 * the spinner, disables the list and calls requestData. That request's callback replaces the
 * adapter contents on success and, when it finishes, stops both spinners and re-enables the list.
 * Two SwipeRefreshLayouts share this activity as their listener, so pulling down reloads whether
 * or not the list has rows.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.BaseJsonCallback;
import com.zaltevo.ylcapplication.entity.BaseResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.order.adapter.ChargePeopleAdapter;
import com.zaltevo.ylcapplication.order.entity.ChargePeople;
import com.zaltevo.ylcapplication.project.ui.ProjectInvoiceCreateActivity;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class ChargePeopleListActivity extends BaseToolBarActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.lv_container)
    PullUpLoadListView mLvContainer;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    /**
     * Used as the list's empty view, so while there are no rows this layout is shown and can still
     * be pulled to retry.
     */
    @BindView(R.id.swipe_empty)
    SwipeRefreshLayout mSwipeEmpty;

    @BindView(R.id.iv_add)
    ImageView mIvAdd;

    private ChargePeopleAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.content_swipe_pull_list;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.order_choose_charge_people);

        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Starts the empty view spinning so the first load shows progress before any rows exist.
        mSwipeEmpty.setRefreshing(true);
        // The ListView hides itself and shows mSwipeEmpty whenever the adapter holds no items.
        mLvContainer.setEmptyView(mSwipeEmpty);
        mAdapter = new ChargePeopleAdapter(context, R.layout.item_list_people_simple);
        mLvContainer.setAdapter(mAdapter);

        mLvContainer.setFooterDividersEnabled(false);
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ProjectInvoiceCreateActivity.class);
                // The chosen item goes back under the key "data"; the intent is only passed to
                // setResult, so naming a target class here launches nothing.
                intent.putExtra("data", (Parcelable) mAdapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, including the first one after initView, refreshes the list
        // whenever the screen comes back to the front.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mSwipeContainer.setRefreshing(true);
        // Blocks taps on rows while they are about to be replaced.
        mLvContainer.setEnabled(false);

        requestData();
    }

    private void requestData(){
        OkGo.<BaseResponse<List<ChargePeople>>>get(CurrentInformation.ip+"/zaltevo-company-app-rest/api/teamworkorder/queryLeaders")
                .execute(new BaseJsonCallback<BaseResponse<List<ChargePeople>>>(context) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<ChargePeople>>> response) {
                            // Clearing before addAll makes each refresh replace the rows instead
                            // of appending duplicates.
                            mAdapter.clear();
                            mAdapter.addAll(response.body().getData());

                    }

                    @Override
                    public void onFinish() {
                        // onFinish follows success and error alike, so both spinners stop and the
                        // list is re-enabled even when the request fails.
                        super.onFinish();
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        mLvContainer.setEnabled(true);
                    }
                });
    }

}
