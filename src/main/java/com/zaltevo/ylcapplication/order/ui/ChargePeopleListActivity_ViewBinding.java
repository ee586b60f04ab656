/*
 * Connects the activity's annotated view fields to views in a layout and later clears them. The
 * constructor searches a source view for each id, casts the result to the field's type and assigns
 * it. unbind nulls every field and drops the target, so the bindings can be cleared only once.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;

public class ChargePeopleListActivity_ViewBinding implements Unbinder {
  private ChargePeopleListActivity target;

  @UiThread
  public ChargePeopleListActivity_ViewBinding(ChargePeopleListActivity target) {
    // The window's decor view serves as the search root, so this must run after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargePeopleListActivity_ViewBinding(ChargePeopleListActivity target, View source) {
    this.target = target;

    // Fails with an error naming the quoted field if the id is missing or the view has another
    // type.
    target.mLvContainer = Utils.findRequiredViewAsType(source, R.id.lv_container, "field 'mLvContainer'", PullUpLoadListView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mSwipeEmpty = Utils.findRequiredViewAsType(source, R.id.swipe_empty, "field 'mSwipeEmpty'", SwipeRefreshLayout.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargePeopleListActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mLvContainer = null;
    target.mSwipeContainer = null;
    target.mTvEmpty = null;
    target.mSwipeEmpty = null;
    target.mIvAdd = null;
  }
}
