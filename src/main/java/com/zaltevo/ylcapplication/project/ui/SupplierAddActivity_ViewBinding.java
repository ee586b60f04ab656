/*
 * Connects a SupplierAddActivity to the views of its layout. The constructor looks up each
 * required view by id and stores it in the activity's fields. It routes the three buttons
 * (supplier name, linkman phone and submit) to the activity's single onViewClicked, passing the
 * clicked view. The button views are also kept here so that unbind can detach their listeners.
 * After one unbind call the activity's fields are null, and a second call throws.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class SupplierAddActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null by unbind, which is how a repeated unbind is detected.
   */
  private SupplierAddActivity target;

  /**
   * Held only so unbind can remove the click listener from this button. The other two click-view
   * fields serve the same purpose.
   */
  private View supplierNameClickView;

  private View linkmanPhoneClickView;

  private View submitClickView;

  @UiThread
  public SupplierAddActivity_ViewBinding(SupplierAddActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierAddActivity_ViewBinding(final SupplierAddActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view has another type.
    target.mTvTitleSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_title_supplier_name, "field 'mTvTitleSupplierName'", TextView.class);
    // The view is fetched once and then cast, because it serves both as a field of the activity
    // and as a click source.
    view = Utils.findRequiredView(source, R.id.btn_supplier_name, "field 'mBtnSupplierName' and method 'onViewClicked'");
    target.mBtnSupplierName = Utils.castView(view, R.id.btn_supplier_name, "field 'mBtnSupplierName'", Button.class);
    supplierNameClickView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap cannot run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitleLinkmanPhone = Utils.findRequiredViewAsType(source, R.id.tv_title_linkman_phone, "field 'mTvTitleLinkmanPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_linkman_phone, "field 'mBtnLinkmanPhone' and method 'onViewClicked'");
    target.mBtnLinkmanPhone = Utils.castView(view, R.id.btn_linkman_phone, "field 'mBtnLinkmanPhone'", Button.class);
    linkmanPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitleRemark = Utils.findRequiredViewAsType(source, R.id.tv_title_remark, "field 'mTvTitleRemark'", TextView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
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

  @Override
  @CallSuper
  public void unbind() {
    SupplierAddActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of failing later on null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleSupplierName = null;
    target.mBtnSupplierName = null;
    target.mTvTitleLinkmanPhone = null;
    target.mBtnLinkmanPhone = null;
    target.mTvTitleRemark = null;
    target.mEtRemark = null;
    target.mBtnSubmit = null;

    // Removing the listeners stops the buttons from keeping the activity reachable through the
    // anonymous listener classes.
    supplierNameClickView.setOnClickListener(null);
    supplierNameClickView = null;
    linkmanPhoneClickView.setOnClickListener(null);
    linkmanPhoneClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
