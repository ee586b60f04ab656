/*
 * Fetches one page of work drafts and reports through a listener whether the page had entries. The
 * page index goes into the URL path, followed by the fixed page size of 10. onAfter fires once the
 * request ends, after success or failure, so the caller gets one final signal per request.
 */
package com.zaltevo.ylcapplication.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.entity.Draft;
import com.zaltevo.ylcapplication.util.JsonUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class DraftModel {

    private Context mContext;
    private OnDraftListener mListener;
    /**
     * Each successful page replaces this list rather than being appended to it, so it holds only
     * the latest page.
     */
    private List<Draft> mDraftList = new ArrayList<>();

    public DraftModel(Context context) {
        mContext = context;
    }

    public void doGetDraft(String index, OnDraftListener listener) {
        this.mListener = listener;
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workdraft/" + index + "/10")
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String s) {
                        // A size of "0" is reported through onError instead of as an empty list,
                        // so onSuccess fires only when size is not "0".
                        if (TextUtils.equals("0", JsonUtil.parseJsonKey(s, "size"))) {
                            mListener.onError();
                        } else {
                            Gson gson = new Gson();
                            mDraftList = gson.fromJson(JsonUtil.parseJsonKey(s, "list"), new TypeToken<List<Draft>>() {
                            }.getType());
                            mListener.onSuccess(mDraftList);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mListener.onAfter();
                    }
                });
    }

    public interface OnDraftListener {
        void onSuccess(List<Draft> draftList);

        void onError();

        void onAfter();
    }
}
