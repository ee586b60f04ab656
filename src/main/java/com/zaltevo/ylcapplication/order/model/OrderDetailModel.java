/*
 * Loads one work order by id and reports its definition list, its detail and a feedback code to an
 * OnOrderListener. The response body is read three times: the definitionList key is extracted and
 * parsed by Gson into a list, the whole body is mapped onto OrderDetail, and msgFeedback is
 * extracted and parsed as an int. The listener lives in a field that each call overwrites and that
 * the callback reads when the answer arrives.
 */
package com.zaltevo.ylcapplication.order.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.order.entity.OrderDefinition;
import com.zaltevo.ylcapplication.order.entity.OrderDetail;
import com.zaltevo.ylcapplication.util.JsonUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailModel {

    private OnOrderListener mListener;
    private List<Integer> mIntegers = new ArrayList<>();
    private Context mContext;

    public OrderDetailModel(Context context) {
        this.mContext = context;
    }

    public void doGetOrderDet(int workOrderId, OnOrderListener listener) {
        this.mListener = listener;

        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/queryById/")
                .params("workOrderId", workOrderId)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String s) {
                        Gson gson = new Gson();
                        String definitionList = JsonUtil.parseJsonKey(s, "definitionList");
                        List<OrderDefinition> orderDefinitions = gson.fromJson(definitionList, new TypeToken<List<OrderDefinition>>() {
                        }.getType());

                        OrderDetail orderDetail = gson.fromJson(s, OrderDetail.class);

                        String msgFeedback = JsonUtil.parseJsonKey(s, "msgFeedback");

                        // Integer.parseInt throws NumberFormatException when the extracted
                        // msgFeedback text is not a plain decimal integer such as "1".
                        mListener.onSuccess(orderDefinitions, orderDetail, Integer.parseInt(msgFeedback));
                    }

                    @Override
                    public void onNo(String s) {
                        super.onNo(s);
                        mListener.onError(s);
                    }
                });
    }

    public interface OnOrderListener {
        void onSuccess(List<OrderDefinition> definitionList, OrderDetail orderDetail, int msgFeedback);

        void onError(String error);
    }
}
