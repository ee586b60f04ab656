/*
 * Finds the platform text1 TextView in a PurchaseTitleAdapter row and stores it in the holder.
 * unbind nulls it, and throws if called again after the bindings are cleared.
 */
package com.zaltevo.ylcapplication.project.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PurchaseTitleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PurchaseTitleAdapter.ViewHolder target;

  @UiThread
  public PurchaseTitleAdapter$ViewHolder_ViewBinding(PurchaseTitleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Requires the row to contain a TextView with id android.R.id.text1.
    target.mText1 = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'mText1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseTitleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText1 = null;
  }
}
