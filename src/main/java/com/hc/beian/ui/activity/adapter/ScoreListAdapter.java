/*
 * Binds ScoreListBean.DataBean records into item_jf_list rows showing a rank, the score with a "分"
 * suffix, and the name.
 */
package com.hc.beian.ui.activity.adapter;

import android.content.Context;

import com.hc.beian.R;
import com.hc.beian.bean.ScoreListBean;
import com.hc.beian.ui.activity.adapter.baseadapter.BaseAdapter;
import com.hc.beian.ui.activity.adapter.baseadapter.ViewHolder;

import java.util.List;

public class ScoreListAdapter extends BaseAdapter<ScoreListBean.DataBean> {

    public ScoreListAdapter(Context context, List<ScoreListBean.DataBean> datas,
                            boolean isOpenLoadMore) {
        super(context, datas, isOpenLoadMore);
    }

    @Override
    protected void convert(ViewHolder holder, ScoreListBean.DataBean data) {
        // Evaluated left to right, so the int addition happens before the string conversion.
        // Position 0 shows "1", not "01".
        holder.setText(R.id.item_jf_list_position,holder.getAdapterPosition() + 1+"");
        holder.setText(R.id.item_jf_list_pjf,data.pjf+"分");
        holder.setText(R.id.item_jf_list_name, data.name);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_jf_list;
    }

}
