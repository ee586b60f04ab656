/*
 * Binds the invoice-creation screen's views to fields of a ProjectInvoiceCreateActivity and sends
 * clicks on seven of them to the activity's single onViewClicked method, using ButterKnife's Utils
 * lookups. The constructor resolves every id against one root view. For each clickable view it
 * also keeps a private reference and attaches a DebouncingOnClickListener. unbind later nulls the
 * activity's fields and detaches those listeners. Construct it on the UI thread after the layout
 * is set, because every lookup is required. Call unbind at most once.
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

public class ProjectInvoiceCreateActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; it becomes null after unbind, which is what
   * the guard there checks.
   */
  private ProjectInvoiceCreateActivity target;

  /**
   * These seven hold the clickable views apart from the activity's typed fields, so unbind can
   * still remove each listener after those fields have been set to null.
   */
  private View mInvoiceTypeView;
  private View mTaxRateView;
  private View mEditBuyerView;
  private View mNameOfBuyerView;
  private View mSubmitView;
  private View mDeployView;
  private View mPriorityView;

  @UiThread
  public ProjectInvoiceCreateActivity_ViewBinding(ProjectInvoiceCreateActivity target) {
    // Uses the window's decor view as the root so ids anywhere in the activity's content resolve;
    // this needs the content view to be set first, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectInvoiceCreateActivity_ViewBinding(final ProjectInvoiceCreateActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    target.mTvContractMoney = Utils.findRequiredViewAsType(source, R.id.tv_contract_money, "field 'mTvContractMoney'", TextView.class);
    target.mTvInvoicedMoney = Utils.findRequiredViewAsType(source, R.id.tv_invoiced_money, "field 'mTvInvoicedMoney'", TextView.class);
    target.mTvToInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_to_invoice_money, "field 'mTvToInvoiceMoney'", TextView.class);
    target.mTvTitleInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_title_invoice_type, "field 'mTvTitleInvoiceType'", TextView.class);
    View view;
    // Clickable views are looked up untyped and then cast, so the same View instance gets both the
    // typed field and the listener; the description names the method too, so a missing id reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.btn_invoice_type, "field 'mBtnInvoiceType' and method 'onViewClicked'");
    target.mBtnInvoiceType = Utils.castView(view, R.id.btn_invoice_type, "field 'mBtnInvoiceType'", Button.class);
    mInvoiceTypeView = view;
    // The debouncing listener ignores a click that comes while an earlier debounced click is still
    // pending re-enable, so a quick double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All seven clickable views share this one handler, which has to tell them apart by the
        // clicked view, for example by its id.
        target.onViewClicked(clicked);
      }
    });
    target.mTvTitleTaxRate = Utils.findRequiredViewAsType(source, R.id.tv_title_tax_rate, "field 'mTvTitleTaxRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_tax_rate, "field 'mBtnTaxRate' and method 'onViewClicked'");
    target.mBtnTaxRate = Utils.castView(view, R.id.btn_tax_rate, "field 'mBtnTaxRate'", Button.class);
    mTaxRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvTitleInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_title_invoice_money, "field 'mTvTitleInvoiceMoney'", TextView.class);
    target.mEtInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.et_invoice_money, "field 'mEtInvoiceMoney'", EditText.class);
    target.mTvTitleNameOfBuyer = Utils.findRequiredViewAsType(source, R.id.tv_title_name_of_buyer, "field 'mTvTitleNameOfBuyer'", TextView.class);
    // Although this is a TextView and not a Button, it is wired the same way and also reaches
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_edit_buyer, "field 'mTvEditBuyer' and method 'onViewClicked'");
    target.mTvEditBuyer = Utils.castView(view, R.id.tv_edit_buyer, "field 'mTvEditBuyer'", TextView.class);
    mEditBuyerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_name_of_buyer, "field 'mBtnNameOfBuyer' and method 'onViewClicked'");
    target.mBtnNameOfBuyer = Utils.castView(view, R.id.btn_name_of_buyer, "field 'mBtnNameOfBuyer'", Button.class);
    mNameOfBuyerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvTaxpayer = Utils.findRequiredViewAsType(source, R.id.tv_taxpayer, "field 'mTvTaxpayer'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvBankOfDeposit = Utils.findRequiredViewAsType(source, R.id.tv_bank_of_deposit, "field 'mTvBankOfDeposit'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mLlBuyerInfo = Utils.findRequiredViewAsType(source, R.id.ll_buyer_info, "field 'mLlBuyerInfo'", LinearLayout.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    mSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_deploy, "field 'mBtnDeploy' and method 'onViewClicked'");
    target.mBtnDeploy = Utils.castView(view, R.id.btn_deploy, "field 'mBtnDeploy'", Button.class);
    mDeployView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound only as a field with no listener, so it needs no entry among the stored click views.
    target.mLinearDeploy = Utils.findRequiredViewAsType(source, R.id.linear_deploy, "field 'mLinearDeploy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_priority, "field 'mBtnPriority' and method 'onViewClicked'");
    target.mBtnPriority = Utils.castView(view, R.id.btn_priority, "field 'mBtnPriority'", Button.class);
    mPriorityView = view;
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
    ProjectInvoiceCreateActivity target = this.target;
    // A second unbind fails here instead of repeating the work, because target was set to null on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding the views past unbind; any
    // activity code that reads these fields afterwards sees null.
    target.mTvProjectName = null;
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

    // Each anonymous listener captures target, so removing them keeps the views from holding the
    // activity; the private view fields are used because the activity's fields were just cleared.
    mInvoiceTypeView.setOnClickListener(null);
    mInvoiceTypeView = null;
    mTaxRateView.setOnClickListener(null);
    mTaxRateView = null;
    mEditBuyerView.setOnClickListener(null);
    mEditBuyerView = null;
    mNameOfBuyerView.setOnClickListener(null);
    mNameOfBuyerView = null;
    mSubmitView.setOnClickListener(null);
    mSubmitView = null;
    mDeployView.setOnClickListener(null);
    mDeployView = null;
    mPriorityView.setOnClickListener(null);
    mPriorityView = null;
  }
}
