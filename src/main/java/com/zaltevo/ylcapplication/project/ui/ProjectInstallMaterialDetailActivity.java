/*
 * Shows one install material received in the 'data' extra, lets the user choose how many units to
 * install, and returns the edited material to the caller. The quantity is capped at the signed-in
 * count minus the already-installed count. The text watcher clamps typed values and toggles the
 * minus and add buttons, and those buttons step the same field. Submitting writes the quantity,
 * remark and a check flag onto the material and returns it with RESULT_OK.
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
 * 安装清单明细
 */
public class ProjectInstallMaterialDetailActivity extends BaseToolBarActivity {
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
     * Material received from the caller; if the extra is missing it is null, the fields stay
     * blank, and add and submit do nothing.
     */
    private ProjectInstall.ProjectInstallDeviceBillsBean mMaterial;

    @Override
    protected int getLayoutId() {
        return R.layout.project_activity_install_material_detail;
    }

    @Override
    protected void initData(){

    }

    @Override
    protected void initView(){
        setTitle2(R.string.project_material_detail);
        mMaterial = getIntent().getParcelableExtra("data");
        if(mMaterial!= null){
            mTvMaterialName.setText(mMaterial.getMaterialName());
            mTvBrand.setText(mMaterial.getMaterialBrand());
            mTvModel.setText(mMaterial.getMaterialVersion());
            mTvUnitOfMeasurement.setText(mMaterial.getMeterageUnit());
            mTvSignedNum.setText(String.valueOf(mMaterial.getSignInNumber()));
            mTvInstalledNum.setText(String.valueOf(mMaterial.getInstallOverNumber()));
            // The watcher is attached only after the initial text is set, so prefilling does not
            // trigger clamping.
            mEtNum.setText(String.valueOf(mMaterial.getInstallNumber()));
            mEtRemark.setText(mMaterial.getRemark());
            mEtNum.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The setText calls below re-enter this method with the new text before the
                    // current call finishes.
                    String qty = mEtNum.getText().toString().trim();
                    if (!TextUtils.isEmpty(qty)) {
                        // For example, 10 signed in and 4 installed leaves 6; typing 9 replaces
                        // the text with 6, shows a toast and disables add.
                        int canInstallNum = mMaterial.getSignInNumber() - mMaterial.getInstallOverNumber();
                        if (Integer.parseInt(qty) > canInstallNum) {
                            mEtNum.setText(String.valueOf(canInstallNum));
                            ToastUtil.showToast(getApplicationContext(), "不能超过可安装数量" + canInstallNum);
                            mIvAdd.setEnabled(false);
                            mIvMinus.setEnabled(true);
                        } else {
                            mIvAdd.setEnabled(true);
                            mIvMinus.setEnabled(true);
                        }
                        // At zero, minus is disabled because the quantity cannot go lower.
                        if (Integer.parseInt(qty) == 0) {
                            mIvMinus.setEnabled(false);
                            mIvAdd.setEnabled(true);
                        }
                    } else {
                        // Empty text is replaced with the R.string.zero resource, which runs the
                        // watcher again on the new value.
                        mEtNum.setText(R.string.zero);
                        mIvAdd.setEnabled(true);
                        mIvMinus.setEnabled(false);
                    }
                }
            });

        }

    }

    /**
     * nomal click method
     */
    @OnClick({R.id.iv_minus, R.id.iv_add, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_minus:
                mEtNum.clearFocus();
                String numMinus = mEtNum.getText().toString().trim();
                if (TextUtils.isEmpty(numMinus)) {
                    // An empty field counts as 1 here, so one press yields 0.
                    numMinus = "1";
                }
                // At 0 the value is left unchanged and minus is disabled.
                if (Integer.valueOf(numMinus) > 0) {
                    mIvAdd.setEnabled(true);
                    mEtNum.setText(String.valueOf(Integer.valueOf(numMinus) - 1));
                } else {
                    mIvMinus.setEnabled(false);
                }
                break;
            case R.id.iv_add:
                if (mMaterial == null) {
                    break;
                }
                // Upper bound for the quantity, the same signed-in minus installed value that the
                // watcher uses.
                int num = mMaterial.getSignInNumber() - mMaterial.getInstallOverNumber();
                mEtNum.clearFocus();
                String numAdd = mEtNum.getText().toString().trim();
                if (TextUtils.isEmpty(numAdd)) {
                    numAdd = "0";
                }
                // With a bound of 6 and a current value of 5, the next value 6 reaches the bound,
                // so add is disabled and the field still becomes 6.
                if (Integer.parseInt(numAdd) + 1 >= num) {
                    mIvAdd.setEnabled(false);
                } else {
                    mIvMinus.setEnabled(true);
                }
                //当前的数量加一后不超过可安装数量才去添加
                if (Integer.parseInt(numAdd) + 1 <= num) {
                    mEtNum.setText(String.valueOf(Integer.valueOf(numAdd) + 1));
                }
                break;
            case R.id.btn_submit:
                if (mMaterial == null) {
                    break;
                }
                // The field is parsed as it stands; the watcher keeps it non-empty.
                mMaterial.setInstallNumber(Integer.parseInt(mEtNum.getText().toString().trim()));
                mMaterial.setRemark(mEtRemark.getText().toString().trim());
                mMaterial.setCheck(true);
                // The caller that started this screen for a result reads the updated material from
                // the 'data' extra.
                Intent intent= new Intent(this, ProjectSignInCreateActivity.class);
                intent.putExtra("data",mMaterial);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }



}
