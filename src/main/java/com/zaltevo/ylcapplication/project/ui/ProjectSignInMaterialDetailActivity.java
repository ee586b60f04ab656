/*
 * Lets the user edit the sign-in quantity and remark of one delivery material, then returns the
 * edited object to the caller. initView fills the read-only fields from the
 * ProjectDeliveryMaterial in "data". It also installs a watcher that caps the typed quantity at
 * the remaining amount, which is the send number minus the number already signed. The minus and
 * plus buttons step the value by one and toggle each other's enabled state. Submit writes the
 * quantity and remark into the same object, marks it checked and returns it with RESULT_OK.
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
import com.zaltevo.ylcapplication.project.entity.ProjectDeliveryMaterial;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.ToastUtil;

public class ProjectSignInMaterialDetailActivity extends BaseToolBarActivity {

    @BindView(R.id.tv_material_name)
    TextView mTvMaterialName;
    @BindView(R.id.tv_single_sign_code)
    TextView mTvSingleSignCode;
    @BindView(R.id.tv_brand)
    TextView mTvBrand;
    @BindView(R.id.tv_model)
    TextView mTvModel;
    @BindView(R.id.tv_unit_of_measurement)
    TextView mTvUnitOfMeasurement;
    @BindView(R.id.tv_purchase_quantity_apply)
    TextView mTvPurchaseQuantityApply;
    @BindView(R.id.tv_purchase_quantity)
    TextView mTvPurchaseQuantity;
    @BindView(R.id.tv_signed_quantity)
    TextView mTvSignedQuantity;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.iv_minus)
    ImageView mIvMinus;
    @BindView(R.id.et_num)
    EditText mEtNum;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.view2)
    View mView2;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.tv_is_debug)
    TextView mTvIsDebug;
    /**
     * Supplies the values shown, the limit used by the watcher and the plus button, and the object
     * returned on submit.
     */
    private ProjectDeliveryMaterial mProjectSign;

    @Override
    protected int getLayoutId() {
        return R.layout.project_activity_sign_in_material_detail;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitle2(R.string.project_material_detail);

        // The extra must be present, because the following lines dereference it directly.
        mProjectSign = getIntent().getParcelableExtra("data");

        mTvMaterialName.setText(mProjectSign.getMaterialName());
        mTvBrand.setText(mProjectSign.getMaterialBrand());
        mTvModel.setText(mProjectSign.getMaterialVersion());
        mTvUnitOfMeasurement.setText(mProjectSign.getMeterageUnit());
        mTvPurchaseQuantityApply.setText(String.valueOf(mProjectSign.getPurchaseApplyNumber()));
        mTvPurchaseQuantity.setText(String.valueOf(mProjectSign.getSendNumber()));
        mTvSignedQuantity.setText(String.valueOf(mProjectSign.getSingInOverNumber()));
        // This value is set before the watcher is attached, so the starting value is not checked
        // against the limit.
        mEtNum.setText(String.valueOf(mProjectSign.getSignInNumber()));
        mEtNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String num = mEtNum.getText().toString().trim();
                if (!TextUtils.isEmpty(num)) {
                    // For example, a send number of 10 with 4 already signed gives 6, so typing 8
                    // resets the field to 6 and shows a toast.
                    int canSignInNum = mProjectSign.getSendNumber() - mProjectSign.getSingInOverNumber();
                    if (Integer.parseInt(num) > canSignInNum) {
                        // This setText re-enters the watcher with the capped value. The nested
                        // call enables both buttons, and this outer call then disables plus, so
                        // plus ends disabled.
                        mEtNum.setText(String.valueOf(canSignInNum));
                        ToastUtil.showToast(getApplicationContext(), "不能超过可签收数量：" + canSignInNum);
                        mIvAdd.setEnabled(false);
                        mIvMinus.setEnabled(true);
                    } else {
                        mIvAdd.setEnabled(true);
                        mIvMinus.setEnabled(true);
                    }
                    // This check uses the typed text, not the capped one, so a zero entry disables
                    // minus and enables plus.
                    if (Integer.parseInt(num) == 0) {
                        mIvMinus.setEnabled(false);
                        mIvAdd.setEnabled(true);
                    }
                } else {
                    // An emptied field is refilled with the R.string.zero text, which also
                    // re-enters this watcher.
                    mEtNum.setText(R.string.zero);
                    mIvAdd.setEnabled(true);
                    mIvMinus.setEnabled(false);
                }
            }
        });
        mEtRemark.setText(mProjectSign.getRemark());
    }

    @OnClick({R.id.iv_minus, R.id.iv_add, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_minus:
                mEtNum.clearFocus();
                String num = mEtNum.getText().toString().trim();
                if (TextUtils.isEmpty(num)) {
                    // An empty field counts as 1 here, so pressing minus sets it to 0.
                    num = "1";
                }
                // At 0, minus disables itself and leaves the value unchanged.
                if (Integer.valueOf(num) > 0) {
                    mIvAdd.setEnabled(true);
                    mEtNum.setText(String.valueOf(Integer.valueOf(num) - 1));
                } else {
                    mIvMinus.setEnabled(false);
                }
                break;
            case R.id.iv_add:
                mEtNum.clearFocus();
                num = mEtNum.getText().toString().trim();
                if (TextUtils.isEmpty(num)) {
                    // An empty field counts as 0, so pressing plus sets it to 1.
                    num = "0";
                }
                mEtNum.setText(String.valueOf(Integer.valueOf(num) + 1));
                // 达到可签收数量时禁用加号
                if ((Integer.parseInt(num) + 1) == mProjectSign.getSendNumber() - mProjectSign.getSingInOverNumber()) {
                    mIvAdd.setEnabled(false);
                } else {
                    mIvMinus.setEnabled(true);
                }
                break;
            case R.id.btn_submit:
                // The watcher refills an emptied field, so the text is normally a number here.
                mProjectSign.setSignInNumber(Integer.parseInt(mEtNum.getText().toString().trim()));
                mProjectSign.setRemark(mEtRemark.getText().toString().trim());
                mProjectSign.setCheck(true);
                // The intent only carries the result back through setResult; the named activity is
                // not started.
                Intent intent = new Intent(this, ProjectSignInCreateActivity.class);
                intent.putExtra("data", mProjectSign);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
