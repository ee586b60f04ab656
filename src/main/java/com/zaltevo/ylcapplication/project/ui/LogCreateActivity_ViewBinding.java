/*
 * Binds LogCreateActivity's views: the constructor looks up each id under the given root, casts it
 * to the field's type and fails if the view is absent, then routes submit-button clicks to
 * onViewClicked. unbind may run only once; it nulls every bound field and detaches the click
 * listener.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class LogCreateActivity_ViewBinding implements Unbinder {
  private LogCreateActivity target;

  private View submitView;

  @UiThread
  public LogCreateActivity_ViewBinding(LogCreateActivity target) {
    // Uses the activity's decor view as the root, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogCreateActivity_ViewBinding(final LogCreateActivity target, View source) {
    this.target = target;

    View view;
    target.mTvRecordMan = Utils.findRequiredViewAsType(source, R.id.tv_record_man, "field 'mTvRecordMan'", TextView.class);
    target.mTvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'mTvRecordTime'", TextView.class);
    target.mTvLogContent = Utils.findRequiredViewAsType(source, R.id.tv_log_content, "field 'mTvLogContent'", TextView.class);
    target.mEtLogContent = Utils.findRequiredViewAsType(source, R.id.et_log_content, "field 'mEtLogContent'", EditText.class);
    target.mTvUploadData = Utils.findRequiredViewAsType(source, R.id.tv_upload_data, "field 'mTvUploadData'", TextView.class);
    target.mRecyclerPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_photo, "field 'mRecyclerPhoto'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    submitView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so rapid taps reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogCreateActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRecordMan = null;
    target.mTvRecordTime = null;
    target.mTvLogContent = null;
    target.mEtLogContent = null;
    target.mTvUploadData = null;
    target.mRecyclerPhoto = null;
    target.mBtnSubmit = null;

    // submitView keeps the button reference so its listener can be cleared after the field itself
    // is nulled.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
