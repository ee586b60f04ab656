// Stand-in for Baidu Trace SDK com.baidu.trace.model.BaseRequest (not served): tag and service id of a query
// (what MyApplication.initRequest fills in).
package com.baidu.trace.model;

public class BaseRequest {
    int tag;
    long serviceId;

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }
}
