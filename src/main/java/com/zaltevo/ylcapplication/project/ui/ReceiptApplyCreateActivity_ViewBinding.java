/*
 * Connects the receipt-application form's views to fields of ReceiptApplyCreateActivity and sends
 * clicks on seven of them to the activity's one onViewClicked method, using ButterKnife's Unbinder
 * contract. The constructor finds every view by resource id in a source view tree, casts it and
 * stores it in the activity. It keeps the seven clickable views in its own fields so that unbind
 * can later detach their listeners. unbind clears the activity's fields and those listeners, and
 * it may succeed only once per instance.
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
 * The target field doubles as the bound/unbound flag, and each View field exists only so unbind
 * can reach the view whose listener it must remove.
 */
public class ReceiptApplyCreateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call, null afterwards.
   */
  private ReceiptApplyCreateActivity target;

  private View tvUnselectView;

  private View btnProjectView;

  private View tvEditBankView;

  private View btnNameOfBankView;

  private View btnDeployView;

  private View btnPriorityView;

  private View btnSubmitView;

  /**
   * Searches the whole window, so the activity's layout must already be set; otherwise the
   * required lookups below throw.
   */
  @UiThread
  public ReceiptApplyCreateActivity_ViewBinding(ReceiptApplyCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiptApplyCreateActivity_ViewBinding(final ReceiptApplyCreateActivity target,
      View source) {
    this.target = target;

    // One local is reused for each clickable view, because its listener is attached after the view
    // is cast and stored.
    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView,
    // and the quoted text names the field in that error.
    target.mTvProjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_project_title, "field 'mTvProjectTitle'", TextView.class);
    // Clickable views are found as plain View first and then cast, so one reference serves both
    // the activity field and the listener registration.
    view = Utils.findRequiredView(source, R.id.tv_unselect, "field 'mTvUnselect' and method 'onViewClicked'");
    target.mTvUnselect = Utils.castView(view, R.id.tv_unselect, "field 'mTvUnselect'", TextView.class);
    tvUnselectView = view;
    // Every click listener here calls the same onViewClicked, so the activity must tell the views
    // apart itself, for example by v.getId(); the debouncing base class stops a rapid repeat click
    // from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_project, "field 'mBtnProject' and method 'onViewClicked'");
    target.mBtnProject = Utils.castView(view, R.id.btn_project, "field 'mBtnProject'", Button.class);
    btnProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Read-only display views get no listener and no field of their own here, so unbind only needs
    // to null them in the activity.
    target.mTvContractMoney = Utils.findRequiredViewAsType(source, R.id.tv_contract_money, "field 'mTvContractMoney'", TextView.class);
    target.mTvReceiptedMoney = Utils.findRequiredViewAsType(source, R.id.tv_receipted_money, "field 'mTvReceiptedMoney'", TextView.class);
    target.mTvToReceiptMoney = Utils.findRequiredViewAsType(source, R.id.tv_to_receipt_money, "field 'mTvToReceiptMoney'", TextView.class);
    target.mLlProjectInfo = Utils.findRequiredViewAsType(source, R.id.ll_project_info, "field 'mLlProjectInfo'", LinearLayout.class);
    target.mTvTitleApplyReceiptMoney = Utils.findRequiredViewAsType(source, R.id.tv_title_apply_receipt_money, "field 'mTvTitleApplyReceiptMoney'", TextView.class);
    target.mEtReceiptMoney = Utils.findRequiredViewAsType(source, R.id.et_receipt_money, "field 'mEtReceiptMoney'", EditText.class);
    target.mTvTitleNameOfBank = Utils.findRequiredViewAsType(source, R.id.tv_title_name_of_bank, "field 'mTvTitleNameOfBank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_bank, "field 'mTvEditBank' and method 'onViewClicked'");
    target.mTvEditBank = Utils.castView(view, R.id.tv_edit_bank, "field 'mTvEditBank'", TextView.class);
    tvEditBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_name_of_bank, "field 'mBtnNameOfBank' and method 'onViewClicked'");
    target.mBtnNameOfBank = Utils.castView(view, R.id.btn_name_of_bank, "field 'mBtnNameOfBank'", Button.class);
    btnNameOfBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_bank_account, "field 'mTvBankAccount'", TextView.class);
    target.mTvBankAd = Utils.findRequiredViewAsType(source, R.id.tv_bank_ad, "field 'mTvBankAd'", TextView.class);
    target.mLlBankInfo = Utils.findRequiredViewAsType(source, R.id.ll_bank_info, "field 'mLlBankInfo'", LinearLayout.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_deploy, "field 'mBtnDeploy' and method 'onViewClicked'");
    target.mBtnDeploy = Utils.castView(view, R.id.btn_deploy, "field 'mBtnDeploy'", Button.class);
    btnDeployView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLinearDeploy = Utils.findRequiredViewAsType(source, R.id.linear_deploy, "field 'mLinearDeploy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_priority, "field 'mBtnPriority' and method 'onViewClicked'");
    target.mBtnPriority = Utils.castView(view, R.id.btn_priority, "field 'mBtnPriority'", Button.class);
    btnPriorityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Submit is wired last; if any earlier required lookup throws, no listeners after that point
    // are attached.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases everything the constructor set; it must run on an instance that has not yet been
   * unbound.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReceiptApplyCreateActivity target = this.target;
    // A second call finds target already null and fails, instead of silently clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the instance counts as unbound even if a later step throws.
    this.target = null;

    // Nulling the activity's view fields lets the view hierarchy be collected even while the
    // activity object is still referenced.
    target.mTvProjectTitle = null;
    target.mTvUnselect = null;
    target.mBtnProject = null;
    target.mTvContractMoney = null;
    target.mTvReceiptedMoney = null;
    target.mTvToReceiptMoney = null;
    target.mLlProjectInfo = null;
    target.mTvTitleApplyReceiptMoney = null;
    target.mEtReceiptMoney = null;
    target.mTvTitleNameOfBank = null;
    target.mTvEditBank = null;
    target.mBtnNameOfBank = null;
    target.mTvBankAccount = null;
    target.mTvBankAd = null;
    target.mLlBankInfo = null;
    target.mEtRemark = null;
    target.mBtnDeploy = null;
    target.mLinearDeploy = null;
    target.mBtnPriority = null;
    target.mBtnSubmit = null;

    // Each anonymous listener captured the final target, so removing it stops a view that outlives
    // the activity from keeping the activity reachable.
    tvUnselectView.setOnClickListener(null);
    tvUnselectView = null;
    btnProjectView.setOnClickListener(null);
    btnProjectView = null;
    tvEditBankView.setOnClickListener(null);
    tvEditBankView = null;
    btnNameOfBankView.setOnClickListener(null);
    btnNameOfBankView = null;
    btnDeployView.setOnClickListener(null);
    btnDeployView = null;
    btnPriorityView.setOnClickListener(null);
    btnPriorityView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
