/*
 * Read-only screen for one issue, showing its name, its content and a horizontal strip of images.
 * The image adapter is created with false where the create screen passes true. The activity
 * registers itself with the application object in onCreate and unregisters in onDestroy. The back
 * icon closes the screen.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.AddImageAdapter;
import com.zaltevo.ylcapplication.entity.ImageInfo;

import java.util.ArrayList;
import java.util.List;

public class IssueDetailActivity extends AppCompatActivity {

    private Context mContext;
    private TextView mTvIssueName;
    private TextView mTvIssueContent;
    private RecyclerView mRecyclerPhoto;
    private List<ImageInfo> mImageList = new ArrayList<>();
    private AddImageAdapter mImageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_detail);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(IssueDetailActivity.this);
        initView();
    }

    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.issue_detail);

        mTvIssueName = (TextView) findViewById(R.id.tv_issue_name);
        mTvIssueContent = (TextView) findViewById(R.id.tv_issue_content);

        mRecyclerPhoto = (RecyclerView) findViewById(R.id.recycler_photo);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // A horizontal layout manager shows the images as a single scrolling row.
        mRecyclerPhoto.setLayoutManager(layoutManager);
        // The adapter is built over mImageList, which is still empty at this point.
        mImageAdapter = new AddImageAdapter(mContext, mImageList, false);
        mRecyclerPhoto.setAdapter(mImageAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(IssueDetailActivity.this);
    }
}
