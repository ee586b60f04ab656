/*
 * Binds the eleven text views of an OrderTablesAdapter.ChildHolder from an inflated row and clears
 * them again. The constructor looks up each view by id in source and assigns it straight into the
 * holder's package-private fields. unbind nulls those fields and the stored target, so the binding
 * can be cleared exactly once.
 */
package com.zaltevo.ylcapplication.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class OrderTablesAdapter$ChildHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private OrderTablesAdapter.ChildHolder target;

  @UiThread
  public OrderTablesAdapter$ChildHolder_ViewBinding(OrderTablesAdapter.ChildHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if source lacks the id or the view is
    // not of the given class, and the quoted text names the field in that error.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvNoConfirmed1 = Utils.findRequiredViewAsType(source, R.id.tv_no_confirmed1, "field 'mTvNoConfirmed1'", TextView.class);
    // The second view of each status pair is requested as AppCompatTextView to match the holder's
    // declared field type, so the layout must use that class or a subclass there.
    target.mTvNoConfirmed2 = Utils.findRequiredViewAsType(source, R.id.tv_no_confirmed2, "field 'mTvNoConfirmed2'", AppCompatTextView.class);
    target.mTvNoCompleted1 = Utils.findRequiredViewAsType(source, R.id.tv_no_completed1, "field 'mTvNoCompleted1'", TextView.class);
    target.mTvNoCompleted2 = Utils.findRequiredViewAsType(source, R.id.tv_no_completed2, "field 'mTvNoCompleted2'", AppCompatTextView.class);
    target.mTvNoDoing1 = Utils.findRequiredViewAsType(source, R.id.tv_no_doing1, "field 'mTvNoDoing1'", TextView.class);
    target.mTvNoDoing2 = Utils.findRequiredViewAsType(source, R.id.tv_no_doing2, "field 'mTvNoDoing2'", AppCompatTextView.class);
    target.mTvCompleted1 = Utils.findRequiredViewAsType(source, R.id.tv_completed1, "field 'mTvCompleted1'", TextView.class);
    target.mTvCompleted2 = Utils.findRequiredViewAsType(source, R.id.tv_completed2, "field 'mTvCompleted2'", AppCompatTextView.class);
    target.mTvRejected1 = Utils.findRequiredViewAsType(source, R.id.tv_rejected1, "field 'mTvRejected1'", TextView.class);
    target.mTvRejected2 = Utils.findRequiredViewAsType(source, R.id.tv_rejected2, "field 'mTvRejected2'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTablesAdapter.ChildHolder target = this.target;
    // A second unbind throws here instead of silently nulling fields of a holder that may have
    // been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the guard above already
    // holds even if clearing were interrupted.
    this.target = null;

    target.mTvName = null;
    target.mTvNoConfirmed1 = null;
    target.mTvNoConfirmed2 = null;
    target.mTvNoCompleted1 = null;
    target.mTvNoCompleted2 = null;
    target.mTvNoDoing1 = null;
    target.mTvNoDoing2 = null;
    target.mTvCompleted1 = null;
    target.mTvCompleted2 = null;
    target.mTvRejected1 = null;
    target.mTvRejected2 = null;
  }
}
