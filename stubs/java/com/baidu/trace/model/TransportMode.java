// Stand-in for Baidu Trace SDK com.baidu.trace.model.TransportMode (not served).
package com.baidu.trace.model;

public enum TransportMode {
    walking
}
