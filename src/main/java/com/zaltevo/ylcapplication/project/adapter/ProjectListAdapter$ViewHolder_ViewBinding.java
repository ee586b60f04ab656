/*
 * Generated ButterKnife binding that connects the six widgets of a project list row to the fields
 * of ProjectListAdapter.ViewHolder and can later disconnect them. The constructor looks each
 * widget up once by id in the row view and stores it in the holder. unbind releases those
 * references and can run only once per binding.
 */
package com.zaltevo.ylcapplication.project.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

/**
 * Holds the target holder only until unbind, so a second unbind can be detected.
 */
public class ProjectListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectListAdapter.ViewHolder target;

  @UiThread
  public ProjectListAdapter$ViewHolder_ViewBinding(ProjectListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the inflated layout or the view is
    // not the requested class; the quoted field name goes into that error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContractMoney = Utils.findRequiredViewAsType(source, R.id.tv_contract_money, "field 'mTvContractMoney'", TextView.class);
    target.mBtnEstablish = Utils.findRequiredViewAsType(source, R.id.btn_establish, "field 'mBtnEstablish'", Button.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_second_title, "field 'mTvSecondTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectListAdapter.ViewHolder target = this.target;
    // Detects a second unbind; reading the field into a local first lets this check and the clear
    // happen before any holder field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContractMoney = null;
    target.mBtnEstablish = null;
    target.mTvTime = null;
    target.mTvStatus = null;
    target.mTvSecondTitle = null;
  }
}
