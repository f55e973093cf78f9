/*
 * Shows FragVolBXBean.DataBean items in the item_vil_gly layout, with title, service time and a
 * status badge picked from codes "0" to "4". Each row's look button opens ZYZztActivity. It passes
 * the row's id, status, version and creator id. The state given to the constructor is kept in a
 * field but is not read while binding.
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
import com.hc.beian.ui.activity.zyz.ZYZztActivity;

import java.util.List;

public class ZYDListAdapter extends BaseAdapter<FragVolBXBean.DataBean> {
   /**
    * Holds the same context passed to the base class; it is used only to fetch the badge
    * drawables.
    */
   private Context activity;
    private String state;
    public ZYDListAdapter(Context context, List<FragVolBXBean.DataBean> list, boolean isOpenLoadMore,String state) {
        super(context, list, isOpenLoadMore);
        this.state=state;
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
        // Codes outside "0" to "4" set no drawable, leaving whatever badge a recycled row showed
        // before. A null status throws.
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
        // Rebinding replaces the listener, so each click refers to the row's current bean.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The state extra carries the item's own status, for example "2", not the
               // constructor's state field.
               mContext.startActivity(new Intent(mContext, ZYZztActivity.class).putExtra("taskId",mDataBean.id).putExtra("state",mDataBean.status).
                       putExtra("version",mDataBean.version).putExtra("create_user_id",mDataBean.create_user_id));
            }
        });
    }
}
