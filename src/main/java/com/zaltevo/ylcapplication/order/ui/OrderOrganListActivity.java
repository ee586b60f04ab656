/*
 * Shows employees from the workorder endpoint as an expandable list, with one group per key of the
 * JSON response, and opens an order screen for the employee that is tapped. onCreate registers the
 * activity with the application object and then runs initView before requestData. initView reads
 * the "type" extra into mType, which picks both the title and the screen a child tap opens.
 * requestData fills mPeopleLists and sets the adapter, and the child click handler indexes that
 * same list by group and child position. onDestroy removes the activity from the application
 * object again.
 */
package com.zaltevo.ylcapplication.order.ui;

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
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.entity.OrganPeople;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.order.adapter.OrderOrganAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderOrganListActivity extends AppCompatActivity {
    private ExpandableListView              mExListView;
    /**
     * Holds the "type" extra, which is 0 when absent. Only Constant.ORGAN_ORDER and
     * Constant.ORGAN_TEAM_ORDER are handled, both here and in the child click handler.
     */
    private int                             mType;
    private Context                         mContext;
    /**
     * Holds one list of people per response key, in the same order as the idList given to the
     * adapter, so a groupPosition indexes both the same way.
     */
    private List<List<OrganPeople>>         mPeopleLists;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ex_list);
        ((MyApplication)getApplicationContext()).add(this);
        mContext = this;

        // initView must run first, because the response callback started by requestData uses
        // mExListView.
        initView();
        requestData();
    }

    private void initView() {
        mType = getIntent().getIntExtra("type", 0);
        ImageView backImg = (ImageView) findViewById(R.id.iv_back);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { finish(); }
        });
        TextView title = (TextView) findViewById(R.id.tv_title);
        // There is no default branch, so any other type keeps whatever title the layout sets.
        switch (mType) {
            case Constant.ORGAN_ORDER: title.setText(R.string.order_employee_order); break;
            case Constant.ORGAN_TEAM_ORDER: title.setText(R.string.order_team_employee); break;
        }

        mExListView = (ExpandableListView) findViewById(R.id.ex_list_view);
        mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            // Returning false leaves group taps to the list, which then expands or collapses the
            // group.
            @Override public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) { return false; }
        });
        mExListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Children exist only once the adapter is set in the response callback, so
                // mPeopleLists is already filled when this runs.
                String employId = mPeopleLists.get(groupPosition).get(childPosition).getId();
                String name = mPeopleLists.get(groupPosition).get(childPosition).getRealName();
                Intent intent = new Intent();
                switch (mType) {
                    case Constant.ORGAN_ORDER:
                        intent.setClass(mContext, OrderEmployeeListActivity.class);
                        break;
                    // The team screen also gets orderType 2, while the employee screen gets only
                    // the id and name extras.
                    case Constant.ORGAN_TEAM_ORDER:
                        intent.setClass(mContext, TeamOrderListActivity.class);
                        intent.putExtra("orderType", 2);
                        break;
                }
                intent.putExtra("id", employId);
                intent.putExtra("name", name);
                startActivity(intent);
                return false;
            }
        });
    }

    private void requestData() {
        PostRequest<String> post = OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/toEmployList")
                .params("tag", 1);
        post.execute(new StringProToastCallback(mContext) {
            @Override protected void onDataReceived(String response) throws JSONException {
                JSONObject root = new JSONObject(response);
                // Each top-level key becomes a group label, and its value is parsed below as a
                // JSON array of people.
                Iterator<String> iterator = root.keys();
                List<String> idList = new ArrayList<>();
                while (iterator.hasNext()) idList.add(iterator.next());
                mPeopleLists = new ArrayList<>();
                Gson gson = new Gson();
                for (int i = 0; i < idList.size(); i++) {
                    // optString returns the array's JSON text, which Gson turns into a
                    // List<OrganPeople> through the TypeToken.
                    String obj = root.optString(idList.get(i));
                    List<OrganPeople> people = gson.fromJson(obj, new TypeToken<List<OrganPeople>>(){}.getType());
                    mPeopleLists.add(people);
                }
                // The adapter takes idList as the groups and mPeopleLists as their children, so
                // the two lists must stay index-aligned.
                mExListView.setAdapter(new OrderOrganAdapter(mContext, idList, mPeopleLists, mType));
                // The first group starts expanded.
                mExListView.expandGroup(0);
            }
        });
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        ((MyApplication)getApplicationContext()).remove(this);
    }
}
