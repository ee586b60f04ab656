/*
 * Shows the user's saved drafts in a paged list that can be refreshed by swiping, extended by
 * pulling up, opened for editing, or deleted by long press. Every reload, including each return to
 * the screen through onResume, goes through onRefresh, which resets to page 1 and calls getData.
 * getData asks DraftModel for that page, and its callbacks fill the adapter, advance mPage and set
 * isGet. The pull-up listener requests another page only while isGet is true, so paging stops
 * after a failed load and while page 1 is still loading. deleteDraft removes a row locally only
 * once the delete request returns data.
 */
package com.zaltevo.ylcapplication.my;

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
import com.zaltevo.ylcapplication.adapter.DraftAdapter;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.entity.Draft;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.model.DraftModel;
import com.zaltevo.ylcapplication.order.ui.CreateOrderActivity;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class MyDraftActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "MyDraftActivity";

    private Context mContext;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private PullUpLoadListView mLvContainer;
    private SwipeRefreshLayout mSwipeContainer, mSwipeEmpty;
    private TextView mTvEmpty;

    /**
     * Backing list handed to DraftAdapter; the click handlers and deleteDraft index into it by
     * list position, so it must stay in the same order as the rows shown.
     */
    private ArrayList<Draft> mDraftArrayList = new ArrayList<>();
    private DraftAdapter mDraftAdapter;
    /**
     * Next page to request, counted from 1; when it is 1 the adapter is cleared before the results
     * are added.
     */
    private int mPage = 1;
    /**
     * Set to true only by a successful page load; onRefresh and stopGetData reset it, and while it
     * is false a pull-up ends at once without a request.
     */
    private boolean isGet = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_list);
        ((MyApplication) getApplicationContext()).add(this);
        mContext = this;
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
        // Both swipe layouts start in the refreshing state, so the spinner shows until the first
        // request finishes and onAfter turns it off.
        mSwipeContainer.setRefreshing(true);

        mSwipeEmpty = (SwipeRefreshLayout) findViewById(R.id.swipe_empty);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);

        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        mTvEmpty.setText(R.string.no_data_draft);
        // The empty-state layout stays hidden here and becomes the list's empty view only in
        // onAfter, after the first load has had a chance to fill the list.
        mSwipeEmpty.setVisibility(View.GONE);

        mDraftAdapter = new DraftAdapter(mContext, R.layout.item_list_draft, mDraftArrayList);
        mLvContainer.setAdapter(mDraftAdapter);
        mLvContainer.setFooterDividersEnabled(false);
        mLvContainer.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(mContext)
                        .setTitle(R.string.hint)
                        .setMessage(R.string.delete_draft_confirm)
                        .setNegativeButton(getString(R.string.cancel), null)
                        .setPositiveButton(getString(R.string.confirm), new DialogInterface
                                .OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // position is captured when the row is long-pressed and used again
                                // on confirm, both to pick the draft id and to choose the row to
                                // remove.
                                deleteDraft(mDraftArrayList.get(position).getId(), position);
                            }
                        }).show();
                // Returning true consumes the long press, so the item click that opens the draft
                // does not also fire.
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
                if (isGet)
                    getData();
                else
                    mLvContainer.onPullUpLoadFinished(true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 every time the screen comes back to the foreground, so the list
        // matches the server after returning from another screen.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Clearing isGet first blocks pull-up loads while page 1 is in flight; the list is
        // disabled for the same span and re-enabled in onAfter.
        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);
        mPage = 1;
        mLvContainer.setEnabled(false);
        getData();
    }

    private void getData() {
        new DraftModel(mContext).doGetDraft(String.valueOf(mPage), new DraftModel.OnDraftListener() {
            @Override
            public void onSuccess(List<Draft> draftList) {
                // Example: after onRefresh, mPage is 1, so the old rows are cleared and page 1 is
                // added, then mPage becomes 2; the next pull-up requests "2" and appends without
                // clearing.
                if (1 == mPage)
                    mDraftAdapter.clear();
                mDraftAdapter.addAll(draftList);
                mLvContainer.onPullUpLoadFinished(false);
                mPage++;
                isGet = true;
                Log.e(TAG, "onSuccess:" );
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
                // Set after a response rather than in initView, so the empty message does not
                // appear before any data has been fetched.
                mLvContainer.setEmptyView(mSwipeEmpty);
            }
        });
    }

    private void deleteDraft(int id, final int position) {
        // The row is removed only in onDataReceived, so it stays in the list until the server
        // answers with data.
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workdraft/delete")
                .params("id", id)
                .execute(new StringProToastCallback(mContext) {
                    @Override
                    protected void onDataReceived(String data) {
                        // Removes the row at the position captured at long press, then redraws
                        // through the adapter, which was built over this same list.
                        mDraftArrayList.remove(position);
                        mDraftAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void stopGetData() {
        // After a failed first page the old rows are cleared so stale drafts are not left showing;
        // a failed later page keeps what is already loaded.
        if (1 == mPage)
            mDraftAdapter.clear();
        isGet = false;
        mLvContainer.onPullUpLoadFinished(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
