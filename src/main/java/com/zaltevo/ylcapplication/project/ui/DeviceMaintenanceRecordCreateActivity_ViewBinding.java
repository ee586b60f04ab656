/*
 * Connects DeviceMaintenanceRecordCreateActivity's annotated view fields to views found by id in a
 * layout and routes submit-button clicks to its onViewClicked. The constructor does all lookups
 * and listener setup at once; unbind reverses them, and a second unbind throws because target is
 * cleared the first time.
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

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.zaltevo.ylcapplication.R;

public class DeviceMaintenanceRecordCreateActivity_ViewBinding implements Unbinder {
    private DeviceMaintenanceRecordCreateActivity target;

    /**
     * Kept so unbind can detach the click listener it attached.
     */
    private View viewBtnSubmit;

    @UiThread
    public DeviceMaintenanceRecordCreateActivity_ViewBinding(DeviceMaintenanceRecordCreateActivity target) {
        // Uses the window's decor view as root, so lookups see the whole content layout set by the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceMaintenanceRecordCreateActivity_ViewBinding(final DeviceMaintenanceRecordCreateActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitleDes = Utils.findRequiredViewAsType(source, R.id.tv_title_des, "field 'mTvTitleDes'", TextView.class);
        target.mEtDes = Utils.findRequiredViewAsType(source, R.id.et_des, "field 'mEtDes'", EditText.class);
        target.mTvTitleData = Utils.findRequiredViewAsType(source, R.id.tv_title_data, "field 'mTvTitleData'", TextView.class);
        target.mPhotoGrid = Utils.findRequiredViewAsType(source, R.id.photo_grid, "field 'mPhotoGrid'", BGASortableNinePhotoLayout.class);
        // One lookup serves both the button field and the click method, so the error text names
        // both.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        viewBtnSubmit = view;
        // The debouncing listener drops a repeat click arriving before the first is processed, so
        // one tap starts one submission.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceMaintenanceRecordCreateActivity target = this.target;
        // A null target means unbind already ran; this guard stops a second cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitleDes = null;
        target.mEtDes = null;
        target.mTvTitleData = null;
        target.mPhotoGrid = null;
        target.mBtnSubmit = null;

        // Clears the listener so the view no longer refers back to the activity.
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
