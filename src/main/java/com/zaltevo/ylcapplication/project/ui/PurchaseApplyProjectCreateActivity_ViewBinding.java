/*
 * Binds the activity's expandable list view from a root view and clears it again on unbind. Unbind
 * may run only once.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class PurchaseApplyProjectCreateActivity_ViewBinding implements Unbinder {
  private PurchaseApplyProjectCreateActivity target;

  @UiThread
  public PurchaseApplyProjectCreateActivity_ViewBinding(PurchaseApplyProjectCreateActivity target) {
    // Uses the window's decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseApplyProjectCreateActivity_ViewBinding(PurchaseApplyProjectCreateActivity target,
      View source) {
    this.target = target;

    target.mExListView = Utils.findRequiredViewAsType(source, R.id.ex_list_view, "field 'mExListView'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseApplyProjectCreateActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExListView = null;
  }
}
