// Stand-in for Baidu Trace SDK com.baidu.trace.model.BaseRequest (not served): base of the queries.
// No trace service is reachable, so the tag and service id (what MyApplication.initRequest fills in) are not kept.
package com.baidu.trace.model;

public class BaseRequest {
    public void setTag(int tag) {
    }

    public void setServiceId(long serviceId) {
    }
}
