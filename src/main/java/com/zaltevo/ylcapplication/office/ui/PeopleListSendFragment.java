/*
 * Loads people grouped by organization into a pull-to-refresh expandable list. The host sets
 * listType and peopleType, and for peopleType 4 also zoom, latitude and longitude, before the
 * fragment is created. onCreate restores the two types when the fragment is recreated.
 * onActivityCreated starts the first onRefresh, which picks an endpoint by peopleType and sends
 * listType as workStatus. The reply is parsed into groupTitles and mPeoples in place, because the
 * adapter holds those same list instances. Tapping a person opens LocationActivity with that
 * person's details.
 */
package com.zaltevo.ylcapplication.office.ui;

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
import com.zaltevo.ylcapplication.adapter.ListPeopleOrganSendAdapter;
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

public class PeopleListSendFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "PeopleListFragment";
    private static final String KEY_LIST_TYPE = "listType";
    private static final String KEY_PEOPLE_TYPE = "peopleType";

    private ExpandableListView mExListView;
    private SwipeRefreshLayout mSwipeContainer;
    private SwipeRefreshLayout mSwipeEmpty;

    /**
     * Sent as workStatus on every request. For peopleType 0 and 1, values 0 to 3 also pick the
     * empty-list text; any other value keeps the layout's own text.
     */
    private int listType = 0;
    private int peopleType = 0;//0：在线人员，1：在外人员，4：当前区域人员
    /**
     * Only read when peopleType is 4, where it is sent twice, as both zoom and level.
     */
    private int zoom;//地图层级
    private double mLatitude;
    private double mLongitude;

    /**
     * Index i here pairs with index i in groupTitles. The adapter reads both lists, so they must
     * be cleared and refilled, never reassigned.
     */
    private List<List<PeopleList>> mPeoples = new ArrayList<>();
    private ListPeopleOrganSendAdapter mAdapter;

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
        mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }
    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setPeopleType(int peopleType) {
        this.peopleType = peopleType;
    }

    /**
     * Each entry is the group's shortName followed by its member count, e.g. a group of 3 gives
     * "shortName(3人)".
     */
    List<String> groupTitles = new ArrayList<>();

    public PeopleListSendFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated fragment comes back through the empty constructor, so the setter values are
        // lost and only the saved bundle restores them.
        if (savedInstanceState != null) {
            listType = savedInstanceState.getInt(KEY_LIST_TYPE, listType);
            peopleType = savedInstanceState.getInt(KEY_PEOPLE_TYPE, peopleType);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_LIST_TYPE, listType);
        outState.putInt(KEY_PEOPLE_TYPE, peopleType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_swipe_exlist, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load runs here, after onCreateView has called initView, because onRefresh uses
        // mExListView and the swipe layouts.
        onRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void initView(View rootView) {

        mExListView = (ExpandableListView) rootView.findViewById(R.id.ex_list_view);

        mSwipeContainer = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both spinners start on, so progress shows whichever of the list or the empty view is
        // visible. onFinish turns both off.
        mSwipeContainer.setRefreshing(true);

        mSwipeEmpty = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);

        TextView emptyText = (TextView) rootView.findViewById(R.id.tv_empty);
        // For peopleType 3 and 4 the empty text is left as the layout defines it.
        if(peopleType == 0){
            switch (listType) {
                case 0:
                    emptyText.setText(R.string.no_data_online_all);
                    break;
                case 1:
                    emptyText.setText(R.string.no_data_online_leisure);
                    break;
                case 2:
                    emptyText.setText(R.string.no_data_online_prepare);
                    break;
                case 3:
                    emptyText.setText(R.string.no_data_online_working);
                    break;
            }
        }else if(1 == peopleType) {
            switch (listType) {
                case 0:
                    emptyText.setText(R.string.no_data_out_all);
                    break;
                case 1:
                    emptyText.setText(R.string.no_data_out_leisure);
                    break;
                case 2:
                    emptyText.setText(R.string.no_data_out_prepare);
                    break;
                case 3:
                    emptyText.setText(R.string.no_data_out_working);
                    break;
            }
        }

        mExListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false keeps the default expand and collapse behavior on a group tap.
                return false;
            }
        });
        mExListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The positions index straight into mPeoples, the same nested list the adapter
                // draws, so the tapped row and the person always match.
                PeopleList people = mPeoples.get(groupPosition).get(childPosition);
                Intent intent=new Intent(getContext(), LocationActivity.class);
                intent.putExtra("id",people.getId());
                intent.putExtra("name",people.getRealName());
                intent.putExtra("avatar",people.getHeadImg());
                intent.putExtra("workStatus",people.getWorkStatus());
                intent.putExtra("mobile",people.getUserName());
                startActivity(intent);
                return false;
            }
        });
        mAdapter = new ListPeopleOrganSendAdapter(getContext(), groupTitles, mPeoples);
        mExListView.setAdapter(mAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onRefresh() {
        // The list is disabled while a request runs; onFinish enables it again.
        mExListView.setEnabled(false);
        // Any peopleType without a case below, such as 2, keeps this URL and sends only
        // workStatus.
        String url = CurrentInformation.ip + "/zaltevo-company-app-rest/api/employeeInfo/online";
        HttpParams params = new HttpParams();
        params.put("workStatus", String.valueOf(listType));
        switch (peopleType) {
            case 0:
                url = CurrentInformation.ip + "/zaltevo-company-app-rest/api/employeeInfo/online";
                // appShowType comes from the saved int preference "app_show".
                params.put("appShowType", SPUtil.getInt(getContext(),"app_show"));
                break;
            case 1:
                url = CurrentInformation.ip + "/zaltevo-company-app-rest/api/employeeInfo/egression";
                params.put("appShowType", SPUtil.getInt(getContext(),"app_show"));
                break;
            case 3:
                url = CurrentInformation.ip + "/zaltevo-company-app-rest/api/employeeInfo/list";
                // The list endpoint gets fixed type and isParallel values instead of any view
                // setting.
                params.put("type", 1);
                params.put("isParallel", 2);
                break;
            // 查看当前区域人员
            case 4:
                url = CurrentInformation.ip + "/zaltevo-company-app-rest/api/employeeInfo/homePerson";
                params.put("zoom", zoom);
                // The coordinates are sent as decimal strings, while zoom and level go as ints.
                params.put("longitude", String.valueOf(mLongitude));
                params.put("latitude", String.valueOf(mLatitude));
                params.put("level", zoom);
                break;
        }
        OkGo.<String>get(url)
                .params(params)
                .execute(new StringCallback(getContext()) {
                    @Override
                    protected void onDataReceived(String data) throws JSONException {
                        // Both lists are emptied first, so each reply replaces the groups instead
                        // of adding to them.
                        groupTitles.clear();
                        mPeoples.clear();
                        JSONArray array = new JSONArray(data);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject = array.optJSONObject(i);
                            // org.json gives the text "null" for a JSON null, so groups with no
                            // user list are skipped and titles stay aligned with member lists. For
                            // example,
                            // [{"shortName":"A","sysUserList":[{},{}]},{"shortName":"B","sysUserList":null}]
                            // yields one group, "A(2人)".
                            if(!TextUtils.equals("null",jsonObject.optString("sysUserList"))){
                                List<PeopleList> people = new Gson().fromJson(jsonObject.optString("sysUserList"),
                                        new TypeToken<List<PeopleList>>(){}.getType());
                                groupTitles.add(jsonObject.optString("shortName") + "(" + people.size() + "人)");
                                mPeoples.add(people);
                            }
                        }
                        // The adapter is notified only after both lists are rebuilt.
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onNo(String message) {
                        super.onNo(message);
                        // The server's message is shown as a toast, after the base callback's own
                        // handling.
                        ToastUtil.showToast(getContext(), message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // This runs after both success and failure, so the spinners always stop
                        // and the list is always enabled again.
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        mExListView.setEnabled(true);
                        // The empty view is attached only once a request ends, so until then the
                        // layout's own visibility holds. After that, the list switches to
                        // mSwipeEmpty whenever the adapter has no groups.
                        mExListView.setEmptyView(mSwipeEmpty);
                    }
                });
    }

}
