/*
 * Lets the user create a new project stakeholder, or edit one passed in the intent, and posts it
 * to the server's save-or-update endpoint. initView picks the mode from whether a "data" extra is
 * present. In create mode a toolbar action opens ProjectClientLinkmanActivity for the project's
 * customer, and onActivityResult fills the form from the chosen contact. onViewClicked checks all
 * five fields, copies them into the shared mStakeholders object and sends it. On success the
 * activity finishes, returning the edited object to the caller only in edit mode.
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
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.entity.ProjectRegister;
import com.zaltevo.ylcapplication.project.entity.ProjectStakeholders;
import com.zaltevo.ylcapplication.sales.entity.LinkmanInfo;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ProjectStakeholdersCreateActivity extends BaseToolBarActivity {
    /**
     * Request code passed to startActivityForResult for the contact picker and matched again in
     * onActivityResult.
     */
    private static final int LINK_MAN = 484;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.et_company_name)
    EditText mEtCompanyName;
    @BindView(R.id.tv_post)
    TextView mTvPost;
    @BindView(R.id.et_post)
    EditText mEtPost;
    @BindView(R.id.tv_duty)
    TextView mTvDuty;
    @BindView(R.id.et_duty)
    EditText mEtDuty;
    @BindView(R.id.tv_contract_phone)
    TextView mTvContractPhone;
    @BindView(R.id.et_contact_phone)
    EditText mEtContactPhone;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    /**
     * Set once in initView; it picks the title, the operate type sent to the server, and whether a
     * result is returned on success.
     */
    private boolean isEdit = false;
    /**
     * Holds the record being edited, or a fresh instance in create mode, so after initView
     * onViewClicked always has an object to fill.
     */
    private ProjectStakeholders mStakeholders;
    /**
     * Project extra; it supplies the customer id for the picker, the customer name when a contact
     * is chosen, and the project id on submit.
     */
    private ProjectRegister mProject;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_stakeholders_create;
    }

    @Override
    protected void initView() {
        // A non-null "data" extra switches the screen into edit mode and prefills every field from
        // that record.
        mStakeholders = getIntent().getParcelableExtra("data");
        mProject = getIntent().getParcelableExtra("project");
        if (mStakeholders != null) {
            isEdit = true;
            setTitle2(R.string.project_stakeholder_edit);
            mEtName.setText(mStakeholders.getStakeholderNameCn());
            mEtCompanyName.setText(mStakeholders.getStakeholderCompanyName());
            mEtPost.setText(mStakeholders.getStakeholderPost());
            mEtDuty.setText(mStakeholders.getStakeholderRole());
            mEtContactPhone.setText(mStakeholders.getStakeholdeTell());
        } else {
            isEdit = false;
            setTitle2(R.string.project_stakeholder_create);
            mStakeholders = new ProjectStakeholders();
            //选择
            showNextText(R.string.choose, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ProjectClientLinkmanActivity.class);
                    intent.putExtra("id", mProject.getCustomerId());
                    startActivityForResult(intent, LINK_MAN);
                }
            });
        }

        // Marks the same five labels whose fields onViewClicked requires.
        ViewUtil.addRedStar(mTvName, mTvCompanyName, mTvPost, mTvDuty, mTvContractPhone);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // A true result from the emptiness check stops the submit before any field is copied into
        // the record.
        if (ViewUtil.judgeEditTextEmpty(context, mEtName, mEtCompanyName, mEtPost, mEtDuty, mEtContactPhone)) {
            return;
        }
        // Without a project extra the project id is not set here, so an edited record keeps the
        // one it arrived with.
        if (mProject != null) {
            mStakeholders.setProjectId(mProject.getId());
        }
        // Trimmed values overwrite the record in place, so in edit mode the object returned to the
        // caller carries the user's changes.
        mStakeholders.setStakeholderNameCn(mEtName.getText().toString().trim());
        mStakeholders.setStakeholderCompanyName(mEtCompanyName.getText().toString().trim());
        mStakeholders.setStakeholderPost(mEtPost.getText().toString().trim());
        mStakeholders.setStakeholderRole(mEtDuty.getText().toString().trim());
        mStakeholders.setStakeholdeTell(mEtContactPhone.getText().toString().trim());
        // The value is 2 when editing and 1 when creating; the same saveOrUpdateData URL receives
        // both cases.
        mStakeholders.setOperateType(isEdit ? 2 : 1);

        // The body is serialized as a JSON array that holds just this one record.
        List<ProjectStakeholders> list = new ArrayList<>();
        list.add(mStakeholders);
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/project/projectStakeholders/saveOrUpdateData?app_token=" + CurrentInformation.appToken)
                .tag(context)
                .upJson(new Gson().toJson(list))
                .execute(new StringAppProModelCallback(context) {
                    @Override
                    protected void onModelReceived(JSONObject obj) {
                        // Only the edit path sets a result, with the updated record under "data";
                        // create mode finishes without setting one.
                        if (isEdit) {
                            Intent intent = new Intent(context, ProjectStakeholderDetailActivity.class);
                            intent.putExtra("data", mStakeholders);
                            setResult(RESULT_OK, intent);
                        }
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and a null result intent are ignored.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case LINK_MAN:
                    LinkmanInfo linkmanInfo = data.getParcelableExtra("data");
                    mEtName.setText(linkmanInfo.getLinkmanName());
                    // The company name comes from the project's customer rather than the contact,
                    // because the picker was opened for that customer's id.
                    mEtCompanyName.setText(mProject.getCustomerName());
                    mEtPost.setText(linkmanInfo.getLinkmanPost());
                    mEtDuty.setText(linkmanInfo.getLinkmanDutyType());
                    mEtContactPhone.setText(linkmanInfo.getLinkmanPhone1());
                    break;
            }
        }
    }
}
