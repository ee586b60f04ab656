/*
 * Attaches the single text view of a supplier choice row to a SupplierChooseAdapter.ViewHolder and
 * clears it again in unbind, which throws if called twice.
 */
package com.zaltevo.ylcapplication.project.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SupplierChooseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SupplierChooseAdapter.ViewHolder target;

  @UiThread
  public SupplierChooseAdapter$ViewHolder_ViewBinding(SupplierChooseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The view is looked up under the platform id android.R.id.text1, not an app resource id.
    target.mText1 = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'mText1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierChooseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText1 = null;
  }
}
