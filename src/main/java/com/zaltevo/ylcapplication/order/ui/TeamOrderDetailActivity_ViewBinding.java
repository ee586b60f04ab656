/*
 * Connects TeamOrderDetailActivity's fields to the views of its layout, hooks seven clickable
 * views to the activity's one onViewClicked method, and reverses both in unbind. Plain fields are
 * looked up and cast in a single call. Each clickable view is fetched untyped, cast into its
 * field, kept in a field of this class and given a debouncing listener. The activity's content
 * view must be in place before the one-argument constructor runs, and unbind may be called only
 * once.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.ui.widget.RoundImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class TeamOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
   */
  private TeamOrderDetailActivity target;

  /**
   * These seven hold the clickable views apart from the activity's fields so their listeners can
   * be removed in unbind after the fields are cleared.
   */
  private View mBtnTaskDecomposeView;
  private View mBtnDenyView;
  private View mIvTaskDecomposeView;
  private View mBtnChangeHistoryView;
  private View mBtnChangeAgreeView;
  private View mBtnChangeDisagreeView;
  private View mBtnCheckView;

  @UiThread
  public TeamOrderDetailActivity_ViewBinding(TeamOrderDetailActivity target) {
    // Looks views up under the window decor view, which covers the activity's whole content
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamOrderDetailActivity_ViewBinding(final TeamOrderDetailActivity target, View source) {
    this.target = target;

    // If any id is missing under source, or a view is not of the requested class, construction
    // stops with an IllegalStateException whose message names the field, and the remaining fields
    // stay unset.
    target.mRoundImageView = Utils.findRequiredViewAsType(source, R.id.roundImageView, "field 'mRoundImageView'", RoundImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mIvCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'mIvCall'", ImageView.class);
    target.mTvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'mTvOrderName'", TextView.class);
    target.mTvOrderDes = Utils.findRequiredViewAsType(source, R.id.tv_order_des, "field 'mTvOrderDes'", TextView.class);
    target.mTvOrderRequireFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_order_require_finish_time, "field 'mTvOrderRequireFinishTime'", TextView.class);
    target.mTvServiceAdd = Utils.findRequiredViewAsType(source, R.id.tv_service_add, "field 'mTvServiceAdd'", TextView.class);
    // mPhotoOrderData must be a BGANinePhotoLayout from the photopicker library; any other widget
    // class under photo_order_data fails the cast.
    target.mPhotoOrderData = Utils.findRequiredViewAsType(source, R.id.photo_order_data, "field 'mPhotoOrderData'", BGANinePhotoLayout.class);
    target.mTvActualEndTime = Utils.findRequiredViewAsType(source, R.id.tv_actual_end_time, "field 'mTvActualEndTime'", TextView.class);
    target.mTvEndStatus = Utils.findRequiredViewAsType(source, R.id.tv_end_status, "field 'mTvEndStatus'", TextView.class);
    target.mTvServiceResult = Utils.findRequiredViewAsType(source, R.id.tv_service_result, "field 'mTvServiceResult'", TextView.class);
    // The three rating widgets are MaterialRatingBar from the materialratingbar library, and each
    // is followed by a TextView bound next to it.
    target.mMrAttitude = Utils.findRequiredViewAsType(source, R.id.mr_attitude, "field 'mMrAttitude'", MaterialRatingBar.class);
    target.mTvAttitude = Utils.findRequiredViewAsType(source, R.id.tv_attitude, "field 'mTvAttitude'", TextView.class);
    target.mMrQuality = Utils.findRequiredViewAsType(source, R.id.mr_quality, "field 'mMrQuality'", MaterialRatingBar.class);
    target.mTvQuality = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'mTvQuality'", TextView.class);
    target.mMrRate = Utils.findRequiredViewAsType(source, R.id.mr_rate, "field 'mMrRate'", MaterialRatingBar.class);
    target.mTvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mTvRate'", TextView.class);
    target.mTvServiceEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_service_evaluate, "field 'mTvServiceEvaluate'", TextView.class);
    // These LinearLayout containers are bound by cast, so each id must be a LinearLayout or a
    // subclass of it.
    target.mLlRating = Utils.findRequiredViewAsType(source, R.id.ll_rating, "field 'mLlRating'", LinearLayout.class);
    target.mLlSendEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_send_evaluate, "field 'mLlSendEvaluate'", LinearLayout.class);
    target.mLlResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'mLlResult'", LinearLayout.class);
    target.mTvRejectReason = Utils.findRequiredViewAsType(source, R.id.tv_reject_reason, "field 'mTvRejectReason'", TextView.class);
    target.mLlReject = Utils.findRequiredViewAsType(source, R.id.ll_reject, "field 'mLlReject'", LinearLayout.class);
    View view;
    // The description names both the field and onViewClicked because a missing btn_task_decompose
    // breaks the field and the handler alike.
    view = Utils.findRequiredView(source, R.id.btn_task_decompose, "field 'mBtnTaskDecompose' and method 'onViewClicked'");
    target.mBtnTaskDecompose = Utils.castView(view, R.id.btn_task_decompose, "field 'mBtnTaskDecompose'", Button.class);
    mBtnTaskDecomposeView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each of the seven listeners forwards to the same onViewClicked with the clicked view, so
        // the activity must branch on v's id, and any new clickable view needs its own branch
        // there.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_deny, "field 'mBtnDeny' and method 'onViewClicked'");
    target.mBtnDeny = Utils.castView(view, R.id.btn_deny, "field 'mBtnDeny'", Button.class);
    mBtnDenyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The lookups are interleaved with listener setup but do not depend on one another; their
    // order only decides which missing view is reported first.
    target.mLlAction = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'mLlAction'", LinearLayout.class);
    // iv_task_decompose is an ImageView, yet it uses the same click handler as the buttons.
    view = Utils.findRequiredView(source, R.id.iv_task_decompose, "field 'mIvTaskDecompose' and method 'onViewClicked'");
    target.mIvTaskDecompose = Utils.castView(view, R.id.iv_task_decompose, "field 'mIvTaskDecompose'", ImageView.class);
    mIvTaskDecomposeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    target.mTvTitleReject = Utils.findRequiredViewAsType(source, R.id.tv_title_reject, "field 'mTvTitleReject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_change_history, "field 'mBtnChangeHistory' and method 'onViewClicked'");
    target.mBtnChangeHistory = Utils.castView(view, R.id.btn_change_history, "field 'mBtnChangeHistory'", Button.class);
    mBtnChangeHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvChangeReason = Utils.findRequiredViewAsType(source, R.id.tv_change_reason, "field 'mTvChangeReason'", TextView.class);
    target.mTvChangeRejectReason = Utils.findRequiredViewAsType(source, R.id.tv_change_reject_reason, "field 'mTvChangeRejectReason'", TextView.class);
    target.mLlChangeReject = Utils.findRequiredViewAsType(source, R.id.ll_change_reject, "field 'mLlChangeReject'", LinearLayout.class);
    target.mLlChange = Utils.findRequiredViewAsType(source, R.id.ll_change, "field 'mLlChange'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_change_agree, "field 'mBtnChangeAgree' and method 'onViewClicked'");
    target.mBtnChangeAgree = Utils.castView(view, R.id.btn_change_agree, "field 'mBtnChangeAgree'", Button.class);
    mBtnChangeAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_disagree, "field 'mBtnChangeDisagree' and method 'onViewClicked'");
    target.mBtnChangeDisagree = Utils.castView(view, R.id.btn_change_disagree, "field 'mBtnChangeDisagree'", Button.class);
    mBtnChangeDisagreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlChangeAction = Utils.findRequiredViewAsType(source, R.id.ll_change_action, "field 'mLlChangeAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_check, "field 'mBtnCheck' and method 'onViewClicked'");
    target.mBtnCheck = Utils.castView(view, R.id.btn_check, "field 'mBtnCheck'", Button.class);
    mBtnCheckView = view;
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
    TeamOrderDetailActivity target = this.target;
    // Reading target into a local and nulling the field first turns a second unbind into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all thirty-nine view fields releases the activity's hold on the view tree; code in
    // the activity that reads them after unbind gets null.
    target.mRoundImageView = null;
    target.mTvName = null;
    target.mTvState = null;
    target.mIvCall = null;
    target.mTvOrderName = null;
    target.mTvOrderDes = null;
    target.mTvOrderRequireFinishTime = null;
    target.mTvServiceAdd = null;
    target.mPhotoOrderData = null;
    target.mTvActualEndTime = null;
    target.mTvEndStatus = null;
    target.mTvServiceResult = null;
    target.mMrAttitude = null;
    target.mTvAttitude = null;
    target.mMrQuality = null;
    target.mTvQuality = null;
    target.mMrRate = null;
    target.mTvRate = null;
    target.mTvServiceEvaluate = null;
    target.mLlRating = null;
    target.mLlSendEvaluate = null;
    target.mLlResult = null;
    target.mTvRejectReason = null;
    target.mLlReject = null;
    target.mBtnTaskDecompose = null;
    target.mBtnDeny = null;
    target.mLlAction = null;
    target.mIvTaskDecompose = null;
    target.mTvProjectName = null;
    target.mTvTitleReject = null;
    target.mBtnChangeHistory = null;
    target.mTvChangeReason = null;
    target.mTvChangeRejectReason = null;
    target.mLlChangeReject = null;
    target.mLlChange = null;
    target.mBtnChangeAgree = null;
    target.mBtnChangeDisagree = null;
    target.mLlChangeAction = null;
    target.mBtnCheck = null;

    // Each listener is an anonymous class that captures the activity, so detaching it stops the
    // views from keeping the activity reachable.
    mBtnTaskDecomposeView.setOnClickListener(null);
    mBtnTaskDecomposeView = null;
    mBtnDenyView.setOnClickListener(null);
    mBtnDenyView = null;
    mIvTaskDecomposeView.setOnClickListener(null);
    mIvTaskDecomposeView = null;
    mBtnChangeHistoryView.setOnClickListener(null);
    mBtnChangeHistoryView = null;
    mBtnChangeAgreeView.setOnClickListener(null);
    mBtnChangeAgreeView = null;
    mBtnChangeDisagreeView.setOnClickListener(null);
    mBtnChangeDisagreeView = null;
    mBtnCheckView.setOnClickListener(null);
    mBtnCheckView = null;
  }
}
