/*
 * Fetches the workday head counts and passes them on as a three-string array. Each value is read
 * by key from the response body as a string and is not converted to a number. Rejections and
 * request errors only write a log line, and no listener callback follows them.
 */
package com.zaltevo.ylcapplication.model;

import android.content.Context;

import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.util.JsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.qyl.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MainRefreshModel {

    private static final String TAG = "MainRefreshModel";
    private Context mContext;
    private OnRefreshListener mListener;
    private List<String> mStrings = new ArrayList<>();

    public MainRefreshModel(Context context) {
        mContext = context;
    }

    public void doRefresh(OnRefreshListener listener) {
        this.mListener = listener;

        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workday/num")
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String s) {
                        String onLine = JsonUtil.parseJsonKey(s, "onLineNum");
                        String outNum = JsonUtil.parseJsonKey(s, "outNum");
                        String leaveNum = JsonUtil.parseJsonKey(s, "leaveNum");
                        // The index order is the contract with the listener: 0 is onLineNum, 1 is
                        // outNum and 2 is leaveNum. A key missing from the body simply yields
                        // whatever JsonUtil returns for it at that index.
                        String[] strings = {onLine, outNum, leaveNum};
                        mListener.onNumSuccess(strings);
                    }

                    @Override
                    public void onNo(String s) {
                        super.onNo(s);
                        LogUtil.e("获取人数条失败 " + s);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtil.e("获取人数条失败");
                    }
                });
    }

    public interface OnRefreshListener {
        void onNumSuccess(String[] strings);
    }
}
