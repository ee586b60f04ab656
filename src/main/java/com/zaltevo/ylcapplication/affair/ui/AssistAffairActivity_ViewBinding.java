/*
 * Connects AssistAffairActivity's tab layout, pager and add icon to its layout, and sends clicks
 * on the add icon to the no-argument onViewClicked. The constructor fails if any of the three ids
 * is missing or holds a view of the wrong type. unbind clears the fields and detaches the click
 * listener, and it can run only once.
 */
package com.zaltevo.ylcapplication.affair.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class AssistAffairActivity_ViewBinding implements Unbinder {

  private AssistAffairActivity target;

  /**
   * Kept so unbind can detach the click listener after the target's field has been cleared.
   */
  private View viewIvAdd;

  @UiThread
  public AssistAffairActivity_ViewBinding(AssistAffairActivity target) {
    // Searches from the window's decor view, so the layout must already be in place when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssistAffairActivity_ViewBinding(final AssistAffairActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    viewIvAdd = view;
    // Debouncing filters rapid repeat taps, so quick taps do not open the organization screen
    // twice.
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
    AssistAffairActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mIvAdd = null;

    // Removing the listener stops the icon from keeping a reference to the activity.
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
  }
}
