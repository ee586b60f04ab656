/*
 * Wires the invoice-application screen's views into fields of an InvoiceApplyCreateActivity and
 * routes its clicks back to that activity. The constructor looks each view up by resource id under
 * a root view and assigns it to the activity's matching field. For nine of those views it also
 * attaches a click listener that forwards to the activity's single onViewClicked method. unbind
 * undoes both steps, and the binding can be unbound only once.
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

import com.zaltevo.ylcapplication.R;

/**
 * Holds the activity and the nine clickable views so that unbind can later clear the fields and
 * detach the listeners it attached.
 */
public class InvoiceApplyCreateActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound flag: it is non-null between construction and the first unbind,
   * and null afterwards.
   */
  private InvoiceApplyCreateActivity target;

  /**
   * Each of these view fields keeps the raw view a listener was set on, because unbind must reach
   * it after the activity's own field has been cleared.
   */
  private View viewBtnInvoiceType;

  private View viewBtnTaxRate;

  private View viewTvEditBuyer;

  private View viewBtnNameOfBuyer;

  private View viewBtnSubmit;

  private View viewBtnDeploy;

  private View viewBtnPriority;

  private View viewTvUnselect;

  private View viewBtnProject;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set,
   * or the required-view lookups fail.
   */
  @UiThread
  public InvoiceApplyCreateActivity_ViewBinding(InvoiceApplyCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceApplyCreateActivity_ViewBinding(final InvoiceApplyCreateActivity target,
      View source) {
    this.target = target;

    // Reused for every clickable view: it holds the raw lookup result long enough to cast it,
    // store it and attach a listener.
    View view;
    // Plain views are found and cast in one call; the quoted text only labels the field in the
    // exception thrown when the id is missing or the type does not match.
    target.mTvContractMoney = Utils.findRequiredViewAsType(source, R.id.tv_contract_money, "field 'mTvContractMoney'", TextView.class);
    target.mTvInvoicedMoney = Utils.findRequiredViewAsType(source, R.id.tv_invoiced_money, "field 'mTvInvoicedMoney'", TextView.class);
    target.mTvToInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_to_invoice_money, "field 'mTvToInvoiceMoney'", TextView.class);
    target.mTvTitleInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_title_invoice_type, "field 'mTvTitleInvoiceType'", TextView.class);
    // Clickable views are looked up and cast in two steps so that the uncast view can also be kept
    // in a field here and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_invoice_type, "field 'mBtnInvoiceType' and method 'onViewClicked'");
    target.mBtnInvoiceType = Utils.castView(view, R.id.btn_invoice_type, "field 'mBtnInvoiceType'", Button.class);
    viewBtnInvoiceType = view;
    // The debouncing listener drops a click that arrives while an earlier click from any such
    // listener is still being handled, which blocks double taps across the whole screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the clicked view itself, so onViewClicked must tell the nine
        // sources apart by the view's id.
        target.onViewClicked(v);
      }
    });
    target.mTvTitleTaxRate = Utils.findRequiredViewAsType(source, R.id.tv_title_tax_rate, "field 'mTvTitleTaxRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_tax_rate, "field 'mBtnTaxRate' and method 'onViewClicked'");
    target.mBtnTaxRate = Utils.castView(view, R.id.btn_tax_rate, "field 'mBtnTaxRate'", Button.class);
    viewBtnTaxRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitleInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_title_invoice_money, "field 'mTvTitleInvoiceMoney'", TextView.class);
    target.mEtInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.et_invoice_money, "field 'mEtInvoiceMoney'", EditText.class);
    target.mTvTitleNameOfBuyer = Utils.findRequiredViewAsType(source, R.id.tv_title_name_of_buyer, "field 'mTvTitleNameOfBuyer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_buyer, "field 'mTvEditBuyer' and method 'onViewClicked'");
    target.mTvEditBuyer = Utils.castView(view, R.id.tv_edit_buyer, "field 'mTvEditBuyer'", TextView.class);
    viewTvEditBuyer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_name_of_buyer, "field 'mBtnNameOfBuyer' and method 'onViewClicked'");
    target.mBtnNameOfBuyer = Utils.castView(view, R.id.btn_name_of_buyer, "field 'mBtnNameOfBuyer'", Button.class);
    viewBtnNameOfBuyer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTaxpayer = Utils.findRequiredViewAsType(source, R.id.tv_taxpayer, "field 'mTvTaxpayer'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvBankOfDeposit = Utils.findRequiredViewAsType(source, R.id.tv_bank_of_deposit, "field 'mTvBankOfDeposit'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    // Container views are bound as LinearLayout, so the layout must declare them with that type or
    // the cast fails at bind time.
    target.mLlBuyerInfo = Utils.findRequiredViewAsType(source, R.id.ll_buyer_info, "field 'mLlBuyerInfo'", LinearLayout.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    // The submit button follows the same pattern: a bound field, a kept raw view and a forwarded
    // click.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_deploy, "field 'mBtnDeploy' and method 'onViewClicked'");
    target.mBtnDeploy = Utils.castView(view, R.id.btn_deploy, "field 'mBtnDeploy'", Button.class);
    viewBtnDeploy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLinearDeploy = Utils.findRequiredViewAsType(source, R.id.linear_deploy, "field 'mLinearDeploy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_priority, "field 'mBtnPriority' and method 'onViewClicked'");
    target.mBtnPriority = Utils.castView(view, R.id.btn_priority, "field 'mBtnPriority'", Button.class);
    viewBtnPriority = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This TextView is clickable even though it is not a button, so it gets a listener and a kept
    // view in the same way.
    view = Utils.findRequiredView(source, R.id.tv_unselect, "field 'mTvUnselect' and method 'onViewClicked'");
    target.mTvUnselect = Utils.castView(view, R.id.tv_unselect, "field 'mTvUnselect'", TextView.class);
    viewTvUnselect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_project, "field 'mBtnProject' and method 'onViewClicked'");
    target.mBtnProject = Utils.castView(view, R.id.btn_project, "field 'mBtnProject'", Button.class);
    viewBtnProject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last lookup; if any earlier id is missing, an exception ends the constructor
    // before this point.
    target.mLlProjectInfo = Utils.findRequiredViewAsType(source, R.id.ll_project_info, "field 'mLlProjectInfo'", LinearLayout.class);
  }

  /**
   * Call once, typically when the activity is torn down; subclasses that override it must call
   * this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    InvoiceApplyCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before anything else makes a second call fail at the null check
    // instead of running again on fields that are already null.
    this.target = null;

    // Nulling all 26 activity fields stops the activity from holding views after unbind, and later
    // access through them fails with a NullPointerException.
    target.mTvContractMoney = null;
    target.mTvInvoicedMoney = null;
    target.mTvToInvoiceMoney = null;
    target.mTvTitleInvoiceType = null;
    target.mBtnInvoiceType = null;
    target.mTvTitleTaxRate = null;
    target.mBtnTaxRate = null;
    target.mTvTitleInvoiceMoney = null;
    target.mEtInvoiceMoney = null;
    target.mTvTitleNameOfBuyer = null;
    target.mTvEditBuyer = null;
    target.mBtnNameOfBuyer = null;
    target.mTvTaxpayer = null;
    target.mTvAddress = null;
    target.mTvPhone = null;
    target.mTvBankOfDeposit = null;
    target.mTvAccount = null;
    target.mLlBuyerInfo = null;
    target.mEtRemark = null;
    target.mBtnSubmit = null;
    target.mBtnDeploy = null;
    target.mLinearDeploy = null;
    target.mBtnPriority = null;
    target.mTvUnselect = null;
    target.mBtnProject = null;
    target.mLlProjectInfo = null;

    // Each listener captures the activity, so removing it from the view breaks that reference; the
    // kept raw views are needed here because the activity's fields were cleared above.
    viewBtnInvoiceType.setOnClickListener(null);
    viewBtnInvoiceType = null;
    viewBtnTaxRate.setOnClickListener(null);
    viewBtnTaxRate = null;
    viewTvEditBuyer.setOnClickListener(null);
    viewTvEditBuyer = null;
    viewBtnNameOfBuyer.setOnClickListener(null);
    viewBtnNameOfBuyer = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewBtnDeploy.setOnClickListener(null);
    viewBtnDeploy = null;
    viewBtnPriority.setOnClickListener(null);
    viewBtnPriority = null;
    viewTvUnselect.setOnClickListener(null);
    viewTvUnselect = null;
    // The project button is the ninth and last view given a listener, so after this line no view
    // here refers to the binding or the activity.
    viewBtnProject.setOnClickListener(null);
    viewBtnProject = null;
  }
}
