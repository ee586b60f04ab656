/*
 * Connects OpportunityInfoDetailActivity's view fields to their layout views and later releases
 * them. The constructor looks up each view id under a root view and casts it to the field's type.
 * It assigns the result straight to the activity's package-private fields. unbind sets every one
 * of those fields back to null. Bind should run once the layout is set, and unbind should run when
 * the views are discarded; a second unbind throws.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class OpportunityInfoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses this null check to detect a repeated
   * call.
   */
  private OpportunityInfoDetailActivity target;

  @UiThread
  public OpportunityInfoDetailActivity_ViewBinding(OpportunityInfoDetailActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpportunityInfoDetailActivity_ViewBinding(OpportunityInfoDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or has the wrong view
    // class, and the quoted field name is included in that error message.
    target.mLayoutCustomerInfo = Utils.findRequiredViewAsType(source, R.id.ll_customer_info, "field 'mLayoutCustomerInfo'", LinearLayout.class);
    target.mTvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_opportunity_info_customer_name, "field 'mTvCustomerName'", TextView.class);
    target.mTvCustomerNameEn = Utils.findRequiredViewAsType(source, R.id.tv_opportunity_info_customer_name_en, "field 'mTvCustomerNameEn'", TextView.class);
    target.mTvCustomerBelongTo = Utils.findRequiredViewAsType(source, R.id.tv_opportunity_info_customer_belong_to, "field 'mTvCustomerBelongTo'", TextView.class);
    target.mTvCustomerGrade = Utils.findRequiredViewAsType(source, R.id.tv_opportunity_info_customer_grade, "field 'mTvCustomerGrade'", TextView.class);
    target.mTvCustomerStatus = Utils.findRequiredViewAsType(source, R.id.tv_opportunity_info_customer_status, "field 'mTvCustomerStatus'", TextView.class);
    target.mTvCustomerBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_opportunity_info_customer_business_name, "field 'mTvCustomerBusinessName'", TextView.class);
    target.mTvCustomerSection = Utils.findRequiredViewAsType(source, R.id.tv_opportunity_info_customer_section, "field 'mTvCustomerSection'", TextView.class);
    target.mTvCustomerAddress = Utils.findRequiredViewAsType(source, R.id.tv_opportunity_info_customer_address, "field 'mTvCustomerAddress'", TextView.class);
    target.mTvCollectionMan = Utils.findRequiredViewAsType(source, R.id.tv_collection_man, "field 'mTvCollectionMan'", TextView.class);
    target.mTvCollectionTime = Utils.findRequiredViewAsType(source, R.id.tv_collection_time, "field 'mTvCollectionTime'", TextView.class);
    target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    target.mTvProjectType = Utils.findRequiredViewAsType(source, R.id.tv_project_type, "field 'mTvProjectType'", TextView.class);
    target.mTvProjectStage = Utils.findRequiredViewAsType(source, R.id.tv_project_stage, "field 'mTvProjectStage'", TextView.class);
    target.mTvProjectSource = Utils.findRequiredViewAsType(source, R.id.tv_project_source, "field 'mTvProjectSource'", TextView.class);
    target.mTvProjectAd = Utils.findRequiredViewAsType(source, R.id.tv_project_ad, "field 'mTvProjectAd'", TextView.class);
    target.mTvProjectDesc = Utils.findRequiredViewAsType(source, R.id.tv_project_desc, "field 'mTvProjectDesc'", TextView.class);
    target.mTvExpectDateOfSigning = Utils.findRequiredViewAsType(source, R.id.tv_expect_date_of_signing, "field 'mTvExpectDateOfSigning'", TextView.class);
    target.mTvEstimatedAmountOfSigning = Utils.findRequiredViewAsType(source, R.id.tv_estimated_amount_of_signing, "field 'mTvEstimatedAmountOfSigning'", TextView.class);
    target.mTvExpectDateOfCommence = Utils.findRequiredViewAsType(source, R.id.tv_expect_date_of_commence, "field 'mTvExpectDateOfCommence'", TextView.class);
    target.mTvExpectDateOfComplete = Utils.findRequiredViewAsType(source, R.id.tv_expect_date_of_complete, "field 'mTvExpectDateOfComplete'", TextView.class);
    target.mTvTransactionProbability = Utils.findRequiredViewAsType(source, R.id.tv_transaction_probability, "field 'mTvTransactionProbability'", TextView.class);
    target.mLayoutAddContact = Utils.findRequiredViewAsType(source, R.id.ll_contact_add, "field 'mLayoutAddContact'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpportunityInfoDetailActivity target = this.target;
    // Rejects a second unbind, so an activity can only be unbound once per binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so this binding never holds the activity
    // again even if a later step fails.
    this.target = null;

    // Nulling each field releases the activity's views; after this any use of a bound field in the
    // activity throws NullPointerException.
    target.mLayoutCustomerInfo = null;
    target.mTvCustomerName = null;
    target.mTvCustomerNameEn = null;
    target.mTvCustomerBelongTo = null;
    target.mTvCustomerGrade = null;
    target.mTvCustomerStatus = null;
    target.mTvCustomerBusinessName = null;
    target.mTvCustomerSection = null;
    target.mTvCustomerAddress = null;
    target.mTvCollectionMan = null;
    target.mTvCollectionTime = null;
    target.mTvProjectName = null;
    target.mTvProjectType = null;
    target.mTvProjectStage = null;
    target.mTvProjectSource = null;
    target.mTvProjectAd = null;
    target.mTvProjectDesc = null;
    target.mTvExpectDateOfSigning = null;
    target.mTvEstimatedAmountOfSigning = null;
    target.mTvExpectDateOfCommence = null;
    target.mTvExpectDateOfComplete = null;
    target.mTvTransactionProbability = null;
    target.mLayoutAddContact = null;
  }
}
