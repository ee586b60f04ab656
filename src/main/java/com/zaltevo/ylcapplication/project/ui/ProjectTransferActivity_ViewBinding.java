/*
 * Connects ProjectTransferActivity's annotated fields to views found under a source view and sends
 * clicks on the receiver and submit buttons to its onViewClicked. The one-argument constructor
 * uses the activity window's decor view as that source. Both button views are also kept in fields
 * of this class so that unbind can detach their listeners. unbind nulls every bound field and
 * throws if it is called again.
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

public class ProjectTransferActivity_ViewBinding implements Unbinder {
  private ProjectTransferActivity target;

  private View projectReceiverView;

  private View submitView;

  @UiThread
  public ProjectTransferActivity_ViewBinding(ProjectTransferActivity target) {
    // Using the decor view as the root lets the lookups reach any view in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectTransferActivity_ViewBinding(final ProjectTransferActivity target, View source) {
    this.target = target;

    View view;
    target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    target.mTvTitleProjectReceiver = Utils.findRequiredViewAsType(source, R.id.tv_title_project_receiver, "field 'mTvTitleProjectReceiver'", TextView.class);
    // The description string names the field and method, and it is used in the exception that is
    // thrown when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.btn_project_receiver, "field 'mBtnProjectReceiver' and method 'onViewClicked'");
    target.mBtnProjectReceiver = Utils.castView(view, R.id.btn_project_receiver, "field 'mBtnProjectReceiver'", Button.class);
    // Kept so unbind can remove the receiver button's click listener.
    projectReceiverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    submitView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives right after another
    // one, so a double tap on submit does not post the request twice.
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
    ProjectTransferActivity target = this.target;
    // Clearing target first makes any later call fail here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvProjectName = null;
    target.mTvTitleProjectReceiver = null;
    target.mBtnProjectReceiver = null;
    target.mEtRemark = null;
    target.mBtnSubmit = null;

    projectReceiverView.setOnClickListener(null);
    projectReceiverView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
