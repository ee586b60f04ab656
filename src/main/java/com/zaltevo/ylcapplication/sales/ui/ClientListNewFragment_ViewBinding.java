/*
 * Fills the eight view fields of ClientListNewFragment from an inflated root and nulls them on
 * unbind. It attaches no listeners, so unbind only clears fields. ButterKnife.bind in the
 * fragment's onCreateView creates it, and the fragment's onDestroyView calls unbind. A second
 * unbind throws.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;

public class ClientListNewFragment_ViewBinding implements Unbinder {
  private ClientListNewFragment target;

  @UiThread
  public ClientListNewFragment_ViewBinding(ClientListNewFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has a different type; the quoted text names the
    // field in that error.
    target.mBtnChooseEmployee = Utils.findRequiredViewAsType(source, R.id.btn_choose_employee, "field 'mBtnChooseEmployee'", Button.class);
    // mLine and mViewBg are plain View fields, so no type cast is needed.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mLvContainer = Utils.findRequiredViewAsType(source, R.id.lv_container, "field 'mLvContainer'", PullUpLoadListView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mSwipeEmpty = Utils.findRequiredViewAsType(source, R.id.swipe_empty, "field 'mSwipeEmpty'", SwipeRefreshLayout.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    target.mViewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'mViewBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientListNewFragment target = this.target;
    // The target reference doubles as the bound flag, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a failure partway through still leaves this
    // binding marked as cleared.
    this.target = null;

    target.mBtnChooseEmployee = null;
    target.mLine = null;
    target.mLvContainer = null;
    target.mSwipeContainer = null;
    target.mTvEmpty = null;
    target.mSwipeEmpty = null;
    target.mIvAdd = null;
    target.mViewBg = null;
  }
}
