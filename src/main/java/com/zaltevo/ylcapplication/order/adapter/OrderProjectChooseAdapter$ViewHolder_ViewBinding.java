/*
 * Binds the text1 view of a simple list row to the project-choice holder, and nulls it again on
 * unbind.
 */
package com.zaltevo.ylcapplication.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OrderProjectChooseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderProjectChooseAdapter.ViewHolder target;

  @UiThread
  public OrderProjectChooseAdapter$ViewHolder_ViewBinding(OrderProjectChooseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mText1 = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'mText1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderProjectChooseAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds; it nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText1 = null;
  }
}
