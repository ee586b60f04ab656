/*
 * Shows a swipe-refreshable list of people filtered by peopleType and listType, which the host
 * sets through setters before the view is built. When peopleType is 4, the list is loaded from the
 * map position and zoom through NearPeopleModel; otherwise it comes from PeopleListModel. Each
 * successful load replaces mPeoples, and tapping an entry opens LocationActivity with that
 * person's details as extras. The first load starts in onActivityCreated; after that only the
 * swipe gestures reload.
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
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.ListPeopleAdapter;
import com.zaltevo.ylcapplication.entity.OnlinePeople;
import com.zaltevo.ylcapplication.map.LocationActivity;
import com.zaltevo.ylcapplication.model.NearPeopleModel;
import com.zaltevo.ylcapplication.model.PeopleListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 人员列表
 */
public class PeopleListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "PeopleListFragment";

    private SwipeRefreshLayout mSwipeContainer;
    private SwipeRefreshLayout mSwipeEmpty;
    private TextView mTvEmpty;
    private ListView mLvContainer;
    /**
     * listType and peopleType must be set before onCreateView, because initView reads them once to
     * choose the empty text.
     */
    private int listType = 0;
    private int peopleType = 0;
    //地图和级别
    private double mLatitude;
    private double mLongitude;
    private int zoom;

    private ListPeopleAdapter mListPeopleAdapter;

    private List<OnlinePeople> mPeoples = new ArrayList<>();

    public PeopleListFragment() {
        // Required empty public constructor
    }

    public int getZoom() {
        return zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        this.mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        this.mLongitude = longitude;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setPeopleType(int peopleType) {
        this.peopleType = peopleType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_list, container, false);
        initView(view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load runs here, after onCreateView has assigned mLvContainer, which onRefresh
        // uses. onResume does not reload.
        onRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void initView(View view) {
        mLvContainer = (ListView) view.findViewById(R.id.lv_container);
        mSwipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both layouts start spinning, and onAfter stops them.
        mSwipeContainer.setRefreshing(true);
        mSwipeEmpty = (SwipeRefreshLayout) view.findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);
        mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        // The empty text comes from the pair of types. For example, peopleType 1 with listType 2
        // gives no_data_out_prepare. Any other peopleType, such as 4, or a listType outside 0 to 3
        // keeps the layout's own text.
        if (0 == peopleType) {
            switch (listType) {
                case 0:
                    mTvEmpty.setText(R.string.no_data_online_all);
                    break;
                case 1:
                    mTvEmpty.setText(R.string.no_data_online_leisure);
                    break;
                case 2:
                    mTvEmpty.setText(R.string.no_data_online_prepare);
                    break;
                case 3:
                    mTvEmpty.setText(R.string.no_data_online_working);
                    break;
            }
        } else if (1 == peopleType) {
            switch (listType) {
                case 0:
                    mTvEmpty.setText(R.string.no_data_out_all);
                    break;
                case 1:
                    mTvEmpty.setText(R.string.no_data_out_leisure);
                    break;
                case 2:
                    mTvEmpty.setText(R.string.no_data_out_prepare);
                    break;
                case 3:
                    mTvEmpty.setText(R.string.no_data_out_working);
                    break;
            }
        }

        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), LocationActivity.class);
                // Every extra is read from the tapped row's entry in mPeoples.
                intent.putExtra("id", mPeoples.get(position).getId());
                intent.putExtra("name", mPeoples.get(position).getRealName());
                intent.putExtra("avatar", mPeoples.get(position).getHeadImg());
                intent.putExtra("workStatus", mPeoples.get(position).getWorkStatus());
                intent.putExtra("mobile", mPeoples.get(position).getUserName());
                startActivity(intent);
            }
        });

        mListPeopleAdapter = new ListPeopleAdapter(getContext(), R.layout.item_list_people, mPeoples);
        mLvContainer.setAdapter(mListPeopleAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onRefresh() {
        // The list is disabled while loading and re-enabled in onAfter.
        mLvContainer.setEnabled(false);
        if (4 == peopleType) {
            NearPeopleModel model = new NearPeopleModel(getContext());
            // Longitude is passed before latitude, and both are converted with String.valueOf, so
            // 116.4 becomes "116.4".
            model.doGetList(zoom, String.valueOf(mLongitude), String.valueOf(mLatitude), listType, new NearPeopleModel.OnPeopleListener() {
                @Override
                public void onSuccess(List<OnlinePeople> list) {
                    // Every result replaces the list. An empty result clears the current entries.
                    // Clearing the shared list directly and then adding through the adapter
                    // replaces the contents in one refresh.
                    mPeoples.clear();
                    if (list.size() > 0) {
                        mListPeopleAdapter.addAll(list);
                    } else {
                        mListPeopleAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onAfter() {
                    mSwipeContainer.setRefreshing(false);
                    mSwipeEmpty.setRefreshing(false);
                    mLvContainer.setEnabled(true);
                    mLvContainer.setEmptyView(mSwipeEmpty);
                }
            });
        } else {
            PeopleListModel model = new PeopleListModel(getContext());
            model.doGetList(peopleType, listType, new PeopleListModel.OnPeopleListener() {
                @Override
                public void onSuccess(List<OnlinePeople> list) {
                    mPeoples.clear();
                    if (list.size() > 0) {
                        mListPeopleAdapter.addAll(list);
                    } else {
                        mListPeopleAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onAfter() {
                    mSwipeContainer.setRefreshing(false);
                    mSwipeEmpty.setRefreshing(false);
                    // The empty view is attached only after a load finishes, so the empty text
                    // does not show during the first load.
                    mLvContainer.setEnabled(true);
                    mLvContainer.setEmptyView(mSwipeEmpty);
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A visibility change only logs a message; it does not trigger a load.
        if (getUserVisibleHint()) {
            Log.i(TAG, "setUserVisibleHint: ");
        }
    }
}
