/*
 * Binds ProjectInvoiceBuyerAdapter's row holder to the platform's text1 view in a row and releases
 * that reference on unbind.
 */
package com.zaltevo.ylcapplication.project.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProjectInvoiceBuyerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectInvoiceBuyerAdapter.ViewHolder target;

  @UiThread
  public ProjectInvoiceBuyerAdapter$ViewHolder_ViewBinding(ProjectInvoiceBuyerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mText1 = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'mText1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectInvoiceBuyerAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText1 = null;
  }
}
