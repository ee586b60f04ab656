/*
 * Shows the user's saved drafts in a paged list. The list reloads from page 1 on every resume or
 * swipe-to-refresh and appends further pages on pull-up. onRefresh resets the paging state and
 * calls getData, whose DraftModel listener clears the adapter on page 1, appends the results,
 * advances mPage and sets isGet; onError routes to stopGetData, and onAfter stops both spinners
 * and re-enables the list. Tapping a draft opens CreateOrderActivity with its id, while a long
 * press asks for confirmation and then posts a delete request. The activity is added to
 * MyApplication in onCreate and removed in onDestroy.
 */
package com.zaltevo.ylcapplication.activity.my;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.activity.order.CreateOrderActivity;
import com.zaltevo.ylcapplication.adapter.DraftAdapter;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.entity.Draft;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.model.DraftModel;
import com.zaltevo.ylcapplication.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class MyDraftActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "MyDraftActivity";

    private Context mContext;
    private SwipeRefreshLayout mSwipeContainer;
    private PullUpLoadListView mLvContainer;
    private ImageView mIvBack;
    private TextView mTvTitle;

    /**
     * Refresh layout holding the empty-state text; it stays hidden until onAfter installs it as
     * the list's empty view, so no empty message appears before the first response.
     */
    private SwipeRefreshLayout mSwipeEmpty;
    private TextView mTvEmpty;

    private ArrayList<Draft> mDraftArrayList = new ArrayList<>();
    private DraftAdapter mDraftAdapter;

    /**
     * Next page to request, starting at 1; it is incremented only after a successful fetch and
     * reset to 1 by onRefresh.
     */
    private int mPage = 1;
    /**
     * True only after a page has loaded successfully; pull-up loading fetches the next page only
     * while it is set. Both onRefresh and a failed fetch clear it, so a pull-up during a refresh
     * or after an error starts no request.
     */
    private boolean isGet = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_list);

        ((MyApplication) getApplicationContext()).add(this);
        this.mContext = this;

        initView();
    }

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText(R.string.my_draft);

        findViewById(R.id.tv_next).setVisibility(View.GONE);

        mLvContainer = (PullUpLoadListView) findViewById(R.id.lv_container);

        mSwipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both spinners start active so the first load shows progress; onAfter turns them off.
        mSwipeContainer.setRefreshing(true);

        mSwipeEmpty = (SwipeRefreshLayout) findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);

        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        mTvEmpty.setText(R.string.no_data_draft);

        mSwipeEmpty.setVisibility(View.GONE);

        mDraftAdapter = new DraftAdapter(mContext, R.layout.item_list_draft, mDraftArrayList);
        mLvContainer.setAdapter(mDraftAdapter);
        mLvContainer.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(mContext)
                        .setTitle(R.string.hint)
                        .setMessage(R.string.delete_draft_confirm)
                        .setNegativeButton(getString(R.string.cancel), null)
                        .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The position is captured when the long press happens, and the id
                                // read from it is the one sent to the server for deletion.
                                deleteDraft(mDraftArrayList.get(position).getId(), position);
                            }
                        }).show();

                // Returning true consumes the long press, so the item click listener does not also
                // open the draft.
                return true;
            }
        });
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, CreateOrderActivity.class);
                intent.putExtra("id", mDraftArrayList.get(position).getId());
                mContext.startActivity(intent);
            }
        });
        mLvContainer.setOnPullUpLoadListener(new PullUpLoadListView.OnPullUpLoadListener() {
            @Override
            public void onPullUpLoading() {
                // Requests another page only after a successful load; otherwise it ends the
                // pull-up state straight away with the same call that stopGetData makes.
                if (isGet) {
                    getData();
                } else {
                    mLvContainer.onPullUpLoadFinished(true);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes changes made in CreateOrderActivity appear when the user
        // comes back; it is also the initial load, since onCreate fetches nothing.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        isGet = false;

        // Finishes any pending pull-up state, as stopGetData does, before page 1 is requested
        // again.
        mLvContainer.onPullUpLoadFinished(true);

        mPage = 1;
        // The list stays disabled while page 1 reloads and is re-enabled in onAfter, so rows are
        // not tapped while the adapter is about to be cleared.
        mLvContainer.setEnabled(false);
        getData();

    }

    private void getData() {
        DraftModel draftModel = new DraftModel(mContext);
        draftModel.doGetDraft(String.valueOf(mPage), new DraftModel.OnDraftListener() {
            @Override
            public void onSuccess(List<Draft> draftList) {
                // Page 1 replaces the list. For example, after two pages have loaded mPage is 3; a
                // refresh sets it to 1, so this reply clears the old rows before adding, and mPage
                // becomes 2 for the next pull-up.
                if (1 == mPage) {
                    mDraftAdapter.clear();
                }

                mDraftAdapter.addAll(draftList);

                mLvContainer.onPullUpLoadFinished(false);

                mPage++;
                isGet = true;

                Log.e(TAG, "onSuccess:");
            }

            @Override
            public void onError() {
                stopGetData();
            }

            @Override
            public void onAfter() {
                mSwipeContainer.setRefreshing(false);
                mSwipeEmpty.setRefreshing(false);
                mLvContainer.setEnabled(true);
                // Setting the empty view here, instead of in initView, keeps the empty message
                // hidden until a response has come back.
                mLvContainer.setEmptyView(mSwipeEmpty);
            }
        });
    }

    private void deleteDraft(int id, final int position) {
        OkGo.<String>post(CurrentInformation.ip + "/demo-company-app-rest/api/workdraft/delete")
                .params("id", id)
                .execute(new StringProToastCallback(mContext) {
                    @Override
                    protected void onSuccess(String json) {
                        // Removes the row by the position captured when the dialog opened, from
                        // the list handed to DraftAdapter. onSuccess is the only override, so the
                        // row is removed only when the request succeeds.
                        mDraftArrayList.remove(position);
                        mDraftAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void stopGetData() {
        // A failure on page 1 empties the list so the empty view shows; a failure on a later page
        // keeps the rows already loaded.
        if (1 == mPage) {
            mDraftAdapter.clear();
        }

        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
