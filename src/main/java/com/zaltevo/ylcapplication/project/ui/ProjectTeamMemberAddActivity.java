/*
 * Lets the user pick a project team member and enter that member's duty, then hands the filled
 * member back to the caller as an activity result. initView chooses edit or add mode from the
 * intent: a parcelable "data" extra pre-fills the fields and locks the member picker, and without
 * it an empty bean is created. The picker button starts OrganListActivity for a result under
 * TEAM_MEMBER, and onActivityResult stores the chosen id in mID and shows the name on the button.
 * submit checks that mID and the duty are both set, copies them into mMember with the project id
 * and the button's name, and finishes with RESULT_OK.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.common.Constant;
import com.zaltevo.ylcapplication.project.entity.ProjectTeam;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.ui.OrganListActivity;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.DisplayUtils;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;

public class ProjectTeamMemberAddActivity extends BaseToolBarActivity {
    @BindView(R.id.tv_choose_team_member)
    TextView mTvChooseTeamMember;
    @BindView(R.id.btn_choose_team_member)
    Button mBtnChooseTeamMember;
    @BindView(R.id.tv_project_duty)
    TextView mTvProjectDuty;
    @BindView(R.id.et_project_duty)
    EditText mEtProjectDuty;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * Request code that ties the picker launch in onViewClicked to the matching branch in
     * onActivityResult; results under any other code are ignored there.
     */
    private static final int TEAM_MEMBER = 349;

    /**
     * Bean returned to the caller. It is never null after initView, because add mode creates an
     * empty one, so submit can always fill it in.
     */
    private ProjectTeam.GroupMembersListBean mMember;
    private String mProjectId;
    /**
     * Id of the chosen member. It stays empty until the edit-mode prefill or a picker result sets
     * it, and submit will not finish while it is empty.
     */
    private String mID;

    private boolean isEdit = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_team_member_add;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        mProjectId = intent.getStringExtra("id");
        mMember = intent.getParcelableExtra("data");
        isEdit = intent.getBooleanExtra("edit", false);
        if (mMember != null) {
            setTitle2(R.string.project_team_member_edit);
            // In edit mode only the duty can change, so the member id taken from the bean stays
            // fixed for the rest of the screen.
            mBtnChooseTeamMember.setEnabled(false);
            mID = mMember.getMemberId();
            mBtnChooseTeamMember.setText(mMember.getMemberNameCn());
            mEtProjectDuty.setText(mMember.getMemberDuty());
        } else {
            mMember = new ProjectTeam.GroupMembersListBean();
            setTitle2(R.string.project_team_member_add);
        }
        ViewUtil.addRedStar(mTvChooseTeamMember, mTvProjectDuty);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_choose_team_member, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_choose_team_member:
                Intent obIntent = new Intent(context, OrganListActivity.class);
                obIntent.putExtra("type", Constant.ORGAN_TEAM);
                startActivityForResult(obIntent, TEAM_MEMBER);
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // Member choice is checked before the duty, so with both missing only the member toast is
        // shown.
        if (TextUtils.isEmpty(mID)) {
            ToastUtil.showToast(getApplicationContext(), "请先选择组人员");
        } else {
            String team_member_duty = mEtProjectDuty.getText().toString().trim();
            if (TextUtils.isEmpty(team_member_duty)) {
                Toast.makeText(this, "项目职责不能为空", Toast.LENGTH_SHORT).show();
            } else {
                mMember.setProjectId(mProjectId);
                mMember.setMemberId(mID);
                mMember.setMemberDuty(mEtProjectDuty.getText().toString().trim());
                // The name is read back from the button text, which holds either the prefilled
                // name or the name returned by the picker.
                mMember.setMemberNameCn(mBtnChooseTeamMember.getText().toString().trim());
                // A bean whose id CommonUtil.isNull reports as missing gets operate type 1, and
                // one with an id gets 2. For example, an add-mode bean with no id gets 1, and an
                // edit-mode bean carrying its id gets 2.
                mMember.setOperateType(CommonUtil.isNull(mMember.getId()) ? 1 : 2);
                Intent intent = new Intent(context, ProjectTeamCreateActivity.class);
                intent.putExtra("data", mMember);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch first goes to the DisplayUtils helper along with the duty field, and then
        // normal dispatch runs.
        DisplayUtils.hideInputWhenTouchOtherView(this, ev, mEtProjectDuty);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no intent, leaves the current choice and button
        // text as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case TEAM_MEMBER:
                mID = data.getStringExtra("id");
                String name = data.getStringExtra("name");
                mBtnChooseTeamMember.setText(name);
                break;
            default:
                break;
        }
    }
}
