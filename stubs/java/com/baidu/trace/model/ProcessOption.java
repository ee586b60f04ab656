// Stand-in for Baidu Trace SDK com.baidu.trace.model.ProcessOption (not served): a value holder.
package com.baidu.trace.model;

public class ProcessOption {
    private boolean needDenoise;
    private boolean needVacuate;
    private boolean needMapMatch;
    private TransportMode transportMode;

    public void setNeedDenoise(boolean needDenoise) {
        this.needDenoise = needDenoise;
    }

    public void setNeedVacuate(boolean needVacuate) {
        this.needVacuate = needVacuate;
    }

    public void setNeedMapMatch(boolean needMapMatch) {
        this.needMapMatch = needMapMatch;
    }

    public void setTransportMode(TransportMode transportMode) {
        this.transportMode = transportMode;
    }
}
