/*
 * Shows a pull-to-refresh list of projects that loads further pages when pulled up, and returns
 * the tapped project to the calling screen as an activity result. The "type" extra picks the data
 * source: type 1 pages through requestHasProject, and any other type uses requestData, which
 * filters by customer when an "id" extra is present. onResume and both swipe layouts call
 * onRefresh, which resets paging and increments mRefreshCount. Each request captures that count,
 * so a response from an older refresh is dropped. Both request methods share mPage, isGet and the
 * adapter: a response moves mPage forward and sets isGet while more pages remain, and the pull-up
 * listener fetches only while isGet is true.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringAppCallback;
import com.zaltevo.ylcapplication.entity.PagingParam;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.adapter.ProjectChooseAdapter;
import com.zaltevo.ylcapplication.project.entity.ProjectRegister;
import com.zaltevo.ylcapplication.project.ui.CreateProjectRecordsActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectDeliveryCreateActivity;
import com.zaltevo.ylcapplication.project.ui.ProjectStageChangeActivity;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjectListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener {
    private Context mContext;
    /**
     * True only after a response reported more pages than mPage. It gates the pull-up loader and
     * is cleared by a refresh, a final page or a failure.
     */
    private boolean isGet= false;
    /**
     * One-based number of the next page to request. A page handler moves it forward only after its
     * rows are added.
     */
    private int mPage = 1;
    /**
     * Counts refreshes; a response sent before the latest refresh is not shown.
     */
    private int mRefreshCount = 0;
    /**
     * Customer id from the "id" extra. When CommonUtil.isNull accepts it, requestData falls back
     * to the unfiltered query.
     */
    private String mClientId;
    private PullUpLoadListView mLvContainer;
    private SwipeRefreshLayout mSwipeContainer;
    private SwipeRefreshLayout mSwipeEmpty;
    private ProjectChooseAdapter mAdapter;
    private List<ProjectRegister> mList = new ArrayList<>();
    /**
     * From the "type" extra, 0 when absent. It selects both the request method and the class set
     * on the result intent.
     */
    private int mType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_list);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(ProjectListActivity.this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        mType = intent.getIntExtra("type", 0);
        mClientId=intent.getStringExtra("id");
        ImageView back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(R.string.choose_project);
        TextView next = (TextView) findViewById(R.id.tv_next);
        next.setText("");
        next.setBackgroundResource(R.drawable.ic_action_add);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, CreateProjectRecordsActivity.class));

            }
        });
        mLvContainer = (PullUpLoadListView) findViewById(R.id.lv_container);
        mLvContainer.setFooterDividersEnabled(false);
        mSwipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both spinners start on because onResume fires a load straight away.
        mSwipeContainer.setRefreshing(true);
        mSwipeEmpty = (SwipeRefreshLayout) findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);
        TextView emptyView = (TextView) findViewById(R.id.tv_empty);
        mSwipeEmpty = (SwipeRefreshLayout) findViewById(R.id.swipe_empty);


        // The adapter is built over mList, and the item click reads rows back from mList by
        // position.
        mAdapter = new ProjectChooseAdapter(mContext, R.layout.list_item_simple, mList);
        mLvContainer.setAdapter(mAdapter);
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();


                // Types 1, 2 and 3 set a target class on the intent, and any other type leaves it
                // without one. In every case the intent is only handed back through setResult,
                // never started here.
                switch (mType) {
                    case 1:
                        intent.setClass(mContext, ProjectDeliveryCreateActivity.class);
                        break;
                    case 2:
                        intent.setClass(mContext, CreateClientVisitActivity.class);
                        break;
                    case 3:
                        intent.setClass(mContext, ProjectStageChangeActivity.class);
                        break;
                    default:
                        break;

                }
                intent.putExtra("projectName",mList.get(position).getProjectName());
                intent.putExtra("id",mList.get(position).getId());
                // The cast throws ClassCastException unless ProjectRegister implements Parcelable.
                intent.putExtra("data",(Parcelable) mList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
              if (isGet) {
                  // keep paging from the same source the first page came from
                  if (1 == mType) {
                      requestHasProject();
                  } else {
                      requestData();
                  }
              }else {
                  // There is no further page, so the footer is marked finished at once instead of
                  // waiting for a request.
                  mLvContainer.onPullUpLoadFinished(true);
              }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 every time the screen returns to the front, for example after
        // CreateProjectRecordsActivity closes.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // isGet is cleared first, so a pull-up made during the refresh asks for nothing.
        isGet=false;
        mLvContainer.onPullUpLoadFinished(true);
        // Resetting to 1 makes the next page handler clear the adapter instead of appending to it.
        mPage=1;
        // Bumping the counter marks every request still in flight as stale.
        mRefreshCount++;
        // The list stays disabled until a request's onFinish turns it back on.
        mLvContainer.setEnabled(false);
        mSwipeContainer.setRefreshing(true);

        if (1 == mType) {
            requestHasProject();
        } else {
            requestData();
        }
    }

    private void requestData() {
        PagingParam param = new PagingParam();
        param.setPage(mPage);
        // The offset assumes ten rows per page: page 1 gives start 0 and page 3 gives start 20.
        param.setStart((mPage - 1) * 10);
        // Snapshot of the refresh counter, compared in handleRows to drop answers that belong to
        // an earlier refresh.
        final int refreshCount = mRefreshCount;
        String url;
        // With no customer id the general query endpoint is used; otherwise the id is placed in
        // the path of the per-customer endpoint.
        if( CommonUtil.isNull(mClientId)) {
            url=CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/project/projectRegister/query?app_token=";

        }else {
            url=CurrentInformation.ip +"/zaltevo-company-employeeAdmin-view/api/project/projectRegister/selectProByCustomerId/"+mClientId+ "?app_token=";

        }
        // Tagging with this lets onDestroy cancel the request through cancelTag.
        PostRequest<String> request = OkGo.<String>post(url +
                CurrentInformation.appToken)
                .tag(this)
                .upJson(new Gson().toJson(param));

        request.execute(new StringAppCallback(mContext) {

            @Override
            protected void handleRows(JSONObject rootObj, JSONArray array) {
                // A refresh happened after this request was sent, so its rows are ignored.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                // optInt returns 0 when totalPages is missing, and then the mPage < total test
                // below fails and paging stops.
                int total = rootObj.optInt("totalPages");
                //将数据放入显示列表

                if (1 == mPage) {
                    // The first page replaces the list contents; later pages append to them.
                    mAdapter.clear();
                }
                List<ProjectRegister> entities =
                        new Gson().fromJson(array.toString(), new TypeToken<List<ProjectRegister>>() {
                        }.getType());
                if (entities != null) {
                    mAdapter.addAll(entities);
                }
                // Example: with totalPages 3, page 1 sets isGet and moves mPage to 2, and page 2
                // moves it to 3. Page 3 then fails 3 < 3, so loading ends.
                if (mPage < total) {
                    isGet=true;
                    mLvContainer.onPullUpLoadFinished(false);
                    //获取完数据后页码加一
                    mPage++;
                } else {
                    isGet=false;
                    mLvContainer.onPullUpLoadFinished(true);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                //加载完数据后刷新空View的状态
                mSwipeContainer.setRefreshing(false);
                mSwipeEmpty.setRefreshing(false);
                mLvContainer.setEmptyView(mSwipeEmpty);
                mLvContainer.setEnabled(true);
            }
            @Override
            public void onNo(String msg) {
                super.onNo(msg);
                // A rejected page stops paging; only a new refresh starts it again.
                isGet=false;
                mLvContainer.onPullUpLoadFinished(true);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network or parse error ends paging the same way as a rejected answer.
                isGet=false;
                mLvContainer.onPullUpLoadFinished(true);
            }
        });
    }
    /**
     * Same flow and paging rules as requestData, but with one fixed endpoint that has
     * projectState=5 in its query.
     */
    private void requestHasProject() {
        PagingParam param = new PagingParam();
        param.setPage(mPage);
        param.setStart((mPage - 1) * 10);
        final int refreshCount = mRefreshCount;
        PostRequest<String> request = OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/project/projectNew/queryLimitByState?projectState=5&app_token=" +
                CurrentInformation.appToken)
                .tag(this)
                .upJson(new Gson().toJson(param));

        request.execute(new StringAppCallback(mContext) {

            @Override
            protected void handleRows(JSONObject rootObj, JSONArray array) {
                // Drops the answer if a refresh happened after this request was sent.
                if (refreshCount != mRefreshCount) {
                    return;
                }

                int total = rootObj.optInt("totalPages");
                //将数据放入显示列表

                if (1 == mPage) {
                    mAdapter.clear();
                }
                List<ProjectRegister> entities =
                        new Gson().fromJson(array.toString(), new TypeToken<List<ProjectRegister>>() {
                        }.getType());
                if (entities != null) {
                    mAdapter.addAll(entities);
                }
                if (mPage < total) {
                    // More pages remain, so pull-up may fetch page mPage + 1 next.
                    isGet = true;
                    mLvContainer.onPullUpLoadFinished(false);
                    //获取完数据后页码加一
                    mPage++;
                } else {
                    isGet = false;
                    mLvContainer.onPullUpLoadFinished(true);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                //加载完数据后刷新空View的状态
                mSwipeContainer.setRefreshing(false);
                mSwipeEmpty.setRefreshing(false);
                mLvContainer.setEmptyView(mSwipeEmpty);
                mLvContainer.setEnabled(true);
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
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity, so no callback touches views after
        // destruction.
        OkGo.getInstance().cancelTag(this);
        ((MyApplication) getApplicationContext()).remove(ProjectListActivity.this);
    }



}
