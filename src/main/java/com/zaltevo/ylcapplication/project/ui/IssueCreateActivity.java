/*
 * Form for entering a new issue: a name, content text and a horizontal strip of images backed by
 * mImageList. The activity registers itself with the application object in onCreate and
 * unregisters in onDestroy. A long press on an image asks for confirmation and then removes it
 * from the list. The submit button checks that the name and then the content are not blank, and
 * shows a short message for the first one that fails.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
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
import com.zaltevo.ylcapplication.adapter.AddImageAdapter;
import com.zaltevo.ylcapplication.entity.ImageInfo;
import com.zaltevo.ylcapplication.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class IssueCreateActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;

    private EditText mEtIssueName;
    private EditText mEtIssueContent;
    private RecyclerView mPhotoUpload;
    private Button mBtnSubmit;
    private List<ImageInfo> mImageList = new ArrayList<>();
    private AddImageAdapter mAdapter;
    private final static int IMAGE_PICKER = 346;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_create);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(IssueCreateActivity.this);
        initView();
        initImagePicker();
    }

    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.create_issue);

        mEtIssueName = (EditText) findViewById(R.id.et_issue_name);
        mEtIssueContent = (EditText) findViewById(R.id.et_issue_content);

        mPhotoUpload = (RecyclerView) findViewById(R.id.recycler_photo_upload);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // A horizontal layout manager turns the image list into a single scrolling row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPhotoUpload.setLayoutManager(layoutManager);
        mAdapter = new AddImageAdapter(mContext, mImageList, true);
        mAdapter.setOnItemClickListener(new AddImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mImageList.size();
            }
        });
        mAdapter.setOnItemLongClickListener(new AddImageAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(final int position) {
                // A position equal to the list size is not an entry in mImageList, so no delete
                // dialog is shown for it.
                if (position == mImageList.size()) return;
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                // Cancelling passes a null listener, which closes the dialog and leaves the list
                // unchanged.
                builder.setMessage(R.string.delete_confirm).setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The position was captured when the dialog opened, and the adapter is
                        // told to redraw after the list shrinks.
                        mImageList.remove(position);
                        mAdapter.notifyDataSetChanged();
                    }
                }).show();
            }
        });
        mPhotoUpload.setAdapter(mAdapter);

        ivBack.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    private void submit() {
        // The text is trimmed first, so a name made only of spaces counts as empty.
        if (TextUtils.isEmpty(mEtIssueName.getText().toString().trim())) {
            Toast.makeText(this, "问题名称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The content is checked only after the name passes, so the user sees one message at a
        // time.
        if (TextUtils.isEmpty(mEtIssueContent.getText().toString().trim())) {
            Toast.makeText(this, "问题内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the soft keyboard when a touch falls outside the two edit fields, then dispatches
        // the event as usual.
        DisplayUtils.hideInputWhenTouchOtherView(this, ev, mEtIssueName, mEtIssueContent);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(IssueCreateActivity.this);
    }

    private void initImagePicker() {
    }
}
