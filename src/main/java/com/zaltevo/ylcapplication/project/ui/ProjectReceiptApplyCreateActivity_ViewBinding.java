/*
 * Connects the activity's annotated fields to the views in its layout and routes clicks on five of
 * them to onViewClicked. The constructor looks up each view by id and keeps the five clickable
 * views so unbind can detach their listeners. Any missing or wrongly typed view makes the
 * constructor fail with a message naming the field. unbind clears every field and listener and may
 * succeed only once.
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

public class ProjectReceiptApplyCreateActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value marks the bindings as already cleared.
   */
  private ProjectReceiptApplyCreateActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View viewTvEditBank;

  private View viewBtnNameOfBank;

  private View viewBtnDeploy;

  private View viewBtnPriority;

  private View viewBtnSubmit;

  @UiThread
  public ProjectReceiptApplyCreateActivity_ViewBinding(ProjectReceiptApplyCreateActivity target) {
    // Uses the window's decor view as the root, so views are searched across the whole activity
    // layout. The content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectReceiptApplyCreateActivity_ViewBinding(final ProjectReceiptApplyCreateActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the given description if the id is absent or the view is
    // not of the requested class. A layout change therefore fails here instead of as a later null
    // pointer.
    target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    target.mTvContractMoney = Utils.findRequiredViewAsType(source, R.id.tv_contract_money, "field 'mTvContractMoney'", TextView.class);
    target.mTvReceiptedMoney = Utils.findRequiredViewAsType(source, R.id.tv_receipted_money, "field 'mTvReceiptedMoney'", TextView.class);
    target.mTvToReceiptMoney = Utils.findRequiredViewAsType(source, R.id.tv_to_receipt_money, "field 'mTvToReceiptMoney'", TextView.class);
    target.mLlProjectInfo = Utils.findRequiredViewAsType(source, R.id.ll_project_info, "field 'mLlProjectInfo'", LinearLayout.class);
    target.mTvTitleApplyReceiptMoney = Utils.findRequiredViewAsType(source, R.id.tv_title_apply_receipt_money, "field 'mTvTitleApplyReceiptMoney'", TextView.class);
    target.mEtReceiptMoney = Utils.findRequiredViewAsType(source, R.id.et_receipt_money, "field 'mEtReceiptMoney'", EditText.class);
    target.mTvTitleNameOfBank = Utils.findRequiredViewAsType(source, R.id.tv_title_name_of_bank, "field 'mTvTitleNameOfBank'", TextView.class);
    // Clickable views are first found as plain View, so the same reference can be stored for
    // unbind and given a listener. Only then is it cast for the typed field.
    view = Utils.findRequiredView(source, R.id.tv_edit_bank, "field 'mTvEditBank' and method 'onViewClicked'");
    target.mTvEditBank = Utils.castView(view, R.id.tv_edit_bank, "field 'mTvEditBank'", TextView.class);
    viewTvEditBank = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks until the main thread has
    // handled the first one. This limits duplicate submits and duplicate screen launches from
    // rapid taps.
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
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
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
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled first, so a second call fails fast with
    // IllegalStateException.
    ProjectReceiptApplyCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer refers to its views after unbinding.
    target.mTvProjectName = null;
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

    // Each anonymous listener holds the target activity, so the listeners are removed to keep the
    // activity from staying reachable through its views.
    viewTvEditBank.setOnClickListener(null);
    viewTvEditBank = null;
    viewBtnNameOfBank.setOnClickListener(null);
    viewBtnNameOfBank = null;
    viewBtnDeploy.setOnClickListener(null);
    viewBtnDeploy = null;
    viewBtnPriority.setOnClickListener(null);
    viewBtnPriority = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
