/*
 * Shows a list of order details for one person, with the title chosen by the "type" extra. The
 * rows come from a list passed in the "data" extra or, when none is passed, from the performance
 * query endpoint. getLayoutId and initView override BaseToolBarActivity, and initData is left
 * empty. mList is shared by the adapter and the click handler, which opens the detail screen for
 * the tapped order. The bottom bar with the count and value is made visible only by a successful
 * fetch.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.BaseJsonCallback;
import com.zaltevo.ylcapplication.entity.BaseResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.order.adapter.OrderPerfListAdapter;
import com.zaltevo.ylcapplication.order.entity.OrderDetail;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

public class OrderPerfListActivity extends BaseToolBarActivity {
    @BindView(R.id.lv_content) ListView mLvContent;
    @BindView(R.id.tv_order_amount) TextView mTvOrderAmount;
    @BindView(R.id.tv_order_days) TextView mTvOrderDays;
    @BindView(R.id.ll_days) LinearLayout mLlDays;
    @BindView(R.id.tv_order_value) TextView mTvOrderValue;
    @BindView(R.id.ll_bottom) LinearLayout mLlBottom;

    /**
     * Holds either the caller's parcelable list or a fresh list that requestData fills through the
     * adapter.
     */
    private List<OrderDetail> mList;
    private OrderPerfListAdapter mAdapter;

    @Override protected int getLayoutId() {
        return R.layout.order_activity_perf_list;
    }

    @Override protected void initView() {
        int type = getIntent().getIntExtra("type", 0);
        String name = getIntent().getStringExtra("name");
        mList = getIntent().getParcelableArrayListExtra("data");
        String month = getIntent().getStringExtra("month");
        int servId = getIntent().getIntExtra("id", 0);
        String userId = getIntent().getStringExtra("userId");
        // Types 1 to 4 pick the receive, finish, reject or terminal title format, and any other
        // value gets the generic format. Each format has the name filled in.
        switch (type) {
            case 1:
                setTitle3(String.format(getString(R.string.order_receive_value), name));
                break;
            case 2:
                setTitle3(String.format(getString(R.string.order_finish_value), name));
                break;
            case 3:
                setTitle3(String.format(getString(R.string.order_reject_value), name));
                break;
            case 4:
                setTitle3(String.format(getString(R.string.order_terminal_value), name));
                break;
            default:
                setTitle3(String.format(getString(R.string.order_who_value), name));
        }

        // A fetch happens only when no list was passed, and only then are the userId, month and id
        // extras used. The id defaults to 0.
        if (mList == null) {
            mList = new ArrayList<>();
            requestData(userId, month, servId);
        }
        // context comes from BaseToolBarActivity.
        mAdapter = new OrderPerfListAdapter(context, R.layout.order_list_item_perf, mList);
        mLvContent.setAdapter(mAdapter);
        mLvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("orderId", mList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override protected void initData() {

    }

    private void requestData(String userId, String month, int servId) {
        GetRequest<BaseResponse<List<OrderDetail>>> request = OkGo.<BaseResponse<List<OrderDetail>>>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/performance/queryOrderList")
                .params("userId", userId)
                .params("month", month)
                .params("dateType", 1)
                .params("spServiceId", servId)
                .params("type", 1);
        request.execute(new BaseJsonCallback<BaseResponse<List<OrderDetail>>>(context) {
            @Override public void onSuccess(Response<BaseResponse<List<OrderDetail>>> response) {
                // Data is added through the adapter, and then mList is read for the totals, so the
                // code relies on the adapter filling mList.
                mAdapter.addAll(response.body().getData());
                mLlBottom.setVisibility(View.VISIBLE);
                mTvOrderAmount.setText(String.valueOf(mList.size()));
                // The total is summed into an int. For example, three orders priced 10, 20 and 5
                // show a count of 3 and a value of 35, formatted with order_money.
                int value = 0;
                for (OrderDetail o : mList) value += o.getServicePrice();
                mTvOrderValue.setText(String.format(getString(R.string.order_money), value));
            }
        });
    }
}
