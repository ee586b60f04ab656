// Stand-in for Baidu Trace SDK com.baidu.trace.model.ProcessOption (not served): its options are not kept.
package com.baidu.trace.model;

public class ProcessOption {
    public void setNeedDenoise(boolean needDenoise) {
    }

    public void setNeedVacuate(boolean needVacuate) {
    }

    public void setNeedMapMatch(boolean needMapMatch) {
    }

    public void setTransportMode(TransportMode transportMode) {
    }
}
