/*
 * Looks up the six views of the buyer list screen by id and assigns them to
 * ProjectBuyerListActivity's fields; unbind sets them back to null. No click handlers are bound
 * here, since the activity adds its listeners in code.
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

public class ProjectBuyerListActivity_ViewBinding implements Unbinder {
  private ProjectBuyerListActivity target;

  @UiThread
  public ProjectBuyerListActivity_ViewBinding(ProjectBuyerListActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectBuyerListActivity_ViewBinding(ProjectBuyerListActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, and the quoted field
    // name appears in that message.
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
    ProjectBuyerListActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvContainer = null;
    target.mSwipeContainer = null;
    target.mTvEmpty = null;
    target.mSwipeEmpty = null;
    target.mEtSearch = null;
    target.mIvAdd = null;
  }
}
