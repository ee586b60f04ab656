/*
 * Wires the footer holder of the team order screen to its inflated layout. The constructor looks
 * up each required view, casts it into the holder's fields, and gives the add and submit views
 * debounced click listeners that call the holder's onViewClicked. unbind undoes this by clearing
 * the fields and both listeners, and works only once per instance.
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

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.zaltevo.ylcapplication.R;

public class TeamOrderCreateActivity$FooterViewHolder_ViewBinding implements Unbinder {
  private TeamOrderCreateActivity.FooterViewHolder target;

  private View tvAddView;

  private View btnSubmitView;

  @UiThread
  public TeamOrderCreateActivity$FooterViewHolder_ViewBinding(
      final TeamOrderCreateActivity.FooterViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted field and method description if the id is absent
    // from the footer, so a layout without tv_add fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onViewClicked'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    // The raw view is kept so unbind can detach its listener after the holder's typed field has
    // been cleared.
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPhotoGrid = Utils.findRequiredViewAsType(source, R.id.photo_grid, "field 'mPhotoGrid'", BGASortableNinePhotoLayout.class);
    target.mTvChangeReason = Utils.findRequiredViewAsType(source, R.id.tv_change_reason, "field 'mTvChangeReason'", TextView.class);
    target.mEtChangeReason = Utils.findRequiredViewAsType(source, R.id.et_change_reason, "field 'mEtChangeReason'", EditText.class);
    target.mLlChangeReason = Utils.findRequiredViewAsType(source, R.id.ll_change_reason, "field 'mLlChangeReason'", LinearLayout.class);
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
    TeamOrderCreateActivity.FooterViewHolder target = this.target;
    // target is nulled first, so any later call throws here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAdd = null;
    target.mPhotoGrid = null;
    target.mTvChangeReason = null;
    target.mEtChangeReason = null;
    target.mLlChangeReason = null;
    target.mBtnSubmit = null;

    tvAddView.setOnClickListener(null);
    tvAddView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
