/*
 * Shows a paged, pull-to-refresh list of office workflow items. The server query depends on the
 * office type and the list type set by the caller. Each resume or swipe runs onRefresh, which
 * cancels requests tagged with this fragment and reloads from page 1. Reaching the bottom asks for
 * the next page, which getData fetches only while isGet says more pages exist. Replies become
 * TravelList rows appended to mTravelList, the list shared with TravelListAdapter.
 */
package com.zaltevo.ylcapplication.office.ui;

import android.content.Context;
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
import com.zaltevo.ylcapplication.adapter.TravelListAdapter;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.entity.TravelList;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TravelListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private PullUpLoadListView mLvContainer;
    private SwipeRefreshLayout mSwipeContainer;
    /**
     * Used as the list's empty view; it also refreshes on swipe, so an empty list can still be
     * reloaded.
     */
    private SwipeRefreshLayout mSwipeEmpty;

    private Context            mContext;
    /**
     * Picks the status filter: 1 waiting or pending, 2 completed, 3 sent back; read again on every
     * request.
     */
    private int listType = 0;
    private TravelListAdapter mTravelAdapter;

    private List<TravelList> mTravelList = new ArrayList<>();

    private int     mOfficeType = 0;       // 办公类型
    private int     mPage       = 1;     // 页码
    private boolean isGet       = false; // 是否还有下一页可加载

    public TravelListFragment() {
    }

    /**
     * 设置页卡类型
     */
    public void setOfficeType(int officeType) {
        mOfficeType = officeType;
    }

    public void setListType(int listType){
        this.listType = listType;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_list, container, false);
        mContext = getContext();

        initView(view);
        return view;
    }

    private void initView(View view) {
        mLvContainer = (PullUpLoadListView) view.findViewById(R.id.lv_container);
        mSwipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both spinners start on, because the first load begins from onResume.
        mSwipeContainer.setRefreshing(true);

        mSwipeEmpty = (SwipeRefreshLayout) view.findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);

        // 列表点击事件
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only office types 2 and 5 open details, and type 2 also passes isMy=true; taps
                // under other types do nothing.
                switch (mOfficeType){
                    case 2:
                        startActivity(new Intent(mContext, DetailTravelActivity.class).putExtra("type", listType).putExtra("isMy", true).putExtra("id", mTravelList.get(position).getId()));
                        break;
                    case 5:
                        startActivity(new Intent(mContext, DetailTravelActivity.class).putExtra("type", listType).putExtra("id", mTravelList.get(position).getId()));
                        break;
                }
            }
        });

        mTravelAdapter = new TravelListAdapter(mContext, R.layout.item_list_office, mTravelList);
        mLvContainer.setAdapter(mTravelAdapter);
        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                // With no further page the footer is closed at once instead of sending a request.
                if(isGet){
                    getData();
                }else{
                    mLvContainer.onPullUpLoadFinished(true);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning to this fragment shows the list as the server has
        // it now.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);
        // Cancelling in-flight calls and resetting to page 1 keeps a late reply from an older page
        // from appending to the new list.
        OkGo.getInstance().cancelTag(this);
        mPage = 1;
        // Stays disabled until onFinish, so taps cannot index rows while the list is rebuilt.
        mLvContainer.setEnabled(false);
        mSwipeContainer.setRefreshing(true);
        getData();
    }

    private void getData() {
        PagingParam param = new PagingParam();
        final int page = mPage;
        param.setPage(mPage);
        // Page size is 10: page 3 gives start (3 - 1) * 10 = 20.
        param.setStart((mPage - 1) * 10);
        String url = "";
        // Office type 2 queries travel applications by workflow status, with list type 1 matching
        // two statuses; other types query the user's workflow tasks with query CC.
        if(2 == mOfficeType){
            // 出差
            url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/hr/evection/apply/query?formCode=HumanEvectionApply&app_token=" + CurrentInformation.appToken;
            switch (listType) {
                case 1:
                    url = url + "&workflow.status=WAITSIGN&workflow.status=PENDING";
                    break;
                case 2:
                    url = url + "&workflow.status=COMPLETED";
                    break;
                case 3:
                    url = url + "&workflow.status=BACK";
                    break;
            }
        }else{
            switch (listType) {
                case 1:
                    url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/pending/receive?app_token=" + CurrentInformation.appToken;
                    break;
                case 2:
                    url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/complate/receive?workflow.status=COMPLETE&app_token=" + CurrentInformation.appToken;
                    break;
                case 3:
                    url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/complate/receive?workflow.status=BACK&app_token=" + CurrentInformation.appToken;
                    break;
            }
            param.setQuery("CC");
        }


        // Tagging with this fragment lets onRefresh and onDestroy cancel the call; paging
        // parameters go as a JSON body.
        OkGo.<String>post(url).tag(this).upJson(new Gson().toJson(param)).execute(new StringAppCallback(mContext) {
            @Override
            protected void handleRows(JSONObject root, JSONArray rows) {
                // A response for a page other than the current one belongs to an older request.
                if (page != mPage) {
                    return;
                }
                // optInt yields 0 when totalPages is absent, which ends paging after this page.
                int totalPages = root.optInt("totalPages");
                // Clearing only on page 1 makes a refresh start over while later pages append.
                if(1 == mPage){
                    mTravelAdapter.clear();
                }
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject jsonObject = rows.optJSONObject(i);
                    if(null != jsonObject) {
                        TravelList travelList = new TravelList();

                        JSONObject jo = jsonObject.optJSONObject("workflow");
                        if(jo != null){
                            // Status comes from the list type, not from the row, and is set only
                            // when the row has a workflow object.
                            switch (listType) {
                                case 1:
                                    travelList.setStatus("WAITSIGN");
                                    break;
                                case 2:
                                    travelList.setStatus("COMPLETED");
                                    if(TextUtils.equals("BACK" , jsonObject.optString("todoType"))){
                                        continue;
                                    }
                                    break;
                                case 3:
                                    travelList.setStatus("BACK");
                                    break;
                            }
                        }
                        // Type 0 reads id, title, creator and createDate from the row itself;
                        // other types take them from the nested workflow object, with the row's
                        // updateDate.
                        if (mOfficeType == 0) {
                            travelList.setId(jsonObject.optString("id"));
                            travelList.setTitle(jsonObject.optString("title"));
                            travelList.setApplyDate(jsonObject.optLong("createDate"));
                            travelList.setCreationName(jsonObject.optString("creationName"));
                        }else{
                            if (jo!= null){
                                travelList.setTitle(jo.optString("name"));
                                travelList.setId(jo.optString("objectId"));
                                travelList.setCreationName(jo.optString("creationName"));
                                travelList.setApplyDate(jsonObject.optLong("updateDate"));
                            }
                        }
                        mTravelList.add(travelList);
                    }
                }

                mTravelAdapter.notifyDataSetChanged();
                // Example with totalPages 3: pages 1 and 2 advance mPage and keep pull-up open;
                // after page 3 isGet turns false and the footer shows no more data.
                if (mPage < totalPages) {
                    isGet = true;
                    mLvContainer.onPullUpLoadFinished(false);
                    mPage++;
                } else {
                    isGet = false;
                    mLvContainer.onPullUpLoadFinished(true);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mSwipeContainer.setRefreshing(false);
                mSwipeEmpty.setRefreshing(false);
                mLvContainer.setEmptyView(mSwipeEmpty);
                mLvContainer.setEnabled(true);
            }

            @Override
            public void onNo(String msg) {
                super.onNo(msg);
                // A rejected or failed request stops further pull-up loads until the next refresh.
                isGet = false;
                mLvContainer.onPullUpLoadFinished(true);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                isGet = false;
                mLvContainer.onPullUpLoadFinished(true);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with this fragment when it is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
