/*
 * Shows a pull-to-refresh list of tracked sales projects for one stage value, with a header giving
 * the project count and the total forecast amount. Each onResume and each swipe runs onRefresh,
 * which shows the spinner, disables the list and calls getData. The response handler replaces the
 * rows and recomputes both totals, and onFinish enables the list again and stops both spinners.
 * mList is the row list handed to the adapter, and both the item click and the totals read rows
 * from it by position. setListType must be called before the fragment resumes for its value to
 * reach the request.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.sales.adpter.HistoryProjectAdapter;
import com.zaltevo.ylcapplication.sales.entity.ProjectTrackingChild;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史已跟踪项目列表界面.
 */
public class HistoryProjectListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private Context mContext;
    private PullUpLoadListView mLvContainer;
    private SwipeRefreshLayout mSwipeContainer;
    private SwipeRefreshLayout mSwipeEmpty;
    private TextView mTvProjectNum;
    private TextView mTvExpectMoney;
    /**
     * Row list given to the adapter; its positions match the list rows, which is why the click
     * handler can look up the project id with mList.get(position).
     */
    private List<ProjectTrackingChild> mList = new ArrayList<>();
    private HistoryProjectAdapter mAdapter;
    private final static String TAG = "OrderListFragment";

    /**
     * 列表类型.
     */
    private int mListType = 0;

    public void setListType(int type) {
        mListType = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sales_fragment_history_project, container, false);
        mContext = getContext();
        initView(view);
        return view;
    }

    private void initView(View view) {
        mTvProjectNum = (TextView) view.findViewById(R.id.tv_project_num);
        mTvExpectMoney = (TextView) view.findViewById(R.id.tv_expect_money);

        // Both header figures start at zero so the header shows values before the first response
        // arrives.
        mTvProjectNum.setText(String.format(getString(R.string.sales_project_num_value), 0));
        mTvExpectMoney.setText(String.format(getString(R.string.sales_estimated_amount_value), 0.0));

        mLvContainer = (PullUpLoadListView) view.findViewById(R.id.lv_container);
        mSwipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty = (SwipeRefreshLayout) view.findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // When the list has no rows this second SwipeRefreshLayout is shown in its place, and it
        // has its own refresh listener so the user can still pull to reload from the empty state.
        mLvContainer.setEmptyView(mSwipeEmpty);
        TextView tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        mAdapter = new HistoryProjectAdapter(mContext, R.layout.sales_list_item_project_tracking, mList);
        mLvContainer.setAdapter(mAdapter);
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), TrackProjectDetailActivity.class);
                // Passes the tapped project's id to the detail screen under the extra key id.
                intent.putExtra("id", mList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means changes made on the detail screen show up when the user
        // comes back.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mSwipeContainer.setRefreshing(true);
        // The list stays disabled while the request is in flight; onFinish enables it again once
        // the request ends.
        mLvContainer.setEnabled(false);
        getData();
    }

    private void getData() {
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/sale/projecttracking/projects/1/1000?app_token=" + CurrentInformation.appToken)
                .params("projectStageId", mListType)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String result) throws JSONException {
                        JSONObject jsonObject = new JSONObject(result);
                        String jsonResult = jsonObject.optString("list");
                        // This skips an empty string. In that case the previous rows and
                        // totals stay on screen unchanged.
                        if (jsonResult.length() >= 2) {
                            // A list of "[]" has length 2 and passes the check, so an empty array
                            // still clears the rows and leaves both totals at zero.
                            mAdapter.clear();
                            mTvProjectNum.setText(String.format(getString(R.string.sales_project_num_value), 0));
                            mTvExpectMoney.setText(String.format(getString(R.string.sales_estimated_amount_value), 0.0));
                            Gson gson = new Gson();
                            List<ProjectTrackingChild> list1 = gson.fromJson(jsonResult, new TypeToken<List<ProjectTrackingChild>>() {
                            }.getType());
                            mAdapter.addAll(list1);
                            // Example: two projects with forecast sign money 100.5 and 200 give
                            // money 300.5 and a count of 2; the sum reads mList, the adapter's row
                            // list, after addAll.
                            double money = 0;
                            for (int i = 0; i < mList.size(); i++) {
                                money += mList.get(i).getForecastSignMoney();
                            }
                            mTvProjectNum.setText(String.format(getString(R.string.sales_project_num_value), mList.size()));
                            mTvExpectMoney.setText(String.format(getString(R.string.sales_estimated_amount_value), money));
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mLvContainer.setEnabled(true);
                        // Both spinners are stopped because a refresh can start from either the
                        // list or the empty view.
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                    }
                });
    }
}
