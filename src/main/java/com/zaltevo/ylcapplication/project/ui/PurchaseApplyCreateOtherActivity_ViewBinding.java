/*
 * Connects the activity's annotated fields and its click handler to views found by id. The main
 * constructor looks up each view, casts it to the field's type and stores it in the target. For
 * the five clickable views it installs a debouncing listener that forwards to onViewClicked, and
 * it keeps those views in fields so unbind can detach them later. unbind clears every field and
 * listener and may run only once.
 */
package com.zaltevo.ylcapplication.project.ui;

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

public class PurchaseApplyCreateOtherActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; a null target marks the bindings as cleared.
   */
  private PurchaseApplyCreateOtherActivity target;

  /**
   * The five views that got click listeners, kept only so unbind can remove those listeners.
   */
  private View tvAddView;
  private View btnAddressView;
  private View btnSubmitView;
  private View btnDeployView;
  private View btnPriorityView;

  @UiThread
  public PurchaseApplyCreateOtherActivity_ViewBinding(PurchaseApplyCreateOtherActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseApplyCreateOtherActivity_ViewBinding(final PurchaseApplyCreateOtherActivity target,
      View source) {
    this.target = target;

    View view;
    // The required lookup fails with an error when the id is absent or the view has another type,
    // and the description string names the field in that error.
    target.mTvTitlePurchaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_purchase_title, "field 'mTvTitlePurchaseTitle'", TextView.class);
    target.mEtPurchaseTitle = Utils.findRequiredViewAsType(source, R.id.et_purchase_title, "field 'mEtPurchaseTitle'", EditText.class);
    target.mLlListContent = Utils.findRequiredViewAsType(source, R.id.ll_list_content, "field 'mLlListContent'", LinearLayout.class);
    target.mLlList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'mLlList'", LinearLayout.class);
    // Clickable views are found as plain views first and then cast, so the same reference can
    // receive the listener and be stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onViewClicked'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    tvAddView = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks, so a double tap on submit
    // does not post twice; every clickable view routes to the one onViewClicked switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    target.mTvTitleAddress = Utils.findRequiredViewAsType(source, R.id.tv_title_address, "field 'mTvTitleAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_address, "field 'mBtnAddress' and method 'onViewClicked'");
    target.mBtnAddress = Utils.castView(view, R.id.btn_address, "field 'mBtnAddress'", Button.class);
    btnAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEtAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'mEtAddressDetail'", EditText.class);
    target.mTvTitleContract = Utils.findRequiredViewAsType(source, R.id.tv_title_contract, "field 'mTvTitleContract'", TextView.class);
    target.mEtReceivingContract = Utils.findRequiredViewAsType(source, R.id.et_receiving_contract, "field 'mEtReceivingContract'", EditText.class);
    target.mTvTitlePhone = Utils.findRequiredViewAsType(source, R.id.tv_title_phone, "field 'mTvTitlePhone'", TextView.class);
    target.mEtReceivingPhone = Utils.findRequiredViewAsType(source, R.id.et_receiving_phone, "field 'mEtReceivingPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The deploy button is bound here, but its visibility is governed by mLinearDeploy, which the
    // activity shows or hides.
    view = Utils.findRequiredView(source, R.id.btn_deploy, "field 'mBtnDeploy' and method 'onViewClicked'");
    target.mBtnDeploy = Utils.castView(view, R.id.btn_deploy, "field 'mBtnDeploy'", Button.class);
    btnDeployView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLinearDeploy = Utils.findRequiredViewAsType(source, R.id.linear_deploy, "field 'mLinearDeploy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_priority, "field 'mBtnPriority' and method 'onViewClicked'");
    target.mBtnPriority = Utils.castView(view, R.id.btn_priority, "field 'mBtnPriority'", Button.class);
    btnPriorityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseApplyCreateOtherActivity target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to views once the bindings are released.
    target.mTvTitlePurchaseTitle = null;
    target.mEtPurchaseTitle = null;
    target.mLlListContent = null;
    target.mLlList = null;
    target.mTvAdd = null;
    target.mEtRemark = null;
    target.mTvTitleAddress = null;
    target.mBtnAddress = null;
    target.mEtAddressDetail = null;
    target.mTvTitleContract = null;
    target.mEtReceivingContract = null;
    target.mTvTitlePhone = null;
    target.mEtReceivingPhone = null;
    target.mBtnSubmit = null;
    target.mBtnDeploy = null;
    target.mLinearDeploy = null;
    target.mBtnPriority = null;

    // Listeners are detached because each one holds a reference to target through onViewClicked.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    btnAddressView.setOnClickListener(null);
    btnAddressView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnDeployView.setOnClickListener(null);
    btnDeployView = null;
    btnPriorityView.setOnClickListener(null);
    btnPriorityView = null;
  }
}
