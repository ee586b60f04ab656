/*
 * Binds the six view fields of OrderPerfListAdapter.ViewHolder to views found by id in a row, and
 * clears them on unbind. ButterKnife.bind, called in the holder's constructor, finds this class by
 * the holder's class name and runs the constructor. Unbind may run once, after which the holder no
 * longer points at any view.
 */
package com.zaltevo.ylcapplication.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class OrderPerfListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderPerfListAdapter.ViewHolder target;

  @UiThread
  public OrderPerfListAdapter$ViewHolder_ViewBinding(OrderPerfListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the row lacks the id or holds a view of
    // another type there.
    target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'mTextView1'", TextView.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'mTextView2'", TextView.class);
    target.mTextView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'mTextView3'", TextView.class);
    target.mLinearLayout3 = Utils.findRequiredViewAsType(source, R.id.linearLayout3, "field 'mLinearLayout3'", LinearLayout.class);
    target.mTextView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'mTextView4'", TextView.class);
    target.mTextView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'mTextView5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPerfListAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView1 = null;
    target.mTextView2 = null;
    target.mTextView3 = null;
    target.mLinearLayout3 = null;
    target.mTextView4 = null;
    target.mTextView5 = null;
  }
}
