/*
 * Shows a paged list of stage-change records with pull-to-refresh and pull-up loading, and opens a
 * detail screen when a row is tapped. The host sets the office type and list type; these pick the
 * endpoint and the status filter. onRefresh resets to page 1 and bumps a request counter, then
 * getData posts the paging parameters as JSON. The response callback ignores stale replies,
 * filters rows, fills the shared list through the adapter and advances the page while more pages
 * remain.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.content.Context;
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
import com.zaltevo.ylcapplication.adapter.SalesChangeListAdapter;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.entity.ProjectStage;
import com.zaltevo.ylcapplication.project.ui.SalesChangeDetailActivity;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SalesChangeListFragment extends Fragment
    implements SwipeRefreshLayout.OnRefreshListener {
  /**
   * List type, 1 to 3, selects the status filter and the load timing: type 1 reloads on every
   * onResume, and other types load once in onActivityCreated. It is also passed to the detail
   * screen as "type".
   */
  private int type = 0;
  private PullUpLoadListView mLvContainer;
  private SwipeRefreshLayout mSwipeContainer;
  private SwipeRefreshLayout mSwipeEmpty;
  private List<ProjectStage> mList = new ArrayList<>();
  private SalesChangeListAdapter mAdapter;
  private Context mContext;
  /**
   * Office type 6 switches getData to the workflow task endpoints. Office type 5 sets "isMy" on
   * the detail intent.
   */
  private int mOfficeType = 0;
  /**
   * One-based index of the next page to fetch.
   */
  private int mPage = 1;
  /**
   * Incremented by each refresh. A response whose captured id differs is dropped, so a late page
   * from before a refresh cannot mix into the new list.
   */
  private int mRequestId = 0;
  /**
   * True only when the last response reported more pages. Pull-up loading sends a request only
   * then.
   */
  private boolean isGet = false;

  /**
   * Read on every getData call, so it must be set before the first load starts.
   */
  public void setOfficeType(int officeType) {
    mOfficeType = officeType;
  }

  public void setListType(int listType) {
    type = listType;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_swipe_list, container, false);
    mContext = getContext();
    initView(view);
    return view;
  }

  private void initView(View view) {
    mLvContainer = view.findViewById(R.id.lv_container);
    mSwipeContainer = view.findViewById(R.id.swipe_container);
    mSwipeContainer.setOnRefreshListener(this);
    mSwipeContainer.setColorSchemeColors(this.getResources().getColor(R.color.colorPrimary));
    // Both indicators start spinning because loading begins right after the views exist; onFinish
    // stops both.
    mSwipeContainer.setRefreshing(true);
    mSwipeEmpty = view.findViewById(R.id.swipe_empty);
    mSwipeEmpty.setOnRefreshListener(this);
    mSwipeEmpty.setColorSchemeColors(this.getResources().getColor(R.color.colorPrimary));
    mSwipeEmpty.setRefreshing(true);
    // The empty view is itself a swipe layout, so pull-to-refresh still works when the list has no
    // rows.
    mLvContainer.setEmptyView(mSwipeEmpty);
    mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mContext, SalesChangeDetailActivity.class);
        intent.putExtra("type", type);
        // mList is the same list the adapter holds, so position indexes the row shown.
        intent.putExtra("data", (Parcelable) mList.get(position));
        intent.putExtra("isMy", 5 == mOfficeType);
        startActivity(intent);
      }
    });
    mAdapter = new SalesChangeListAdapter(mContext, R.layout.item_list_office, mList);
    mLvContainer.setAdapter(mAdapter);
    mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
      @Override public void onPullUpLoading() {
        // With no further pages, the pull-up is reported finished at once and no request is sent.
        if (isGet) {
          getData();
        } else {
          mLvContainer.onPullUpLoadFinished(true);
        }
      }
    });
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Type 1 is skipped here because onResume already loads it; this avoids a double request.
    if (1 != type) onRefresh();
  }

  @Override public void onResume() {
    super.onResume();
    // Refetches every time the fragment resumes, including after returning from the detail
    // activity.
    if (1 == type) onRefresh();
  }

  @Override public void onRefresh() {
    // Paging is stopped before the page is reset, so a pull-up during the refresh cannot request a
    // page from the old sequence.
    isGet = false;
    mLvContainer.onPullUpLoadFinished(true);
    mPage = 1;
    mRequestId++;
    // The list stays disabled until onFinish, after success or failure.
    mLvContainer.setEnabled(false);
    mSwipeContainer.setRefreshing(true);
    getData();
  }

  private void getData() {
    PagingParam param = new PagingParam();
    param.setPage(mPage);
    // Page size is 10, so page 3 gives start 20.
    param.setStart((mPage - 1) * 10);
    String url = "";
    // Office type 6 queries workflow tasks with a query code. Every other office type queries
    // stage records by form code and appends status parameters.
    if (6 == mOfficeType) {
      param.setQuery("XMJDBG");
      switch (type) {
        case 1:
          url = CurrentInformation.ip
              + "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/pending/receive?app_token="
              + CurrentInformation.appToken;
          break;

        case 2:
          url = CurrentInformation.ip
              + "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/complate/receive?"
              + "workflow.status=COMPLETE&app_token="
              + CurrentInformation.appToken;
          break;

        case 3:
          url = CurrentInformation.ip
              + "/zaltevo-company-employeeAdmin-view/api/workflow/mytask/getby/complate/receive?"
              + "workflow.status=BACK&app_token="
              + CurrentInformation.appToken;
          break;
      }
    } else {
      url = CurrentInformation.ip
          + "/zaltevo-company-employeeAdmin-view/api/project/projectNewStage/query?formCode="
          + "Phasechange&app_token="
          + CurrentInformation.appToken;
      switch (type) {
        case 1:
          url += "&workflow.status=WAITSIGN&workflow.status=PENDING";
          break;

        case 2:
          url += "&workflow.status=COMPLETED";
          break;

        case 3:
          url += "&workflow.status=BACK";
          break;
      }
    }
    // Captured at send time and compared in handleRows to spot stale replies.
    final int requestId = mRequestId;
    // Tagging with the fragment lets onDestroy cancel every pending request at once.
    OkGo.<String>post(url).tag(this).upJson(new Gson().toJson(param)).execute(new StringAppCallback(getContext()) {
      @Override protected void handleRows(JSONObject jsonObject, JSONArray jsonArray) {
        // A newer refresh has started since this request was sent, so its rows are ignored.
        if (requestId != mRequestId) return;
        int totalPage = jsonObject.optInt("totalPages");
        // Old rows are cleared only when page 1 actually arrives, so they stay visible while the
        // refresh is running.
        if (1 == mPage) mAdapter.clear();
        List<ProjectStage> list =
            new Gson().fromJson(jsonArray.toString(), new TypeToken<List<ProjectStage>>() {
            }.getType());
        // drop entries without a workflow
        for (int i = 0; i < list.size(); ) {
          // i advances only when nothing was removed, because a removal shifts the next element
          // into index i.
          if (null == list.get(i).getWorkflow()) {
            list.remove(i);
          } else i++;
        }
        if (6 == mOfficeType) {
          if (2 == type) {
            // sent-back entries are not listed as completed
            for (int i = 0; i < list.size(); ) {
              if (TextUtils.equals("BACK", list.get(i).getWorkflow().getStatus())) {
                list.remove(i);
              } else i++;
            }
          }
        }
        mAdapter.addAll(list);
        // With totalPages 3 and mPage 1, paging stays enabled and mPage becomes 2. At mPage 3
        // paging stops. A missing totalPages reads as 0 and also stops paging.
        if (mPage < totalPage) {
          isGet = true;
          mLvContainer.onPullUpLoadFinished(false);
          mPage++;
        } else {
          isGet = false;
          mLvContainer.onPullUpLoadFinished(true);
        }
      }

      @Override public void onFinish() {
        super.onFinish();
        mSwipeContainer.setRefreshing(false);
        mSwipeEmpty.setRefreshing(false);
        mLvContainer.setEnabled(true);
      }

      // On a rejected reply or a network error, paging stops until the next refresh.
      @Override public void onNo(String msg) {
        super.onNo(msg);
        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);
      }

      @Override public void onError(Response<String> response) {
        super.onError(response);
        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);
      }
    });
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Cancels in-flight requests so their callbacks do not touch views after destruction.
    OkGo.getInstance().cancelTag(this);
  }
}
