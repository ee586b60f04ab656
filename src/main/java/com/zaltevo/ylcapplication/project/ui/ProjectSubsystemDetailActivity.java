/*
 * Shows one subsystem's Chinese name, English name and remark, all taken from the Parcelable
 * "data" extra when the view is set up, and it loads nothing from the server.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.widget.TextView;

import butterknife.BindView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.Subsystem;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;

public class ProjectSubsystemDetailActivity extends BaseToolBarActivity {
    @BindView(R.id.tv_heading)
    TextView mTvHeading;
    @BindView(R.id.tv_english_name)
    TextView mTvEnglishName;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @Override
    protected void initView() {
        setTitle2(R.string.project_subsystem_detail);
        Subsystem subsystem = getIntent().getParcelableExtra("data");
        // With no extra, the three labels keep whatever text the layout gave them.
        if (subsystem != null) {
            mTvHeading.setText(subsystem.getSubsystemNameCn());
            mTvEnglishName.setText(subsystem.getSubsystemNameEn());
            mTvRemark.setText(subsystem.getRemark());
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.project_activity_subsystem_detail;
    }
}
