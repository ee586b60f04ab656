// Stand-in for OkGo 3.x com.lzy.okgo.model.Progress: download progress handed to Callback.downloadProgress.
package com.lzy.okgo.model;

public class Progress {
    /** Share done, from 0 to 1. */
    public float fraction;
}
