/*
 * Requests one page of work orders and passes the parsed list, an empty-result signal or a failure
 * to an OnOrderListener. doGetOrder picks the endpoint and query from type, appends the page and
 * the literal 10 to the path, and stores the listener in a field that the callback reads.
 * onSuccess and onError cover the outcomes. onAfter is called from onFinish, which gives the
 * caller one hook that runs after the request completes either way.
 */
package com.zaltevo.ylcapplication.order.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.order.entity.Order;
import com.zaltevo.ylcapplication.util.JsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class OrderModel {

    private OnOrderListener mListener;
    private List<Order> mOrderList = new ArrayList<>();
    private Context mContext;

    public OrderModel(Context context) {
        this.mContext = context;
    }

    public void doGetOrder(String page, String type, String orderStatus, String employeeId, OnOrderListener listener) {
        this.mListener = listener;

        String url;

        HttpParams httpParams = new HttpParams();
        httpParams.put("orderStatus", orderStatus);
        // Type "0" selects the employee endpoint filtered by employeeId. Any other value,
        // including null since TextUtils.equals accepts it, uses the list endpoint with type sent
        // as a parameter.
        if (TextUtils.equals("0", type)) {
            url = CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/employee/";
            httpParams.put("employeeId", employeeId);
        } else {
            url = CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/list/";
            httpParams.put("type", type);
        }
        // For example, page "2" on the list endpoint gives .../workorder/list/2/10. The tag lets
        // OkGo cancel this request by the same tag.
        OkGo.<String>get(url + page + "/10")
                .params(httpParams)
                .tag(743)
                .execute(new StringCallback(mContext) {

                    @Override
                    protected void onDataReceived(String s) {

                        String size = JsonUtil.parseJsonKey(s, "size");

                        // A size of "0" is reported through onError, the same callback as a failed
                        // request, and onSuccess is skipped.
                        if (TextUtils.equals("0", size)) {
                            mListener.onError();
                            return;
                        }

                        Gson gson = new Gson();
                        String list = JsonUtil.parseJsonKey(s, "list");
                        mOrderList = gson.fromJson(list, new TypeToken<List<Order>>() {
                        }.getType());

                        mListener.onSuccess(mOrderList);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mListener.onError();
                    }

                    @Override
                    public void onNo(String s) {
                        super.onNo(s);
                        mListener.onError();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mListener.onAfter();
                    }
                });
    }

    public interface OnOrderListener {
        void onSuccess(List<Order> orderList);

        void onError();

        void onAfter();
    }
}
