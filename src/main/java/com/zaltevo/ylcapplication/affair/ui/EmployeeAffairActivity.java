/*
 * Shows one employee's affairs as a paged list, ten per request, taking the employee id and name
 * from the intent. onRefresh, called on resume and by either swipe layout, resets to page 1 and
 * bumps mRequestSeq. Pull-up loads the next page only while isGet is true. Each callback compares
 * its captured sequence with mRequestSeq and ignores replies from before a refresh. The history
 * button opens MyAffairHistoryActivity with the same id, and a row tap shows that row's work
 * remarks in a dialog.
 */
package com.zaltevo.ylcapplication.affair.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.affair.adapter.AffairMyListHistoryAdapter;
import com.zaltevo.ylcapplication.affair.entity.AffairMyList;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.zaltevo.ylcapplication.util.JsonUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class EmployeeAffairActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener {

    public static final String LIMIT_LENGTH = "/255";
    private Context mContext;
    private String mId;
    private TextView mTvEmpty;
    private SwipeRefreshLayout mSwipeContainer;
    private SwipeRefreshLayout mSwipeEmpty;
    private PullUpLoadListView mLvContainer;
    private List<AffairMyList> mLists = new ArrayList<>();
    /**
     * Next page to request: 1 after a refresh, raised only when a non-empty page arrives.
     */
    private int mPage = 1;
    private AffairMyListHistoryAdapter mAdapter;
    /**
     * True only after a non-empty page. An empty page, an error or a refresh sets it false, which
     * stops pull-up requests.
     */
    private boolean isGet = false;
    /**
     * Bumped on each refresh; replies from list requests sent before it are ignored.
     */
    private int mRequestSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_affair);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        String name = intent.getStringExtra("name");
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        // The name extra fills the who_affair format string.
        tvTitle.setText(String.format(getString(R.string.who_affair), name));
        TextView tvNext = (TextView) findViewById(R.id.tv_next);
        tvNext.setVisibility(View.GONE);
        Button btnHistory = (Button) findViewById(R.id.btn_history);
        ImageView ivAdd = (ImageView) findViewById(R.id.iv_add);
        ivAdd.setVisibility(View.GONE);
        mLvContainer = (PullUpLoadListView) findViewById(R.id.lv_container);
        mSwipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeContainer.setRefreshing(true);
        mSwipeEmpty = (SwipeRefreshLayout) findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        mSwipeEmpty = (SwipeRefreshLayout) findViewById(R.id.swipe_empty);
        ivBack.setOnClickListener(this);
        btnHistory.setOnClickListener(this);
        mAdapter = new AffairMyListHistoryAdapter(mContext, R.layout.item_list_affair_my_history, mLists);
        mLvContainer.setAdapter(mAdapter);
        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {

            @Override
            public void onPullUpLoading() {
                // With no further page expected, the loading footer is closed at once without a
                // request.
                if (isGet) {
                    requestData();
                } else {
                    mLvContainer.onPullUpLoadFinished(true);
                }
            }
        });
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog shows the tapped row's work remarks.
                ViewUtil.dialogDetail(mContext, R.string.affair_detail, mLists.get(position).getWorkRemarks());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_history:
                Intent intent = new Intent(mContext, MyAffairHistoryActivity.class);
                intent.putExtra("id", mId);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // isGet is cleared first so a pull-up during the refresh cannot request a page out of
        // turn.
        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);
        mPage = 1;
        // Invalidates any request still in flight, so its reply can neither append to the new list
        // nor advance mPage.
        mRequestSeq++;
        mLvContainer.setEnabled(false);
        requestData();
    }

    private void requestData() {
        // Captured at send time. For example, page 2 is sent with seq 3 and the user then
        // refreshes, making mRequestSeq 4. The page 2 reply sees 3 ≠ 4 and is dropped.
        final int seq = mRequestSeq;
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/transaction/work/list/" + mPage + "/10")
                .tag(this)
                .params("type", 1)
                .params("queryType", 0)
                .params("employeeId", mId)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String result) {
                        if (seq != mRequestSeq) {
                            return;
                        }
                        // A size of "0" means no rows. On page 1 the list is cleared so the empty
                        // view shows; on later pages earlier rows are kept.
                        if (TextUtils.equals("0", JsonUtil.parseJsonKey(result, "size"))) {
                            if (1 == mPage) {
                                mAdapter.clear();
                            }
                            isGet = false;
                            mLvContainer.onPullUpLoadFinished(true);
                        } else {
                            Gson gson = new Gson();
                            // Only the "list" field holds the rows; it is parsed as a JSON array
                            // of AffairMyList.
                            String list = JsonUtil.parseJsonKey(result, "list");
                            List<AffairMyList> list1 = gson.fromJson(list, new TypeToken<List<AffairMyList>>() {
                            }.getType());
                            // Page 1 replaces the contents, and later pages append.
                            if (1 == mPage) {
                                mAdapter.clear();
                            }
                            mAdapter.addAll(list1);
                            mLvContainer.onPullUpLoadFinished(false);
                            // Advanced only after rows arrive, so a failed or empty page is
                            // requested again only by a refresh.
                            mPage++;
                            isGet = true;
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (seq != mRequestSeq) {
                            return;
                        }
                        // An error is handled like an empty page: loading stops and page 1 is
                        // cleared.
                        stopGetData();
                    }


                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // A stale reply must not stop the spinners or re-enable the list while the
                        // newer request is still running.
                        if (seq != mRequestSeq) {
                            return;
                        }
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        mLvContainer.setEmptyView(mSwipeEmpty);
                        mLvContainer.setEnabled(true);
                    }
                });
    }

    /**
     * Ends paging: clears the list only on page 1 and closes the pull-up footer.
     */
    private void stopGetData() {
        if (1 == mPage) {
            mAdapter.clear();
        }
        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still tagged with this activity so no callback touches its views after
        // destruction.
        OkGo.getInstance().cancelTag(this);
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
