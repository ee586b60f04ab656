/*
 * Connects the header row's views to a HeadViewHolder. Eight views are looked up by id in the
 * source root and stored in the holder's fields. Only the project-name and report-type buttons get
 * click listeners, and both are routed to the holder's onViewClicked. unbind clears all eight
 * fields and both listeners, and may run only once.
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

public class ProjectReportCreateActivity$HeadViewHolder_ViewBinding implements Unbinder {
  private ProjectReportCreateActivity.HeadViewHolder target;

  /**
   * Only the two clickable views are kept, because unbind needs them to remove their listeners.
   * The title and input fields only need nulling on the holder.
   */
  private View viewBtnProjectName;

  private View viewBtnReportType;

  @UiThread
  public ProjectReportCreateActivity$HeadViewHolder_ViewBinding(
      final ProjectReportCreateActivity.HeadViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step, and throws if the id is missing or
    // the view has the wrong type. The clickable views instead use findRequiredView and then
    // castView, because the raw view is also needed to attach the listener.
    target.mTvTitleProjectName = Utils.findRequiredViewAsType(source, R.id.tv_title_project_name, "field 'mTvTitleProjectName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_project_name, "field 'mBtnProjectName' and method 'onViewClicked'");
    target.mBtnProjectName = Utils.castView(view, R.id.btn_project_name, "field 'mBtnProjectName'", Button.class);
    viewBtnProjectName = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // them after the current one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvTitleProjectDesc = Utils.findRequiredViewAsType(source, R.id.tv_title_project_desc, "field 'mTvTitleProjectDesc'", TextView.class);
    target.mEtProjectDesc = Utils.findRequiredViewAsType(source, R.id.et_project_desc, "field 'mEtProjectDesc'", EditText.class);
    target.mTvTitleReportList = Utils.findRequiredViewAsType(source, R.id.tv_title_report_list, "field 'mTvTitleReportList'", TextView.class);
    target.mEtReportList = Utils.findRequiredViewAsType(source, R.id.et_report_list, "field 'mEtReportList'", EditText.class);
    target.mTvTitleReportType = Utils.findRequiredViewAsType(source, R.id.tv_title_report_type, "field 'mTvTitleReportType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_report_type, "field 'mBtnReportType' and method 'onViewClicked'");
    target.mBtnReportType = Utils.castView(view, R.id.btn_report_type, "field 'mBtnReportType'", Button.class);
    viewBtnReportType = view;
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
    ProjectReportCreateActivity.HeadViewHolder target = this.target;
    // this.target is cleared before anything else, so a repeated call throws here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleProjectName = null;
    target.mBtnProjectName = null;
    target.mTvTitleProjectDesc = null;
    target.mEtProjectDesc = null;
    target.mTvTitleReportList = null;
    target.mEtReportList = null;
    target.mTvTitleReportType = null;
    target.mBtnReportType = null;

    viewBtnProjectName.setOnClickListener(null);
    viewBtnProjectName = null;
    viewBtnReportType.setOnClickListener(null);
    viewBtnReportType = null;
  }
}
