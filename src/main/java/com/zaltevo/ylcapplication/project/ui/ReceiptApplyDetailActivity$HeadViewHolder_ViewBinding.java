/*
 * Fills the ten header text fields of ReceiptApplyDetailActivity.HeadViewHolder from views found
 * by id under a source view, and unbind() later clears them. The constructor does the lookup once;
 * unbind() releases the references and may run only once per binding.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

/**
 * Keeps the holder it filled so unbind() can reach its fields; a null target means the binding has
 * already been cleared.
 */
public class ReceiptApplyDetailActivity$HeadViewHolder_ViewBinding implements Unbinder {
  private ReceiptApplyDetailActivity.HeadViewHolder target;

  /**
   * Each lookup fails at once if its id is absent under source or is not a TextView; the quoted
   * field name is what ButterKnife puts in that error message.
   */
  @UiThread
  public ReceiptApplyDetailActivity$HeadViewHolder_ViewBinding(ReceiptApplyDetailActivity.HeadViewHolder target,
      View source) {
    this.target = target;

    target.mTvReceiptCode = Utils.findRequiredViewAsType(source, R.id.tv_receipt_code, "field 'mTvReceiptCode'", TextView.class);
    target.mTvProposer = Utils.findRequiredViewAsType(source, R.id.tv_proposer, "field 'mTvProposer'", TextView.class);
    target.mTvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'mTvApplyTime'", TextView.class);
    target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    target.mTvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'mTvInvoiceType'", TextView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_bank_account, "field 'mTvBankAccount'", TextView.class);
    target.mTvBankAd = Utils.findRequiredViewAsType(source, R.id.tv_bank_ad, "field 'mTvBankAd'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mTvApprovalStatus = Utils.findRequiredViewAsType(source, R.id.tv_approval_status, "field 'mTvApprovalStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptApplyDetailActivity.HeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields makes any second call hit the exception above.
    this.target = null;

    // Nulling every view lets the header views be released even while the holder object itself is
    // still referenced.
    target.mTvReceiptCode = null;
    target.mTvProposer = null;
    target.mTvApplyTime = null;
    target.mTvProjectName = null;
    target.mTvInvoiceType = null;
    target.mTvBankName = null;
    target.mTvBankAccount = null;
    target.mTvBankAd = null;
    target.mTvRemark = null;
    target.mTvApprovalStatus = null;
  }
}
