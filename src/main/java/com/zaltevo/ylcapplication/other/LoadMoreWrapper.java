package com.zaltevo.ylcapplication.other;

import android.support.v7.widget.RecyclerView;

/**
 * Sets a RecyclerView up with a LoadMoreAdapter around the given adapter:
 * {@code new LoadMoreWrapper(adapter).setListener(listener).into(recyclerView)}.
 */
public class LoadMoreWrapper {
    private final LoadMoreAdapter mLoadMoreAdapter;

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        mLoadMoreAdapter = new LoadMoreAdapter(adapter);
    }

    public LoadMoreWrapper setListener(LoadMoreAdapter.OnLoadMoreListener listener) {
        mLoadMoreAdapter.setOnLoadMoreListener(listener);
        return this;
    }

    public LoadMoreWrapper into(RecyclerView recyclerView) {
        recyclerView.setAdapter(mLoadMoreAdapter);
        return this;
    }

    /**
     * Loads at once, without waiting for the footer to come into view.
     */
    public void doLoad() {
        mLoadMoreAdapter.load();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreAdapter.getEnabled().setLoadMoreEnabled(enabled);
    }
}
