/*
 * Connects the meeting detail activity to its layout: each required view is looked up by id under
 * a root view, cast, and stored in the activity's package-visible field. The photo button's clicks
 * are routed to onViewClicked through a debouncing listener. unbind undoes all of this, nulling
 * every field and removing the listener, and can run only once per binding.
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

public class ProjectMeetingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ProjectMeetingDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener from the button.
   */
  private View btnShowPhotoView;

  @UiThread
  public ProjectMeetingDetailActivity_ViewBinding(ProjectMeetingDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectMeetingDetailActivity_ViewBinding(final ProjectMeetingDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or has the wrong type, and the quoted
    // field name appears in that error.
    target.mTvMeetingTheme = Utils.findRequiredViewAsType(source, R.id.tv_meeting_theme, "field 'mTvMeetingTheme'", TextView.class);
    target.mTvMeetingDate = Utils.findRequiredViewAsType(source, R.id.tv_meeting_date, "field 'mTvMeetingDate'", TextView.class);
    target.mTvMeetingStartTime = Utils.findRequiredViewAsType(source, R.id.tv_meeting_start_time, "field 'mTvMeetingStartTime'", TextView.class);
    target.mTvMeetingEndTime = Utils.findRequiredViewAsType(source, R.id.tv_meeting_end_time, "field 'mTvMeetingEndTime'", TextView.class);
    target.mTvMeetingContent = Utils.findRequiredViewAsType(source, R.id.tv_meeting_content, "field 'mTvMeetingContent'", TextView.class);
    target.mTvConferee = Utils.findRequiredViewAsType(source, R.id.tv_conferee, "field 'mTvConferee'", TextView.class);
    // The button is fetched as a plain View first because both a field and a click method depend
    // on it, and the listener must attach to that same view.
    view = Utils.findRequiredView(source, R.id.btn_show_photo, "field 'mBtnShowPhoto' and method 'onViewClicked'");
    target.mBtnShowPhoto = Utils.castView(view, R.id.btn_show_photo, "field 'mBtnShowPhoto'", Button.class);
    btnShowPhotoView = view;
    // The debouncing listener suppresses repeated rapid clicks, so one tap opens one preview
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvMeetingAd = Utils.findRequiredViewAsType(source, R.id.tv_meeting_ad, "field 'mTvMeetingAd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectMeetingDetailActivity target = this.target;
    // Clearing target before nulling the fields marks the binding as cleared even if a later step
    // fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMeetingTheme = null;
    target.mTvMeetingDate = null;
    target.mTvMeetingStartTime = null;
    target.mTvMeetingEndTime = null;
    target.mTvMeetingContent = null;
    target.mTvConferee = null;
    target.mBtnShowPhoto = null;
    target.mTvMeetingAd = null;

    // Detaching the listener drops its reference to the activity through the anonymous inner
    // class.
    btnShowPhotoView.setOnClickListener(null);
    btnShowPhotoView = null;
  }
}
