/*
 * Shows the detail screen of one reimbursement request, either to a reviewer or, when the "isMy"
 * extra is true, to the applicant. onCreate sets the shared office-detail layout, registers with
 * MyApplication and calls initView. initView reads "name", "type" and "isMy" and picks the title.
 * It then binds a header of request fields with a horizontal photo strip and places that header
 * above a vertical list of OfficeProcess rows through HeaderAndFooterWrapper. "type" together with
 * "isMy" decides the status text and whether the review area or the edit button appears. onClick
 * routes back, the three review dialogs and the edit button, which opens CreateReimburseActivity;
 * onDestroy pairs remove with the add from onCreate.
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
import com.zaltevo.ylcapplication.adapter.AddImageAdapter;
import com.zaltevo.ylcapplication.adapter.HeaderAndFooterWrapper;
import com.zaltevo.ylcapplication.adapter.OfficeProcessAdapter;
import com.zaltevo.ylcapplication.entity.ImageInfo;
import com.zaltevo.ylcapplication.entity.OfficeProcess;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

//报销详情
public class DetailReimburseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Activity context reused for inflating, the layout managers, the adapters and the AlertDialog
     * builders, which need an activity rather than the application context.
     */
    private Context mContext;

    private RecyclerView mRecycler;
    private OfficeProcessAdapter mAdapter;
    /**
     * Given to mRecycler instead of mAdapter so the header built in initView is shown ahead of the
     * process rows.
     */
    private HeaderAndFooterWrapper mWrapper;

    private TextView mTvLeaveTitle, mTvProposer, mTvDepartment, mTvReimburseType, mTvReimburseMoney, mTvExpenseDetail;
    /**
     * Header views, set only once initView inflates head_view_reimburse_detail.
     */
    private TextView mTvHasBill, mTvApprovalStatus, mTvApprovalReason, mTvApprovalReasonContent;//是否有票，审批状态
    private LinearLayout mLlApproval, mLlCheck;  //审批状态和按钮 批复权限区域
    private LinearLayout mLlBottom;  //底部区域
    private Button mBtnAgree, mBtnDisagree, mBtnRebut, mBtnEdit;

    private RecyclerView mRecyclerPhoto; //图片
    private AddImageAdapter mImageAdapter;
    /**
     * Starts empty at field initialisation and is passed to AddImageAdapter in initView.
     */
    private List<ImageInfo> mImageList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_detail);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        // initView runs after setContentView because its lookups search that layout.
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        // A missing "type" gives 0, which falls to the default branch and leaves visibility and
        // texts as inflated.
        int type = intent.getIntExtra("type", 0);
        // Defaults to false, so a caller that omits "isMy" gets the reviewer view.
        boolean isMy = intent.getBooleanExtra("isMy", false);

        ImageView backView = (ImageView) findViewById(R.id.iv_back);
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        // The applicant sees the fixed work_apply title; a reviewer sees the applicant's name
        // filled into who_reimburse, where a missing "name" prints as "null".
        if (isMy) { //我的申请
            titleView.setText(R.string.work_apply);
        } else {
            titleView.setText(String.format(getString(R.string.who_reimburse), name));
        }

        mBtnAgree = (Button) findViewById(R.id.btn_agree);
        mBtnDisagree = (Button) findViewById(R.id.btn_disagree);
        mBtnRebut = (Button) findViewById(R.id.btn_rebut);
        mBtnEdit = (Button) findViewById(R.id.btn_edit);
        mLlBottom = (LinearLayout) findViewById(R.id.ll_bottom);

        mRecycler = (RecyclerView) findViewById(R.id.recycler);
        mLlCheck = (LinearLayout) findViewById(R.id.ll_check);

        // Inflated with no parent, so the XML root's layout params are not applied, and its
        // children are found through head rather than the activity.
        View head = LayoutInflater.from(mContext).inflate(R.layout.head_view_reimburse_detail, null);
        mTvLeaveTitle = (TextView) head.findViewById(R.id.tv_leave_title);
        mTvProposer = (TextView) head.findViewById(R.id.tv_proposer);
        mTvDepartment = (TextView) head.findViewById(R.id.tv_department);
        mTvReimburseType = (TextView) head.findViewById(R.id.tv_reimburse_type);
        mTvReimburseMoney = (TextView) head.findViewById(R.id.tv_reimburse_money);
        mTvExpenseDetail = (TextView) head.findViewById(R.id.tv_expense_detail);
        mTvHasBill = (TextView) head.findViewById(R.id.tv_has_bill);
        // The photo list is nested inside the header, so it scrolls with the header as part of
        // mRecycler.
        mRecyclerPhoto = (RecyclerView) head.findViewById(R.id.recycler_photo);
        mTvApprovalStatus = (TextView) head.findViewById(R.id.tv_approval_status);
        mLlApproval = (LinearLayout) head.findViewById(R.id.ll_approval);
        mTvApprovalReason = (TextView) head.findViewById(R.id.tv_approval_reason);
        mTvApprovalReasonContent = (TextView) head.findViewById(R.id.tv_approval_reason_content);

        //设置显示的图片
        LinearLayoutManager managerPhoto = new LinearLayoutManager(mContext);
        // Horizontal, so the photos line up in one row inside the header.
        managerPhoto.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerPhoto.setLayoutManager(managerPhoto);
        mImageAdapter = new AddImageAdapter(mContext, mImageList, false);
        mRecyclerPhoto.setAdapter(mImageAdapter);

        //设置Recycler
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(manager);
        // Three default-constructed OfficeProcess entries make up the rows below the header.
        List<OfficeProcess> listData = new ArrayList<>();
        listData.add(new OfficeProcess());
        listData.add(new OfficeProcess());
        listData.add(new OfficeProcess());
        mAdapter = new OfficeProcessAdapter(mContext, listData);
        mWrapper = new HeaderAndFooterWrapper(mAdapter);
        mWrapper.addHeaderView(head);
        mRecycler.setAdapter(mWrapper);

        // This activity listens to all five views; onClick tells them apart by id.
        backView.setOnClickListener(this);
        mBtnAgree.setOnClickListener(this);
        mBtnDisagree.setOnClickListener(this);
        mBtnRebut.setOnClickListener(this);
        mBtnEdit.setOnClickListener(this);

        //设置底部按钮显示状态
        switch (type) {
            // Pending: hides the reason block and shows no_approval; ll_check is revealed only
            // when isMy is false, so the applicant's own view keeps it as the layout sets it.
            case 1: //待审批
                mLlApproval.setVisibility(View.GONE);
                mTvApprovalStatus.setText(R.string.no_approval);
                if (!isMy)
                    mLlCheck.setVisibility(View.VISIBLE);
                break;
            // Approved: sets a literal status text and shows the reason block, the same for
            // applicant and reviewer.
            case 2: //已批复（同意）
                mTvApprovalStatus.setText("已批复（同意）");
                mLlApproval.setVisibility(View.VISIBLE);
                break;
            // Turned down: relabels the reason, and reveals btn_edit only for the applicant,
            // giving them a way to reach the edit screen.
            case 3: //已批复（打回）
                mTvApprovalReason.setText(R.string.turn_down_reason_colon);
                if (isMy)
                    mBtnEdit.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Back finishes the activity, the review ids open their dialogs, and btn_edit opens the
        // create screen.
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
            case R.id.btn_edit:
                // Starts CreateReimburseActivity with the "isEdit" flag as its only extra; this
                // activity stays underneath on the back stack.
                startActivity(new Intent(mContext, CreateReimburseActivity.class)
                        .putExtra("isEdit", true));
                break;
        }
    }

    //同意
    private void agree() {
        //显示输入内容的弹框
        LinearLayout editView = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        // Declared final so the confirm listener can read the text after the user types it.
        final EditText editContent = (EditText) editView.findViewById(R.id.et_content);
        editContent.setHint(R.string.input_agree_reason);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCustomTitle(ViewUtil.dialogTitle(mContext, R.string.agree));
        builder.setView(editView);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Confirm shows the typed text as a toast; the dialog closes itself after the
                // click.
                ToastUtil.showToast(getApplicationContext(), editContent.getText().toString());
            }
        });
        // A null listener means cancel only dismisses the dialog.
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    //不同意
    private void disAgree() {
        //显示输入内容的弹框
        LinearLayout editView = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        // Same dialog as agree, with the disagree hint and title; confirming closes the dialog and
        // runs nothing else.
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
        // Like disAgree, with the rebut hint and title; its cancel label comes from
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
        // Matches the add made in onCreate.
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }

}
