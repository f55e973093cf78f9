/*
 * Binds ChannelTreeListBean ChildListBean2 records into item_sjql_first_list rows. Each row holds
 * a selected view and a default view, both showing the name. The item's select flag decides which
 * of the two is visible.
 */
package com.hc.beian.ui.activity.adapter;

import android.content.Context;
import android.view.View;

import com.hc.beian.R;
import com.hc.beian.bean.ChannelTreeListBean;
import com.hc.beian.ui.activity.adapter.baseadapter.BaseAdapter;
import com.hc.beian.ui.activity.adapter.baseadapter.ViewHolder;

import java.util.List;

public class SjqlListFirstAdapter extends BaseAdapter<ChannelTreeListBean.DataBean.ChildListBean.ChildListBean1.ChildListBean2> {
    public SjqlListFirstAdapter(Context context, List<ChannelTreeListBean.DataBean.ChildListBean.ChildListBean1.ChildListBean2> datas,
                                boolean isOpenLoadMore) {
        super(context, datas, isOpenLoadMore);
    }

    @Override
    protected void convert(ViewHolder holder, ChannelTreeListBean.DataBean.ChildListBean.ChildListBean1.ChildListBean2 data) {
        holder.setText(R.id.item_select_name,  data.name);
        holder.setText(R.id.item_default_name,  data.name);
        // Exactly one of the two views is visible at a time. Setting both visibilities on every
        // bind keeps a recycled row from keeping the previous item's state.
        if(data.select){
            holder.getConvertView().findViewById(R.id.item_select).setVisibility(View.VISIBLE);
            holder.getConvertView().findViewById(R.id.item_default).setVisibility(View.GONE);
        }
        else {
            holder.getConvertView().findViewById(R.id.item_select).setVisibility(View.GONE);
            holder.getConvertView().findViewById(R.id.item_default).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_sjql_first_list;
    }

}
