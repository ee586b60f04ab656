/*
 * Loads the plan track of a work order and turns it into dict ids, OrderPlan rows, an end date
 * and, for type 2, lists of image paths, all passed to an OnOrderListener. The callback parses
 * JSON arrays with traversalArrary, which fills the shared fields mDictIds, mPlanList and
 * mEndDate; the listener receives those same list objects, not copies. With type 2, the actual
 * track is reported through onExecuteSuccess first. The plan track is then parsed into the same
 * lists and reported through onPlanSuccess, so references kept from the first call show the plan
 * data afterwards. Other types get only onPlanSuccess.
 */
package com.zaltevo.ylcapplication.order.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.zaltevo.ylcapplication.order.entity.OrderExecuteImages;
import com.zaltevo.ylcapplication.order.entity.OrderPlan;
import com.zaltevo.ylcapplication.util.JsonUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderPlanModel {

    private static final String TAG = "OrderPlanModel";
    private OnOrderListener mListener;
    private List<Integer> mDictIds = new ArrayList<>();
    private List<OrderPlan> mPlanList = new ArrayList<>();
    private String mEndDate;
    private Context mContext;

    public OrderPlanModel(Context context) {
        this.mContext = context;
    }

    public void doGetOrderPlan(final int type, String workOrderId, OnOrderListener listener) {
        this.mListener = listener;

        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/workorder/planTrack/list/")
                .params("workOrderId", workOrderId)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String s) throws JSONException {
                        // Only type 2 reads actualList and fileList; the plan block below runs for
                        // every type.
                        if (2 == type) {
                            String actualList = JsonUtil.parseJsonKey(s, "actualList");
                            JSONArray actualArrary = new JSONArray(actualList);
                            traversalArrary(actualArrary, false);

                            Gson gson = new Gson();
                            String fileList = JsonUtil.parseJsonKey(s, "fileList");
                            List<OrderExecuteImages> executeImages = gson.fromJson(fileList, new TypeToken<List<OrderExecuteImages>>() {
                            }.getType());

                            ArrayList<String> install = new ArrayList<>();
                            ArrayList<String> site = new ArrayList<>();
                            ArrayList<String> debug = new ArrayList<>();

                            // Each image path goes into install, site or debug by its dictId of
                            // 20, 21 or 25. Any other dictId is dropped, and a null or empty
                            // fileList leaves all three lists empty.
                            if (executeImages != null && executeImages.size() > 0) {
                                for (int i = 0; i < executeImages.size(); i++) {
                                    //文件地址
                                    String filePath = executeImages.get(i).getFilePath();
                                    int dictId = executeImages.get(i).getDictId();
                                    switch (dictId) {
                                        case 20:
                                            install.add(filePath);
                                            break;
                                        case 21:
                                            site.add(filePath);
                                            break;
                                        case 25:
                                            debug.add(filePath);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                            mListener.onExecuteSuccess(mDictIds, mEndDate, mPlanList, install, site, debug);
                        }

                        // Runs after the type 2 block, so mDictIds and mPlanList are cleared and
                        // refilled here even after onExecuteSuccess received them.
                        String planList = JsonUtil.parseJsonKey(s, "planList");
                        JSONArray planArray = new JSONArray(planList);
                        traversalArrary(planArray, true);
                        mListener.onPlanSuccess(mDictIds, mEndDate, mPlanList);
                    }
                });
    }

    /**
     * Rebuilds mDictIds and mPlanList with one entry per array element, in array order. mEndDate
     * is not reset, so without a dictId 16 element it keeps an earlier value.
     */
    private void traversalArrary(JSONArray array, boolean isTitle) throws JSONException {

        // Clearing first keeps entries from an earlier array or an earlier request out of the
        // result.
        mDictIds.clear();
        mPlanList.clear();

        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            int dictId = object.optInt("dictId");

            mDictIds.add(dictId);

            // Only a dictId 16 element sets mEndDate; when there are several, the last one in
            // array order wins.
            if (16 == dictId) {
                mEndDate = object.optString("endDate");
            }

            // getString throws JSONException when startDate is absent, while a missing endDate
            // falls back to an empty string through optString. A JSON null value reads as the text
            // "null", which the checks below turn into an empty string.
            String startDate = object.getString("startDate");
            String endDate = object.optString("endDate");

            if (TextUtils.equals("null", startDate))
                startDate = "";
            if (TextUtils.equals("null", endDate))
                endDate = "";

            OrderPlan plan = new OrderPlan(object.optInt("id"), dictId, startDate, endDate, object.optInt("version"));

            // Remarks and type are copied only for dictId 20, and type only for 26; other elements
            // keep the OrderPlan defaults. An empty remarks value is not set.
            if (20 == dictId) {
                if (!TextUtils.isEmpty(object.optString("remarks"))) {
                    plan.setRemarks(object.optString("remarks"));
                }
                plan.setType(object.optInt("type"));
            }

            if (26 == dictId) {
                plan.setType(object.optInt("type"));
            }

            // Titles are copied only for the plan track array, not for the actual track.
            if (isTitle)
                plan.setTitle(object.optString("title"));

            mPlanList.add(plan);
        }
    }

    public interface OnOrderListener {
        void onExecuteSuccess(List<Integer> integers, String endDate, List<OrderPlan> orderPlans,
                              ArrayList<String> install, ArrayList<String> site, ArrayList<String> debug);

        /**
         * 方案跟踪数据请求成功
         */
        void onPlanSuccess(List<Integer> integerList, String endDate, List<OrderPlan> planList);

        /**
         * 数据请求失败
         */
        void onError();
    }
}
