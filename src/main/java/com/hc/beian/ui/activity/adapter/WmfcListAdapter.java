/*
 * Lists WmfcListBean.DataBean items through BaseAdapter in the item_word_list layout, showing each
 * item's title and the start of its creation date.
 */
package com.hc.beian.ui.activity.adapter;

import android.content.Context;

import com.hc.beian.R;
import com.hc.beian.bean.WmfcListBean;
import com.hc.beian.ui.activity.adapter.baseadapter.BaseAdapter;
import com.hc.beian.ui.activity.adapter.baseadapter.ViewHolder;

import java.util.List;

public class WmfcListAdapter extends BaseAdapter<WmfcListBean.DataBean> {
    public WmfcListAdapter(Context context, List<WmfcListBean.DataBean> list, boolean isOpenLoadMore) {
        super(context, list, isOpenLoadMore);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_word_list;
    }

    @Override
    protected void convert(ViewHolder holder, WmfcListBean.DataBean mDataBean) {
        holder.setText(R.id.item_word_list_title, mDataBean.title);
        // Only the first ten characters of create_date are shown; a null value or one shorter than
        // ten characters throws here.
        holder.setText(R.id.item_word_list_time, mDataBean.create_date.substring(0,10));
    }
}
