/*
 * Assigns ProjectContractListActivity's mListView by looking up R.id.list_view in a view tree,
 * either the activity's decor view or a given source view. unbind clears that field and its own
 * reference to the activity, so a second unbind throws.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;

public class ProjectContractListActivity_ViewBinding implements Unbinder {
    private ProjectContractListActivity target;

    @UiThread
    public ProjectContractListActivity_ViewBinding(ProjectContractListActivity target) {
        // Uses the window's decor view as the root, so the lookup covers the whole content the
        // activity has set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProjectContractListActivity_ViewBinding(ProjectContractListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType checks both that the view exists and that it is a
        // PullUpLoadListView; the quoted field name is used in its error message.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", PullUpLoadListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectContractListActivity target = this.target;
        // target is nulled on the first unbind, so a second call fails here instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
    }
}
