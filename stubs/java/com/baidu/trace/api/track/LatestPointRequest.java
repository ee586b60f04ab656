// Stand-in for Baidu Trace SDK com.baidu.trace.api.track.LatestPointRequest (not served): its settings are not kept.
package com.baidu.trace.api.track;

import com.baidu.trace.model.BaseRequest;

public class LatestPointRequest extends BaseRequest {
    public void setEntityName(String entityName) {
    }
}
