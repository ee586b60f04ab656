/*
 * Binds the activity's list view after the layout is inflated and clears it again on unbind. The
 * one-argument constructor searches the window's decor view. unbind drops its target reference
 * first, so a second call throws instead of clearing twice.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class TeamOrderDiscreteActivity_ViewBinding implements Unbinder {
    private TeamOrderDiscreteActivity target;

    @UiThread
    public TeamOrderDiscreteActivity_ViewBinding(TeamOrderDiscreteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeamOrderDiscreteActivity_ViewBinding(TeamOrderDiscreteActivity target, View source) {
        this.target = target;

        // Throws if the layout has no lv_content view or if that view is not a ListView.
        target.mLvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'mLvContent'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamOrderDiscreteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvContent = null;
    }
}
