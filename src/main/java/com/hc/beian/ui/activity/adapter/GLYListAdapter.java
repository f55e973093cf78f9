/*
 * Binds FragVolBXBean.DataBean records into item_vil_gly rows with the title, service time and a
 * status icon. The look button launches GlySpActivity with the list-wide state, the row status and
 * the row id as taskId. Unlike the other adapter built on this bean, the launch has no profile
 * check.
 */
package com.hc.beian.ui.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.hc.beian.R;
import com.hc.beian.bean.FragVolBXBean;
import com.hc.beian.ui.activity.adapter.baseadapter.BaseAdapter;
import com.hc.beian.ui.activity.adapter.baseadapter.ViewHolder;
import com.hc.beian.ui.activity.gly.GlySpActivity;

import java.util.List;

/**
 * Admin list; each row opens GlySpActivity for its record with the adapter-wide state value.
 */
public class GLYListAdapter extends BaseAdapter<FragVolBXBean.DataBean> {
    /**
     * Used only to reach resources for the status icons.
     */
    private Context activity;

    public GLYListAdapter(Context context, List<FragVolBXBean.DataBean> datas,
                          boolean isOpenLoadMore,String state) {
        super(context, datas, isOpenLoadMore);
        this.state=state;
        this.activity=context;
    }
    /**
     * Set once in the constructor and sent as "bx_gly_state" for every row.
     */
    private String state;

    @Override
    protected void convert(ViewHolder holder, final FragVolBXBean.DataBean data) {

        holder.setText(R.id.item_vol_title, data.title);

        // Shows service_time rather than create_date.
        holder.setText(R.id.item_vol_time, data.service_time);

        ImageView iv=holder.getView(R.id.item_vol_image);
        // Only codes "0" to "4" have icons here; "5" or unknown codes show none.
        if(data.status.equalsIgnoreCase("0")){
            iv.setImageDrawable(activity.getResources().getDrawable(R.mipmap.wsh));
        }else if(data.status.equalsIgnoreCase("1")){
            iv.setImageDrawable(activity.getResources().getDrawable(R.mipmap.shtg));
        }else if(data.status.equalsIgnoreCase("2")){
            iv.setImageDrawable(activity.getResources().getDrawable(R.mipmap.yth));
        }else if(data.status.equalsIgnoreCase("3")){
            iv.setImageDrawable(activity.getResources().getDrawable(R.mipmap.dpj));
        }else if(data.status.equalsIgnoreCase("4")){
            iv.setImageDrawable(activity.getResources().getDrawable(R.mipmap.ypj));
        }else{
            // Clearing the drawable here keeps a recycled row from showing the icon of the record
            // it held before.
            iv.setImageDrawable(null);
        }
        holder.getView(R.id.item_vol_btn_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The row id is sent under the key "taskId".
                mContext.startActivity(new Intent(mContext, GlySpActivity.class)
                        .putExtra("bx_gly_state", state)
                        .putExtra("bx_gly_status", data.status)
                        .putExtra("taskId", data.id));
            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_vil_gly;
    }

}
