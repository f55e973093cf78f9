/*
 * Shows one channel's news as a two-column grid that is filled page by page, using the channel
 * name and id from the launching intent. getDataToHttp posts the channel id, page size and current
 * page. Its callback either replaces the list (page 1) or appends to it, then moves page on and
 * sets the loading flag that the scroll listener checks before asking for the next page.
 * Pull-to-refresh and the retry button start again at page 1, and a reply whose page no longer
 * matches is dropped. Fault, loading and empty layouts are switched around the grid to show the
 * request state.
 */
package com.hc.beian.ui.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hc.beian.App;
import com.hc.beian.R;
import com.hc.beian.api.config.AppComponent;
import com.hc.beian.api.interaction.IndexInteractor;
import com.hc.beian.api.net.BaseSubsribe;
import com.hc.beian.bean.NewsBean;
import com.hc.beian.ui.activity.adapter.NewsAdapter;
import com.hc.beian.ui.activity.adapter.baseadapter.OnItemClickListeners;
import com.hc.beian.ui.activity.adapter.baseadapter.OnLoadMoreListener;
import com.hc.beian.ui.activity.adapter.baseadapter.ViewHolder;
import com.hc.beian.ui.activity.basic.BasicActivity;
import com.hc.beian.ui.activity.basic.WebActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The scroll listener, the refresh handler and the network callback all read and change list, page
 * and loading. page is the next page to request. loading is set true only after a full page of
 * limit rows arrives, so the scroll listener asks for at most one more page per full page
 * received.
 */
public class IndexNewsActivity extends BasicActivity implements View.OnClickListener{
    /**
     * It is built over the shared list, so each change to list is followed by a notify call before
     * the grid shows it.
     */
    NewsAdapter adapter;

    private Button mBack;
    private TextView mTitle;

    //标题传过来的名字和id
    private String title_name;
    private String title_id;

    //中间层
    private IndexInteractor interactor;
    //应用组件
    private AppComponent component;
    //全局列表对象
    private List<NewsBean.DataBean> list = new ArrayList<>();
    //是否可以加载下一页
    private boolean loading = false;
    //当前页码
    private int page = 1;
    //每页条数
    private int limit = 10;

    //刷新控件、列表、无网络无数据的加载中
    private RecyclerView recycler_list;
    private SwipeRefreshLayout recycler_swipe;
    private View bfgknetfaultlayout;
    private View bfgknetloadinglayout;
    private View listnodatalayout;
    //无网络无数据的提示文字
    private TextView listnodatalayout_text;
    private Button bfgknettrybtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_style);
        //取出名字
        title_name = this.getIntent().getStringExtra("title_name");
        title_id = this.getIntent().getStringExtra("title_id");
        // title_name must be read before initView, which shows it as the title. initView and
        // initNetApi must both run before getDataToHttp, because the request uses interactor and
        // its callback uses the views looked up here.
        initView();
        //网络请求对象
        initNetApi();
        //初始获取信息
        getDataToHttp();
    }

    /**
     * 初始化网络请求对象
     */
    private void initNetApi() {
        //获取网络请求对象
        component = App.get(this).component();
        interactor = component.getIndexInteractor();
    }

    /**
     * 初始化控件，适配器添加到列表
     */
    public void initView() {
        //无网络
        bfgknetfaultlayout = findViewById(R.id.recycler_bfgknetfault);
        //重试按钮
        bfgknettrybtn = bfgknetfaultlayout.findViewById(R.id.netfault_btn_refresh);
        bfgknettrybtn.setOnClickListener(this);
        //加载中
        bfgknetloadinglayout = findViewById(R.id.recycler_bfgknetloading);
        //暂无数据
        listnodatalayout = findViewById(R.id.recycler_nodata);
        listnodatalayout_text = findViewById(R.id.nodata_tv_text);
        listnodatalayout_text.setText("暂无数据");
        bfgknetfaultlayout.setVisibility(View.GONE);
        // The loading layout starts visible because onCreate sends the first request right after
        // this; the callback hides it.
        bfgknetloadinglayout.setVisibility(View.VISIBLE);
        listnodatalayout.setVisibility(View.GONE);

        mBack = findViewById(R.id.back);
        mBack.setOnClickListener(this);
        mTitle = findViewById(R.id.title);
        //找id
        recycler_list = findViewById(R.id.recycler_list);
        recycler_swipe = findViewById(R.id.recycler_swipe);

        mTitle.setText(title_name);

        // GridLayoutManager is a subclass of LinearLayoutManager, which is what lets the scroll
        // listener below cast it.
        final GridLayoutManager gridLayoutManager=new GridLayoutManager(this,2);
        recycler_list.setLayoutManager(gridLayoutManager);
        //适配器
        adapter = new NewsAdapter(this,list,true,title_name);
        //设置适配器
        recycler_list.setAdapter(adapter);

        //下拉刷新
        recycler_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied before the reply comes back; a failed refresh leaves it
                // empty with the fault layout shown.
                list.clear();
                adapter.notifyDataSetChanged();
                recycler_swipe.setRefreshing(false);
                page = 1;
                getDataToHttp();
            }
        });
        //设置点击事件
        adapter.setOnItemClickListener(new OnItemClickListeners<NewsBean.DataBean>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, NewsBean.DataBean item, int position) {
                // The item's id is passed under the "url" extra, with an empty "title1".
                startActivity(new Intent(IndexNewsActivity.this,WebActivity.class)
                        .putExtra("title",item.title)
                        .putExtra("title1","")
                        .putExtra("url",item.id)
                        .putExtra("picUrl_bf",item.picUrl_bf)
                );

            }
        });

        //加载最后条目
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean isReload) {
                // This only switches the footer to the end layout and requests nothing; the scroll
                // listener below drives paging.
                adapter.setLoadingView(R.layout.load_end);
            }
        });

        recycler_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Fires when the last visible position is within two of the item count. For
                // example, with 10 items it fires once position 8 is visible (10 <= 8 + 2).
                if (totalItemCount <= (lastVisibleItem + 2)) {
                    if (loading) {
                        adapter.setLoadingView(R.layout.load_loading);
                        // The flag is cleared before the request so that more scroll events during
                        // the same request do not load the page again. The callback sets it true
                        // again only if a full page comes back.
                        loading = false;
                        getDataToHttp();
                    }
                }
            }
        });
    }

    /**
     * 调用接口，获取数据
     */
    private void getDataToHttp() {
        JSONObject json = new JSONObject();
        try {
            json.put("channelId",title_id);
            json.put("rows",limit);
            json.put("page",page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json.toString());
        // A reply for a page no longer wanted, as after a refresh, is dropped.
        final int requested = page;
        interactor.getNewsList(requestBody,new BaseSubsribe<NewsBean>(){
            @Override
            public void onSuccess(NewsBean bean) {
                // Example: a page-2 request is in flight and a refresh sets page to 1. The page-2
                // reply finds 2 != 1 and returns without touching the list.
                if (requested != page) return;
                bfgknetloadinglayout.setVisibility(View.GONE);
                bfgknetfaultlayout.setVisibility(View.GONE);
                listnodatalayout.setVisibility(View.GONE);
                // A null bean leaves the list as it was, with all three state layouts hidden.
                if(bean!=null){
                    if (bean.result.equalsIgnoreCase("success")){
                        int size = bean.data.size();
                        recycler_swipe.setRefreshing(false);
                        // Page 1 replaces the list rather than appending to it. So a retry, which
                        // does not clear the list, still ends up with only the first page.
                        if(page==1){
                            list.clear();
                            for(int i=0;i<size;i++){
                                list.add(bean.data.get(i));
                            }
                            adapter.notifyDataSetChanged();
                            // A short first page means nothing more follows, so page stays 1 and
                            // loading stays false. For example, 4 rows against a limit of 10 shows
                            // the end footer, and 0 rows also shows the empty layout.
                            if(size<limit){
                                page = 1;
                                loading = false;
                                adapter.setLoadingView(R.layout.load_end);
                                if(list.size()==0)
                                    listnodatalayout.setVisibility(View.VISIBLE);
                            }else {
                                // A full first page means more may follow: page becomes 2 and
                                // loading arms the scroll listener.
                                page++;
                                loading = true;
                                adapter.setLoadingView(R.layout.load_loading);
                            }
                        }else{
                            // Later pages append, and page moves on in both branches, but only a
                            // full page re-arms loading. Example with 25 rows: pages 1 and 2 bring
                            // 10 each and page 3 brings 5, so the list stops at 25 with the end
                            // footer.
                            if(size<limit){
                                for(int i=0;i<size;i++){
                                    list.add(bean.data.get(i));
                                }
                                page++;
                                adapter.notifyDataSetChanged();
                                adapter.setLoadingView(R.layout.load_end);
                                loading = false;
                            }else {
                                for(int i=0;i<size;i++){
                                    list.add(bean.data.get(i));
                                }
                                page++;
                                adapter.notifyDataSetChanged();
                                loading = true;
                            }
                        }
                    }else{
                        // A non-success result stops paging and keeps the rows already loaded; the
                        // empty layout shows only if there are none.
                        if(list.size()==0)
                            listnodatalayout.setVisibility(View.VISIBLE);
                        bfgknetloadinglayout.setVisibility(View.GONE);
                        loading = false;
                        recycler_swipe.setRefreshing(false);
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (requested != page) return;
                // On an error, rows already loaded stay and the fault layout shows only when the
                // list is empty; its retry button restarts at page 1.
                if(list.size()==0)
                    bfgknetfaultlayout.setVisibility(View.VISIBLE);
                bfgknetloadinglayout.setVisibility(View.GONE);
                loading = false;
                recycler_swipe.setRefreshing(false);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.netfault_btn_refresh:
                page = 1;
                getDataToHttp();
                break;
        }
    }
}
