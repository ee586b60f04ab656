/*
 * Connects the evaluate screen's views to its fields and routes clicks on the minus icon, plus
 * icon and submit button to its onViewClicked method. unbind undoes all of this. Every lookup is
 * required, so the constructor must run after the layout is set. unbind drops the target first, so
 * a repeated call throws instead of clearing twice.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class TeamOrderEvaluateActivity_ViewBinding implements Unbinder {
  private TeamOrderEvaluateActivity target;

  /**
   * The three click-bound views are kept here so that unbind can remove their listeners after the
   * activity's fields have been set to null.
   */
  private View viewIvMinus;

  private View viewIvAdd;

  private View viewBtnSubmit;

  @UiThread
  public TeamOrderEvaluateActivity_ViewBinding(TeamOrderEvaluateActivity target) {
    // Searches the whole window through its decor view, which only works once the activity's
    // content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamOrderEvaluateActivity_ViewBinding(final TeamOrderEvaluateActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is of another type. A layout
    // change therefore fails at bind time rather than later as a null field.
    target.mRbAttitude = Utils.findRequiredViewAsType(source, R.id.rb_attitude, "field 'mRbAttitude'", MaterialRatingBar.class);
    target.mTvAttitude = Utils.findRequiredViewAsType(source, R.id.tv_attitude, "field 'mTvAttitude'", TextView.class);
    target.mRbQuality = Utils.findRequiredViewAsType(source, R.id.rb_quality, "field 'mRbQuality'", MaterialRatingBar.class);
    target.mTvQuality = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'mTvQuality'", TextView.class);
    target.mRbRate = Utils.findRequiredViewAsType(source, R.id.rb_rate, "field 'mRbRate'", MaterialRatingBar.class);
    target.mTvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mTvRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_minus, "field 'mIvMinus' and method 'onViewClicked'");
    target.mIvMinus = Utils.castView(view, R.id.iv_minus, "field 'mIvMinus'", ImageView.class);
    viewIvMinus = view;
    // The debouncing listener ignores further clicks until a task posted after the current click
    // has run. This filters out double taps that land in the same frame before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlDay = Utils.findRequiredViewAsType(source, R.id.ll_day, "field 'mLlDay'", LinearLayout.class);
    target.mEtEvaluateContent = Utils.findRequiredViewAsType(source, R.id.et_evaluate_content, "field 'mEtEvaluateContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamOrderEvaluateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null releases the views from the activity. The listeners are then
    // cleared through the saved references, because the activity fields are already null at that
    // point.
    target.mRbAttitude = null;
    target.mTvAttitude = null;
    target.mRbQuality = null;
    target.mTvQuality = null;
    target.mRbRate = null;
    target.mTvRate = null;
    target.mIvMinus = null;
    target.mEtNum = null;
    target.mIvAdd = null;
    target.mLlDay = null;
    target.mEtEvaluateContent = null;
    target.mBtnSubmit = null;

    viewIvMinus.setOnClickListener(null);
    viewIvMinus = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
