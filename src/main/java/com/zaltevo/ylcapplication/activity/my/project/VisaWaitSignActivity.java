/*
 * Shows a waiting-for-signature visa screen with project fields and two horizontal photo rows that
 * read the same image list. onCreate registers the activity with the application object, and
 * initView binds each row to its own AddImageAdapter. Only the wait row is built with the true
 * flag and gets click and long-click listeners. Confirming a delete on a long-pressed image
 * removes it from the shared list and refreshes both adapters, keeping the two rows in step.
 * onDestroy removes the activity from the application object.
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
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.AddImageAdapter;
import com.zaltevo.ylcapplication.entity.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 待签章
 */

public class VisaWaitSignActivity extends AppCompatActivity implements View.OnClickListener{

    private static final int IMAGE_PICKER = 945;

    private Context mContext;

    private  TextView mTvProjectName;
    private  TextView mTvVisaPlace;
    private  TextView mTvVisaContent;
    private  RecyclerView mRecyclerPhotoCreate;
    private  RecyclerView mRecyclerPhotoWait;
    private  Button mBtnSubmit;

    /**
     * Shared by both adapters, so any change to it must be followed by a notify on each of them.
     */
    private List<ImageInfo> mImageList = new ArrayList<>();
    private AddImageAdapter mCreateAdapter;
    private AddImageAdapter mWaitAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visa_wait_sign);
        mContext = this;
        ((MyApplication)getApplicationContext()).add(this);

        initView();
        initImagePicker();
    }

    private void initView(){
        ImageView ivBack = (ImageView)findViewById(R.id.iv_back);
        TextView tvTitle = (TextView)findViewById(R.id.tv_title);
        tvTitle.setText(R.string.wait_sign);

        mTvProjectName = (TextView)findViewById(R.id.tv_project_name);
        mTvVisaPlace = (TextView)findViewById(R.id.tv_visa_place);
        mTvVisaContent = (TextView)findViewById(R.id.tv_visa_content);
        mRecyclerPhotoCreate = (RecyclerView)findViewById(R.id.recycler_photo_create);
        mRecyclerPhotoWait = (RecyclerView)findViewById(R.id.recycler_photo_wait);
        mBtnSubmit = (Button)findViewById(R.id.btn_submit);

        // Each RecyclerView gets a separate horizontal manager, because one layout manager cannot
        // serve two views.
        LinearLayoutManager managerCreate = new LinearLayoutManager(mContext);
        managerCreate.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerPhotoCreate.setLayoutManager(managerCreate);
        mCreateAdapter = new AddImageAdapter(mContext, mImageList, false);
        mRecyclerPhotoCreate.setAdapter(mCreateAdapter);

        LinearLayoutManager managerWait = new LinearLayoutManager(mContext);
        managerWait.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerPhotoWait.setLayoutManager(managerWait);
        // The flag is true only for the wait row. The create row gets false and no listeners, so
        // only wait-row items respond to touch here.
        mWaitAdapter = new AddImageAdapter(mContext, mImageList, true);
        mWaitAdapter.setOnItemClickListener(new AddImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if(position == mImageList.size()){
                }
            }
        });
        mWaitAdapter.setOnItemLongClickListener(new AddImageAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(final int position) {
                // Positions 0 to size minus one map to images, and a position equal to the size is
                // skipped. For example, with two images only positions 0 and 1 offer deletion.
                if(position != mImageList.size()){
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage(R.string.delete_confirm)
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The index captured at long-press time is used after the user
                                    // confirms. The cancel button passes a null listener and just
                                    // closes the dialog.
                                    mImageList.remove(position);
                                    mWaitAdapter.notifyDataSetChanged();
                                    // The create adapter reads the same list, so it is notified
                                    // too in order to redraw without the removed image.
                                    mCreateAdapter.notifyDataSetChanged();
                                }
                            })
                            .show();
                }
            }
        });
        mRecyclerPhotoWait.setAdapter(mWaitAdapter);

        // The back icon and the submit button both route to this activity's onClick.
        ivBack.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
    }

    private void initImagePicker(){
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the add in onCreate, so the application object stops tracking this activity.
        super.onDestroy();
        ((MyApplication)getApplicationContext()).remove(this);
    }
}
