/*
 * Binds the views of InvoiceDetailActivity by resource id and wires its two buttons to
 * onViewClicked. The constructor fills each annotated field from the given root view. unbind later
 * clears those fields and both click listeners, so it is called once after binding and not again.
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

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.zaltevo.ylcapplication.R;

public class InvoiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private InvoiceDetailActivity target;

  /**
   * Holds the voucher button so unbind can detach its listener.
   */
  private View view2131296397;

  /**
   * Holds the submit button so unbind can detach its listener.
   */
  private View view2131296470;

  @UiThread
  public InvoiceDetailActivity_ViewBinding(InvoiceDetailActivity target) {
    // Uses the window's decor view as the root, so each id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceDetailActivity_ViewBinding(final InvoiceDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup finds the view by id and casts it, failing with the quoted field description if
    // the view is missing or of another type.
    target.mTvInvoiceCode = Utils.findRequiredViewAsType(source, R.id.tv_invoice_code, "field 'mTvInvoiceCode'", TextView.class);
    target.mTvApplyMan = Utils.findRequiredViewAsType(source, R.id.tv_apply_man, "field 'mTvApplyMan'", TextView.class);
    target.mTvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'mTvApplyTime'", TextView.class);
    target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    target.mTvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'mTvInvoiceType'", TextView.class);
    target.mTvTaxRate = Utils.findRequiredViewAsType(source, R.id.tv_tax_rate, "field 'mTvTaxRate'", TextView.class);
    target.mTvInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_invoice_money, "field 'mTvInvoiceMoney'", TextView.class);
    target.mTvBuyerName = Utils.findRequiredViewAsType(source, R.id.tv_buyer_name, "field 'mTvBuyerName'", TextView.class);
    target.mTvTaxpayerId = Utils.findRequiredViewAsType(source, R.id.tv_taxpayer_id, "field 'mTvTaxpayerId'", TextView.class);
    target.mTvAd = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'mTvAd'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvBankOfDeposit = Utils.findRequiredViewAsType(source, R.id.tv_bank_of_deposit, "field 'mTvBankOfDeposit'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mTvInvoiceContent = Utils.findRequiredViewAsType(source, R.id.tv_invoice_content, "field 'mTvInvoiceContent'", TextView.class);
    // The button is fetched untyped first because the same view is both stored in a field and
    // given a listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.btn_invoice_voucher, "field 'mBtnInvoiceVoucher' and method 'onViewClicked'");
    target.mBtnInvoiceVoucher = Utils.castView(view, R.id.btn_invoice_voucher, "field 'mBtnInvoiceVoucher'", Button.class);
    view2131296397 = view;
    // The debouncing listener keeps a rapid second tap from calling onViewClicked again before the
    // first is handled; both buttons share that method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mInvoiceVoucher = Utils.findRequiredViewAsType(source, R.id.invoice_voucher, "field 'mInvoiceVoucher'", LinearLayout.class);
    target.mTvTitleInvoiceVoucher = Utils.findRequiredViewAsType(source, R.id.tv_title_invoice_voucher, "field 'mTvTitleInvoiceVoucher'", TextView.class);
    target.mPhotoGrid = Utils.findRequiredViewAsType(source, R.id.photo_grid, "field 'mPhotoGrid'", BGASortableNinePhotoLayout.class);
    target.mLlInvoiceVoucher = Utils.findRequiredViewAsType(source, R.id.ll_invoice_voucher, "field 'mLlInvoiceVoucher'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceDetailActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the activity's views be released after unbinding.
    target.mTvInvoiceCode = null;
    target.mTvApplyMan = null;
    target.mTvApplyTime = null;
    target.mTvProjectName = null;
    target.mTvInvoiceType = null;
    target.mTvTaxRate = null;
    target.mTvInvoiceMoney = null;
    target.mTvBuyerName = null;
    target.mTvTaxpayerId = null;
    target.mTvAd = null;
    target.mTvPhone = null;
    target.mTvBankOfDeposit = null;
    target.mTvAccount = null;
    target.mTvInvoiceContent = null;
    target.mBtnInvoiceVoucher = null;
    target.mInvoiceVoucher = null;
    target.mTvTitleInvoiceVoucher = null;
    target.mPhotoGrid = null;
    target.mLlInvoiceVoucher = null;
    target.mBtnSubmit = null;

    // Listeners are removed so the buttons no longer hold this binding or the activity.
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
  }
}
