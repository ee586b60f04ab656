/*
 * Connects the sales visit-creation screen's layout views to fields of a CreateClientVisitActivity
 * and routes their clicks to it. The constructor looks up each view by id in a source view, stores
 * it in the activity, and attaches a listener to nine clickable views that all forward to the
 * activity's single onViewClicked method. Those nine views are also kept here so that unbind can
 * later detach their listeners and clear every activity field. Calls must go constructor first,
 * then unbind at most once.
 */
package com.zaltevo.ylcapplication.sales.ui;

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

public class CreateClientVisitActivity_ViewBinding implements Unbinder {
  /**
   * The activity being populated; it is set to null by unbind, which is how a second unbind call
   * is detected.
   */
  private CreateClientVisitActivity target;

  /**
   * Each click-view field holds the same View object that received a listener, kept only so unbind
   * can remove that listener.
   */
  private View clientNameClickView;

  private View linkmanClickView;

  private View timeVisitClickView;

  private View visitAdClickView;

  private View unselectClickView;

  private View projectNameClickView;

  private View deployClickView;

  private View priorityClickView;

  private View submitClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups below fail.
   */
  @UiThread
  public CreateClientVisitActivity_ViewBinding(CreateClientVisitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is absent from source or the view has the wrong type, so
   * a layout change to any of these ids breaks construction rather than leaving a null field.
   */
  @UiThread
  public CreateClientVisitActivity_ViewBinding(final CreateClientVisitActivity target,
      View source) {
    this.target = target;

    View view;
    // Views with no click handling are found and cast in one call, since no separate View
    // reference needs to be kept.
    target.mTvClientName = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'mTvClientName'", TextView.class);
    // Clickable views are first fetched untyped, so that one reference can be cast into the
    // activity field and also stored for unbind.
    view = Utils.findRequiredView(source, R.id.btn_client_name, "field 'mBtnClientName' and method 'onViewClicked'");
    target.mBtnClientName = Utils.castView(view, R.id.btn_client_name, "field 'mBtnClientName'", Button.class);
    clientNameClickView = view;
    // All nine listeners call the same onViewClicked, so the activity tells the sources apart by
    // the view passed in; the debouncing base class drops rapid repeat taps, and the anonymous
    // class holds the final target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvLinkman = Utils.findRequiredViewAsType(source, R.id.tv_linkman, "field 'mTvLinkman'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_linkman, "field 'mBtnLinkman' and method 'onViewClicked'");
    target.mBtnLinkman = Utils.castView(view, R.id.btn_linkman, "field 'mBtnLinkman'", Button.class);
    linkmanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvVisitDate = Utils.findRequiredViewAsType(source, R.id.tv_visit_date, "field 'mTvVisitDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_time_visit, "field 'mBtnTimeVisit' and method 'onViewClicked'");
    target.mBtnTimeVisit = Utils.castView(view, R.id.btn_time_visit, "field 'mBtnTimeVisit'", Button.class);
    timeVisitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvVisitAd = Utils.findRequiredViewAsType(source, R.id.tv_visit_ad, "field 'mTvVisitAd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_visit_ad, "field 'mBtnVisitAd' and method 'onViewClicked'");
    target.mBtnVisitAd = Utils.castView(view, R.id.btn_visit_ad, "field 'mBtnVisitAd'", Button.class);
    visitAdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtVisitAd = Utils.findRequiredViewAsType(source, R.id.et_visit_ad, "field 'mEtVisitAd'", EditText.class);
    target.mTvVisitPurpose = Utils.findRequiredViewAsType(source, R.id.tv_visit_purpose, "field 'mTvVisitPurpose'", TextView.class);
    target.mEtVisitPurpose = Utils.findRequiredViewAsType(source, R.id.et_visit_purpose, "field 'mEtVisitPurpose'", EditText.class);
    // This clickable view is a TextView rather than a Button, so it is cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_unselect, "field 'mTvUnselect' and method 'onViewClicked'");
    target.mTvUnselect = Utils.castView(view, R.id.tv_unselect, "field 'mTvUnselect'", TextView.class);
    unselectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_project_name, "field 'mBtnProjectName' and method 'onViewClicked'");
    target.mBtnProjectName = Utils.castView(view, R.id.btn_project_name, "field 'mBtnProjectName'", Button.class);
    projectNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_deploy, "field 'mBtnDeploy' and method 'onViewClicked'");
    target.mBtnDeploy = Utils.castView(view, R.id.btn_deploy, "field 'mBtnDeploy'", Button.class);
    deployClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The deploy container is only bound as a field; it receives no listener.
    target.mLinearDeploy = Utils.findRequiredViewAsType(source, R.id.linear_deploy, "field 'mLinearDeploy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_priority, "field 'mBtnPriority' and method 'onViewClicked'");
    target.mBtnPriority = Utils.castView(view, R.id.btn_priority, "field 'mBtnPriority'", Button.class);
    priorityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears everything the constructor set; subclasses overriding it must call super because of
   * CallSuper.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreateClientVisitActivity target = this.target;
    // A second unbind, or one after the target was already cleared, fails here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even if a later step throws, another unbind call
    // still reports the bindings as cleared.
    this.target = null;

    // Nulling the activity fields drops its references to the views, so later code in the activity
    // sees null rather than detached views.
    target.mTvClientName = null;
    target.mBtnClientName = null;
    target.mTvLinkman = null;
    target.mBtnLinkman = null;
    target.mTvVisitDate = null;
    target.mBtnTimeVisit = null;
    target.mTvVisitAd = null;
    target.mBtnVisitAd = null;
    target.mEtVisitAd = null;
    target.mTvVisitPurpose = null;
    target.mEtVisitPurpose = null;
    target.mTvUnselect = null;
    target.mBtnProjectName = null;
    target.mEtRemark = null;
    target.mBtnDeploy = null;
    target.mLinearDeploy = null;
    target.mBtnPriority = null;
    target.mBtnSubmit = null;

    // Removing each listener drops the anonymous listener that captured target, so the views no
    // longer keep the activity reachable; these fields are non-null because the constructor
    // assigns all nine.
    clientNameClickView.setOnClickListener(null);
    clientNameClickView = null;
    linkmanClickView.setOnClickListener(null);
    linkmanClickView = null;
    timeVisitClickView.setOnClickListener(null);
    timeVisitClickView = null;
    visitAdClickView.setOnClickListener(null);
    visitAdClickView = null;
    unselectClickView.setOnClickListener(null);
    unselectClickView = null;
    projectNameClickView.setOnClickListener(null);
    projectNameClickView = null;
    deployClickView.setOnClickListener(null);
    deployClickView = null;
    priorityClickView.setOnClickListener(null);
    priorityClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
