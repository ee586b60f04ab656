/*
 * Wires a ProjectAuditVerificationAdapter.ViewHolder to the views of its row. Construction finds
 * eleven views by id in the given source view and assigns each to a matching holder field, while
 * unbind nulls them all. Only the first unbind succeeds; later calls throw IllegalStateException
 * because target is already null.
 */
package com.zaltevo.ylcapplication.project.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.ui.widget.AnimateScrollView;

public class ProjectAuditVerificationAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder under binding; unbind sets it to null and checks it to reject a second call.
   */
  private ProjectAuditVerificationAdapter.ViewHolder target;

  @UiThread
  public ProjectAuditVerificationAdapter$ViewHolder_ViewBinding(
      ProjectAuditVerificationAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing or the view has
    // another type.
    target.mTvHeading = Utils.findRequiredViewAsType(source, R.id.tv_heading, "field 'mTvHeading'", TextView.class);
    target.mTvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'mTvBrand'", TextView.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mTvContractNum = Utils.findRequiredViewAsType(source, R.id.tv_contract_num, "field 'mTvContractNum'", TextView.class);
    target.mTvPurchaseNum = Utils.findRequiredViewAsType(source, R.id.tv_purchase_num, "field 'mTvPurchaseNum'", TextView.class);
    target.mTvInspectionNum = Utils.findRequiredViewAsType(source, R.id.tv_inspection_num, "field 'mTvInspectionNum'", TextView.class);
    target.mTvReview = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'mTvReview'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvReviewMoney = Utils.findRequiredViewAsType(source, R.id.tv_review_money, "field 'mTvReviewMoney'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", AnimateScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectAuditVerificationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before clearing the fields marks this binding as spent at once.
    this.target = null;

    // Nulling each field releases the holder's references to the row's views.
    target.mTvHeading = null;
    target.mTvBrand = null;
    target.mTvModel = null;
    target.mTvUnit = null;
    target.mTvContractNum = null;
    target.mTvPurchaseNum = null;
    target.mTvInspectionNum = null;
    target.mTvReview = null;
    target.mTvPrice = null;
    target.mTvReviewMoney = null;
    target.mScrollView = null;
  }
}
