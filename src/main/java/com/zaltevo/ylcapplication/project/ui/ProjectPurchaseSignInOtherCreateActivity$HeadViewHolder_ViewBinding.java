/*
 * Wires a HeadViewHolder to the views of an inflated header layout. The constructor looks up each
 * required view by id, stores it in the holder's fields, and hooks the title and address buttons
 * to the holder's onViewClick. unbind reverses this by clearing the fields and detaching the
 * listeners, and it may run only once per binding.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class ProjectPurchaseSignInOtherCreateActivity$HeadViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  private ProjectPurchaseSignInOtherCreateActivity.HeadViewHolder target;

  /**
   * Kept so unbind can still detach this button's click listener after the holder's own field has
   * been cleared.
   */
  private View viewPurchaseTitle;

  private View viewAddress;

  /**
   * The required lookups throw if an id is missing from source or has a different widget type, so
   * the header layout must contain all nine views.
   */
  @UiThread
  public ProjectPurchaseSignInOtherCreateActivity$HeadViewHolder_ViewBinding(
      final ProjectPurchaseSignInOtherCreateActivity.HeadViewHolder target, View source) {
    this.target = target;

    View view;
    target.mTvPurchaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_purchase_title, "field 'mTvPurchaseTitle'", TextView.class);
    target.mTvUnselect = Utils.findRequiredViewAsType(source, R.id.tv_unselect, "field 'mTvUnselect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_purchase_title, "field 'mBtnPurchaseTitle' and method 'onViewClick'");
    target.mBtnPurchaseTitle = Utils.castView(view, R.id.btn_purchase_title, "field 'mBtnPurchaseTitle'", Button.class);
    viewPurchaseTitle = view;
    // DebouncingOnClickListener drops clicks that arrive close together, so a double tap opens the
    // title picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_address, "field 'mBtnAddress' and method 'onViewClick'");
    target.mBtnAddress = Utils.castView(view, R.id.btn_address, "field 'mBtnAddress'", Button.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mEtAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'mEtAddressDetail'", EditText.class);
    target.mEtSummary = Utils.findRequiredViewAsType(source, R.id.et_summary, "field 'mEtSummary'", EditText.class);
    target.mTvUploadData = Utils.findRequiredViewAsType(source, R.id.tv_upload_data, "field 'mTvUploadData'", TextView.class);
    target.mRecyclerPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_photo, "field 'mRecyclerPhoto'", RecyclerView.class);
    target.mCbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'mCbCheck'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectPurchaseSignInOtherCreateActivity.HeadViewHolder target = this.target;
    // A second call finds target already null and throws here, before touching the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPurchaseTitle = null;
    target.mTvUnselect = null;
    target.mBtnPurchaseTitle = null;
    target.mBtnAddress = null;
    target.mEtAddressDetail = null;
    target.mEtSummary = null;
    target.mTvUploadData = null;
    target.mRecyclerPhoto = null;
    target.mCbCheck = null;

    // The anonymous listeners capture target, so detaching them stops the buttons from keeping the
    // holder reachable.
    viewPurchaseTitle.setOnClickListener(null);
    viewPurchaseTitle = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
  }
}
