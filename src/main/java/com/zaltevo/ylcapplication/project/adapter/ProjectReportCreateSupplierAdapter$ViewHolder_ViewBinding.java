/*
 * Binds and releases the single TextView of a ProjectReportCreateSupplierAdapter row. The
 * constructor finds the platform text1 view in the row and stores it in the holder. unbind nulls
 * that view and refuses a second call.
 */
package com.zaltevo.ylcapplication.project.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProjectReportCreateSupplierAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectReportCreateSupplierAdapter.ViewHolder target;

  @UiThread
  public ProjectReportCreateSupplierAdapter$ViewHolder_ViewBinding(
      ProjectReportCreateSupplierAdapter.ViewHolder target, View source) {
    this.target = target;

    // Uses the framework id android.R.id.text1, so the row layout must contain a TextView with
    // that id.
    target.mText1 = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'mText1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectReportCreateSupplierAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText1 = null;
  }
}
