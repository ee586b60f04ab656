/*
 * Binds ProjectClientLinkmanActivity's view fields to views found by id, and routes taps on iv_add
 * through a debouncing listener to onViewClicked; unbind releases them all. The single-argument
 * constructor searches the activity window's decor view, and unbind may run only once.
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

public class ProjectClientLinkmanActivity_ViewBinding implements Unbinder {
  private ProjectClientLinkmanActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View viewIvAdd;

  @UiThread
  public ProjectClientLinkmanActivity_ViewBinding(ProjectClientLinkmanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectClientLinkmanActivity_ViewBinding(final ProjectClientLinkmanActivity target,
      View source) {
    this.target = target;

    View view;
    target.mLvContainer = Utils.findRequiredViewAsType(source, R.id.lv_container, "field 'mLvContainer'", PullUpLoadListView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mSwipeEmpty = Utils.findRequiredViewAsType(source, R.id.swipe_empty, "field 'mSwipeEmpty'", SwipeRefreshLayout.class);
    // findRequiredView throws if the id is missing; the description text names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectClientLinkmanActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvContainer = null;
    target.mSwipeContainer = null;
    target.mTvEmpty = null;
    target.mSwipeEmpty = null;
    target.mIvAdd = null;

    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
  }
}
