/*
 * Binds ProjectStakeholdersActivity's list, swipe layouts, empty text and add icon into its
 * fields. The constructor looks up each view under the given root and fails if one is missing or
 * has the wrong type. It routes clicks on the add icon to the activity's no-argument
 * onViewClicked. unbind clears the fields and that click listener. It works only once, because
 * target is cleared first and a repeat call throws.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;

public class ProjectStakeholdersActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the binding as already cleared.
   */
  private ProjectStakeholdersActivity target;

  /**
   * Holds the add icon so that unbind can remove its click listener.
   */
  private View view2131296768;

  @UiThread
  public ProjectStakeholdersActivity_ViewBinding(ProjectStakeholdersActivity target) {
    // Looks up views from the decor view, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectStakeholdersActivity_ViewBinding(final ProjectStakeholdersActivity target,
      View source) {
    this.target = target;

    View view;
    target.mLvContainer = Utils.findRequiredViewAsType(source, R.id.lv_container, "field 'mLvContainer'", PullUpLoadListView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mSwipeEmpty = Utils.findRequiredViewAsType(source, R.id.swipe_empty, "field 'mSwipeEmpty'", SwipeRefreshLayout.class);
    // One lookup serves both the mIvAdd field and the click binding below.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    view2131296768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no view, so this listener does not pass on which view was clicked.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectStakeholdersActivity target = this.target;
    // Stops a second unbind before it touches the listener field already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvContainer = null;
    target.mSwipeContainer = null;
    target.mTvEmpty = null;
    target.mSwipeEmpty = null;
    target.mIvAdd = null;

    // Removing the listener drops its reference to the old target.
    view2131296768.setOnClickListener(null);
    view2131296768 = null;
  }
}
