/*
 * Renders WmfcListBean.DataBean items through the shared BaseAdapter using the
 * item_sjql_first_list layout. Each item's title goes into both name views. The item's select flag
 * decides whether the selected or the default block is shown.
 */
package com.hc.beian.ui.activity.adapter;

import android.content.Context;
import android.view.View;

import com.hc.beian.R;
import com.hc.beian.bean.WmfcListBean;
import com.hc.beian.ui.activity.adapter.baseadapter.BaseAdapter;
import com.hc.beian.ui.activity.adapter.baseadapter.ViewHolder;

import java.util.List;

public class SjqlListThreeAdapter extends BaseAdapter<WmfcListBean.DataBean> {
    public SjqlListThreeAdapter(Context context, List<WmfcListBean.DataBean> list, boolean isOpenLoadMore) {
        super(context, list, isOpenLoadMore);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_sjql_first_list;
    }

    @Override
    protected void convert(ViewHolder holder, WmfcListBean.DataBean mDataBean) {
        holder.setText(R.id.item_select_name, mDataBean.title);
        holder.setText(R.id.item_default_name, mDataBean.title);
        // Both views are set in each branch because a recycled holder keeps the previous item's
        // visibility.
        if (mDataBean.select) {
            // These lookups go through the convert view each time rather than the holder's getView
            // cache.
            holder.getConvertView().findViewById(R.id.item_select).setVisibility(View.VISIBLE);
            holder.getConvertView().findViewById(R.id.item_default).setVisibility(View.GONE);
        } else {
            holder.getConvertView().findViewById(R.id.item_select).setVisibility(View.GONE);
            holder.getConvertView().findViewById(R.id.item_default).setVisibility(View.VISIBLE);
        }
    }
}
