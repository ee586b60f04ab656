/*
 * Lists the user's leave and tune-off records from one of two endpoints, chosen by the "read"
 * extra: current records or history. onResume calls onRefresh each time the screen becomes
 * visible; onRefresh disables the list and calls requestData, whose success replaces the adapter
 * contents and whose onFinish stops both refresh spinners and re-enables the list. Tapping a row
 * opens the leave or tune-off detail screen matching the row's type, and in history mode tells
 * that screen not to offer cancellation. The history button opens a second instance of this screen
 * in history mode.
 */
package com.zaltevo.ylcapplication.office.ui;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.BaseJsonCallback;
import com.zaltevo.ylcapplication.entity.BaseResponse;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.office.OfficeConstant;
import com.zaltevo.ylcapplication.office.adapter.OfficeSickLeaveAdapter;
import com.zaltevo.ylcapplication.office.entity.SickLeave;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class SickLeaveListActivity extends BaseToolBarActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.btn_history)
    Button mBtnHistory;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.lv_container)
    PullUpLoadListView mLvContainer;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.swipe_empty)
    SwipeRefreshLayout mSwipeEmpty;

    /**
     * Given to the adapter and read by position in the click handler to find the tapped record.
     */
    private List<SickLeave> mList = new ArrayList<>();
    private OfficeSickLeaveAdapter mAdapter;

    /**
     * True in history mode; selects the endpoint, the title and the "sick" extra for detail
     * screens.
     */
    private boolean isHistory = false;

    @Override
    protected void initView() {
        // Defaults to false, so a plain launch shows current records.
        isHistory = getIntent().getBooleanExtra("read", false);
        if (isHistory) {
            setTitle2(R.string.office_sick_leave_history);
            mBtnHistory.setVisibility(View.GONE);
        } else {
            setTitle2(R.string.office_sick_leave_my);
        }

        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Both spinners start on because onResume runs the first load right after initView.
        mSwipeContainer.setRefreshing(true);
        mSwipeEmpty.setOnRefreshListener(this);
        mSwipeEmpty.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeEmpty.setRefreshing(true);
        // The swipe layout holding the empty text shows when the adapter is empty, so
        // pull-to-refresh works with no rows too.
        mLvContainer.setEmptyView(mSwipeEmpty);
        mAdapter = new OfficeSickLeaveAdapter(context, R.layout.item_list_office, mList);
        mLvContainer.setAdapter(mAdapter);
        mLvContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("type", 2);
                intent.putExtra("id", mList.get(position).getId());
                intent.putExtra("sick", !isHistory); //历史记录中的条目不能再销假
                // Day tune-off rows pass timeType 1 and hour tune-off rows pass 0 to the same
                // detail screen; leave rows go to the leave detail screen without it.
                switch (mList.get(position).getType()) {
                    case OfficeConstant.SICK_LEAVE_LEAVE:
                        intent.setClass(context, LeaveDetailActivity.class);
                        break;
                    case OfficeConstant.SICK_LEAVE_TUNE_OFF_DAY:
                        intent.putExtra("timeType", 1);
                        intent.setClass(context, TuneOffDetailActivity.class);
                        break;
                    case OfficeConstant.SICK_LEAVE_TUNE_OFF_HOUR:
                        intent.putExtra("timeType", 0);
                        intent.setClass(context, TuneOffDetailActivity.class);
                        break;
                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_swipe_list_bottom;
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.btn_history)
    public void onViewClicked() {
        // Opens another instance of this activity with "read" set, which hides its own history
        // button.
        Intent intent = new Intent(context, SickLeaveListActivity.class);
        intent.putExtra("read",true);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from a detail screen shows current data.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The list stays disabled until requestData's onFinish re-enables it.
        mLvContainer.onPullUpLoadFinished(true);
        mLvContainer.setEnabled(false);
        requestData();
    }

    private void requestData() {
        String url = CurrentInformation.ip;
        if (isHistory) {
            url += "/zaltevo-company-employeeAdmin-view/api/hr/resumption/history?app_token=";
        } else {
            url += "/zaltevo-company-employeeAdmin-view/api/hr/resumption/leavedata?app_token=";
        }
        url += CurrentInformation.appToken;
        // The endpoint chosen by isHistory is fetched as a list of SickLeave records.
        OkGo.<BaseResponse<List<SickLeave>>>get(url)
                .tag(context)
                .execute(new BaseJsonCallback<BaseResponse<List<SickLeave>>>(context) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<SickLeave>>> response) {
                        // Rows are replaced only on success; after a failure the previous rows
                        // stay visible.
                        mAdapter.clear();
                        mAdapter.addAll(response.body().getData());
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success or error, so the spinners always stop and the list is
                        // re-enabled.
                        super.onFinish();
                        mSwipeContainer.setRefreshing(false);
                        mSwipeEmpty.setRefreshing(false);
                        mLvContainer.setEnabled(true);
                    }
                });
    }
}
