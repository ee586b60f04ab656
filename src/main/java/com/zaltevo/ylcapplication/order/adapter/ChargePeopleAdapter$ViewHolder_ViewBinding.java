/*
 * Binds the seven view fields of ChargePeopleAdapter.ViewHolder to the views found by id under an
 * inflated row, and clears them again on unbind. ButterKnife.bind, called from the holder's
 * constructor, finds this class by the holder's class name and runs its constructor. After that,
 * unbind may run at most once.
 */
package com.zaltevo.ylcapplication.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.ui.widget.RoundImageView;

public class ChargePeopleAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. Unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private ChargePeopleAdapter.ViewHolder target;

  @UiThread
  public ChargePeopleAdapter$ViewHolder_ViewBinding(ChargePeopleAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the row lacks the id or the view found there
    // has another type.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
    target.mRoundImageView = Utils.findRequiredViewAsType(source, R.id.roundImageView, "field 'mRoundImageView'", RoundImageView.class);
    target.mImgGray = Utils.findRequiredViewAsType(source, R.id.img_gray, "field 'mImgGray'", RoundImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'mIvCall'", ImageView.class);
    target.mGuideline3 = Utils.findRequiredViewAsType(source, R.id.guideline3, "field 'mGuideline3'", Guideline.class);
    target.mTvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'mTvDepartment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargePeopleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mRoundImageView = null;
    target.mImgGray = null;
    target.mTvName = null;
    target.mIvCall = null;
    target.mGuideline3 = null;
    target.mTvDepartment = null;
  }
}
