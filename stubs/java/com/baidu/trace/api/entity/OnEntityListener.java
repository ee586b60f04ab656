// Stand-in for Baidu Trace SDK com.baidu.trace.api.entity.OnEntityListener (not served): field type only.
package com.baidu.trace.api.entity;

public abstract class OnEntityListener {
}
