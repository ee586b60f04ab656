/*
 * Lists the daily entries of one task. initView sets the title and an empty placeholder. initData
 * GETs queryDailyById, passing the intent's "id" extra as taskId and tagging the request with
 * context. On success it builds an adapter from the response data. getLayoutId supplies the shared
 * list layout whose ids the bound fields refer to.
 */
package com.zaltevo.ylcapplication.office.ui;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.BaseJsonCallback;
import com.zaltevo.ylcapplication.entity.BaseResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.office.adapter.ExecuteDailyAdapter;
import com.zaltevo.ylcapplication.office.entity.ExecuteDaily;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.List;

public class ExecuteDailyActivity extends BaseToolBarActivity {

    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;

    @Override
    protected void initView() {
        setTitle2(R.string.office_execute_daily);
        // mLlEmpty is shown whenever the list has no rows, including before the response arrives.
        mListView.setEmptyView(mLlEmpty);
        mListView.setFooterDividersEnabled(false);
    }

    @Override
    protected void initData() {
        GetRequest<BaseResponse<List<ExecuteDaily>>> request = OkGo.<BaseResponse<List<ExecuteDaily>>>get(
                CurrentInformation.ip + "/zaltevo-company-app-rest/api/team/taskdecomposition/queryDailyById")
                .tag(context)
                .params("taskId", getIntent().getStringExtra("id"));
        request.execute(new BaseJsonCallback<BaseResponse<List<ExecuteDaily>>>(context) {

            @Override
            public void onSuccess(Response<BaseResponse<List<ExecuteDaily>>> response) {
                // A new adapter is built for each response and replaces any earlier one; the data
                // is not merged.
                ExecuteDailyAdapter adapter = new ExecuteDailyAdapter(context, R.layout
                        .office_list_item_execute_daily, response.body().getData());
                mListView.setAdapter(adapter);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain list_view, tv_empty and ll_empty, which the binding looks up as
        // required views.
        return R.layout.content_list;
    }
}
