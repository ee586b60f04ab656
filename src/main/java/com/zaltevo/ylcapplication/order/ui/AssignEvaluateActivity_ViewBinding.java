/*
 * Connects AssignEvaluateActivity's fields to views in its layout, routes submit clicks to
 * onViewClicked, and undoes both in unbind. The one-argument constructor searches the activity's
 * decor view, while the two-argument one searches any given root. Every lookup is required, so a
 * missing id or a view of the wrong type fails during binding with a message naming the field.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class AssignEvaluateActivity_ViewBinding implements Unbinder {
  private AssignEvaluateActivity target;

  private View viewBtnSubmit;

  @UiThread
  public AssignEvaluateActivity_ViewBinding(AssignEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssignEvaluateActivity_ViewBinding(final AssignEvaluateActivity target, View source) {
    this.target = target;

    View view;
    target.mRbAttitude = Utils.findRequiredViewAsType(source, R.id.rb_attitude, "field 'mRbAttitude'", MaterialRatingBar.class);
    target.mTvAttitude = Utils.findRequiredViewAsType(source, R.id.tv_attitude, "field 'mTvAttitude'", TextView.class);
    target.mRbQuality = Utils.findRequiredViewAsType(source, R.id.rb_quality, "field 'mRbQuality'", MaterialRatingBar.class);
    target.mTvQuality = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'mTvQuality'", TextView.class);
    target.mRbRate = Utils.findRequiredViewAsType(source, R.id.rb_rate, "field 'mRbRate'", MaterialRatingBar.class);
    target.mTvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mTvRate'", TextView.class);
    target.mTvOldAdd = Utils.findRequiredViewAsType(source, R.id.tv_old_add, "field 'mTvOldAdd'", TextView.class);
    target.mTvNewAdd = Utils.findRequiredViewAsType(source, R.id.tv_new_add, "field 'mTvNewAdd'", TextView.class);
    target.mLlAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
    target.mEtEvaluateContent = Utils.findRequiredViewAsType(source, R.id.et_evaluate_content, "field 'mEtEvaluateContent'", EditText.class);
    // The submit button is kept in viewBtnSubmit so that unbind can remove its listener. The
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap calls onViewClicked once.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssignEvaluateActivity target = this.target;
    // A second unbind throws because target was already cleared. Nulling target first keeps this
    // object from pointing at the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and the click listener stops the activity and this binding from holding
    // views after unbind.
    target.mRbAttitude = null;
    target.mTvAttitude = null;
    target.mRbQuality = null;
    target.mTvQuality = null;
    target.mRbRate = null;
    target.mTvRate = null;
    target.mTvOldAdd = null;
    target.mTvNewAdd = null;
    target.mLlAddress = null;
    target.mEtEvaluateContent = null;
    target.mBtnSubmit = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
