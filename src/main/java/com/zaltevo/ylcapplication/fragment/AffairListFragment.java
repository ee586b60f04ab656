/*
 * Shows a paged, pull-to-refresh list of work affairs for the stored employee, filtered by
 * mOrderType, with per-item actions. onRefresh resets to page 1 and calls getData, and pull-up
 * loading calls getData again for the next page while isGet allows it. Each request remembers the
 * mLoadGeneration value it was sent under, and its callbacks do nothing once a later refresh has
 * changed that value. The cancel, evaluate and confirm actions post to the server and call
 * onRefresh on success, and the detail, history and completion screens are opened with intents.
 * Because initView passes mOrderType to the adapter, setOrderType has to be called before the view
 * is created.
 */
package com.zaltevo.ylcapplication.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.affair.adapter.AffairListAdapter;
import com.zaltevo.ylcapplication.affair.entity.AffairList;
import com.zaltevo.ylcapplication.affair.ui.AffairCompleteActivity;
import com.zaltevo.ylcapplication.affair.ui.AssistAffairDetailActivity;
import com.zaltevo.ylcapplication.affair.ui.AssistAffairHistoryActivity;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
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

public class AffairListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "OrderListFragment";
    /**
     * 1-based number of the next page to request; each page holds 10 items, as fixed in the
     * request path.
     */
    private int mPage = 1;
    private SwipeRefreshLayout mSwipeContainer;
    private PullUpLoadListView mLvContainer;
    private Context mContext;
    /**
     * 1 sends the finish action to the completion screen; 2 enables long-press cancel. Any value
     * other than 1 sends finish to the evaluation dialog.
     */
    private int mOrderType = 1;
    private SwipeRefreshLayout mSwipeEmpty;
    /**
     * The click handlers read items from this list by position, so it must remain the same list
     * the adapter displays.
     */
    private List<AffairList> mAffairLists = new ArrayList<>();
    private AffairListAdapter mAdapter;
    /**
     * Set true only after a page arrives with data. While false, a pull-up reports loading
     * finished at once instead of fetching.
     */
    private boolean isGet = false;
    /**
     * Incremented on every refresh. Replies to requests sent before the latest refresh are ignored.
     */
    private int mLoadGeneration = 0;
    /**
     * Shared between the evaluation dialog's single-choice listener and evaluateAffair, which
     * turns it into the server's value.
     */
    private int mEvaluateSelected = 0;

    public void setOrderType(int mOrderType) {
        this.mOrderType = mOrderType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe_list_bottom, container, false);
        mContext = getContext();
        initView(view);
        return view;
    }

    private void initView(View view) {
        ((Button) view.findViewById(R.id.btn_history)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AssistAffairHistoryActivity.class);
                intent.putExtra("type", mOrderType);
                // The employee id comes from the value stored under "id", the same one getData
                // sends as employeeId.
                intent.putExtra("id", SPUtil.getString(getContext(), "id"));
                startActivity(intent);
            }
        });
        mLvContainer = view.findViewById(R.id.lv_container);

        mSwipeContainer = view.findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both swipe layouts start in the refreshing state because onResume triggers the first
        // load right away; onFinish of that load stops them.
        mSwipeContainer.setRefreshing(true);

        mSwipeEmpty = view.findViewById(R.id.swipe_empty);

        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);
        // The empty view is itself a SwipeRefreshLayout, so a user can pull to refresh even when
        // the list has no rows.
        mLvContainer.setEmptyView(mSwipeEmpty);
        TextView noData = view.findViewById(R.id.tv_empty);

        mAdapter = new AffairListAdapter(getContext(), R.layout.item_list_assist_affair, mAffairLists, mOrderType, false, false);
        mLvContainer.setAdapter(mAdapter);
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), AssistAffairDetailActivity.class);
                intent.putExtra("id", mAffairLists.get(position).getId());
                startActivity(intent);
            }
        });

        mLvContainer.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Only type 2 offers cancellation. The method returns true in every case, so the
                // long press is consumed and no item click follows it.
                if (2 == mOrderType) {
                    new AlertDialog.Builder(getContext())
                            .setMessage("撤销事务？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cancelOrder(mAffairLists.get(position).getId());
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }
                return true;
            }
        });
        mAdapter.setOnFinishListener(new AffairListAdapter.OnFinishListener() {
            @Override
            public void onFinish(final String affairId) {
                // Type 1 completes the affair on a separate screen; onResume reloads the list when
                // the user returns.
                if (1 == mOrderType) {
                    completeAffair(affairId);
                } else {
                    LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_evaluate, null);

                    final EditText contentEdit = (EditText) layout.findViewById(R.id.et_content);
                    contentEdit.setHint(R.string.please_input_evaluate_content);
                    // the dialog opens with the first item checked
                    mEvaluateSelected = 0;
                    new AlertDialog.Builder(mContext)
                            .setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.evaluate))
                            .setSingleChoiceItems(R.array.evaluate, 0, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mEvaluateSelected = which;
                                }
                            })
                            .setView(layout)
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The comment text is trimmed, so whitespace-only input is
                                    // sent as an empty string.
                                    evaluateAffair(affairId, contentEdit.getText().toString().trim());
                                }
                            })
                            .show();
                }
            }
        });
        mAdapter.setOnConfirmListener(new AffairListAdapter.OnConfirmListener() {
            @Override
            public void onConfirm(final String affairId) {
                confirmAffair(affairId);
            }
        });

        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                // The true flag passed in the else branch is the same one stopGetData passes when
                // nothing more is to be loaded.
                if (isGet) {
                    getData();
                } else {
                    mLvContainer.onPullUpLoadFinished(true);
                }
            }
        });
    }

    /**
     * Posts the evaluation for one affair; on success it shows a toast and reloads from page 1,
     * and on rejection it shows the server's message.
     */
    private void evaluateAffair(String id, String content) {
        // map the chosen dialog item to the value the server expects
        int evaluate = 3;
        // Worked mapping: dialog item 0 sends 3, item 1 sends 2, item 2 sends 1, and any other
        // index keeps 3.
        switch (mEvaluateSelected) {
            case 1:
                evaluate = 2;
                break;
            case 2:
                evaluate = 1;
                break;
            default:
                break;
        }
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/transaction/work/evaluate")
                .params("id", id)
                .params("evaluate", evaluate)
                .params("evaluateContent", content)
                .execute(new StringCallback(getContext()) {
                    @Override
                    protected void onDataReceived(String data) {
                        Toast.makeText(getContext(), "评价成功", Toast.LENGTH_SHORT).show();
                        onRefresh();
                    }

                    @Override
                    public void onNo(String msg) {
                        super.onNo(msg);
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Only opens the completion screen; the list is reloaded by onResume when this fragment shows
     * again.
     */
    private void completeAffair(String id) {
        Intent intent = new Intent(getContext(), AffairCompleteActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /**
     * Nothing is sent until the positive button is pressed. The feedback text is read at that
     * moment and trimmed, and a successful confirm reloads the list.
     */
    private void confirmAffair(final String affairId) {
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        final EditText contentEdit = (EditText) layout.findViewById(R.id.et_content);
        contentEdit.setHint(R.string.problem_feedback_hint);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.problem_feedback));
        builder.setView(layout);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/transaction/work/comfirm")
                        .params("id", affairId)
                        .params("feedbackProblem", contentEdit.getText().toString().trim())
                        .execute(new StringProToastCallback(mContext) {
                            @Override
                            protected void onDataReceived(String data) {
                                ToastUtil.showToast(mContext, "已确认");
                                onRefresh();
                            }
                        });
            }
        });
        builder.setNegativeButton("取消",null);
        builder.create().show();
    }


    /**
     * Deletes the affair on the server; StringProToastCallback handles the failure cases, and
     * success reloads from page 1.
     */
    private void cancelOrder(String id) {
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/transaction/work/delete")
                .params("id", id)
                .execute(new StringProToastCallback(getContext()) {
                    @Override
                    protected void onDataReceived(String data) {
                        ToastUtil.showToast(getContext(), "操作成功");
                        onRefresh();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, so changes made on screens opened from here
        // show when the user comes back.
        onRefresh();
    }


    @Override
    public void onRefresh() {
        // Blocks pull-up loading until the first page of the new load succeeds, so no request for
        // an old page number is sent.
        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);

        mLoadGeneration++;
        mPage = 1;
        // The list stays disabled until onFinish of a request from this refresh re-enables it.
        mLvContainer.setEnabled(false);
        getData();
    }

    private void getData() {
        // Captured at send time; comparing it with the field in each callback tells whether a
        // newer refresh has happened since.
        final int generation = mLoadGeneration;
        // The page number and fixed page size 10 go into the path. Worked example: after a refresh
        // mPage is 1, a success makes it 2, and the next pull-up requests page 2.
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/transaction/work/list/" + mPage + "/10")
                .tag(this)
                .params("type", 2)
                .params("queryType", mOrderType)
                .params("employeeId", SPUtil.getString(getContext(), "id"))
                .execute(new StringCallback(getContext()) {
                    @Override
                    protected void onDataReceived(String data) {
                        if (generation != mLoadGeneration) {
                            return;
                        }
                        // A "size" of "0" means this page has no rows, so loading stops; on page 1
                        // this also clears the old rows.
                        if (TextUtils.equals("0", JsonUtil.parseJsonKey(data, "size"))) {
                            stopGetData();
                            return;
                        }
                        List<AffairList> list = new Gson().fromJson(JsonUtil.parseJsonKey(data, "list"), new TypeToken<List<AffairList>>() {
                        }.getType());
                        // Page 1 replaces the rows left from the previous load, and later pages
                        // append to them.
                        if (1 == mPage) {
                            mAdapter.clear();
                        }
                        mAdapter.addAll(list);
                        // false signals that more pages may follow, unlike the true passed when
                        // loading stops.
                        mLvContainer.onPullUpLoadFinished(false);
                        mPage++;
                        isGet = true;
                    }

                    @Override
                    public void onNo(String msg) {
                        // The base handling runs even for stale replies; only this fragment's own
                        // state changes are skipped.
                        super.onNo(msg);
                        if (generation != mLoadGeneration) {
                            return;
                        }
                        stopGetData();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (generation != mLoadGeneration) {
                            return;
                        }
                        stopGetData();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // A stale request must not re-enable the list or stop the spinners while
                        // the newer request is still running.
                        if (generation != mLoadGeneration) {
                            return;
                        }
                        mLvContainer.setEnabled(true);

                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                    }
                });
    }

    private void stopGetData() {
        // Drops every in-flight request tagged with this fragment; getData tags its requests this
        // way.
        OkGo.getInstance().cancelTag(this);
        // When the first page is empty or fails, the old rows are cleared so the empty view shows.
        // On later pages the rows already loaded stay.
        if (1 == mPage) {
            mAdapter.clear();
        }
        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);
    }
}
