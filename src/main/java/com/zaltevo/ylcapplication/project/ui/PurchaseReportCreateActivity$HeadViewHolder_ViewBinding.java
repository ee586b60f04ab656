/*
 * Fills the header holder's report fields from a header view: reporter, time, project, client, the
 * two descriptions, report type and the supplier-name row. Each view is looked up by id and
 * checked against its expected widget type, and unbind clears them again. No listeners are
 * attached, so unbind only sets the fields to null.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class PurchaseReportCreateActivity$HeadViewHolder_ViewBinding implements Unbinder {
  private PurchaseReportCreateActivity.HeadViewHolder target;

  @UiThread
  public PurchaseReportCreateActivity$HeadViewHolder_ViewBinding(
      PurchaseReportCreateActivity.HeadViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // header layout or the view has a different type. A layout change that drops any of these ids
    // therefore breaks binding as soon as the holder is built.
    target.mTvReportMan = Utils.findRequiredViewAsType(source, R.id.tv_report_man, "field 'mTvReportMan'", TextView.class);
    target.mTvReportTime = Utils.findRequiredViewAsType(source, R.id.tv_report_time, "field 'mTvReportTime'", TextView.class);
    target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    target.mTvClientName = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'mTvClientName'", TextView.class);
    target.mTvProjectDesc = Utils.findRequiredViewAsType(source, R.id.tv_project_desc, "field 'mTvProjectDesc'", TextView.class);
    target.mTvReportListDesc = Utils.findRequiredViewAsType(source, R.id.tv_report_list_desc, "field 'mTvReportListDesc'", TextView.class);
    target.mTvReportType = Utils.findRequiredViewAsType(source, R.id.tv_report_type, "field 'mTvReportType'", TextView.class);
    target.mLlSupplierName = Utils.findRequiredViewAsType(source, R.id.ll_supplier_name, "field 'mLlSupplierName'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseReportCreateActivity.HeadViewHolder target = this.target;
    // Because target is cleared before anything else, a second unbind call hits this check and
    // throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvReportMan = null;
    target.mTvReportTime = null;
    target.mTvProjectName = null;
    target.mTvClientName = null;
    target.mTvProjectDesc = null;
    target.mTvReportListDesc = null;
    target.mTvReportType = null;
    target.mLlSupplierName = null;
  }
}
