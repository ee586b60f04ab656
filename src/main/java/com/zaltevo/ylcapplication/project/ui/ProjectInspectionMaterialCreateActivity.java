/*
 * A form for entering a new inspection material by hand. getLayoutId supplies the layout and
 * initView looks up the fields, wires the minus and plus buttons that step the count in mEtNum,
 * and stars the required labels. Submitting checks that name, brand and model are filled and the
 * count is not zero. It then returns an InspectionCreateMaterial as the "data" extra with
 * RESULT_OK and closes the screen.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.InspectionCreateMaterial;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.DisplayUtils;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;

public class ProjectInspectionMaterialCreateActivity extends BaseToolBarActivity {
    private TextView mTvMaterialName;
    private EditText mEtMaterialName;
    private TextView mTvProjectBrand;
    private EditText mEtBrand;
    private TextView mTvModel;
    private EditText mEtModel;
    private EditText mEtUnitOfMeasurement;
    private ImageView mIvMinus;
    private EditText mEtNum;
    private ImageView mIvAdd;
    private EditText mEtRemark;
    private TextView mTvThisInspectionNum;
    private Button mBtnSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.project_activity_inspection_material_create;
    }

    @Override
    protected void initView() {
        setTitle2(R.string.create_inspection_material);
        mTvMaterialName = (TextView) findViewById(R.id.tv_material_name);
        mEtMaterialName = (EditText) findViewById(R.id.et_material_name);
        mTvProjectBrand = (TextView) findViewById(R.id.tv_project_brand);
        mEtBrand = (EditText) findViewById(R.id.et_brand);
        mTvModel = (TextView) findViewById(R.id.tv_model);
        mEtModel = (EditText) findViewById(R.id.et_model);
        mEtUnitOfMeasurement = (EditText) findViewById(R.id.et_unit_of_measurement);
        View includeThisInspectionNum = findViewById(R.id.include_this_inspection_num);
        mIvMinus = includeThisInspectionNum.findViewById(R.id.iv_minus);
        // This listener reads mEtNum and mIvAdd, which are assigned just below; that works because
        // it runs only on a click after initView has finished, so both must stay assigned within
        // initView.
        mIvMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEtNum.clearFocus();
                String strNum = mEtNum.getText().toString().trim();
                // An empty field counts as 1 so that one tap leaves 0: empty becomes 1, then the
                // field shows "0".
                if (TextUtils.isEmpty(strNum)) {
                    strNum = "1";
                }
                // Integer.valueOf accepts only integer text; anything else in the field throws
                // NumberFormatException.
                int num = Integer.valueOf(strNum);
                // For example "3" becomes "2" and plus is enabled; at 0 or below the count stays
                // and minus is disabled until plus turns it back on.
                if (num > 0) {
                    mIvAdd.setEnabled(true);
                    mEtNum.setText(String.valueOf(num - 1));
                } else {
                    mIvMinus.setEnabled(false);
                }
            }
        });
        mEtNum = includeThisInspectionNum.findViewById(R.id.et_num);
        mIvAdd = includeThisInspectionNum.findViewById(R.id.iv_add);
        mIvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEtNum.clearFocus();
                String strNum = mEtNum.getText().toString().trim();
                // An empty field counts as 0, so one tap shows "1".
                if (TextUtils.isEmpty(strNum)) {
                    strNum = "0";
                }
                int num = Integer.valueOf(strNum);
                mIvMinus.setEnabled(true);
                mEtNum.setText(String.valueOf(num + 1));
            }
        });
        mTvThisInspectionNum = (TextView) findViewById(R.id.tv_this_inspection_num);
        mEtRemark = (EditText) findViewById(R.id.et_remark);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
        // The starred labels match the checks in submit: three text fields plus the count.
        ViewUtil.addRedStar(mTvMaterialName, mTvProjectBrand, mTvModel, mTvThisInspectionNum);
    }

    @Override
    protected void initData() {

    }

    private void submit() {
        // Stops when ViewUtil.judgeEditTextEmpty reports true for name, brand or model; unit and
        // remark may stay empty.
        if (ViewUtil.judgeEditTextEmpty(this, mEtMaterialName, mEtBrand, mEtModel)) {
            return;
        }
        // An empty count is treated as zero
        String strNum = mEtNum.getText().toString().trim();
        int num = TextUtils.isEmpty(strNum) ? 0 : Integer.parseInt(strNum);
        // A count of "0" or an empty field shows the hint toast and keeps the form open.
        if (num == 0) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.this_inspection_num_hint));
            return;
        }
        InspectionCreateMaterial material = new InspectionCreateMaterial();
        material.setMaterialName(mEtMaterialName.getText().toString().trim());
        material.setMaterialBrand(mEtBrand.getText().toString().trim());
        material.setMaterialVersion(mEtModel.getText().toString().trim());
        material.setMeteragelUnit(mEtUnitOfMeasurement.getText().toString().trim());
        material.setThisInpectionNum(num);
        material.setRemark(mEtRemark.getText().toString().trim());
        // Both flags are set true on every material this screen returns.
        material.setCheck(true);
        material.setAdd(true);
        // The material goes back to the calling screen as the "data" extra with RESULT_OK, and
        // finish delivers that result.
        Intent intent = new Intent(this, ProjectInspectionCreateActivity.class);
        intent.putExtra("data", material);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch first goes to DisplayUtils.hideInputWhenTouchOtherView with the form's text
        // fields, then is dispatched as usual.
        DisplayUtils.hideInputWhenTouchOtherView(this, ev, mEtMaterialName, mEtBrand, mEtModel, mEtUnitOfMeasurement, mEtRemark);
        return super.dispatchTouchEvent(ev);
    }

}
