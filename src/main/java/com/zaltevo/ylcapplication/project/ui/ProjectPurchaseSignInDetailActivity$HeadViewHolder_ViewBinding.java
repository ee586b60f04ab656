/*
 * Binds the sign-in detail header's views to the fields of its HeadViewHolder and routes clicks on
 * the photo button to the holder's onViewClick. The constructor looks up each view by id under the
 * given root, using ButterKnife's required-view helpers, which fail with an exception when a view
 * is missing or has the wrong type. unbind reverses the work: it clears every bound field and
 * detaches the click listener. It may run only once per binding, because a second call throws.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class ProjectPurchaseSignInDetailActivity$HeadViewHolder_ViewBinding implements Unbinder {
  private ProjectPurchaseSignInDetailActivity.HeadViewHolder target;

  /**
   * Keeps its own reference to the photo button so unbind can detach the listener after the
   * holder's field has already been nulled.
   */
  private View viewBtnShowPhoto;

  @UiThread
  public ProjectPurchaseSignInDetailActivity$HeadViewHolder_ViewBinding(final ProjectPurchaseSignInDetailActivity.HeadViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mTvSignInCode = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_code, "field 'mTvSignInCode'", TextView.class);
    target.mTvSignInMan = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_man, "field 'mTvSignInMan'", TextView.class);
    target.mTvSignInTime = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_time, "field 'mTvSignInTime'", TextView.class);
    target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    target.mLlProjectName = Utils.findRequiredViewAsType(source, R.id.ll_project_name, "field 'mLlProjectName'", LinearLayout.class);
    target.mTvPurchaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_purchase_title, "field 'mTvPurchaseTitle'", TextView.class);
    target.mLlPurchaseTitle = Utils.findRequiredViewAsType(source, R.id.ll_purchase_title, "field 'mLlPurchaseTitle'", LinearLayout.class);
    target.mTvSignInAd = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_ad, "field 'mTvSignInAd'", TextView.class);
    target.mTvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'mTvSummary'", TextView.class);
    // The description string only feeds ButterKnife's error message when the id is missing; it
    // names both the field and the click method bound to this view.
    view = Utils.findRequiredView(source, R.id.btn_show_photo, "field 'mBtnShowPhoto' and method 'onViewClick'");
    target.mBtnShowPhoto = Utils.castView(view, R.id.btn_show_photo, "field 'mBtnShowPhoto'", Button.class);
    viewBtnShowPhoto = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first one has
    // been handled, so rapid taps open the preview only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before nulling the field, so the clearing below still has the
    // holder after this binding lets go of it.
    ProjectPurchaseSignInDetailActivity.HeadViewHolder target = this.target;
    // A null target means unbind already ran; failing here stops the listener teardown below from
    // dereferencing the view field that was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSignInCode = null;
    target.mTvSignInMan = null;
    target.mTvSignInTime = null;
    target.mTvProjectName = null;
    target.mLlProjectName = null;
    target.mTvPurchaseTitle = null;
    target.mLlPurchaseTitle = null;
    target.mTvSignInAd = null;
    target.mTvSummary = null;
    target.mBtnShowPhoto = null;

    // Removing the listener drops the anonymous class's reference to the holder, so the button no
    // longer keeps the holder reachable.
    viewBtnShowPhoto.setOnClickListener(null);
    viewBtnShowPhoto = null;
  }
}
