/*
 * Lists ChildListBean1 entries by name, with rows and selection colour drawn by NameListAdapter.
 */
package com.hc.beian.ui.activity.adapter;

import android.content.Context;

import com.hc.beian.bean.ChannelTreeListBean;

import java.util.List;

/**
 * First-level channels listed under the first tab.
 */
public class TabFristAdapter extends NameListAdapter<ChannelTreeListBean.DataBean.ChildListBean.ChildListBean1> {

    public TabFristAdapter(Context context, List<ChannelTreeListBean.DataBean.ChildListBean.ChildListBean1> list) {
        super(context, list);
    }

    @Override
    protected String getName(ChannelTreeListBean.DataBean.ChildListBean.ChildListBean1 item) {
        // The tab row shows the entry's name field.
        return item.name;
    }
}
