/*
 * Lets the user compose an issue from a name, a content text and a horizontal strip of images
 * backed by mImageList. Long-pressing an image asks for confirmation, then removes that image from
 * the list and redraws the strip. Submit checks the name first and then the content, showing a
 * toast for the first one found empty. Touches outside the two text fields pass through
 * DisplayUtils before normal dispatch.
 */
package com.zaltevo.ylcapplication.activity.my.project;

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

/**
 * 发布问题的页面
 *
 */

public class IssueCreateActivity extends AppCompatActivity implements View.OnClickListener {
    private static final int IMAGE_PICKER = 346;
    private Context mContext;
    private EditText mEtIssueName, mEtIssueContent;
    private RecyclerView mPhotoUpload;
    private Button mBtnSubmit;
    private AddImageAdapter mAdapter;
    /**
     * Shared by the adapter and the delete dialog; it starts empty.
     */
    private List<ImageInfo> mImageList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_create);

        mContext = this;
        MyApplication myApplication = (MyApplication) getApplicationContext();
        myApplication.add(this);

        initView();
        initImagePicker();
    }

    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);

        tvTitle.setText(R.string.create_issue);

        mEtIssueName = (EditText) findViewById(R.id.et_issue_name);      // 问题名称
        mEtIssueContent = (EditText) findViewById(R.id.et_issue_content);  // 问题内容
        mPhotoUpload = (RecyclerView) findViewById(R.id.recycler_photo_upload);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPhotoUpload.setLayoutManager(manager);
        // The adapter is built over mImageList with the flag true, while IssueDetailActivity
        // passes false for the photo row it only displays.
        mAdapter = new AddImageAdapter(mContext, mImageList, true);
        mAdapter.setOnItemClickListener(new AddImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position == mImageList.size()) {
                }
            }
        });
        mAdapter.setOnItemLongClickListener(new AddImageAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(final int position) {
                // Long presses at index mImageList.size() are ignored because that index has no
                // list entry to delete; position is final so the dialog callback can still use it
                // after the press.
                if (position != mImageList.size()) {
                    new AlertDialog.Builder(mContext)
                            .setMessage(R.string.delete_confirm)
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Removal happens only after the user confirms, and it shifts
                                    // each later image down one index, so the adapter is told to
                                    // redraw the whole strip rather than a single item.
                                    mImageList.remove(position);
                                    mAdapter.notifyDataSetChanged();
                                }
                            })
                            .show();
                }
            }
        });
        mPhotoUpload.setAdapter(mAdapter);

        ivBack.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                submit();
                break;
            default:
        }
    }

    private void initImagePicker() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void submit() {
        // 输入内容判空判断
        String issueName = mEtIssueName.getText().toString().trim();
        String issueContent = mEtIssueContent.getText().toString().trim();
        // Checks stop at the first empty field, so at most one toast shows: an empty name is
        // reported even when the content is also empty.
        if (TextUtils.isEmpty(issueName)){
            Toast.makeText(this, "问题名称不能为空", Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(issueContent)){
            Toast.makeText(this, "问题内容不能为空", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Passes both text fields to DisplayUtils so touches outside them can hide the keyboard,
        // then continues with normal dispatch.
        DisplayUtils.hideInputWhenTouchOtherView(this, ev, mEtIssueName, mEtIssueContent);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication myApplication = (MyApplication) getApplicationContext();
        myApplication.remove(this);
    }
}
