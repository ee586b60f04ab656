/*
 * Binds OrderEmployeeListActivity's tab strip, pager and add icon from a view tree into the
 * activity's fields, and clears them again on unbind. Construction fills the fields and unbind
 * must follow once; a second unbind throws.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class OrderEmployeeListActivity_ViewBinding implements Unbinder {
    private OrderEmployeeListActivity target;

    @UiThread
    public OrderEmployeeListActivity_ViewBinding(OrderEmployeeListActivity target) {
        // With no source view given, the lookup searches the window's decor view, so the
        // activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderEmployeeListActivity_ViewBinding(OrderEmployeeListActivity target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderEmployeeListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind fail the already-cleared check.
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.mIvAdd = null;
    }
}
