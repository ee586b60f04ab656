// Stand-in for Baidu Trace SDK com.baidu.trace.model.PushMessage (not served): listener parameter type only.
package com.baidu.trace.model;

public class PushMessage {
}
