/*
 * Binds FragVolBXBean.DataBean records into rows of item_vil_gly, showing the title, create date
 * and a status icon. The "look" button opens BxztActivity for the record, but only when the local
 * MobileDao already holds a non-empty tel, name and address. Otherwise it shows a toast pointing
 * to the personal center. The adapter-wide state string given at construction is passed along with
 * every launch.
 */
package com.hc.beian.ui.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.hc.beian.R;
import com.hc.beian.bean.FragVolBXBean;
import com.hc.beian.dao.MobileDao;
import com.hc.beian.ui.activity.adapter.baseadapter.BaseAdapter;
import com.hc.beian.ui.activity.adapter.baseadapter.ViewHolder;
import com.hc.beian.ui.activity.baixing.BxztActivity;

import java.util.List;

public class BXListAdapter extends BaseAdapter<FragVolBXBean.DataBean> {
    private Context activity;
    /**
     * Read at click time, not at bind time, so profile data saved later by the edit screen is seen
     * without rebinding.
     */
    private MobileDao dao;
    /**
     * One value for the whole list, sent as the "bx_state" extra with every row.
     */
    private String state;

    public BXListAdapter(Context context, List<FragVolBXBean.DataBean> datas,
                         boolean isOpenLoadMore, String state) {
        super(context, datas, isOpenLoadMore);
        activity = context;
        dao=new MobileDao(activity);
        this.state = state;
    }

    @Override
    protected void convert(ViewHolder holder, final FragVolBXBean.DataBean data) {

        holder.setText(R.id.item_vol_title, data.title);

        holder.setText(R.id.item_vol_time, data.create_date);

        ImageView iv=holder.getView(R.id.item_vol_image);
        // Status codes "0" to "5" each select an icon. Any other code leaves the drawable that the
        // view already holds.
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
        }else if(data.status.equalsIgnoreCase("5")){
            iv.setImageDrawable(activity.getResources().getDrawable(R.mipmap.wwc));
        }
        holder.getView(R.id.item_vol_btn_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three values are the ones the profile-edit screen stores. Null and empty are
                // both treated as missing.
                String tel=dao.queryAssisValue("tel");
                String name=dao.queryAssisValue("name");
                String address=dao.queryAssisValue("address");
                if(tel==null||tel.equalsIgnoreCase("")
                        ||name==null||name.equalsIgnoreCase("")
                        ||address==null||address.equalsIgnoreCase("")){
                    Toast.makeText(mContext,"请点击下方我的到个人中心里完善个人信息。",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Passes the row's status, id, version and creator id, plus the adapter's state,
                // to the next screen.
                mContext.startActivity(new Intent(mContext, BxztActivity.class)
                        .putExtra("bx_zt_state", data.status)
                        .putExtra("zp_people_id", data.id)
                        .putExtra("bx_state", state)
                        .putExtra("version",data.version)
                        .putExtra("create_user_id",data.create_user_id));
            }
        });

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_vil_gly;
    }

}
