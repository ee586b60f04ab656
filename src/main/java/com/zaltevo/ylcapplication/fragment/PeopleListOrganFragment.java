/*
 * Shows people grouped by organisation in a pull-to-refresh expandable list, loaded from a server
 * endpoint chosen by peopleType and filtered by listType. Callers set the type fields, plus zoom
 * and coordinates for peopleType 4, before the view is built, because initView picks the
 * empty-state text from them and onActivityCreated starts the first load. onRefresh sends a GET
 * request. Its callback rebuilds the parallel groupNames and mPeoples lists, which the adapter
 * shares, and onFinish stops both spinners and re-enables the list. Tapping a person opens
 * LocationActivity with that person's details.
 */
package com.zaltevo.ylcapplication.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.ListPeopleOrganAdapter;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.entity.PeopleList;
import com.zaltevo.ylcapplication.map.LocationActivity;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PeopleListOrganFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "PeopleListFragment";

    /**
     * Read only when peopleType is 4, where it is sent both as "zoom" and as "level".
     */
    private int zoom;
    /**
     * Sent as strings, and only for peopleType 4.
     */
    private double mLatitude, mLongitude;

    /**
     * 数据类型：工作状态
     */
    private int listType = 0;
    /**
     * 数据类型：所有、外出、在线
     */
    private int peopleType = 0;

    private SwipeRefreshLayout mSwipeContainer;
    /**
     * Wraps the empty-state text. It is attached to the list as its empty view only in onFinish,
     * so it is tied to the list once a request has ended.
     */
    private SwipeRefreshLayout mSwipeEmpty;
    private ExpandableListView mExListView;
    private ListPeopleOrganAdapter mAdapter;
    /**
     * The adapter holds this same instance, so it must be changed in place with clear and add.
     * Assigning a new list would leave the adapter showing the old one.
     */
    List<String> groupNames = new ArrayList<>();

    public int getZoom() {
        return zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double mLatitude) {
        this.mLatitude = mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double mLongitude) {
        this.mLongitude = mLongitude;
    }

    /**
     * Takes effect in the next onRefresh. The empty-state text is chosen only once, in initView,
     * so setting a type after the view exists does not change that text.
     */
    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setPeopleType(int peopleType) {
        this.peopleType = peopleType;
    }

    /**
     * One inner list per group, at the same index as its title in groupNames. It is shared with
     * the adapter by reference.
     */
    private List<List<PeopleList>> mPeoples = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewMain = inflater.inflate(R.layout.fragment_swipe_exlist, container, false);
        initView(viewMain);
        return viewMain;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load runs here, after onCreateView has set mExListView and mAdapter. onRefresh
        // dereferences both, so calling it before the view exists would throw a
        // NullPointerException.
        onRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void initView(View view) {
        mExListView = (ExpandableListView) view.findViewById(R.id.ex_list_view);

        //SwipeRefreshLayout初始化
        mSwipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both spinners start shown to cover the request started from onActivityCreated. Only
        // onFinish turns them off.
        mSwipeContainer.setRefreshing(true);

        //ExpandableListView的空布局的SwipeRefreshLayout
        mSwipeEmpty = (SwipeRefreshLayout) view.findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);

        TextView tv_empty = (TextView) view.findViewById(R.id.tv_empty);
        // A peopleType of 3 or 4, or a listType outside 0 to 3, matches no case here and keeps the
        // text the layout gives.
        if (peopleType == 0) {
            switch (listType) {
                case 0:
                    tv_empty.setText(R.string.no_data_online_all);
                    break;
                case 1:
                    tv_empty.setText(R.string.no_data_online_leisure);
                    break;
                case 2:
                    tv_empty.setText(R.string.no_data_online_prepare);
                    break;
                case 3:
                    tv_empty.setText(R.string.no_data_online_working);
                    break;
            }
        } else if (1 == peopleType) {
            switch (listType) {
                case 0:
                    tv_empty.setText(R.string.no_data_out_all);
                    break;
                case 1:
                    tv_empty.setText(R.string.no_data_out_leisure);
                    break;
                case 2:
                    tv_empty.setText(R.string.no_data_out_prepare);
                    break;
                case 3:
                    tv_empty.setText(R.string.no_data_out_working);
                    break;
            }
        }

        // group点击保持默认的展开/收起处理
        mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return false;
            }
        });

        mExListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The group and child positions index mPeoples directly, because the adapter was
                // built on this same list.
                PeopleList peopleList = mPeoples.get(groupPosition).get(childPosition);

                Intent intent = new Intent(getContext(), LocationActivity.class);
                intent.putExtra("id", peopleList.getId());
                intent.putExtra("name", peopleList.getRealName());
                intent.putExtra("avatar", peopleList.getHeadImg());
                intent.putExtra("workStatus", peopleList.getWorkStatus());
                intent.putExtra("mobile", peopleList.getUserName());
                startActivity(intent);
                return false;
            }
        });
        //ExpandableListView初始化
        mAdapter = new ListPeopleOrganAdapter(getContext(), groupNames, mPeoples);
        mExListView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        // The list stays disabled until onFinish re-enables it, whether the request succeeds or
        // fails.
        mExListView.setEnabled(false);
        // This default covers any peopleType the switch does not name. For example, peopleType 2
        // calls the online endpoint and sends only workStatus, without appShowType.
        String url = CurrentInformation.ip + "/zaltevo-company-app-rest/api/employeeInfo/online";
        HttpParams params = new HttpParams();//请求参数
        params.put("workStatus", String.valueOf(listType));//工作状态
        switch (peopleType) {
            case 0:
                url = CurrentInformation.ip + "/zaltevo-company-app-rest/api/employeeInfo/online";
                // appShowType comes from the value stored under "app_show" through SPUtil. Cases 0
                // and 1 send the same value and differ only in the endpoint.
                params.put("appShowType", SPUtil.getInt(getContext(), "app_show"));//在职显示
                break;
            case 1:
                url = CurrentInformation.ip + "/zaltevo-company-app-rest/api/employeeInfo/egression";
                params.put("appShowType", SPUtil.getInt(getContext(), "app_show"));//外出显示
                break;
            case 3:
                url = CurrentInformation.ip + "/zaltevo-company-app-rest/api/employeeInfo/list";
                // The employee list endpoint gets fixed type and isParallel values instead of
                // appShowType.
                params.put("type", 1);
                params.put("isParallel", 2);
                break;
            case 4:
                url = CurrentInformation.ip + "/zaltevo-company-app-rest/api/employeeInfo/homePerson";
                // The same zoom value goes out under two names, "zoom" and "level", and the
                // coordinates are sent as their String.valueOf text.
                params.put("zoom", zoom);
                params.put("longitude", String.valueOf(mLongitude));
                params.put("latitude", String.valueOf(mLatitude));
                params.put("level", zoom);
                break;
        }
        OkGo.<String>get(url).params(params).execute(new StringCallback(getContext()) {
            @Override
            protected void onDataReceived(String response) throws JSONException {
                // Both lists are cleared together, once the answer parses as a list, and refilled
                // in the same order, so groupNames.get(i) always titles mPeoples.get(i). The child
                // click handler indexes mPeoples with the adapter's group position and relies on
                // this. An answer that is no list leaves the shown groups as they were.
                JSONArray jsonArray = new JSONArray(response);
                groupNames.clear();
                mPeoples.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.optJSONObject(i);
                    // A group whose sysUserList is JSON null is skipped, so there can be fewer
                    // groups than array entries.
                    if (!TextUtils.equals("null", json.optString("sysUserList"))) {
                        List<PeopleList> peopleList = new Gson().fromJson(json.optString("sysUserList"), new TypeToken<List<PeopleList>>() {
                        }.getType());
                        // The title is the short name plus the head count. For example, shortName
                        // "Sales" with three entries gives "Sales(3人)".
                        groupNames.add(json.optString("shortName") + "(" + peopleList.size() + "人" + ")");
                        mPeoples.add(peopleList);
                    }
                }

                // The adapter redraws from the two shared lists refilled above, so no new data is
                // passed to it.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNo(String message) {
                super.onNo(message);
                // The message passed to onNo is shown as a toast, after the superclass handling
                // runs.
                ToastUtil.showToast(getContext(), message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both spinners are stopped here because a refresh can start from either layout.
                // The empty view is attached again on every finish.
                mSwipeContainer.setRefreshing(false);
                mSwipeEmpty.setRefreshing(false);
                mExListView.setEnabled(true);
                mExListView.setEmptyView(mSwipeEmpty);
            }
        });
    }
}
