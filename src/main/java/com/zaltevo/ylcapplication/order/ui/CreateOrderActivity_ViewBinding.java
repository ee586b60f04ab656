/*
 * Connects a CreateOrderActivity to the views of its order form and routes taps on the form's
 * buttons and rows to it, using ButterKnife's Unbinder contract. The constructor finds each view
 * by resource id under a root view. It casts the view to the expected widget class and stores it
 * straight into the activity's field. Eleven of those views also get a debounced click listener
 * that calls the activity's onViewClicked with the tapped view. Those views are also kept in this
 * object's own fields so that unbind can later detach the listeners and clear the activity's
 * fields, and unbind may run only once.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.ui.widget.InnerListview;

/**
 * One instance serves one binding of one activity. After unbind, target stays null and a second
 * unbind throws, so binding again needs a new instance.
 */
public class CreateOrderActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. The constructor sets it and unbind sets it to null, and unbind uses that
   * null to detect a repeated call.
   */
  private CreateOrderActivity target;

  /**
   * Each ...ClickView field keeps a view that got a click listener in the constructor, so unbind
   * can remove that listener later. These are separate from the activity's fields, which unbind
   * clears first.
   */
  private View chooseClickView;

  private View projectClickView;

  private View orderRemarkClickView;

  private View cityClickView;

  private View confirmBidDateClickView;

  private View confirmMeetDateClickView;

  private View requireArriveDateClickView;

  private View requireFinishDateClickView;

  private View saveClickView;

  private View goonClickView;

  private View unselectClickView;

  @UiThread
  public CreateOrderActivity_ViewBinding(CreateOrderActivity target) {
    // Uses the window's decor view as the search root, so an id anywhere in the window can be
    // found. The content view must already be set, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateOrderActivity_ViewBinding(final CreateOrderActivity target, View source) {
    // Views are bound in layout-field order. A lookup throws if the id is absent from source or
    // the view is not of the requested class, and the description string names the field in that
    // error. So a missing or renamed id stops binding at that field and leaves the earlier fields
    // of target assigned.
    this.target = target;

    // view is reused for every field that also gets a click handler: it is first found untyped,
    // then cast for the field and kept for the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_choose, "field 'mBtnChoose' and method 'onViewClicked'");
    target.mBtnChoose = Utils.castView(view, R.id.btn_choose, "field 'mBtnChoose'", Button.class);
    chooseClickView = view;
    // The listener captures target, so the view holds a reference to the activity until unbind
    // detaches it. Debouncing drops a second tap that arrives before clicks are enabled again on
    // the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound click goes to this one handler with the tapped view v, so the handler must
        // tell the eleven sources apart by v itself, for example by its id.
        target.onViewClicked(v);
      }
    });
    // Plain fields are found and cast in one call with no listener, so unbind only has to null
    // them.
    target.mLlChooseService = Utils.findRequiredViewAsType(source, R.id.ll_choose_service, "field 'mLlChooseService'", LinearLayout.class);
    target.mLvType = Utils.findRequiredViewAsType(source, R.id.lv_type, "field 'mLvType'", ListView.class);
    // Cast to InnerListview, the app's own widget class, so the layout must declare that class at
    // ll_content and not a plain ListView, or binding throws here.
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", InnerListview.class);
    target.mTvWorkTitle = Utils.findRequiredViewAsType(source, R.id.tv_work_title, "field 'mTvWorkTitle'", TextView.class);
    target.mEtWorkTitle = Utils.findRequiredViewAsType(source, R.id.et_work_title, "field 'mEtWorkTitle'", TextView.class);
    target.mOrderTitle = Utils.findRequiredViewAsType(source, R.id.order_title, "field 'mOrderTitle'", LinearLayout.class);
    target.mTvProjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_project_title, "field 'mTvProjectTitle'", TextView.class);
    // Same pattern as btn_choose: the Button field and the listener share the one looked-up view.
    view = Utils.findRequiredView(source, R.id.btn_project, "field 'mBtnProject' and method 'onViewClicked'");
    target.mBtnProject = Utils.castView(view, R.id.btn_project, "field 'mBtnProject'", Button.class);
    projectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mProjectTitle = Utils.findRequiredViewAsType(source, R.id.project_title, "field 'mProjectTitle'", LinearLayout.class);
    target.mTvWorkRemarks = Utils.findRequiredViewAsType(source, R.id.tv_work_remarks, "field 'mTvWorkRemarks'", TextView.class);
    // A RelativeLayout row, not a button, is made tappable here, because setOnClickListener also
    // marks the view as clickable.
    view = Utils.findRequiredView(source, R.id.rl_order_remark, "field 'mRlOrderRemark' and method 'onViewClicked'");
    target.mRlOrderRemark = Utils.castView(view, R.id.rl_order_remark, "field 'mRlOrderRemark'", RelativeLayout.class);
    orderRemarkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtWorkRemarks = Utils.findRequiredViewAsType(source, R.id.et_work_remarks, "field 'mEtWorkRemarks'", EditText.class);
    target.mOrderRemarks = Utils.findRequiredViewAsType(source, R.id.order_remarks, "field 'mOrderRemarks'", LinearLayout.class);
    target.mTvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'mTvAddressDetail'", TextView.class);
    // The city button uses the same one-view, one-listener pairing as above and reports to the
    // same onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.btn_city, "field 'mBtnCity' and method 'onViewClicked'");
    target.mBtnCity = Utils.castView(view, R.id.btn_city, "field 'mBtnCity'", Button.class);
    cityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'mEtAddressDetail'", EditText.class);
    target.mServiceAddress = Utils.findRequiredViewAsType(source, R.id.service_address, "field 'mServiceAddress'", LinearLayout.class);
    target.mTvConfirmBidDate = Utils.findRequiredViewAsType(source, R.id.tv_confirm_bid_date, "field 'mTvConfirmBidDate'", TextView.class);
    // Each of the four date sections follows one shape: a label TextView, a clickable Button
    // routed to onViewClicked, then its enclosing LinearLayout.
    view = Utils.findRequiredView(source, R.id.btn_confirm_bid_date, "field 'mBtnConfirmBidDate' and method 'onViewClicked'");
    target.mBtnConfirmBidDate = Utils.castView(view, R.id.btn_confirm_bid_date, "field 'mBtnConfirmBidDate'", Button.class);
    confirmBidDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mConfirmBidDate = Utils.findRequiredViewAsType(source, R.id.confirm_bid_date, "field 'mConfirmBidDate'", LinearLayout.class);
    target.mTvConfirmMeetDate = Utils.findRequiredViewAsType(source, R.id.tv_confirm_meet_date, "field 'mTvConfirmMeetDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_meet_date, "field 'mBtnConfirmMeetDate' and method 'onViewClicked'");
    target.mBtnConfirmMeetDate = Utils.castView(view, R.id.btn_confirm_meet_date, "field 'mBtnConfirmMeetDate'", Button.class);
    confirmMeetDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mConfirmMeetDate = Utils.findRequiredViewAsType(source, R.id.confirm_meet_date, "field 'mConfirmMeetDate'", LinearLayout.class);
    target.mTvRequireArriveDate = Utils.findRequiredViewAsType(source, R.id.tv_require_arrive_date, "field 'mTvRequireArriveDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_require_arrive_date, "field 'mBtnRequireArriveDate' and method 'onViewClicked'");
    target.mBtnRequireArriveDate = Utils.castView(view, R.id.btn_require_arrive_date, "field 'mBtnRequireArriveDate'", Button.class);
    requireArriveDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRequireArriveDate = Utils.findRequiredViewAsType(source, R.id.require_arrive_date, "field 'mRequireArriveDate'", LinearLayout.class);
    target.mTvRequireFinishDate = Utils.findRequiredViewAsType(source, R.id.tv_require_finish_date, "field 'mTvRequireFinishDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_require_finish_date, "field 'mBtnRequireFinishDate' and method 'onViewClicked'");
    target.mBtnRequireFinishDate = Utils.castView(view, R.id.btn_require_finish_date, "field 'mBtnRequireFinishDate'", Button.class);
    requireFinishDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRequireFinishDate = Utils.findRequiredViewAsType(source, R.id.require_finish_date, "field 'mRequireFinishDate'", LinearLayout.class);
    // The contact and mailing sections get no listeners. Each is a label TextView, an EditText for
    // input and a LinearLayout container, so unbind only nulls them.
    target.mTvLiveLinkName = Utils.findRequiredViewAsType(source, R.id.tv_live_link_name, "field 'mTvLiveLinkName'", TextView.class);
    target.mEtLiveLinkName = Utils.findRequiredViewAsType(source, R.id.et_live_link_name, "field 'mEtLiveLinkName'", EditText.class);
    target.mLiveLinkName = Utils.findRequiredViewAsType(source, R.id.live_link_name, "field 'mLiveLinkName'", LinearLayout.class);
    target.mTvLiveLinkPhone = Utils.findRequiredViewAsType(source, R.id.tv_live_link_phone, "field 'mTvLiveLinkPhone'", TextView.class);
    target.mEtLiveLinkPhone = Utils.findRequiredViewAsType(source, R.id.et_live_link_phone, "field 'mEtLiveLinkPhone'", EditText.class);
    target.mLiveLinkPhone = Utils.findRequiredViewAsType(source, R.id.live_link_phone, "field 'mLiveLinkPhone'", LinearLayout.class);
    target.mTvLiveLinkAddress = Utils.findRequiredViewAsType(source, R.id.tv_live_link_address, "field 'mTvLiveLinkAddress'", TextView.class);
    target.mEtLiveLinkAddress = Utils.findRequiredViewAsType(source, R.id.et_live_link_address, "field 'mEtLiveLinkAddress'", EditText.class);
    target.mLiveLinkAddress = Utils.findRequiredViewAsType(source, R.id.live_link_address, "field 'mLiveLinkAddress'", LinearLayout.class);
    target.mTvDataMailAddress = Utils.findRequiredViewAsType(source, R.id.tv_data_mail_address, "field 'mTvDataMailAddress'", TextView.class);
    target.mEtDataMailAddress = Utils.findRequiredViewAsType(source, R.id.et_data_mail_address, "field 'mEtDataMailAddress'", EditText.class);
    target.mDataMailAddress = Utils.findRequiredViewAsType(source, R.id.data_mail_address, "field 'mDataMailAddress'", LinearLayout.class);
    target.mTvDataMailName = Utils.findRequiredViewAsType(source, R.id.tv_data_mail_name, "field 'mTvDataMailName'", TextView.class);
    target.mEtDataMailName = Utils.findRequiredViewAsType(source, R.id.et_data_mail_name, "field 'mEtDataMailName'", EditText.class);
    target.mDataMailName = Utils.findRequiredViewAsType(source, R.id.data_mail_name, "field 'mDataMailName'", LinearLayout.class);
    target.mTvDataMailPhone = Utils.findRequiredViewAsType(source, R.id.tv_data_mail_phone, "field 'mTvDataMailPhone'", TextView.class);
    target.mEtDataMailPhone = Utils.findRequiredViewAsType(source, R.id.et_data_mail_phone, "field 'mEtDataMailPhone'", EditText.class);
    target.mDataMailPhone = Utils.findRequiredViewAsType(source, R.id.data_mail_phone, "field 'mDataMailPhone'", LinearLayout.class);
    target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
    target.mEtWechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'mEtWechat'", EditText.class);
    target.mWechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'mWechat'", LinearLayout.class);
    target.mTvProjectData = Utils.findRequiredViewAsType(source, R.id.tv_project_data, "field 'mTvProjectData'", TextView.class);
    // mPhotoGrid is the photo picker library's sortable nine-photo layout. Only its reference is
    // stored here, and this class sets none of its callbacks.
    target.mPhotoGrid = Utils.findRequiredViewAsType(source, R.id.photo_grid, "field 'mPhotoGrid'", BGASortableNinePhotoLayout.class);
    target.mProjectData = Utils.findRequiredViewAsType(source, R.id.project_data, "field 'mProjectData'", LinearLayout.class);
    // The save and continue buttons share onViewClicked with the form rows above, so that handler
    // tells them apart only by the view it receives.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_goon, "field 'mBtnGoon' and method 'onViewClicked'");
    target.mBtnGoon = Utils.castView(view, R.id.btn_goon, "field 'mBtnGoon'", Button.class);
    goonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'mLlSubmit'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    // mTvUnselect is a TextView that becomes tappable through this listener, like the remark row.
    view = Utils.findRequiredView(source, R.id.tv_unselect, "field 'mTvUnselect' and method 'onViewClicked'");
    target.mTvUnselect = Utils.castView(view, R.id.tv_unselect, "field 'mTvUnselect'", TextView.class);
    unselectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override this must call it, as CallSuper requires. It is not idempotent: the
   * first call clears target, so a second call throws instead of passing silently.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before the field is cleared, because the rest of the method still
    // needs the activity after this.target becomes null.
    CreateOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a repeated unbind is caught by the check above even if
    // this call fails partway.
    this.target = null;

    // Nulling the activity's view fields drops its references to the views. Any code that touches
    // these fields after unbind gets null.
    target.mBtnChoose = null;
    target.mLlChooseService = null;
    target.mLvType = null;
    target.mLlContent = null;
    target.mTvWorkTitle = null;
    target.mEtWorkTitle = null;
    target.mOrderTitle = null;
    target.mTvProjectTitle = null;
    target.mBtnProject = null;
    target.mProjectTitle = null;
    target.mTvWorkRemarks = null;
    target.mRlOrderRemark = null;
    target.mEtWorkRemarks = null;
    target.mOrderRemarks = null;
    target.mTvAddressDetail = null;
    target.mBtnCity = null;
    target.mEtAddressDetail = null;
    target.mServiceAddress = null;
    target.mTvConfirmBidDate = null;
    target.mBtnConfirmBidDate = null;
    target.mConfirmBidDate = null;
    target.mTvConfirmMeetDate = null;
    target.mBtnConfirmMeetDate = null;
    target.mConfirmMeetDate = null;
    target.mTvRequireArriveDate = null;
    target.mBtnRequireArriveDate = null;
    target.mRequireArriveDate = null;
    target.mTvRequireFinishDate = null;
    target.mBtnRequireFinishDate = null;
    target.mRequireFinishDate = null;
    target.mTvLiveLinkName = null;
    target.mEtLiveLinkName = null;
    target.mLiveLinkName = null;
    target.mTvLiveLinkPhone = null;
    target.mEtLiveLinkPhone = null;
    target.mLiveLinkPhone = null;
    target.mTvLiveLinkAddress = null;
    target.mEtLiveLinkAddress = null;
    target.mLiveLinkAddress = null;
    target.mTvDataMailAddress = null;
    target.mEtDataMailAddress = null;
    target.mDataMailAddress = null;
    target.mTvDataMailName = null;
    target.mEtDataMailName = null;
    target.mDataMailName = null;
    target.mTvDataMailPhone = null;
    target.mEtDataMailPhone = null;
    target.mDataMailPhone = null;
    target.mTvWechat = null;
    target.mEtWechat = null;
    target.mWechat = null;
    target.mTvProjectData = null;
    target.mPhotoGrid = null;
    target.mProjectData = null;
    target.mBtnSave = null;
    target.mBtnGoon = null;
    target.mLlSubmit = null;
    target.mScrollView = null;
    target.mTvUnselect = null;

    // Detaching each listener drops the activity reference captured in it and held by the view.
    // The constructor set every ...ClickView before it returned, so none of them is null here.
    chooseClickView.setOnClickListener(null);
    chooseClickView = null;
    projectClickView.setOnClickListener(null);
    projectClickView = null;
    orderRemarkClickView.setOnClickListener(null);
    orderRemarkClickView = null;
    cityClickView.setOnClickListener(null);
    cityClickView = null;
    confirmBidDateClickView.setOnClickListener(null);
    confirmBidDateClickView = null;
    confirmMeetDateClickView.setOnClickListener(null);
    confirmMeetDateClickView = null;
    requireArriveDateClickView.setOnClickListener(null);
    requireArriveDateClickView = null;
    requireFinishDateClickView.setOnClickListener(null);
    requireFinishDateClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    goonClickView.setOnClickListener(null);
    goonClickView = null;
    // unselectClickView is the last of the eleven, so once it is cleared this object holds no
    // views and no activity.
    unselectClickView.setOnClickListener(null);
    unselectClickView = null;
  }
}
