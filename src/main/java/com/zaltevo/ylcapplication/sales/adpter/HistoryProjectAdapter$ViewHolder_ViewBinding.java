/*
 * Binds the four TextView fields of HistoryProjectAdapter.ViewHolder to views found by id in a
 * row, and clears them again on unbind; ButterKnife.bind in the holder's constructor is what
 * creates this binding.
 */
package com.zaltevo.ylcapplication.sales.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class HistoryProjectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryProjectAdapter.ViewHolder target;

  @UiThread
  public HistoryProjectAdapter$ViewHolder_ViewBinding(HistoryProjectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view is not a
    // TextView; the quoted field name goes into that error message.
    target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    target.mTvClientName = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'mTvClientName'", TextView.class);
    target.mTvEstimatedAmount = Utils.findRequiredViewAsType(source, R.id.tv_estimated_amount, "field 'mTvEstimatedAmount'", TextView.class);
    target.mTvVisitMan = Utils.findRequiredViewAsType(source, R.id.tv_visit_man, "field 'mTvVisitMan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryProjectAdapter.ViewHolder target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvProjectName = null;
    target.mTvClientName = null;
    target.mTvEstimatedAmount = null;
    target.mTvVisitMan = null;
  }
}
