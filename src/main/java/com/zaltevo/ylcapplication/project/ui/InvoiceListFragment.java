/*
 * Shows a paged list of invoice applications for one status list, chosen by listType (1, 2 or 3)
 * and by mOfficeType. onRefresh resets paging and calls getData. getData posts a paging parameter
 * to the address built by getUrl, and the callback hands the returned rows to parseData. parseData
 * labels and filters the rows, adds them to the adapter and either advances mPage or marks the
 * list finished. A pull-up at the bottom of the list calls getData again, but only while isGet
 * says more pages remain. Both setters must run before the fragment is attached; their values are
 * kept in the saved instance state.
 */
package com.zaltevo.ylcapplication.project.ui;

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
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.adapter.InvoiceApplyListAdapter;
import com.zaltevo.ylcapplication.project.entity.InvoiceApply;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 待办/已办/退回 列表
 */
public class InvoiceListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private Context mContext;
    private SwipeRefreshLayout mSwipeContainer;
    private SwipeRefreshLayout mSwipeEmpty;
    private PullUpLoadListView mLvContainer;

    private int listType = 0;
    /**
     * Value 4 switches to the workflow task addresses, adds a query to the request and marks the
     * detail screen as not "my"; value 3 uses the project-scoped form code.
     */
    private int mOfficeType = 0;
    private InvoiceApplyListAdapter mAdapter;
    /**
     * The adapter is built over this list, and the item click handler indexes into it by the
     * clicked position.
     */
    private List<InvoiceApply> mList = new ArrayList<>();

    /**
     * One-based number of the next page to request; it is reset to 1 on refresh and incremented by
     * parseData while pages remain.
     */
    private int mPage = 1;
    /**
     * True only after a response reported more pages than have been loaded; a pull-up requests
     * another page only in that state.
     */
    private boolean isGet = false;

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setOfficeType(int officeType) {
        this.mOfficeType = officeType;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores both selectors after the fragment is recreated, falling back to the values
        // already set through the setters.
        if (savedInstanceState != null) {
            listType = savedInstanceState.getInt("listType", listType);
            mOfficeType = savedInstanceState.getInt("officeType", mOfficeType);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("listType", listType);
        outState.putInt("officeType", mOfficeType);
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
        // The spinner starts at once because the first load is triggered right after view
        // creation, in onActivityCreated or onResume.
        mSwipeContainer.setRefreshing(true);

        mSwipeEmpty = (SwipeRefreshLayout) view.findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        // The empty view is a second refresh layout, so pull-to-refresh still works when the list
        // has no rows.
        mLvContainer.setEmptyView(mSwipeEmpty);

        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // isMy is false only for office type 4, so the detail screen can tell workflow
                // tasks apart from the user's own applications.
                startActivity(new Intent(mContext, InvoiceApplyDetailActivity.class)
                        .putExtra("type", listType)
                        .putExtra("isMy", 4 != mOfficeType)
                        .putExtra("data", mList.get(position)));
            }
        });
        mAdapter = new InvoiceApplyListAdapter(mContext, R.layout.item_list_office, mList);
        mLvContainer.setAdapter(mAdapter);
        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                // Called when the list is pulled past its end; without a further page the footer
                // is marked finished instead of sending a request.
                if (isGet) {
                    getData();
                } else {
                    mLvContainer.onPullUpLoadFinished(true);
                }
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // list type 1 is loaded in onResume instead
        if (listType != 1) {
            onRefresh();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // list type 1 reloads every time the fragment is shown again
        if (listType == 1) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Clearing isGet and disabling the list first stops a pull-up from requesting an old page
        // while the refresh is still running.
        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);
        // Resetting to page 1 makes parseData clear the adapter rather than append to it.
        mPage = 1;
        mLvContainer.setEnabled(false);
        mSwipeContainer.setRefreshing(true);
        getData();
    }

    private void getData() {
        PagingParam param = new PagingParam();
        param.setPage(mPage);
        // The start offset assumes ten rows per page: page 3 gives a start of 20.
        param.setStart((mPage - 1) * 10);
        if (4 == mOfficeType) {
            param.setQuery("KP");
        }
        OkGo.<String>post(getUrl())
                .tag(this)
                .upJson(new Gson().toJson(param))
                .execute(new StringAppCallback(getContext()) {
                    @Override
                    protected void handleRows(JSONObject json, JSONArray rows) {
                        parseData(json, rows);
                    }

                    @Override
                    public void onNo(String message) {
                        // A rejected request stops further paging; mPage keeps its value, so only
                        // a refresh starts loading again.
                        super.onNo(message);
                        isGet = false;
                        mLvContainer.onPullUpLoadFinished(true);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        isGet = false;
                        mLvContainer.onPullUpLoadFinished(true);
                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs after both success and failure, so it is the single place
                        // that hides both spinners and re-enables the list.
                        super.onFinish();
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        mLvContainer.setEnabled(true);
                    }
                });
    }

    private void parseData(JSONObject json, JSONArray rows) {
        // optInt yields 0 when totalPages is missing, which sends parseData to the finished
        // branch.
        int totalPages = json.optInt("totalPages");
        if (mPage == 1) {
            mAdapter.clear();
        }
        List<InvoiceApply> data = new Gson().fromJson(rows.toString(), new TypeToken<List<InvoiceApply>>() {
        }.getType());

        for (InvoiceApply item : data
                ) {
            // This local shadows the field inside the loop and stays empty for list types outside
            // 1 to 3.
            String listType = "";
            switch (this.listType) {
                case 1:
                    listType = "WAITSIGN";
                    break;
                case 2:
                    listType = "COMPLETED";
                    break;
                case 3:
                    listType = "BACK";
                    break;
            }
            item.setTodoType(listType);
        }
        // Here listType is the field again. For office type 4, the completed list drops entries
        // whose workflow status is BACK.
        if (4 == mOfficeType && 2 == listType) {
            // The index advances only when nothing was removed, so neighbouring matches are all
            // checked: for [A, BACK, BACK, B], index 1 is removed twice and then A and B remain.
            for (int i = 0; i < data.size(); ) {
                if (TextUtils.equals("BACK", data.get(i).getWorkflow().getStatus())) {
                    data.remove(i);
                    continue;
                }
                i++;
            }
        }
        mAdapter.addAll(data);

        // With totalPages 3: page 1 sets isGet and moves to page 2, and page 3 marks the list
        // finished.
        if (mPage < totalPages) {
            isGet = true;
            mLvContainer.onPullUpLoadFinished(false);
            mPage++;
        } else {
            isGet = false;
            mLvContainer.onPullUpLoadFinished(true);
        }
    }


    /**
     * Builds the server address plus a path chosen first by office type and then by list type,
     * ending with the app token. For office type 4, a list type outside 1 to 3 leaves only the
     * server address.
     */
    private String getUrl() {
        String url = CurrentInformation.ip;
        if (mOfficeType == 4) {
            switch (listType) {
                case 1:
                    url += "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/pending/receive?app_token=" + CurrentInformation.appToken;
                    break;
                case 2:
                    url += "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/complate/receive?workflow.status=COMPLETE&app_token=" + CurrentInformation.appToken;
                    break;
                case 3:
                    url += "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/complate/receive?workflow.status=BACK&app_token=" + CurrentInformation.appToken;
                    break;
            }
        } else {
            if (3 == mOfficeType) {
                // Office type 3 puts the current project id into the form code; other types query
                // the user's own applications.
                url += "/zaltevo-company-employeeAdmin-view/api/financialManager/makeOutInvoiceApply/getByWorkflow?formCode=MakeOutInvoiceApply_" + CurrentInformation.projectId + "_";
            } else {
                url += "/zaltevo-company-employeeAdmin-view/api/financialManager/makeOutInvoiceApply/queryMyApplyLimit?formCode=MakeOutInvoiceApply_";
            }
            switch (listType) {
                case 1:
                    url += "pending";
                    break;
                case 2:
                    url += "completed";
                    break;
                case 3:
                    url += "back";
                    break;
            }
            url += "&app_token=" + CurrentInformation.appToken;
        }
        return url;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this fragment, so no callback touches the views after
        // the fragment is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
