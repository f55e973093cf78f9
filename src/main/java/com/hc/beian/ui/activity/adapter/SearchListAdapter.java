/*
 * Binds SearchBean.DataBean records into item_search rows, showing only each record's title.
 */
package com.hc.beian.ui.activity.adapter;

import android.content.Context;

import com.hc.beian.R;
import com.hc.beian.bean.SearchBean;
import com.hc.beian.ui.activity.adapter.baseadapter.BaseAdapter;
import com.hc.beian.ui.activity.adapter.baseadapter.ViewHolder;

import java.util.List;

public class SearchListAdapter extends BaseAdapter<SearchBean.DataBean> {
    String type;
    public SearchListAdapter(Context context, List<SearchBean.DataBean> datas,
                             boolean isOpenLoadMore,String type) {
        super(context, datas, isOpenLoadMore);
        this.type=type;
    }

    @Override
    protected void convert(ViewHolder holder, SearchBean.DataBean data) {
        // Only the title is bound. No click handling is set here.
        holder.setText(R.id.item_search_title, data.title);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_search;
    }

}
