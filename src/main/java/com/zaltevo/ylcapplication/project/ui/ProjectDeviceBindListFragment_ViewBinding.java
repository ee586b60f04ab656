/*
 * Connects the fragment's five annotated view fields to views found in an inflated layout, and
 * clears them again. The constructor uses required lookups, so a missing id or a view of the wrong
 * type fails at bind time rather than later. unbind nulls the stored target first, so a second
 * call throws.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;

public class ProjectDeviceBindListFragment_ViewBinding implements Unbinder {
  private ProjectDeviceBindListFragment target;

  @UiThread
  public ProjectDeviceBindListFragment_ViewBinding(ProjectDeviceBindListFragment target,
      View source) {
    this.target = target;

    target.mLvContainer = Utils.findRequiredViewAsType(source, R.id.lv_container, "field 'mLvContainer'", PullUpLoadListView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mSwipeEmpty = Utils.findRequiredViewAsType(source, R.id.swipe_empty, "field 'mSwipeEmpty'", SwipeRefreshLayout.class);
    // mLine is a plain View, so it needs no type check.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDeviceBindListFragment target = this.target;
    // Clearing target before the fields makes a repeated unbind fail instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvContainer = null;
    target.mSwipeContainer = null;
    target.mTvEmpty = null;
    target.mSwipeEmpty = null;
    target.mLine = null;
  }
}
