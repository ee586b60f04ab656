/*
 * Shows people grouped under headings in an expandable list, loaded with one POST, and opens a
 * per-person screen when a person is tapped. The integer extra "type" picks both the toolbar title
 * and the screen to open: 0 leads to DailyListPeopleActivity, and any other value leads to
 * PerfActivity. onCreate builds the views before calling requestData, because the response
 * callback writes into mExListView. Each key of the response object becomes a group title, and
 * each key's value is parsed into that group's people. As a result, the titles and mPeopleLists
 * share indices.
 */
package com.zaltevo.ylcapplication.activity.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.activity.PerfActivity;
import com.zaltevo.ylcapplication.adapter.DepartmentPeopleAdapter;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.entity.DailyPeople;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 月工作日志 列表页面, 日工作绩效 列表页面
 */
public class DailyMonthlyListActivity extends AppCompatActivity {

    /**
     * Holds one inner list per group, in the same order as the titles given to the adapter. It
     * stays null until the first successful response.
     */
    private List<List<DailyPeople>> mPeopleLists;
    private Context mContext;
    private ExpandableListView mExListView;
    private int mType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_people_list);
        ((MyApplication) getApplicationContext()).add(this);

        mContext = this;

        initView();
        requestData();
    }

    private void initView() {

        // A missing extra reads as 0, which is the first branch in both the title choice and the
        // child-click choice.
        mType = getIntent().getIntExtra("type", 0);

        ImageView iv = (ImageView) findViewById(R.id.iv_back);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView title = (TextView) findViewById(R.id.tv_title);
        if (mType == 0) {
            title.setText(R.string.daily_summary_month);
        } else {
            title.setText(R.string.staff_per);
        }


        mExListView = (ExpandableListView) findViewById(R.id.ex_list_view);
        // Returning false keeps the list's default handling, so tapping a heading still expands or
        // collapses it.
        mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return false;
            }
        });

        mExListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // The group and child indices map directly into mPeopleLists, because the adapter
                // was built with the same group order.
                String personId = mPeopleLists.get(groupPosition).get(childPosition).getId();
                String personName = mPeopleLists.get(groupPosition).get(childPosition).getRealName();
                if (mType == 0) {
                    Intent intent = new Intent(mContext, DailyListPeopleActivity.class);
                    intent.putExtra("id", personId);
                    intent.putExtra("name", personName);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, PerfActivity.class);
                    intent.putExtra("id", personId);
                    intent.putExtra("name", personName);
                    startActivity(intent);
                }
                // Returning false leaves any default child-click handling in place after the new
                // screen has been started.
                return false;
            }
        });
    }

    private void requestData() {

        // Posts tag=1. The reply is handled only in onSuccess, which may throw JSONException if
        // the body is not a JSON object.
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/home/toEmployList")
                .params("tag", 1)
                .execute(new StringProToastCallback(mContext) {
                    @Override
                    protected void onSuccess(String result) throws JSONException {

                        JSONObject jsonObject = new JSONObject(result);

                        Iterator iterator = jsonObject.keys();
                        List<String> groupTitles = new ArrayList<>();
                        // Keys are collected in the order the JSON object's iterator yields them,
                        // and that order decides the group order on screen.
                        while (iterator.hasNext()) {

                            groupTitles.add((String) iterator.next());
                        }

                        mPeopleLists = new ArrayList<>();
                        Gson gson = new Gson();
                        for (int i = 0; i < groupTitles.size(); i++) {

                            // Each value is read as text and must be a JSON array of people for
                            // Gson to turn it into a list.
                            String s = jsonObject.optString(groupTitles.get(i));
                            List<DailyPeople> personList = gson.fromJson(s, new TypeToken<List<DailyPeople>>() {
                            }.getType());

                            mPeopleLists.add(personList);
                        }

                        DepartmentPeopleAdapter adapter = new DepartmentPeopleAdapter(mContext, groupTitles, mPeopleLists);
                        mExListView.setAdapter(adapter);

                        // Every group is opened right after the adapter is set, so all people are
                        // visible without tapping any heading.
                        for (int i = 0; i < groupTitles.size(); i++) {

                            mExListView.expandGroup(i);
                        }
                    }

                });
    }

    @Override
    protected void onDestroy() {
        // Undoes the add(this) call made on the application in onCreate.
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }

}
