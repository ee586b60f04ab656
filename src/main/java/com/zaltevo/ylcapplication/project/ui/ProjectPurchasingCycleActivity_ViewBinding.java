/*
 * Looks up the four views of ProjectPurchasingCycleActivity by their IDs and assigns them to its
 * @BindView fields, then nulls those fields on unbind.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;

public class ProjectPurchasingCycleActivity_ViewBinding implements Unbinder {
    private ProjectPurchasingCycleActivity target;

    @UiThread
    public ProjectPurchasingCycleActivity_ViewBinding(ProjectPurchasingCycleActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProjectPurchasingCycleActivity_ViewBinding(ProjectPurchasingCycleActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is absent from the source view or the view has
        // another type, naming the field in the message.
        target.mLvContainer = Utils.findRequiredViewAsType(source, R.id.lv_container, "field 'mLvContainer'", PullUpLoadListView.class);
        target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        target.mSwipeEmpty = Utils.findRequiredViewAsType(source, R.id.swipe_empty, "field 'mSwipeEmpty'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectPurchasingCycleActivity target = this.target;
        // A second unbind fails here because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so the binding no longer refers to the activity.
        this.target = null;

        target.mLvContainer = null;
        target.mSwipeContainer = null;
        target.mTvEmpty = null;
        target.mSwipeEmpty = null;
    }
}
