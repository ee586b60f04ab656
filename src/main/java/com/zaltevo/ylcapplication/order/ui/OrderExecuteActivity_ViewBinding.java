/*
 * Connects OrderExecuteActivity to its recycler, stage icon and location icon, and routes clicks
 * on the stage icon to the activity's onViewClicked. The stage view is kept in its own field so
 * that unbind can detach the listener after the activity's fields are nulled.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class OrderExecuteActivity_ViewBinding implements Unbinder {
    private OrderExecuteActivity target;

    private View ivStageView;

    @UiThread
    public OrderExecuteActivity_ViewBinding(OrderExecuteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderExecuteActivity_ViewBinding(final OrderExecuteActivity target, View source) {
        this.target = target;

        View view;
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        // One lookup serves both the field and the click handler, so this id must name an
        // ImageView.
        view = Utils.findRequiredView(source, R.id.iv_stage, "field 'mIvStage' and method 'onViewClicked'");
        target.mIvStage = Utils.castView(view, R.id.iv_stage, "field 'mIvStage'", ImageView.class);
        ivStageView = view;
        // The debouncing listener drops a repeat click that arrives before the first one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mIvShowLoc = Utils.findRequiredViewAsType(source, R.id.iv_show_loc, "field 'mIvShowLoc'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderExecuteActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecycler = null;
        target.mIvStage = null;
        target.mIvShowLoc = null;

        // Removing the listener stops the anonymous handler from keeping a reference to the
        // activity after unbind.
        ivStageView.setOnClickListener(null);
        ivStageView = null;
    }
}
