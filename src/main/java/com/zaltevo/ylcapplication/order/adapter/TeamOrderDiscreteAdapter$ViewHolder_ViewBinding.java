/*
 * Binds and releases the four text views of TeamOrderDiscreteAdapter.ViewHolder. The constructor,
 * reached from ButterKnife.bind in the holder, looks each id up in the inflated row, and unbind
 * nulls the fields once.
 */
package com.zaltevo.ylcapplication.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class TeamOrderDiscreteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeamOrderDiscreteAdapter.ViewHolder target;

  @UiThread
  public TeamOrderDiscreteAdapter$ViewHolder_ViewBinding(TeamOrderDiscreteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each call throws IllegalStateException naming the field if its id is missing from source or
    // its view isn't a TextView.
    target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'mTextView1'", TextView.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'mTextView2'", TextView.class);
    target.mTextView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'mTextView3'", TextView.class);
    target.mTextView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'mTextView4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamOrderDiscreteAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first, so any later unbind fails the check above.
    this.target = null;

    target.mTextView1 = null;
    target.mTextView2 = null;
    target.mTextView3 = null;
    target.mTextView4 = null;
  }
}
