/*
 * Binds OffWorkFragment's four view fields for ButterKnife and releases them again. The
 * constructor looks up each id in the source view and casts the view to the field's type, and it
 * fails if a view is missing. unbind sets the fields back to null and throws if it is called a
 * second time.
 */
package com.zaltevo.ylcapplication.office.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class OffWorkFragment_ViewBinding implements Unbinder {
    private OffWorkFragment target;

    @UiThread
    public OffWorkFragment_ViewBinding(OffWorkFragment target, View source) {
        this.target = target;

        target.mExListView = Utils.findRequiredViewAsType(source, R.id.ex_list_view,
                "field 'mExListView'", ExpandableListView.class);
        target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container,
                "field 'mSwipeContainer'", SwipeRefreshLayout.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty,
                "field 'mTvEmpty'", TextView.class);
        target.mSwipeEmpty = Utils.findRequiredViewAsType(source, R.id.swipe_empty,
                "field 'mSwipeEmpty'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OffWorkFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mExListView = null;
        target.mSwipeContainer = null;
        target.mTvEmpty = null;
        target.mSwipeEmpty = null;
    }
}
