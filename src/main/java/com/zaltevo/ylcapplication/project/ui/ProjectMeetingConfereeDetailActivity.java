/*
 * Shows one meeting participant's details, read from the ProjectMeeting.MeetingPersonListBean
 * passed as the "data" extra. Name, role and telephone are set directly. The duty and unit rows
 * are hidden when CommonUtil.isNull reports their value empty; otherwise the value is shown.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.project.entity.ProjectMeeting;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.CommonUtil;

/**
 * 会议纪要参会详情
 */
public class ProjectMeetingConfereeDetailActivity extends BaseToolBarActivity {
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_role)
    TextView mTvRole;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.ll_phone)
    LinearLayout mLlPhone;
    @BindView(R.id.tv_duty)
    TextView mTvDuty;
    @BindView(R.id.ll_duty)
    LinearLayout mLlDuty;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.ll_unit)
    LinearLayout mLlUnit;

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_meeting_conferee_detail;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.project_personnel_detail);

        ProjectMeeting.MeetingPersonListBean item = getIntent().getParcelableExtra("data");
        // With no extra, every view keeps its content as inflated.
        if (item != null) {
            mTvName.setText(item.getParticipantsName());
            mTvRole.setText(item.getProjectRole());
            mTvPhone.setText(item.getTelephone());
            // Hiding the whole LinearLayout removes the label and value together, so an absent
            // post leaves no blank row.
            if (CommonUtil.isNull(item.getStakeholderPost())) {
                mLlDuty.setVisibility(View.GONE);
            } else {
                mTvDuty.setText(item.getStakeholderPost());
            }
            // The unit row follows the same rule, based on the stakeholder company name.
            if (CommonUtil.isNull(item.getStakeholderCompanyName())) {
                mLlUnit.setVisibility(View.GONE);
            } else {
                mTvUnit.setText(item.getStakeholderCompanyName());
            }
        }
    }
}
