// Stand-in for Baidu Trace SDK com.baidu.trace.model.BaseRequest (not served): base of the queries.
// No trace service is reachable, so the service id (what MyApplication.initRequest fills in) is not kept; the tag
// is, and a response carries its request's tag.
package com.baidu.trace.model;

public class BaseRequest {
    private int tag;

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    public void setServiceId(long serviceId) {
    }
}
