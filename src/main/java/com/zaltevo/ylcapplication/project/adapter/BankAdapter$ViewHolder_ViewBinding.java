/*
 * Looks up the title and content TextViews of a BankAdapter row by ID and stores them in the given
 * ViewHolder, and unbind sets them back to null. The holder is kept only until the first unbind,
 * so a second call throws IllegalStateException.
 */
package com.zaltevo.ylcapplication.project.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class BankAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BankAdapter.ViewHolder target;

  @UiThread
  public BankAdapter$ViewHolder_ViewBinding(BankAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from the source view or the view found is
    // not a TextView, and the quoted field name goes into that error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes any later unbind stop at the check
    // above instead of touching the holder again.
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
  }
}
