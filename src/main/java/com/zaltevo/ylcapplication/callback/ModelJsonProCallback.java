package com.zaltevo.ylcapplication.callback;

import android.app.ProgressDialog;
import android.content.Context;

import com.lzy.okgo.request.base.Request;

/**
 * ModelJsonCallback with a spinner dialog while the request runs.
 */
public abstract class ModelJsonProCallback<T> extends ModelJsonCallback<T> {

    /*响应Dialog*/
    private ProgressDialog progressDialog;

    public ModelJsonProCallback(Context context) {
        super(context);
        progressDialog = new ProgressDialog(context);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("请稍等...");
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
