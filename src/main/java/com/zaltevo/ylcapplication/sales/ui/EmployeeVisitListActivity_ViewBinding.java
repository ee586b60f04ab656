package com.zaltevo.ylcapplication.sales.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

/**
 * Binding for EmployeeVisitListActivity: fills its view fields from the layout.
 */
public class EmployeeVisitListActivity_ViewBinding implements Unbinder {
  private EmployeeVisitListActivity target;

  @UiThread
  public EmployeeVisitListActivity_ViewBinding(EmployeeVisitListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeVisitListActivity_ViewBinding(final EmployeeVisitListActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeVisitListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
