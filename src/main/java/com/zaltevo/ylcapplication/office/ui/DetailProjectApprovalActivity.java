/*
 * Shows the detail screen of one project approval request. onCreate sets the shared office-detail
 * layout, registers the activity with MyApplication and calls initView, which reads the "name" and
 * "type" extras from the launching intent. initView binds the title, the bottom buttons and a
 * header of request fields, then shows that header above a vertical list of OfficeProcess rows
 * through HeaderAndFooterWrapper. The "type" extra decides which approval status and reviewer area
 * are visible. Back and the three review buttons go through onClick, and each review button opens
 * an input dialog; onDestroy calls remove to pair with the add in onCreate.
 */
package com.zaltevo.ylcapplication.office.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.HeaderAndFooterWrapper;
import com.zaltevo.ylcapplication.adapter.OfficeProcessAdapter;
import com.zaltevo.ylcapplication.entity.OfficeProcess;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目审批-详情
 */

public class DetailProjectApprovalActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds this activity so the inflater, layout manager, adapters and dialog builders all get an
     * activity context, which AlertDialog needs for its window and theme.
     */
    private Context mContext;

    private RecyclerView mRecycler;
    private OfficeProcessAdapter mAdapter;
    /**
     * Wraps mAdapter so the inflated header is shown ahead of the process rows; the RecyclerView
     * is given this wrapper, not mAdapter.
     */
    private HeaderAndFooterWrapper mWrapper;

    private TextView mTvProjectTitle, mTvProposer, mTvDepartment, mTvWorkTime, mTvContent;
    /**
     * Header views, valid only after initView has inflated the header; the status and reason texts
     * are the ones the type switch changes.
     */
    private TextView mTvApprovalStatus, mTvApprovalReason, mTvApprovalReasonContent;    //审批状态
    /**
     * ll_approval lives inside the header and ll_check in the activity layout, so each is looked
     * up from a different root.
     */
    private LinearLayout mLlApproval, mLlCheck;  //审批理由区域 批复权限区域
    private LinearLayout mLlBottom;  //底部区域
    private Button mBtnAgree, mBtnDisagree, mBtnRebut, mBtnEdit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_detail);
        mContext = this;
        ((MyApplication)getApplicationContext()).add(this);
        // initView must run after setContentView, since every findViewById in it searches the
        // layout set just above.
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        // Defaults to 0 when the caller passes no "type"; 0 matches no case in the switch below,
        // so the layout's own visibility and texts stay unchanged.
        int type = intent.getIntExtra("type", 0);

        ImageView backView = (ImageView) findViewById(R.id.iv_back);
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        // Inserts the applicant name into the who_project format string; a missing "name" extra
        // gives null, which String.format prints as "null" for a %s slot.
        titleView.setText(String.format(getString(R.string.who_project), name));

        mBtnAgree = (Button) findViewById(R.id.btn_agree);
        mBtnDisagree = (Button) findViewById(R.id.btn_disagree);
        mBtnRebut = (Button) findViewById(R.id.btn_rebut);
        mBtnEdit = (Button) findViewById(R.id.btn_edit);
        mLlBottom = (LinearLayout) findViewById(R.id.ll_bottom);

        mRecycler = (RecyclerView) findViewById(R.id.recycler);
        mLlCheck = (LinearLayout) findViewById(R.id.ll_check);

        // Inflated without a parent, so the XML root's layout params are not applied, and its
        // children must be found through head because the header is not yet in the activity's view
        // tree.
        View head = LayoutInflater.from(mContext).inflate(R.layout.head_view_project_approval_detail, null);
        mTvProjectTitle = (TextView) head.findViewById(R.id.tv_project_title);
        mTvProposer = (TextView) head.findViewById(R.id.tv_proposer);
        mTvDepartment = (TextView) head.findViewById(R.id.tv_department);
        mTvWorkTime = (TextView) head.findViewById(R.id.tv_work_time);
        mTvContent = (TextView) head.findViewById(R.id.tv_finish_time);
        mTvApprovalStatus = (TextView) head.findViewById(R.id.tv_approval_status);
        mTvApprovalReason = (TextView) head.findViewById(R.id.tv_approval_reason);
        mTvApprovalReasonContent = (TextView) head.findViewById(R.id.tv_approval_reason_content);
        mLlApproval = (LinearLayout) head.findViewById(R.id.ll_approval);

        //设置Recycler
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(manager);
        // Three default-constructed OfficeProcess entries, so the list shows the header followed
        // by three process rows.
        List<OfficeProcess> listData = new ArrayList<>();
        listData.add(new OfficeProcess());
        listData.add(new OfficeProcess());
        listData.add(new OfficeProcess());
        mAdapter = new OfficeProcessAdapter(mContext, listData);
        mWrapper = new HeaderAndFooterWrapper(mAdapter);
        mWrapper.addHeaderView(head);
        mRecycler.setAdapter(mWrapper);

        // This activity is the single listener for all these views; onClick tells them apart by
        // view id.
        backView.setOnClickListener(this);
        mBtnAgree.setOnClickListener(this);
        mBtnDisagree.setOnClickListener(this);
        mBtnRebut.setOnClickListener(this);
        mBtnEdit.setOnClickListener(this);

        //设置底部按钮显示状态
        switch (type) {
            // Pending: hides the reason block, shows the no_approval status and reveals the
            // ll_check area.
            case 1: //待审批
                mLlApproval.setVisibility(View.GONE);
                mTvApprovalStatus.setText(R.string.no_approval);
                mLlCheck.setVisibility(View.VISIBLE);
                break;
            // Approved: sets a literal status text and shows the reason block; ll_check keeps the
            // visibility the layout gives it.
            case 2: //已批复（同意）
                mTvApprovalStatus.setText("已批复（同意）");
                mLlApproval.setVisibility(View.VISIBLE);
                break;
            // Turned down: only the reason label changes to turn_down_reason_colon; the status
            // text and block visibility stay as the layout sets them.
            case 3: //已批复（打回）
                mTvApprovalReason.setText(R.string.turn_down_reason_colon);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Back finishes the activity; each review button opens its own input dialog.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_agree:
                agree();
                break;
            case R.id.btn_disagree:
                disAgree();
                break;
            case R.id.btn_rebut:
                rebut();
                break;
        }
    }

    //同意
    private void agree() {
        //显示输入内容的弹框
        LinearLayout editView = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        // Declared final so the anonymous confirm listener can read the entered text when the
        // dialog is confirmed.
        final EditText editContent = (EditText) editView.findViewById(R.id.et_content);
        editContent.setHint(R.string.input_agree_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // ViewUtil.dialogTitle returns the view used as the custom title, which replaces the
        // dialog's plain title area.
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.agree));
        builder.setView(editView);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Confirm shows the typed text as a toast; AlertDialog closes itself after any
                // button click.
                ToastUtil.showToast(getApplicationContext(), editContent.getText().toString());
            }
        });
        // A null listener still closes the dialog, so cancel only dismisses it.
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    //不同意
    private void disAgree() {
        //显示输入内容的弹框
        LinearLayout editView = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        // Same dialog pattern as agree, with the disagree hint and title; confirming closes the
        // dialog and runs no other code.
        final EditText editContent = (EditText) editView.findViewById(R.id.et_content);
        editContent.setHint(R.string.input_disagree_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.disagree));
        builder.setView(editView);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    //打回
    private void rebut() {
        //显示输入内容的弹框
        LinearLayout editView = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        // Same as disAgree but with the rebut hint and title; the cancel label comes from
        // R.string.cancel rather than a literal.
        final EditText editContent = (EditText) editView.findViewById(R.id.et_content);
        editContent.setHint(R.string.input_rebut_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.rebut));
        builder.setView(editView);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        // Calls remove to match the add made in onCreate.
        super.onDestroy();
        ((MyApplication)getApplicationContext()).remove(this);
    }
}
