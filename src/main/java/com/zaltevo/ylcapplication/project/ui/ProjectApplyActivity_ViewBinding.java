/*
 * Connects the views of a project application screen to fields of a ProjectApplyActivity, sends
 * clicks on seven buttons to its onViewClicked, and undoes all of this on unbind. The constructor
 * finds each view by resource id inside the source view and casts it to the declared widget type,
 * so a missing or wrong-typed view fails during binding rather than at first use. Each clickable
 * view is also stored in a private field, which lets unbind remove its listener. The constructor
 * must run before unbind, and unbind may run only once.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class ProjectApplyActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind is detected.
   */
  private ProjectApplyActivity target;

  /**
   * Clickable views are held here as well as in the activity's fields, so unbind can remove their
   * listeners after it has cleared the activity's fields.
   */
  private View btnProjectManagerView;
  private View btnImplementDepartmentView;
  private View btnExpectDateOfCommenceView;
  private View btnExpectDateOfCompleteView;
  private View btnSubmitView;
  private View btnDeployView;
  private View btnPriorityView;

  @UiThread
  public ProjectApplyActivity_ViewBinding(ProjectApplyActivity target) {
    // Binds against the window's decor view, so every id is searched for across the activity's
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectApplyActivity_ViewBinding(final ProjectApplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // text names the field in that error.
    target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    target.mTvProjectAd = Utils.findRequiredViewAsType(source, R.id.tv_project_ad, "field 'mTvProjectAd'", TextView.class);
    target.mTvProjectDesc = Utils.findRequiredViewAsType(source, R.id.tv_project_desc, "field 'mTvProjectDesc'", TextView.class);
    target.mTvProjectManager = Utils.findRequiredViewAsType(source, R.id.tv_project_manager, "field 'mTvProjectManager'", TextView.class);
    // For a clickable view, the lookup and the cast are separate steps, so the same View fills the
    // field and then receives the listener below.
    view = Utils.findRequiredView(source, R.id.btn_project_manager, "field 'mBtnProjectManager' and method 'onViewClicked'");
    target.mBtnProjectManager = Utils.castView(view, R.id.btn_project_manager, "field 'mBtnProjectManager'", Button.class);
    btnProjectManagerView = view;
    // The debouncing listener ignores further clicks until the main thread has re-enabled it, so a
    // quick double tap produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All seven buttons share this single handler, and the activity tells them apart by the
        // clicked view's id.
        target.onViewClicked(clickedView);
      }
    });
    target.mTvImplementDepartment = Utils.findRequiredViewAsType(source, R.id.tv_implement_department, "field 'mTvImplementDepartment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_implement_department, "field 'mBtnImplementDepartment' and method 'onViewClicked'");
    target.mBtnImplementDepartment = Utils.castView(view, R.id.btn_implement_department, "field 'mBtnImplementDepartment'", Button.class);
    btnImplementDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvProjectQualityRequire = Utils.findRequiredViewAsType(source, R.id.tv_project_quality_require, "field 'mTvProjectQualityRequire'", TextView.class);
    target.mEtProjectQualityRequire = Utils.findRequiredViewAsType(source, R.id.et_project_quality_require, "field 'mEtProjectQualityRequire'", EditText.class);
    target.mEtDevelopmentUnit = Utils.findRequiredViewAsType(source, R.id.et_development_unit, "field 'mEtDevelopmentUnit'", EditText.class);
    target.mEtDesignUnit = Utils.findRequiredViewAsType(source, R.id.et_design_unit, "field 'mEtDesignUnit'", EditText.class);
    target.mEtLumpSumUnit = Utils.findRequiredViewAsType(source, R.id.et_lump_sum_unit, "field 'mEtLumpSumUnit'", EditText.class);
    target.mEtConstructionUnit = Utils.findRequiredViewAsType(source, R.id.et_construction_unit, "field 'mEtConstructionUnit'", EditText.class);
    target.mTvExpectDateOfCommence = Utils.findRequiredViewAsType(source, R.id.tv_expect_date_of_commence, "field 'mTvExpectDateOfCommence'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_expect_date_of_commence, "field 'mBtnExpectDateOfCommence' and method 'onViewClicked'");
    target.mBtnExpectDateOfCommence = Utils.castView(view, R.id.btn_expect_date_of_commence, "field 'mBtnExpectDateOfCommence'", Button.class);
    btnExpectDateOfCommenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvExpectDateOfComplete = Utils.findRequiredViewAsType(source, R.id.tv_expect_date_of_complete, "field 'mTvExpectDateOfComplete'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_expect_date_of_complete, "field 'mBtnExpectDateOfComplete' and method 'onViewClicked'");
    target.mBtnExpectDateOfComplete = Utils.castView(view, R.id.btn_expect_date_of_complete, "field 'mBtnExpectDateOfComplete'", Button.class);
    btnExpectDateOfCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvExpectProjectTotalDurationTitle = Utils.findRequiredViewAsType(source, R.id.tv_expect_project_total_duration_title, "field 'mTvExpectProjectTotalDurationTitle'", TextView.class);
    target.mTvExpectProjectTotalDuration = Utils.findRequiredViewAsType(source, R.id.tv_expect_project_total_duration, "field 'mTvExpectProjectTotalDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_deploy, "field 'mBtnDeploy' and method 'onViewClicked'");
    target.mBtnDeploy = Utils.castView(view, R.id.btn_deploy, "field 'mBtnDeploy'", Button.class);
    btnDeployView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The deploy container is only bound to its field; no listener is attached to it.
    target.mLinearDeploy = Utils.findRequiredViewAsType(source, R.id.linear_deploy, "field 'mLinearDeploy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_priority, "field 'mBtnPriority' and method 'onViewClicked'");
    target.mBtnPriority = Utils.castView(view, R.id.btn_priority, "field 'mBtnPriority'", Button.class);
    btnPriorityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectApplyActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before any field is touched, so a re-entrant unbind also
    // hits the exception above.
    this.target = null;

    // Setting the fields to null drops the activity's references to views from this binding.
    target.mTvProjectName = null;
    target.mTvProjectAd = null;
    target.mTvProjectDesc = null;
    target.mTvProjectManager = null;
    target.mBtnProjectManager = null;
    target.mTvImplementDepartment = null;
    target.mBtnImplementDepartment = null;
    target.mTvProjectQualityRequire = null;
    target.mEtProjectQualityRequire = null;
    target.mEtDevelopmentUnit = null;
    target.mEtDesignUnit = null;
    target.mEtLumpSumUnit = null;
    target.mEtConstructionUnit = null;
    target.mTvExpectDateOfCommence = null;
    target.mBtnExpectDateOfCommence = null;
    target.mTvExpectDateOfComplete = null;
    target.mBtnExpectDateOfComplete = null;
    target.mTvExpectProjectTotalDurationTitle = null;
    target.mTvExpectProjectTotalDuration = null;
    target.mBtnSubmit = null;
    target.mBtnDeploy = null;
    target.mLinearDeploy = null;
    target.mBtnPriority = null;

    // Each stored view has its click listener removed, because that listener captures the
    // activity; the stored reference is then released.
    btnProjectManagerView.setOnClickListener(null);
    btnProjectManagerView = null;
    btnImplementDepartmentView.setOnClickListener(null);
    btnImplementDepartmentView = null;
    btnExpectDateOfCommenceView.setOnClickListener(null);
    btnExpectDateOfCommenceView = null;
    btnExpectDateOfCompleteView.setOnClickListener(null);
    btnExpectDateOfCompleteView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnDeployView.setOnClickListener(null);
    btnDeployView = null;
    btnPriorityView.setOnClickListener(null);
    btnPriorityView = null;
  }
}
