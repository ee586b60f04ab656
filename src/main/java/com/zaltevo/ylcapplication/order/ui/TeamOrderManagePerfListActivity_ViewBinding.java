/*
 * Binds the six annotated view fields of TeamOrderManagePerfListActivity to views found by id
 * under a root view, and clears them again on unbind. The one-argument constructor uses the
 * activity window's decor view as that root.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class TeamOrderManagePerfListActivity_ViewBinding implements Unbinder {
    private TeamOrderManagePerfListActivity target;

    @UiThread
    public TeamOrderManagePerfListActivity_ViewBinding(TeamOrderManagePerfListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeamOrderManagePerfListActivity_ViewBinding(TeamOrderManagePerfListActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has
        // another type, so the layout and the field declarations must stay in step.
        target.mLvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'mLvContent'", ListView.class);
        target.mTvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'mTvOrderAmount'", TextView.class);
        target.mTvOrderDays = Utils.findRequiredViewAsType(source, R.id.tv_order_days, "field 'mTvOrderDays'", TextView.class);
        target.mLlDays = Utils.findRequiredViewAsType(source, R.id.ll_days, "field 'mLlDays'", LinearLayout.class);
        target.mTvOrderValue = Utils.findRequiredViewAsType(source, R.id.tv_order_value, "field 'mTvOrderValue'", TextView.class);
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamOrderManagePerfListActivity target = this.target;
        // Unbinding twice throws. The target is dropped first and then every bound field is
        // nulled, so the activity must not touch these views afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvContent = null;
        target.mTvOrderAmount = null;
        target.mTvOrderDays = null;
        target.mLlDays = null;
        target.mTvOrderValue = null;
        target.mLlBottom = null;
    }
}
