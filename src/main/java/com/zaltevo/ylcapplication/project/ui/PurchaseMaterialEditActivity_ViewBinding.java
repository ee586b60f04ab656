/*
 * Binds the widgets of a purchase-material edit layout into fields of PurchaseMaterialEditActivity
 * and sends clicks on five of them to its onViewClicked method. The constructor looks up every
 * view by resource id under a root view and fails at once if one is missing or has the wrong type.
 * It keeps the five clickable views in its own fields so that unbind can later detach their
 * listeners. unbind clears all of this and may be called only once per binding.
 */
package com.zaltevo.ylcapplication.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevo.ylcapplication.R;

public class PurchaseMaterialEditActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null value marks a binding that has already been cleared.
     */
    private PurchaseMaterialEditActivity target;
    /**
     * These five views are held here, not read back from the activity, because unbind nulls the
     * activity fields before it detaches the listeners.
     */
    private View ivMinusView;
    private View ivAddView;
    private View btnDeliveryDateView;
    private View btnIsDebugView;
    private View btnSubmitView;

    @UiThread
    public PurchaseMaterialEditActivity_ViewBinding(PurchaseMaterialEditActivity target) {
        // Searches the whole window's decor view, so the activity's layout must already be set
        // when this runs or the required lookups below will throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PurchaseMaterialEditActivity_ViewBinding(final PurchaseMaterialEditActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class.
        // The quoted text only names the field in that error message.
        target.mTvTitleMaterialName = Utils.findRequiredViewAsType(source, R.id.tv_title_material_name, "field 'mTvTitleMaterialName'", TextView.class);
        target.mEtMaterialName = Utils.findRequiredViewAsType(source, R.id.et_material_name, "field 'mEtMaterialName'", EditText.class);
        target.mTvTitleBrand = Utils.findRequiredViewAsType(source, R.id.tv_title_brand, "field 'mTvTitleBrand'", TextView.class);
        target.mEtBrand = Utils.findRequiredViewAsType(source, R.id.et_brand, "field 'mEtBrand'", EditText.class);
        target.mTvTitleModel = Utils.findRequiredViewAsType(source, R.id.tv_title_model, "field 'mTvTitleModel'", TextView.class);
        target.mEtModel = Utils.findRequiredViewAsType(source, R.id.et_model, "field 'mEtModel'", EditText.class);
        target.mTvTitleMeasurement = Utils.findRequiredViewAsType(source, R.id.tv_title_measurement, "field 'mTvTitleMeasurement'", TextView.class);
        target.mEtUnitOfMeasurement = Utils.findRequiredViewAsType(source, R.id.et_unit_of_measurement, "field 'mEtUnitOfMeasurement'", EditText.class);
        target.mTvTitleApplyQuantity = Utils.findRequiredViewAsType(source, R.id.tv_title_apply_quantity, "field 'mTvTitleApplyQuantity'", TextView.class);
        // The view is looked up untyped and cast separately so the untyped reference can be kept
        // for registering and later clearing the listener.
        view = Utils.findRequiredView(source, R.id.iv_minus, "field 'mIvMinus' and method 'onViewClicked'");
        target.mIvMinus = Utils.castView(view, R.id.iv_minus, "field 'mIvMinus'", ImageView.class);
        ivMinusView = view;
        // The debouncing listener ignores a click that arrives right after another accepted click,
        // so a rapid double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five listeners call the same method with the clicked view, so onViewClicked
                // has to tell them apart by the view's id.
                target.onViewClicked(v);
            }
        });
        target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", EditText.class);
        // mView and mView2 are kept as plain View, so no type is checked beyond existence.
        target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
        target.mView2 = Utils.findRequiredView(source, R.id.view2, "field 'mView2'");
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
        target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
        ivAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTitleDeliveryDate = Utils.findRequiredViewAsType(source, R.id.tv_title_delivery_date, "field 'mTvTitleDeliveryDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_delivery_date, "field 'mBtnDeliveryDate' and method 'onViewClicked'");
        target.mBtnDeliveryDate = Utils.castView(view, R.id.btn_delivery_date, "field 'mBtnDeliveryDate'", Button.class);
        btnDeliveryDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_is_debug, "field 'mBtnIsDebug' and method 'onViewClicked'");
        target.mBtnIsDebug = Utils.castView(view, R.id.btn_is_debug, "field 'mBtnIsDebug'", Button.class);
        btnIsDebugView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        btnSubmitView = view;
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
        PurchaseMaterialEditActivity target = this.target;
        // A second unbind call lands here, because the first call nulled the target field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are released, so the null check above also catches a repeat
        // call that happens after this point.
        this.target = null;

        target.mTvTitleMaterialName = null;
        target.mEtMaterialName = null;
        target.mTvTitleBrand = null;
        target.mEtBrand = null;
        target.mTvTitleModel = null;
        target.mEtModel = null;
        target.mTvTitleMeasurement = null;
        target.mEtUnitOfMeasurement = null;
        target.mTvTitleApplyQuantity = null;
        target.mIvMinus = null;
        target.mEtNum = null;
        target.mView = null;
        target.mView2 = null;
        target.mIvAdd = null;
        target.mTvTitleDeliveryDate = null;
        target.mBtnDeliveryDate = null;
        target.mBtnIsDebug = null;
        target.mBtnSubmit = null;

        // Removing each listener stops these views from keeping the anonymous listeners alive, and
        // with them their captured reference to the activity.
        ivMinusView.setOnClickListener(null);
        ivMinusView = null;
        ivAddView.setOnClickListener(null);
        ivAddView = null;
        btnDeliveryDateView.setOnClickListener(null);
        btnDeliveryDateView = null;
        btnIsDebugView.setOnClickListener(null);
        btnIsDebugView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
