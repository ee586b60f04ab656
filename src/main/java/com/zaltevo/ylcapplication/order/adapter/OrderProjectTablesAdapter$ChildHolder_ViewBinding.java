package com.zaltevo.ylcapplication.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

/**
 * Binds the ten labels of one monthly project-table row to ChildHolder: a count label and a price
 * label for each of five order states. unbind nulls all ten and can run only once.
 */
public class OrderProjectTablesAdapter$ChildHolder_ViewBinding implements Unbinder {
  private OrderProjectTablesAdapter.ChildHolder target;

  /**
   * Count labels are looked up as TextView and price labels as AppCompatTextView. Each required
   * lookup throws if its id is absent from source or the view there has another type.
   */
  @UiThread
  public OrderProjectTablesAdapter$ChildHolder_ViewBinding(OrderProjectTablesAdapter.ChildHolder target,
      View source) {
    this.target = target;

    target.mTvNoConfirmed1 = Utils.findRequiredViewAsType(source, R.id.tv_no_confirmed1, "field 'mTvNoConfirmed1'", TextView.class);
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
    OrderProjectTablesAdapter.ChildHolder target = this.target;
    // Nulling target first makes a repeated unbind throw instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
