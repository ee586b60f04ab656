/*
 * Connects PeopleFragment's five view fields to views in the inflated layout, looked up by id.
 * Each lookup requires the view to exist and have the declared type. unbind nulls the fields and
 * forgets the target, so a later call throws.
 */
package com.zaltevo.ylcapplication.office.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class PeopleFragment_ViewBinding implements Unbinder {
  private PeopleFragment target;

  @UiThread
  public PeopleFragment_ViewBinding(PeopleFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once, naming the field, if the id is missing or the view has
    // another type, instead of leaving a null to fail later.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'mTvNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleFragment target = this.target;
    // Guards against a second unbind: the target is cleared on the first call, so a repeat fails
    // right away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvNext = null;
  }
}
