/*
 * Shows the name, visit start time and visiting result of one visit, taken from the string extras
 * that the visit list puts under the three keys below.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.widget.TextView;

import butterknife.BindView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;

/**
 * 商机拜访详情Activity
 */

public class OpportunityInfoVisitDetailActivity extends BaseToolBarActivity {

    @BindView(R.id.tv_business_man)
    TextView mTvBusinessMan;
    @BindView(R.id.tv_visit_time)
    TextView mTvVisitTime;
    @BindView(R.id.tv_visit_result)
    TextView mTvVisitResult;

    /**
     * Intent keys shared with the visit list: param_1 holds the name, param_2 the start time and
     * param_3 the result.
     */
    public static final String KEY_PARAM_1 = "param_1";
    public static final String KEY_PARAM_2 = "param_2";
    public static final String KEY_PARAM_3 = "param_3";
    @Override
    protected void initView() {
        // A missing extra comes back null, and the TextView then shows no text.
        mTvBusinessMan.setText(getIntent().getStringExtra(KEY_PARAM_1));
        mTvVisitTime.setText(getIntent().getStringExtra(KEY_PARAM_2));
        mTvVisitResult.setText(getIntent().getStringExtra(KEY_PARAM_3));

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_opportunity_info_visit_detail;
    }
}
