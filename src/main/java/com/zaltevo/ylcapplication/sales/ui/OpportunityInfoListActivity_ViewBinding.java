/*
 * Binds the activity's annotated view fields: the constructor looks up each id under a root view,
 * checks its class and assigns it to the matching field, and unbind sets every one of those fields
 * back to null. The fields are usable only after construction, and unbind may run only once.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;

public class OpportunityInfoListActivity_ViewBinding implements Unbinder {
  private OpportunityInfoListActivity target;

  @UiThread
  public OpportunityInfoListActivity_ViewBinding(OpportunityInfoListActivity target) {
    // The single-argument form searches the window's decor view, so the content must already be
    // set, as it is after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpportunityInfoListActivity_ViewBinding(OpportunityInfoListActivity target, View source) {
    // Kept so that unbind clears the same object.
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another class; the quoted
    // field name is used in that error message.
    target.mLvContainer = Utils.findRequiredViewAsType(source, R.id.lv_container, "field 'mLvContainer'", PullUpLoadListView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    target.mSwipeEmpty = Utils.findRequiredViewAsType(source, R.id.swipe_empty, "field 'mSwipeEmpty'", SwipeRefreshLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mLayoutTopSelection = Utils.findRequiredViewAsType(source, R.id.ll_top_selection, "field 'mLayoutTopSelection'", FrameLayout.class);
    target.mRvSelectionList = Utils.findRequiredViewAsType(source, R.id.rv_section_list, "field 'mRvSelectionList'", RecyclerView.class);
    target.mIvSelectionArea = Utils.findRequiredViewAsType(source, R.id.iv_selction_area, "field 'mIvSelectionArea'", ImageView.class);
    target.mIvSelectionType = Utils.findRequiredViewAsType(source, R.id.iv_selction_type, "field 'mIvSelectionType'", ImageView.class);
    target.mIvSortUp = Utils.findRequiredViewAsType(source, R.id.iv_sort_up, "field 'mIvSortUp'", ImageView.class);
    target.mIvSortDown = Utils.findRequiredViewAsType(source, R.id.iv_sort_down, "field 'mIvSortDown'", ImageView.class);
    target.mTvSelectAreaText = Utils.findRequiredViewAsType(source, R.id.tv_select_area_text, "field 'mTvSelectAreaText'", TextView.class);
    target.mTvSelectTypeText = Utils.findRequiredViewAsType(source, R.id.tv_select_type_text, "field 'mTvSelectTypeText'", TextView.class);
    target.mTvSelect = Utils.findRequiredViewAsType(source, R.id.tv_project_num, "field 'mTvSelect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpportunityInfoListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference here means the binder no longer holds the activity.
    this.target = null;

    target.mLvContainer = null;
    target.mSwipeContainer = null;
    target.mSwipeEmpty = null;
    target.mTvEmpty = null;
    target.mLayoutTopSelection = null;
    target.mRvSelectionList = null;
    target.mIvSelectionArea = null;
    target.mIvSelectionType = null;
    target.mIvSortUp = null;
    target.mIvSortDown = null;
    target.mTvSelectAreaText = null;
    target.mTvSelectTypeText = null;
    target.mTvSelect = null;
  }
}
