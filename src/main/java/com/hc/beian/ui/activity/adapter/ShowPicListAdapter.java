/*
 * Binds WmfcListBean.DataBean records into item_show_list rows: a relative-day label, a title and
 * a cover image loaded with Glide from ConstantApi.IFCUrl plus the picture path. The path is
 * picUrl, or picUrl_bf when picUrl is the literal "无封面". The beian image is shown while the cover
 * loads and if it fails.
 */
package com.hc.beian.ui.activity.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hc.beian.R;
import com.hc.beian.api.config.ConstantApi;
import com.hc.beian.bean.WmfcListBean;
import com.hc.beian.ui.activity.adapter.baseadapter.BaseAdapter;
import com.hc.beian.ui.activity.adapter.baseadapter.ViewHolder;

import java.util.List;

public class ShowPicListAdapter extends BaseAdapter<WmfcListBean.DataBean> {

    Context activity;

    public ShowPicListAdapter(Context context, List<WmfcListBean.DataBean> datas,
                              boolean isOpenLoadMore) {
        super(context, datas, isOpenLoadMore);
        activity=context;
    }

    @Override
    protected void convert(ViewHolder holder, WmfcListBean.DataBean data) {

        // Day "0" shows "今天". Any other value is shown followed by "天前", so "3" becomes "3天前".
        holder.setText(R.id.item_show_list_day,data.day.equalsIgnoreCase("0")?"今天":(data.day+"天前"));
        holder.setText(R.id.item_show_list_content, data.title);
        ImageView iv=holder.getView(R.id.item_show_list_pic);

        // One drawable is used for both the placeholder and the error image.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.beian)
                .error(R.mipmap.beian);
        String urlPic=data.picUrl;
        // The sentinel comparison ignores case and switches to the fallback path.
        if(data.picUrl.equalsIgnoreCase("无封面")){
            urlPic=data.picUrl_bf;
        }
        Glide.with(activity)
                .load(ConstantApi.IFCUrl + urlPic)
                .apply(options)
                .into(iv);

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_show_list;
    }

}
