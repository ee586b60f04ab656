/*
 * Connects ProjectRegisterListActivity's annotated fields to views found by id under a root view,
 * and routes clicks on iv_add to onViewClicked through a debouncing listener. unbind clears those
 * fields and detaches the click listener, and it may run only once.
 */
package com.zaltevo.ylcapplication.project.ui;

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

public class ProjectRegisterListActivity_ViewBinding implements Unbinder {
    private ProjectRegisterListActivity target;

    private View ivAddView;

    @UiThread
    public ProjectRegisterListActivity_ViewBinding(ProjectRegisterListActivity target) {
        // This constructor uses the window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProjectRegisterListActivity_ViewBinding(final ProjectRegisterListActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the method, for the error raised when the
        // view is not found.
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
        target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
        // Kept so unbind can detach the click listener.
        ivAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectRegisterListActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvAdd = null;
        target.mTabLayout = null;
        target.mViewPager = null;

        // Detaching the listener stops it holding the activity after unbinding.
        ivAddView.setOnClickListener(null);
        ivAddView = null;
    }
}
