/*
 * Builds the new-visa form: a project-name label, place and content fields, a horizontal photo
 * strip and a submit button. The strip uses AddImageAdapter over mImageList, where a position
 * equal to the list size lies past the last image. Long-pressing any earlier position asks whether
 * to delete that image and then refreshes the strip. Submit checks project name, place and content
 * in that order and stops at the first empty one with a toast. Back finishes the activity, which
 * registers with MyApplication on create and removes itself on destroy.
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
 * @details 签证 - 新建签证
 */
public class VisaCreateActivity extends AppCompatActivity implements View.OnClickListener {

    private static final int IMAGE_PICKER = 346;

    private Context mContext;

    private TextView mTvProjectName;
    private EditText mEtVisaPlace;
    private EditText mEtVisaContent;
    private Button mBtnSubmit;
    private RecyclerView mPhotoUpload;

    private AddImageAdapter mAdapter;

    /**
     * Shared by reference with mAdapter; its size marks the adapter position just after the last
     * image.
     */
    private List<ImageInfo> mImageList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visa_create);

        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);

        initView();
        initImagePicker();
    }

    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.create_visa);

        mTvProjectName = (TextView) findViewById(R.id.tv_project_name);
        mEtVisaPlace = (EditText) findViewById(R.id.et_visa_place);
        mEtVisaContent = (EditText) findViewById(R.id.et_visa_content);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);
        mPhotoUpload = (RecyclerView) findViewById(R.id.recycler_photo_upload);

        // A horizontal manager makes the photos scroll sideways in a single row.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPhotoUpload.setLayoutManager(manager);
        // The list is handed over while still empty, so the strip starts with no images.
        mAdapter = new AddImageAdapter(mContext, mImageList, true);
        mAdapter.setOnItemClickListener(new AddImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The slot after the last image is told apart from image positions by comparing
                // the position with the list size.
                if (position == mImageList.size()) {
                }
            }
        });
        mAdapter.setOnItemLongClickListener(new AddImageAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(final int position) {
                // A long press on the slot after the last image is ignored. With two images,
                // positions 0 and 1 ask for deletion and position 2 does not.
                if (position != mImageList.size()) {
                    new AlertDialog.Builder(mContext)
                            .setMessage(R.string.delete_confirm)
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The position was captured when the long press happened.
                                    // Removal shifts later images down by one, and
                                    // notifyDataSetChanged then redraws the whole strip.
                                    mImageList.remove(position);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }).show();
                }
            }
        });
        mPhotoUpload.setAdapter(mAdapter);
        // Submit shares the activity-wide onClick with the back button.
        mBtnSubmit.setOnClickListener(this);
    }

    private void initImagePicker() {

    }

    @Override
    public void onClick(View v) {
        // The view id picks the action; other ids are ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        // The project name is checked first even though it comes from a label; if it is empty,
        // submission stops before place and content are read.
        String projectName = mTvProjectName.getText().toString().trim();
        if (TextUtils.isEmpty(projectName)) {
            Toast.makeText(this, "工程名称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Trimming makes whitespace-only input count as empty.
        String visaPlace = mEtVisaPlace.getText().toString().trim();
        if (TextUtils.isEmpty(visaPlace)) {
            Toast.makeText(this, "签证部位不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String visaContent = mEtVisaContent.getText().toString().trim();
        if (TextUtils.isEmpty(visaContent)) {
            Toast.makeText(this, "签证内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the superclass; no request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Both editable fields are passed to DisplayUtils before normal dispatch, and super's
        // result is returned so touches still reach their views.
        DisplayUtils.hideInputWhenTouchOtherView(VisaCreateActivity.this, ev, mEtVisaPlace, mEtVisaContent);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration done in onCreate.
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
