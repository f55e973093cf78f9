/*
 * Callback for a list row tap, given the holder, bound bean and position.
 */
package com.hc.beian.ui.activity.adapter.baseadapter;

/**
 * @describe  列表点击监听
 */
public interface OnItemClickListeners<T> {
    void onItemClick(ViewHolder holder, T bean, int position);
}
