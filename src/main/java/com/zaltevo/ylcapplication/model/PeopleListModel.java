/*
 * Fetches a list of employees for one of several views, picking the endpoint and extra query
 * parameters from a numeric type, then parses the body into OnlinePeople entries. workStatus is
 * sent with every request. A blank or "null" body produces no onSuccess call, while onAfter still
 * runs when the request finishes.
 */
package com.zaltevo.ylcapplication.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.entity.OnlinePeople;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class PeopleListModel {

    private Context mContext;
    private OnPeopleListener mListener;
    private List<OnlinePeople> mPeopleList = new ArrayList<>();

    public PeopleListModel(Context context) {
        mContext = context;
    }

    public void doGetList(int type, int workStatus, OnPeopleListener listener) {
        this.mListener = listener;
        // This default covers any type without a case, such as 2 or 5, so those types query the
        // online endpoint just as type 0 does.
        String url = CurrentInformation.ip + "/zaltevo-company-app-rest/api/employeeInfo/online";

        HttpParams params = new HttpParams();
        params.put("workStatus", String.valueOf(workStatus));

        switch (type) {
            case 0:
                url = CurrentInformation.ip + "/zaltevo-company-app-rest/api/employeeInfo/online";
                break;
            case 1:
                url = CurrentInformation.ip + "/zaltevo-company-app-rest/api/employeeInfo/egression";
                break;
            // Type 3 uses the list endpoint with type=1 and isParallel=2. Type 4 uses homePerson
            // with type=1 but sends no coordinates or level, unlike the nearby query.
            case 3:
                url = CurrentInformation.ip + "/zaltevo-company-app-rest/api/employeeInfo/list";
                params.put("type", 1);
                params.put("isParallel", 2);
                break;
            case 4:
                url = CurrentInformation.ip + "/zaltevo-company-app-rest/api/employeeInfo/homePerson";
                params.put("type", 1);
                break;
        }

        OkGo.<String>get(url)
                .params(params)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String s) {
                        // An empty body or the literal text "null" is skipped before Gson, so the
                        // listener never gets a success call for it.
                        if (!TextUtils.isEmpty(s) && !TextUtils.equals("null", s)) {
                            Gson gson = new Gson();
                            mPeopleList = gson.fromJson(s, new TypeToken<List<OnlinePeople>>() {
                            }.getType());

                            mListener.onSuccess(mPeopleList);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mListener.onAfter();
                    }
                });
    }

    public interface OnPeopleListener {
        void onSuccess(List<OnlinePeople> peopleList);

        void onAfter();
    }
}
