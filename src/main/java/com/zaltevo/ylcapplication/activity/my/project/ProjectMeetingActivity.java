/*
 * Shows a list of project meetings. The title bar's right-hand action opens the meeting form, and
 * its back icon closes the screen. onCreate inflates the shared list layout, passes this activity
 * to the application's add method and calls initView. initView fills mMeetingList and hands it to
 * ProjectMeetingListAdapter. onDestroy passes the activity to the matching remove method, so the
 * two calls always come as a pair over the screen's lifetime.
 */
package com.zaltevo.ylcapplication.activity.my.project;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.ProjectMeetingListAdapter;
import com.zaltevo.ylcapplication.entity.ProjectMeetingList;

import java.util.ArrayList;
import java.util.List;

/**
 * 工程会议界面
 * 显示会议列表
 */
public class ProjectMeetingActivity extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;
    private ListView mListView;
    private LinearLayout mLlEmpty;
    /**
     * Backing data for mAdapter. initView adds three default-constructed entries before the
     * adapter is built, so the list opens with three rows.
     */
    private List<ProjectMeetingList> mMeetingList = new ArrayList<>();
    private ProjectMeetingListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view_next);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        initView();
    }

    private void initView() {
        ImageView backView = findViewById(R.id.iv_back);
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText(R.string.project_meeting);
        TextView nextView = findViewById(R.id.tv_next);
        nextView.setText(R.string.add);
        mListView = findViewById(R.id.list_view);
        mMeetingList.add(new ProjectMeetingList());
        mMeetingList.add(new ProjectMeetingList());
        mMeetingList.add(new ProjectMeetingList());
        // The row layout and the list are given to the adapter together, so every row is drawn
        // from one ProjectMeetingList entry using that layout.
        mAdapter = new ProjectMeetingListAdapter(mContext, R.layout.item_list_title_create_date, mMeetingList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row opens the same detail screen. The Intent carries no position or entry,
                // so the detail screen cannot tell which row was tapped.
                startActivity(new Intent(mContext, ProjectMeetingDetailActivity.class));
            }
        });
        backView.setOnClickListener(this);
        nextView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The back icon and the "add" text share this one listener, so the branch is picked by
        // view id: the text opens the create form and the icon finishes this activity.
        switch (v.getId()) {
            case R.id.tv_next:
                Intent intent = new Intent(mContext, ProjectMeetingCreateActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
