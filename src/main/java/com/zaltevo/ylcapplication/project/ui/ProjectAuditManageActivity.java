/*
 * A toolbar screen whose two text entries open the audit report screen and the audit verification
 * screen; its layout and title come from the base class hooks getLayoutId and initView, and
 * initData does nothing.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;

public class ProjectAuditManageActivity extends BaseToolBarActivity {

    @BindView(R.id.tv_audit_report)
    TextView mTvAuditReport;
    @BindView(R.id.tv_audit_verification)
    TextView mTvAuditVerification;

    @Override
    protected int getLayoutId() {
        return R.layout.project_activity_audit_manage;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.project_audit_manage);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_audit_report, R.id.tv_audit_verification})
    public void onViewClicked(View view) {
        // Clicks arrive through the listeners set in ProjectAuditManageActivity_ViewBinding; an id
        // matching neither case does nothing.
        switch (view.getId()) {
            case R.id.tv_audit_report:
                startActivity(new Intent(this,ProjectAuditReportActivity.class));
                break;
            case R.id.tv_audit_verification:
                startActivity(new Intent(this,ProjectAuditVerificationActivity.class));
                break;
        }
    }
}
