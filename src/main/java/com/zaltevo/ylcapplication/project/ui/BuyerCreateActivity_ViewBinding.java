/*
 * Binds the views of BuyerCreateActivity's layout into its fields through ButterKnife and sends
 * submit button clicks to its onViewClicked method. The two-argument constructor does every lookup
 * against the given root view. The one-argument form uses the activity window's decor view as that
 * root. unbind undoes the work and may run only once, since a second call finds target already
 * null and throws.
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

public class BuyerCreateActivity_ViewBinding implements Unbinder {
  private BuyerCreateActivity target;

  /**
   * Kept so unbind can still detach the click listener from the submit button after the target
   * fields have been cleared.
   */
  private View viewSubmit;

  @UiThread
  public BuyerCreateActivity_ViewBinding(BuyerCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyerCreateActivity_ViewBinding(final BuyerCreateActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, and names the field in
    // the message.
    target.mTvTitleHeading = Utils.findRequiredViewAsType(source, R.id.tv_title_heading, "field 'mTvTitleHeading'", TextView.class);
    target.mEtHeading = Utils.findRequiredViewAsType(source, R.id.et_heading, "field 'mEtHeading'", EditText.class);
    target.mTvTitleTaxpayer = Utils.findRequiredViewAsType(source, R.id.tv_title_taxpayer, "field 'mTvTitleTaxpayer'", TextView.class);
    target.mEtTaxpayerId = Utils.findRequiredViewAsType(source, R.id.et_taxpayer_id, "field 'mEtTaxpayerId'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mEtTell = Utils.findRequiredViewAsType(source, R.id.et_tell, "field 'mEtTell'", EditText.class);
    target.mEtBankOfDeposit = Utils.findRequiredViewAsType(source, R.id.et_bank_of_deposit, "field 'mEtBankOfDeposit'", EditText.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    // The submit view is looked up once and then used both for the field cast and for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewSubmit = view;
    // A debounced listener drops a second tap that arrives before the first one has been handled.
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
    BuyerCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail at the check above.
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

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
