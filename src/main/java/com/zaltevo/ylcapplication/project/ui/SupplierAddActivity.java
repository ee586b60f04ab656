/*
 * Form that picks a supplier, one of its contacts and a material description, and hands the result
 * back to the caller as a ReportSupplier. With a "data" extra it edits that entry: the supplier is
 * locked, the contact and description are prefilled, and the contacts are loaded. Without it, the
 * form starts blank. Choosing a supplier through ProjectSupplierChooseActivity clears the contact
 * and reloads the contact list, and the contact button picks from that list. submit checks all
 * three fields, writes them into mSupplier and returns it as a RESULT_OK result under "data".
 */
package com.zaltevo.ylcapplication.project.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.callback.BaseJsonCallback;
import com.zaltevo.ylcapplication.entity.BaseResponse;
import com.zaltevo.ylcapplication.entity.PagesInnerData;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.project.entity.ReportSupplier;
import com.zaltevo.ylcapplication.project.entity.SupplierContact;
import com.zaltevo.ylcapplication.ui.BaseToolBarActivity;
import com.zaltevo.ylcapplication.util.DisplayUtils;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.zaltevo.ylcapplication.util.ViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

public class SupplierAddActivity extends BaseToolBarActivity {

    /**
     * Request code for the supplier chooser, matched in onActivityResult.
     */
    private static final int CHOOSE_SUPPLIER = 804;

    @BindView(R.id.tv_title_supplier_name)
    TextView mTvTitleSupplierName;
    @BindView(R.id.tv_title_linkman_phone)
    TextView mTvTitleLinkmanPhone;
    @BindView(R.id.tv_title_remark)
    TextView mTvTitleRemark;

    @BindView(R.id.btn_supplier_name)
    Button mBtnSupplierName;
    @BindView(R.id.btn_linkman_phone)
    Button mBtnLinkmanPhone;

    @BindView(R.id.et_remark)
    EditText mEtRemark;

    @BindView(R.id.btn_submit)
    Button mBtnSubmit;


    /**
     * The entry being edited, or a new one. The same object is returned by submit, so fields this
     * form never sets keep the values they came in with.
     */
    private ReportSupplier mSupplier;
    private String mSupplierId;
    private String mLinkmanId;
    /**
     * True between the contact request's onStart and onFinish. While it is set, the contact button
     * shows a loading toast instead of opening a chooser.
     */
    private boolean isGetLinkman = false;

    /**
     * Display labels that match mLinkmanList index for index, so a chosen label maps to the
     * contact at the same index.
     */
    private String[] mLinkmanNames;

    private List<SupplierContact> mLinkmanList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.project_activity_supplier_add;
    }

    @Override
    protected void initView() {

        mSupplier = getIntent().getParcelableExtra("data");

        if (mSupplier != null) {
            setTitle2(R.string.project_edit_supplier_report_info);

            mBtnSupplierName.setText(mSupplier.getSupplierName());
            // While editing, the supplier cannot be changed, and its contacts load at once.
            mBtnSupplierName.setEnabled(false);

            mSupplierId = mSupplier.getSupplierId();

            mBtnLinkmanPhone.setText(mSupplier.getLinkmanName());
            mLinkmanId = mSupplier.getSupplierLinkmanId();

            mEtRemark.setText(mSupplier.getMaterialDes());

            requestLinkman();
        } else {
            mSupplier = new ReportSupplier();

            setTitle2(R.string.project_add_supplier_report_info);
        }

        // Marks all three fields as required.
        ViewUtil.addRedStar(mTvTitleSupplierName, mTvTitleLinkmanPhone, mTvTitleRemark);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_supplier_name, R.id.btn_linkman_phone, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_supplier_name:
                startActivityForResult(new Intent(context, ProjectSupplierChooseActivity.class),
                        CHOOSE_SUPPLIER);
                break;

            case R.id.btn_linkman_phone:
                // Contacts belong to a supplier, so one must be chosen first.
                if (TextUtils.isEmpty(mSupplierId)) {
                    ToastUtil.showToast(getApplicationContext(), "请先选择供应商");
                    return;
                }

                if (isGetLinkman) {
                    ToastUtil.showToast(getApplicationContext(), R.string.loading_data);
                } else {
                    // An empty list, whether never loaded or loaded with no contacts, starts a new
                    // request instead of opening an empty chooser.
                    if (mLinkmanList.size() > 0) {
                        new AlertDialog.Builder(context)
                                .setCustomTitle(ViewUtil.dialogTitle(context, R.string.project_linkman_phone))
                                .setItems(mLinkmanNames, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int index) {
                                        mBtnLinkmanPhone.setText(mLinkmanNames[index]);
                                        mLinkmanId = mLinkmanList.get(index).getId();
                                    }
                                })
                                .show();
                    } else {
                        requestLinkman();
                    }
                }
                break;

            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void requestLinkman() {
        // Page 1 with size 100000 fetches all of the supplier's contacts in one page. The request
        // is tagged with context so that onDestroy can cancel it.
        GetRequest<BaseResponse<PagesInnerData<SupplierContact>>> request =
                OkGo.<BaseResponse<PagesInnerData<SupplierContact>>>get(CurrentInformation.ip +
                        "/zaltevo-company-employeeAdmin-view/api/purchase/supplierLinkman/list/1/100000?app_token=" + CurrentInformation.appToken)
                        .tag(context)
                        .params("supplierId", mSupplierId);

        request.execute(new BaseJsonCallback<BaseResponse<PagesInnerData<SupplierContact>>>(context) {

            @Override
            public void onStart(Request<BaseResponse<PagesInnerData<SupplierContact>>, ? extends Request> request) {
                super.onStart(request);

                isGetLinkman = true;
            }

            @Override
            public void onSuccess(Response<BaseResponse<PagesInnerData<SupplierContact>>> response) {
                mLinkmanList.clear();
                // Replaces the list rather than appending, so reloading after a supplier change
                // leaves no old contacts behind.
                mLinkmanList.addAll(response.body().getData().getList());

                mLinkmanNames = new String[mLinkmanList.size()];

                for (int i = 0; i < mLinkmanList.size(); i++) {
                    // Each label is name plus phone, e.g. a contact named Li with phone 138 shows
                    // as "Li(138)".
                    mLinkmanNames[i] = mLinkmanList.get(i).getLinkmanName() + "(" +
                            mLinkmanList.get(i).getLinkmanPhone() + ")";
                }

                if (mLinkmanList.size() == 0) {
                    ToastUtil.showToast(getApplicationContext(), "暂无联系人");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

                // onFinish follows both success and error, so the flag is cleared either way and
                // the button works again.
                isGetLinkman = false;
            }
        });
    }

    private void submit() {
        if (TextUtils.isEmpty(mSupplierId)) {
            ToastUtil.showToast(getApplicationContext(), "请先选择供应商");
            return;
        }

        if (TextUtils.isEmpty(mLinkmanId)) {
            ToastUtil.showToast(getApplicationContext(), "请先选择联系人及手机号");
            return;
        }

        // The description is trimmed, so input of only spaces fails the check.
        String desc = mEtRemark.getText().toString().trim();
        if (TextUtils.isEmpty(desc)) {
            ToastUtil.showToast(getApplicationContext(), R.string.project_report_list_desc_hint);
            return;
        }

        mSupplier.setSupplierId(mSupplierId);
        // The supplier and contact names are read from the button texts, which hold the names last
        // shown or chosen.
        mSupplier.setSupplierName(mBtnSupplierName.getText().toString().trim());
        mSupplier.setMaterialDes(desc);
        mSupplier.setSupplierLinkmanId(mLinkmanId);
        mSupplier.setLinkmanName(mBtnLinkmanPhone.getText().toString().trim());

        // The result goes back to whichever activity started this one. The class named here does
        // not route it.
        Intent intent = new Intent(context, ProjectReportCreateActivity.class);
        intent.putExtra("data", mSupplier);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Hides the keyboard when a touch lands outside the remark field, then lets normal
        // dispatch continue.
        DisplayUtils.hideInputWhenTouchOtherView(this, event, mEtRemark);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled chooser or one that returns no extras leaves the form unchanged.
        if (resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }

        if (requestCode == CHOOSE_SUPPLIER) {
            mSupplierId = data.getStringExtra("id");
            mBtnSupplierName.setText(data.getStringExtra("name"));

            // The previous contact belonged to the old supplier.
            mLinkmanId = null;
            mBtnLinkmanPhone.setText("");

            // Loads the new supplier's contacts so the chooser lists only those.
            requestLinkman();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the contact request, which is tagged with context.
        OkGo.getInstance().cancelTag(context);
    }
}
