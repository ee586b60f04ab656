/*
 * Connects the four views of a SalesProjectVisitRecordAdapter child row to its holder fields by
 * resource id, and clears them again on unbind. The constructor fills the fields, and unbind can
 * run only once per binding.
 */
package com.zaltevo.ylcapplication.sales.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class SalesProjectVisitRecordAdapter$ChildHolder_ViewBinding implements Unbinder {
  private SalesProjectVisitRecordAdapter.ChildHolder target;

  @UiThread
  public SalesProjectVisitRecordAdapter$ChildHolder_ViewBinding(SalesProjectVisitRecordAdapter.ChildHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the row layout or the view has another type, so the layout and the holder have to stay in
    // step.
    target.mImageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'mImageView2'", ImageView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvVisitDuration = Utils.findRequiredViewAsType(source, R.id.tv_visit_duration, "field 'mTvVisitDuration'", TextView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesProjectVisitRecordAdapter.ChildHolder target = this.target;
    // Nulling target after the first call turns a second unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView2 = null;
    target.mTvDate = null;
    target.mTvVisitDuration = null;
    target.mTvResult = null;
  }
}
