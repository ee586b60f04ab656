/*
 * Shows service value figures for one month as an expandable list, with one group per top-level
 * service, and loads each group's children lazily from the performance endpoint. The intent
 * supplies the month, the group names and a parallel list of top service ids. initData fills
 * mOrderValueList with one null placeholder per id, and a null slot means that group has not
 * loaded yet. onCreate fetches the first group and clicking an unloaded group fetches it; each
 * reply fills that slot, refreshes the adapter and expands the group. Requests are tagged with the
 * activity so onDestroy can cancel the ones still pending.
 */
package com.zaltevo.ylcapplication.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.OrderValueAdapter;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.entity.ServiceVal;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.JsonUtil;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class OrderValueActivity extends AppCompatActivity {
    private Context mContext;
    private SwipeRefreshLayout mSwipeContainer;
    private SwipeRefreshLayout mSwipeEmpty;

    private ExpandableListView mExListView;

    /**
     * Child lists indexed by group position, parallel to mIdList; each slot holds null until its
     * group has loaded.
     */
    private List<List<ServiceVal>> mOrderValueList = new ArrayList<>();
    private OrderValueAdapter mAdapter;

    /**
     * Group titles and top service ids from the intent; the same index selects a group's name and
     * the id sent for it.
     */
    private ArrayList<String> mNameList = new ArrayList<>();
    private ArrayList<Integer> mIdList = new ArrayList<>();

    private boolean isExpand = true;

    private String mMonth;
    private String mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_exlist);
        this.mContext = this;

        ((MyApplication) getApplicationContext()).add(this);

        // initData must run first so the adapter built in initView gets the intent's lists and
        // placeholders. initView must run before getData, because the reply uses mAdapter and
        // mExListView.
        initData();
        initView();

        // Preloads and expands the first group; an empty id list leaves every group unloaded.
        if (mIdList.size() > 0) {
            getData(mIdList.get(0), 0);
        }
    }

    private void initData() {
        Intent intent = getIntent();
        mMonth = intent.getStringExtra("month");
        mNameList = intent.getStringArrayListExtra("serviceName");
        mIdList = intent.getIntegerArrayListExtra("topServiceId");
        mUserId = intent.getStringExtra("userId");

        // Falls back to the id stored through SPUtil when CommonUtil.isNull rejects the user id
        // from the intent.
        if (CommonUtil.isNull(mUserId)) {
            mUserId = SPUtil.getString(mContext, "id");
        }

        for (int i = 0; i < mIdList.size(); i++) {
            mOrderValueList.add(null);
        }
    }

    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.order_value_distribute);

        findViewById(R.id.tv_next).setVisibility(View.GONE);

        mExListView = (ExpandableListView) findViewById(R.id.ex_list_view);

        mSwipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        mSwipeEmpty = (SwipeRefreshLayout) findViewById(R.id.swipe_empty);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        TextView tvEmpty = (TextView) findViewById(R.id.tv_empty);
        tvEmpty.setText(R.string.no_data);

        mSwipeEmpty.setVisibility(View.GONE);

        mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Not loaded yet: load first, the group is expanded once the data arrives
                if (mOrderValueList.get(groupPosition) == null) {
                    getData(mIdList.get(groupPosition), groupPosition);
                    return true;
                }
                // A loaded group returns false, so ExpandableListView performs its normal expand
                // or collapse toggle.
                return false;
            }
        });
        mExListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return false;
            }
        });

        mAdapter = new OrderValueAdapter(mContext, mNameList, mOrderValueList);
        mExListView.setAdapter(mAdapter);
    }

    private void getData(int topServiceId, final int groupPosition) {
        OkGo.<String>get(CurrentInformation.ip + "/demo-company-app-rest/api/performance/queryServiceVal")
                .tag(this)
                .params("month", mMonth)
                .params("topServiceId", topServiceId)
                .params("userId", mUserId)
                .params("dateType", 1)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onSuccess(String json) {
                        // Only the serviceValList field of the reply is extracted, and Gson
                        // converts it into a list of ServiceVal.
                        List<ServiceVal> orderValueList = new Gson().fromJson(
                                JsonUtil.parseJsonKey(json, "serviceValList"),
                                new TypeToken<List<ServiceVal>>() {
                                }.getType());

                        // Filling the slot marks the group as loaded, so later clicks just toggle
                        // it instead of fetching again.
                        mOrderValueList.set(groupPosition, orderValueList);
                        mAdapter.notifyDataSetChanged();
                        // Expands after the adapter is notified so the new children are shown;
                        // this is the expansion that the group click deferred.
                        mExListView.expandGroup(groupPosition);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still pending for this activity so their callbacks do not update the
        // views of a destroyed screen.
        OkGo.getInstance().cancelTag(this);
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
