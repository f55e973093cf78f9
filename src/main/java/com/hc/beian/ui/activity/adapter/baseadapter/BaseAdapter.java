/*
 * Base RecyclerView adapter for lists that load in pages. Subclasses give a row layout and a
 * convert method. When load-more is on and setLoadingView has run once, the adapter shows a footer
 * row after the data. A scroll listener added when the adapter is attached calls the load-more
 * listener once a scroll stops with that footer in view.
 */
package com.hc.beian.ui.activity.adapter.baseadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hc.beian.util.ResourceUtil;

import java.util.List;

/**
 * @describe 基础适配器: rows from getItemLayoutId, bound by convert, and, with load-more on, one
 * footer at the end that shows the layout given to setLoadingView.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    protected Context mContext;
    /**
     * This is the caller's list, not a copy. After the caller changes it, it must notify the
     * adapter.
     */
    private final List<T> mDatas;
    private final boolean mOpenLoadMore;
    /**
     * Stays null until setLoadingView runs, and no footer row exists while it is null.
     */
    private FrameLayout mFooterLayout;
    private OnItemClickListeners<T> mItemClickListener;
    private OnLoadMoreListener mLoadMoreListener;

    public BaseAdapter(Context context, List<T> datas, boolean isOpenLoadMore) {
        mContext = context;
        mDatas = datas;
        mOpenLoadMore = isOpenLoadMore;
    }

    protected abstract void convert(ViewHolder holder, T data);

    protected abstract int getItemLayoutId();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return ViewHolder.create(mFooterLayout);
        }
        return ViewHolder.create(mContext, getItemLayoutId(), parent);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The footer row has no data and no click handling. Its content is whatever setLoadingView
        // put in.
        if (getItemViewType(position) == TYPE_FOOTER) {
            return;
        }
        final T data = mDatas.get(position);
        convert(holder, data);
        // The click listener is replaced on each bind. It reads the position when the click
        // happens, so it stays correct after rows move.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder, data, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // For example, 10 items plus a footer give a count of 11, with the footer at position 10.
        return mDatas.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is always at index mDatas.size(), just after the last data row.
        return hasFooter() && position == mDatas.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    private boolean hasFooter() {
        return mOpenLoadMore && mFooterLayout != null;
    }

    /**
     * Shows the layout (R.layout.load_loading or load_end) as the footer row.
     */
    public void setLoadingView(int layoutId) {
        // With load-more off this does nothing, so such a list never gets a footer.
        if (!mOpenLoadMore) {
            return;
        }
        // Only the first call adds a row. Later calls swap the layout inside the existing footer,
        // such as loading for end, without changing the count.
        boolean added = mFooterLayout == null;
        if (added) {
            mFooterLayout = new FrameLayout(mContext);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mFooterLayout.removeAllViews();
        mFooterLayout.addView(ResourceUtil.inflate(mContext, layoutId, mFooterLayout));
        if (added) {
            // The footer's position equals the data size, matching getItemViewType.
            notifyItemInserted(mDatas.size());
        }
    }

    public void setOnItemClickListener(OnItemClickListeners<T> itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        mLoadMoreListener = loadMoreListener;
    }

    /**
     * Tells the load-more listener when a scroll comes to rest with the footer in view.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                // The listener is called only when scrolling comes to rest, not during a fling,
                // and only with a LinearLayoutManager whose last visible position is the footer.
                // For example, with 10 items the footer is at 10, which equals getItemCount() - 1.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLoadMoreListener != null && hasFooter()
                        && manager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) manager).findLastVisibleItemPosition() == getItemCount() - 1) {
                    mLoadMoreListener.onLoadMore(false);
                }
            }
        });
    }
}
