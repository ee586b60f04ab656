/*
 * Connects ReceiptCreateActivity to its layout. The constructor looks up every annotated view
 * field by id under a root view, and wires the edit-bank text, the bank button and the submit
 * button to onViewClicked. unbind undoes all of this. Each lookup is the required kind and passes
 * the field name for its failure message, so every id must exist in the layout that is already
 * set. After unbind the object cannot be used again.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.zaltevo.ylcapplication.R;

public class ReceiptCreateActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set to null by unbind, which also marks the binding as
     * cleared.
     */
    private ReceiptCreateActivity target;

    /**
     * These clickable views are kept so unbind can detach their listeners.
     */
    private View viewTvEditBank;
    private View viewBtnNameOfBank;
    private View viewBtnSubmit;

    @UiThread
    public ReceiptCreateActivity_ViewBinding(ReceiptCreateActivity target) {
        // Uses the window's decor view as the root for lookups, so the activity's content layout
        // must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReceiptCreateActivity_ViewBinding(final ReceiptCreateActivity target, View source) {
        this.target = target;

        View view;
        target.mTvReceiptCode = Utils.findRequiredViewAsType(source, R.id.tv_receipt_code, "field 'mTvReceiptCode'", TextView.class);
        target.mTvApplyMan = Utils.findRequiredViewAsType(source, R.id.tv_apply_man, "field 'mTvApplyMan'", TextView.class);
        target.mTvApplyDate = Utils.findRequiredViewAsType(source, R.id.tv_apply_date, "field 'mTvApplyDate'", TextView.class);
        target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
        target.mTvApplyReceiptMoney = Utils.findRequiredViewAsType(source, R.id.tv_apply_receipt_money, "field 'mTvApplyReceiptMoney'", TextView.class);
        target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_reamrk, "field 'mTvRemark'", TextView.class);
        target.mTvTitleNameOfBank = Utils.findRequiredViewAsType(source, R.id.tv_title_name_of_bank, "field 'mTvTitleNameOfBank'", TextView.class);
        // A view that backs both a field and a click handler is looked up once, cast for the
        // field, kept for unbind, and wired to onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_edit_bank, "field 'mTvEditBank' and method 'onViewClicked'");
        target.mTvEditBank = Utils.castView(view, R.id.tv_edit_bank, "field 'mTvEditBank'", TextView.class);
        viewTvEditBank = view;
        // The debouncing listener suppresses clicks that follow each other too quickly, so a
        // double tap on submit does not start two upload chains.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_name_of_bank, "field 'mBtnNameOfBank' and method 'onViewClicked'");
        target.mBtnNameOfBank = Utils.castView(view, R.id.btn_name_of_bank, "field 'mBtnNameOfBank'", Button.class);
        viewBtnNameOfBank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_bank_account, "field 'mTvBankAccount'", TextView.class);
        target.mTvBankAd = Utils.findRequiredViewAsType(source, R.id.tv_bank_ad, "field 'mTvBankAd'", TextView.class);
        target.mLlBankInfo = Utils.findRequiredViewAsType(source, R.id.ll_bank_info, "field 'mLlBankInfo'", LinearLayout.class);
        target.mTvTitleApplyReceiptMoney = Utils.findRequiredViewAsType(source, R.id.tv_title_apply_receipt_money, "field 'mTvTitleApplyReceiptMoney'", TextView.class);
        target.mEtReceiptMoney = Utils.findRequiredViewAsType(source, R.id.et_receipt_money, "field 'mEtReceiptMoney'", EditText.class);
        target.mPhotoGrid = Utils.findRequiredViewAsType(source, R.id.photo_grid, "field 'mPhotoGrid'", BGASortableNinePhotoLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTitleReceiptVoucher = Utils.findRequiredViewAsType(source, R.id.tv_title_receipt_voucher, "field 'mTvTitleReceiptVoucher'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReceiptCreateActivity target = this.target;
        // A second call fails here instead of trying to clear the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the activity holding no references to views after unbind.
        target.mTvReceiptCode = null;
        target.mTvApplyMan = null;
        target.mTvApplyDate = null;
        target.mTvProjectName = null;
        target.mTvApplyReceiptMoney = null;
        target.mTvRemark = null;
        target.mTvTitleNameOfBank = null;
        target.mTvEditBank = null;
        target.mBtnNameOfBank = null;
        target.mTvBankAccount = null;
        target.mTvBankAd = null;
        target.mLlBankInfo = null;
        target.mTvTitleApplyReceiptMoney = null;
        target.mEtReceiptMoney = null;
        target.mPhotoGrid = null;
        target.mBtnSubmit = null;
        target.mTvTitleReceiptVoucher = null;

        // Detaching the listeners stops the views from calling back into the activity once the
        // binding is cleared.
        viewTvEditBank.setOnClickListener(null);
        viewTvEditBank = null;
        viewBtnNameOfBank.setOnClickListener(null);
        viewBtnNameOfBank = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
