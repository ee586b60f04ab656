/*
 * Connects the header holder of the team order screen to its inflated layout. The constructor
 * resolves eighteen views by id and casts them into the holder's fields. For seven clickable views
 * (unselect, project, finish date, clear address, service address, send method and lead) it keeps
 * the raw view and installs a debounced listener calling the holder's onViewClicked, which reaches
 * the activity's single click switch. unbind clears every field and listener, then refuses further
 * use.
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

public class TeamOrderCreateActivity$HeaderViewHolder_ViewBinding implements Unbinder {
  private TeamOrderCreateActivity.HeaderViewHolder target;

  private View tvUnselectView;

  private View btnProjectView;

  private View btnRequireFinishDateView;

  private View tvClearAddView;

  private View btnServiceAdView;

  private View btnSendMethodView;

  private View btnChargePeopleView;

  /**
   * Touches views, so it runs on the UI thread. target is stored first so unbind can find the
   * holder later. The local view variable is reused for each clickable view and copied into its
   * own field before being reassigned.
   */
  @UiThread
  public TeamOrderCreateActivity$HeaderViewHolder_ViewBinding(
      final TeamOrderCreateActivity.HeaderViewHolder target, View source) {
    this.target = target;

    View view;
    // Plain fields use findRequiredViewAsType, which looks up and casts in one step; it throws
    // with the quoted description if the id is missing or the view has another type.
    target.mTvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'mTvOrderName'", TextView.class);
    target.mEtOrderName = Utils.findRequiredViewAsType(source, R.id.et_order_name, "field 'mEtOrderName'", EditText.class);
    target.mTvProjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_project_title, "field 'mTvProjectTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_unselect, "field 'mTvUnselect' and method 'onViewClicked'");
    target.mTvUnselect = Utils.castView(view, R.id.tv_unselect, "field 'mTvUnselect'", TextView.class);
    tvUnselectView = view;
    // Each anonymous listener captures the final target, so clicks reach the holder after the
    // constructor returns; the debouncing base class filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // castView is used instead of findRequiredViewAsType because the same uncast view is also
    // needed for the listener and the stored reference.
    view = Utils.findRequiredView(source, R.id.btn_project, "field 'mBtnProject' and method 'onViewClicked'");
    target.mBtnProject = Utils.castView(view, R.id.btn_project, "field 'mBtnProject'", Button.class);
    btnProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvOrderDes = Utils.findRequiredViewAsType(source, R.id.tv_order_des, "field 'mTvOrderDes'", TextView.class);
    target.mEtOrderDes = Utils.findRequiredViewAsType(source, R.id.et_order_des, "field 'mEtOrderDes'", EditText.class);
    target.mTvRequireFinishDate = Utils.findRequiredViewAsType(source, R.id.tv_require_finish_date, "field 'mTvRequireFinishDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_require_finish_date, "field 'mBtnRequireFinishDate' and method 'onViewClicked'");
    target.mBtnRequireFinishDate = Utils.castView(view, R.id.btn_require_finish_date, "field 'mBtnRequireFinishDate'", Button.class);
    btnRequireFinishDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_add, "field 'mTvClearAdd' and method 'onViewClicked'");
    target.mTvClearAdd = Utils.castView(view, R.id.tv_clear_add, "field 'mTvClearAdd'", TextView.class);
    tvClearAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_service_ad, "field 'mBtnServiceAd' and method 'onViewClicked'");
    target.mBtnServiceAd = Utils.castView(view, R.id.btn_service_ad, "field 'mBtnServiceAd'", Button.class);
    btnServiceAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtServiceAdDetail = Utils.findRequiredViewAsType(source, R.id.et_service_ad_detail, "field 'mEtServiceAdDetail'", EditText.class);
    target.mTvTitleSendMethod = Utils.findRequiredViewAsType(source, R.id.tv_title_send_method, "field 'mTvTitleSendMethod'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_send_method, "field 'mBtnSendMethod' and method 'onViewClicked'");
    target.mBtnSendMethod = Utils.castView(view, R.id.btn_send_method, "field 'mBtnSendMethod'", Button.class);
    btnSendMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvChargePeople = Utils.findRequiredViewAsType(source, R.id.tv_charge_people, "field 'mTvChargePeople'", TextView.class);
    // The lead button is wired even though the activity disables it for existing orders; a
    // disabled view delivers no clicks.
    view = Utils.findRequiredView(source, R.id.btn_charge_people, "field 'mBtnChargePeople' and method 'onViewClicked'");
    target.mBtnChargePeople = Utils.castView(view, R.id.btn_charge_people, "field 'mBtnChargePeople'", Button.class);
    btnChargePeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlCharge = Utils.findRequiredViewAsType(source, R.id.ll_charge, "field 'mLlCharge'", LinearLayout.class);
    // mTvServiceAdd is bound to the tv_title_service_add id; the activity uses it only to receive
    // the required-field red star.
    target.mTvServiceAdd = Utils.findRequiredViewAsType(source, R.id.tv_title_service_add, "field 'mTvServiceAdd'", TextView.class);
  }

  /**
   * Releases the holder's eighteen view fields and the seven stored listener views; a second call
   * throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    TeamOrderCreateActivity.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrderName = null;
    target.mEtOrderName = null;
    target.mTvProjectTitle = null;
    target.mTvUnselect = null;
    target.mBtnProject = null;
    target.mTvOrderDes = null;
    target.mEtOrderDes = null;
    target.mTvRequireFinishDate = null;
    target.mBtnRequireFinishDate = null;
    target.mTvClearAdd = null;
    target.mBtnServiceAd = null;
    target.mEtServiceAdDetail = null;
    target.mTvTitleSendMethod = null;
    target.mBtnSendMethod = null;
    target.mTvChargePeople = null;
    target.mBtnChargePeople = null;
    target.mLlCharge = null;
    target.mTvServiceAdd = null;

    // Listeners are removed through the stored raw views because the holder's typed fields were
    // nulled just above.
    tvUnselectView.setOnClickListener(null);
    tvUnselectView = null;
    btnProjectView.setOnClickListener(null);
    btnProjectView = null;
    btnRequireFinishDateView.setOnClickListener(null);
    btnRequireFinishDateView = null;
    tvClearAddView.setOnClickListener(null);
    tvClearAddView = null;
    btnServiceAdView.setOnClickListener(null);
    btnServiceAdView = null;
    btnSendMethodView.setOnClickListener(null);
    btnSendMethodView = null;
    btnChargePeopleView.setOnClickListener(null);
    btnChargePeopleView = null;
  }
}
