/*
 * Shows a form for a reimbursement request: four text fields, a horizontal strip of attached
 * photos, and horizontal avatar strips for approvers and cc recipients. onCreate inflates the
 * layout and registers the activity with the application object, which onDestroy undoes. initView
 * then binds the views, sets up the three RecyclerViews and sends button clicks to onClick. The
 * create button runs submit, which checks each field in turn, and the back icon finishes the
 * screen. Every touch passes through dispatchTouchEvent, which gives the four fields to a helper
 * that hides the keyboard.
 */
package com.zaltevo.ylcapplication.office.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.AddAvatarAdapter;
import com.zaltevo.ylcapplication.adapter.AddImageAdapter;
import com.zaltevo.ylcapplication.entity.Avatar;
import com.zaltevo.ylcapplication.entity.ImageInfo;
import com.zaltevo.ylcapplication.ui.widget.ArrowDividerItemDecoration;
import com.zaltevo.ylcapplication.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建报销申请界面
 */

public class CreateReimburseActivity extends AppCompatActivity implements View.OnClickListener {
    private static final int IMAGE_PICKER = 400;

    /**
     * Holds this activity. It must be set before initView runs, because the layout managers,
     * adapters, decorations and dialogs built there all take it.
     */
    private Context mContext;

    private EditText mEtReimburseTitle;
    private EditText mEtReimburseType;
    private EditText mEtReimbursementAmount;
    private EditText mEtExpenseDetail;
    private Button mBtnHasBill;
    private RecyclerView mRecyclerPhotoUpload;
    private RecyclerView mRecyclerApprover;
    private RecyclerView mRecyclerCc;
    private Button mBtnReimburseCreate;

    private AddImageAdapter mPhotoAdapter;

    /**
     * Backs the photo adapter directly. The long-click delete changes this list and then asks the
     * adapter to redraw.
     */
    private List<ImageInfo> mImageList = new ArrayList<>();

    private AddAvatarAdapter mApproverAdapter;
    private AddAvatarAdapter mCcAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_reimburse);

        // Registers with the application object here, and onDestroy removes the same instance, so
        // the two calls stay paired for the activity's lifetime.
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);

        initView();
        initImagePicker();
    }

    private void initView() {
        Intent intent = getIntent();
        // If the caller sends no "isEdit" extra, this defaults to false and the screen shows the
        // create title.
        boolean isEdit = intent.getBooleanExtra("isEdit", false);

        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        if (isEdit) {
            tvTitle.setText(R.string.work_apply);
        } else {
            tvTitle.setText(R.string.create_reimburse);
        }
        mEtReimburseTitle = (EditText) findViewById(R.id.et_reimburse_title);
        mEtReimburseType = (EditText) findViewById(R.id.et_reimburse_type);
        mEtReimbursementAmount = (EditText) findViewById(R.id.et_reimbursement_amount);
        mEtExpenseDetail = (EditText) findViewById(R.id.et_expense_detail);

        mBtnHasBill = (Button) findViewById(R.id.btn_has_bill);
        mRecyclerPhotoUpload = (RecyclerView) findViewById(R.id.recycler_photo_upload);
        mRecyclerApprover = (RecyclerView) findViewById(R.id.recycler_approver);
        mRecyclerCc = (RecyclerView) findViewById(R.id.recycler_cc);
        mBtnReimburseCreate = (Button) findViewById(R.id.btn_reimburse_create);


        // The approver adapter and the cc adapter are both built on this one empty list instance.
        ArrayList<Avatar> list = new ArrayList<>();

        // Each strip gets its own LinearLayoutManager because a layout manager can be attached to
        // only one RecyclerView. All three strips are set to scroll horizontally.
        LinearLayoutManager linearLayoutManagerA = new LinearLayoutManager(mContext);
        linearLayoutManagerA.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerApprover.setLayoutManager(linearLayoutManagerA);
        mApproverAdapter = new AddAvatarAdapter(mContext, list);
        mRecyclerApprover.setAdapter(mApproverAdapter);
        mRecyclerApprover.setItemAnimator(new DefaultItemAnimator());
        mRecyclerApprover.addItemDecoration(new ArrowDividerItemDecoration(mContext));

        LinearLayoutManager linearLayoutManagerC = new LinearLayoutManager(mContext);
        linearLayoutManagerC.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerCc.setLayoutManager(linearLayoutManagerC);
        mCcAdapter = new AddAvatarAdapter(mContext, list);
        mRecyclerCc.setAdapter(mCcAdapter);
        mRecyclerCc.setItemAnimator(new DefaultItemAnimator());
        mRecyclerCc.addItemDecoration(new ArrowDividerItemDecoration(mContext));

        LinearLayoutManager linearLayoutManagerP = new LinearLayoutManager(mContext);
        linearLayoutManagerP.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerPhotoUpload.setLayoutManager(linearLayoutManagerP);
        mPhotoAdapter = new AddImageAdapter(mContext, mImageList, true);
        mPhotoAdapter.setOnItemClickListener(new AddImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions below mImageList.size() are attached images. The position equal to the
                // size is handled on its own here.
                if (position == mImageList.size()) {

                }
            }
        });
        mPhotoAdapter.setOnItemLongClickListener(new AddImageAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(final int position) {
                // Only image positions offer deletion. For example, with 3 images a long press on
                // 0–2 opens the dialog and a long press on 3 does nothing.
                if (position != mImageList.size()) {
                    new AlertDialog.Builder(mContext)
                            .setMessage(R.string.delete_confirm)
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Removes by the position captured when the long press
                                    // happened, which runs only after the user confirms.
                                    // notifyDataSetChanged then redraws the whole strip, including
                                    // the item after the last image.
                                    mImageList.remove(position);
                                    mPhotoAdapter.notifyDataSetChanged();
                                }
                            })
                            .show();
                }
            }
        });
        mRecyclerPhotoUpload.setAdapter(mPhotoAdapter);


        // The activity is the one listener for these three views, so onClick tells them apart by
        // view id.
        ivBack.setOnClickListener(this);
        mBtnHasBill.setOnClickListener(this);
        mBtnReimburseCreate.setOnClickListener(this);
    }

    private void initImagePicker() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_has_bill:
                break;
            case R.id.btn_reimburse_create:
                submit();
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void submit() {
        // The checks run in the order the fields appear. The first empty one shows its toast and
        // returns, so only one message appears per tap. Because the text is trimmed, input of only
        // spaces, such as "  ", becomes "" and counts as empty.
        if (TextUtils.isEmpty(mEtReimburseTitle.getText().toString().trim())) {
            Toast.makeText(this, "标题不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(mEtReimburseType.getText().toString().trim())) {
            Toast.makeText(this, "报销类别不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(mEtReimbursementAmount.getText().toString().trim())) {
            Toast.makeText(this, "报销金额不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(mEtExpenseDetail.getText().toString().trim())) {
            Toast.makeText(this, "费用明细不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before super, so the keyboard check sees every touch before any view handles it.
        // The result of super is still returned, which means touches are delivered as normal.
        DisplayUtils.hideInputWhenTouchOtherView(this, ev, mEtReimburseTitle, mEtReimburseType, mEtReimbursementAmount, mEtExpenseDetail);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
