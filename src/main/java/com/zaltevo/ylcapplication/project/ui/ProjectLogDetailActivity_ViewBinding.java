/*
 * Binds ProjectLogDetailActivity's four annotated views and its photo-button click handler, and
 * releases them again on unbind. The one-argument constructor looks the views up under the
 * activity's window decor view. Each lookup throws if its id is missing or the view has the wrong
 * type.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class ProjectLogDetailActivity_ViewBinding implements Unbinder {
  private ProjectLogDetailActivity target;

  /**
   * Kept so unbind can detach the click listener set on it.
   */
  private View viewShowPhoto;

  @UiThread
  public ProjectLogDetailActivity_ViewBinding(ProjectLogDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectLogDetailActivity_ViewBinding(final ProjectLogDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvRecordMan = Utils.findRequiredViewAsType(source, R.id.tv_record_man, "field 'mTvRecordMan'", TextView.class);
    target.mTvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'mTvRecordTime'", TextView.class);
    target.mTvLogContent = Utils.findRequiredViewAsType(source, R.id.tv_log_content, "field 'mTvLogContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_show_photo, "field 'mBtnShowPhoto' and method 'onViewClicked'");
    target.mBtnShowPhoto = Utils.castView(view, R.id.btn_show_photo, "field 'mBtnShowPhoto'", Button.class);
    viewShowPhoto = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onViewClicked,
    // so a double tap opens the preview once.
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
    ProjectLogDetailActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRecordMan = null;
    target.mTvRecordTime = null;
    target.mTvLogContent = null;
    target.mBtnShowPhoto = null;

    viewShowPhoto.setOnClickListener(null);
    viewShowPhoto = null;
  }
}
