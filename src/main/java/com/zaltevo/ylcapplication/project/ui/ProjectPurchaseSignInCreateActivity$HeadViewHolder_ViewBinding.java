/*
 * Connects a HeadViewHolder to the views inside a header layout, and later disconnects it. The
 * constructor looks up nine views by id in the given root view and stores each in the holder's
 * fields. It also wires the project and address buttons to the holder's onViewClick. unbind clears
 * those fields and listeners, and it can succeed only once after construction.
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

public class ProjectPurchaseSignInCreateActivity$HeadViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private ProjectPurchaseSignInCreateActivity.HeadViewHolder target;

  /**
   * Kept so that unbind can still reach the project button and remove its click listener after the
   * holder's field is cleared.
   */
  private View btnProjectView;

  private View btnAddressView;

  @UiThread
  public ProjectPurchaseSignInCreateActivity$HeadViewHolder_ViewBinding(final ProjectPurchaseSignInCreateActivity.HeadViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mTvProjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_project_title, "field 'mTvProjectTitle'", TextView.class);
    target.mTvUnselect = Utils.findRequiredViewAsType(source, R.id.tv_unselect, "field 'mTvUnselect'", TextView.class);
    // The button is first looked up as a plain view. The same view then takes a click listener and
    // is also cast into the holder's Button field.
    view = Utils.findRequiredView(source, R.id.btn_project, "field 'mBtnProject' and method 'onViewClick'");
    target.mBtnProject = Utils.castView(view, R.id.btn_project, "field 'mBtnProject'", Button.class);
    btnProjectView = view;
    // The debouncing listener ignores a click that follows too closely on one it has just
    // accepted, so a fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_address, "field 'mBtnAddress' and method 'onViewClick'");
    target.mBtnAddress = Utils.castView(view, R.id.btn_address, "field 'mBtnAddress'", Button.class);
    btnAddressView = view;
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
    ProjectPurchaseSignInCreateActivity.HeadViewHolder target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvProjectTitle = null;
    target.mTvUnselect = null;
    target.mBtnProject = null;
    target.mBtnAddress = null;
    target.mEtAddressDetail = null;
    target.mEtSummary = null;
    target.mTvUploadData = null;
    target.mRecyclerPhoto = null;
    target.mCbCheck = null;

    // The anonymous listeners capture the holder, so they are detached as well as the fields being
    // cleared.
    btnProjectView.setOnClickListener(null);
    btnProjectView = null;
    btnAddressView.setOnClickListener(null);
    btnAddressView = null;
  }
}
