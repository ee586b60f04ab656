/*
 * Shows one material line of a purchase application and lets the user edit the quantity to apply
 * for, a remark and the required arrival date, then returns the edited MaterialCreate to the
 * caller through setResult. The material arrives as the "data" parcelable extra, and initView
 * fills the read-only fields from it and installs a watcher that caps the quantity. The minus and
 * plus buttons step the quantity and toggle each other's enabled state. Submit requires a
 * non-empty date and writes the three editable values back into the material before finishing.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.MaterialCreate;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;

public class ProjectPurchaseMaterialDetailActivity extends BaseToolBarActivity {
    @BindView(R.id.tv_subsystem_name)
    TextView mTvSubsystemName;
    @BindView(R.id.tv_material_name)
    TextView mTvMaterialName;
    @BindView(R.id.tv_brand)
    TextView mTvBrand;
    @BindView(R.id.tv_model)
    TextView mTvModel;
    @BindView(R.id.tv_unit_of_measurement)
    TextView mTvUnitOfMeasurement;
    @BindView(R.id.tv_budgeted_quantity)
    TextView mTvBudgetedQuantity;
    @BindView(R.id.tv_applied_quantity)
    TextView mTvAppliedQuantity;
    @BindView(R.id.tv_may_apply_quantity)
    TextView mTvMayApplyQuantity;
    @BindView(R.id.tv_is_debug)
    TextView mTvIsDebug;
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
    @BindView(R.id.tv_delivery_date)
    TextView mTvDeliveryDate;
    @BindView(R.id.btn_delivery_date)
    Button mBtnDeliveryDate;

    /**
     * Read from the intent in initView and changed in place on submit, so initView must run before
     * any click handler.
     */
    private MaterialCreate mMaterial;

    @Override
    protected int getLayoutId() {
        return R.layout.project_activity_purchase_material_detail;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.project_material_detail);
        mMaterial = getIntent().getParcelableExtra("data");

        ViewUtil.addRedStar(mTvDeliveryDate);
        mTvSubsystemName.setText(mMaterial.getSubsystemNameCn());
        mTvMaterialName.setText(mMaterial.getMaterialName());
        mTvBrand.setText(mMaterial.getMaterialBrand());
        mTvModel.setText(mMaterial.getMaterialVersion());
        mBtnDeliveryDate.setText(mMaterial.getDemandArrivalDate());
        mTvUnitOfMeasurement.setText(mMaterial.getMeterageUnit());
        // Budgeted quantity is budget plus budget change: 100 + 20 shows 120.
        mTvBudgetedQuantity.setText(String.valueOf(mMaterial.getBudgetNumber() + mMaterial.getBudgetChangeNumber()));
        mTvAppliedQuantity.setText(String.valueOf(mMaterial.getApplyPurchaseOverNumber()));
        // Also adds the contract change and subtracts what is already applied: (100 + 20 + 5) - 30
        // shows 95.
        mTvMayApplyQuantity.setText(String.valueOf((
                mMaterial.getBudgetNumber() + mMaterial.getBudgetChangeNumber()+ mMaterial.getContractChangeNumber())
                - mMaterial.getApplyPurchaseOverNumber()));
        mEtRemark.setText(mMaterial.getRemark());
        mEtNum.setText(String.valueOf(mMaterial.getPurchaseApplyNumber()));
        mEtNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String et = mEtNum.getText().toString().trim();
                if (!TextUtils.isEmpty(et)) {
                    // The cap is budget plus budget change minus the applied amount: (100 + 20) -
                    // 30 gives 90, so typing 95 resets the field to 90.
                    int maxNum=(mMaterial.getBudgetNumber() +mMaterial.getBudgetChangeNumber())
                            - mMaterial.getApplyPurchaseOverNumber();
                    if (Integer.parseInt(et) > maxNum) {
                        // setText re-enters this watcher synchronously with the capped value; the
                        // outer call's button changes run afterwards, so plus ends up disabled and
                        // minus enabled.
                        mEtNum.setText(String.valueOf(maxNum));
                        ToastUtil.showToast(getApplicationContext(), "不能超过可申请数量"+maxNum);
                        mIvAdd.setEnabled(false);
                        mIvMinus.setEnabled(true);
                    } else {
                        mIvAdd.setEnabled(true);
                    }
                    // At zero, minus is disabled so the value cannot be stepped below zero.
                    if (Integer.parseInt(et) == 0) {
                        mIvMinus.setEnabled(false);
                        mIvAdd.setEnabled(true);
                    }
                } else {
                    // Empty input is replaced by the R.string.zero text, which re-enters this
                    // watcher; the buttons are set as they are at zero.
                    mEtNum.setText(R.string.zero);
                    mIvAdd.setEnabled(true);
                    mIvMinus.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_minus, R.id.iv_add, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_minus:
                mEtNum.clearFocus();
                String numReduce = mEtNum.getText().toString().trim();
                // An empty field counts as 1, so a minus press leaves 0.
                if (TextUtils.isEmpty(numReduce)) numReduce = "1";
                // At 0 the press only disables minus, so this button never produces a negative
                // value.
                if (Integer.valueOf(numReduce) > 0) {
                    mIvAdd.setEnabled(true);
                    mEtNum.setText(String.valueOf(Integer.valueOf(numReduce) - 1));
                } else {
                    mIvMinus.setEnabled(false);
                }
                break;
            case R.id.iv_add:
                mEtNum.clearFocus();
                String numAdd = mEtNum.getText().toString().trim();
                if (TextUtils.isEmpty(numAdd)) numAdd = "0";
                // setText runs the watcher first, which may cap the value; plus is then disabled
                // only when the new value equals the cap exactly. Example: with a cap of 90, 89
                // becomes 90 and plus is disabled.
                mEtNum.setText(String.valueOf(Integer.valueOf(numAdd) + 1));
                if (Integer.parseInt(numAdd) + 1 == ((mMaterial.getBudgetNumber() + mMaterial.getBudgetChangeNumber())
                        - mMaterial.getApplyPurchaseOverNumber()))
                    mIvAdd.setEnabled(false);
                else {
                    mIvMinus.setEnabled(true);
                }
                break;
            case R.id.btn_submit:
                // The date comes from the button's text, which initView pre-fills from the
                // material and the date picker overwrites.
                String dateString = mBtnDeliveryDate.getText().toString().trim();
                if (TextUtils.isEmpty(dateString)) {
                    Toast.makeText(this, "要求到货日期不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                mMaterial.setDemandArrivalDate(dateString);
                mMaterial.setRemark(mEtRemark.getText().toString().trim());
                mMaterial.setPurchaseApplyNumber(Integer.parseInt(mEtNum.getText().toString().trim()));
                // The intent only carries the edited material back to the caller under "data"
                // through setResult; it does not start an activity.
                Intent intent = new Intent(this, ProjectPurchaseCreateActivity.class);
                intent.putExtra("data", mMaterial);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }


    @OnClick(R.id.btn_delivery_date)
    public void onViewClicked() {
        // Hands the date button to ViewUtil.setDay; submit later reads the date back from this
        // button's text.
        ViewUtil.setDay(context,mBtnDeliveryDate);
    }
}
