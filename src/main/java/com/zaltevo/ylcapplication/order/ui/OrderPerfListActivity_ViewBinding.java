/*
 * Binds the activity's six view fields to views found by id and clears them on unbind. The
 * one-argument constructor searches the window's decor view, which covers the whole activity
 * content. The two-argument constructor searches any given root view.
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

public class OrderPerfListActivity_ViewBinding implements Unbinder {
    private OrderPerfListActivity target;

    @UiThread
    public OrderPerfListActivity_ViewBinding(OrderPerfListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderPerfListActivity_ViewBinding(OrderPerfListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // field name is used in the error message.
        target.mLvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'mLvContent'", ListView.class);
        target.mTvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'mTvOrderAmount'", TextView.class);
        target.mTvOrderDays = Utils.findRequiredViewAsType(source, R.id.tv_order_days, "field 'mTvOrderDays'", TextView.class);
        target.mLlDays = Utils.findRequiredViewAsType(source, R.id.ll_days, "field 'mLlDays'", LinearLayout.class);
        target.mTvOrderValue = Utils.findRequiredViewAsType(source, R.id.tv_order_value, "field 'mTvOrderValue'", TextView.class);
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderPerfListActivity target = this.target;
        // Calling unbind a second time throws, because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field becomes null here, so the activity must not use these views after
        // unbinding.
        target.mLvContent = null;
        target.mTvOrderAmount = null;
        target.mTvOrderDays = null;
        target.mLlDays = null;
        target.mTvOrderValue = null;
        target.mLlBottom = null;
    }
}
