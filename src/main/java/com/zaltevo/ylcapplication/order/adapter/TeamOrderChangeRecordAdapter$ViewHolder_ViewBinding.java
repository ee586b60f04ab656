/*
 * Fills and clears the three text views of TeamOrderChangeRecordAdapter.ViewHolder.
 * ButterKnife.bind in the holder's constructor reaches the constructor here, and unbind releases
 * the views once.
 */
package com.zaltevo.ylcapplication.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class TeamOrderChangeRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeamOrderChangeRecordAdapter.ViewHolder target;

  @UiThread
  public TeamOrderChangeRecordAdapter$ViewHolder_ViewBinding(
      TeamOrderChangeRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is missing from source or names a view that isn't a
    // TextView.
    target.mTvChangeMan = Utils.findRequiredViewAsType(source, R.id.tv_change_man, "field 'mTvChangeMan'", TextView.class);
    target.mTvChangeTime = Utils.findRequiredViewAsType(source, R.id.tv_change_time, "field 'mTvChangeTime'", TextView.class);
    target.mTvChangeStatus = Utils.findRequiredViewAsType(source, R.id.tv_change_status, "field 'mTvChangeStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamOrderChangeRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind fails at the check above.
    this.target = null;

    target.mTvChangeMan = null;
    target.mTvChangeTime = null;
    target.mTvChangeStatus = null;
  }
}
