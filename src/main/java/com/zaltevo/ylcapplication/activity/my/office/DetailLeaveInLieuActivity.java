package com.zaltevo.ylcapplication.activity.my.office;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.HeaderAndFooterWrapper;
import com.zaltevo.ylcapplication.adapter.OfficeProcessAdapter;
import com.zaltevo.ylcapplication.entity.LeaveProcess;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only detail page for a leave-in-lieu request. A header holding the request fields sits
 * above a list of approval process rows.
 */
public class DetailLeaveInLieuActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "LeaveInLieuDetailActivi";

    /**
     * 头部View
     */
    private TextView mTvLeaveTitle;
    private TextView mTvProposer;
    private TextView mTvDepartment;
    private TextView mTvTimeStart;
    private TextView mTvTimeEnd;
    private TextView mTvLeaveReason;
    private TextView mTvApprovalStatus;
    private TextView mTvApprovalReason;
    private TextView mTvApprovalReasonContent;
    private LinearLayout mLlApproval;

    private RecyclerView mRecycler;
    private Context mContext;
    private OfficeProcessAdapter mAdapter;
    private HeaderAndFooterWrapper mWrapper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_toolbar_next);
        mContext = this;
        MyApplication app = (MyApplication) getApplicationContext();
        // Registers with MyApplication. onDestroy removes it, so the two calls must stay paired.
        MyApplication.add(this);
        initView();
    }

    private void initView() {

        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.my_leave_in_lieu);

        TextView tvNext = (TextView) findViewById(R.id.tv_next);
        tvNext.setText(R.string.edit);
        // The edit action is labelled but hidden. onClick has no case for it, so a click on it
        // would do nothing.
        tvNext.setVisibility(View.GONE);
        tvNext.setOnClickListener(this);

        ivBack.setOnClickListener(this);

        mRecycler = (RecyclerView) findViewById(R.id.recycler);

        // Inflated with no parent. It is attached to the list only through addHeaderView below.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_view_leave_in_lieu_detail, null);
        mTvLeaveTitle = (TextView) headView.findViewById(R.id.tv_leave_title);
        mTvProposer = (TextView) headView.findViewById(R.id.tv_proposer);
        mTvDepartment = (TextView) headView.findViewById(R.id.tv_department);
        mTvTimeStart = (TextView) headView.findViewById(R.id.tv_time_start);
        mTvTimeEnd = (TextView) headView.findViewById(R.id.tv_time_end);
        mTvLeaveReason = (TextView) headView.findViewById(R.id.tv_leave_reason);
        mTvApprovalStatus = (TextView) headView.findViewById(R.id.tv_approval_status);
        mTvApprovalReason = (TextView) headView.findViewById(R.id.tv_approval_reason);
        mTvApprovalReasonContent = (TextView) headView.findViewById(R.id.tv_approval_reason_content);
        mLlApproval = (LinearLayout) headView.findViewById(R.id.ll_approval);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(manager);
        // Five empty LeaveProcess entries are used as the process rows.
        List<LeaveProcess> processes = new ArrayList<>();
        LeaveProcess process = new LeaveProcess();
        processes.add(process);
        processes.add(new LeaveProcess());
        processes.add(new LeaveProcess());
        processes.add(new LeaveProcess());
        processes.add(new LeaveProcess());
        mAdapter = new OfficeProcessAdapter(mContext, processes);
        // The wrapper, not mAdapter, is set on the RecyclerView. This lets the header appear above
        // the process rows, and the header is added before the wrapper is attached.
        mWrapper = new HeaderAndFooterWrapper(mAdapter);
        mWrapper.addHeaderView(headView);
        mRecycler.setAdapter(mWrapper);
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is handled here.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication app = (MyApplication) getApplicationContext();
        MyApplication.remove(this);
    }
}
