/*
 * Displays one issue as a name, a content text and a horizontal photo row. The row uses
 * AddImageAdapter over mImageList, which starts empty. The back arrow finishes the activity
 * through an inline listener. MyApplication registration is paired across onCreate and onDestroy.
 */
package com.zaltevo.ylcapplication.activity.my.project;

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
    private TextView mTvIssueName, mTvIssueContent;
    private RecyclerView mRecyclerPhoto;
    private AddImageAdapter mImageAdapter;
    private List<ImageInfo> mImageList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_detail);

        mContext = this;
        MyApplication myApplication = (MyApplication) getApplicationContext();
        myApplication.add(this);

        initView();
    }

    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.issue_detail);

        mTvIssueName = (TextView) findViewById(R.id.tv_issue_name);
        mTvIssueContent = (TextView) findViewById(R.id.tv_issue_content);
        mRecyclerPhoto = (RecyclerView) findViewById(R.id.recycler_photo);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerPhoto.setLayoutManager(manager);
        // Passing false here, where IssueCreateActivity passes true, and setting no item listeners
        // leaves the horizontal photo row for display only.
        mImageAdapter = new AddImageAdapter(mContext, mImageList, false);
        mRecyclerPhoto.setAdapter(mImageAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication myApplication = (MyApplication) getApplicationContext();
        myApplication.remove(this);
    }
}
