/*
 * Fetches one page of push messages, ten per page, with the page index in the URL path, and
 * reports each page through a three-method listener. Unlike the other paged lists here, the paging
 * data sits one level down under messageList, so size and list are read from that nested object.
 * The request is tagged with the endpoint path, which lets pending message queries be cancelled by
 * that string.
 */
package com.zaltevo.ylcapplication.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.entity.Message;
import com.zaltevo.ylcapplication.util.JsonUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class MessageModel {

    private Context mContext;
    private OnMessageListener mListener;
    /**
     * Each successful page replaces this list rather than being appended to it.
     */
    private List<Message> mMessageList = new ArrayList<>();

    public MessageModel(Context context) {
        mContext = context;
    }

    public void doGetMessage(String index, OnMessageListener listener) {
        this.mListener = listener;
        OkGo.<String>post(CurrentInformation.ip + "/zaltevo-company-app-rest/api/JpushMessage/queryMessageList/" + index + "/10")
                .tag("/zaltevo-company-app-rest/api/JpushMessage/queryMessageList/")
                .execute(new StringCallback(mContext) {

                    @Override
                    protected void onDataReceived(String s) {
                        String json = JsonUtil.parseJsonKey(s, "messageList");
                        // A nested size of "0" goes to onError instead of reaching onSuccess as an
                        // empty list.
                        if (TextUtils.equals("0", JsonUtil.parseJsonKey(json, "size"))) {
                            mListener.onError();
                        } else {
                            Gson gson = new Gson();
                            mMessageList = gson.fromJson(JsonUtil.parseJsonKey(json, "list"), new TypeToken<List<Message>>() {
                            }.getType());
                            mListener.onSuccess(mMessageList);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onAfter runs once the request ends, after either branch or after a
                        // failure.
                        mListener.onAfter();
                    }
                });
    }

    public interface OnMessageListener {
        void onSuccess(List<Message> messageList);

        void onError();

        void onAfter();
    }
}
