/*
 * Binds the tab layout, view pager and add icon of a ClientVisitApplyListActivity layout to its
 * fields and routes taps on the add icon to onViewClicked. unbind clears the fields and detaches
 * the listener, and it may run only once.
 */
package com.zaltevo.ylcapplication.sales.ui;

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

public class ClientVisitApplyListActivity_ViewBinding implements Unbinder {
  private ClientVisitApplyListActivity target;

  /**
   * Kept so unbind can detach the listener after the mIvAdd field has been cleared.
   */
  private View ivAddView;

  @UiThread
  public ClientVisitApplyListActivity_ViewBinding(ClientVisitApplyListActivity target) {
    // The search starts from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientVisitApplyListActivity_ViewBinding(final ClientVisitApplyListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    ivAddView = view;
    // The debouncing listener filters rapid repeated taps on the add icon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientVisitApplyListActivity target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mIvAdd = null;

    // Detaching the listener drops the anonymous class, which holds the activity.
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
