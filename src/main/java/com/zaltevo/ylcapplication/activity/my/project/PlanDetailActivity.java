/*
 * Shows a plan's details: a header with name, time and content TextViews sits above a list of
 * three default PlanDeviceRound items. It uses the same adapter and row layout as
 * PlanCreateActivity, differing only in the boolean argument. The activity passes itself to the
 * application object's add in onCreate and removes itself in onDestroy.
 */
package com.zaltevo.ylcapplication.activity.my.project;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.PlanDeviceRoundAdapter;
import com.zaltevo.ylcapplication.entity.PlanDeviceRound;
import com.zaltevo.ylcapplication.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class PlanDetailActivity extends AppCompatActivity {

    private Context mContext;

    private TextView mTvPlanName;
    private TextView mTvPlanTime;
    private TextView mTvPlanContent;

    private PlanDeviceRoundAdapter mAdapter;
    private List<PlanDeviceRound> mItemList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity_list_view is used here, not the _next variant, so no tv_next action is looked
        // up.
        setContentView(R.layout.activity_list_view);
        mContext = this;
        ((MyApplication) getApplicationContext()).add(this);
        initView();
    }

    private void initView() {
        ImageView back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(R.string.plan_detail);

        ListView listView = (ListView) findViewById(R.id.list_view);
        listView.setDivider(getResources().getDrawable(R.color.background));
        // 10dp gaps in the background colour separate the items.
        listView.setDividerHeight(ViewUtil.dp2px(mContext, 10));

        // Inflated without a parent and added as a header, so the plan fields scroll with the
        // list.
        View view = LayoutInflater.from(mContext).inflate(R.layout.head_view_plan_detail, null);
        mTvPlanName = (TextView) view.findViewById(R.id.tv_plan_name);
        mTvPlanTime = (TextView) view.findViewById(R.id.tv_plan_time);
        mTvPlanContent = (TextView) view.findViewById(R.id.tv_plan_content);
        // The header goes in before setAdapter, which older Android versions require.
        listView.addHeaderView(view);

        /*
         *模拟用户数据
        */
        mItemList.add(new PlanDeviceRound());
        mItemList.add(new PlanDeviceRound());
        mItemList.add(new PlanDeviceRound());

        // Passes true here where PlanCreateActivity passes false; the trailing 0 is the same in
        // both.
        mAdapter = new PlanDeviceRoundAdapter(mContext, R.layout.item_list_plan_manage, mItemList,true,0);
        listView.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs before removal from the application object.
        super.onDestroy();
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
