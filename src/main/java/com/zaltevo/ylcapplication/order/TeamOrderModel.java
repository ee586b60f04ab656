/*
 * Fetches one page of team work orders with a GET request and reports the outcome through
 * OnOrderListener. doGetOrder picks either the general list endpoint or the per-assignee endpoint,
 * appends the page name and a page size of 10, and turns the response's "list" field into
 * TeamOrder objects with Gson. The listener is stored in a field and the callbacks read it when
 * the response arrives, so they report to the listener given in the most recent call.
 */
package com.zaltevo.ylcapplication.order;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.order.entity.TeamOrder;
import com.zaltevo.ylcapplication.util.JsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

public class TeamOrderModel {
    private List<TeamOrder> mOrderList = new ArrayList<>();
    private OnOrderListener mListener;
    private Context mContext;

    public TeamOrderModel(Context context) {
        this.mContext = context;
    }

    /**
     * Example: an empty assignId with pageName "2" requests ip + ".../teamworkorder/list/2/10"
     * with type and orderStatus as query parameters.
     */
    public void doGetOrder(String pageName, String type, String status, String assignId,
                           OnOrderListener listener) {
        this.mListener = listener;
        String ip = CurrentInformation.ip;
        String url;
        HttpParams params = new HttpParams();
        // TextUtils.isEmpty is true for null or "", and only that case sends type; with an
        // assignId the type argument is not sent.
        if (TextUtils.isEmpty(assignId)) {
            url = ip + OrderUrl.TEAM_ORDER_LIST;
            params.put("type", type);
        } else {
            url = ip + OrderUrl.TEAM_ORDER_EMPLOYEE_LIST;
            params.put("assignId", assignId);
        }
        params.put("orderStatus", status);
        url = url + pageName + "/10";
        // Every request from this model carries the same integer tag, 743.
        OkGo.<String>get(url).tag(743).params(params)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String result) {
                        String size = JsonUtil.parseJsonKey(result, "size");
                        // Only a "size" of exactly "0" counts as empty, and it is reported through
                        // onError just like a failed request.
                        if (TextUtils.equals("0", size)) { //返回无数据
                            mListener.onError();
                        } else {
                            String list = JsonUtil.parseJsonKey(result, "list");
                            Gson gson = new Gson();
                            // Replaces mOrderList with the parsed page instead of adding to it.
                            mOrderList = gson.fromJson(list, new TypeToken<List<TeamOrder>>() {

                            }.getType());
                            mListener.onSuccess(mOrderList);
                        }
                    }

                    @Override
                    public void onNo(String message) {
                        super.onNo(message);
                        mListener.onError();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mListener.onError();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Forwarded after both success and failure, so the listener gets onFinish
                        // after either onSuccess or onError.
                        mListener.onFinish();
                    }
                });
    }

    /**
     * Receives either onSuccess or onError for a request, followed by onFinish.
     */
    public interface OnOrderListener {
        void onSuccess(List<TeamOrder> list);

        void onError();

        void onFinish();
    }
}
