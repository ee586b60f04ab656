/*
 * Loads one user's team piecework records for a month from the performance endpoint and shows them
 * in a list. Tapping a row opens TaskDetailActivity with that row's team decomposition id. The
 * month and user id come from the "month" and "id" intent extras. The list fetched in initData is
 * kept in mList so that the click listener can map a row position back to its record.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.BaseJsonCallback;
import com.zaltevo.ylcapplication.entity.BaseResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.order.adapter.TeamOrderDiscreteAdapter;
import com.zaltevo.ylcapplication.order.entity.OrderDiscrete;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 团队 计件
 */

public class TeamOrderDiscreteActivity extends BaseToolBarActivity {
    @BindView(R.id.lv_content)
    ListView             mLvContent;
    /**
     * Assigned only in the success callback. The list view has no rows until the adapter is set,
     * so row clicks can only index into this list after the request succeeds.
     */
    private List<OrderDiscrete> mList;

    @Override
    protected int getLayoutId() {
        return R.layout.team_order_activity_discrete;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.order_team_discrete);
        mLvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes mList directly because the adapter is built over that same
                // list object.
                startActivity(new Intent(context, TaskDetailActivity.class)
                        .putExtra("id", mList.get(i).getTeamDecompositionId()));
            }
        });
    }

    @Override
    protected void initData() {
        // Request parameters come straight from the launching intent, and dateType is sent as 1 on
        // every request.
        OkGo.<BaseResponse<List<OrderDiscrete>>>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/performance/teamWorkDispersed")
                .params("month", getIntent().getStringExtra("month"))
                .params("userId", getIntent().getStringExtra("id"))
                .params("dateType", 1)
                .execute(new BaseJsonCallback<BaseResponse<List<OrderDiscrete>>>(context) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<OrderDiscrete>>> response) {
                        mList = response.body().getData();
                        TeamOrderDiscreteAdapter adapter = new TeamOrderDiscreteAdapter(context, R.layout.team_order_list_item_discrete, mList);
                        mLvContent.setAdapter(adapter);
                    }
                });
    }
}
