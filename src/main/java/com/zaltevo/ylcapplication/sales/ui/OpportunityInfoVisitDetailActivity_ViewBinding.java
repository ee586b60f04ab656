/*
 * Looks up the three text views of the visit detail screen by id, stores them into the activity,
 * and clears them on unbind. The one-argument constructor searches the activity's decor view. Each
 * lookup fails with the field name if a view is missing or has the wrong type.
 */
package com.zaltevo.ylcapplication.sales.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class OpportunityInfoVisitDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private OpportunityInfoVisitDetailActivity target;

  @UiThread
  public OpportunityInfoVisitDetailActivity_ViewBinding(OpportunityInfoVisitDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpportunityInfoVisitDetailActivity_ViewBinding(OpportunityInfoVisitDetailActivity target,
      View source) {
    this.target = target;

    target.mTvBusinessMan = Utils.findRequiredViewAsType(source, R.id.tv_business_man, "field 'mTvBusinessMan'", TextView.class);
    target.mTvVisitTime = Utils.findRequiredViewAsType(source, R.id.tv_visit_time, "field 'mTvVisitTime'", TextView.class);
    target.mTvVisitResult = Utils.findRequiredViewAsType(source, R.id.tv_visit_result, "field 'mTvVisitResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpportunityInfoVisitDetailActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the view references so the activity no longer holds them.
    target.mTvBusinessMan = null;
    target.mTvVisitTime = null;
    target.mTvVisitResult = null;
  }
}
