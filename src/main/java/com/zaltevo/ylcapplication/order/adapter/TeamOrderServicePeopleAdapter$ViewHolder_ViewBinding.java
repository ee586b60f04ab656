/*
 * Binds the ten views of one service-person row into TeamOrderServicePeopleAdapter.ViewHolder by
 * id, and later clears them. The constructor looks up each id in the row's source view and casts
 * the view to the field's type. unbind then nulls the same ten fields so the holder stops holding
 * the row's views. unbind may be called only once per binding.
 */
package com.zaltevo.ylcapplication.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.ui.widget.RoundImageView;

public class TeamOrderServicePeopleAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind runs. After that it is null, which marks the bindings as
     * cleared.
     */
    private TeamOrderServicePeopleAdapter.ViewHolder target;

    @UiThread
    public TeamOrderServicePeopleAdapter$ViewHolder_ViewBinding(TeamOrderServicePeopleAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup uses Utils.findRequiredViewAsType. It fails, naming the quoted field in its
        // message, when the id is absent from the row layout or has another view type. The row
        // layout must therefore contain all ten ids with matching types.
        target.mCbChoose = Utils.findRequiredViewAsType(source, R.id.cb_choose, "field 'mCbChoose'", CheckBox.class);
        target.mRoundImageView = Utils.findRequiredViewAsType(source, R.id.roundImageView, "field 'mRoundImageView'", RoundImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
        target.mRbStill = Utils.findRequiredViewAsType(source, R.id.rb_still, "field 'mRbStill'", AppCompatRatingBar.class);
        target.mTvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'mTvStartDate'", TextView.class);
        target.mTvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'mTvEndDate'", TextView.class);
        target.mIvMinus = Utils.findRequiredViewAsType(source, R.id.iv_minus, "field 'mIvMinus'", ImageView.class);
        target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", EditText.class);
        target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamOrderServicePeopleAdapter.ViewHolder target = this.target;
        // A second call finds target already null and throws instead of quietly clearing nothing.
        // Callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These fields are nulled in the same set the constructor filled, so none of the row's
        // views stay reachable through the holder.
        target.mCbChoose = null;
        target.mRoundImageView = null;
        target.mTvName = null;
        target.mTvDay = null;
        target.mRbStill = null;
        target.mTvStartDate = null;
        target.mTvEndDate = null;
        target.mIvMinus = null;
        target.mEtNum = null;
        target.mIvAdd = null;
    }
}
