/*
 * Queries the people around a map point and condenses the answer into one summary list. The
 * response is a JSON array of groups, and each group may carry a sysUserList array. The list
 * handed to onHomeNum holds the total user count as its first string, followed by at most four
 * headImg values taken in response order.
 */
package com.zaltevo.ylcapplication.model;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.qyl.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainBubbleModel {
    private Context mContext;
    private OnRefreshListener mListener;
    private List<String> mAvator = new ArrayList<>();

    public MainBubbleModel(Context context) {
        mContext = context;
    }

    public void doRefresh(LatLng latLng, int level, OnRefreshListener listener) {
        this.mListener = listener;

        // Zoom levels below 11 are raised to 11 before sending; for example, level 8 is sent as 11
        // while level 14 stays 14.
        int lv = level;
        if (level < 11) {
            lv = 11;
        }

        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/employeeInfo/homePerson")
                .params("workStatus", 0)
                .params("longitude", latLng.longitude)
                .params("latitude", latLng.latitude)
                .params("level", lv)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String s) throws JSONException {
                        JSONArray jsonArray = new JSONArray(s);

                        int num = 0;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            // A group whose sysUserList is JSON null yields the text "null" from
                            // optString and is skipped before its length is read.
                            if (!TextUtils.equals("null", jsonObject.optString("sysUserList"))) {
                                num += jsonObject.optJSONArray("sysUserList").length();
                            }
                        }
                        // First entry is the total count, followed by up to 4 avatars
                        mAvator = new ArrayList<>();
                        mAvator.add(String.valueOf(num));
                        // With no users the list holds only the count "0", and that is what the
                        // listener receives.
                        switch (num) {
                            case 0:
                                mListener.onHomeNum(mAvator);
                                break;
                            default:
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                                    if (!TextUtils.equals("null", jsonObject.optString("sysUserList"))) {
                                        JSONArray userArray = jsonObject.optJSONArray("sysUserList");
                                        for (int j = 0; j < userArray.length(); j++) {
                                            JSONObject userObj = userArray.optJSONObject(j);
                                            mAvator.add(userObj.optString("headImg"));
                                            // The target size is the count plus the smaller of the
                                            // count and 4. For example, num 2 stops at size 3 (the
                                            // count plus two avatars) and num 9 stops at size 5.
                                            // The callback fires once when the target is reached
                                            // and then returns, so later groups are never read.
                                            if (mAvator.size() == ((num <= 4) ? num : 4) + 1) {
                                                mListener.onHomeNum(mAvator);
                                                return;
                                            }
                                        }
                                    }
                                }
                                break;
                        }
                    }

                    @Override
                    public void onNo(String s) {
                        super.onNo(s);
                        ToastUtil.showToast(mContext, s);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtil.e("获取气泡信息失败");
                    }
                });

    }

    public interface OnRefreshListener {
        void onHomeNum(List<String> avator);
    }
}
