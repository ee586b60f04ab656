/*
 * Downloads an employee's recorded positions as a JSON array and turns each element into a LatLng.
 * It passes that list, plus the last point's time as HH:mm, to the listener stored by doGetTrack.
 * Parsing runs inside the OkGo response callback, and a JSONException from onDataReceived is not
 * caught here but goes up to StringCallback.
 */
package com.zaltevo.ylcapplication.model;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;
import com.zaltevo.ylcapplication.callback.StringCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackModel {

    private Context mContext;
    private OnTrackListener mListener;

    public TrackModel(Context context) {
        mContext = context;
    }

    public void doGetTrack(int chargeId, int orderId, OnTrackListener listener) {
        mListener = listener;
        HttpParams params = new HttpParams();
        params.put("chargeId", chargeId);
        // An orderId of 0 means no order filter, so the parameter is left out and only chargeId is
        // sent.
        if (orderId != 0)
            params.put("orderId", orderId);
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-app-rest/api/employeeTrack/track")
                .params(params)
                .execute(new StringCallback(mContext) {
                    @Override
                    protected void onDataReceived(String response) throws JSONException {
                        JSONArray jsonArray = new JSONArray(response);
                        List<LatLng> list = new ArrayList<>();
                        String endTime = "";
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // Coordinates arrive as strings. A missing key gives "" from
                            // optString, and Double.valueOf("") throws NumberFormatException.
                            double longitude = Double.valueOf(jsonObject.optString("longitude"));
                            double latitude = Double.valueOf(jsonObject.optString("latitude"));
                            // LatLng takes latitude first, the reverse of the order in which the
                            // two values are read above.
                            list.add(new LatLng(latitude, longitude));
                            // Only the last element's createDate is converted; the date and
                            // seconds are dropped, keeping hours and minutes.
                            if (i == jsonArray.length() - 1) {
                                SimpleDateFormat format = new SimpleDateFormat(
                                        "yyyy-MM-dd HH:mm:ss");
                                Date date = null;
                                try {
                                    date = format.parse(jsonObject.optString("createDate"));
                                    SimpleDateFormat format1 = new SimpleDateFormat("HH:mm");
                                    endTime = format1.format(date);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // An empty array yields an empty list and an endTime of "", not an error.
                        mListener.onSuccess(list, endTime);
                    }
                });
    }

    public interface OnTrackListener {
        void onSuccess(List<LatLng> list, String endTime);
    }
}
