/*
 * Lists absent employees, grouped by organisation, in an expandable list with pull-to-refresh.
 * Each resume or pull starts a request to the absent-employee endpoint, filtered by the stored
 * app_show setting. The JSON array answer is rebuilt into two parallel lists, group titles and the
 * people of each group, which the adapter was given at creation. When the request ends, both
 * refresh spinners stop and the list re-enables. The empty-state layout is then set as the list's
 * empty view, so it only appears when no group was loaded.
 */
package com.zaltevo.ylcapplication.map;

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
import com.zaltevo.ylcapplication.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PeopleListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout mSwipeContainer;
    private ExpandableListView mExListView;
    private SwipeRefreshLayout mSwipeEmpty;

    /**
     * Entry i holds the people of the group whose title is groupTitles entry i; both lists are
     * only changed in place, never reassigned.
     */
    private List<List<PeopleList>> mPeoples = new ArrayList<>();
    List<String> groupTitles = new ArrayList<>();
    private OffPeopleAdapter mAdapter;

    private Context mContext;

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
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.tv_next).setVisibility(View.GONE);

        mExListView = (ExpandableListView) findViewById(R.id.ex_list_view);
        mSwipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeEmpty = (SwipeRefreshLayout) findViewById(R.id.swipe_empty);

        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both spinners start on, because onResume fetches right away and onFinish turns them off.
        mSwipeContainer.setRefreshing(true);

        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);

        TextView tvEmpty = (TextView) findViewById(R.id.tv_empty);
        tvTitle.setText(R.string.people_list_off);
        tvEmpty.setText(R.string.no_data_off_people);

        // Hidden until onFinish makes it the list's empty view, which then decides whether it
        // shows.
        mSwipeEmpty.setVisibility(View.GONE);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Returning false leaves expanding and collapsing to the list's own handling; the
                // child listener below likewise does nothing.
                return false;
            }
        });

        mExListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                return false;
            }
        });

        mAdapter = new OffPeopleAdapter(mContext, groupTitles, mPeoples);
        mExListView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen becomes visible, including its first start.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Disabled while loading so rows are not touched while the lists are being cleared and
        // rebuilt; onFinish enables it again.
        mExListView.setEnabled(false);
        getData();
    }

    private void getData() {
        GetRequest request = OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/employeeInfo/absent");

        // The stored app_show value is sent as appShowType, so the server decides which employees
        // count.
        request.params("appShowType", SPUtil.getInt(mContext, "app_show"));

        request.execute(new StringCallback(mContext) {
            @Override
            protected void onDataReceived(String response) throws JSONException {

                // Cleared once the answer parses as a list, so that repeated refreshes replace the
                // groups instead of adding to them, and an answer that is no list leaves them shown.
                JSONArray jsonArray = new JSONArray(response);
                groupTitles.clear();
                mPeoples.clear();

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);

                    // optString gives the text "null" for a JSON null, so groups with no user list
                    // are skipped and add no empty group.
                    if (!TextUtils.equals("null", jsonObject.optString("sysUserList"))) {
                        List<PeopleList> peoples = new Gson().fromJson(jsonObject.optString("sysUserList"), new TypeToken<List<PeopleList>>(){}.getType());
                        // Title is the short name plus the member count, e.g. shortName "Sales"
                        // with 3 users gives "Sales(3人)".
                        groupTitles.add(jsonObject.optString("shortName") + "(" + peoples.size() + "人" + ")");

                        mPeoples.add(peoples);
                    }
                }

                // Tells the adapter that both lists were rebuilt.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mSwipeContainer.setRefreshing(false);
                mSwipeEmpty.setRefreshing(false);
                mExListView.setEnabled(true);
                //设置空数据提示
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
