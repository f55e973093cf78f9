/*
 * Lists ChildListBean2 entries by name, with all row layout and colouring left to NameListAdapter.
 */
package com.hc.beian.ui.activity.adapter;

import android.content.Context;

import com.hc.beian.bean.ChannelTreeListBean;

import java.util.List;

/**
 * Second-level channels: the left column of the pickers, or their only list.
 */
public class FristAdapter extends NameListAdapter<ChannelTreeListBean.DataBean.ChildListBean.ChildListBean1.ChildListBean2> {

    public FristAdapter(Context context, List<ChannelTreeListBean.DataBean.ChildListBean.ChildListBean1.ChildListBean2> list) {
        super(context, list);
    }

    @Override
    protected String getName(ChannelTreeListBean.DataBean.ChildListBean.ChildListBean1.ChildListBean2 item) {
        // The row text is the entry's name field as it stands.
        return item.name;
    }
}
