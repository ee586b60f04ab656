/*
 * Shows the logged-in user's own affairs as a paged list and lets the user create, edit, delete
 * and complete them through dialogs. Each change is posted to the server and then calls onRefresh,
 * which restarts loading from page 1. mPage, isGet and mRequestSeq are the shared state that ties
 * onRefresh, requestData and pull-up loading together. onRefresh bumps mRequestSeq, so replies to
 * list requests sent before it are dropped and cannot mix pages from two loads. onResume triggers
 * the load, so the list reloads every time the screen returns to the front, including after the
 * history screen.
 */
package com.zaltevo.ylcapplication.activity.my;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.AffairMyListAdapter;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.entity.AffairMyList;
import com.zaltevo.ylcapplication.entity.AssistAffair;
import com.zaltevo.ylcapplication.entity.CompleteAssistAffair;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.util.JsonUtil;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.zaltevo.ylcapplication.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyAffairActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener {

    private Context mContext;
    /**
     * Backing list handed to the adapter; the click and long-click handlers read rows from it by
     * position, so it must stay the same instance the adapter was built with.
     */
    private final List<AffairMyList> mLists = new ArrayList<>();
    private AffairMyListAdapter mAdapter;

    private SwipeRefreshLayout mSwipeContainer, mSwipeEmpty;
    private PullUpLoadListView mLvContainer;
    public static final String LIMIT_LENGTH = "/255";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_affair);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        initView();
    }

    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.my_affair);
        TextView tvNext = (TextView) findViewById(R.id.tv_next);
        // The text is cleared so only the add icon set as the background shows on this button.
        tvNext.setText("");
        tvNext.setBackgroundResource(R.drawable.ic_action_add);
        Button btnHistory = (Button) findViewById(R.id.btn_history);
        mLvContainer = (PullUpLoadListView) findViewById(R.id.lv_container);
        mSwipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both spinners start on because the first load is triggered from onResume; they are
        // turned off only in the list request's onAfter.
        mSwipeContainer.setRefreshing(true);

        mSwipeEmpty = (SwipeRefreshLayout) findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);

        final TextView tvEmpty = (TextView) findViewById(R.id.tv_empty);
        mSwipeEmpty = (SwipeRefreshLayout) findViewById(R.id.swipe_empty);

        ivBack.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        mSwipeContainer.setOnClickListener(this);
        btnHistory.setOnClickListener(this);
        tvEmpty.setOnClickListener(this);
        mSwipeEmpty.setOnClickListener(this);

        mAdapter = new AffairMyListAdapter(mContext, R.layout.item_list_affair_my, mLists);
        // A row's complete action first asks for confirmation, and only the positive button calls
        // completeAffair with that row's id.
        mAdapter.setOnCompleteListener(new AffairMyListAdapter.OnCompleteListener() {
            @Override
            public void onComplete(final String id) {
                new AlertDialog.Builder(mContext)
                        .setMessage(R.string.confirm_complete)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                completeAffair(id);
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
            }
        });
        mLvContainer.setAdapter(mAdapter);
        // isGet is true only after the last reply brought a non-empty page, so a pull-up fetches
        // page mPage; otherwise it just reports loading finished with true, the same flag passed
        // when a page comes back empty.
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

        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                new AlertDialog.Builder(mContext)
                        .setTitle(R.string.affair_detail)
                        .setMessage(mLists.get(position).getWorkRemarks())
                        .setPositiveButton(R.string.confirm, null)
                        .show();
            }
        });

        // Long-press menu from R.array.action: index 0 opens the edit dialog and index 1 deletes
        // at once without confirmation; other indexes do nothing. Returning true consumes the long
        // press.
        mLvContainer.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                final AffairMyList affair = mLists.get(position);
                new AlertDialog.Builder(mContext)
                        .setTitle(R.string.please_choose_action)
                        .setItems(R.array.action, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        editAffair(affair);
                                        break;
                                    case 1:
                                        deleteAffair(affair.getId());
                                        break;
                                }
                            }
                        })
                        .show();
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Add button: opens a one-field dialog, and the trimmed text becomes the new affair's
            // remarks in createAffair.
            case R.id.tv_next:
                LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
                final EditText editText = (EditText) linearLayout.findViewById(R.id.et_content);
                editText.setHint(R.string.my_affair);
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.create_my_affair));
                builder.setView(linearLayout);
                builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        createAffair(editText.getText().toString().trim());
                    }
                });
                builder.setNegativeButton(R.string.cancel, null);
                builder.create().show();
                break;
            case R.id.btn_history:
                Intent intent = new Intent(mContext, MyAffairHistoryActivity.class);
                startActivity(intent);
                break;
        }
    }

    //刷新数据
    @Override
    protected void onResume() {
        // Because the load is started here and not in onCreate, it runs on first show and again
        // after every return to this screen, such as back from history or a dialog-free resume.
        super.onResume();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // isGet is cleared first so no pull-up can request a page while this refresh is in flight.
        // Resetting mPage to 1 makes the reply clear the adapter. Bumping mRequestSeq makes older
        // outstanding replies stale.
        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);
        mPage = 1;
        mRequestSeq++;
        // 在列表加载前要设置不可用
        mLvContainer.setEnabled(false);
        requestData();
    }

    /**
     * Next page to request, 1-based; it advances only after a non-empty page has been appended.
     */
    private int mPage = 1;
    
    /**
     * True only while the last page came back non-empty, meaning another pull-up may fetch more.
     */
    private boolean isGet = false;

    /**
     * Bumped on each refresh; replies from list requests sent before it are ignored.
     */
    private int mRequestSeq = 0;

    private void requestData() {
        // Captures the sequence number current when this request is sent; each callback below
        // compares it with mRequestSeq and returns early if a refresh happened since.
        final int seq = mRequestSeq;
        // Page size is fixed at 10 in the path, e.g. with mPage 3 the path ends in /list/3/10.
        OkGo.get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/transaction/work/list/" + mPage + "/10")
                .tag(this)
                .params("type", 1)
                .params("queryType", 0)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onSuccess(String data) {
                        if (seq != mRequestSeq) {
                            return;
                        }
                        // A "size" of "0" means an empty page. On page 1 the adapter is cleared so
                        // deleted rows vanish. On a later page the rows are kept and paging stops.
                        if (TextUtils.equals("0", JsonUtil.parseJsonKey(data, "size"))) {
                            if (1 == mPage) {
                                mAdapter.clear();
                            }
                            isGet = false;
                            mLvContainer.onPullUpLoadFinished(true);
                        } else {
                            List<AffairMyList> lists = new Gson()
                                    .fromJson(JsonUtil.parseJsonKey(data, "list"),
                                            new TypeToken<List<AffairMyList>>() {
                                            }.getType());
                            // A first page replaces the rows; later pages are appended to them.
                            if (1 == mPage) {
                                mAdapter.clear();
                            }
                            mAdapter.addAll(lists);
                            mLvContainer.onPullUpLoadFinished(false);
                            // E.g. after page 1 returns rows, mPage becomes 2 and isGet true, so
                            // the next pull-up requests /list/2/10.
                            mPage++;
                            isGet = true;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Failures of stale requests are ignored too, so they cannot clear rows or
                        // stop paging for the newer load.
                        if (seq != mRequestSeq) {
                            return;
                        }
                        stopGetData();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        // Stops both spinners, binds the empty view and re-enables the list that
                        // onRefresh disabled. Stale replies skip this so they cannot end a newer
                        // refresh's spinner early.
                        super.onAfter(s, e);
                        if (seq != mRequestSeq) {
                            return;
                        }
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        // The empty view is bound only here, so before the first reply the empty
                        // layout is not attached to the list.
                        mLvContainer.setEmptyView(mSwipeEmpty);
                        mLvContainer.setEnabled(true);
                    }
                });
    }

    /**
     * Builds the new affair with type 1, the given remarks and the current user from SPUtil key
     * "id" as charge. It is sent as a JSON body, and on success the list is reloaded from page 1.
     */
    private void createAffair(String workRemarks) {
        AssistAffair affair = new AssistAffair();
        affair.setType(1);
        affair.setWorkRemarks(workRemarks);
        affair.setCharge(SPUtil.getString(mContext, "id"));
        OkGo.post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/transaction/work/add")
                .tag(this)
                .upJson(new Gson().toJson(affair))
                .execute(new StringProToastCallback(mContext) {
                    @Override
                    protected void onSuccess(String data) {
                        ToastUtil.showToast(getApplicationContext(),
                                getString(R.string.submit_success));
                        onRefresh();
                    }
                });
    }

    /**
     * Same dialog as creation but prefilled with the row's remarks. Unlike create and complete,
     * the update sends id and trimmed remarks as form parameters, not JSON. The callback's onNo
     * hook shows the returned data as a toast.
     */
    private void editAffair(final AffairMyList affair) {
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText editText = (EditText) linearLayout.findViewById(R.id.et_content);
        editText.setHint(R.string.my_affair);
        editText.setText(affair.getWorkRemarks());
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.create_affair));
        builder.setView(linearLayout);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                OkGo.post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/transaction/work/update")
                        .tag(MyAffairActivity.this)
                        .params("id", affair.getId())
                        .params("workRemarks", editText.getText().toString().trim())
                        .execute(new StringCallback(mContext) {
                            @Override
                            protected void onSuccess(String data) {
                                ToastUtil.showToast(getApplicationContext(), "修改成功");
                                onRefresh();
                            }

                            @Override
                            public void onNo(String data) {
                                super.onNo(data);
                                ToastUtil.showToast(getApplicationContext(), data);
                            }
                        });
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

    /**
     * Deletes by id only; on success the list reloads from page 1 so the removed row disappears.
     */
    private void deleteAffair(String id) {
        OkGo.post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/transaction/work/delete")
                .tag(this)
                .params("id", id)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onSuccess(String data) {
                        ToastUtil.showToast(getApplicationContext(), "删除成功");
                        onRefresh();
                    }

                    @Override
                    public void onNo(String data) {
                        super.onNo(data);
                        ToastUtil.showToast(getApplicationContext(), data);
                    }
                });
    }

    /**
     * The JSON body carries only the affair id; on success the list reloads, which drops the
     * completed row if the server no longer lists it.
     */
    private void completeAffair(String id) {
        CompleteAssistAffair affair = new CompleteAssistAffair();
        affair.setId(id);
        OkGo.post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/transaction/work/finish")
                .tag(this)
                .upJson(new Gson().toJson(affair))
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onSuccess(String data) {
                        ToastUtil.showToast(getApplicationContext(), "提交成功");
                        onRefresh();
                    }

                    @Override
                    public void onNo(String data) {
                        super.onNo(data);
                        ToastUtil.showToast(getApplicationContext(), data);
                    }
                });
    }

    /**
     * Error path mirrors an empty page: on page 1 stale rows are cleared, and in every case
     * pull-up loading is stopped until the next refresh.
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
        // Every request in this class is tagged with this activity, so cancelling the tag covers
        // list, create, edit, delete and complete calls.
        super.onDestroy();
        //在Activity销毁的时候，取消所有的网络请求
        OkGo.getInstance().cancelTag(this);
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
