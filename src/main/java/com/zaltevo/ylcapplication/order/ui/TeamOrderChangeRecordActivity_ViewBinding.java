/*
 * Binds TeamOrderChangeRecordActivity's list, empty-text and empty-container fields to their views
 * and clears them on unbind; no listeners are attached here.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;

public class TeamOrderChangeRecordActivity_ViewBinding implements Unbinder {
  private TeamOrderChangeRecordActivity target;

  @UiThread
  public TeamOrderChangeRecordActivity_ViewBinding(TeamOrderChangeRecordActivity target) {
    // The decor view is the lookup root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamOrderChangeRecordActivity_ViewBinding(TeamOrderChangeRecordActivity target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // is of another class.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", PullUpLoadListView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamOrderChangeRecordActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mTvEmpty = null;
    target.mLlEmpty = null;
  }
}
