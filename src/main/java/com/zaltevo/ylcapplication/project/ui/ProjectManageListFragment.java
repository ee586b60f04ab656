/*
 * Shows a paged, swipe-refreshable list of projects filtered by a numeric list type, and opens a
 * screen chosen by that type when a row is tapped. onRefresh resets to page 1 and calls
 * requestData, which posts a PagingParam body for the current page. The callback's handleRows
 * clears the adapter on page 1, appends the parsed rows and decides whether a pull-up may fetch
 * the next page. mPage, isGet and mRequestId are shared between these steps and the pull-up
 * listener, and onFinish re-enables the list and stops both spinners.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.zaltevo.ylcapplication.project.adapter.ProjectListAdapter;
import com.zaltevo.ylcapplication.project.entity.ProjectRegister;
import com.zaltevo.ylcapplication.sales.ui.SalesProjectDetailActivity;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjectManageListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout mSwipeContainer;
    private PullUpLoadListView mLvContainer;
    private SwipeRefreshLayout mSwipeEmpty;

    /**
     * Selects the server-side projectState filter, the adapter's display mode and the click
     * target. It must be set through setListType before onCreateView, because the adapter receives
     * it only when it is constructed, and it is written to the saved state so a recreated fragment
     * keeps it.
     */
    private int listType = 0;

    public void setListType(int listType) {
        this.listType = listType;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the saved type wins, and the current value is the fallback when the key is
        // absent.
        if (savedInstanceState != null) {
            listType = savedInstanceState.getInt("listType", listType);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("listType", listType);
    }

    private ProjectListAdapter mAdapter;
    private List<ProjectRegister> mProjects = new ArrayList<>();
    /**
     * The 1-based page that the next requestData call asks for; handleRows advances it only after
     * a page arrives and more pages remain.
     */
    private int mPage = 1;

    /**
     * True only while the last page received reported further pages, so a pull-up fetches more
     * only then.
     */
    private boolean isGet = false;
    /**
     * Incremented for each list request; only the latest request's rows are applied.
     */
    private int mRequestId = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_list, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mLvContainer = (PullUpLoadListView) view.findViewById(R.id.lv_container);
        mSwipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeContainer.setRefreshing(true);
        mSwipeEmpty = (SwipeRefreshLayout) view.findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Rows are read from mProjects, the list handed to the adapter; list types other than 3 to
        // 6 ignore the tap.
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                switch (listType) {
                    // Type 3 opens the sales detail by project id with the read flag set.
                    case 3:
                        startActivity(new Intent(getContext(), SalesProjectDetailActivity.class)
                                .putExtra("id", mProjects.get(position).getId())
                                .putExtra("read", true));
                        break;
                    case 4:
                        // The whole project is passed as an extra, which requires ProjectRegister
                        // to be Parcelable or Serializable.
                        startActivity(new Intent(getContext(), ProjectProjectDetailWorkflowActivity.class)
                                .putExtra("data", mProjects.get(position)).putExtra("isMy", true));
                        break;
                    case 5:
                        // The global CurrentInformation project id and name are set before the
                        // activity starts, so the next screen reads this project from them.
                        CurrentInformation.projectId = mProjects.get(position).getId();
                        CurrentInformation.projectName = mProjects.get(position).getProjectName();

                        Intent intent = new Intent(getContext(), ProjectMyActivity.class);
                        intent.putExtra("projectInfo", mProjects.get(position));
                        startActivity(intent);
                        break;
                    case 6:
                        CurrentInformation.projectId = mProjects.get(position).getId();
                        CurrentInformation.projectName = mProjects.get(position).getProjectName();

                        intent = new Intent(getContext(), ProjectMyActivity.class);
                        intent.putExtra("projectInfo", mProjects.get(position));
                        startActivity(intent);
                        break;
                }
            }
        });
        mAdapter = new ProjectListAdapter(getContext(), R.layout.project_list_item_proejct, mProjects, listType);
        mLvContainer.setAdapter(mAdapter);

        // A pull-up while isGet is false only closes the footer as finished, so no request is made
        // past the last page.
        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                if (isGet) {
                    requestData();
                } else {
                    mLvContainer.onPullUpLoadFinished(true);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 类型 5、6 在此加载数据，类型 3、4 在 onResume 中刷新
        if (5 == listType || 6 == listType)
            onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (3==listType || 4==listType){
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // isGet is cleared before the request so a pull-up during the refresh cannot start a
        // second load. Page 1 makes handleRows replace rows instead of appending them, and
        // disabling the list blocks taps until onFinish.
        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);
        mPage = 1;
        mLvContainer.setEnabled(false);
        mSwipeContainer.setRefreshing(true);
        requestData();
    }

    private void requestData() {
        // Each call takes a new id; a callback whose id no longer matches, such as a page-2 load
        // overtaken by a refresh, is ignored in handleRows.
        final int requestId = ++mRequestId;
        PagingParam param = new PagingParam();
        param.setPage(mPage);
        // Ten rows per page: page 1 starts at row 0, page 3 at row 20.
        int start = (mPage - 1) * 10;
        param.setStart(start);

        // The list type is sent as projectState and the token as a query parameter; the tag lets
        // onDestroy cancel the request.
        PostRequest<String> request = OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/project/projectNew/queryLimitByState?projectState=" +
                listType + "&app_token=" + CurrentInformation.appToken).tag(this).upJson(new Gson().toJson(param));

        request.execute(new StringAppCallback(getContext()) {
            @Override
            protected void handleRows(JSONObject jsonObject, JSONArray jsonArray) {
                if (requestId != mRequestId) {
                    return;
                }
                // A missing totalPages reads as 0, which ends paging after this page.
                int totalPages = jsonObject.optInt("totalPages");
                if (1 == mPage) {
                    mAdapter.clear();
                }
                List<ProjectRegister> projectRegisters = new Gson().fromJson(jsonArray.toString(),
                        new TypeToken<List<ProjectRegister>>() {
                        }.getType());
                mAdapter.addAll(projectRegisters);
                // With totalPages 3 and mPage 1, the footer stays open, isGet becomes true and the
                // next pull-up asks for page 2; once mPage reaches 3, paging stops.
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
                // Runs when the request ends, whatever the outcome, so the spinners stop and the
                // list is re-enabled. The empty view is attached only here, so it does not appear
                // before the first response.
                super.onFinish();
                mSwipeContainer.setRefreshing(false);
                mSwipeEmpty.setRefreshing(false);
                mLvContainer.setEmptyView(mSwipeEmpty);
                mLvContainer.setEnabled(true);
            }

            @Override
            public void onNo(String message) {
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
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the requests tagged with this fragment so no callback touches its views after
        // destruction.
        OkGo.getInstance().cancelTag(this);
    }
}
