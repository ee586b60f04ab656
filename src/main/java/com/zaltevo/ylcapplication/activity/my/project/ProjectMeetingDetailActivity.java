/*
 * Displays the details of one project meeting: text views for reason, meeting time, check-in time
 * and address, meeting address detail, participants and minutes, plus a horizontal photo strip.
 * initView binds these views and sets up the strip with AddImageAdapter over mImageList; the back
 * icon finishes the activity. onCreate and onDestroy pass this activity to the application's add
 * and remove methods as a pair.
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

/**
 * 工程会议详情
 */
public class ProjectMeetingDetailActivity extends AppCompatActivity {
    private Context mContext;
    private TextView mTvMeetingReason;
    private TextView mTvMeetingTime;
    private TextView mTvCheckInTime;
    private TextView mTvCheckInAddress;
    private TextView mTvMeetingAddressDetail;
    private TextView mTvParticipant;
    private TextView mTvMinutes;
    private RecyclerView mRecyclerPhoto;
    /**
     * Starts empty, and this class never adds to it; it is the data handed to mImageAdapter.
     */
    private List<ImageInfo> mImageList = new ArrayList<>();
    private AddImageAdapter mImageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_meeting_detail);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        initView();
    }

    private void initView() {
        ImageView backView = findViewById(R.id.iv_back);
        // The back icon is the only clickable view wired here, so no other action leaves this
        // screen apart from the system back key.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView titleView = findViewById(R.id.tv_title);
        // The title uses project_meeting_list, a different string from the project_meeting title
        // on the list screen.
        titleView.setText(R.string.project_meeting_list);
        mTvMeetingReason = findViewById(R.id.tv_meeting_reason);
        mTvMeetingTime = findViewById(R.id.tv_meeting_time);
        mTvCheckInTime = findViewById(R.id.tv_check_in_time);
        mTvCheckInAddress = findViewById(R.id.tv_check_in_address);
        mTvMeetingAddressDetail = findViewById(R.id.tv_meeting_address_detail);
        mTvParticipant = findViewById(R.id.tv_participant);
        mTvMinutes = findViewById(R.id.tv_minutes);
        mRecyclerPhoto = findViewById(R.id.recycler_photo);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerPhoto.setLayoutManager(layoutManager);
        // This is the same adapter class as on the create screen, built here with false and with
        // no click or long-press listeners, so no delete dialog can be opened from this strip.
        mImageAdapter = new AddImageAdapter(mContext, mImageList, false);
        mRecyclerPhoto.setAdapter(mImageAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
