/*
 * Connects the five statistic views of a VisitReportAdapter row to its holder fields by resource
 * id, and clears them on unbind. The constructor fills all five fields, and unbind can run only
 * once.
 */
package com.zaltevo.ylcapplication.sales.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class VisitReportAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VisitReportAdapter.ViewHolder target;

  @UiThread
  public VisitReportAdapter$ViewHolder_ViewBinding(VisitReportAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from sales_list_item_client_visit_report or
    // is not a TextView, so the row layout has to keep all five ids.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvVisitNum = Utils.findRequiredViewAsType(source, R.id.tv_visit_num, "field 'mTvVisitNum'", TextView.class);
    target.mTvPlanning = Utils.findRequiredViewAsType(source, R.id.tv_planning, "field 'mTvPlanning'", TextView.class);
    target.mTvVisited = Utils.findRequiredViewAsType(source, R.id.tv_visited, "field 'mTvVisited'", TextView.class);
    target.mTvVisitValue = Utils.findRequiredViewAsType(source, R.id.tv_visit_value, "field 'mTvVisitValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitReportAdapter.ViewHolder target = this.target;
    // The second unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvVisitNum = null;
    target.mTvPlanning = null;
    target.mTvVisited = null;
    target.mTvVisitValue = null;
  }
}
