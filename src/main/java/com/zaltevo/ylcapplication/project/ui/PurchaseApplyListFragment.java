/*
 * Shows a paged list of purchase records for one workflow state, loading 20 rows per POST request
 * through OkGo and adding them to a pull-up-loading list. A swipe refresh resets to page 1 and
 * replaces the list. A pull-up fetches the next page only while the last response reported more
 * pages. Tapping a row opens one of two detail screens, chosen by whether the record has a project
 * name. The list type should be set before the fragment is attached. Only the list type is saved
 * across recreation, and it also decides whether reloading happens on every resume or once.
 */
package com.zaltevo.ylcapplication.project.ui;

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
import com.zaltevo.ylcapplication.adapter.PurchaseListAdapter;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.entity.PurchaseDetail;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.entity.ProjectRegister;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PurchaseApplyListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

  private SwipeRefreshLayout mSwipeContainer;
  private PullUpLoadListView mLvContainer;
  private SwipeRefreshLayout mSwipeEmpty;
  /**
   * Next page to request, 1-based; it only advances after a response reports further pages.
   */
  private int mPage = 1;
  private PurchaseListAdapter mAdapter;
  private List<PurchaseDetail> mPurchaseList;
  private ProjectRegister mProject;
  private int mListType;
  private String mEmployeeId;
  /**
   * True only while the last response said more pages remain; pull-up loading checks it.
   */
  private boolean isGet;
  private boolean mIsResume;

  public PurchaseApplyListFragment() {
    super();
    // Type 1 is the default, which also makes the list reload on every resume.
    mListType = 1;
    mPurchaseList = new ArrayList<>();
    isGet = false;

  }

  public void setProject(ProjectRegister project) {
    mProject = project;
  }

  public void setListType(int listType) {
    mListType = listType;
  }

  public void setEmployeeId(String employeeId) {
    mEmployeeId = employeeId;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null && savedInstanceState.containsKey("listType")) {
      mListType = savedInstanceState.getInt("listType");
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("listType", mListType);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_swipe_list, container, false);
    initView(view);
    return view;
  }

  private void initView(View view) {
    mLvContainer = (PullUpLoadListView) view.findViewById(R.id.lv_container);

    mSwipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
    mSwipeContainer.setOnRefreshListener(this);
    mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
    // Both spinners start on, so the first load shows progress whether or not the list is empty.
    mSwipeContainer.setRefreshing(true);

    mSwipeEmpty = (SwipeRefreshLayout) view.findViewById(R.id.swipe_empty);
    mSwipeEmpty.setOnRefreshListener(this);
    mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
    mSwipeEmpty.setRefreshing(true);

    // While the adapter is empty this layout replaces the list, so pull-to-refresh still works
    // with no rows.
    mLvContainer.setEmptyView(mSwipeEmpty);

    mAdapter = new PurchaseListAdapter(getContext(), R.layout.item_list_office, mPurchaseList);
    mLvContainer.setAdapter(mAdapter);
    mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is looked up in mPurchaseList, the list the adapter was built with.
        PurchaseDetail data = mPurchaseList.get(position);
        Intent intent = new Intent();
        if (TextUtils.isEmpty(data.getProjectName())) {
          intent.setClass(getContext(), PurchaseOtherDetailActivity.class);
        } else {
          intent.setClass(getContext(), ProjectPurchaseDetailActivity.class);
        }
        intent.putExtra("isMy", true);
        intent.putExtra("data", data);
        intent.putExtra("type", mListType);
        startActivity(intent);
      }
    });
    mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
      @Override
      public void onPullUpLoading() {
        // When no further pages exist, this just ends the pull-up state instead of requesting.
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
    // Type 1 loads in onResume, which also runs on first display, so it is skipped here to avoid a
    // double request. Other types load once, here.
    mIsResume = mListType == 1;
    if (!mIsResume) {
      onRefresh();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (mIsResume) {
      onRefresh();
    }
  }

  @Override
  public void onRefresh() {
    // Resets paging so the next response replaces the list; a page load still in flight is
    // cancelled. The list stays disabled until onFinish re-enables it.
    OkGo.getInstance().cancelTag(this);
    isGet = false;
    mLvContainer.onPullUpLoadFinished(true);
    mPage = 1;
    mLvContainer.setEnabled(false);
    mSwipeContainer.setRefreshing(true);
    getData();
  }

  private void getData() {
    PagingParam entity = new PagingParam();
    entity.setPage(mPage);
    // The row offset comes from the page number; for example, page 3 gives (3 - 1) * 20 = 40.
    entity.setStart((mPage - 1) * 20);
    entity.setLimit(20);
    // The list type is sent as the workflow state filter.
    String url = CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/projects/new/projectPurchase/queryLimitOutByState?formCode=pruchaseApplyOut&purchaseWorkflowState=" +
        mListType + "&app_token=" + CurrentInformation.appToken;
    entity.setQuery("");
    OkGo.<String>post(url)
        .tag(this)
        .upJson(new Gson().toJson(entity))
        .execute(new StringAppCallback(getContext()) {
          @Override
          protected void handleRows(JSONObject data, JSONArray rows) {
            int totalPages = data.optInt("totalPages");
            // A page-1 response replaces the list rather than appending to it.
            if (1 == mPage) {
              mAdapter.clear();
            }
            List<PurchaseDetail> purchaseDetails = new Gson()
                .fromJson(rows.toString(), new TypeToken<List<PurchaseDetail>>() {}.getType());
            // For type 2, rows with status "BACK" are dropped. The i-- makes the loop recheck the
            // row that shifted into index i, so consecutive BACK rows are all removed. Filtering
            // can leave a page with fewer than 20 rows.
            if (2 == mListType) {
              for (int i = 0; i < purchaseDetails.size(); i++) {
                if (TextUtils.equals("BACK", purchaseDetails.get(i).getWorkflow().getStatus())) {
                  purchaseDetails.remove(i);
                  i--;
                }
              }
            }
            mAdapter.addAll(purchaseDetails);
            // For example, with totalPages 3, the response for page 2 sets mPage to 3 and keeps
            // isGet true, and page 3 ends paging. A missing totalPages reads as 0 and also ends
            // paging.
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
            // Runs once the request ends, so spinners stop and the list re-enables after success
            // and failure alike.
            super.onFinish();
            mSwipeContainer.setRefreshing(false);
            mSwipeEmpty.setRefreshing(false);
            mLvContainer.setEmptyView(mSwipeEmpty);
            mLvContainer.setEnabled(true);
          }

          @Override
          public void onError(Response<String> response) {
            super.onError(response);
            // A failed page stops pagination until the next refresh resets it.
            isGet = false;
            mLvContainer.onPullUpLoadFinished(true);
          }

          @Override
          public void onNo(String msg) {
            super.onNo(msg);
            isGet = false;
            mLvContainer.onPullUpLoadFinished(true);
          }
        });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancels requests tagged with this fragment so they do not outlive it.
    OkGo.getInstance().cancelTag(this);
  }
}
