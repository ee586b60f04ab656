/*
 * Shows the material bills of one contract, whose id comes in the "id" extra, as a list that loads
 * page by page when pulled up. initView builds the adapter and pull-up listener. initData posts a
 * query for page mPage. Its callback appends the rows and uses the response's totalPages to set
 * isGet and advance mPage, which decide whether the next pull-up fetches another page. mListView
 * is assigned by ProjectContractListActivity_ViewBinding.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.entity.ContractMaterialBill;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.adapter.ProjectContractListAdapter;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description: 合同列表
 */
public class ProjectContractListActivity extends BaseToolBarActivity {

    /**
     * Filled in by ProjectContractListActivity_ViewBinding, which looks up R.id.list_view and
     * casts it to PullUpLoadListView.
     */
    @BindView(R.id.list_view)
    PullUpLoadListView mListView;

    private Context mContext;

    private ProjectContractListAdapter mAdapter;

    /**
     * True only after a response reported more pages than have been loaded; the pull-up listener
     * checks it before calling initData again.
     */
    private boolean isGet = false;
    /**
     * One-based number of the next page to request; it increases only when a response shows
     * further pages exist.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so the value is already set while the base class's
        // onCreate runs.
        setPortrait(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        mContext = this;

        setTitle2(R.string.project_contract_list);

        List<ContractMaterialBill> list = new ArrayList<>();

        // Starts empty; each successful page is appended by initData's callback, so rows
        // accumulate across pages.
        mAdapter = new ProjectContractListAdapter(this, R.layout.project_item_list_contract, list);

        mListView.setAdapter(mAdapter);

        mListView.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                // 获取更多数据
                if (isGet) {
                    // Loads the page mPage now points at, already advanced by the previous
                    // response.
                    initData();
                } else {
                    // No more pages, so the list is told loading is finished and stops waiting for
                    // data.
                    mListView.onPullUpLoadFinished(true);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.project_activity_contract_list;
    }


    @Override
    protected void initData() {
        // Read on every call, so every page queries the same contract id that
        // ProjectContractActivity passed in.
        String id = getIntent().getStringExtra("id");

        PagingParam pagingParam = new PagingParam();
        pagingParam.setPage(mPage);
        // The offset assumes ten rows per page, e.g. mPage 3 gives start 20. No limit is set here,
        // so PagingParam's own default applies.
        pagingParam.setStart((mPage - 1) * 10);


        String json = new Gson().toJson(pagingParam);

        StringBuilder sb = new StringBuilder();
        sb.append(CurrentInformation.ip);

        sb.append("/zaltevo-company-employeeAdmin-view");

        sb.append("/api");

        sb.append("/projects");

        sb.append("/new");

        sb.append("/contractMaterialBill");

        sb.append("/query");

        // The contract id selects the bills, e.g. id 7 gives formCode=ContractMaterialBillNew_7.
        sb.append("?formCode=ContractMaterialBillNew_").append(id);

        sb.append("&app_token=").append(CurrentInformation.appToken);

        String url = sb.toString();

        OkGo.<String>post(url).tag(this).upJson(json).execute(new
                                                                      StringAppCallback
                                                                      (mContext) {
                                                                  // One flag per request, because a new callback is
                                                                  // created on each initData call; onFinish reads it
                                                                  // to see whether any rows were handled.
                                                                  private boolean handled;

                                                                  @Override
                                                                  protected
                                                                  void
                                                                  handleRows
                                                                          (JSONObject jsonObject, JSONArray jsonArray) {
                                                                      handled = true;
                                                                      // optInt gives 0 when totalPages is absent, so the
                                                                      // mPage < totalPage test fails and the response is
                                                                      // treated as the last page.
                                                                      int totalPage = jsonObject.optInt
                                                                              ("totalPages");

                                                                      Gson gson = new Gson();
                                                                      List<ContractMaterialBill> list = gson.fromJson
                                                                              (jsonArray
                                                                                       .toString(), new
                                                                                       TypeToken<List<ContractMaterialBill>>() {
                                                                              }.getType());

                                                                      // Appended, not replaced, so the list grows page
                                                                      // after page.
                                                                      mAdapter.addAll(list);

                                                                      // 数据分页加载
                                                                      if (mPage < totalPage) {
                                                                          isGet = true;
                                                                          // Passing false tells the list that more data can
                                                                          // still load, so another pull-up will fire the
                                                                          // listener.
                                                                          mListView.onPullUpLoadFinished(false);
                                                                          mPage++;
                                                                      } else {
                                                                          isGet = false;
                                                                          mListView.onPullUpLoadFinished(true);
                                                                      }
                                                                  }

                                                                  @Override
                                                                  public void
                                                                  onFinish() {
                                                                      // If the request completed without handleRows being
                                                                      // called, paging stops, so the list is not left
                                                                      // waiting on a load that produced no rows.
                                                                      super.onFinish();
                                                                      if (!handled) {
                                                                          isGet = false;
                                                                          mListView.onPullUpLoadFinished(true);
                                                                      }
                                                                  }

                                                                  @Override
                                                                  public void
                                                                  onNo(String
                                                                               msg) {
                                                                      // The base class runs first; then paging stops, so a
                                                                      // rejected response is never retried by further
                                                                      // pull-ups.
                                                                      super.onNo(msg);
                                                                      isGet = false;
                                                                      mListView.onPullUpLoadFinished(true);
                                                                  }

                                                                  @Override
                                                                  public void
                                                                  onError(Response<String> response) {
                                                                      // A failed request ends paging the same way; mPage
                                                                      // is not advanced, so the failed page is not
                                                                      // skipped.
                                                                      super.onError(response);
                                                                      isGet = false;
                                                                      mListView.onPullUpLoadFinished(true);
                                                                  }
                                                              });
    }
}
