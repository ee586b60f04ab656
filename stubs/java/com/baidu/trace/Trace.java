// Stand-in for Baidu Trace SDK com.baidu.trace.Trace (not served): the traced entity.
package com.baidu.trace;

public class Trace {
    String entityName;

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }
}
