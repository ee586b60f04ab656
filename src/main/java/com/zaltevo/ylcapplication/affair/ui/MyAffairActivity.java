/*
 * Shows the signed-in user's affairs as a paged list and lets them create, edit, delete and
 * complete affairs, each through a server request tagged with the activity. Paging state lives in
 * mPage and isGet. onRefresh resets to page 1, bumps mRequestSeq and calls requestData, which
 * fetches pages of 10. A page-1 reply clears the adapter first, and each non-empty page advances
 * mPage. Pull-up loading asks for the next page only while isGet is true. Every successful create,
 * edit, delete or complete calls onRefresh, as does onResume, so the list reloads from page 1, and
 * onDestroy cancels all requests tagged with the activity.
 */
package com.zaltevo.ylcapplication.affair.ui;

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
import com.zaltevo.ylcapplication.affair.adapter.AffairMyListAdapter;
import com.zaltevo.ylcapplication.affair.entity.AffairMyList;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.common.OrganizationListActivity;
import com.zaltevo.ylcapplication.entity.AssistAffair;
import com.zaltevo.ylcapplication.entity.CompleteAssistAffair;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.zaltevo.ylcapplication.util.JsonUtil;
import com.zaltevo.ylcapplication.util.SPUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的事务页面，可创建、编辑、删除、完成事务(管理人员可查看员工)
 */
public class MyAffairActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    public static final String LIMIT_LENGTH = "/255";
    private PullUpLoadListView mLvContainer;
    private SwipeRefreshLayout mSwipeContainer;
    private SwipeRefreshLayout mSwipeEmpty;

    private Context mContext;
    private AffairMyListAdapter mAdapter;
    /**
     * Rows shown by mAdapter. Item clicks, long clicks and completeAffair read this list by
     * adapter position, so its order has to match what the list view displays.
     */
    private List<AffairMyList> mLists = new ArrayList<>();

    /**
     * Next page number to request. It starts at 1, onRefresh resets it to 1, and it only grows
     * after a non-empty reply. For example, two non-empty replies after a refresh leave it at 3.
     */
    private int mPage = 1;
    /**
     * True only when the latest list reply carried rows, meaning more pages may exist. Pull-up
     * loading checks it before sending another request, and onRefresh, an empty reply or an error
     * sets it back to false.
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
        ImageView back = (ImageView) findViewById(R.id.iv_back);
        TextView title = (TextView) findViewById(R.id.tv_title);
        TextView employee = (TextView) findViewById(R.id.tv_next);
        Button history = (Button) findViewById(R.id.btn_history);
        ImageView addAffair = (ImageView) findViewById(R.id.iv_add);
        mLvContainer = (PullUpLoadListView) findViewById(R.id.lv_container);
        mSwipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeEmpty = (SwipeRefreshLayout) findViewById(R.id.swipe_empty);
        TextView tvEmpty = (TextView) findViewById(R.id.tv_empty);

        title.setText(R.string.my_affair);
        employee.setText(R.string.employee);
        employee.setVisibility(View.GONE);
        // level 为 3 时不显示员工入口
        if (Constant.USER_EMPLOYEE != SPUtil.getInt(mContext, "level")) {
            employee.setVisibility(View.VISIBLE);
        }

        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both swipe layouts start in the refreshing state. The first list request's onFinish
        // turns them off and only then attaches the empty view.
        mSwipeContainer.setRefreshing(true);

        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);
        tvEmpty.setText(R.string.no_my_affair_hint);

        back.setOnClickListener(this);
        employee.setOnClickListener(this);
        history.setOnClickListener(this);
        addAffair.setOnClickListener(this);
        mAdapter = new AffairMyListAdapter(mContext, R.layout.item_list_affair_my, mLists);
        // Completing asks for confirmation first. Only the positive button reaches completeAffair
        // with the row position from the adapter.
        mAdapter.setOnCompleteListener(new AffairMyListAdapter.OnCompleteListener() {
            @Override
            public void onComplete(final int position) {
                // 事务完成
                new AlertDialog.Builder(mContext)
                        .setMessage(R.string.confirm_complete)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                completeAffair(position);
                            }
                        })
                        .setNegativeButton(R.string.cancel, null).show();
            }
        });
        mLvContainer.setAdapter(mAdapter);
        // When isGet is false, the loading footer is finished at once with true, the same value
        // used after an empty or failed reply, so no request is sent.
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
                // 查看详情
                new AlertDialog.Builder(mContext)
                        .setTitle(R.string.affair_detail)
                        .setMessage(mLists.get(position).getWorkRemarks())
                        .setPositiveButton(R.string.confirm, null)
                        .show();
            }
        });
        mLvContainer.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // 询问编辑或删除
                final AffairMyList affair = mLists.get(position);
                // Choices come from R.array.action by index: 0 edits, 1 deletes, and any other
                // index does nothing.
                new AlertDialog.Builder(mContext).setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.please_choose_action))
                        .setItems(R.array.action, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0: // 编辑
                                        editAffair(affair);
                                        break;
                                    case 1: // 删除
                                        deleteAffair(affair.getId());
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }).show();
                // Returning true consumes the long click, so the item click detail dialog does not
                // also open for the same touch.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: // 返回
                finish();
                break;
            case R.id.tv_next: // 员工
                // Opens the organization list with the ORGAN_AFFAIR type so it can lead to
                // employees' affairs.
                Intent intent = new Intent(mContext, OrganizationListActivity.class);
                intent.putExtra("type", Constant.ORGAN_AFFAIR);
                startActivity(intent);
                break;
            case R.id.btn_history: // 往期事务
                Intent historyIntent = new Intent(mContext, MyAffairHistoryActivity.class);
                // Passes the stored user id as the "id" extra; MyAffairHistoryActivity sends it as
                // the charge parameter of its day query.
                historyIntent.putExtra("id", SPUtil.getString(mContext, "id"));
                startActivity(historyIntent);
                break;
            case R.id.iv_add: // 添加事务
                // A fresh dialog layout is inflated on every tap, so no text carries over from an
                // earlier create dialog.
                LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
                final EditText editText = (EditText) layout.findViewById(R.id.et_content);
                editText.setHint(R.string.affair_hint);
                AlertDialog.Builder addDialog = new AlertDialog.Builder(mContext);
                addDialog.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.create_my_affair))
                        .setView(layout)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                createAffair(editText.getText().toString().trim());
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .create().show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate as well, so this is also the first load, and returning from
        // the employee or history screens reloads page 1.
        onRefresh();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Clearing isGet first makes any pull-up during the reload finish without a request.
        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);
        mPage = 1;
        // Incrementing before requestData gives the new request the new sequence number, so
        // replies to any list request sent earlier are ignored by the seq checks below.
        mRequestSeq++;
        // The list stays disabled until this refresh's onFinish re-enables it.
        mLvContainer.setEnabled(false);
        requestData();
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // Captures the sequence number at send time. Pull-up requests reuse the current value, so
        // they stay valid until the next refresh.
        final int seq = mRequestSeq;
        // Page number and page size 10 go into the path. For example, the first pull-up after a
        // non-empty refresh requests .../list/2/10.
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/transaction/work/list/" + mPage + "/10")
                .params("type", 1)
                .params("queryType", 0)
                .params("employeeId", SPUtil.getString(mContext, "id"))
                .tag(MyAffairActivity.this)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String response) {
                        // A reply from before the latest refresh is dropped, so it cannot clear or
                        // append rows or move mPage.
                        if (seq != mRequestSeq) {
                            return;
                        }
                        // parseJsonKey yields a string here, so an empty result is detected by
                        // comparing "size" with the text "0".
                        if (TextUtils.equals("0", JsonUtil.parseJsonKey(response, "size"))) {
                            // An empty first page clears stale rows so the empty view can appear.
                            // An empty later page keeps the rows already loaded.
                            if (1 == mPage) {
                                //当前为第一页，并且没有数据的时候，清空
                                mAdapter.clear();
                            }
                            isGet = false;
                            mLvContainer.onPullUpLoadFinished(true);
                        } else {
                            // Rows come from the reply's "list" key, parsed by Gson into
                            // AffairMyList objects.
                            List<AffairMyList> lists = new Gson().fromJson(JsonUtil.parseJsonKey(response, "list")
                                    , new TypeToken<List<AffairMyList>>() {
                                    }.getType());
                            // Clearing only on page 1 makes a refresh replace the old rows while
                            // pull-up pages append.
                            if (1 == mPage) {
                                //当前为第一页时，先清空旧数据
                                mAdapter.clear();
                            }
                            mAdapter.addAll(lists);
                            mLvContainer.onPullUpLoadFinished(false);
                            // mPage only advances after rows were added, so a later pull-up asks
                            // for the following page.
                            mPage++;
                            isGet = true;
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The base callback's error handling runs even for stale replies; only
                        // this screen's state changes are skipped.
                        super.onError(response);
                        if (seq != mRequestSeq) {
                            return;
                        }
                        stopGetData();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // A stale request's finish must not stop the spinners or re-enable the
                        // list while a newer refresh is still loading.
                        if (seq != mRequestSeq) {
                            return;
                        }
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        // The empty view is attached only after a load ends, so it does not show
                        // while the first request is in flight.
                        mLvContainer.setEmptyView(mSwipeEmpty);
                        mLvContainer.setEnabled(true);

                    }
                });
    }

    /**
     * 创建事务
     *
     * @param content 事务内容
     */
    private void createAffair(String content) {
        // Builds the new affair with type 1, the trimmed dialog text and the stored user id as
        // charge, then posts it as JSON.
        AssistAffair affair = new AssistAffair();
        affair.setType(1);
        affair.setWorkRemarks(content);
        affair.setCharge(SPUtil.getString(mContext, "id"));
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/transaction/work/add")
                .tag(MyAffairActivity.this)
                .upJson(new Gson().toJson(affair))
                .execute(new StringProToastCallback(mContext) {
                    @Override
                    protected void onDataReceived(String response) {
                        ToastUtil.showToast(getApplicationContext(), getString(R.string.submit_success));
                        onRefresh();
                    }
                });
    }

    /**
     * 更新事务
     */
    private void editAffair(final AffairMyList affair) {
        // Edits reuse the create dialog layout, pre-filled with the current text.
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText editText = (EditText) layout.findViewById(R.id.et_content);
        editText.setHint(R.string.my_affair);
        editText.setText(affair.getWorkRemarks());
        AlertDialog.Builder addDialog = new AlertDialog.Builder(mContext);
        addDialog.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.create_affair))
                .setView(layout)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the row id and trimmed text as form parameters, not JSON. A server
                        // refusal (onNo) shows the server's message as a toast.
                        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/transaction/work/update")
                                .params("id", affair.getId())
                                .params("workRemarks", editText.getText().toString().trim())
                                .tag(MyAffairActivity.this)
                                .execute(new StringCallback(mContext) {
                                    @Override
                                    protected void onDataReceived(String response) {
                                        ToastUtil.showToast(getApplicationContext(), "修改成功");
                                        onRefresh();
                                    }

                                    @Override
                                    public void onNo(String response) {
                                        super.onNo(response);
                                        ToastUtil.showToast(getApplicationContext(), response);
                                    }
                                });
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create().show();
    }

    /**
     * 删除事务
     *
     * @param id 事务id
     */
    private void deleteAffair(String id) {
        // Called directly from the long-click menu with no confirmation step. Success shows a
        // toast and reloads page 1, and onNo shows the server's message.
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/transaction/work/delete")
                .params("id", id)
                .tag(MyAffairActivity.this)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String response) {
                        ToastUtil.showToast(getApplicationContext(), "删除成功");
                        onRefresh();
                    }

                    @Override
                    public void onNo(String response) {
                        super.onNo(response);
                        ToastUtil.showToast(getApplicationContext(), response);
                    }
                });
    }

    /**
     * 将某事务提交为完成
     *
     * @param position 事务所在集合的位置
     */
    private void completeAffair(final int position) {
        CompleteAssistAffair affair = new CompleteAssistAffair();
        // The row is captured when the request is sent. On success that same row is removed
        // locally and the list is reloaded from the server.
        final AffairMyList item = mLists.get(position);
        affair.setId(item.getId());
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/transaction/work/finish")
                .tag(MyAffairActivity.this)
                .upJson(new Gson().toJson(affair))
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String response) {
                        ToastUtil.showToast(getApplicationContext(), "提交成功");
                        // remove relies on AffairMyList equality. If a refresh has already
                        // replaced the rows, it returns false and no notify happens, and onRefresh
                        // below reloads from the server either way.
                        if (mLists.remove(item)) {
                            mAdapter.notifyDataSetChanged();
                        }
                        onRefresh();
                    }

                    @Override
                    public void onNo(String response) {
                        super.onNo(response);
                        ToastUtil.showToast(getApplicationContext(), response);
                    }
                });
    }

    /**
     * 暂停获取数据
     */
    private void stopGetData() {
        // Only reached from a list request error. A failed page-1 load clears the rows so the
        // empty view shows, while a failed later page keeps what was loaded.
        if (1 == mPage) {
            //当前为第一页，并且没有数据的时候，清空
            mAdapter.clear();
        }
        isGet = false;
        // Stops pull-up paging until the next refresh sets isGet again.
        mLvContainer.onPullUpLoadFinished(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity so no callback touches its views after
        // destruction.
        OkGo.getInstance().cancelTag(this);
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
