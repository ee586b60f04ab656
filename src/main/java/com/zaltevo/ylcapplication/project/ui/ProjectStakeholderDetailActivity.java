/*
 * Shows one project stakeholder's details and lets the user edit them. initData reads the record
 * from the "data" extra, and updateUI copies five of its fields into the text views. The Edit
 * action opens the create screen with the current record for a result. onActivityResult swaps in
 * the returned record and refreshes the view.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.project.entity.ProjectStakeholders;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;

/**
 * 项目相关人员详情页面
 *
 */

public class ProjectStakeholderDetailActivity extends BaseToolBarActivity {

    /**
     * Null if the "data" extra is missing; updateUI then leaves the views untouched.
     */
    private ProjectStakeholders mStakeholders;

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.tv_post)
    TextView mTvPost;
    @BindView(R.id.tv_duty)
    TextView mTvDuty;
    @BindView(R.id.tv_contract_phone)
    TextView mTvContractPhone;

    /**
     * Request code that matches the edit screen's result in onActivityResult.
     */
    private static final int EDIT = 0x1bd;

    @Override
    protected int getLayoutId() {
        return R.layout.project_activity_stakeholder_detail;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.project_stakeholder_detail);
        showNextText(R.string.edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current record goes under "data", so the create screen opens in edit mode on
                // it.
                startActivityForResult(new Intent(context, ProjectStakeholdersCreateActivity.class)
                    .putExtra("data", mStakeholders), EDIT);
            }
        });
    }

    @Override
    protected void initData() {
        mStakeholders = getIntent().getParcelableExtra("data");
        updateUI();
    }

    private void updateUI() {
        if (mStakeholders != null) {
            mTvName.setText(mStakeholders.getStakeholderNameCn());
            mTvCompanyName.setText(mStakeholders.getStakeholderCompanyName());
            mTvPost.setText(mStakeholders.getStakeholderPost());
            mTvDuty.setText(mStakeholders.getStakeholderRole());
            mTvContractPhone.setText(mStakeholders.getStakeholdeTell());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit, or one with no returned intent, keeps the current record.
        if (RESULT_OK==resultCode&&data!=null){
            if (EDIT==requestCode){
                // If the returned intent has no "data", the record becomes null and updateUI keeps
                // the old text on screen.
                mStakeholders = data.getParcelableExtra("data");
                updateUI();
            }
        }
    }
}
