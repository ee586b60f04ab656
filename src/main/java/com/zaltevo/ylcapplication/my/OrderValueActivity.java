/*
 * Shows one month's order value split into groups in an expandable list, one group per entry of
 * the serviceName and topServiceId lists from the starting intent. mOrderValueList is kept
 * index-aligned with mIdList and mNameList. The group with id -1 holds the team values passed in
 * the intent, and every other group starts as null and is filled from the server by getData the
 * first time it is opened. initData must run before initView because the adapter is built over
 * these lists, and onCreate then opens the first group. Tapping a row opens one of three
 * performance lists, chosen by the row's type.
 */
package com.zaltevo.ylcapplication.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringToastCallback;
import com.zaltevo.ylcapplication.entity.ServiceVal;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.order.adapter.OrderValueAdapter;
import com.zaltevo.ylcapplication.order.ui.OrderPerfListActivity;
import com.zaltevo.ylcapplication.order.ui.TeamOrderManagePerfListActivity;
import com.zaltevo.ylcapplication.order.ui.TeamOrderPerfListActivity;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.JsonUtil;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class OrderValueActivity extends AppCompatActivity {

    private Context mContext;
    private ExpandableListView mExListView;
    private SwipeRefreshLayout mSwipeContainer, mSwipeEmpty;

    private OrderValueAdapter mAdapter;
    /**
     * One child list per group, at the same index as in mIdList; null marks a group whose values
     * have not been fetched yet.
     */
    private List<List<ServiceVal>> mOrderValueList = new ArrayList<>();
    private ArrayList<String> mNameList = new ArrayList<>();
    private ArrayList<Integer> mIdList = new ArrayList<>();

    private String mMonth, mUserId, mName;
    private List<ServiceVal> mTeamValList;
    private ServiceVal mManageVal;
    private boolean isExpand = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_exlist);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);

        initData();
        initView();
        // Opens the first group right away: a -1 group already has its data and is expanded
        // directly, while any other group is fetched and getData expands it when the reply
        // arrives.
        if (mIdList.size() > 0) {
            if (mIdList.get(0) == -1)
                mExListView.expandGroup(0);
            else
                getData(mIdList.get(0), 0);
        }
    }

    private void initData() {
        Intent intent = getIntent();
        mMonth = intent.getStringExtra("month");
        mNameList = intent.getStringArrayListExtra("serviceName");
        mIdList = intent.getIntegerArrayListExtra("topServiceId");
        mUserId = intent.getStringExtra("userId");
        mTeamValList = intent.getParcelableArrayListExtra("data");
        mName = intent.getStringExtra("name");
        mManageVal = intent.getParcelableExtra("manage");
        // The resolved id is sent with every query and passed on to each performance list opened
        // from a row.
        if (CommonUtil.isNull(mUserId))
            mUserId = SPUtil.getString(mContext, "id");         // default set self

        // Builds one entry per group id so positions match mNameList; for example, ids [5, -1]
        // give [null, team list], and group 0 is fetched when it is opened.
        for (Integer id : mIdList) {
            if (id == -1) {
                mOrderValueList.add(mTeamValList);
                // The management entry is added only when one was passed and its count is above
                // zero, and it goes at the end of the team group.
                if (mManageVal != null && mManageVal.getCount() > 0)
                    addManageVal(mOrderValueList.size() - 1);
            } else
                mOrderValueList.add(null);
        }
    }

    private void addManageVal(int mPosition) {
        mManageVal.setSpServiceName("管理服务");
        // Type 3 matches neither 0 nor 2 in the row click handler, so this entry opens
        // TeamOrderManagePerfListActivity.
        mManageVal.setType(3);
        mOrderValueList.get(mPosition).add(mManageVal);
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.order_value_distribute);
        findViewById(R.id.tv_next).setVisibility(View.GONE);

        mExListView = (ExpandableListView) findViewById(R.id.ex_list_view);

        mSwipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        mSwipeEmpty = (SwipeRefreshLayout) findViewById(R.id.swipe_empty);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        ((TextView) findViewById(R.id.tv_empty)).setText(R.string.no_data);
        mSwipeEmpty.setVisibility(View.GONE);

        mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true for an unfetched group cancels the default expand, and getData
                // expands it once the data is stored; a loaded group returns false, so the list
                // toggles it as usual.
                if (mOrderValueList.get(groupPosition) == null) {
                    getData(mIdList.get(groupPosition), groupPosition);
                    return true;
                }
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
        mAdapter.setListener(new OrderValueAdapter.OnClickListener() {
            @Override
            public void onItemClick(int position, int type) {
                Intent intent = new Intent();
                // Rows of type 0 and 2 pass their position under "id"; any other type opens the
                // management list, which gets no id.
                if (type == 0) {
                    intent.putExtra("name", mName).putExtra("id", position)
                            .putExtra("month", mMonth).putExtra("userId", mUserId);
                    intent.setClass(mContext, OrderPerfListActivity.class);
                } else if (2 == type) {
                    intent.putExtra("name", mName).putExtra("id", position)
                            .putExtra("month", mMonth).putExtra("userId", mUserId);
                    intent.setClass(mContext, TeamOrderPerfListActivity.class);
                } else {
                    intent.putExtra("name", mName).putExtra("month", mMonth).putExtra("userId", mUserId);
                    intent.setClass(mContext, TeamOrderManagePerfListActivity.class);
                }
                startActivity(intent);
            }
        });
        mExListView.setAdapter(mAdapter);
    }

    private void getData(int id, final int mPosition) {
        // Tagging the request with this activity lets onDestroy cancel it when the screen closes.
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/performance/queryServiceVal")
                .tag(this)
                .params("month", mMonth)
                .params("topServiceId", id)
                .params("userId", mUserId)
                .params("dateType", 1)
                .execute(new StringToastCallback(mContext) {
                    @Override
                    protected void onDataReceived(String data) {
                        // The reply's serviceValList field is parsed into ServiceVal objects; the
                        // TypeToken supplies the generic list type that Gson cannot get from
                        // List.class.
                        List<ServiceVal> valList = new Gson().fromJson(JsonUtil.parseJsonKey(data,
                                "serviceValList"), new TypeToken<List<ServiceVal>>() {
                        }.getType());
                        // Replacing the null placeholder marks the group as loaded, so later
                        // clicks on it no longer start a fetch.
                        mOrderValueList.set(mPosition, valList);
                        mAdapter.notifyDataSetChanged();
                        mExListView.expandGroup(mPosition);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
