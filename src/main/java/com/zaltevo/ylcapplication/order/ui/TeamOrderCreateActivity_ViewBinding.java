package com.zaltevo.ylcapplication.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

/**
 * Binds the activity's list. The header and footer holders have binders of their own.
 */
public class TeamOrderCreateActivity_ViewBinding implements Unbinder {
    private TeamOrderCreateActivity target;

    @UiThread
    public TeamOrderCreateActivity_ViewBinding(TeamOrderCreateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeamOrderCreateActivity_ViewBinding(TeamOrderCreateActivity target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamOrderCreateActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mListView = null;
    }
}
