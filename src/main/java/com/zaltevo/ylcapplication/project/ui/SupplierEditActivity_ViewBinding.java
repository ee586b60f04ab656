/*
 * Wires SupplierEditActivity's view fields to the views in its layout and releases them again. The
 * one-argument constructor searches the window's decor view, the two-argument one searches a given
 * root; either way each of the eight fields is looked up by id, and Utils.findRequiredViewAsType
 * fails with an exception naming the field when a view is missing or of another type. unbind nulls
 * the same fields and the stored target, so a second call throws.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class SupplierEditActivity_ViewBinding implements Unbinder {
  private SupplierEditActivity target;

  @UiThread
  public SupplierEditActivity_ViewBinding(SupplierEditActivity target) {
    // Using the decor view means the content layout must already be set, or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierEditActivity_ViewBinding(SupplierEditActivity target, View source) {
    this.target = target;

    target.mRecyclerPhotoUpload = Utils.findRequiredViewAsType(source, R.id.recycler_photo_upload, "field 'mRecyclerPhotoUpload'", RecyclerView.class);
    target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    target.mTvAddContact = Utils.findRequiredViewAsType(source, R.id.tv_add_contact, "field 'mTvAddContact'", TextView.class);
    target.mLayoutListContact = Utils.findRequiredViewAsType(source, R.id.ll_list_contact, "field 'mLayoutListContact'", LinearLayout.class);
    target.mLayoutContactContent = Utils.findRequiredViewAsType(source, R.id.ll_contact_content, "field 'mLayoutContactContent'", LinearLayout.class);
    target.mEtSupplierName = Utils.findRequiredViewAsType(source, R.id.et_supplier_name, "field 'mEtSupplierName'", EditText.class);
    target.mEtSupplierAddress = Utils.findRequiredViewAsType(source, R.id.et_supplier_address, "field 'mEtSupplierAddress'", EditText.class);
    target.mEtSupplierRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtSupplierRemark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields makes a repeated unbind fail fast.
    this.target = null;

    target.mRecyclerPhotoUpload = null;
    target.mBtnCommit = null;
    target.mTvAddContact = null;
    target.mLayoutListContact = null;
    target.mLayoutContactContent = null;
    target.mEtSupplierName = null;
    target.mEtSupplierAddress = null;
    target.mEtSupplierRemark = null;
  }
}
