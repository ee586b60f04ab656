/*
 * Connects the participant-create layout to ProjectMeetingConfereeCreateActivity. The constructor
 * looks up each required view by id, stores it in the activity's field and routes submit-button
 * clicks to onViewClicked; unbind reverses all of this. Between the two calls the binding holds
 * the target and the submit view, and unbind may run only once.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class ProjectMeetingConfereeCreateActivity_ViewBinding implements Unbinder {
    private ProjectMeetingConfereeCreateActivity target;

    private View viewBtnSubmit;

    @UiThread
    public ProjectMeetingConfereeCreateActivity_ViewBinding(ProjectMeetingConfereeCreateActivity target) {
        // The one-argument form searches the whole window from its decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProjectMeetingConfereeCreateActivity_ViewBinding(final ProjectMeetingConfereeCreateActivity target,
            View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception naming the field when the id is missing or the view
        // has another type.
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mTvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'mTvRole'", TextView.class);
        target.mEtRole = Utils.findRequiredViewAsType(source, R.id.et_role, "field 'mEtRole'", EditText.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        viewBtnSubmit = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so a double tap submits once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectMeetingConfereeCreateActivity target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mName = null;
        target.mEtName = null;
        target.mTvRole = null;
        target.mEtRole = null;
        target.mTvPhone = null;
        target.mEtPhone = null;
        target.mBtnSubmit = null;

        // Detaching the listener drops its reference to the activity.
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
