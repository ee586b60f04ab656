/*
 * Binds five text views of ProjectStakeholderDetailActivity's layout into its fields. The
 * constructor looks up each view under the given root and fails if one is missing or is not a
 * TextView. unbind sets those fields back to null. It can run only once, because target is cleared
 * first and a second call throws.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class ProjectStakeholderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the binding as already cleared.
   */
  private ProjectStakeholderDetailActivity target;

  @UiThread
  public ProjectStakeholderDetailActivity_ViewBinding(ProjectStakeholderDetailActivity target) {
    // Uses the decor view as the lookup root, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectStakeholderDetailActivity_ViewBinding(ProjectStakeholderDetailActivity target,
      View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'mTvPost'", TextView.class);
    target.mTvDuty = Utils.findRequiredViewAsType(source, R.id.tv_duty, "field 'mTvDuty'", TextView.class);
    target.mTvContractPhone = Utils.findRequiredViewAsType(source, R.id.tv_contract_phone, "field 'mTvContractPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectStakeholderDetailActivity target = this.target;
    // A second unbind stops here instead of clearing an activity it no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, using any of these fields in the activity fails with a NullPointerException.
    target.mTvName = null;
    target.mTvCompanyName = null;
    target.mTvPost = null;
    target.mTvDuty = null;
    target.mTvContractPhone = null;
  }
}
