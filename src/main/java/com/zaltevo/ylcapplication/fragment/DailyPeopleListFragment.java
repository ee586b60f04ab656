/*
 * Lists people filtered by whether they have submitted their daily report, chosen by isCommitted,
 * in a pull-to-refresh ListView. The list loads once when the activity is created and again on
 * each swipe; it does not reload on resume. When isCommitted is 1, tapping a row opens
 * CreateDailyActivity for that person with their id, user id and name.
 */
package com.zaltevo.ylcapplication.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.SimplePeopleAdapter;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.entity.DailyTodayPeople;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.office.ui.CreateDailyActivity;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class DailyPeopleListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "PeopleListFragment";

    private ListView mLvContainer;

    private SimplePeopleAdapter mPeopleAdapter;

    private SwipeRefreshLayout mSwipeContainer, mSwipeEmpty;

    /**
     * Starts as the adapter's backing list. Each load reassigns it to the freshly parsed list,
     * whose order matches what the adapter shows.
     */
    private List<DailyTodayPeople> mPeoples=new ArrayList<>();

    /**
     * Sent to the server as "isSubmit". Only the value 1 makes rows tappable.
     */
    private int isCommitted;

    public void setIsCommitted(int isCommitted) {
        this.isCommitted = isCommitted;
    }




    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_swipe_list,container,false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load happens here rather than in onResume, so coming back to this screen does
        // not refetch.
        onRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void initView(View view){
        mSwipeContainer=view.findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));//设置刷新进度的颜色
        mSwipeContainer.setRefreshing(true);

        mSwipeEmpty=view.findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both spinners start running because a load begins as soon as the activity is created.
        mSwipeEmpty.setRefreshing(true);

        mLvContainer=view.findViewById(R.id.lv_container);
        // The empty view is itself a SwipeRefreshLayout, so pulling to refresh still works when no
        // one is listed.
        mLvContainer.setEmptyView(mSwipeEmpty);



        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For any other value, taps are ignored.
                if (1==isCommitted){
                    Intent intent=new Intent(getContext(), CreateDailyActivity.class);
                    // Reads from mPeoples, which after a load is the parsed list in the same order
                    // as the adapter rows.
                    intent.putExtra("id",mPeoples.get(position).getId());
                    intent.putExtra("userId",mPeoples.get(position).getUserId());
                    intent.putExtra("name",mPeoples.get(position).getUserName());
                    startActivity(intent);
                }


            }
        });


        mPeopleAdapter=new SimplePeopleAdapter(getContext(),R.layout.item_list_summary_people,mPeoples);
        mLvContainer.setAdapter(mPeopleAdapter);

    }



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        // Taps are blocked until onFinish so a click cannot hit the list while it is being
        // replaced.
        mLvContainer.setEnabled(false);
        OkGo.<String>get(CurrentInformation.ip+"/zaltevo-company-app-rest/api/home/dailySubmit")
                .params("isSubmit",isCommitted)
                .execute(new StringCallback(getContext()) {
                    @Override
                    protected void onDataReceived(String result) {
                        Gson gson=new Gson();
                        mPeopleAdapter.clear();
                        // clear() empties the adapter's original list. The parsed list replaces
                        // the field, and its items are then copied into the adapter.
                        mPeoples=gson.fromJson(result,new TypeToken<List<DailyTodayPeople>>(){}.getType());

                        mPeopleAdapter.addAll(mPeoples);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                        // Runs whether the request succeeded or failed, so the spinners always
                        // stop.
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        mLvContainer.setEnabled(true);
                    }
                });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()){
            Log.i(TAG, "setUserVisibleHint: ");
        }
    }
}
