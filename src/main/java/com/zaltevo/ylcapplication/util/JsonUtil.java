/*
 * Static helpers that read the backend's JSON replies and map them to app values. The string
 * parsers each pull out one top-level field: message, an arbitrary key, data, code or success.
 * parseDeploy and parseTodoDeploy turn task objects into DeployDetail, and parseOptions fills
 * label and id arrays from a list. Most parsers swallow JSONException and return an empty string
 * or false, while parseJsonSuccessFlag and parseResponceCode let it propagate.
 */
package com.zaltevo.ylcapplication.util;

import android.content.Context;

import com.zaltevo.ylcapplication.entity.DeployDetail;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil extends Throwable {


    public static String parseJsonMessage(String json) {
        JSONObject jsonObject;
        StringBuffer sb = null;
        try {
            // The buffer is created before parsing, so malformed JSON or a missing field yields an
            // empty string, never null.
            sb = new StringBuffer();
            jsonObject = new JSONObject(json);
            if (jsonObject.has("message")) {
                sb.append(jsonObject.get("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static String parseJsonKey(String json, String key) {
        JSONObject jsonObject;
        StringBuffer sb = null;
        try {
            sb = new StringBuffer();
            jsonObject = new JSONObject(json);
            if (jsonObject.has(key)) {
                sb.append(jsonObject.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static String parseJsonData(String json) {
        JSONObject jsonObject;
        StringBuffer sb = null;
        try {
            sb = new StringBuffer();
            jsonObject = new JSONObject(json);
            if (jsonObject.has("data")) {
                // opt returns the raw value, so a nested object or array is appended as its JSON
                // text, which callers can parse again.
                sb.append(jsonObject.opt("data"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static boolean parseJsonCode(String json) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            // Android's getString coerces non-string values, so both 200 and "200" count as
            // success; any other code, or no code at all, returns false.
            if (jsonObject.has("code") && "200".equals(jsonObject.getString("code"))) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * description：解析后台返回的json数据，判断是否成功
     *
     * @param json
     * @return json中的success值
     * @throws JSONException
     */
    public static boolean parseJsonSuccessFlag(String json) throws JSONException {
        // Null or empty input is treated as failure before parsing, so those cases never raise a
        // JSONException.
        if (json == null || json.isEmpty())
            return false;
        JSONObject jsonObject = new JSONObject(json);
        if (jsonObject.has("success"))
            return (Boolean) jsonObject.get("success");
        else
            return false;
    }

    public static String parseResponceCode(String json) throws JSONException {
        JSONObject jsonObject;
        StringBuffer sb = new StringBuffer();
        jsonObject = new JSONObject(json);
        if (jsonObject.has("code")) {
            sb.append(jsonObject.get("code"));
        }
        System.out.println(sb.toString());
        return sb.toString();
    }

    /**
     * 解析最近的专项部署单数据
     */
    public static DeployDetail parseDeploy(JSONObject jsonObject) {
        DeployDetail entity = new DeployDetail();
        entity.setDeployName(jsonObject.optString("taskName"));
        JSONObject object = jsonObject.optJSONObject("approver");
        entity.setDeployPerson(object.optString("realname"));
        // optLong returns 0 when completedDatetime is missing or not a number.
        entity.setDeployTime(jsonObject.optLong("completedDatetime"));
        entity.setTodoType(jsonObject.optString("todoType"));
        return entity;
    }

    /**
     * 解析待办专项部署单数据
     */
    public static DeployDetail parseTodoDeploy(JSONObject jsonObject) {
        JSONObject approverObject = jsonObject.optJSONObject("approver");
        JSONObject assigneeObject = jsonObject.optJSONObject("assignee");
        DeployDetail entity = new DeployDetail();
        entity.setDeployName(jsonObject.optString("taskName"));
        entity.setDeployTime(jsonObject.optLong("completedDatetime"));
        entity.setTodoType(jsonObject.optString("todoType"));
        // The approver's name takes precedence; the assignee is used only when there is no
        // approver, and with neither the deploy person is left unset.
        if (approverObject != null) {
            entity.setDeployPerson(approverObject.optString("realname"));
        } else if (assigneeObject != null) {
            entity.setDeployPerson(assigneeObject.optString("realname"));
        }
        return entity;
    }

    /**
     * 解析选项列表
     */
    public static boolean parseOptions(JSONArray jsonArray, Context context, String[] options, String[] ids, int
            toastMsg) {
        // When a passed array is null or shorter than the list, a new local array is filled
        // instead, so the caller receives values only through arrays at least jsonArray.length()
        // long.
        if (options == null || options.length < jsonArray.length())
            options = new String[jsonArray.length()];
        if (ids == null || ids.length < jsonArray.length())
            ids = new String[jsonArray.length()];
        if (jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                options[i] = object.optString("markNameCn");
                ids[i] = object.optString("id");
            }
            return true;
        } else {
            // toastMsg is a string resource id; an empty list shows that message and returns false
            // without touching the arrays.
            ToastUtil.showToast(context, context.getString(toastMsg));
            return false;
        }
    }

}
