package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

/**
 * Connects the views of InvoiceManageActivity to its fields. unbind may be called only once.
 */
public class InvoiceManageActivity_ViewBinding implements Unbinder {
  private InvoiceManageActivity target;

  @UiThread
  public InvoiceManageActivity_ViewBinding(InvoiceManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceManageActivity_ViewBinding(InvoiceManageActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
