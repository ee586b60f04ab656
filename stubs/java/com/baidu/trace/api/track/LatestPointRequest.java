// Stand-in for Baidu Trace SDK com.baidu.trace.api.track.LatestPointRequest (not served): a value holder.
package com.baidu.trace.api.track;

import com.baidu.trace.model.BaseRequest;

public class LatestPointRequest extends BaseRequest {
    String entityName;

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }
}
