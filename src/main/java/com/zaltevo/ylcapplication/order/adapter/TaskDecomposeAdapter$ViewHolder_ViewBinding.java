/*
 * Fills the view fields of TaskDecomposeAdapter.ViewHolder from an inflated row and later clears
 * them. ButterKnife.bind in the holder's constructor reaches the constructor here, which looks up
 * each id in the source view and stores the result in the matching holder field. unbind undoes
 * that, and it can run only once.
 */
package com.zaltevo.ylcapplication.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class TaskDecomposeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null after unbind, which is how a repeated unbind is detected.
   */
  private TaskDecomposeAdapter.ViewHolder target;

  @UiThread
  public TaskDecomposeAdapter$ViewHolder_ViewBinding(TaskDecomposeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent from source or the view is of
    // another class. The quoted field name goes into the message.
    target.mTvServicePeople = Utils.findRequiredViewAsType(source, R.id.tv_service_people, "field 'mTvServicePeople'", TextView.class);
    target.mTvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'mTvStartDate'", TextView.class);
    target.mTvTaskDes = Utils.findRequiredViewAsType(source, R.id.tv_task_des, "field 'mTvTaskDes'", TextView.class);
    target.mTvOrderValue = Utils.findRequiredViewAsType(source, R.id.tv_order_value, "field 'mTvOrderValue'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mBtnChoose = Utils.findRequiredViewAsType(source, R.id.btn_choose, "field 'mBtnChoose'", Button.class);
    target.mLlAction = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'mLlAction'", LinearLayout.class);
    target.mTvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'mTvDays'", TextView.class);
    target.mTvChanging = Utils.findRequiredViewAsType(source, R.id.tv_changing, "field 'mTvChanging'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDecomposeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a second call fails at the check
    // above.
    this.target = null;

    // Nulling every field leaves the holder with no reference to any view of the row.
    target.mTvServicePeople = null;
    target.mTvStartDate = null;
    target.mTvTaskDes = null;
    target.mTvOrderValue = null;
    target.mTvStatus = null;
    target.mBtnChoose = null;
    target.mLlAction = null;
    target.mTvDays = null;
    target.mTvChanging = null;
  }
}
