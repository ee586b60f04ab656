/*
 * Collects a meeting participant's name, project role and telephone and hands them back to the
 * calling screen as a ProjectMeeting.MeetingPersonListBean. initView sets the title and passes the
 * three labels to ViewUtil.addRedStar. The submit click validates the fields, builds the bean and
 * finishes with RESULT_OK, so the caller must start this screen for a result.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.project.entity.ProjectMeeting;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.ViewUtil;

public class ProjectMeetingConfereeCreateActivity extends BaseToolBarActivity {
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_role)
    TextView mTvRole;
    @BindView(R.id.et_role)
    EditText mEtRole;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.project_activity_meeting_conferee_create;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.project_conferee_add);
        ViewUtil.addRedStar(mName, mTvRole, mTvPhone);
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // 输入校验
        if (ViewUtil.judgeEditTextEmpty(this, mEtName, mEtRole, mEtPhone))
            return;
        // Each value is trimmed, so surrounding spaces are not stored.
        ProjectMeeting.MeetingPersonListBean item = new ProjectMeeting.MeetingPersonListBean();
        item.setParticipantsName(mEtName.getText().toString().trim());
        item.setProjectRole(mEtRole.getText().toString().trim());
        item.setTelephone(mEtPhone.getText().toString().trim());

        // 返回数据到创建界面进行显示
        Intent intent = new Intent(this, ProjectMeetingCreateActivity.class);
        // The bean travels under the "data" extra. setResult returns it to whichever activity
        // started this one, regardless of the class the intent names.
        intent.putExtra("data", item);
        setResult(RESULT_OK, intent);
        finish();
    }
}
