/*
 * Connects OfficeSickLeaveAdapter.ViewHolder to the four TextViews of its row and disconnects them
 * on unbind; ButterKnife.bind in the holder's constructor runs this constructor.
 */
package com.zaltevo.ylcapplication.office.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class OfficeSickLeaveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OfficeSickLeaveAdapter.ViewHolder target;

  @UiThread
  public OfficeSickLeaveAdapter$ViewHolder_ViewBinding(OfficeSickLeaveAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or not a TextView, and the quoted field name appears
    // in the error.
    target.mTvContractMoney = Utils.findRequiredViewAsType(source, R.id.tv_contract_money, "field 'mTvContractMoney'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvProposer = Utils.findRequiredViewAsType(source, R.id.tv_proposer, "field 'mTvProposer'", TextView.class);
    target.mTvApprovalStatus = Utils.findRequiredViewAsType(source, R.id.tv_approval_status, "field 'mTvApprovalStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficeSickLeaveAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind call throw instead of
    // running the clearing twice.
    this.target = null;

    target.mTvContractMoney = null;
    target.mTvTitle = null;
    target.mTvProposer = null;
    target.mTvApprovalStatus = null;
  }
}
