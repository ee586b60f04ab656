/*
 * Fetches one page of activity news, ten per page, with the page index placed in the URL path
 * before the fixed size. The response carries its size and list keys at the top level. onSuccess
 * and onError split a finished response by whether it had entries, while onAfter fires when the
 * request ends, after success or failure.
 */
package com.zaltevo.ylcapplication.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.entity.News;
import com.zaltevo.ylcapplication.util.JsonUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class NewsModel {

    private Context mContext;
    private OnNewsListener mListener;
    /**
     * Each successful page replaces this list rather than being appended to it, so it holds only
     * the latest page.
     */
    private List<News> mNewsList = new ArrayList<>();

    public NewsModel(Context context) {
        mContext = context;
    }

    public void doGetNews(String index, OnNewsListener listener) {
        this.mListener = listener;

        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/activity/all/" + index + "/10")
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String s) {
                        // A size of "0" becomes onError, so onSuccess only receives pages whose
                        // size is not "0".
                        if (TextUtils.equals("0", JsonUtil.parseJsonKey(s, "size"))) {
                            mListener.onError();
                        } else {
                            Gson gson = new Gson();
                            mNewsList = gson.fromJson(JsonUtil.parseJsonKey(s, "list"), new TypeToken<List<News>>() {
                            }.getType());
                            mListener.onSuccess(mNewsList);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mListener.onAfter();
                    }
                });
    }

    public interface OnNewsListener {
        void onSuccess(List<News> newsList);

        void onError();

        void onAfter();
    }
}
