/*
 * Binds the seven views of one team-order row to the holder's fields, and later clears them. The
 * constructor looks up each view by id in the row and stores it on the holder; unbind drops those
 * references and may run only once per binding.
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

public class OrderPerfTeamManageListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderPerfTeamManageListAdapter.ViewHolder target;

  /**
   * Each lookup throws if source has no view with that id, or if the view is not of the named
   * type. A layout missing any of these seven views therefore fails here rather than at a later
   * setText. The quoted field name goes into that failure message.
   */
  @UiThread
  public OrderPerfTeamManageListAdapter$ViewHolder_ViewBinding(
      OrderPerfTeamManageListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'mTextView1'", TextView.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'mTextView2'", TextView.class);
    target.mTextView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'mTextView3'", TextView.class);
    target.mLinearLayout3 = Utils.findRequiredViewAsType(source, R.id.linearLayout3, "field 'mLinearLayout3'", LinearLayout.class);
    target.mTextView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'mTextView4'", TextView.class);
    target.mTitle5 = Utils.findRequiredViewAsType(source, R.id.title5, "field 'mTitle5'", TextView.class);
    target.mTextView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'mTextView5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPerfTeamManageListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call nulled this.target before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView1 = null;
    target.mTextView2 = null;
    target.mTextView3 = null;
    target.mLinearLayout3 = null;
    target.mTextView4 = null;
    target.mTitle5 = null;
    target.mTextView5 = null;
  }
}
