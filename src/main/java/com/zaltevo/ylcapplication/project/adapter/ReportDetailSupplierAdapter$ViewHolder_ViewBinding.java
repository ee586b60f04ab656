/*
 * Attaches the eight views of a supplier report row to a ReportDetailSupplierAdapter.ViewHolder
 * and detaches them again. Each field is looked up by id in the source view and cast to its
 * declared type: a LinearLayout for the reporter container and TextViews for the rest. unbind
 * clears the fields and the target reference together, so a binding can be released only once.
 */
package com.zaltevo.ylcapplication.project.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class ReportDetailSupplierAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReportDetailSupplierAdapter.ViewHolder target;

  @UiThread
  public ReportDetailSupplierAdapter$ViewHolder_ViewBinding(ReportDetailSupplierAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every id must exist in the row layout with the matching view type; findRequiredViewAsType
    // fails otherwise, naming the field in its message.
    target.mTvPurchaseReportMan = Utils.findRequiredViewAsType(source, R.id.tv_purchase_report_man, "field 'mTvPurchaseReportMan'", TextView.class);
    target.mLlPurchaseReportMan = Utils.findRequiredViewAsType(source, R.id.ll_purchase_report_man, "field 'mLlPurchaseReportMan'", LinearLayout.class);
    target.mTvPurchaseReportTime = Utils.findRequiredViewAsType(source, R.id.tv_purchase_report_time, "field 'mTvPurchaseReportTime'", TextView.class);
    target.mTvSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'mTvSupplierName'", TextView.class);
    target.mTvLinkman = Utils.findRequiredViewAsType(source, R.id.tv_linkman, "field 'mTvLinkman'", TextView.class);
    target.mTvCellphone = Utils.findRequiredViewAsType(source, R.id.tv_cellphone, "field 'mTvCellphone'", TextView.class);
    target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportDetailSupplierAdapter.ViewHolder target = this.target;
    // The null check on target is the single guard against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPurchaseReportMan = null;
    target.mLlPurchaseReportMan = null;
    target.mTvPurchaseReportTime = null;
    target.mTvSupplierName = null;
    target.mTvLinkman = null;
    target.mTvCellphone = null;
    target.mTvWechat = null;
    target.mTvRemark = null;
  }
}
