/*
 * Binds BuyerListActivity's list, swipe layouts, empty text, search field and add icon to its
 * fields through ButterKnife, and unbind nulls them again. The two-argument constructor runs the
 * lookups against the given root. The one-argument form uses the window's decor view as that root.
 * A missing or mistyped view throws at construction and names the field.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;

public class BuyerListActivity_ViewBinding implements Unbinder {
  private BuyerListActivity target;

  @UiThread
  public BuyerListActivity_ViewBinding(BuyerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyerListActivity_ViewBinding(BuyerListActivity target, View source) {
    this.target = target;

    target.mLvContainer = Utils.findRequiredViewAsType(source, R.id.lv_container, "field 'mLvContainer'", PullUpLoadListView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mSwipeEmpty = Utils.findRequiredViewAsType(source, R.id.swipe_empty, "field 'mSwipeEmpty'", SwipeRefreshLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyerListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields twice. No
    // listeners are attached here, so only the fields need clearing.
    this.target = null;

    target.mLvContainer = null;
    target.mSwipeContainer = null;
    target.mTvEmpty = null;
    target.mSwipeEmpty = null;
    target.mEtSearch = null;
    target.mIvAdd = null;
  }
}
