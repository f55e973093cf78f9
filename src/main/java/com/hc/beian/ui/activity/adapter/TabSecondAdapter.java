/*
 * Has the same row text and colouring as FristAdapter and adds nothing, under its own type name.
 */
package com.hc.beian.ui.activity.adapter;

import android.content.Context;

import com.hc.beian.bean.ChannelTreeListBean;

import java.util.List;

/**
 * Second-level channels listed under the second tab.
 */
public class TabSecondAdapter extends FristAdapter {

    public TabSecondAdapter(Context context, List<ChannelTreeListBean.DataBean.ChildListBean.ChildListBean1.ChildListBean2> list) {
        super(context, list);
    }
}
