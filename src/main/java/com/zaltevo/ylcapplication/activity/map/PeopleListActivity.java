/*
 * Lists absent employees grouped by unit in an expandable list, with pull-to-refresh. Each resume
 * or swipe disables the list and fetches a JSON array from the "absent" endpoint. Each entry with
 * a non-null sysUserList becomes one group, labelled with the unit's short name and head count.
 * One SwipeRefreshLayout wraps the list and another wraps the empty message; both spin from the
 * start and are stopped in onAfter, which also sets the empty view. The adapter holds the same two
 * lists that getData fills in place, and it is told to redraw afterwards.
 */
package com.zaltevo.ylcapplication.activity.map;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.OffPeopleAdapter;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.entity.PeopleList;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PeopleListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    private ExpandableListView mExListView;
    private SwipeRefreshLayout mSwipeContainer;
    private SwipeRefreshLayout mSwipeEmpty;

    private Context mContext;

    /**
     * These two lists are handed to OffPeopleAdapter by reference, so they must be cleared and
     * refilled, never replaced with new lists.
     */
    private List<List<PeopleList>> mPeoples = new ArrayList<>();
    List<String> mShortNames = new ArrayList<>();
    private OffPeopleAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_exlist);
        ((MyApplication) getApplicationContext()).add(this);
        mContext = this;
        initView();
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
        tvTitle.setText(R.string.people_list_off);
        findViewById(R.id.tv_next).setVisibility(View.GONE);

        mExListView = (ExpandableListView) findViewById(R.id.ex_list_view);
        mSwipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both layouts start in the refreshing state, so the first load shows a spinner whichever
        // of them ends up visible.
        mSwipeContainer.setRefreshing(true);

        mSwipeEmpty = (SwipeRefreshLayout) findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);

        TextView tvEmpty = (TextView) findViewById(R.id.tv_empty);
        tvEmpty.setText(R.string.no_data_off_people);
        // Kept hidden until onAfter makes it the list's empty view, so "no data" does not flash
        // before the first answer.
        mSwipeEmpty.setVisibility(View.GONE);

        //返回false，保留默认的展开处理
        mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false keeps the default expand and collapse behaviour on group taps.
                return false;
            }
        });

        mExListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Returning false leaves child clicks unhandled.
                return false;
            }
        });
        mAdapter = new OffPeopleAdapter(mContext, mShortNames, mPeoples);
        mExListView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, not only on the first open.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The list is disabled during loading, while the adapter's lists are being rebuilt;
        // onAfter enables it again.
        mExListView.setEnabled(false);
        getData();
    }

    private void getData() {
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/employeeInfo/absent")
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String response) throws JSONException {
                        // mShortNames and mPeoples stay parallel. Index i of one labels the group
                        // whose members are at index i of the other, so both are cleared and
                        // appended together, once the answer parses as a list.
                        JSONArray array = new JSONArray(response);
                        mShortNames.clear();
                        mPeoples.clear();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.optJSONObject(i);
                            // Entries whose sysUserList is JSON null are skipped entirely, so that
                            // unit gets no header.
                            if (!TextUtils.equals("null", object.optString("sysUserList"))) {
                                List<PeopleList> people = new Gson().fromJson(object.optString("sysUserList"), new TypeToken<List<PeopleList>>() {
                                }.getType());
                                // Example label: shortName "Sales" with 3 people becomes
                                // "Sales(3人)".
                                mShortNames.add(object.optString("shortName") + "(" + people.size() + "人)");
                                mPeoples.add(people);
                            }
                        }

                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        mExListView.setEnabled(true);
                        // Set here rather than in initView, so the empty view is shown only after
                        // a load has finished with zero groups; its own SwipeRefreshLayout still
                        // lets the user pull to retry.
                        mExListView.setEmptyView(mSwipeEmpty);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
