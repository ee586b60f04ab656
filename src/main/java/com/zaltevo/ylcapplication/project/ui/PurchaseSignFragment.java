/*
 * Lists sign-in records for either project or other purchases, chosen by setListType, and loads
 * them page by page with JSON POST requests. Every onResume runs onRefresh, which resets to page 1
 * and calls getData. The response handler clears the rows on page 1, appends the parsed rows and
 * updates mPage and isGet, which the pull-up listener reads before fetching the next page. Tapping
 * a row opens the sign-in detail screen with the record and the list type. Requests tagged with
 * the fragment are cancelled in onDestroy.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.zaltevo.ylcapplication.project.adapter.PurchaseSignInListAdapter;
import com.zaltevo.ylcapplication.project.entity.ProjectSignIn;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PurchaseSignFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private PullUpLoadListView mLvContainer;
    private SwipeRefreshLayout mSwipeContainer, mSwipeEmpty;
    private Context mContext;
    private PurchaseSignInListAdapter mAdapter;
    /**
     * 0 selects the project form code in getData; any other value selects the other form code.
     */
    private int mListType = 0;
    private List<ProjectSignIn> mList = new ArrayList<>();
    private int mPage = 1;
    /**
     * Set only when the last response reported more pages than have been loaded; the pull-up
     * listener requests more only while it is true.
     */
    private boolean isGet = false;

    public void setListType(int listType) {
        mListType = listType;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_list, container, false);
        mContext = getContext();
        initView(view);
        return view;
    }

    private void initView(View rootView) {
        mLvContainer = (PullUpLoadListView) rootView.findViewById(R.id.lv_container);

        mSwipeContainer = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        mSwipeEmpty = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));


        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), ProjectPurchaseSignInDetailActivity.class);
                // The cast picks the Parcelable putExtra overload so the whole record is carried
                // in the intent.
                intent.putExtra("data", (Parcelable) mList.get(position));
                intent.putExtra("type", mListType);
                startActivity(intent);
            }
        });

        mAdapter = new PurchaseSignInListAdapter(mContext, R.layout.list_item_title_content_hint, mList);
        mLvContainer.setAdapter(mAdapter);
        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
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
        // Reloads from page 1 on every resume, not only the first, so the list is fetched again
        // each time the screen returns.
        onRefresh();

    }

    @Override
    public void onRefresh() {
        isGet = false;
        // Closing the footer and disabling the list keeps a load-more request from running against
        // the page-1 reload.
        mLvContainer.onPullUpLoadFinished(true);
        mPage = 1;
        mSwipeContainer.setRefreshing(true);
        mLvContainer.setEnabled(false);
        getData();
    }

    private void getData() {
        PagingParam pagingParam = new PagingParam();
        pagingParam.setPage(mPage);
        // The offset assumes ten rows per page, so page 3 starts at row 20.
        pagingParam.setStart((mPage - 1) * 10);
        // Type 0 becomes formCode signInOut_project; any other type becomes signInOut_other.
        String apiUrl = CurrentInformation.ip + String.format("/zaltevo-company-employeeAdmin-view/api/project/projectNewSign/query?formCode=signInOut_%s&app_token=%s", mListType == 0 ? "project" : "other", CurrentInformation.appToken);
        OkGo.<String>post(apiUrl)
                .upJson(new Gson().toJson(pagingParam))
                .tag(this)
                .execute(new StringAppCallback(getContext()) {
                    @Override
                    protected void handleRows(JSONObject jsonObject, JSONArray jsonArray) {
                        // optInt returns 0 when totalPages is absent, which ends paging after this
                        // response.
                        int pages = jsonObject.optInt("totalPages");
                        if (1 == mPage) {
                            mAdapter.clear();
                        }

                        List<ProjectSignIn> signIns = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<ProjectSignIn>>() {
                        }.getType());
                        mAdapter.addAll(signIns);
                        // With totalPages 2, page 1 sets isGet and moves mPage to 2; the page 2
                        // response then closes paging.
                        if (mPage < pages) {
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
                        // The empty layout is attached only after a request finishes, so it does
                        // not appear before the first load.
                        mLvContainer.setEmptyView(mSwipeEmpty);
                        mLvContainer.setEnabled(true);
                    }

                    @Override
                    public void onNo(String resultMsg) {
                        super.onNo(resultMsg);
                        // A rejected or failed request stops paging but keeps mPage; the next
                        // refresh restarts from page 1.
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
        // The tag is the fragment itself, so only requests started by this fragment are cancelled.
        OkGo.getInstance().cancelTag(this);
    }
}
