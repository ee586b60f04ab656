/*
 * Connects CreateWorkOutActivity's annotated fields to the views in its layout and routes taps on
 * its six buttons to onViewClicked. The constructor looks up each view under the given root, casts
 * it, stores it in the matching field, and for buttons also installs a click listener and keeps
 * the view. unbind() reverses this by clearing every field and removing each listener. It may be
 * called only once per binding.
 */
package com.zaltevo.ylcapplication.office.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class CreateWorkOutActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind(). That null value is also how a second unbind() call is detected.
   */
  private CreateWorkOutActivity target;

  /**
   * This and the five fields below each hold one button with a listener attached, so unbind() can
   * detach that listener later.
   */
  private View view2131296338;

  private View view2131296469;

  private View view2131296384;

  private View view2131296378;

  private View view2131296425;

  private View view2131296470;

  @UiThread
  public CreateWorkOutActivity_ViewBinding(CreateWorkOutActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateWorkOutActivity_ViewBinding(final CreateWorkOutActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing or mistyped view fails at bind time. The quoted text
    // names the field for that failure message.
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.mTvTitleAddress = Utils.findRequiredViewAsType(source, R.id.tv_title_address, "field 'mTvTitleAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_address_add, "field 'mBtnAddressAdd' and method 'onViewClicked'");
    target.mBtnAddressAdd = Utils.castView(view, R.id.btn_address_add, "field 'mBtnAddressAdd'", Button.class);
    // Kept here because the activity's own field is nulled in unbind(), but the listener still has
    // to be removed from this view.
    view2131296338 = view;
    // A debouncing listener drops a rapid repeat tap, so for example a double tap on submit does
    // not post twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEtAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'mEtAddressDetail'", EditText.class);
    target.mTvTitleStartTime = Utils.findRequiredViewAsType(source, R.id.tv_title_start_time, "field 'mTvTitleStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_start_time, "field 'mBtnStartTime' and method 'onViewClicked'");
    target.mBtnStartTime = Utils.castView(view, R.id.btn_start_time, "field 'mBtnStartTime'", Button.class);
    view2131296469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvTitleEndTime = Utils.findRequiredViewAsType(source, R.id.tv_title_end_time, "field 'mTvTitleEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_end_time, "field 'mBtnEndTime' and method 'onViewClicked'");
    target.mBtnEndTime = Utils.castView(view, R.id.btn_end_time, "field 'mBtnEndTime'", Button.class);
    view2131296384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvTitleReason = Utils.findRequiredViewAsType(source, R.id.tv_title_reason, "field 'mTvTitleReason'", TextView.class);
    target.mEtReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'mEtReason'", EditText.class);
    target.mEtLinkman = Utils.findRequiredViewAsType(source, R.id.et_linkman, "field 'mEtLinkman'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_deploy, "field 'mBtnDeploy' and method 'onViewClicked'");
    target.mBtnDeploy = Utils.castView(view, R.id.btn_deploy, "field 'mBtnDeploy'", Button.class);
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLinearDeploy = Utils.findRequiredViewAsType(source, R.id.linear_deploy, "field 'mLinearDeploy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_priority, "field 'mBtnPriority' and method 'onViewClicked'");
    target.mBtnPriority = Utils.castView(view, R.id.btn_priority, "field 'mBtnPriority'", Button.class);
    view2131296425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_title, "field 'mTvTitleTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateWorkOutActivity target = this.target;
    // Guards against a double unbind, since a second call would hit the already-nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the views lets them be collected after the activity is done with them.
    target.mEtTitle = null;
    target.mTvTitleAddress = null;
    target.mBtnAddressAdd = null;
    target.mEtAddressDetail = null;
    target.mTvTitleStartTime = null;
    target.mBtnStartTime = null;
    target.mTvTitleEndTime = null;
    target.mBtnEndTime = null;
    target.mTvTitleReason = null;
    target.mEtReason = null;
    target.mEtLinkman = null;
    target.mBtnDeploy = null;
    target.mLinearDeploy = null;
    target.mBtnPriority = null;
    target.mBtnSubmit = null;
    target.mTvTitleTitle = null;

    // Each listener holds the activity as target. Detaching it stops the view from keeping the
    // activity reachable through that listener.
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131296469.setOnClickListener(null);
    view2131296469 = null;
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
    view2131296425.setOnClickListener(null);
    view2131296425 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
  }
}
