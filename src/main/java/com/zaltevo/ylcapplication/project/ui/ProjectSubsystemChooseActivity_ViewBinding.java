/*
 * Binds the list, both refresh containers, the empty label and the add icon of the subsystem
 * chooser layout into ProjectSubsystemChooseActivity's fields. Add-icon clicks go through a
 * debouncing listener to the activity's onViewClicked. Views are searched under the decor view or
 * under the root given to the second constructor, and unbind clears the fields and listener
 * exactly once.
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

public class ProjectSubsystemChooseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a later unbind sees the null and throws instead of clearing twice.
   */
  private ProjectSubsystemChooseActivity target;

  /**
   * Reference to the add icon kept so its listener can be removed in unbind.
   */
  private View ivAddView;

  @UiThread
  public ProjectSubsystemChooseActivity_ViewBinding(ProjectSubsystemChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectSubsystemChooseActivity_ViewBinding(final ProjectSubsystemChooseActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view is of a different class.
    target.mLvContainer = Utils.findRequiredViewAsType(source, R.id.lv_container, "field 'mLvContainer'", PullUpLoadListView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mSwipeEmpty = Utils.findRequiredViewAsType(source, R.id.swipe_empty, "field 'mSwipeEmpty'", SwipeRefreshLayout.class);
    // Looked up once as a View so it can serve as the field value, the stored reference and the
    // listener host.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    ivAddView = view;
    // Fast repeated clicks are collapsed into one by ButterKnife's debouncing listener.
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
    ProjectSubsystemChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvContainer = null;
    target.mSwipeContainer = null;
    target.mTvEmpty = null;
    target.mSwipeEmpty = null;
    target.mIvAdd = null;

    // Detaching the listener stops the icon from holding the activity through the anonymous class.
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
