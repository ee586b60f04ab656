/*
 * Binds the activity's annotated views to its fields and sends clicks on both arrows to
 * onViewClicked; unbind undoes all of this.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class OrderMonthlyActivity_ViewBinding implements Unbinder {
    private OrderMonthlyActivity target;

    private View viewIvLeft;
    private View viewIvRight;

    @UiThread
    public OrderMonthlyActivity_ViewBinding(OrderMonthlyActivity target) {
        // Uses the window's decor view as the root searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderMonthlyActivity_ViewBinding(final OrderMonthlyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent; the description text names the field and
        // method for that error.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onViewClicked'");
        target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
        // Kept so that unbind can remove the listener later.
        viewIvLeft = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap does not step two months.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onViewClicked'");
        target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
        viewIvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mExListView = Utils.findRequiredViewAsType(source, R.id.ex_list_view, "field 'mExListView'", ExpandableListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderMonthlyActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvLeft = null;
        target.mTvMonth = null;
        target.mIvRight = null;
        target.mExListView = null;

        // The listeners capture the target, so removing them drops the last references this
        // binding holds to the activity.
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewIvRight.setOnClickListener(null);
        viewIvRight = null;
    }
}
