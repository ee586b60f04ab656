/*
 * Connects ProjectStakeholdersCreateActivity's annotated fields and its submit handler to the
 * views under a given root view, and clears them again on unbind. The one-argument constructor
 * uses the activity window's decor view as that root. Every lookup is required, so a missing or
 * wrongly typed view fails while binding rather than later. The submit button is kept in
 * viewBtnSubmit so that unbind can detach its listener.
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

public class ProjectStakeholdersCreateActivity_ViewBinding implements Unbinder {
  private ProjectStakeholdersCreateActivity target;

  /**
   * Kept only so that unbind can remove the click listener it installs.
   */
  private View viewBtnSubmit;

  @UiThread
  public ProjectStakeholdersCreateActivity_ViewBinding(ProjectStakeholdersCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectStakeholdersCreateActivity_ViewBinding(final ProjectStakeholdersCreateActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup names its field in the error description, so a layout without this id reports
    // which binding failed.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mEtCompanyName'", EditText.class);
    target.mTvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'mTvPost'", TextView.class);
    target.mEtPost = Utils.findRequiredViewAsType(source, R.id.et_post, "field 'mEtPost'", EditText.class);
    target.mTvDuty = Utils.findRequiredViewAsType(source, R.id.tv_duty, "field 'mTvDuty'", TextView.class);
    target.mEtDuty = Utils.findRequiredViewAsType(source, R.id.et_duty, "field 'mEtDuty'", EditText.class);
    target.mTvContractPhone = Utils.findRequiredViewAsType(source, R.id.tv_contract_phone, "field 'mTvContractPhone'", TextView.class);
    target.mEtContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'mEtContactPhone'", EditText.class);
    // The button is looked up once and used both for the mBtnSubmit field and for the click
    // handler.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewBtnSubmit = view;
    // The debouncing listener drops taps that arrive in quick succession, which helps keep a
    // double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectStakeholdersCreateActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mEtName = null;
    target.mTvCompanyName = null;
    target.mEtCompanyName = null;
    target.mTvPost = null;
    target.mEtPost = null;
    target.mTvDuty = null;
    target.mEtDuty = null;
    target.mTvContractPhone = null;
    target.mEtContactPhone = null;
    target.mBtnSubmit = null;

    // Detaching the listener stops the button from keeping a reference to the activity through the
    // click handler.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
