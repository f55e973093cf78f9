/*
 * Callback asking for more rows; the flag marks a reload request.
 */
package com.hc.beian.ui.activity.adapter.baseadapter;

/**
 * @describe  列表加载更多监听
 */
public interface OnLoadMoreListener {
    void onLoadMore(boolean isReload);
}
