/*
 * Binds the three read-only labels of the subsystem detail layout into
 * ProjectSubsystemDetailActivity's fields and clears them again in unbind. It sets no click
 * listeners, so unbind only has fields to null.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class ProjectSubsystemDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is what makes a second unbind throw.
   */
  private ProjectSubsystemDetailActivity target;

  @UiThread
  public ProjectSubsystemDetailActivity_ViewBinding(ProjectSubsystemDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectSubsystemDetailActivity_ViewBinding(ProjectSubsystemDetailActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view is not a TextView.
    target.mTvHeading = Utils.findRequiredViewAsType(source, R.id.tv_heading, "field 'mTvHeading'", TextView.class);
    target.mTvEnglishName = Utils.findRequiredViewAsType(source, R.id.tv_english_name, "field 'mTvEnglishName'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectSubsystemDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The labels are released so the binding no longer reaches views of a finished activity.
    target.mTvHeading = null;
    target.mTvEnglishName = null;
    target.mTvRemark = null;
  }
}
