/*
 * Lists one user's affairs for one month from a single unpaged request, reloaded on resume and on
 * swipe. setUserId, setMonth and setOrderType supply the query: the type decides whether the user
 * is matched as charge or as assign, and the month is sent as operationsTime. Each successful
 * reply replaces the whole list, and onFinish restores the swipe and list state afterward.
 */
package com.zaltevo.ylcapplication.fragment;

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
import com.zaltevo.ylcapplication.affair.adapter.AffairListAdapter;
import com.zaltevo.ylcapplication.affair.entity.AffairList;
import com.zaltevo.ylcapplication.affair.ui.AssistAffairDetailActivity;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class AffairListMonthFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "OrderListFragment";
    private SwipeRefreshLayout mSwipeContainer;
    private PullUpLoadListView mLvContainer;
    private Context mContext;
    /**
     * 1 sends the user id as "charge"; every other value sends it as "assign".
     */
    private int mOrderType = 1;
    private SwipeRefreshLayout mSwipeEmpty;
    private List<AffairList> mAffairLists = new ArrayList<>();
    private AffairListAdapter mAdapter;
    private String mUserId;
    private String mMonth;

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public String getMonth() {
        return mMonth;
    }

    public void setMonth(String mMonth) {
        this.mMonth = mMonth;
    }

    public void setOrderType(int mOrderType) {
        this.mOrderType = mOrderType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_list, container, false);
        mContext = getContext();
        initView(view);
        return view;
    }

    private void initView(View view) {
        mLvContainer = view.findViewById(R.id.lv_container);

        mSwipeContainer = view.findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Only the main container starts refreshing here; the empty view's spinner is stopped
        // again in onFinish.
        mSwipeContainer.setRefreshing(true);

        mSwipeEmpty = view.findViewById(R.id.swipe_empty);

        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mLvContainer.setEmptyView(mSwipeEmpty);
        TextView noData = view.findViewById(R.id.tv_empty);

        mAdapter = new AffairListAdapter(mContext, R.layout.item_list_assist_affair, mAffairLists, mOrderType, false, true);
        mLvContainer.setAdapter(mAdapter);
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), AssistAffairDetailActivity.class);
                // Indexes mAffairLists by position, which relies on the adapter displaying that
                // same list.
                intent.putExtra("id", mAffairLists.get(position).getId());
                startActivity(intent);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }


    @Override
    public void onRefresh() {
        // Disabled until the request's onFinish re-enables the list.
        mLvContainer.setEnabled(false);
        getData();
    }

    private void getData() {
        HttpParams params = new HttpParams();
        params.put("type", 2);
        // Both branches send the same mUserId; only the parameter name changes with the order
        // type.
        if (1 == mOrderType) {
            params.put("charge", mUserId);
        } else {
            params.put("assign", mUserId);
        }
        // The month string is sent unchanged, and null is passed through if setMonth was never
        // called.
        params.put("operationsTime", mMonth);

        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/transaction/work/queryMonth")
                .params(params)
                .execute(new StringCallback(getContext()) {
                    @Override
                    protected void onDataReceived(String data) {
                        // The reply body itself is parsed as a JSON array of items, unlike the
                        // paged list, which reads a "list" key. The rows are cleared first, so
                        // each reply fully replaces the list.
                        mAdapter.clear();
                        List<AffairList> list = new Gson().fromJson(data, new TypeToken<List<AffairList>>() {
                        }.getType());
                        mAdapter.addAll(list);
                    }

                    @Override
                    public void onNo(String msg) {
                        super.onNo(msg);
                        // The base handling runs first, and then the server's message is shown as
                        // a toast.
                        ToastUtil.showToast(getContext(), msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // In OkGo this runs after both success and failure, so the spinners stop
                        // and the list is enabled again whatever the outcome.
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        mLvContainer.setEmptyView(mSwipeEmpty);
                        mLvContainer.setEnabled(true);
                    }
                });
    }
}
