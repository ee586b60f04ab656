/*
 * Sends the HTTP requests for opportunity search, pick-up, detail and filter-option lookups
 * through OkGo. Each URL is built at call time from CurrentInformation.ip, a fixed path and
 * CurrentInformation.appToken as the app_token query parameter, so those two values must be set
 * before any method runs. Every method hands its request to the caller's callback and returns
 * nothing, leaving response parsing to that callback. Requests share no state beyond those two
 * static values.
 */
package com.zaltevo.ylcapplication.sales.entity;

import android.content.Context;
import android.text.TextUtils;

import com.zaltevo.ylcapplication.callback.StringCallback;
import com.zaltevo.ylcapplication.callback.StringProToastCallback;
import com.zaltevo.ylcapplication.model.CurrentInformation;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;

/**
 * Description:商机信息服务类
 */
public class OpportunityInfoService {
    private Context mContext;

    /**
     * The context is only stored here; none of the request methods shown read it.
     */
    public OpportunityInfoService(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 获取条件搜索信息
     *
     * @param pageNumber
     * @param pageSize
     * @param areaCode
     * @param areaType
     * @param sort
     * @param search
     * @param callback
     */
    public void getSearchData(int pageNumber, int pageSize, OpportunityInfoAreaType areaCode, OpportunityInfoProjectType areaType, String sort, String search, StringCallback callback) {
        // Only supplied filters become query parameters: a null option or an empty or null text is
        // left out entirely rather than sent as an empty value.
        HttpParams httpParams = new HttpParams();
        if (areaCode != null) {
            // The area filter sends both its id and its display text.
            httpParams.put("areaType", areaCode.getId());
            httpParams.put("areaTypeName", areaCode.getText());
        }
        if (areaType != null) {
            // Despite the parameter name areaType, this value is an OpportunityInfoProjectType and
            // is sent as the projectType parameter.
            httpParams.put("projectType", areaType.getId());
        }
        if (!TextUtils.isEmpty(sort)) {
            httpParams.put("sort", sort);
        }
        if (!TextUtils.isEmpty(search)) {
            httpParams.put("search", search);
        }
        // In "%1d" the 1 is a minimum width, so numbers print unchanged; for example page 3 with
        // size 20 yields ".../list/3/20?app_token=" followed by the token, and the filters from
        // httpParams are added as query parameters of the GET.
        OkGo.<String>get(CurrentInformation.ip + String.format("/zaltevo-company-employeeAdmin-view/api/sale/opportunityinfo/list/%1d/%1d?app_token=" + CurrentInformation.appToken, pageNumber, pageSize)).params(httpParams).execute(callback);
    }

    /**
     * 领取客户
     *
     * @param id
     * @param callback
     */
    public void pickUp(String id, StringProToastCallback callback) {
        // A POST with the opportunity id in the path and no body or extra parameters; the callback
        // type differs from the other methods.
        OkGo.<String>post(CurrentInformation.ip + String.format("/zaltevo-company-employeeAdmin-view/api/sale/opportunityinfo/pickingup/%s?app_token=" + CurrentInformation.appToken, id)).execute(callback);
    }

    /**
     * 获取商机信息详情
     *
     * @param id
     * @param callback
     */
    public void getDetailById(String id, StringCallback callback) {
        // "%1s" also only sets a minimum width, so the id is inserted unchanged; a null id is
        // rendered as the text "null".
        OkGo.<String>get(CurrentInformation.ip + String.format("/zaltevo-company-employeeAdmin-view/api/sale/opportunityinfo/detail/%1s?app_token=" + CurrentInformation.appToken, id)).execute(callback);
    }

    /**
     * 获取搜索选项的数据
     *
     * @param callback
     */
    public void getSelectionData(StringCallback callback) {
        // Both dictionaries are requested in one call, named as comma-separated segments of the
        // path; the names match the two lists held by OpportunityInfoSelectionItem.
        OkGo.<String>get(CurrentInformation.ip + "/zaltevo-company-employeeAdmin-view/api/sale/opportunityinfo/dic/projectType,areaType?app_token=" + CurrentInformation.appToken).execute(callback);
    }
}
