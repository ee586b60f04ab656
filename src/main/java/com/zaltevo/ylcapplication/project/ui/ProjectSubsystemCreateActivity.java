/*
 * Builds one new subsystem for a project and posts it to the server. The project id comes in the
 * "id" extra and the project's existing subsystems in "data". The subsystem button opens the
 * chooser with that list, and the chooser's result puts the Chinese name on the button and the
 * English name in mNameEn. Submit returns early when the button check fails, sends the subsystem
 * as a one-element JSON array, and closes the screen with a toast once the server callback reports
 * a model.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.StringAppProModelCallback;
import com.zaltevo.ylcapplication.entity.Subsystem;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ProjectSubsystemCreateActivity extends BaseToolBarActivity{
    @BindView(R.id.tv_subsystem)
    TextView mTvSubsystem;
    @BindView(R.id.btn_subsystem)
    Button mBtnSubsystem;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    private String mProjectId;
    /**
     * Request code passed to the chooser and matched in onActivityResult to read its answer.
     */
    private static final int CHOOSE = 0x133;
    /**
     * Handed to the chooser unchanged for its duplicate-name check.
     */
    private ArrayList<Subsystem> mList;
    /**
     * Set only from the chooser's "project" extra, so it stays null until a choice has come back.
     */
    private String mNameEn;
    @Override
    protected void initView() {
        mProjectId = getIntent().getStringExtra("id");
        mList = getIntent().getParcelableArrayListExtra("data");
        setTitle2(R.string.project_subsystem_create);
        ViewUtil.addRedStar(mTvSubsystem);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_submit, R.id.btn_subsystem})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submit();
                break;
            case R.id.btn_subsystem:
                // 跳转到子系统选择Activity
                startActivityForResult(new Intent(context, ProjectSubsystemChooseActivity.class)
                        .putExtra("data", mList), CHOOSE);
                break;
            default:break;
        }
    }

    private void submit() {
        // Stops when ViewUtil.judgeButtonEmpty returns true for the subsystem button, so nothing
        // is sent.
        if (ViewUtil.judgeButtonEmpty(context, mBtnSubsystem)) {
            return;
        }
        Subsystem subsystem = new Subsystem();
        subsystem.setProjectId(mProjectId);
        // The Chinese name is read back from the button text, which the chooser result wrote
        // there.
        subsystem.setSubsystemNameCn(mBtnSubsystem.getText().toString().trim());
        subsystem.setSubsystemNameEn(mNameEn);
        subsystem.setRemark(mEtRemark.getText().toString().trim());

        // Serialised as a JSON array holding this one subsystem.
        List<Subsystem> list = new ArrayList<>();
        list.add(subsystem);

        OkGo.<String>post(CurrentInformation.ip
                + "/zaltevo-company-employeeAdmin-view/api/project/projectBudgetSubsys/saveBudgetSubSysInfo"
                + "?app_token=" + CurrentInformation.appToken)
                .tag(context)
                .upJson(new Gson().toJson(list))
                .execute(new StringAppProModelCallback(context) {
                    @Override
                    protected void onModelReceived(JSONObject model) {
                        ToastUtil.showToast(getApplicationContext(), "提交成功");
                        finish();
                    }
                });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled choice or a missing intent leaves the button text and mNameEn as they were.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case CHOOSE:
                    mBtnSubsystem.setText(data.getStringExtra("data"));
                    mNameEn = data.getStringExtra("project");
                    break;
                default:break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.project_activity_subsystem_create;
    }
}
