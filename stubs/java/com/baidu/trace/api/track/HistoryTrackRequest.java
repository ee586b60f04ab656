// Stand-in for Baidu Trace SDK com.baidu.trace.api.track.HistoryTrackRequest (not served): keeps only the entity and
// the start and end times (LBSTraceClient answers that entity's points between them); the other settings are not kept.
package com.baidu.trace.api.track;

import com.baidu.trace.model.BaseRequest;
import com.baidu.trace.model.ProcessOption;

public class HistoryTrackRequest extends BaseRequest {
    String entityName;
    long startTime;
    long endTime;

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getEntityName() {
        return entityName;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setPageIndex(int pageIndex) {
    }

    public void setPageSize(int pageSize) {
    }

    public void setProcessed(boolean processed) {
    }

    public void setProcessOption(ProcessOption processOption) {
    }
}
