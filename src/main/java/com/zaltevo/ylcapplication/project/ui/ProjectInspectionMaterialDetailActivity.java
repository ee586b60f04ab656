/*
 * Shows a material received as the "data" extra. Name, brand, model, unit and sign-in number are
 * read-only, while the inspection count and remark can be edited.
 * ProjectInspectionMaterialDetailActivity_ViewBinding fills the view fields and routes clicks to
 * onViewClicked, so initView relies on that binding being done first. Submitting writes the count
 * and remark back into the same object, sets its check flag, and returns it with RESULT_OK.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.InspectionCreateMaterial;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;

public class ProjectInspectionMaterialDetailActivity extends BaseToolBarActivity {
    @BindView(R.id.tv_material_name)
    TextView mTvMaterialName;
    @BindView(R.id.tv_brand)
    TextView mTvBrand;
    @BindView(R.id.tv_model)
    TextView mTvModel;
    @BindView(R.id.tv_unit_of_measurement)
    TextView mTvUnitOfMeasurement;
    @BindView(R.id.tv_sign_in_num)
    TextView mTvSignInNum;
    @BindView(R.id.iv_minus)
    ImageView mIvMinus;
    @BindView(R.id.et_num)
    EditText mEtNum;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    private InspectionCreateMaterial mMaterial;

    @Override
    protected int getLayoutId() {
        return R.layout.project_activity_inspection_material_detail;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.project_material_detail);
        // The extra is required here: the material's fields are read with no null check.
        mMaterial = getIntent().getParcelableExtra("data");
        mTvMaterialName.setText(mMaterial.getMaterialName());
        mTvBrand.setText(mMaterial.getMaterialBrand());
        mTvModel.setText(mMaterial.getMaterialVersion());
        // String.valueOf turns the numbers into text so setText does not take them as resource
        // ids.
        mTvSignInNum.setText(String.valueOf(mMaterial.getSignInNumber()));
        mTvUnitOfMeasurement.setText(mMaterial.getMeteragelUnit());
        mEtNum.setText(String.valueOf(mMaterial.getThisInpectionNum()));
        mEtRemark.setText(mMaterial.getRemark());
    }

    @Override
    protected void initData() {

    }

    /**
     * Receives clicks from all three views through the binding; the view id picks the action.
     */
    @OnClick({R.id.iv_minus, R.id.iv_add, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_minus:
                mEtNum.clearFocus();
                String strNum = mEtNum.getText().toString().trim();
                if (TextUtils.isEmpty(strNum)) {
                    // Empty counts as 1 so one tap leaves 0; at 0 or below, minus is disabled
                    // instead and only plus enables it again.
                    strNum = "1";
                }
                int num = Integer.valueOf(strNum);
                if (num > 0) {
                    mIvAdd.setEnabled(true);
                    mEtNum.setText(String.valueOf(num - 1));
                } else {
                    mIvMinus.setEnabled(false);
                }
                break;
            case R.id.iv_add:
                mEtNum.clearFocus();
                String strNumAdd = mEtNum.getText().toString().trim();
                if (TextUtils.isEmpty(strNumAdd)) {
                    // Empty counts as 0, so one tap shows "1".
                    strNumAdd = "0";
                }
                int numAdd = Integer.valueOf(strNumAdd);
                mEtNum.setText(String.valueOf(numAdd + 1));
                mIvMinus.setEnabled(true);
                break;
            case R.id.btn_submit:
                // Unlike the create screen, a count of 0 is passed back here without a check. An
                // empty count is treated as zero.
                String strNumSubmit = mEtNum.getText().toString().trim();
                mMaterial.setThisInpectionNum(TextUtils.isEmpty(strNumSubmit) ? 0 : Integer.parseInt(strNumSubmit));
                mMaterial.setRemark(mEtRemark.getText().toString().trim());
                mMaterial.setCheck(true);
                // Returns the same object that arrived, now holding the edited count and remark,
                // as the "data" extra.
                Intent intent = new Intent(this, ProjectSignInCreateActivity.class);
                intent.putExtra("data", mMaterial);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
