/*
 * Binds three views of PurchaseApplyListActivity, looked up by id, onto its tab layout, view pager
 * and add-icon fields, and clears them again on unbind. Each lookup throws if the id is missing or
 * the view has the wrong type. unbind must run at most once, since the target reference is dropped
 * on the first call.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class PurchaseApplyListActivity_ViewBinding implements Unbinder {
  private PurchaseApplyListActivity target;

  @UiThread
  public PurchaseApplyListActivity_ViewBinding(PurchaseApplyListActivity target) {
    // With no source view given, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseApplyListActivity_ViewBinding(PurchaseApplyListActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseApplyListActivity target = this.target;
    // A second unbind finds the target already null and fails here rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mIvAdd = null;
  }
}
