/*
 * Connects a ProjectReportListAdapter.ViewHolder to the title, hint and status TextViews of its
 * row, and detaches them again. The holder's fields are usable only between construction and
 * unbind. unbind sets them to null, and a repeated call throws IllegalStateException.
 */
package com.zaltevo.ylcapplication.project.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class ProjectReportListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectReportListAdapter.ViewHolder target;

  @UiThread
  public ProjectReportListAdapter$ViewHolder_ViewBinding(ProjectReportListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectReportListAdapter.ViewHolder target = this.target;
    // Reading target into a local first lets the null check detect a second unbind before anything
    // is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvHint = null;
    target.mTvStatus = null;
  }
}
