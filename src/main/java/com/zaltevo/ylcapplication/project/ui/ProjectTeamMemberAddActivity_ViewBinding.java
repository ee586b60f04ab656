/*
 * Connects ProjectTeamMemberAddActivity's annotated fields to views found under a source view and
 * sends clicks on the member picker and submit buttons to its onViewClicked. The one-argument
 * constructor uses the activity window's decor view as that source. Both button views are also
 * kept in fields of this class so that unbind can detach their listeners. unbind nulls every bound
 * field, and a second call throws.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class ProjectTeamMemberAddActivity_ViewBinding implements Unbinder {
  private ProjectTeamMemberAddActivity target;

  private View chooseTeamMemberView;

  private View submitView;

  @UiThread
  public ProjectTeamMemberAddActivity_ViewBinding(ProjectTeamMemberAddActivity target) {
    // Using the decor view as the root lets the lookups reach any view in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectTeamMemberAddActivity_ViewBinding(final ProjectTeamMemberAddActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvChooseTeamMember = Utils.findRequiredViewAsType(source, R.id.tv_choose_team_member, "field 'mTvChooseTeamMember'", TextView.class);
    // The description string is used in the exception that is thrown when the layout lacks this
    // id.
    view = Utils.findRequiredView(source, R.id.btn_choose_team_member, "field 'mBtnChooseTeamMember' and method 'onViewClicked'");
    target.mBtnChooseTeamMember = Utils.castView(view, R.id.btn_choose_team_member, "field 'mBtnChooseTeamMember'", Button.class);
    // Kept so unbind can remove this button's click listener later.
    chooseTeamMemberView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives right after another
    // one, so a double tap does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvProjectDuty = Utils.findRequiredViewAsType(source, R.id.tv_project_duty, "field 'mTvProjectDuty'", TextView.class);
    target.mEtProjectDuty = Utils.findRequiredViewAsType(source, R.id.et_project_duty, "field 'mEtProjectDuty'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectTeamMemberAddActivity target = this.target;
    // Clearing target first makes any later call fail here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvChooseTeamMember = null;
    target.mBtnChooseTeamMember = null;
    target.mTvProjectDuty = null;
    target.mEtProjectDuty = null;
    target.mBtnSubmit = null;

    chooseTeamMemberView.setOnClickListener(null);
    chooseTeamMemberView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
