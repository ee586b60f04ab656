/*
 * Lists the change history of the current team work order and opens a detail screen for a tapped
 * entry. initView sets up the list, the empty placeholder and the click handler from the bundle
 * passed under the "data" extra. initData fetches the records and appends them to the adapter, so
 * initView must have created mAdapter before the response arrives.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.BaseJsonCallback;
import com.zaltevo.ylcapplication.entity.BaseResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.order.adapter.TeamOrderChangeRecordAdapter;
import com.zaltevo.ylcapplication.order.entity.TeamOrder;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class TeamOrderChangeRecordActivity extends BaseToolBarActivity {
    @BindView(R.id.list_view)
    PullUpLoadListView mListView;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    /**
     * The bundle received under "data"; it is reused and changed in place for each detail screen
     * opened.
     */
    private Bundle mBundle;
    private List<TeamOrder> mList = new ArrayList<>();
    private TeamOrderChangeRecordAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        setTitle2(R.string.order_change_record);
        // A missing "data" extra leaves mBundle null, and the getString call below then throws.
        mBundle = getIntent().getBundleExtra("data");
        // The list shows mLlEmpty whenever the adapter has no items, which includes the time
        // before the request returns.
        mListView.setEmptyView(mLlEmpty);
        mAdapter = new TeamOrderChangeRecordAdapter(context, R.layout.order_list_item_change_record, mList, mBundle.getString("name"));
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same bundle is updated in place, so each tap overwrites the previous "id"
                // before the bundle is passed on; position indexes mList, the list handed to the
                // adapter.
                mBundle.putString("id", mList.get(position).getId());
                Intent intent = new Intent(context, TeamOrderDetailActivity.class);
                intent.putExtra("data", mBundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // Tagging with context ties the request to this activity so it can be cancelled by that
        // tag; the team order id comes from static CurrentInformation state, not from the intent.
        OkGo.<BaseResponse<List<TeamOrder>>>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/teamworkorder/historyList").tag(context)
                .params("teamWorkOrderId", CurrentInformation.teamOrderId)
                .execute(new BaseJsonCallback<BaseResponse<List<TeamOrder>>>(context) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<TeamOrder>>> response) {
                        mAdapter.addAll(response.body().getData());
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.content_pull_list_view;
    }

}
