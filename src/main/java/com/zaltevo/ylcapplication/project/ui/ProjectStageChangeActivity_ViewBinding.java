/*
 * Binds ProjectStageChangeActivity's views to its fields and sends clicks on five buttons to the
 * activity's one onViewClicked(View) handler. The constructor looks up each view under the given
 * root and fails if a required view is missing or has the wrong type. The five clickable views are
 * also kept in this binding's own fields so that unbind can detach their listeners. unbind clears
 * the activity's fields and the listeners, and it works only once: a second call throws because
 * target is cleared first.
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

public class ProjectStageChangeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as "already unbound".
   */
  private ProjectStageChangeActivity target;

  /**
   * Each of these five fields holds one clickable view, kept only so that unbind can remove its
   * listener.
   */
  private View view2131296434;

  private View view2131296470;

  private View view2131296378;

  private View view2131296425;

  private View view2131296466;

  @UiThread
  public ProjectStageChangeActivity_ViewBinding(ProjectStageChangeActivity target) {
    // Searches from the window's decor view, so the whole activity hierarchy is covered; the
    // content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectStageChangeActivity_ViewBinding(final ProjectStageChangeActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view, because it must be both cast into the activity field and
    // given a listener.
    View view;
    target.mTvTitleProjectName = Utils.findRequiredViewAsType(source, R.id.tv_title_project_name, "field 'mTvTitleProjectName'", TextView.class);
    target.mTvTitleProjectStage = Utils.findRequiredViewAsType(source, R.id.tv_title_project_stage, "field 'mTvTitleProjectStage'", TextView.class);
    // The quoted description is used only in the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_project_stage, "field 'mBtnProjectStage' and method 'onViewClicked'");
    target.mBtnProjectStage = Utils.castView(view, R.id.btn_project_stage, "field 'mBtnProjectStage'", Button.class);
    view2131296434 = view;
    // The debouncing listener filters a rapid repeat tap, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five buttons share this handler, which has to tell them apart by v's id.
        target.onViewClicked(v);
      }
    });
    target.mTvTitleProjectBid = Utils.findRequiredViewAsType(source, R.id.tv_title_project_bid, "field 'mTvTitleProjectBid'", TextView.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_deploy, "field 'mBtnDeploy' and method 'onViewClicked'");
    target.mBtnDeploy = Utils.castView(view, R.id.btn_deploy, "field 'mBtnDeploy'", Button.class);
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLinearDeploy = Utils.findRequiredViewAsType(source, R.id.linear_deploy, "field 'mLinearDeploy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_priority, "field 'mBtnPriority' and method 'onViewClicked'");
    target.mBtnPriority = Utils.castView(view, R.id.btn_priority, "field 'mBtnPriority'", Button.class);
    view2131296425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stage_progress, "field 'mBtnStageProgress' and method 'onViewClicked'");
    target.mBtnStageProgress = Utils.castView(view, R.id.btn_stage_progress, "field 'mBtnStageProgress'", Button.class);
    view2131296466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'mTvProject'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectStageChangeActivity target = this.target;
    // Guards against a double unbind, which would otherwise fail on the listener fields already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields releases the views with the activity, and any later use of them fails
    // with a NullPointerException.
    target.mTvTitleProjectName = null;
    target.mTvTitleProjectStage = null;
    target.mBtnProjectStage = null;
    target.mTvTitleProjectBid = null;
    target.mEtMoney = null;
    target.mEtRemark = null;
    target.mBtnSubmit = null;
    target.mBtnDeploy = null;
    target.mLinearDeploy = null;
    target.mBtnPriority = null;
    target.mBtnStageProgress = null;
    target.mTvProject = null;

    // Removing the listeners drops the anonymous listeners' references to the old target.
    view2131296434.setOnClickListener(null);
    view2131296434 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
    view2131296425.setOnClickListener(null);
    view2131296425 = null;
    view2131296466.setOnClickListener(null);
    view2131296466 = null;
  }
}
