/*
 * Binds ShowListBean.Data records into item_word_list rows with a title and a time text.
 */
package com.hc.beian.ui.activity.adapter;

import android.content.Context;

import com.hc.beian.R;
import com.hc.beian.bean.ShowListBean;
import com.hc.beian.ui.activity.adapter.baseadapter.BaseAdapter;
import com.hc.beian.ui.activity.adapter.baseadapter.ViewHolder;

import java.util.List;

public class ShowListAdapter extends BaseAdapter<ShowListBean.Data> {


    public ShowListAdapter(Context context, List<ShowListBean.Data> datas,
                           boolean isOpenLoadMore) {
        super(context, datas, isOpenLoadMore);
    }

    @Override
    protected void convert(ViewHolder holder, ShowListBean.Data data) {
        // Both values are set as given, with no formatting.
        holder.setText(R.id.item_word_list_title, data.title);
        holder.setText(R.id.item_word_list_time, data.time);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_word_list;
    }

}
