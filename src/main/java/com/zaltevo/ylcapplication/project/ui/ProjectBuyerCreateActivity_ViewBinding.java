/*
 * Binds the buyer form's views to ProjectBuyerCreateActivity's fields by id and routes clicks on
 * the submit button to onViewClicked. It can be built from the activity alone, which uses the
 * window's decor view as the lookup root, or from an explicit root view. unbind reverses every
 * assignment and removes the click listener, and it may be called only once.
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

public class ProjectBuyerCreateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there detects a repeated call.
   */
  private ProjectBuyerCreateActivity target;

  /**
   * Keeps the submit button so that unbind can remove its click listener.
   */
  private View view2131296470;

  @UiThread
  public ProjectBuyerCreateActivity_ViewBinding(ProjectBuyerCreateActivity target) {
    // The decor view as root means each id is searched across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectBuyerCreateActivity_ViewBinding(final ProjectBuyerCreateActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that message.
    target.mTvTitleHeading = Utils.findRequiredViewAsType(source, R.id.tv_title_heading, "field 'mTvTitleHeading'", TextView.class);
    target.mEtHeading = Utils.findRequiredViewAsType(source, R.id.et_heading, "field 'mEtHeading'", EditText.class);
    target.mTvTitleTaxpayer = Utils.findRequiredViewAsType(source, R.id.tv_title_taxpayer, "field 'mTvTitleTaxpayer'", TextView.class);
    target.mEtTaxpayerId = Utils.findRequiredViewAsType(source, R.id.et_taxpayer_id, "field 'mEtTaxpayerId'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mEtTell = Utils.findRequiredViewAsType(source, R.id.et_tell, "field 'mEtTell'", EditText.class);
    target.mEtBankOfDeposit = Utils.findRequiredViewAsType(source, R.id.et_bank_of_deposit, "field 'mEtBankOfDeposit'", EditText.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view2131296470 = view;
    // DebouncingOnClickListener lowers the chance that a quick double tap calls onViewClicked, and
    // so submit, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectBuyerCreateActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleHeading = null;
    target.mEtHeading = null;
    target.mTvTitleTaxpayer = null;
    target.mEtTaxpayerId = null;
    target.mEtAddress = null;
    target.mEtTell = null;
    target.mEtBankOfDeposit = null;
    target.mEtAccount = null;
    target.mEtRemark = null;
    target.mBtnSubmit = null;

    // Removing the listener drops the anonymous class that references target, which was captured
    // as final in the constructor.
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
  }
}
