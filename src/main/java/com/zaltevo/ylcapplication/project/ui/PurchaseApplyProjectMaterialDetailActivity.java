/*
 * Shows one material line of a purchase application and lets the user set the applied quantity,
 * the required arrival date and a remark. It then hands the edited material back to the calling
 * screen as the activity result. initView reads the MaterialCreate from the "data" extra, fills
 * the read-only fields and attaches a watcher that keeps the quantity within the applicable limit.
 * onViewClicked handles the minus and plus steppers, the date picker and submission. Both share
 * mMaterial, which is also the object submission puts into the result intent, so initView must
 * have run before any click.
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

public class PurchaseApplyProjectMaterialDetailActivity extends BaseToolBarActivity {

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
    @BindView(R.id.tv_purchaseable_quantity)
    TextView mTvPurchaseableQuantity;
    @BindView(R.id.tv_applied_quantity)
    TextView mTvAppliedQuantity;
    @BindView(R.id.tv_may_apply_quantity)
    TextView mTvMayApplyQuantity;
    @BindView(R.id.iv_minus)
    ImageView mIvMinus;
    @BindView(R.id.et_num)
    EditText mEtNum;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.view2)
    View mView2;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.tv_delivery_date)
    TextView mTvDeliveryDate;
    @BindView(R.id.btn_delivery_date)
    Button mBtnDeliveryDate;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.tv_is_debug)
    TextView mTvIsDebug;

    /**
     * Material received in the "data" extra; it is read while filling the screen and when checking
     * limits, then updated and returned on submit.
     */
    private MaterialCreate mMaterial;


    @Override
    protected int getLayoutId() {
        return R.layout.project_activity_purchase_apply_project_material_detail;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.project_material_detail);
        // The extra must be present, because every getter below is called on it without a null
        // check.
        mMaterial = getIntent().getParcelableExtra("data");
        ViewUtil.addRedStar(mTvDeliveryDate);
        mTvSubsystemName.setText(mMaterial.getSubsystemNameCn());
        mTvMaterialName.setText(mMaterial.getMaterialName());
        mTvBrand.setText(mMaterial.getMaterialBrand());
        mTvModel.setText(mMaterial.getMaterialVersion());
        mBtnDeliveryDate.setText(mMaterial.getDemandArrivalDate());
        mTvUnitOfMeasurement.setText(mMaterial.getMeterageUnit());
        // Purchaseable quantity adds the budget, budget-change and contract-change numbers and
        // subtracts what has already been applied for, e.g. 10 + 2 + 3 - 4 = 11.
        int purchaseable = mMaterial.getBudgetNumber() + mMaterial.getBudgetChangeNumber() + mMaterial.getContractChangeNumber() -
                mMaterial.getApplyPurchaseOverNumber();
        mTvPurchaseableQuantity.setText(String.valueOf(purchaseable));
        mTvAppliedQuantity.setText(String.valueOf(mMaterial.getApplyPurchaseOverNumber()));
        // Zero shows "no"; any other value shows "yes".
        if (mMaterial.getIsDebug() == 0) {
            mTvIsDebug.setText(R.string.no);
        } else {
            mTvIsDebug.setText(R.string.yes);
        }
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
                String content = mEtNum.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    // The limit here leaves out the contract-change number: with budget 10, budget
                    // change 2 and 4 already applied it is 8, so typing 9 is replaced by 8.
                    int maxApplyNumber = mMaterial.getBudgetNumber() + mMaterial.getBudgetChangeNumber() - mMaterial.getApplyPurchaseOverNumber();
                    if (Integer.parseInt(content) > maxApplyNumber) {
                        // setText re-enters this watcher with the clamped value, and that nested
                        // pass enables plus; the two calls below run after it returns, so plus
                        // ends disabled and minus enabled.
                        mEtNum.setText(String.valueOf(maxApplyNumber));
                        ToastUtil.showToast(getApplicationContext(), "不能超过可申请数量" + maxApplyNumber);
                        mIvAdd.setEnabled(false);
                        mIvMinus.setEnabled(true);
                    } else {
                        mIvAdd.setEnabled(true);
                    }
                    // A quantity of zero disables minus and enables plus.
                    if (Integer.parseInt(content) == 0) {
                        mIvMinus.setEnabled(false);
                        mIvAdd.setEnabled(true);
                    }
                } else {
                    // An emptied field is refilled with the zero string resource, which re-enters
                    // the watcher with non-empty text.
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

    @OnClick({R.id.iv_minus, R.id.iv_add, R.id.btn_delivery_date, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // An empty field counts as 1, so minus yields 0. A positive value is decremented, and
            // at 0 the press only disables minus. The new text also passes through the watcher
            // above.
            case R.id.iv_minus:
                mEtNum.clearFocus();
                String content = mEtNum.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    content = "1";
                }
                if (Integer.valueOf(content) > 0) {
                    mIvAdd.setEnabled(true);
                    mEtNum.setText(String.valueOf(Integer.valueOf(content) - 1));
                } else {
                    mIvMinus.setEnabled(false);
                }
                break;
            // An empty field counts as 0, so the first press gives 1. When the new value reaches
            // budget plus budget change minus applied, plus is disabled; otherwise minus is
            // enabled. The watcher still clamps anything above that limit.
            case R.id.iv_add:
                mEtNum.clearFocus();
                String content1 = mEtNum.getText().toString().trim();
                if (TextUtils.isEmpty(content1)) {
                    content1 = "0";
                }
                mEtNum.setText(String.valueOf(Integer.valueOf(content1) + 1));
                if ((Integer.parseInt(content1) + 1) == (mMaterial.getBudgetNumber() + mMaterial.getBudgetChangeNumber() - mMaterial.getApplyPurchaseOverNumber())) {
                    mIvAdd.setEnabled(false);
                } else {
                    mIvMinus.setEnabled(true);
                }
                break;
            case R.id.btn_delivery_date:
                // Date selection is delegated to ViewUtil.setDay, which is given the button whose
                // text submission later reads as the arrival date.
                ViewUtil.setDay(context, mBtnDeliveryDate);
                break;
            case R.id.btn_submit:
                // The arrival date comes from the button's text; an empty text blocks submission
                // with a toast and leaves mMaterial unchanged.
                String str = mBtnDeliveryDate.getText().toString().trim();
                if (TextUtils.isEmpty(str)) {
                    Toast.makeText(this, "要求到货日期不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                mMaterial.setDemandArrivalDate(str);
                mMaterial.setRemark(mEtRemark.getText().toString().trim());
                // The quantity text is parsed as an integer; the watcher refills an emptied field,
                // so this text is not empty here.
                mMaterial.setPurchaseApplyNumber(Integer.parseInt(mEtNum.getText().toString().trim()));
                Intent intent = new Intent(this, ProjectPurchaseCreateActivity.class);
                // The updated material goes back under the same "data" key it arrived under, with
                // RESULT_OK, and then the activity closes.
                intent.putExtra("data", mMaterial);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
