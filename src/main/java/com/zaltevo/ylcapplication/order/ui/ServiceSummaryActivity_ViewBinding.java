/*
 * Wires ServiceSummaryActivity's annotated fields to views from its layout and routes
 * submit-button clicks to onViewClicked. The constructor does every lookup, and the lookups fail
 * if a required id is missing. unbind reverses the wiring and works once per instance.
 */
package com.zaltevo.ylcapplication.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class ServiceSummaryActivity_ViewBinding implements Unbinder {
    private ServiceSummaryActivity target;

    private View btnSubmitView;

    @UiThread
    public ServiceSummaryActivity_ViewBinding(ServiceSummaryActivity target) {
        // The one-argument form searches the activity's whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceSummaryActivity_ViewBinding(final ServiceSummaryActivity target, View source) {
        this.target = target;

        View view;
        target.mEtProblemDes = Utils.findRequiredViewAsType(source, R.id.et_problem_des, "field 'mEtProblemDes'", EditText.class);
        target.mEtSolutionHint = Utils.findRequiredViewAsType(source, R.id.et_solution_hint, "field 'mEtSolutionHint'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        // The button is kept in btnSubmitView so that unbind can detach its click listener later.
        btnSubmitView = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
        // submits once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'mLvContent'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceSummaryActivity target = this.target;
        // A second unbind throws, because target is cleared on the first. The fields and the click
        // listener are then nulled so the binding holds no views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtProblemDes = null;
        target.mEtSolutionHint = null;
        target.mBtnSubmit = null;
        target.mLvContent = null;

        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
