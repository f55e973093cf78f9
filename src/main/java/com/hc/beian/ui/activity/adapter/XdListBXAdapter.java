/*
 * Shows FragVolBXBean.DataBean items in the item_vil_gly layout, with title, service time and a
 * status badge. The badge is chosen from status codes "0" to "4". A look button on each row opens
 * IndexXDActivity with the row's id, version and creator id.
 */
package com.hc.beian.ui.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.hc.beian.R;
import com.hc.beian.bean.FragVolBXBean;
import com.hc.beian.ui.activity.adapter.baseadapter.BaseAdapter;
import com.hc.beian.ui.activity.adapter.baseadapter.ViewHolder;
import com.hc.beian.ui.activity.index.IndexXDActivity;

import java.util.List;

public class XdListBXAdapter extends BaseAdapter<FragVolBXBean.DataBean> {
    /**
     * Holds the same context passed to the base class; it is used to load the badge drawables.
     */
    private Context activity;
    private String state;
    public XdListBXAdapter(Context context, List<FragVolBXBean.DataBean> list, boolean isOpenLoadMore) {
        super(context, list, isOpenLoadMore);
        this.activity=context;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_vil_gly;
    }

    @Override
    protected void convert(ViewHolder holder, FragVolBXBean.DataBean mDataBean) {
        holder.setText(R.id.item_vol_title, mDataBean.title);
        holder.setText(R.id.item_vol_time, mDataBean.service_time);

        ImageView image=holder.getView(R.id.item_vol_image);
        // Each status code from "0" to "4" maps to one mipmap. Any other code leaves the image
        // untouched, so a recycled row keeps its previous badge. A null status throws.
        if(mDataBean.status.equalsIgnoreCase("0")){
            image.setImageDrawable(activity.getResources().getDrawable(R.mipmap.wsh));
        }else if(mDataBean.status.equalsIgnoreCase("1")){
            image.setImageDrawable(activity.getResources().getDrawable(R.mipmap.shtg));
        }else if(mDataBean.status.equalsIgnoreCase("2")){
            image.setImageDrawable(activity.getResources().getDrawable(R.mipmap.yth));
        }else if(mDataBean.status.equalsIgnoreCase("3")){
            image.setImageDrawable(activity.getResources().getDrawable(R.mipmap.dpj));
        }else if(mDataBean.status.equalsIgnoreCase("4")){
            image.setImageDrawable(activity.getResources().getDrawable(R.mipmap.ypj));
        }
        Button button=holder.getView(R.id.item_vol_btn_look);
        // A new listener is set on every bind, so the click uses the bean bound last rather than
        // one from an earlier use of the recycled row.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the detail screen with the item's id as taskId, plus version and
                // create_user_id.
                mContext.startActivity(new Intent(mContext, IndexXDActivity.class)
                        .putExtra("taskId",mDataBean.id).putExtra("version",mDataBean.version)
                        .putExtra("create_user_id",mDataBean.create_user_id));
            }
        });
    }
}
