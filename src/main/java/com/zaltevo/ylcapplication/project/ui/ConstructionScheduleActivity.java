/*
 * Shows a construction schedule list with a back button and a title, and loads no data. onCreate
 * sets the layout, registers the activity with the MyApplication object and builds the views.
 * onDestroy cancels any OkGo requests tagged with this activity and removes it from the
 * application object again.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.MyApplication;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.adapter.ConstructionPlanAdapter;
import com.zaltevo.ylcapplication.entity.ConstructionPlan;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class ConstructionScheduleActivity extends AppCompatActivity {

    private static final String TAG = "ConstructionScheduleAct";
    private ListView mList;

    private Context mContext;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private List<ConstructionPlan> mPlanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view);
        ((MyApplication)getApplicationContext()).add(this);
        mContext = this;


        initView();
    }

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText(R.string.construction_schedule);

        mList = (ListView) findViewById(R.id.list_view);
        // Rows are separated by a background-coloured divider 10 dp high, converted to pixels for
        // the device's density. No divider is drawn after the footer.
        mList.setDivider(getResources().getDrawable(R.color.background));
        mList.setDividerHeight(ViewUtil.dp2px(mContext, 10));
        mList.setFooterDividersEnabled(false);

        // mPlanList holds three null entries, so the list gets three rows and the item for each
        // row is null.
        mPlanList = new ArrayList<>();
        mPlanList.add(null);
        mPlanList.add(null);
        mPlanList.add(null);
        mList.setAdapter(new ConstructionPlanAdapter(mContext, R.layout.item_list_construction_schedule, mPlanList));
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
