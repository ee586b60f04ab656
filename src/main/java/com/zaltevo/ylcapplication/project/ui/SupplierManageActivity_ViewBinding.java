package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class SupplierManageActivity_ViewBinding implements Unbinder {
  private SupplierManageActivity target;

  @UiThread
  public SupplierManageActivity_ViewBinding(SupplierManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierManageActivity_ViewBinding(final SupplierManageActivity target, View source) {
    this.target = target;

    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTVTitle'", TextView.class);
    target.mVBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mVBack'", ImageView.class);
    target.mVAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mVAdd'", ImageView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mLayoutRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mLayoutRefresh'", SwipeRefreshLayout.class);
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLayoutEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVTitle = null;
    target.mVBack = null;
    target.mVAdd = null;
    target.mRecycleView = null;
    target.mLayoutRefresh = null;
    target.mLayoutEmpty = null;
  }
}
