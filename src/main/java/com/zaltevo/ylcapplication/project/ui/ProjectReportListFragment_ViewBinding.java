/*
 * Connects the four view fields of ProjectReportListFragment to views in its inflated layout and
 * sets them to null again on unbind. The constructor looks up each id as a required view of the
 * expected type. unbind works only once: it clears the target, so a second call throws
 * IllegalStateException.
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

public class ProjectReportListFragment_ViewBinding implements Unbinder {
  private ProjectReportListFragment target;

  @UiThread
  public ProjectReportListFragment_ViewBinding(ProjectReportListFragment target, View source) {
    this.target = target;

    target.mLvContainer = Utils.findRequiredViewAsType(source, R.id.lv_container, "field 'mLvContainer'", PullUpLoadListView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mSwipeEmpty = Utils.findRequiredViewAsType(source, R.id.swipe_empty, "field 'mSwipeEmpty'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectReportListFragment target = this.target;
    // A null target means unbind has already run, which is why a repeat call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvContainer = null;
    target.mSwipeContainer = null;
    target.mTvEmpty = null;
    target.mSwipeEmpty = null;
  }
}
