/*
 * Fills the list, both pull-to-refresh containers, the empty label and the add icon of a
 * ProjectSubsystemActivity into that activity's fields, and sends add-icon clicks to its
 * onViewClicked. The one-argument constructor looks up views under the window's decor view, while
 * the two-argument one searches any root passed in. unbind nulls every field it set and removes
 * the click listener, and it can succeed only once per binding.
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

public class ProjectSubsystemActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null here is how a second unbind call is recognised and rejected.
   */
  private ProjectSubsystemActivity target;

  /**
   * Kept only so unbind can detach the click listener from the add icon later.
   */
  private View ivAddView;

  @UiThread
  public ProjectSubsystemActivity_ViewBinding(ProjectSubsystemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectSubsystemActivity_ViewBinding(final ProjectSubsystemActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view has another
    // type, so a layout change surfaces here rather than as a later null field.
    target.mLvContainer = Utils.findRequiredViewAsType(source, R.id.lv_container, "field 'mLvContainer'", PullUpLoadListView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mSwipeEmpty = Utils.findRequiredViewAsType(source, R.id.swipe_empty, "field 'mSwipeEmpty'", SwipeRefreshLayout.class);
    // The add icon is fetched as a plain View first because the same reference is cast into the
    // field, stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    ivAddView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first one has
    // been handled.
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
    ProjectSubsystemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvContainer = null;
    target.mSwipeContainer = null;
    target.mTvEmpty = null;
    target.mSwipeEmpty = null;
    target.mIvAdd = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
