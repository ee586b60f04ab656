/*
 * Shows one non-paged list of time-off records, filtered by listType and reloaded by swipe or on
 * every onResume. getData posts a PagingParam with a limit of 100000, so all records come back in
 * one response. On success the adapter is cleared, then the response's "date" and "time" parts are
 * parsed in that order by parseData, with timeType 1 and 0 respectively. Rows go into
 * mTuneOffList, which backs the adapter, and a click opens the detail screen with isMy set.
 * Requests are tagged with the fragment and cancelled in onDestroyView.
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
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.TuneOffListAdapter;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.entity.TuneOffList;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.office.ui.TuneOffDetailActivity;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.zaltevo.ylcapplication.util.JsonUtil;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TuneOffListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * 1, 2 and 3 add workflow.status filters to the URL and set each row's status; other values
     * send no filter and leave status unset.
     */
    private int listType = 0;

    private PullUpLoadListView mLvContainer;
    private SwipeRefreshLayout mSwipeContainer;
    private SwipeRefreshLayout mSwipeEmpty;
    /**
     * Backing list shared with the adapter; click positions index straight into it.
     */
    private List<TuneOffList> mTuneOffList = new ArrayList<>();
    private TuneOffListAdapter mTuneOffAdapter;
    private int mOfficeType = 0;

    public void setOfficeType(int officeType) {
        this.mOfficeType = officeType;
    }

    public void setListType(int type) {
        this.listType = type;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_list, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Initialize LV
        mLvContainer = (PullUpLoadListView) view.findViewById(R.id.lv_container);

        // Initialize SwipeRefresh
        mSwipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeContainer.setRefreshing(true);

        mSwipeEmpty = (SwipeRefreshLayout) view.findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both layouts start in the refreshing state because onResume loads at once; onFinish
        // turns them off.
        mSwipeEmpty.setRefreshing(true);

        // Initialize items click listener
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Passes isMy true, unlike the approval list; position i indexes mTuneOffList
                // directly.
                startActivity(new Intent(getContext(), TuneOffDetailActivity.class)
                        .putExtra("type", listType)
                        .putExtra("isMy", true)
                        .putExtra("timeType", mTuneOffList.get(i).getTimeType())
                        .putExtra("id", mTuneOffList.get(i).getId()));
            }
        });

        // Initialize adapter
        mTuneOffAdapter = new TuneOffListAdapter(getContext(), R.layout.item_list_office, mTuneOffList);
        mLvContainer.setAdapter(mTuneOffAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the whole list every time the fragment resumes, for example when coming back
        // from the detail screen.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // No paging here: each refresh reloads everything, and the list stays disabled until
        // onFinish enables it again.
        mLvContainer.setEnabled(false);
        mSwipeContainer.setRefreshing(true);
        getData();
    }

    private void getData() {
        PagingParam param = new PagingParam();
        param.setPage(1);
        param.setStart(0);
        // Page 1 from offset 0 with a limit of 100000 asks for all records in a single request.
        param.setLimit(100000);
        String url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/hr/used/overdays/type?app_token=" + CurrentInformation.appToken;
        switch (listType) {
            case 1:
                // 待审批
                url += "&workflow.status=WAITSIGN&workflow.status=PENDING";
                break;
            case 2:
                // 已审批
                url += "&workflow.status=COMPLETED";
                break;
            case 3:
                // 待修改
                url += "&workflow.status=BACK";
                break;
        }
        OkGo.<String>post(url).tag(this)
                .upJson(new Gson().toJson(param))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Adds the app token as a request parameter when one is held; otherwise it
                        // sends the value SPUtil returns for "token".
                        if (CurrentInformation.appToken != null) {
                            request.params("app_token", CurrentInformation.appToken);
                        } else {
                            request.params("token", SPUtil.getString(getContext(), "token"));
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        // Old rows are cleared before parsing. A JSON error is logged and shown,
                        // and the adapter and footer are still updated.
                        mTuneOffAdapter.clear();
                        try {
                            // Date rows get timeType 1 and are added before time rows, which get
                            // 0. If the date part throws, the time part is never read, and the
                            // rows added so far stay in the list.
                            String date = JsonUtil.parseJsonKey(s, "date");
                            parseData(new JSONObject(date), 1);

                            String time = JsonUtil.parseJsonKey(s, "time");
                            parseData(new JSONObject(time), 0);

                            mTuneOffAdapter.notifyDataSetChanged();

                            mLvContainer.onPullUpLoadFinished(true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mTuneOffAdapter.notifyDataSetChanged();
                            mLvContainer.onPullUpLoadFinished(true);
                            ToastUtil.showToast(getContext(), R.string.network_error);
                        }

                    }

                    /**
                     * 解析数据
                     * @param jsonObject
                     * @param type (0：时间，1：日期)
                     */
                    private void parseData(JSONObject jsonObject, int type) {
                        // errorCode is compared as text, so a numeric 0 also matches through
                        // optString. Any other code shows the server's errorMessage and adds no
                        // rows from this part, while the other part is still parsed.
                        String errorCode = jsonObject.optString("errorCode");
                        if (TextUtils.equals("0", errorCode)) {
                            JSONArray rows = jsonObject.optJSONArray("rows");
                            if (rows.length() >= 0) {
                                for (int i = 0; i < rows.length(); i++) {
                                    JSONObject o = rows.optJSONObject(i);
                                    // Null entries in rows are skipped.
                                    if (o != null) {
                                        TuneOffList list = new TuneOffList();
                                        JSONObject workflow = o.optJSONObject("workflow");
                                        if (workflow != null) {
                                            switch (listType) {
                                                case 1:
                                                    // 待审批
                                                    list.setStatus("WAITSIGN");
                                                    break;
                                                case 2:
                                                    // 已审批
                                                    list.setStatus("COMPLETED");
                                                    break;
                                                case 3:
                                                    list.setStatus("BACK");
                                                    break;
                                            }
                                        }
                                        // These fields come from the row itself rather than its
                                        // workflow object; status is set only when a workflow is
                                        // present.
                                        list.setId(o.optString("id"));
                                        list.setTitle(o.optString("title"));
                                        list.setApplyTime(o.optLong("applyTime"));
                                        list.setCreationName(o.optString("creationName"));
                                        // Records which part the row came from; the click handler
                                        // passes it to the detail screen as timeType.
                                        list.setTimeType(type);
                                        mTuneOffList.add(list);
                                    }
                                }
                            }
                        } else {
                            ToastUtil.showToast(getContext(), jsonObject.optString("errorMessage"));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The old rows stay in place, since the adapter is cleared only in
                        // onSuccess.
                        ToastUtil.showToast(getContext(), R.string.network_error);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        // The empty-state layout is attached only after a load finishes, so it
                        // does not show while the first data is still loading.
                        mLvContainer.setEmptyView(mSwipeEmpty);
                        mLvContainer.setEnabled(true);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests tagged with this fragment when its views are torn down, since the
        // callbacks update those views.
        OkGo.getInstance().cancelTag(this);
    }
}
