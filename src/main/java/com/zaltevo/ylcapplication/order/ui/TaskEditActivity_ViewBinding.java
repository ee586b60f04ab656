/*
 * Wires TaskEditActivity's fields to the views of its layout, sends five clickable views to the
 * activity's single onViewClicked handler, and undoes both on unbind. The constructor looks up
 * each id under a root view, casts it to the field's declared type and stores it on the activity.
 * For the clickable views it also keeps the raw view in this class and attaches a debouncing
 * listener. unbind may run only once after binding: it clears the activity's fields and detaches
 * the five listeners, and a second call throws.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.ui.widget.RoundImageView;

public class TaskEditActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. The constructor sets it and unbind nulls it first, so null here means the
   * bindings were already cleared.
   */
  private TaskEditActivity target;

  /**
   * These views are kept apart from the activity's fields so unbind can still reach them to remove
   * their listeners after it has nulled those fields.
   */
  private View mBtnStartDateView;
  private View mBtnEndDateView;
  private View mIvMinusView;
  private View mIvAddView;
  private View mBtnSubmitView;

  @UiThread
  public TaskEditActivity_ViewBinding(TaskEditActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskEditActivity_ViewBinding(final TaskEditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent under source or
    // the view is not of the given class; the quoted field name only appears in that exception's
    // message.
    target.mRoundImageView = Utils.findRequiredViewAsType(source, R.id.roundImageView, "field 'mRoundImageView'", RoundImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mRbStill = Utils.findRequiredViewAsType(source, R.id.rb_still, "field 'mRbStill'", AppCompatRatingBar.class);
    target.mTvTitleTaskName = Utils.findRequiredViewAsType(source, R.id.tv_title_task_name, "field 'mTvTitleTaskName'", TextView.class);
    target.mEtTaskName = Utils.findRequiredViewAsType(source, R.id.et_task_name, "field 'mEtTaskName'", EditText.class);
    target.mTvTitleTaskDes = Utils.findRequiredViewAsType(source, R.id.tv_title_task_des, "field 'mTvTitleTaskDes'", TextView.class);
    target.mEtTaskDes = Utils.findRequiredViewAsType(source, R.id.et_task_des, "field 'mEtTaskDes'", EditText.class);
    target.mTvTitleServiceName = Utils.findRequiredViewAsType(source, R.id.tv_title_service_name, "field 'mTvTitleServiceName'", TextView.class);
    target.mEtServiceName = Utils.findRequiredViewAsType(source, R.id.et_service_name, "field 'mEtServiceName'", EditText.class);
    target.mTvTitleStartDate = Utils.findRequiredViewAsType(source, R.id.tv_title_start_date, "field 'mTvTitleStartDate'", TextView.class);
    View view;
    // Clickable views are fetched untyped first so the same instance can be cast into the field,
    // kept for unbind and given a listener. The message names both the field and the method
    // because both depend on this view.
    view = Utils.findRequiredView(source, R.id.btn_start_date, "field 'mBtnStartDate' and method 'onViewClicked'");
    target.mBtnStartDate = Utils.castView(view, R.id.btn_start_date, "field 'mBtnStartDate'", Button.class);
    mBtnStartDateView = view;
    // The debouncing listener ignores clicks that come in before its posted re-enable runs, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views call the same onViewClicked with the clicked view, so the
        // activity has to tell them apart by v's id.
        target.onViewClicked(v);
      }
    });
    target.mTvTitleEndDate = Utils.findRequiredViewAsType(source, R.id.tv_title_end_date, "field 'mTvTitleEndDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_end_date, "field 'mBtnEndDate' and method 'onViewClicked'");
    target.mBtnEndDate = Utils.castView(view, R.id.btn_end_date, "field 'mBtnEndDate'", Button.class);
    mBtnEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_minus, "field 'mIvMinus' and method 'onViewClicked'");
    target.mIvMinus = Utils.castView(view, R.id.iv_minus, "field 'mIvMinus'", ImageView.class);
    mIvMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", EditText.class);
    // These two are bound as plain View with no cast, so any view type under these ids is
    // accepted.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mView2 = Utils.findRequiredView(source, R.id.view2, "field 'mView2'");
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    mIvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    mBtnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitleServiceDay = Utils.findRequiredViewAsType(source, R.id.tv_title_service_day, "field 'mTvTitleServiceDay'", TextView.class);
    target.mPhotoGrid = Utils.findRequiredViewAsType(source, R.id.photo_grid, "field 'mPhotoGrid'", BGASortableNinePhotoLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field before anything else makes a repeated unbind
    // fail with IllegalStateException instead of clearing twice.
    TaskEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree; code in the activity
    // that reads them after unbind gets null.
    target.mRoundImageView = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mRbStill = null;
    target.mTvTitleTaskName = null;
    target.mEtTaskName = null;
    target.mTvTitleTaskDes = null;
    target.mEtTaskDes = null;
    target.mTvTitleServiceName = null;
    target.mEtServiceName = null;
    target.mTvTitleStartDate = null;
    target.mBtnStartDate = null;
    target.mTvTitleEndDate = null;
    target.mBtnEndDate = null;
    target.mIvMinus = null;
    target.mEtNum = null;
    target.mView = null;
    target.mView2 = null;
    target.mIvAdd = null;
    target.mBtnSubmit = null;
    target.mTvTitleServiceDay = null;
    target.mPhotoGrid = null;

    // Each anonymous listener captures the activity, so removing it stops the view from keeping
    // the activity reachable.
    mBtnStartDateView.setOnClickListener(null);
    mBtnStartDateView = null;
    mBtnEndDateView.setOnClickListener(null);
    mBtnEndDateView = null;
    mIvMinusView.setOnClickListener(null);
    mIvMinusView = null;
    mIvAddView.setOnClickListener(null);
    mIvAddView = null;
    mBtnSubmitView.setOnClickListener(null);
    mBtnSubmitView = null;
  }
}
