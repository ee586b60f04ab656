/*
 * Binds the views of the order detail screen to OrderDetailActivity. The constructor looks up each
 * view by resource id under a root view and stores it in the matching field of the activity. It
 * also attaches click listeners to eight of those views. All eight listeners forward to the
 * activity's single onViewClicked method, so that method has to tell the clicked views apart by
 * id. The binding keeps the activity and the eight clickable views in its own fields, so that
 * unbind can later clear every activity field and remove every listener. Binding must happen after
 * the layout is inflated, and unbind may run only once.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.ui.widget.RoundImageView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It stays non-null from construction until unbind, and unbind treats null
   * here as the sign that the bindings were already cleared.
   */
  private OrderDetailActivity target;

  /**
   * Each of the eight View fields from here down holds one clickable view that received a
   * listener. Unbind can then reach that view again to detach its listener, even after the
   * activity's own field has been set to null.
   */
  private View btnShowTrackView;

  private View btnChangeView;

  private View btnConfirmView;

  private View btnRejectView;

  private View ivPlanView;

  private View btnCityView;

  private View btnConfirmChangeView;

  private View btnCancelChangeView;

  /**
   * Uses the window's decor view as the search root, so an id anywhere in the activity's window
   * can be found. The content view must already be set; otherwise the required lookups below fail.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup searches source rather than the activity, so the caller picks the view tree. Each
   * lookup is required, so a single missing id stops the whole binding with an exception.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Scratch variable for the clickable views. Each one is found as a plain View, cast into its
    // typed activity field, kept in a binding field, and then given its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // an instance of the given class. The quoted text names the field in that error message.
    target.mTvServiceNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_serviceName_title, "field 'mTvServiceNameTitle'", TextView.class);
    target.mTvCanWorkOn = Utils.findRequiredViewAsType(source, R.id.tv_can_work_on, "field 'mTvCanWorkOn'", TextView.class);
    target.mTvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_serviceName, "field 'mTvServiceName'", TextView.class);
    target.mTvServiceRemarks = Utils.findRequiredViewAsType(source, R.id.tv_service_remarks, "field 'mTvServiceRemarks'", TextView.class);
    // The description names both the field and onViewClicked because this view fills a field and
    // also gets a click handler. A failure message therefore points at both uses.
    view = Utils.findRequiredView(source, R.id.btn_show_track, "field 'mBtnShowTrack' and method 'onViewClicked'");
    target.mBtnShowTrack = Utils.castView(view, R.id.btn_show_track, "field 'mBtnShowTrack'", Button.class);
    btnShowTrackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a quick
    // double tap is not handled twice. The anonymous class captures target, which is why unbind
    // must remove this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes on the clicked view unchanged, so inside onViewClicked, v.getId() equals
        // R.id.btn_show_track for this button.
        target.onViewClicked(v);
      }
    });
    // RoundImageView is a widget from this app's ui.widget package. The class check passes only if
    // the layout declares that type or a subclass of it.
    target.mRoundImageView = Utils.findRequiredViewAsType(source, R.id.roundImageView, "field 'mRoundImageView'", RoundImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mIvCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'mIvCall'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    // Guideline is a View subclass, so the same typed lookup applies to it.
    target.mGuideline3 = Utils.findRequiredViewAsType(source, R.id.guideline3, "field 'mGuideline3'", Guideline.class);
    target.mTvWorkTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_work_title_title, "field 'mTvWorkTitleTitle'", TextView.class);
    target.mTvWorkTitle = Utils.findRequiredViewAsType(source, R.id.tv_work_title, "field 'mTvWorkTitle'", TextView.class);
    // Each LinearLayout row is bound next to its title and value TextViews, so the activity holds
    // a reference to the whole row as well as to its text.
    target.mOrderTitle = Utils.findRequiredViewAsType(source, R.id.order_title, "field 'mOrderTitle'", LinearLayout.class);
    target.mTvWorkRemarksTitle = Utils.findRequiredViewAsType(source, R.id.tv_work_remarks_title, "field 'mTvWorkRemarksTitle'", TextView.class);
    target.mTvWorkRemarks = Utils.findRequiredViewAsType(source, R.id.tv_work_remarks, "field 'mTvWorkRemarks'", TextView.class);
    target.mOrderRemarks = Utils.findRequiredViewAsType(source, R.id.order_remarks, "field 'mOrderRemarks'", LinearLayout.class);
    target.mTvServiceAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_address_title, "field 'mTvServiceAddressTitle'", TextView.class);
    // Wired the same way as the track button and routed to the same onViewClicked, so
    // onViewClicked can tell the two apart only by R.id.btn_change.
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'mBtnChange' and method 'onViewClicked'");
    target.mBtnChange = Utils.castView(view, R.id.btn_change, "field 'mBtnChange'", Button.class);
    btnChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvServiceAddress = Utils.findRequiredViewAsType(source, R.id.tv_service_address, "field 'mTvServiceAddress'", TextView.class);
    target.mServiceAddress = Utils.findRequiredViewAsType(source, R.id.service_address, "field 'mServiceAddress'", LinearLayout.class);
    target.mTvConfirmBidDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_confirm_bid_date_title, "field 'mTvConfirmBidDateTitle'", TextView.class);
    target.mTvConfirmBidDate = Utils.findRequiredViewAsType(source, R.id.tv_confirm_bid_date, "field 'mTvConfirmBidDate'", TextView.class);
    target.mConfirmBidDate = Utils.findRequiredViewAsType(source, R.id.confirm_bid_date, "field 'mConfirmBidDate'", LinearLayout.class);
    target.mTvConfirmMeetDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_confirm_meet_date_title, "field 'mTvConfirmMeetDateTitle'", TextView.class);
    target.mTvConfirmMeetDate = Utils.findRequiredViewAsType(source, R.id.tv_confirm_meet_date, "field 'mTvConfirmMeetDate'", TextView.class);
    target.mConfirmMeetDate = Utils.findRequiredViewAsType(source, R.id.confirm_meet_date, "field 'mConfirmMeetDate'", LinearLayout.class);
    target.mTvRequireArriveDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_require_arrive_date_title, "field 'mTvRequireArriveDateTitle'", TextView.class);
    target.mTvRequireArriveDate = Utils.findRequiredViewAsType(source, R.id.tv_require_arrive_date, "field 'mTvRequireArriveDate'", TextView.class);
    target.mRequireArriveDate = Utils.findRequiredViewAsType(source, R.id.require_arrive_date, "field 'mRequireArriveDate'", LinearLayout.class);
    target.mTvRequireFinishDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_require_finish_date_title, "field 'mTvRequireFinishDateTitle'", TextView.class);
    target.mTvRequireFinishDate = Utils.findRequiredViewAsType(source, R.id.tv_require_finish_date, "field 'mTvRequireFinishDate'", TextView.class);
    target.mRequireFinishDate = Utils.findRequiredViewAsType(source, R.id.require_finish_date, "field 'mRequireFinishDate'", LinearLayout.class);
    target.mTvLiveLinkNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_link_name_title, "field 'mTvLiveLinkNameTitle'", TextView.class);
    target.mTvLiveLinkName = Utils.findRequiredViewAsType(source, R.id.tv_live_link_name, "field 'mTvLiveLinkName'", TextView.class);
    target.mLiveLinkName = Utils.findRequiredViewAsType(source, R.id.live_link_name, "field 'mLiveLinkName'", LinearLayout.class);
    target.mTvLiveLinkPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_link_phone_title, "field 'mTvLiveLinkPhoneTitle'", TextView.class);
    target.mTvLiveLinkPhone = Utils.findRequiredViewAsType(source, R.id.tv_live_link_phone, "field 'mTvLiveLinkPhone'", TextView.class);
    target.mLiveLinkPhone = Utils.findRequiredViewAsType(source, R.id.live_link_phone, "field 'mLiveLinkPhone'", LinearLayout.class);
    target.mTvLiveLinkAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_link_address_title, "field 'mTvLiveLinkAddressTitle'", TextView.class);
    target.mTvLiveLinkAddress = Utils.findRequiredViewAsType(source, R.id.tv_live_link_address, "field 'mTvLiveLinkAddress'", TextView.class);
    target.mLiveLinkAddress = Utils.findRequiredViewAsType(source, R.id.live_link_address, "field 'mLiveLinkAddress'", LinearLayout.class);
    target.mTvDataMailAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_data_mail_address_title, "field 'mTvDataMailAddressTitle'", TextView.class);
    target.mTvDataMailAddress = Utils.findRequiredViewAsType(source, R.id.tv_data_mail_address, "field 'mTvDataMailAddress'", TextView.class);
    target.mDataMailAddress = Utils.findRequiredViewAsType(source, R.id.data_mail_address, "field 'mDataMailAddress'", LinearLayout.class);
    target.mTvDataMailNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_data_mail_name_title, "field 'mTvDataMailNameTitle'", TextView.class);
    target.mTvDataMailName = Utils.findRequiredViewAsType(source, R.id.tv_data_mail_name, "field 'mTvDataMailName'", TextView.class);
    target.mDataMailName = Utils.findRequiredViewAsType(source, R.id.data_mail_name, "field 'mDataMailName'", LinearLayout.class);
    target.mTvDataMailPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_data_mail_phone_title, "field 'mTvDataMailPhoneTitle'", TextView.class);
    target.mTvDataMailPhone = Utils.findRequiredViewAsType(source, R.id.tv_data_mail_phone, "field 'mTvDataMailPhone'", TextView.class);
    target.mDataMailPhone = Utils.findRequiredViewAsType(source, R.id.data_mail_phone, "field 'mDataMailPhone'", LinearLayout.class);
    target.mTvWechatTitle = Utils.findRequiredViewAsType(source, R.id.tv_wechat_title, "field 'mTvWechatTitle'", TextView.class);
    target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
    target.mWechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'mWechat'", LinearLayout.class);
    target.mTvProjectDataTitle = Utils.findRequiredViewAsType(source, R.id.tv_project_data_title, "field 'mTvProjectDataTitle'", TextView.class);
    // BGANinePhotoLayout comes from the photo picker library. The type check here fails if the
    // layout declares photo_grid as some other widget class.
    target.mPhotoGrid = Utils.findRequiredViewAsType(source, R.id.photo_grid, "field 'mPhotoGrid'", BGANinePhotoLayout.class);
    target.mProjectData = Utils.findRequiredViewAsType(source, R.id.project_data, "field 'mProjectData'", LinearLayout.class);
    target.mTvPlanRemark = Utils.findRequiredViewAsType(source, R.id.tv_plan_remark, "field 'mTvPlanRemark'", TextView.class);
    target.mLlPlanRemark = Utils.findRequiredViewAsType(source, R.id.ll_plan_remark, "field 'mLlPlanRemark'", LinearLayout.class);
    target.mTvRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason, "field 'mTvRefuseReason'", TextView.class);
    target.mTvRefuseReasonContent = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason_content, "field 'mTvRefuseReasonContent'", TextView.class);
    target.mRefuseReason = Utils.findRequiredViewAsType(source, R.id.refuse_reason, "field 'mRefuseReason'", LinearLayout.class);
    // Confirm and reject are two separate clickable views, but both land in onViewClicked with
    // their own ids.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reject, "field 'mBtnReject' and method 'onViewClicked'");
    target.mBtnReject = Utils.castView(view, R.id.btn_reject, "field 'mBtnReject'", Button.class);
    btnRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLinearButton = Utils.findRequiredViewAsType(source, R.id.linear_button, "field 'mLinearButton'", LinearLayout.class);
    // Here an ImageView rather than a Button gets the click listener. The listener accepts any
    // View, and castView checks only for ImageView.
    view = Utils.findRequiredView(source, R.id.iv_plan, "field 'mIvPlan' and method 'onViewClicked'");
    target.mIvPlan = Utils.castView(view, R.id.iv_plan, "field 'mIvPlan'", ImageView.class);
    ivPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    target.mProjectTitle = Utils.findRequiredViewAsType(source, R.id.project_title, "field 'mProjectTitle'", LinearLayout.class);
    target.mTvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'mTvAddressDetail'", TextView.class);
    // The city button is bound before the address EditText and its confirm and cancel buttons. All
    // three clickable views in this group share onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_city, "field 'mBtnCity' and method 'onViewClicked'");
    target.mBtnCity = Utils.castView(view, R.id.btn_city, "field 'mBtnCity'", Button.class);
    btnCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // EditText extends TextView, but the field here is typed EditText, so a plain TextView in the
    // layout under this id fails the check.
    target.mEtAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'mEtAddressDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_change, "field 'mBtnConfirmChange' and method 'onViewClicked'");
    target.mBtnConfirmChange = Utils.castView(view, R.id.btn_confirm_change, "field 'mBtnConfirmChange'", Button.class);
    btnConfirmChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last clickable view; after it, all eight binding fields used by unbind are set.
    view = Utils.findRequiredView(source, R.id.btn_cancel_change, "field 'mBtnCancelChange' and method 'onViewClicked'");
    target.mBtnCancelChange = Utils.castView(view, R.id.btn_cancel_change, "field 'mBtnCancelChange'", Button.class);
    btnCancelChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mServiceAddressEdit = Utils.findRequiredViewAsType(source, R.id.service_address_edit, "field 'mServiceAddressEdit'", LinearLayout.class);
    target.mTvWorkValueTitle = Utils.findRequiredViewAsType(source, R.id.tv_work_value_title, "field 'mTvWorkValueTitle'", TextView.class);
    target.mTvWorkValue = Utils.findRequiredViewAsType(source, R.id.tv_work_value, "field 'mTvWorkValue'", TextView.class);
    target.mOrderValue = Utils.findRequiredViewAsType(source, R.id.order_value, "field 'mOrderValue'", LinearLayout.class);
  }

  /**
   * Reverses the constructor so the activity no longer holds views once it is unbound. CallSuper
   * means any subclass that overrides this method must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local so the instance field can be cleared before the long run of
    // assignments that follows.
    OrderDetailActivity target = this.target;
    // A second call on the same binding reaches this check with null and throws, so unbind works
    // exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset to null here. A field added to the
    // constructor but left out here would keep its view reachable through the activity.
    target.mTvServiceNameTitle = null;
    target.mTvCanWorkOn = null;
    target.mTvServiceName = null;
    target.mTvServiceRemarks = null;
    target.mBtnShowTrack = null;
    target.mRoundImageView = null;
    target.mTvName = null;
    target.mTvState = null;
    target.mTvDistance = null;
    target.mIvCall = null;
    target.mTvRight = null;
    target.mGuideline3 = null;
    target.mTvWorkTitleTitle = null;
    target.mTvWorkTitle = null;
    target.mOrderTitle = null;
    target.mTvWorkRemarksTitle = null;
    target.mTvWorkRemarks = null;
    target.mOrderRemarks = null;
    target.mTvServiceAddressTitle = null;
    target.mBtnChange = null;
    target.mTvServiceAddress = null;
    target.mServiceAddress = null;
    target.mTvConfirmBidDateTitle = null;
    target.mTvConfirmBidDate = null;
    target.mConfirmBidDate = null;
    target.mTvConfirmMeetDateTitle = null;
    target.mTvConfirmMeetDate = null;
    target.mConfirmMeetDate = null;
    target.mTvRequireArriveDateTitle = null;
    target.mTvRequireArriveDate = null;
    target.mRequireArriveDate = null;
    target.mTvRequireFinishDateTitle = null;
    target.mTvRequireFinishDate = null;
    target.mRequireFinishDate = null;
    target.mTvLiveLinkNameTitle = null;
    target.mTvLiveLinkName = null;
    target.mLiveLinkName = null;
    target.mTvLiveLinkPhoneTitle = null;
    target.mTvLiveLinkPhone = null;
    target.mLiveLinkPhone = null;
    target.mTvLiveLinkAddressTitle = null;
    target.mTvLiveLinkAddress = null;
    target.mLiveLinkAddress = null;
    target.mTvDataMailAddressTitle = null;
    target.mTvDataMailAddress = null;
    target.mDataMailAddress = null;
    target.mTvDataMailNameTitle = null;
    target.mTvDataMailName = null;
    target.mDataMailName = null;
    target.mTvDataMailPhoneTitle = null;
    target.mTvDataMailPhone = null;
    target.mDataMailPhone = null;
    target.mTvWechatTitle = null;
    target.mTvWechat = null;
    target.mWechat = null;
    target.mTvProjectDataTitle = null;
    target.mPhotoGrid = null;
    target.mProjectData = null;
    target.mTvPlanRemark = null;
    target.mLlPlanRemark = null;
    target.mTvRefuseReason = null;
    target.mTvRefuseReasonContent = null;
    target.mRefuseReason = null;
    target.mBtnConfirm = null;
    target.mBtnReject = null;
    target.mLinearButton = null;
    target.mIvPlan = null;
    target.mTvProjectName = null;
    target.mProjectTitle = null;
    target.mTvAddressDetail = null;
    target.mBtnCity = null;
    target.mEtAddressDetail = null;
    target.mBtnConfirmChange = null;
    target.mBtnCancelChange = null;
    target.mServiceAddressEdit = null;
    target.mTvWorkValueTitle = null;
    target.mTvWorkValue = null;
    target.mOrderValue = null;

    // Removing each listener drops the anonymous class and, with it, the captured activity
    // reference. Setting the field to null then leaves the binding holding no views.
    btnShowTrackView.setOnClickListener(null);
    btnShowTrackView = null;
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnRejectView.setOnClickListener(null);
    btnRejectView = null;
    ivPlanView.setOnClickListener(null);
    ivPlanView = null;
    btnCityView.setOnClickListener(null);
    btnCityView = null;
    btnConfirmChangeView.setOnClickListener(null);
    btnConfirmChangeView = null;
    btnCancelChangeView.setOnClickListener(null);
    btnCancelChangeView = null;
  }
}
