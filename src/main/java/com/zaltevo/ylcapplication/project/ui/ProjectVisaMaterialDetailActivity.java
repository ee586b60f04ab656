/*
 * Shows one material change entry passed in the intent extra "data". Depending on the "read" flag,
 * it either displays the entry read-only or lets the user edit unit price, count and remark. In
 * edit mode, minus and add change the count in the number field, and a text watcher keeps that
 * field non-empty and turns minus off at zero. Submit writes the edited values back into the same
 * entry object and returns it to the caller through setResult with RESULT_OK. onViewClicked relies
 * on initView having read mChange from the intent first.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.project.entity.ProjectChangeMaterial;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.CommonUtil;
import com.zaltevo.ylcapplication.util.ToastUtil;

public class ProjectVisaMaterialDetailActivity extends BaseToolBarActivity {

    @BindView(R.id.tv_project_subsystem_name)
    TextView mTvProjectSubsystemName;
    @BindView(R.id.tv_material_name)
    TextView mTvMaterialName;
    @BindView(R.id.tv_brand)
    TextView mTvBrand;
    @BindView(R.id.tv_model)
    TextView mTvModel;
    @BindView(R.id.tv_unit_of_measurement)
    TextView mTvUnitOfMeasurement;
    @BindView(R.id.tv_project_change)
    TextView mTvProjectChange;
    @BindView(R.id.tv_unit_price)
    TextView mTvUnitPrice;
    @BindView(R.id.tv_visa_num)
    TextView mTvVisaNum;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.ll_detail_more)
    LinearLayout mLlDetailMore;
    @BindView(R.id.et_unit_price)
    EditText mEtUnitPrice;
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
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.ll_action)
    LinearLayout mLlAction;

    /**
     * The entry received from the caller. Submit changes it in place and sends the same object
     * back as the result.
     */
    private ProjectChangeMaterial mChange;

    /**
     * Left empty; all setup happens in initView, which reads the intent.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitle2(R.string.project_material_detail);
        Intent intent = getIntent();
        mChange = intent.getParcelableExtra("data");
        // Defaults to true, so the screen is read-only unless the caller passes false.
        boolean isRead = intent.getBooleanExtra("read", true);
        // Without a "data" extra, the text fields keep their layout defaults and neither mode
        // panel is switched.
        if (null != mChange) {
            mTvProjectSubsystemName.setText(mChange.getSubsystemNameCn());
            mTvMaterialName.setText(mChange.getMaterialName());
            mTvBrand.setText(mChange.getMaterialBrand());
            mTvModel.setText(mChange.getMaterialVersion());
            mTvUnitOfMeasurement.setText(mChange.getMeterageUnit());
            // The change number is shown in both modes; only the panels below it differ.
            mTvProjectChange.setText(String.valueOf(mChange.getChangeNumber()));
            if (isRead) {
                mLlDetailMore.setVisibility(View.VISIBLE);
                mLlAction.setVisibility(View.GONE);
                // The price is shown with the currency suffix "元" appended, for example 12.5
                // becomes "12.5元".
                mTvUnitPrice.setText(String.valueOf(mChange.getUnitPrice())
                        .concat("元"));
                mTvVisaNum.setText(String.valueOf(mChange.getVisaNumber()));
                mTvRemark.setText(mChange.getRemark());
            } else {
                mLlAction.setVisibility(View.VISIBLE);
                mLlDetailMore.setVisibility(View.GONE);
                // The price is editable only when CommonUtil.isNull holds for the contract
                // material bill id. Otherwise the stored price is shown but locked.
                mEtUnitPrice.setEnabled(CommonUtil.isNull(mChange.getContractMaterialBillId()));
                mEtUnitPrice.setText(String.valueOf(mChange.getUnitPrice()));
                mEtNum.setText(String.valueOf(mChange.getVisaNumber()));
                mEtRemark.setText(mChange.getRemark());
            }
        }
        // The watcher is attached after the fields are filled, so the initial count does not pass
        // through it.
        mEtNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String number = mEtNum.getText().toString().trim();
                if (!TextUtils.isEmpty(number)){
                    // Zero turns minus off and any other value turns it on. For example, "3" turns
                    // it on and "0" turns it off.
                    int i = Integer.parseInt(number);
                    if (i == 0){
                        mIvMinus.setEnabled(false);
                    } else {
                        mIvMinus.setEnabled(true);
                    }
                }else{
                    // Refilling the field fires this watcher again with the new text, which then
                    // goes through the non-empty branch.
                    mEtNum.setText(R.string.zero);
                    mIvMinus.setEnabled(false);
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.project_activity_visa_material_detail;
    }


    /**
     * One handler serves all three clickable views and chooses the action by view id.
     */
    @OnClick({R.id.iv_minus, R.id.iv_add, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_minus:
                // Focus is cleared first, so the field is not being edited while the code replaces
                // its text.
                mEtNum.clearFocus();
                String temp = mEtNum.getText().toString().trim();
                // An empty field counts as 1, so minus gives 0. For example, "" becomes "0" and
                // "5" becomes "4".
                if (TextUtils.isEmpty(temp))
                    temp = "1";
                if (Integer.valueOf(temp) > 0) {
                    mIvAdd.setEnabled(true);
                    mEtNum.setText(String.valueOf(Integer.valueOf(temp) - 1));
                } else {
                    // Only reached when the field already reads 0 or less; the value is left as it
                    // is and minus is turned off.
                    mIvMinus.setEnabled(false);
                }
                break;
            case R.id.iv_add:
                mEtNum.clearFocus();
                String temp2 = mEtNum.getText().toString().trim();
                if (TextUtils.isEmpty(temp2))
                    temp2 = "0";
                mEtNum.setText(String.valueOf(Integer.valueOf(temp2) + 1));
                break;
            case R.id.btn_submit:
                // The price may hold decimals; an empty or unreadable price is refused with its
                // hint and the screen stays open. The count field holds a whole number, as its
                // watcher refills an empty one.
                try {
                    mChange.setUnitPrice(Double.parseDouble(mEtUnitPrice.getText().toString().trim()));
                } catch (NumberFormatException e) {
                    ToastUtil.showToast(getApplicationContext(), mEtUnitPrice.getHint().toString());
                    return;
                }
                mChange.setVisaNumber(Integer.parseInt(mEtNum.getText().toString().trim()));
                mChange.setRemark(mEtRemark.getText().toString().trim());
                // The component named here is never started. The intent only carries the edited
                // entry back to the caller as the result.
                Intent intent = new Intent(this, ProjectVisaCreateActivity.class);
                intent.putExtra("data", mChange);
                setResult(Activity.RESULT_OK, intent);
                // Closing the screen hands RESULT_OK and the intent to the activity that started
                // it for a result.
                finish();
                break;
        }
    }
}
