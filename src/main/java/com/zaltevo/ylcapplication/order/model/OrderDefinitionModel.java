/*
 * Fetches the work order definitions for a service management id with an OkGo GET and hands them
 * to an OnOrderListener. doGetOrderDef stores the listener in a field, and the anonymous
 * StringCallback reads that field when the response arrives. A second call made before the first
 * answers therefore sends both results to the newer listener. A parsed body goes to onSuccess, and
 * a response routed to onNo goes to onError with its text.
 */
package com.zaltevo.ylcapplication.order.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.order.entity.OrderDefinition;
import com.lzy.okgo.OkGo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDefinitionModel {

    private OnOrderListener mListener;
    private Context mContext;

    public OrderDefinitionModel(Context context) {
        this.mContext = context;
    }

    public void doGetOrderDef(String serviceManageId, OnOrderListener listener) {
        this.mListener = listener;

        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorderdefinition/all/")
                .params("type", "1")
                .params("serviceManageId",serviceManageId)
                .execute(new StringCallback(mContext){

                    @Override
                    protected void onDataReceived(String s) throws JSONException {
                        // Throws JSONException when the body is not a JSON object. A missing list
                        // key gives an empty string from optString, which Gson turns into a null
                        // list rather than an empty one.
                        JSONObject jsonObject = new JSONObject(s);
                        Gson gson = new Gson();
                        String orderDefinitionList = jsonObject.optString("companyWorkOrderDefintionList");
                        List<OrderDefinition> orderDefinitions = gson.fromJson(orderDefinitionList, new TypeToken<List<OrderDefinition>>() {
                        }.getType());

                        int msgFeedback = jsonObject.optInt("msgFeedback");

                        mListener.onSuccess(orderDefinitions, msgFeedback);
                    }

                    @Override
                    public void onNo(String s) {
                        super.onNo(s);
                        mListener.onError(s);
                    }
                });
    }

    public interface OnOrderListener {
        void onSuccess(List<OrderDefinition> definitionList, int msgFeedback);

        void onError(String errorMsg);
    }
}
