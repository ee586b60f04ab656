/*
 * Requests the service entries under a parent id with an OkGo GET, parses the JSON array with Gson
 * and reports to the listener stored by doGetService. That field holds whichever listener was
 * passed most recently, so every pending response reports to it.
 */
package com.zaltevo.ylcapplication.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.order.entity.GridService;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;
import java.util.List;

public class ServiceManageModel {

    private Context mContext;
    private OnGetListener mListener;

    public ServiceManageModel(Context context) {
        mContext = context;
    }

    public void doGetService(final int parentId, int flag, String chargeId, OnGetListener listener) {
        mListener = listener;
        HttpParams params = new HttpParams();
        // chargeId is sent only when it has a real value: empty, "0" and "null" all leave it out,
        // so "12" is sent but "0" is not.
        if (!TextUtils.isEmpty(chargeId) && !TextUtils.equals("0", chargeId) && !TextUtils.equals("null", chargeId))
            params.put("chargeId", chargeId);
        params.put("parentId", parentId);
        params.put("flag", flag);
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/servicemanage/all")
                .params(params)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String response) {
                        // The anonymous TypeToken keeps the List element type at runtime, so Gson
                        // builds ServiceManageListBean objects and not untyped maps.
                        Type type = new TypeToken<List<GridService.ServiceManageListBean>>() {
                        }.getType();
                        List<GridService.ServiceManageListBean> list = new Gson().fromJson(
                                response, type);
                        // A null or empty result such as "[]" goes to onError with the requested
                        // parentId.
                        if (list != null && list.size() > 0)
                            mListener.onSuccess(list);
                        else
                            mListener.onError(parentId);
                    }
                });
    }

    public interface OnGetListener {
        void onSuccess(List<GridService.ServiceManageListBean> list);

        void onError(int parentId);
    }
}
