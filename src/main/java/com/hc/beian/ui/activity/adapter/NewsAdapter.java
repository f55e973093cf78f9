/*
 * Binds NewsBean.DataBean records into item_news rows: a cover image loaded with Glide, a date and
 * a title. The placeholder and error image depend on the title string given at construction. The
 * cover URL is ConstantApi.IFCUrl followed by either picUrl or, when picUrl holds the literal
 * "无封面", picUrl_bf.
 */
package com.hc.beian.ui.activity.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hc.beian.R;
import com.hc.beian.api.config.ConstantApi;
import com.hc.beian.bean.NewsBean;
import com.hc.beian.ui.activity.adapter.baseadapter.BaseAdapter;
import com.hc.beian.ui.activity.adapter.baseadapter.ViewHolder;

import java.util.List;

public class NewsAdapter extends BaseAdapter<NewsBean.DataBean> {
    private Context context;
    private String title;
    public NewsAdapter(Context context, List<NewsBean.DataBean> datas,
                       boolean isOpenLoadMore,String title) {
        super(context, datas, isOpenLoadMore);
        this.context=context;
        this.title=title;
    }

    @Override
    protected void convert(ViewHolder holder, NewsBean.DataBean data) {
        ImageView iv=holder.getView(R.id.item_news_iv);
        String urlPic=data.picUrl;
        // The sentinel string selects the fallback path picUrl_bf in place of picUrl.
        if(data.picUrl.equalsIgnoreCase("无封面")){
            urlPic=data.picUrl_bf;
        }
        RequestOptions options = null;
        // Only the exact title "理论宣讲", ignoring case, gets the sp_llxj image. Every other title
        // gets sp_zsjj.
        if(title.equalsIgnoreCase("理论宣讲")){
            options = new RequestOptions()
                    .placeholder(R.mipmap.sp_llxj)
                    .error(R.mipmap.sp_llxj);
        }else {
            options = new RequestOptions()
                    .placeholder(R.mipmap.sp_zsjj)
                    .error(R.mipmap.sp_zsjj);
        }

        // The same drawable serves as both placeholder and error image, so a failed load looks the
        // same as one still pending.
        Glide.with(context)
                .load(ConstantApi.IFCUrl + urlPic)
                .apply(options)
                .into(iv);
        // Keeps the first ten characters. create_date must be at least that long, or substring
        // throws StringIndexOutOfBoundsException.
        holder.setText(R.id.item_news_time,data.create_date.substring(0,10));
        holder.setText(R.id.item_news_name, data.title);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_news;
    }

}
