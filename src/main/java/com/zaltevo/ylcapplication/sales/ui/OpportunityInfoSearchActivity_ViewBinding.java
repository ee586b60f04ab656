/*
 * Connects the search activity's view fields to views in its layout by id and clears them again on
 * unbind. The single-argument constructor searches the activity window's decor view, while the
 * two-argument one searches any given root. Each lookup uses findRequiredViewAsType, which fails
 * with the quoted field name if the id is missing or the view has another type.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;

public class OpportunityInfoSearchActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private OpportunityInfoSearchActivity target;

  @UiThread
  public OpportunityInfoSearchActivity_ViewBinding(OpportunityInfoSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpportunityInfoSearchActivity_ViewBinding(OpportunityInfoSearchActivity target,
      View source) {
    this.target = target;

    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mLvContainer = Utils.findRequiredViewAsType(source, R.id.lv_container, "field 'mLvContainer'", PullUpLoadListView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    target.mSwipeEmpty = Utils.findRequiredViewAsType(source, R.id.swipe_empty, "field 'mSwipeEmpty'", SwipeRefreshLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mTvSelect = Utils.findRequiredViewAsType(source, R.id.tv_project_num, "field 'mTvSelect'", TextView.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLayoutContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpportunityInfoSearchActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the activity holds no views after unbind.
    target.mEtSearch = null;
    target.mLvContainer = null;
    target.mSwipeContainer = null;
    target.mSwipeEmpty = null;
    target.mTvEmpty = null;
    target.mTvSelect = null;
    target.mLayoutContent = null;
  }
}
