/*
 * Connects AffairMyActivity's annotated view fields to its layout and routes clicks on the back
 * icon, title-bar link, history button and add button to onViewClicked. The constructor looks up
 * each view by id under the given root and fails if a view is missing or has the wrong type. It
 * then installs a debouncing click listener on each of the four clickable views. unbind reverses
 * all of this, and it can run only once, because it clears target first and checks for that.
 */
package com.zaltevo.ylcapplication.affair.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class AffairMyActivity_ViewBinding implements Unbinder {

  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private AffairMyActivity target;

  /**
   * These four views are kept separately so unbind can detach their listeners after the target's
   * fields have been nulled.
   */
  private View viewIvBack;
  private View viewTvNext;
  private View viewBtnHistory;
  private View viewFabAdd;

  @UiThread
  public AffairMyActivity_ViewBinding(AffairMyActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AffairMyActivity_ViewBinding(final AffairMyActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout or the view is not a RecyclerView; the quoted
    // text names the field in that error.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to the activity,
    // so a double tap does not open two dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_history, "field 'mBtnHistory' and method 'onViewClicked'");
    target.mBtnHistory = Utils.castView(view, R.id.btn_history, "field 'mBtnHistory'", Button.class);
    viewBtnHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.fab_add, "field 'mFabAdd' and method 'onViewClicked'");
    target.mFabAdd = Utils.castView(view, R.id.fab_add, "field 'mFabAdd'", FloatingActionButton.class);
    viewFabAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AffairMyActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvNext = null;
    target.mBtnHistory = null;
    target.mSwipeContainer = null;
    target.mFabAdd = null;
    target.mTvEmpty = null;
    target.mLlEmpty = null;

    // Detaching the listeners stops the views from keeping a reference to the activity through the
    // anonymous classes.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewBtnHistory.setOnClickListener(null);
    viewBtnHistory = null;
    viewFabAdd.setOnClickListener(null);
    viewFabAdd = null;
  }
}
