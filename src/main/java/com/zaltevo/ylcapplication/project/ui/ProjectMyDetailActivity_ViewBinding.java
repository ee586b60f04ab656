/*
 * Connects each TextView field of ProjectMyDetailActivity to the view with the matching layout id,
 * and later releases those references. The constructors fill the fields by looking each id up
 * under a root view. unbind sets the fields back to null. The binder holds the activity in its
 * target field. That field is null only after unbind, which makes a second unbind fail instead of
 * silently doing nothing.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class ProjectMyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses this to detect a repeated call.
   */
  private ProjectMyDetailActivity target;

  @UiThread
  public ProjectMyDetailActivity_ViewBinding(ProjectMyDetailActivity target) {
    // With no explicit root, the lookup starts at the window's decor view, so the activity's
    // content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectMyDetailActivity_ViewBinding(ProjectMyDetailActivity target, View source) {
    // The target is stored before the lookups so unbind can later reach the same activity.
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class; the quoted field name is used only in that error message.
    target.mTvBusinessMan = Utils.findRequiredViewAsType(source, R.id.tv_business_man, "field 'mTvBusinessMan'", TextView.class);
    target.mTvRegisterTime = Utils.findRequiredViewAsType(source, R.id.tv_register_time, "field 'mTvRegisterTime'", TextView.class);
    target.mTvEstablishmentTime = Utils.findRequiredViewAsType(source, R.id.tv_establishment_time, "field 'mTvEstablishmentTime'", TextView.class);
    target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    target.mTvProjectType = Utils.findRequiredViewAsType(source, R.id.tv_project_type, "field 'mTvProjectType'", TextView.class);
    target.mTvProjectAd = Utils.findRequiredViewAsType(source, R.id.tv_project_ad, "field 'mTvProjectAd'", TextView.class);
    target.mTvProjectDesc = Utils.findRequiredViewAsType(source, R.id.tv_project_desc, "field 'mTvProjectDesc'", TextView.class);
    target.mTvClientName = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'mTvClientName'", TextView.class);
    target.mTvImplementDepartment = Utils.findRequiredViewAsType(source, R.id.tv_implement_department, "field 'mTvImplementDepartment'", TextView.class);
    target.mTvProjectQualityRequire = Utils.findRequiredViewAsType(source, R.id.tv_project_quality_require, "field 'mTvProjectQualityRequire'", TextView.class);
    target.mTvDevelopmentUnit = Utils.findRequiredViewAsType(source, R.id.tv_development_unit, "field 'mTvDevelopmentUnit'", TextView.class);
    target.mTvDesignUnit = Utils.findRequiredViewAsType(source, R.id.tv_design_unit, "field 'mTvDesignUnit'", TextView.class);
    target.mTvLumpSumUnit = Utils.findRequiredViewAsType(source, R.id.tv_lump_sum_unit, "field 'mTvLumpSumUnit'", TextView.class);
    target.mTvConstructionUnit = Utils.findRequiredViewAsType(source, R.id.tv_construction_unit, "field 'mTvConstructionUnit'", TextView.class);
    target.mTvMountOfBiding = Utils.findRequiredViewAsType(source, R.id.tv_mount_of_biding, "field 'mTvMountOfBiding'", TextView.class);
    target.mTvMountOfContract = Utils.findRequiredViewAsType(source, R.id.tv_mount_of_contract, "field 'mTvMountOfContract'", TextView.class);
    target.mTvExpectDateOfCommence = Utils.findRequiredViewAsType(source, R.id.tv_expect_date_of_commence, "field 'mTvExpectDateOfCommence'", TextView.class);
    target.mTvExpectDateOfComplete = Utils.findRequiredViewAsType(source, R.id.tv_expect_date_of_complete, "field 'mTvExpectDateOfComplete'", TextView.class);
    target.mTvExpectProjectTotalDuration = Utils.findRequiredViewAsType(source, R.id.tv_expect_project_total_duration, "field 'mTvExpectProjectTotalDuration'", TextView.class);
    target.mTvVisitRecord = Utils.findRequiredViewAsType(source, R.id.tv_visit_record, "field 'mTvVisitRecord'", TextView.class);
    target.mTvShareMan = Utils.findRequiredViewAsType(source, R.id.tv_share_man, "field 'mTvShareMan'", TextView.class);
    target.mTvProjectManager = Utils.findRequiredViewAsType(source, R.id.tv_project_manager, "field 'mTvProjectManager'", TextView.class);
    // The field name and the id differ here, so renaming one side in the layout or the activity
    // means updating this line too.
    target.mTvGroupMembers = Utils.findRequiredViewAsType(source, R.id.tv_project_set_man, "field 'mTvGroupMembers'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectMyDetailActivity target = this.target;
    // A second unbind finds target already null and throws rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, and the fields are then cleared through the local copy, so
    // this binder no longer holds the activity.
    this.target = null;

    // Each bound field is nulled so the activity stops holding its views after unbind; reading a
    // field after this gives null.
    target.mTvBusinessMan = null;
    target.mTvRegisterTime = null;
    target.mTvEstablishmentTime = null;
    target.mTvProjectName = null;
    target.mTvProjectType = null;
    target.mTvProjectAd = null;
    target.mTvProjectDesc = null;
    target.mTvClientName = null;
    target.mTvImplementDepartment = null;
    target.mTvProjectQualityRequire = null;
    target.mTvDevelopmentUnit = null;
    target.mTvDesignUnit = null;
    target.mTvLumpSumUnit = null;
    target.mTvConstructionUnit = null;
    target.mTvMountOfBiding = null;
    target.mTvMountOfContract = null;
    target.mTvExpectDateOfCommence = null;
    target.mTvExpectDateOfComplete = null;
    target.mTvExpectProjectTotalDuration = null;
    target.mTvVisitRecord = null;
    target.mTvShareMan = null;
    target.mTvProjectManager = null;
    target.mTvGroupMembers = null;
  }
}
