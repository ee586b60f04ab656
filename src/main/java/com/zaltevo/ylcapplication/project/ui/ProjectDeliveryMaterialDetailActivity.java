/*
 * Shows one material line of a delivery bill, received as the "data" intent extra, and lets the
 * user set how many units to send, either with the minus and plus buttons or by typing. The edited
 * item is then handed back to the caller. initView fills the read-only fields and adds a text
 * watcher that caps the typed count at the purchase-apply number minus the already-sent number and
 * keeps the two buttons enabled or disabled to match. The click handlers rewrite mEtNum, which
 * runs the watcher again. Submit needs a delivery date, then writes date, count and remark into
 * the same object and returns it with RESULT_OK.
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
import com.zaltevo.ylcapplication.entity.Delivery;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;

import java.math.BigInteger;

public class ProjectDeliveryMaterialDetailActivity extends BaseToolBarActivity {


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
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.view2)
    View mView2;
    @BindView(R.id.tv_delivery_date)
    TextView mTvDeliveryDate;
    @BindView(R.id.btn_delivery_date)
    Button mBtnDeliveryDate;

    /**
     * The material being edited; loaded from the intent in initView and changed in place on
     * submit, so the handlers rely on initView having run first.
     */
    private Delivery.SendMaterialBillBean mDeliveryMaterial ;

    @Override
    protected void initView() {
        setTitle2(R.string.project_material_detail);

        Intent intent = getIntent();
        mDeliveryMaterial = intent.getParcelableExtra("data");
        // Marks the delivery-date label as required, matching the empty-date check done on submit.
        ViewUtil.addRedStar(mTvDeliveryDate);

        mTvMaterialName.setText(mDeliveryMaterial.getMaterialName());
        mTvBrand.setText(mDeliveryMaterial.getMaterialBrand());
        mTvModel.setText(mDeliveryMaterial.getMaterialVersion());
        mTvUnitOfMeasurement.setText(mDeliveryMaterial.getMeterageUnit());
        mTvPurchaseQuantityApply.setText(String.valueOf(mDeliveryMaterial.getPurchaseApplyNumber()));
        mTvDeliveredQuantity.setText(String.valueOf(mDeliveryMaterial.getSendOverNumber()));
        // Prefills the previously chosen send number before the watcher is attached, so this first
        // value is not checked against the limit.
        mEtNum.setText(String.valueOf(mDeliveryMaterial.getSendNumber()));
        mEtNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = mEtNum.getText().toString().trim();
                if (!TextUtils.isEmpty(string)) {
                    // Quantity still allowed to be sent; for example 10 applied for and 4 already
                    // sent leaves 6.
                    int i = mDeliveryMaterial.getPurchaseApplyNumber() - mDeliveryMaterial.getSendOverNumber();
                    // BigInteger lets a long run of typed digits be compared with the limit
                    // without overflowing an int.
                    BigInteger value = new BigInteger(string);
                    if (value.compareTo(BigInteger.valueOf(i)) > 0) {
                        // A value over the limit is replaced by the limit itself: with 6
                        // remaining, typing 9 resets the field to 6. The nested watcher call for
                        // "6" runs first and enables plus, so the lines after it must disable plus
                        // again.
                        mEtNum.setText(String.valueOf(i));
                        ToastUtil.showToast(getApplicationContext(), "不能超过可发货数量" + i);
                        mIvAdd.setEnabled(false);
                        mIvMinus.setEnabled(true);
                    } else {
                        mIvAdd.setEnabled(true);
                    }
                    // At zero the minus button is disabled, so the button cannot push the count
                    // below zero.
                    if (value.signum() == 0) {
                        mIvMinus.setEnabled(false);
                        mIvAdd.setEnabled(true);
                    }
                } else {
                    // Empty text is replaced by the R.string.zero text with the cursor at the end,
                    // so submit has something to parse.
                    mEtNum.setText(R.string.zero);
                    mEtNum.setSelection(mEtNum.length());
                    mIvAdd.setEnabled(true);
                    mIvMinus.setEnabled(false);
                }
            }
        });
        mEtRemark.setText(mDeliveryMaterial.getRemark());
    }



    @Override
    protected int getLayoutId() {
        return R.layout.project_activity_delivery_material_detail;
    }

    @Override
    protected void initData() {

    }


    /**
     * Shared click handler for minus, plus and submit, chosen by view id.
     */
    @OnClick({R.id.iv_minus, R.id.iv_add, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_minus:
                mEtNum.clearFocus();
                String string = mEtNum.getText().toString().trim();
                if (TextUtils.isEmpty(string)) {
                    // Empty text counts as 1 here, so one minus press leaves 0.
                    string = "1";
                }
                // Only a positive count is lowered, e.g. 3 becomes 2 and plus is enabled again; at
                // 0 minus is disabled instead.
                if (Integer.valueOf(string) > 0) {
                    mIvAdd.setEnabled(true);
                    mEtNum.setText(String.valueOf(Integer.valueOf(string) - 1));
                } else {
                    mIvMinus.setEnabled(false);
                }
                break;
            case R.id.iv_add:
                mEtNum.clearFocus();
                String string2 = mEtNum.getText().toString().trim();
                if (TextUtils.isEmpty(string2)) {
                    string2 = "0";
                }
                // Empty text counts as 0, so the first press gives 1; the new text goes through
                // the watcher, which clamps anything above the limit.
                mEtNum.setText(String.valueOf(Integer.valueOf(string2) + 1));
                // Plus is disabled only when the new count equals the limit exactly: with 6
                // remaining, going from 5 to 6 disables it. Any other result enables minus.
                if (Integer.parseInt(string2) + 1 == mDeliveryMaterial.getPurchaseApplyNumber() - mDeliveryMaterial.getSendOverNumber()) {
                    mIvAdd.setEnabled(false);
                } else {
                    mIvMinus.setEnabled(true);
                }
                break;
            case R.id.btn_submit:
                // The date comes from the date button's own text, which is the view handed to the
                // date picker below.
                String date = mBtnDeliveryDate.getText().toString().trim();
                if (TextUtils.isEmpty(date)) {
                    Toast.makeText(this, "预计到货日期不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    mDeliveryMaterial.setEstimateArrivalDate(date);
                    // The count is parsed as an int; the watcher keeps it at or below the
                    // remaining quantity.
                    mDeliveryMaterial.setSendNumber(Integer.parseInt(mEtNum.getText().toString().trim()));
                    mDeliveryMaterial.setRemark(mEtRemark.getText().toString().trim());
                    mDeliveryMaterial.setCheck(true);

                    // The intent only carries the result through setResult; no activity is started
                    // from it.
                    Intent intent = new Intent(this, ProjectSignInCreateActivity.class);
                    intent.putExtra("data", mDeliveryMaterial);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }


    /**
     * Opens ViewUtil.setDay for mBtnDeliveryDate, the button whose text submit reads as the
     * arrival date.
     */
    @OnClick(R.id.btn_delivery_date)
    public void onViewClicked() {
        ViewUtil.setDay(context,mBtnDeliveryDate);
    }
}
