/*
 * Runs a form screen for creating a reimbursement, or for editing one when the launching intent
 * sets "isEdit". The form has four text fields, a horizontal row of photos backed by mImageList,
 * and horizontal avatar rows for approvers and cc. onCreate inflates the layout, registers the
 * activity with the application object and wires every view in initView, and onDestroy unregisters
 * it. Clicks reach the activity's onClick, where back closes the screen and create runs submit,
 * which checks the four text fields in order. Touches outside the text fields hide the soft
 * keyboard.
 */
package com.zaltevo.ylcapplication.activity.my.office;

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
import com.zaltevo.ylcapplication.util.DisplayUtils;
import com.zaltevo.ylcapplication.widget.ArrowDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CreateReimburseActivity extends AppCompatActivity implements View.OnClickListener {

    private static final int IMAGE_PICKER = 400;

    private Context mContext;
    private EditText mEtReimburseTitle;
    private EditText mEtReimbursementAmount;
    private EditText mEtExpenseDetail;
    private RecyclerView mRecyclerPhotoUpload;
    private RecyclerView mRecyclerApprover;
    private RecyclerView mRecyclerCc;
    /**
     * Holds the chosen photos. The photo adapter is built on this same list and the long-click
     * handler removes from it, so each removal must be followed by a notify call on mPhotoAdapter
     * for the row to update.
     */
    private List<ImageInfo> mImageList = new ArrayList<>();
    private AddImageAdapter mPhotoAdapter;
    private AddAvatarAdapter mApproverAdapter;
    private AddAvatarAdapter mCcAdapter;
    private EditText mEtReimburseType;
    private Button mBtnReimburseCreate;
    private Button mBtnHasBill;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_reimburse);
        // Kept as a field so the listeners and adapters created in initView can use the activity
        // as their context. It must be set before initView runs.
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        // initView runs only after setContentView, because every findViewById inside it needs the
        // inflated layout.
        initView();
        initImagePicker();
    }

    private void initView() {
        // The extra defaults to false, so an intent without it shows the create title. The edit
        // title is used only when the extra is explicitly true.
        boolean isEdit = getIntent().getBooleanExtra("isEdit", false);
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

        // The approver adapter and the cc adapter are both constructed with this one list object.
        ArrayList<Avatar> avatarList = new ArrayList<>();

        LinearLayoutManager approverLayoutManager = new LinearLayoutManager(mContext);
        approverLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerApprover.setLayoutManager(approverLayoutManager);
        mApproverAdapter = new AddAvatarAdapter(mContext, avatarList);
        mRecyclerApprover.setAdapter(mApproverAdapter);
        mRecyclerApprover.setItemAnimator(new DefaultItemAnimator());
        mRecyclerApprover.addItemDecoration(new ArrowDividerItemDecoration(mContext));

        LinearLayoutManager ccLayoutManager = new LinearLayoutManager(mContext);
        ccLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerCc.setLayoutManager(ccLayoutManager);
        mCcAdapter = new AddAvatarAdapter(mContext, avatarList);
        mRecyclerCc.setAdapter(mCcAdapter);
        mRecyclerCc.setItemAnimator(new DefaultItemAnimator());
        mRecyclerCc.addItemDecoration(new ArrowDividerItemDecoration(mContext));

        LinearLayoutManager photoLayoutManager = new LinearLayoutManager(mContext);
        photoLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerPhotoUpload.setLayoutManager(photoLayoutManager);
        // The adapter gets the same mImageList instance, so positions it reports are compared
        // against that list's size in both listeners.
        mPhotoAdapter = new AddImageAdapter(mContext, mImageList, true);
        mPhotoAdapter.setOnItemClickListener(new AddImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                if (position == mImageList.size()) {
                }

            }
        });
        mPhotoAdapter.setOnItemLongClickListener(new AddImageAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(final int position) {
                // A position equal to mImageList.size() has no entry in the list. It is excluded
                // here, so remove(position) below only receives indexes the long-click check has
                // let through.
                if (position != mImageList.size()) {
                    new AlertDialog.Builder(mContext)
                            .setMessage(R.string.delete_confirm)
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // position is the index captured when the long click happened,
                                    // not when the dialog is confirmed. With three images and a
                                    // long click on position 1, confirming deletes the second
                                    // image.
                                    mImageList.remove(position);
                                    // A full refresh redraws the whole row, so items after the
                                    // removed one are rebound at their new indexes.
                                    mPhotoAdapter.notifyDataSetChanged();
                                }
                            })
                            .show();
                }
            }
        });
        mRecyclerPhotoUpload.setAdapter(mPhotoAdapter);

        ivBack.setOnClickListener(this);
        mBtnHasBill.setOnClickListener(this);
        mBtnReimburseCreate.setOnClickListener(this);

    }

    private void initImagePicker() {

    }

    @Override
    public void onClick(View view) {
        // The has-bill button is also registered with this listener, but only the ids below have
        // cases.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_reimburse_create:
                submit();
                break;
        }
    }

    private void submit() {
        // The fields are checked in order: title, type, amount, then detail. Only the first field
        // whose trimmed text is empty gets a toast, so a field holding only spaces counts as
        // empty. When all four have text, no branch runs.
        if (TextUtils.isEmpty(mEtReimburseTitle.getText().toString().trim())) {
            Toast.makeText(this, "标题不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mEtReimburseType.getText().toString().trim())) {
            Toast.makeText(this, "报销类别不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mEtReimbursementAmount.getText().toString().trim())) {
            Toast.makeText(this, "报销金额不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mEtExpenseDetail.getText().toString().trim())) {
            Toast.makeText(this, "费用明细不能为空", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 触摸非输入框隐藏软键盘处理
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The four text fields are passed so a touch on any of them keeps the keyboard open. The
        // event is then dispatched normally, so the touch is never consumed here.
        DisplayUtils.hideInputWhenTouchOtherView(this, event, mEtReimburseTitle, mEtReimburseType, mEtReimbursementAmount, mEtExpenseDetail);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in onCreate, so the application object does not keep
        // holding this finished activity.
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
