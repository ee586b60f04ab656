/*
 * Binds the task-creation screen's views to fields of TaskCreateActivity and sends clicks on five
 * buttons to its one onViewClicked handler. The constructor looks up each view by id under a root
 * view, casts it to the field's type and assigns it, then attaches a click listener to each
 * button. The buttons are also kept in this object's own fields so unbind can detach their
 * listeners. The binding is meant to be built once and unbound once; a second unbind throws.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.zaltevo.ylcapplication.R;

public class TaskCreateActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks bindings as already cleared.
   */
  private TaskCreateActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners without looking them up by
   * id again.
   */
  private View viewServiceName;

  private View viewStartDate;

  private View viewEndDate;

  private View viewServicePeople;

  private View viewSubmit;

  @UiThread
  public TaskCreateActivity_ViewBinding(TaskCreateActivity target) {
    // Uses the window's decor view as the root, so the activity's whole view tree is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskCreateActivity_ViewBinding(final TaskCreateActivity target, View source) {
    this.target = target;

    View view;
    // The quoted strings only label the field in the error raised when the id is missing or the
    // view has the wrong type.
    target.mTvTitleTaskName = Utils.findRequiredViewAsType(source, R.id.tv_title_task_name, "field 'mTvTitleTaskName'", TextView.class);
    target.mEtTaskName = Utils.findRequiredViewAsType(source, R.id.et_task_name, "field 'mEtTaskName'", EditText.class);
    target.mTvTitleTaskDes = Utils.findRequiredViewAsType(source, R.id.tv_title_task_des, "field 'mTvTitleTaskDes'", TextView.class);
    target.mEtTaskDes = Utils.findRequiredViewAsType(source, R.id.et_task_des, "field 'mEtTaskDes'", EditText.class);
    target.mTvTitleServiceName = Utils.findRequiredViewAsType(source, R.id.tv_title_service_name, "field 'mTvTitleServiceName'", TextView.class);
    // The view is found first and cast afterwards so the same reference can fill the field, be
    // kept for unbind and receive the listener.
    view = Utils.findRequiredView(source, R.id.btn_service_name, "field 'mBtnServiceName' and method 'onViewClicked'");
    target.mBtnServiceName = Utils.castView(view, R.id.btn_service_name, "field 'mBtnServiceName'", Button.class);
    viewServiceName = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still
    // pending, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five buttons share this handler, so onViewClicked must tell them apart by the
        // clicked view's id.
        target.onViewClicked(clickedView);
      }
    });
    target.mTvTitleStartDate = Utils.findRequiredViewAsType(source, R.id.tv_title_start_date, "field 'mTvTitleStartDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_start_date, "field 'mBtnStartDate' and method 'onViewClicked'");
    target.mBtnStartDate = Utils.castView(view, R.id.btn_start_date, "field 'mBtnStartDate'", Button.class);
    viewStartDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvTitleEndDate = Utils.findRequiredViewAsType(source, R.id.tv_title_end_date, "field 'mTvTitleEndDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_end_date, "field 'mBtnEndDate' and method 'onViewClicked'");
    target.mBtnEndDate = Utils.castView(view, R.id.btn_end_date, "field 'mBtnEndDate'", Button.class);
    viewEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvTitleServicePeople = Utils.findRequiredViewAsType(source, R.id.tv_title_service_people, "field 'mTvTitleServicePeople'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_service_people, "field 'mBtnServicePeople' and method 'onViewClicked'");
    target.mBtnServicePeople = Utils.castView(view, R.id.btn_service_people, "field 'mBtnServicePeople'", Button.class);
    viewServicePeople = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The photo grid gets no listener, so it has no field here and unbind only clears the
    // activity's reference to it.
    target.mPhotoGrid = Utils.findRequiredViewAsType(source, R.id.photo_grid, "field 'mPhotoGrid'", BGASortableNinePhotoLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCreateActivity target = this.target;
    // Checking and clearing target first makes a repeated unbind fail loudly instead of running
    // against views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.mTvTitleTaskName = null;
    target.mEtTaskName = null;
    target.mTvTitleTaskDes = null;
    target.mEtTaskDes = null;
    target.mTvTitleServiceName = null;
    target.mBtnServiceName = null;
    target.mTvTitleStartDate = null;
    target.mBtnStartDate = null;
    target.mTvTitleEndDate = null;
    target.mBtnEndDate = null;
    target.mTvTitleServicePeople = null;
    target.mBtnServicePeople = null;
    target.mBtnSubmit = null;
    target.mPhotoGrid = null;

    // Listeners are removed because each anonymous listener captures target, which would keep the
    // activity reachable from its buttons.
    viewServiceName.setOnClickListener(null);
    viewServiceName = null;
    viewStartDate.setOnClickListener(null);
    viewStartDate = null;
    viewEndDate.setOnClickListener(null);
    viewEndDate = null;
    viewServicePeople.setOnClickListener(null);
    viewServicePeople = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
