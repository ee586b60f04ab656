/*
 * Shows one workflow task list, chosen with setListType as pending, completed or sent back, and
 * loads it from the server page by page with swipe-to-refresh and pull-up loading. onResume calls
 * onRefresh, which resets to page 1 and calls getData. getData posts a paging request; its
 * callback clears the adapter on page 1, appends the rows, and advances mPage while more pages
 * remain. isGet, mPage and the list's load-finished state are shared by the refresh, pull-up and
 * callback paths, and together decide whether a pull-up may fetch. Tapping a row opens the
 * workflow detail screen with that row's ids and the list type.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Intent;
import android.os.Bundle;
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
import com.zaltevo.ylcapplication.project.adapter.ProjectApprovalListAdapter;
import com.zaltevo.ylcapplication.project.entity.ProjectApproval;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjectApprovalListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{

    private SwipeRefreshLayout mSwipeContainer;
    /**
     * This second refresh layout is the list's empty view, so pull-to-refresh still works when
     * there are no rows.
     */
    private SwipeRefreshLayout mSwipeEmpty;
    private PullUpLoadListView mLvContainer;

    /**
     * The 1-based page of the next request; it advances in handleRows only after a page has
     * arrived.
     */
    private int mPage = 1;
    /**
     * With 0, getData's switch matches no case, and the request goes to the bare
     * CurrentInformation.ip.
     */
    private int mListType = 0;      //0 未选择 1 待办  2 已办  3 退回
    private ProjectApprovalListAdapter mAdapter;
    /**
     * Passed to the adapter; the item click handler reads rows from it by list position, so it
     * must hold the same rows in the same order the list shows.
     */
    private List<ProjectApproval> mList = new ArrayList<>();
    /**
     * True only while the last page received reports that more pages exist; pull-up fetches only
     * then.
     */
    private boolean isGet = false;

    /**
     * Must be called before the fragment resumes, because onResume fetches at once with the
     * current type.
     */
    public void setListType(int listType) {
        mListType = listType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // A saved value wins; if the key is missing, the value already set through setListType
            // is kept.
            mListType = savedInstanceState.getInt("listType", mListType);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("listType", mListType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_list, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mLvContainer = (PullUpLoadListView) view.findViewById(R.id.lv_container);
        mSwipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both spinners start on; onFinish turns both off when the first response ends.
        mSwipeContainer.setRefreshing(true);
        mSwipeEmpty = (SwipeRefreshLayout) view.findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);
        mLvContainer.setEmptyView(mSwipeEmpty);
        mAdapter = new ProjectApprovalListAdapter(getContext(),R.layout.item_list_office, mList);
        mLvContainer.setAdapter(mAdapter);
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), ProjectProjectDetailWorkflowActivity.class);
                intent.putExtra("id",mList.get(position).getWorkflow().getObjectId());
                intent.putExtra("name",mList.get(position).getCreationName());
                intent.putExtra("type",mListType);
                startActivity(intent);
            }
        });
        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                // When no further page exists, the pull-up is closed at once with the same true
                // flag used after the last page.
                if (isGet) {
                    getData();
                } else {
                    mLvContainer.onPullUpLoadFinished(true);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, including the first display.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // isGet is cleared and the pull-up closed before the request, so a pull-up during the
        // refresh cannot start a second fetch.
        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);
        mPage = 1;
        // The list is disabled during the refresh; onFinish enables it again.
        mLvContainer.setEnabled(false);
        mSwipeContainer.setRefreshing(true);
        getData();
    }

    private void getData() {
        // The page is captured when the request is sent, so handleRows can drop a stale response.
        // For example, a page-3 reply that arrives after a refresh reset mPage to 1 is ignored.
        final int requestPage = mPage;
        PagingParam params = new PagingParam();
        params.setPage(mPage);
        // The row offset uses 10 rows per page: page 1 gives 0, page 3 gives 20.
        params.setStart((mPage - 1) * 10);
        String url = CurrentInformation.ip;
        params.setQuery("XMLX");
        switch (mListType){
            // Types 2 and 3 use the same completed endpoint and differ only in the workflow.status
            // filter.
            case 1:
                url = url + "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/pending/receive?app_token=" + CurrentInformation.appToken;
                break;
            case 2:
                url = url + "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/complate/receive?workflow.status=COMPLETE&app_token=" + CurrentInformation.appToken;
                break;
            case 3:
                url = url + "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/complate/receive?workflow.status=BACK&app_token=" + CurrentInformation.appToken;
                break;
        }
        // The request is tagged with this fragment, which lets onDestroy cancel it.
        OkGo.<String>post(url).tag(this).upJson(new Gson().toJson(params)).execute(new StringAppCallback(getContext()) {
            @Override
            public void onFinish() {
                super.onFinish();
                mSwipeContainer.setRefreshing(false);
                mSwipeEmpty.setRefreshing(false);
                mLvContainer.setEmptyView(mSwipeEmpty);
                mLvContainer.setEnabled(true);
            }

            @Override
            protected void handleRows(JSONObject jsonObject, JSONArray jsonArray) {
                if (requestPage != mPage) {
                    return;
                }
                // optInt gives 0 when totalPages is missing, so the test below fails and paging
                // stops after this page.
                int totalPages = jsonObject.optInt("totalPages");
                if (1 == mPage) {
                    // The old rows are cleared only once page 1 has arrived, so they stay visible
                    // during a refresh.
                    mAdapter.clear();
                }
                List<ProjectApproval> list = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<ProjectApproval>>() {
                }.getType());
                // the completed list leaves out entries that were sent back
                if (2 == mListType) {
                    // The index steps back after each removal, so the element that shifts into
                    // slot i is checked too.
                    for (int i = 0; i < list.size(); i++) {
                        if (TextUtils.equals("BACK", list.get(i).getTodoType())) {
                            list.remove(i);
                            i--;
                        }
                    }
                }
                mAdapter.addAll(list);
                // Example: with totalPages 3 and mPage 1, isGet becomes true and mPage becomes 2;
                // at mPage 3, 3 < 3 is false and paging stops.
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
            public void onNo(String msg) {
                super.onNo(msg);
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
        // Cancels every request that getData tagged with this fragment.
        OkGo.getInstance().cancelTag(this);
    }
}
