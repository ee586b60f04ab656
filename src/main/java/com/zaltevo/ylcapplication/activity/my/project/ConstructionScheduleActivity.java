/*
 * Shows the construction schedule screen: a titled ListView whose rows come from
 * ConstructionPlanAdapter over mPlanList, using the item_list_construction_schedule layout.
 * initView styles the dividers, then fills mPlanList with three null entries and sets the adapter,
 * so every item the adapter reads from the list is null. onDestroy cancels OkGo requests tagged
 * with this activity before removing it from the application object.
 */
package com.zaltevo.ylcapplication.activity.my.project;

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

/**
 * 施工进度
 **/
public class ConstructionScheduleActivity extends AppCompatActivity {

    private static final String TAG = "ConstructionScheduleAct";
    private Context mContext;

    private ImageView mIvBack;
    private TextView mTvTitle;
    private ListView mList;

    private List<ConstructionPlan> mPlanList;//施工进度item列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view);
        ((MyApplication) getApplicationContext()).add(this);

        // Assigned before initView, which uses it for dp2px and for the adapter.
        mContext = this;
        initView();
    }

    private void initView(){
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
        // Rows are separated by a background-colored divider 10 dp tall, converted to pixels by
        // ViewUtil.dp2px for this screen's density.
        mList.setDivider(getResources().getDrawable(R.color.background));
        mList.setDividerHeight(ViewUtil.dp2px(mContext, 10.0F));
        // No divider is drawn before footer views.
        mList.setFooterDividersEnabled(false);

        mPlanList = new ArrayList<>();
        mPlanList.add(null);
        mPlanList.add(null);
        mPlanList.add(null);
        mList.setAdapter(new ConstructionPlanAdapter(mContext, R.layout.item_list_construction_schedule, mPlanList));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every pending OkGo request tagged with this activity, before the activity is
        // removed from the application object.
        OkGo.getInstance().cancelTag(this);
        ((MyApplication) getApplicationContext()).remove(this);
    }
}
