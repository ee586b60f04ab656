/*
 * Binds the views of a task detail screen to fields of TaskDetailActivity and routes clicks on
 * four buttons to the activity's onViewClicked handlers. unbind undoes all of it. The constructor
 * looks up each view by id under one root view and stores it in the matching activity field. It
 * also keeps its own references to the four clickable views so unbind can remove their listeners.
 * Both calls are marked for the UI thread. unbind works once per instance, and a second call
 * throws.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.ui.widget.RoundImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class TaskDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private TaskDetailActivity target;

  /**
   * Kept separately from the activity field so unbind can still reach the view to clear its
   * listener after the activity's fields are nulled.
   */
  private View btnConfirmView;

  private View btnDenyView;

  private View btnSubmitView;

  private View btnShowDailyView;

  @UiThread
  public TaskDetailActivity_ViewBinding(TaskDetailActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole window.
    // The activity's content view must already be set when this runs, otherwise the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetailActivity_ViewBinding(final TaskDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing or the view has another type. The
    // string names the field in that error message.
    target.mRoundImageView = Utils.findRequiredViewAsType(source, R.id.roundImageView, "field 'mRoundImageView'", RoundImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mRbStill = Utils.findRequiredViewAsType(source, R.id.rb_still, "field 'mRbStill'", AppCompatRatingBar.class);
    target.mGuideline3 = Utils.findRequiredViewAsType(source, R.id.guideline3, "field 'mGuideline3'", Guideline.class);
    target.mTvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'mTvTaskName'", TextView.class);
    target.mTvTaskDes = Utils.findRequiredViewAsType(source, R.id.tv_task_des, "field 'mTvTaskDes'", TextView.class);
    target.mTvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'mTvServiceName'", TextView.class);
    target.mTvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'mTvStartDate'", TextView.class);
    target.mTvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'mTvEndDate'", TextView.class);
    target.mTvServiceDay = Utils.findRequiredViewAsType(source, R.id.tv_service_day, "field 'mTvServiceDay'", TextView.class);
    target.mTvActualEndDate = Utils.findRequiredViewAsType(source, R.id.tv_actual_end_date, "field 'mTvActualEndDate'", TextView.class);
    target.mTvEndStatus = Utils.findRequiredViewAsType(source, R.id.tv_end_status, "field 'mTvEndStatus'", TextView.class);
    target.mTvServiceResult = Utils.findRequiredViewAsType(source, R.id.tv_service_result, "field 'mTvServiceResult'", TextView.class);
    target.mMrAttitude = Utils.findRequiredViewAsType(source, R.id.mr_attitude, "field 'mMrAttitude'", MaterialRatingBar.class);
    target.mTvAttitude = Utils.findRequiredViewAsType(source, R.id.tv_attitude, "field 'mTvAttitude'", TextView.class);
    target.mMrQuality = Utils.findRequiredViewAsType(source, R.id.mr_quality, "field 'mMrQuality'", MaterialRatingBar.class);
    target.mTvQuality = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'mTvQuality'", TextView.class);
    target.mMrRate = Utils.findRequiredViewAsType(source, R.id.mr_rate, "field 'mMrRate'", MaterialRatingBar.class);
    target.mTvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mTvRate'", TextView.class);
    target.mTvServiceEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_service_evaluate, "field 'mTvServiceEvaluate'", TextView.class);
    target.mLlRating = Utils.findRequiredViewAsType(source, R.id.ll_rating, "field 'mLlRating'", LinearLayout.class);
    target.mLlChargeEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_charge_evaluate, "field 'mLlChargeEvaluate'", LinearLayout.class);
    target.mLlResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'mLlResult'", LinearLayout.class);
    // Clickable views are first found untyped so the same reference can get the listener and be
    // kept for unbind. castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    btnConfirmView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Confirm, deny and submit all go to the same onViewClicked(View). The clicked view passed
        // in is the only thing that tells them apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_deny, "field 'mBtnDeny' and method 'onViewClicked'");
    target.mBtnDeny = Utils.castView(view, R.id.btn_deny, "field 'mBtnDeny'", Button.class);
    btnDenyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlAction = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'mLlAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason, "field 'mTvRefuseReason'", TextView.class);
    target.mLlRejectReason = Utils.findRequiredViewAsType(source, R.id.ll_reject_reason, "field 'mLlRejectReason'", LinearLayout.class);
    target.mPhotoOrderData = Utils.findRequiredViewAsType(source, R.id.photo_order_data, "field 'mPhotoOrderData'", BGANinePhotoLayout.class);
    target.mLlResultContent = Utils.findRequiredViewAsType(source, R.id.ll_result_content, "field 'mLlResultContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_show_daily, "field 'mBtnShowDaily' and method 'onViewClicked'");
    target.mBtnShowDaily = Utils.castView(view, R.id.btn_show_daily, "field 'mBtnShowDaily'", Button.class);
    btnShowDailyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The show-daily button calls a no-argument onViewClicked overload instead of the one
        // shared by the other three buttons.
        target.onViewClicked();
      }
    });
    target.mTvActualServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_actual_service_time, "field 'mTvActualServiceTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailActivity target = this.target;
    // A null target means unbind already ran. Throwing here stops a second pass from calling
    // setOnClickListener on the already-nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the check above trips on every later call.
    this.target = null;

    // Releases the activity's references to the views, so the views can be collected even if the
    // activity instance stays reachable.
    target.mRoundImageView = null;
    target.mTvName = null;
    target.mTvState = null;
    target.mRbStill = null;
    target.mGuideline3 = null;
    target.mTvTaskName = null;
    target.mTvTaskDes = null;
    target.mTvServiceName = null;
    target.mTvStartDate = null;
    target.mTvEndDate = null;
    target.mTvServiceDay = null;
    target.mTvActualEndDate = null;
    target.mTvEndStatus = null;
    target.mTvServiceResult = null;
    target.mMrAttitude = null;
    target.mTvAttitude = null;
    target.mMrQuality = null;
    target.mTvQuality = null;
    target.mMrRate = null;
    target.mTvRate = null;
    target.mTvServiceEvaluate = null;
    target.mLlRating = null;
    target.mLlChargeEvaluate = null;
    target.mLlResult = null;
    target.mBtnConfirm = null;
    target.mBtnDeny = null;
    target.mLlAction = null;
    target.mBtnSubmit = null;
    target.mTvRefuseReason = null;
    target.mLlRejectReason = null;
    target.mPhotoOrderData = null;
    target.mLlResultContent = null;
    target.mBtnShowDaily = null;
    target.mTvActualServiceTime = null;

    // Removing each listener drops the anonymous listener object, which holds the activity through
    // target. After this the views no longer keep the activity reachable.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnDenyView.setOnClickListener(null);
    btnDenyView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnShowDailyView.setOnClickListener(null);
    btnShowDailyView = null;
  }
}
