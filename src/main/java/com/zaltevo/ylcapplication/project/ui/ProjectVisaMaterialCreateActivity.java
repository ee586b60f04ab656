/*
 * Form for entering one material line of a visa, returned to the caller instead of being sent to a
 * server. The subsystem is picked on a separate screen through startActivityForResult, and the
 * count field is kept at zero or above by the plus and minus buttons together with a text watcher.
 * submit checks the required fields, builds a ProjectChangeMaterial from the trimmed inputs, sets
 * it as the RESULT_OK result under "data" and finishes. Touches outside the edit fields hide the
 * soft keyboard.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.project.entity.ProjectChangeMaterial;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.DisplayUtils;
import com.zaltevo.ylcapplication.util.ViewUtil;

public class ProjectVisaMaterialCreateActivity extends BaseToolBarActivity {

    @BindView(R.id.et_material_name)
    EditText mEtMaterialName;
    @BindView(R.id.et_brand)
    EditText mEtBrand;
    @BindView(R.id.et_model)
    EditText mEtModel;
    @BindView(R.id.et_unit_price)
    EditText mEtUnitPrice;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.et_unit_of_measurement)
    EditText mEtUnitOfMeasurement;
    @BindView(R.id.btn_subsystem)
    Button mBtnSubsystem;
    @BindView(R.id.iv_minus)
    ImageView mIvMinus;
    @BindView(R.id.et_num)
    EditText mEtNum;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.tv_title_material_name)
    TextView mTvTitleMaterialName;
    @BindView(R.id.tv_title_brand)
    TextView mTvTitleBrand;
    @BindView(R.id.tv_title_model)
    TextView mTvTitleModel;
    @BindView(R.id.tv_title_unit_price)
    TextView mTvTitleUnitPrice;
    @BindView(R.id.tv_title_visa_num)
    TextView mTvTitleVisaNum;
    @BindView(R.id.tv_title_subsystem)
    TextView mTvTitleSubsystem;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.view2)
    View mView2;

    /**
     * Request code that lets onActivityResult tell the subsystem chooser's result apart.
     */
    private static final int CHOOSE = 289;

    @Override
    protected int getLayoutId() {

        return R.layout.project_activity_visa_material_create;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitle2(R.string.project_visa_material_create);
        mEtNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the minus button in step with the count: it is disabled at 0 and enabled
                // for any other number.
                String s = mEtNum.getText().toString().trim();
                if (!TextUtils.isEmpty(s)) {
                    if ((Integer.parseInt(s) == 0)) {
                        mIvMinus.setEnabled(false);
                    } else {
                        mIvMinus.setEnabled(true);
                    }
                } else {
                    // Setting text here calls this watcher again; that second pass sees non-empty
                    // text, so it does not loop.
                    mEtNum.setText(R.string.zero);
                    mIvMinus.setEnabled(false);
                }

            }
        });

        // Marks the six required fields with a red star; unit of measurement and remark are left
        // optional.
        ViewUtil.addRedStar(mTvTitleSubsystem, mTvTitleMaterialName, mTvTitleBrand, mTvTitleModel, mTvTitleUnitPrice, mTvTitleVisaNum);
    }

    @OnClick({R.id.btn_submit, R.id.btn_subsystem, R.id.iv_add, R.id.iv_minus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submit();
                break;
            case R.id.btn_subsystem:
                startActivityForResult(new Intent(context, ProjectSubsystemChooseActivity.class), CHOOSE);
                break;
            case R.id.iv_add:
                // Focus is cleared before the count is rewritten by the button.
                mEtNum.clearFocus();
                String s = mEtNum.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    s = "0";
                }
                // An empty count counts as 0, so the first tap gives 1; "4" becomes "5".
                mEtNum.setText(String.valueOf(Integer.valueOf(s) + 1));
                break;
            case R.id.iv_minus:
                mEtNum.clearFocus();
                //最小能到0
                s = mEtNum.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    // An empty count is treated as 1, so a tap on minus leaves 0.
                    s = "1";
                }
                // At 0 the count is left unchanged and minus is disabled, so it never goes
                // negative.
                if (Integer.valueOf(s) > 0) {
                    mIvAdd.setEnabled(true);
                    mEtNum.setText(String.valueOf(Integer.valueOf(s) - 1));
                } else {
                    mIvMinus.setEnabled(false);
                }
                break;
        }
    }

    private void submit() {
        // Each ViewUtil check stops the submission when it returns true, with the subsystem
        // checked before the text fields.
        if (ViewUtil.judgeButtonEmpty(context, mBtnSubsystem)) {
            return;
        }
        if (ViewUtil.judgeEditTextEmpty(context, mEtMaterialName, mEtBrand, mEtModel, mEtUnitPrice)) {
            return;
        }
        ProjectChangeMaterial projectChangeMaterial = new ProjectChangeMaterial();
        // Unit of measurement and remark are not checked, so they may be stored as empty strings.
        projectChangeMaterial.setSubsystemNameCn(mBtnSubsystem.getText().toString().trim());
        projectChangeMaterial.setMaterialName(mEtMaterialName.getText().toString().trim());
        projectChangeMaterial.setMaterialBrand(mEtBrand.getText().toString().trim());
        projectChangeMaterial.setMaterialVersion(mEtModel.getText().toString().trim());
        projectChangeMaterial.setMeterageUnit(mEtUnitOfMeasurement.getText().toString().trim());
        // The unit price may hold decimals; the count is parsed as an int, as its field takes
        // whole numbers only.
        projectChangeMaterial.setUnitPrice(Double.parseDouble(mEtUnitPrice.getText().toString().trim()));
        projectChangeMaterial.setVisaNumber(Integer.parseInt(mEtNum.getText().toString().trim()));
        projectChangeMaterial.setRemark(mEtRemark.getText().toString().trim());

        // The intent only carries the result: setResult hands it to the activity that started this
        // one for a result, with the material under "data".
        Intent intent = new Intent(context, ProjectVisaCreateActivity.class);
        intent.putExtra("data", projectChangeMaterial);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser or a missing intent leaves the subsystem button text as it was.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case CHOOSE:
                    // The chosen name becomes the button text, which submit later reads as the
                    // subsystem name.
                    mBtnSubsystem.setText(data.getStringExtra("data"));
                    break;
            }
        }
    }

    /**
     * 点击背景关闭软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // The event is always passed on afterwards, so normal touch handling continues after the
        // keyboard check.
        DisplayUtils.hideInputWhenTouchOtherView(this, ev, mEtMaterialName, mEtBrand, mEtModel, mEtUnitPrice, mEtUnitOfMeasurement, mEtRemark, mEtNum);
        return super.dispatchTouchEvent(ev);
    }
}
