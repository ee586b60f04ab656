/*
 * Posts a plan as a raw JSON body to the plan-track endpoint and calls the stored listener's
 * onSuccess when StringProToastCallback delivers data. The listener interface has only a success
 * callback.
 */
package com.zaltevo.ylcapplication.model;

import android.content.Context;

import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.lzy.okgo.OkGo;

public class SubmitPlanModel {

    private Context mContext;
    private onSubmitListener mListener;

    public SubmitPlanModel(Context context) {
        mContext = context;
    }

    public void doSubmit(String json, onSubmitListener listener) {
        mListener = listener;
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/planTrack/plan")
                .upJson(json)
                .execute(new StringProToastCallback(mContext) {
                    @Override
                    protected void onDataReceived(String response) {
                        mListener.onSuccess();
                    }
                });
    }


    public interface onSubmitListener {
        void onSuccess();
    }
}
