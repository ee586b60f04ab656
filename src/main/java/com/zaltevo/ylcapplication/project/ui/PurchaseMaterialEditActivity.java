/*
 * Lets the user add a new material line or edit an existing one for a purchase application, and
 * returns it to the caller as the activity result. initView chooses the mode. A
 * ProjectApplyMaterialBillsBean in the "data" extra pre-fills the form and sets the edit title;
 * without one, an empty bean is created with quantity 1 and the add title is set. onViewClicked
 * drives the quantity steppers, the date picker and a yes/no dialog for isDebug. submit validates
 * required fields before writing everything into mMaterial. The bean prepared in initView is the
 * one submit returns.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.entity.PurchaseCreate;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.DisplayUtils;
import com.zaltevo.ylcapplication.util.ViewUtil;

public class PurchaseMaterialEditActivity extends BaseToolBarActivity {
    @BindView(R.id.tv_title_material_name)
    TextView mTvTitleMaterialName;
    @BindView(R.id.et_material_name)
    EditText mEtMaterialName;
    @BindView(R.id.tv_title_brand)
    TextView mTvTitleBrand;
    @BindView(R.id.et_brand)
    EditText mEtBrand;
    @BindView(R.id.tv_title_model)
    TextView mTvTitleModel;
    @BindView(R.id.et_model)
    EditText mEtModel;
    @BindView(R.id.tv_title_measurement)
    TextView mTvTitleMeasurement;
    @BindView(R.id.et_unit_of_measurement)
    EditText mEtUnitOfMeasurement;
    @BindView(R.id.iv_minus)
    ImageView mIvMinus;
    @BindView(R.id.view2)
    View mView2;
    @BindView(R.id.et_num)
    EditText mEtNum;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.tv_title_apply_quantity)
    TextView mTvTitleApplyQuantity;
    @BindView(R.id.tv_title_delivery_date)
    TextView mTvTitleDeliveryDate;
    @BindView(R.id.btn_delivery_date)
    Button mBtnDeliveryDate;
    @BindView(R.id.btn_is_debug)
    Button mBtnIsDebug;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * Bean being edited; it is non-null after initView, since a new one is created when the extra
     * is absent.
     */
    private PurchaseCreate.ProjectApplyMaterialBillsBean mMaterial;
    /**
     * Index into R.array.whether. It starts at 1 for a new material and is replaced by the bean's
     * value or by the dialog choice.
     */
    private int isDebug = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_material_edit;
    }

    @Override
    protected void initView() {
        mMaterial = getIntent().getParcelableExtra("data");
        if (mMaterial != null) {
            setTitle2(R.string.project_purchase_material_edit);
            mEtMaterialName.setText(mMaterial.getMaterialName());
            mEtBrand.setText(mMaterial.getMaterialBrand());
            mEtModel.setText(mMaterial.getMaterialVersion());
            mEtUnitOfMeasurement.setText(mMaterial.getMeterageUnit());
            mEtNum.setText(String.valueOf(mMaterial.getPurchaseApplyNumber()));
            mBtnDeliveryDate.setText(mMaterial.getDemandArrivalDate());
            isDebug = mMaterial.getIsDebug();
            // The stored isDebug is used directly as an array index, so it must lie within
            // R.array.whether or this line throws.
            mBtnIsDebug.setText(getResources().getStringArray(R.array.whether)[isDebug]);
        } else {
            mMaterial = new PurchaseCreate.ProjectApplyMaterialBillsBean();
            mEtNum.setText("1");
            setTitle2(R.string.project_purchase_material_add);
        }
        mEtNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This watcher never rewrites the text, so it does not re-enter itself; it only
                // toggles minus.
                String content = s.toString();
                if (TextUtils.isEmpty(content)) {
                    // An emptied field counts as 1 for the check below and disables minus, while
                    // the text itself stays empty.
                    content = "1";
                    mIvMinus.setEnabled(false);
                }
                // Above 1, minus is re-enabled; at exactly 1 its state is left as it was.
                if (Integer.parseInt(content) > 1) {
                    mIvMinus.setEnabled(true);
                }
            }
        });
        ViewUtil.addRedStar(mTvTitleMaterialName, mTvTitleMeasurement, mTvTitleApplyQuantity, mTvTitleDeliveryDate);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_minus, R.id.iv_add, R.id.btn_delivery_date, R.id.btn_is_debug, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // An empty field counts as 1. The value is lowered only while above 1, so stepping
            // never goes under 1. For example, 2 becomes 1 with minus still enabled, and the next
            // press only disables it.
            case R.id.iv_minus:
                mEtNum.clearFocus();
                String content = mEtNum.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    content = "1";
                }
                if (Integer.valueOf(content) > 1) {
                    mIvAdd.setEnabled(true);
                    mEtNum.setText(String.valueOf(Integer.valueOf(content) - 1));
                } else {
                    mIvMinus.setEnabled(false);
                }
                break;
            // Plus has no upper bound. An empty field counts as 0, so the first press gives 1, and
            // minus is enabled after every press.
            case R.id.iv_add:
                mEtNum.clearFocus();
                String content1 = mEtNum.getText().toString().trim();
                if (TextUtils.isEmpty(content1)) {
                    content1 = "0";
                }
                mEtNum.setText(String.valueOf(Integer.valueOf(content1) + 1));
                mIvMinus.setEnabled(true);
                break;
            case R.id.btn_delivery_date:
                ViewUtil.setDay(context, mBtnDeliveryDate);
                break;
            case R.id.btn_is_debug:
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // The tapped item's position is stored as isDebug, so its value follows the order
                // of R.array.whether, and the button shows that same entry.
                builder.setCustomTitle(ViewUtil.dialogTitle(context, R.string.project_is_debug))
                        .setItems(R.array.whether, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PurchaseMaterialEditActivity.this.isDebug = which;
                                mBtnIsDebug.setText(getResources().getStringArray(R.array.whether)[which]);
                            }
                        }).show();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // Checks run in the order name, unit, then arrival date. The first empty one shows a toast
        // and returns before anything is written to mMaterial.
        String materialName = mEtMaterialName.getText().toString().trim();
        if (TextUtils.isEmpty(materialName)) {
            Toast.makeText(this, "材料名称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String unitOfMeasurement = mEtUnitOfMeasurement.getText().toString().trim();
        if (TextUtils.isEmpty(unitOfMeasurement)) {
            Toast.makeText(this, "计量单位不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String str = mBtnDeliveryDate.getText().toString().trim();
        if (TextUtils.isEmpty(str)) {
            Toast.makeText(this, "要求到货日期不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        mMaterial.setMaterialName(materialName);
        mMaterial.setMaterialBrand(mEtBrand.getText().toString().trim());
        mMaterial.setMaterialVersion(mEtModel.getText().toString().trim());
        mMaterial.setMeterageUnit(unitOfMeasurement);
        // An empty quantity counts as one
        String num = mEtNum.getText().toString().trim();
        mMaterial.setPurchaseApplyNumber(Integer.parseInt(TextUtils.isEmpty(num) ? "1" : num));
        mMaterial.setIsDebug(isDebug);
        mMaterial.setDemandArrivalDate(str);
        // The result intent carries only the bean under "data" with RESULT_OK and names no target
        // component.
        Intent intent = new Intent();
        intent.putExtra("data", mMaterial);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DisplayUtils.hideInputWhenTouchOtherView(this, ev, mEtMaterialName, mEtBrand, mEtModel, mEtUnitOfMeasurement);
        return super.dispatchTouchEvent(ev);
    }
}
