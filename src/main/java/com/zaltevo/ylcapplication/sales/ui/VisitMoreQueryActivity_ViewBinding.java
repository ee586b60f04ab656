package com.zaltevo.ylcapplication.sales.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

/**
 * Binding for VisitMoreQueryActivity: fills its view fields from the layout and routes clicks to onViewClicked.
 */
public class VisitMoreQueryActivity_ViewBinding implements Unbinder {
  private VisitMoreQueryActivity target;

  private View btnThreeView;
  private View btnSixView;
  private View btnOneView;
  private View rlStartView;
  private View rlEndView;
  private View btnSubmitView;

  @UiThread
  public VisitMoreQueryActivity_ViewBinding(VisitMoreQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitMoreQueryActivity_ViewBinding(final VisitMoreQueryActivity target, View source) {
    this.target = target;

    View view;
    target.mTvStartingTime = Utils.findRequiredViewAsType(source, R.id.tv_starting_time, "field 'mTvStartingTime'", TextView.class);
    target.mIvStartRight = Utils.findRequiredViewAsType(source, R.id.iv_start_right, "field 'mIvStartRight'", ImageView.class);
    target.mTvDeadlineTime = Utils.findRequiredViewAsType(source, R.id.tv_deadline_time, "field 'mTvDeadlineTime'", TextView.class);
    target.mIvDeadlineRight = Utils.findRequiredViewAsType(source, R.id.iv_deadline_right, "field 'mIvDeadlineRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_three, "field 'mBtnThree' and method 'onViewClicked'");
    target.mBtnThree = Utils.castView(view, R.id.btn_three, "field 'mBtnThree'", Button.class);
    btnThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_six, "field 'mBtnSix' and method 'onViewClicked'");
    target.mBtnSix = Utils.castView(view, R.id.btn_six, "field 'mBtnSix'", Button.class);
    btnSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_one, "field 'mBtnOne' and method 'onViewClicked'");
    target.mBtnOne = Utils.castView(view, R.id.btn_one, "field 'mBtnOne'", Button.class);
    btnOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_start, "field 'mRlStart' and method 'onViewClicked'");
    target.mRlStart = Utils.castView(view, R.id.rl_start, "field 'mRlStart'", RelativeLayout.class);
    rlStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_end, "field 'mRlEnd' and method 'onViewClicked'");
    target.mRlEnd = Utils.castView(view, R.id.rl_end, "field 'mRlEnd'", RelativeLayout.class);
    rlEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitMoreQueryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnThree = null;
    target.mBtnSix = null;
    target.mBtnOne = null;
    target.mTvStartingTime = null;
    target.mIvStartRight = null;
    target.mRlStart = null;
    target.mTvDeadlineTime = null;
    target.mIvDeadlineRight = null;
    target.mRlEnd = null;
    target.mBtnSubmit = null;

    btnThreeView.setOnClickListener(null);
    btnThreeView = null;
    btnSixView.setOnClickListener(null);
    btnSixView = null;
    btnOneView.setOnClickListener(null);
    btnOneView = null;
    rlStartView.setOnClickListener(null);
    rlStartView = null;
    rlEndView.setOnClickListener(null);
    rlEndView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
