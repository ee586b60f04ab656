package com.zaltevo.ylcapplication.other;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;

/**
 * Wraps a RecyclerView adapter and adds a footer row while loading more is enabled. When the
 * footer comes into view the listener is asked for the next page, once until the listener
 * answers through setLoadMoreEnabled (a failed load is not retried until the next doLoad).
 */
public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = -1024;

    private final RecyclerView.Adapter mInner;
    private OnLoadMoreListener mListener;
    private final Enabled mEnabled = new Enabled();
    private boolean mLoading;

    public LoadMoreAdapter(RecyclerView.Adapter inner) {
        mInner = inner;
        mInner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mListener = listener;
    }

    public Enabled getEnabled() {
        return mEnabled;
    }

    /**
     * Asks the listener for data now, as a refresh does.
     */
    void load() {
        mLoading = true;
        if (mListener != null) {
            mListener.onLoadMore(mEnabled);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == mInner.getItemCount()) {
            return TYPE_FOOTER;
        }
        return mInner.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setGravity(Gravity.CENTER);
            footer.setPadding(0, 24, 0, 24);
            footer.setText(R.string.loading_more);
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return mInner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            if (!mLoading && mEnabled.isLoadMoreEnabled()) {
                load();
            }
            return;
        }
        mInner.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mInner.getItemCount() + (mEnabled.isLoadMoreEnabled() ? 1 : 0);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(Enabled enabled);
    }

    /**
     * Whether the footer shows and asks for more. Handed to the listener with each request.
     */
    public class Enabled {
        private boolean mLoadMoreEnabled = true;

        public boolean isLoadMoreEnabled() {
            return mLoadMoreEnabled;
        }

        public void setLoadMoreEnabled(boolean enabled) {
            if (mLoadMoreEnabled != enabled) {
                mLoadMoreEnabled = enabled;
                notifyDataSetChanged();
            }
            mLoading = false;
        }
    }
}
