/*
 * Looks up the six views that BankListActivity declares, by ID under a root view, and stores them
 * in its fields; unbind clears those fields and the stored activity. No click listeners are set
 * here, because the activity registers its own in initView. A second unbind call throws, because
 * the target is already null.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.ui.widget.PullUpLoadListView;

public class BankListActivity_ViewBinding implements Unbinder {
	private BankListActivity target;
	
	@UiThread
	public BankListActivity_ViewBinding(BankListActivity target) {
		// Binds against the decor view so that all of the activity's content can be searched.
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public BankListActivity_ViewBinding(BankListActivity target, View source) {
		this.target = target;
		
		// Each lookup throws, naming the field, when the ID is absent or the view has a different
		// type.
		target.mLvContainer = Utils.findRequiredViewAsType(source, R.id.lv_container, "field 'mLvContainer'", PullUpLoadListView.class);
		target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
		target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
		target.mSwipeEmpty = Utils.findRequiredViewAsType(source, R.id.swipe_empty, "field 'mSwipeEmpty'", SwipeRefreshLayout.class);
		target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
		target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		BankListActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.mLvContainer = null;
		target.mSwipeContainer = null;
		target.mTvEmpty = null;
		target.mSwipeEmpty = null;
		target.mEtSearch = null;
		target.mIvAdd = null;
	}
}
