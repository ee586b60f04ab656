/*
 * Connects ReceiptDetailActivity's annotated fields and click handler to the views in a layout.
 * The constructors look up each view by id, cast it to the field's type and assign it to the
 * target. The invoice-voucher button gets a click listener that calls onViewClicked. unbind undoes
 * all of this, and it may run only once.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class ReceiptDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; it is null afterwards, and that null marks the bindings as cleared.
   */
  private ReceiptDetailActivity target;

  /**
   * The button is kept here so that unbind can detach its click listener after the target's fields
   * are nulled.
   */
  private View viewBtnInvoiceVoucher;

  @UiThread
  public ReceiptDetailActivity_ViewBinding(ReceiptDetailActivity target) {
    // Uses the activity window's decor view as the root, so the content view must already be set
    // before this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiptDetailActivity_ViewBinding(final ReceiptDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a wrong view type fails at bind time, and the
    // quoted text names the field in the error.
    target.mTvReceiptCode = Utils.findRequiredViewAsType(source, R.id.tv_receipt_code, "field 'mTvReceiptCode'", TextView.class);
    target.mTvApplyMan = Utils.findRequiredViewAsType(source, R.id.tv_apply_man, "field 'mTvApplyMan'", TextView.class);
    target.mTvApplyDate = Utils.findRequiredViewAsType(source, R.id.tv_apply_date, "field 'mTvApplyDate'", TextView.class);
    target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    target.mTvApplyReceiptMoney = Utils.findRequiredViewAsType(source, R.id.tv_apply_receipt_money, "field 'mTvApplyReceiptMoney'", TextView.class);
    target.mTvReceiptMoney = Utils.findRequiredViewAsType(source, R.id.tv_receipt_money, "field 'mTvReceiptMoney'", TextView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_bank_account, "field 'mTvBankAccount'", TextView.class);
    target.mTvBankAd = Utils.findRequiredViewAsType(source, R.id.tv_bank_ad, "field 'mTvBankAd'", TextView.class);
    target.mTvReamrk = Utils.findRequiredViewAsType(source, R.id.tv_reamrk, "field 'mTvReamrk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_invoice_voucher, "field 'mBtnInvoiceVoucher' and method 'onViewClicked'");
    target.mBtnInvoiceVoucher = Utils.castView(view, R.id.btn_invoice_voucher, "field 'mBtnInvoiceVoucher'", Button.class);
    viewBtnInvoiceVoucher = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap opens the viewer only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mInvoiceVoucher = Utils.findRequiredViewAsType(source, R.id.invoice_voucher, "field 'mInvoiceVoucher'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptDetailActivity target = this.target;
    // A second unbind call throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvReceiptCode = null;
    target.mTvApplyMan = null;
    target.mTvApplyDate = null;
    target.mTvProjectName = null;
    target.mTvApplyReceiptMoney = null;
    target.mTvReceiptMoney = null;
    target.mTvBankName = null;
    target.mTvBankAccount = null;
    target.mTvBankAd = null;
    target.mTvReamrk = null;
    target.mBtnInvoiceVoucher = null;
    target.mInvoiceVoucher = null;

    // Removing the listener stops the detached button from calling back into the released
    // activity.
    viewBtnInvoiceVoucher.setOnClickListener(null);
    viewBtnInvoiceVoucher = null;
  }
}
