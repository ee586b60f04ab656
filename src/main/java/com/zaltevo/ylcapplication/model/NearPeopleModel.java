/*
 * Loads the people near a longitude and latitude at a given map level and work status, and hands
 * the parsed list to a listener. The whole response body is parsed as a JSON array of
 * OnlinePeople. The coordinates are sent as strings, exactly as the caller formats them, whereas
 * the bubble query sends doubles taken from a LatLng.
 */
package com.zaltevo.ylcapplication.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.entity.OnlinePeople;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class NearPeopleModel {

    private Context mContext;
    private OnPeopleListener mListener;
    private List<OnlinePeople> mPeopleList = new ArrayList<>();

    public NearPeopleModel(Context context) {
        mContext = context;
    }

    public void doGetList(int level, String longitude, String latitude, int workStatus, OnPeopleListener listener) {
        this.mListener = listener;
        String url = CurrentInformation.ip + "/zaltevo-company-app-rest/api/employeeInfo/homePerson";

        OkGo.<String>get(url)
                .params("longitude", longitude)
                .params("latitude", latitude)
                .params("workStatus", workStatus)
                .params("level", level)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String s) {
                        Gson gson = new Gson();
                        // The body must be a bare JSON array, because no key is extracted before
                        // Gson maps it.
                        mPeopleList = gson.fromJson(s, new TypeToken<List<OnlinePeople>>() {
                        }.getType());

                        mListener.onSuccess(mPeopleList);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onAfter fires when the request finishes, after onSuccess on success and
                        // also on failure, so cleanup belongs here.
                        mListener.onAfter();
                    }
                });
    }

    public interface OnPeopleListener {
        void onSuccess(List<OnlinePeople> peopleList);

        void onAfter();
    }
}
