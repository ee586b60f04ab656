/*
 * Binds the ten views of one team order summary row into TeamOrderSummaryAdapter.ViewHolder by id,
 * and later clears them. The constructor looks up each id in the row's source view and casts the
 * view to the field's type. unbind nulls the same fields so the holder stops holding the row's
 * views. unbind may run only once.
 */
package com.zaltevo.ylcapplication.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class TeamOrderSummaryAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind runs. After that it is null, which marks the bindings as
     * cleared.
     */
    private TeamOrderSummaryAdapter.ViewHolder target;

    @UiThread
    public TeamOrderSummaryAdapter$ViewHolder_ViewBinding(TeamOrderSummaryAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails, naming the quoted field, when the id is missing from the row layout
        // or the view has another type. order_list_item_team_summary must therefore provide all
        // ten ids.
        target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'mTvPeople'", TextView.class);
        target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'mTextView1'", TextView.class);
        target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'mTextView2'", TextView.class);
        target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
        target.mTvNameTo = Utils.findRequiredViewAsType(source, R.id.tv_name_to, "field 'mTvNameTo'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'mTvOrderName'", TextView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        target.mTextView47 = Utils.findRequiredViewAsType(source, R.id.textView47, "field 'mTextView47'", TextView.class);
        target.mTvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'mTvServiceName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamOrderSummaryAdapter.ViewHolder target = this.target;
        // A second unbind throws because target is already null, so each binding is cleared
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPeople = null;
        target.mTextView1 = null;
        target.mTextView2 = null;
        target.mIvStatus = null;
        target.mTvNameTo = null;
        target.mTvTime = null;
        target.mTvOrderName = null;
        target.mTvMoney = null;
        target.mTextView47 = null;
        target.mTvServiceName = null;
    }
}
