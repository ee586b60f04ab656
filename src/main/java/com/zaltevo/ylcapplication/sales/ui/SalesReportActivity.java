/*
 * Shows a titled menu of three tappable text entries. onViewClicked is bound to all three,
 * switches on the tapped view's id and starts the matching report screen; initData loads nothing.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.order.ui.OrderProjectMonthlyActivity;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;

public class SalesReportActivity extends BaseToolBarActivity {


    @BindView(R.id.tv_project_tracking)
    TextView mTvProjectTracking;
    @BindView(R.id.tv_client_visit)
    TextView mTvClientVisit;
    @BindView(R.id.tv_project_order)
    TextView mTvProjectOrder;

    @Override
    protected int getLayoutId() {
        return R.layout.sales_activity_report;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.sales_sales_report);
    }

    @Override
    protected void initData() {

    }

    /**
     * All three ids share this one handler, so the id alone picks the destination; an id outside
     * the three falls to default and nothing starts.
     */
    @OnClick({R.id.tv_project_tracking, R.id.tv_client_visit, R.id.tv_project_order})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_project_tracking:
                startActivity(new Intent(this,ProjectTrackingReportActivity.class));
                break;
            case R.id.tv_client_visit:
                startActivity(new Intent(this,ClientVisitReportActivity.class));
                break;
            case R.id.tv_project_order:
                //过单情况统计
                startActivity(new Intent(this, OrderProjectMonthlyActivity.class));
                break;
            default:
                break;
        }
    }
}
