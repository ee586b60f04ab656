/*
 * Shows one material's details from the parcelled "data" extra and lets the user set an install
 * quantity and a remark. The quantity is capped at the signed-in number minus the number already
 * installed. The quantity can be typed into a field or stepped with plus and minus buttons: a text
 * watcher clamps typed values and toggles the buttons, and onViewClicked handles the steps. On
 * submit, the quantity, remark and a check flag are written into the material, which is returned
 * to the caller as the activity result.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.project.entity.ProjectInstall;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.ToastUtil;

/**
 * 签收创建 物料详情
 */
public class ProjectPurchaseSignInMaterialDetailActivity extends BaseToolBarActivity {

    @BindView(R.id.tv_material_name)
    TextView mTvMaterialName;
    @BindView(R.id.tv_brand)
    TextView mTvBrand;
    @BindView(R.id.tv_model)
    TextView mTvModel;
    @BindView(R.id.tv_unit_of_measurement)
    TextView mTvUnitOfMeasurement;
    @BindView(R.id.tv_purchase_quantity_apply)
    TextView mTvPurchaseQuantityApply;
    @BindView(R.id.tv_delivered_quantity)
    TextView mTvDeliveredQuantity;
    @BindView(R.id.tv_signed_num)
    TextView mTvSignedNum;
    @BindView(R.id.tv_installed_num)
    TextView mTvInstalledNum;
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
    @BindView(R.id.tv_project_installed)
    TextView mTvProjectInstalled;

    /**
     * Read from the intent in initView. Submit changes it in place and then returns it as the
     * result extra.
     */
    private ProjectInstall.ProjectInstallDeviceBillsBean mMaterial;

    @Override
    protected int getLayoutId() {
        return R.layout.project_activity_purchase_sign_in_material_detail;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.project_material_detail);

        mMaterial = getIntent().getParcelableExtra("data");
        if (mMaterial != null) {
            mTvMaterialName.setText(mMaterial.getMaterialName());
            mTvBrand.setText(mMaterial.getMaterialBrand());
            mTvModel.setText(mMaterial.getMaterialVersion());
            mTvUnitOfMeasurement.setText(mMaterial.getMeterageUnit());
            mTvSignedNum.setText(String.valueOf(mMaterial.getSignInNumber()));
            mTvInstalledNum.setText(String.valueOf(mMaterial.getInstallOverNumber()));

            // The initial quantity is set before the watcher is attached, so this first value is
            // not clamped or checked.
            mEtNum.setText(String.valueOf(mMaterial.getInstallNumber()));
            mEtRemark.setText(mMaterial.getRemark());

            mEtNum.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Reads the field rather than the editable passed in, which holds the same
                    // text once the change has been applied.
                    String mString = mEtNum.getText().toString().trim();
                    if (!TextUtils.isEmpty(mString)) {
                        // Installable quantity is signed minus already installed. For example, 10
                        // signed and 4 installed allow 6.
                        int installableNumber = mMaterial.getSignInNumber() - mMaterial.getInstallOverNumber();
                        if (Integer.parseInt(mString) > installableNumber) {
                            // This setText re-enters the watcher. In the example, typing 8 fires a
                            // nested pass with "6", which enables plus, because 6 is not above 6.
                            // The outer pass then shows the toast, disables plus and enables
                            // minus, so plus ends up disabled.
                            mEtNum.setText(String.valueOf(installableNumber));
                            ToastUtil.showToast(getApplicationContext(), "不能超过可安装数量" + installableNumber);
                            mIvAdd.setEnabled(false);
                            mIvMinus.setEnabled(true);
                        } else {
                            mIvAdd.setEnabled(true);
                        }
                        // Zero is the lower bound, so minus is disabled and plus enabled.
                        if (Integer.parseInt(mString) == 0) {
                            mIvMinus.setEnabled(false);
                            mIvAdd.setEnabled(true);
                        }
                    } else {
                        // A cleared field is replaced with the zero string. This also re-enters
                        // the watcher, which then sees non-empty text.
                        mEtNum.setText(R.string.zero);
                        mIvAdd.setEnabled(true);
                        mIvMinus.setEnabled(false);
                    }
                }
            });
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_submit, R.id.iv_add, R.id.iv_minus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The field's text is parsed as the final quantity. The watcher keeps the field
                // from staying empty.
                mMaterial.setInstallNumber(Integer.parseInt(mEtNum.getText().toString().trim()));
                mMaterial.setRemark(mEtRemark.getText().toString().trim());
                mMaterial.setCheck(true);
                // The material travels back in the result intent, and finish returns control to
                // the activity that started this one.
                Intent intent = new Intent(this, ProjectSignInCreateActivity.class);
                intent.putExtra("data", mMaterial);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.iv_add:
                // Recomputes the cap for each tap; for example, with a cap of 6 and the value 5,
                // the next step reaches 6 and disables plus.
                int installableNumber = mMaterial.getSignInNumber() - mMaterial.getInstallOverNumber();
                // Removes focus from the quantity field before its text is changed
                // programmatically.
                mEtNum.clearFocus();
                String s = mEtNum.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    // An empty field counts as 0, so the first plus tap sets 1.
                    s = "0";
                }
                if (Integer.parseInt(s) + 1 >= installableNumber) {
                    mIvAdd.setEnabled(false);
                } else {
                    mIvMinus.setEnabled(true);
                }
                // The step is applied only while the result stays at or below the cap. At 6 with a
                // cap of 6, the text is left unchanged and only plus is disabled.
                if (Integer.parseInt(s) + 1 <= installableNumber) {
                    mEtNum.setText(String.valueOf(Integer.valueOf(s) + 1));
                }
                break;
            case R.id.iv_minus:
                mEtNum.clearFocus();
                String mString = mEtNum.getText().toString().trim();
                if (TextUtils.isEmpty(mString)) {
                    // An empty field counts as 1, so a minus tap on it yields 0.
                    mString = "1";
                }
                // The value is only decremented while it is above zero. At zero, nothing changes
                // except that minus is disabled.
                if (Integer.valueOf(mString) > 0) {
                    mIvAdd.setEnabled(true);
                    mEtNum.setText(String.valueOf(Integer.valueOf(mString) - 1));
                } else {
                    mIvMinus.setEnabled(false);
                }
                break;
            default:
                break;
        }
    }
}
