/*
 * Connects the date, duration and result views of a TrackVisitRecordAdapter row to its holder
 * fields by resource id, and clears them on unbind. Binding fills the fields once, and unbind can
 * run only once.
 */
package com.zaltevo.ylcapplication.sales.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class TrackVisitRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrackVisitRecordAdapter.ViewHolder target;

  @UiThread
  public TrackVisitRecordAdapter$ViewHolder_ViewBinding(TrackVisitRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or holds a view that is not a
    // TextView.
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvVisitDuration = Utils.findRequiredViewAsType(source, R.id.tv_visit_duration, "field 'mTvVisitDuration'", TextView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackVisitRecordAdapter.ViewHolder target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDate = null;
    target.mTvVisitDuration = null;
    target.mTvResult = null;
  }
}
