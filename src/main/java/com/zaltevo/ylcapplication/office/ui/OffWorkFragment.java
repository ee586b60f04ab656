/*
 * Shows absent employees grouped by department in an expandable list with pull-to-refresh. Every
 * onResume and every swipe calls onRefresh, which disables the list and sends a GET request. The
 * callback clears and refills groupNames and mPeoples in place, since the adapter holds both
 * lists, and then notifies the adapter. onFinish stops both spinners, re-enables the list and sets
 * the empty view. onDestroyView cancels requests tagged with this fragment before it unbinds the
 * views.
 */
package com.zaltevo.ylcapplication.office.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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

/**
 * 请假人员Fragment
 */

public class OffWorkFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.ex_list_view)
    ExpandableListView mExListView;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.swipe_empty)
    SwipeRefreshLayout mSwipeEmpty;
    /**
     * Set in onCreateView and released in onDestroyView, which sets the bound view fields back to
     * null.
     */
    Unbinder unbinder;
    private OffPeopleAdapter mAdapter;
    /**
     * Parallel to groupNames: group name i belongs to people list i. Both lists are only cleared
     * and refilled, never replaced, because the adapter keeps these same references.
     */
    private List<List<PeopleList>> mPeoples = new ArrayList();
    List<String> groupNames = new ArrayList<>();
    private Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_swipe_exlist, container, false);
        mContext = getContext();
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both spinners start on before the first load; onFinish turns them off.
        mSwipeContainer.setRefreshing(true);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);
        mTvEmpty.setText(R.string.no_data_off_people);
        // The empty layout stays hidden until onFinish makes it the list's empty view.
        mSwipeEmpty.setVisibility(View.GONE);
        mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning false leaves expand and collapse to the list's default handling.
                return false;
            }
        });
        //拓展列表监听
        mExListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                return false;
            }
        });
        mAdapter = new OffPeopleAdapter(mContext, groupNames, mPeoples);
        mExListView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one after onCreateView.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The list stays disabled while loading and is enabled again in onFinish.
        mExListView.setEnabled(false);
        getData();
    }

    private void getData() {

        GetRequest<String> stringGetRequest = OkGo.<String>get(CurrentInformation.ip +
                "/zaltevo-company-app-rest/api/employeeInfo/absent");
        stringGetRequest.params("appShowType", SPUtil.getInt(mContext, "app_show"));
        // The tag lets onDestroyView cancel this request.
        stringGetRequest.tag(this);
        stringGetRequest.execute(new StringCallback(mContext) {
            @Override
            protected void onDataReceived(String s) throws JSONException {
                // Clearing first keeps repeated refreshes from appending the same departments
                // twice.
                groupNames.clear();
                mPeoples.clear();
                JSONArray jsonArray = new JSONArray(s);
                //部门数据遍历
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    String sysUserList = jsonObject.optString("sysUserList");
                    // A department whose sysUserList is JSON null is skipped and gets no group.
                    if (!TextUtils.equals("null", sysUserList)) {
                        List<PeopleList> peopleLists = new Gson().fromJson(sysUserList, new
                                TypeToken<List<PeopleList>>() {
                                }.getType());
                        // Group label is the short name plus the head count, for example "Sales"
                        // with 3 people becomes "Sales(3人)".
                        groupNames.add(jsonObject.optString("shortName") + "(" + peopleLists.size() + "人)");
                        mPeoples.add(peopleLists);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The view may already be destroyed and unbound, which nulls these fields, so stop
                // here before touching them.
                if (mSwipeContainer == null) {
                    return;
                }
                mSwipeContainer.setRefreshing(false);
                mSwipeEmpty.setRefreshing(false);
                mExListView.setEnabled(true);
                // Once the adapter has no groups, the list shows mSwipeEmpty instead, which can
                // also be pulled to refresh.
                mExListView.setEmptyView(mSwipeEmpty);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancel first so that no callback runs against views after unbind.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }
}
