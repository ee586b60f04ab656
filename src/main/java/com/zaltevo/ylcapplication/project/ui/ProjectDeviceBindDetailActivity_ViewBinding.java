/*
 * Binds the activity's list view and empty-state views by id from a source view. The one-argument
 * constructor uses the window's decor view as that source. A view that is missing or of the wrong
 * type makes binding fail. unbind nulls those three fields and drops the target, so a second
 * unbind throws IllegalStateException.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class ProjectDeviceBindDetailActivity_ViewBinding implements Unbinder {
  private ProjectDeviceBindDetailActivity target;

  @UiThread
  public ProjectDeviceBindDetailActivity_ViewBinding(ProjectDeviceBindDetailActivity target) {
    // Delegates to the two-argument constructor, with the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDeviceBindDetailActivity_ViewBinding(ProjectDeviceBindDetailActivity target,
      View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDeviceBindDetailActivity target = this.target;
    // The cleared target marks this binder as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mTvEmpty = null;
    target.mLlEmpty = null;
  }
}
