package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

/**
 * Connects the views of ProjectMeetingConfereeDetailActivity to its fields. unbind may be called only once.
 */
public class ProjectMeetingConfereeDetailActivity_ViewBinding implements Unbinder {
  private ProjectMeetingConfereeDetailActivity target;

  @UiThread
  public ProjectMeetingConfereeDetailActivity_ViewBinding(ProjectMeetingConfereeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectMeetingConfereeDetailActivity_ViewBinding(ProjectMeetingConfereeDetailActivity target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'mTvRole'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mLlPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'mLlPhone'", LinearLayout.class);
    target.mTvDuty = Utils.findRequiredViewAsType(source, R.id.tv_duty, "field 'mTvDuty'", TextView.class);
    target.mLlDuty = Utils.findRequiredViewAsType(source, R.id.ll_duty, "field 'mLlDuty'", LinearLayout.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mLlUnit = Utils.findRequiredViewAsType(source, R.id.ll_unit, "field 'mLlUnit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectMeetingConfereeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvRole = null;
    target.mTvPhone = null;
    target.mLlPhone = null;
    target.mTvDuty = null;
    target.mLlDuty = null;
    target.mTvUnit = null;
    target.mLlUnit = null;
  }
}
