/*
 * Pages purchase records from the server into a pull-to-refresh list and opens a detail screen for
 * a tapped row. The setters configure project, project type, list type and employee id before the
 * fragment is shown, and the project and both types are carried across recreation through the
 * saved-state bundle. onRefresh resets to page 1 and calls getData, which builds the endpoint from
 * the project type and list type and posts the paging parameters as JSON. The callback clears the
 * list on page 1, appends the parsed rows, and then either arms pull-up loading for the next page
 * or marks the list finished. mRequestId discards responses that a newer request has superseded,
 * and isGet records whether another page may still be fetched.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.zaltevo.ylcapplication.adapter.PurchaseListAdapter;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.entity.PurchaseDetail;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.entity.ProjectRegister;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjectPurchaseListFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener {
    private ProjectRegister mProject;
    /**
     * Type 0 queries the project's own purchase form, built from mProject's id, and marks the
     * detail screen as "isMy"; type 1 queries the workflow task endpoints.
     */
    private int mProjectType;
    /**
     * For project type 0 this value is sent as purchaseWorkflowState; for type 1, 0 picks pending
     * tasks, 1 picks COMPLETE and 2 picks BACK.
     */
    private int mListType;

    private String mEmployeeId;
    /**
     * The one-based page requested next; it is advanced only after a page that the server reports
     * is not the last.
     */
    private int mPage = 1;
    private PullUpLoadListView mLvContainer;
    private SwipeRefreshLayout mSwipeContainer;
    private SwipeRefreshLayout mSwipeEmpty;
    private PurchaseListAdapter mAdapter;
    /**
     * The click handler reads rows from this list by position, relying on the adapter being built
     * over this same list.
     */
    private List<PurchaseDetail> mPurchaseList = new ArrayList<>();
    /**
     * True when the list reloads on every onResume rather than once in onActivityCreated.
     */
    private boolean mIsResume;
    /**
     * True only while the last response reported further pages; pull-up loading checks it before
     * fetching.
     */
    private boolean isGet=false;
    /**
     * Incremented for each list request; only the latest request's rows are applied.
     */
    private int mRequestId = 0;

    public void setProject(ProjectRegister project) {
        this.mProject = project;
    }

    public void setProjectType(int projectType) {
        this.mProjectType = projectType;
    }

    public void setListType(int listType) {
        this.mListType = listType;
    }

    public void setEmployeeId(String employeeId) {
        this.mEmployeeId = employeeId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring only when a bundle exists keeps the setter values on first creation; the int
        // defaults keep the current field if a key is absent.
        if (savedInstanceState != null) {
            mProject = savedInstanceState.getParcelable("project");
            mProjectType = savedInstanceState.getInt("projectType", mProjectType);
            mListType = savedInstanceState.getInt("listType", mListType);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("project", mProject);
        outState.putInt("projectType", mProjectType);
        outState.putInt("listType", mListType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_list, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mLvContainer = view.findViewById(R.id.lv_container);
        mSwipeContainer = view.findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both swipe layouts start in the refreshing state because the first load begins right
        // after creation; onFinish turns them off.
        mSwipeContainer.setRefreshing(true);

        mSwipeEmpty = view.findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);
        // While the adapter has no rows the empty-state swipe layout replaces the list, so
        // pull-to-refresh still works on an empty list.
        mLvContainer.setEmptyView(mSwipeEmpty);

        mAdapter = new PurchaseListAdapter(getContext(), R.layout.item_list_visit_list, mPurchaseList);
        mLvContainer.setAdapter(mAdapter);
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), ProjectPurchaseDetailActivity.class);
                // The position indexes mPurchaseList directly, and the row is passed as a
                // Parcelable.
                intent.putExtra("data", (Parcelable) mPurchaseList.get(position));
                intent.putExtra("isMy",mProjectType==0);
                intent.putExtra("type", mListType);
                startActivity(intent);
            }
        });

        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                // A pull-up fetches only if the previous response reported more pages; otherwise
                // the loader closes at once with finished set to true.
                if (isGet) {
                    if (null != mProject || 1 == mProjectType)
                        getData();
                } else mLvContainer.onPullUpLoadFinished(true);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Project type 0 with list 1 and type 1 with list 0 reload on each resume; every other
        // pair loads once here. For example, type 1 with list 2 gives false, so onRefresh runs
        // now.
        mIsResume = (mProjectType == 0 && 1 == mListType) || (1 == mProjectType && mListType == 0);
        if (!mIsResume) onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsResume) onRefresh();

    }

    @Override
    public void onRefresh() {
        // Clearing isGet and closing pull-up first keeps a pending pull-up from fetching while
        // page 1 reloads; the list stays disabled until onFinish.
        isGet=false;
        mLvContainer.onPullUpLoadFinished(true);
        mPage = 1;
        mLvContainer.setEnabled(false);
        mSwipeContainer.setRefreshing(true);
        getData();
    }

    private void getData() {
        // Each call takes a new id, and handleRows compares it with mRequestId, so when a refresh
        // overtakes a pull-up, the older response's rows are dropped.
        final int requestId = ++mRequestId;
        PagingParam p = new PagingParam();
        p.setPage(mPage);
        // The offset assumes 10 rows per page: page 3 gives start 20.
        p.setStart((mPage - 1) * 10);
        String url;
        String ip = CurrentInformation.ip;
        if (mProjectType == 0) {
            url = ip + "/zaltevo-company-employeeAdmin-view/api/projects/new/projectPurchase/queryLimitByState?" +
                    "formCode=projectPurchase_" + mProject.getId() + "&app_token=" + CurrentInformation.appToken;
            p.setQuery("");
            url += "&purchaseWorkflowState=" + mListType;
        } else {
            url = ip;
            p.setQuery("CGSQ");
            // A list type other than 0, 1 or 2 leaves the URL as the bare ip.
            switch (mListType) {
                case 0:
                    url += "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/pending/receive?" +
                            "app_token=" + CurrentInformation.appToken;
                    break;
                case 1:
                    url += "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/complate/receive?" +
                            "workflow.status=COMPLETE&app_token=" + CurrentInformation.appToken;
                    break;
                case 2:
                    url += "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/complate/receive?" +
                            "workflow.status=BACK&app_token=" + CurrentInformation.appToken;
                    break;
            }

        }
        // The request is sent only when a project is set or the type is 1.
        if (null != mProject || 1 == mProjectType) {
            // Tagging with this fragment lets onDestroy cancel every request still in flight.
            PostRequest<String> request = OkGo.<String>post(url)
                    .tag(this)
                    .upJson(new Gson().toJson(p));
            request.execute(new StringAppCallback(getContext()) {
                @Override
                protected void handleRows(JSONObject data, JSONArray rows) {
                    if (requestId != mRequestId) {
                        return;
                    }
                    // A missing totalPages reads as 0, so mPage < totalPage fails and the list is
                    // marked finished.
                    int totalPage = data.optInt("totalPages");
                    // Old rows are cleared only when page 1's response arrives, so previous
                    // content stays visible during a refresh.
                    if (1 == mPage) mAdapter.clear();
                    Type collectionType = new TypeToken<List<PurchaseDetail>>() {
                    }.getType();
                    List<PurchaseDetail> list = new Gson().fromJson(rows.toString(), collectionType);
                    // For type 1, list 2, rows whose workflow status is not BACK are left out.
                    if (1 == mProjectType && 2 == mListType) {
                        // The index advances only when nothing is removed, so consecutive non-BACK
                        // rows are all dropped.
                        for (int i = 0; i < list.size(); ) {
                            if (!TextUtils.equals("BACK", list.get(i).getWorkflow().getStatus()))
                                list.remove(i);
                            else i++;
                        }
                    }
                    mAdapter.addAll(list);
                    // Example: with totalPages 3, page 1 sets isGet and moves to page 2; page 3
                    // sets isGet false and ends loading.
                    if (mPage < totalPage) {
                        isGet=true;
                        mLvContainer.onPullUpLoadFinished(false);
                        mPage++;
                    } else {
                        isGet=false;
                        mLvContainer.onPullUpLoadFinished(true);
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Runs when the request ends and resets both refresh indicators, the empty
                    // view and the list state that onRefresh changed.
                    mSwipeContainer.setRefreshing(false);
                    mSwipeEmpty.setRefreshing(false);
                    mLvContainer.setEmptyView(mSwipeEmpty);
                    mLvContainer.setEnabled(true);
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // After an error, further pull-up loads stop until the next refresh.
                    isGet=false;
                    mLvContainer.onPullUpLoadFinished(true);
                }

                @Override
                public void onNo(String status) {
                    super.onNo(status);
                    // A non-success status from the server also stops paging until the next
                    // refresh.
                    isGet=false;
                    mLvContainer.onPullUpLoadFinished(true);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the requests tagged in getData, so their callbacks no longer reach views after
        // destruction.
        OkGo.getInstance().cancelTag(this);
    }
}
