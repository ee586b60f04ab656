/*
 * Shows a grid of three order entries whose title, target screens and badge counts depend on the
 * "type" extra. With type 1, the first two entries open the personal and team list screens with
 * orderType 1. They show the order and team-server counts. Any other type uses orderType 2 and the
 * assign counts. The third entry has no intent, so tapping it shows a toast. Counts are fetched
 * again in every onResume; they are written into the first two grid items and the grid is redrawn.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.content.Intent;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.AdapterView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.GridWorkItemAdapter;
import com.zaltevo.ylcapplication.entity.GridWork;
import com.zaltevo.ylcapplication.entity.MyWorkCount;
import com.zaltevo.ylcapplication.model.MessageCountModel;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.ui.widget.MyGridView;
import com.zaltevo.ylcapplication.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 工单
 */
public class OrderSortActivity extends BaseToolBarActivity {

    private List<GridWork.GridWorkItem> mList;
    private GridWorkItemAdapter mAdapter;
    private int mType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grid;
    }

    @Override
    protected void initView() {
        // Defaults to 1 when absent. Any other value takes the second branch everywhere mType is
        // tested.
        mType = getIntent().getIntExtra("type", 1);

        MyGridView gridView = (MyGridView) findViewById(R.id.approval_grid);
        mList = new ArrayList<>();

        // The icon, text and intent arrays are read by the same index, so all three must keep the
        // same length and order. Both loops run to workIcon.length.
        int[] workIcon = {R.drawable.ic_personal_work_list,
                          R.drawable.ic_team_work_list_blue,
                          R.drawable.ic_purchase_order};
        @StringRes int[] workText = {R.string.order_personal,
                                     R.string.order_team,
                                     R.string.order_buy};
        if (1 == mType) {
            setTitle2(R.string.my_order);
            // The null third slot marks an entry that has no screen to open.
            Intent[] intents = new Intent[]{new Intent(context, OrderListActivity.class).putExtra("orderType", 1),
                                            new Intent(context, TeamOrderListActivity.class).putExtra("orderType", 1),
                                            null};
            for (int i = 0; i < workIcon.length; i++) {
                mList.add(new GridWork.GridWorkItem(intents[i], workIcon[i], workText[i]));
            }
        } else {
            setTitle2(R.string.my_send_order);
            Intent[] intents = new Intent[]{new Intent(context, OrderListActivity.class).putExtra("orderType", 2),
                                            new Intent(context, TeamOrderListActivity.class).putExtra("orderType", 2),
                                            null};
            for (int i = 0; i < workIcon.length; i++) {
                mList.add(new GridWork.GridWorkItem(intents[i], workIcon[i], workText[i]));
            }
        }
        mAdapter = new GridWorkItemAdapter(context, R.layout.item_grid_work, mList);
        gridView.setAdapter(mAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is used as an index into mList, which relies on the adapter
                // showing mList in the same order.
                Intent intent = mList.get(position).getIntent();
                if (intent != null) {
                    context.startActivity(intent);
                } else {
                    ToastUtil.showToast(context, "正在开发中...");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume refreshes the badges each time the user comes back from a list
        // screen.
        new MessageCountModel(context).doGetCount(new MessageCountModel.OnGetCountListener() {
            @Override
            public void onSuccess(MyWorkCount myWorkCount) {
                if (1 == mType) {
                    // Only items 0 and 1 get counts; the third item's count is never set here.
                    mList.get(0).setCount(myWorkCount.getOrderNum());
                    mList.get(1).setCount(myWorkCount.getTeamServerNum());
                } else {
                    mList.get(0).setCount(myWorkCount.getAssignNum());
                    mList.get(1).setCount(myWorkCount.getTeamAssignNum());
                }

                mAdapter.notifyDataSetChanged();
            }

        });
    }

    @Override
    protected void initData() {

    }
}
