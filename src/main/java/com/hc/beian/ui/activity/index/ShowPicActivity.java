/*
 * Shows a paged list of items for the channel whose id and name arrive as intent extras, using the
 * same paging scheme as the list fragment. onCreate reads the extras, wires the interactor and
 * views, then requests page 1. getDataToHttp posts channel id, row count and page; each reply
 * fills list, advances page and sets loading, and the scroll listener starts the next request only
 * while loading is true. Pull-to-refresh and the retry button restart from page 1, and tapping an
 * item opens WebActivity.
 */
package com.hc.beian.ui.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hc.beian.App;
import com.hc.beian.R;
import com.hc.beian.api.config.AppComponent;
import com.hc.beian.api.interaction.IndexInteractor;
import com.hc.beian.api.net.BaseSubsribe;
import com.hc.beian.bean.WmfcListBean;
import com.hc.beian.ui.activity.adapter.ShowPicListAdapter;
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

public class ShowPicActivity extends BasicActivity implements View.OnClickListener {

    private AppComponent component;
    private IndexInteractor interactor;
    private RecyclerView recycler_list;
    private SwipeRefreshLayout recycler_swipe;
    private View bfgknetfaultlayout;
    private Button bfgknettrybtn;
    private View bfgknetloadinglayout;
    private View listnodatalayout;
    private TextView listnodatalayout_text;

    private Button back;
    private TextView title;
    private ShowPicListAdapter adapter;
    /**
     * Set to true only by a full page of limit rows; the scroll listener clears it before
     * requesting the next page.
     */
    private boolean loading = false;
    private List<WmfcListBean.DataBean> list = new ArrayList<>();
    /**
     * Next page to request; refresh and retry reset it to 1.
     */
    private int page = 1;
    private int limit = 10;

    private String title_name;
    private String title_id;


    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, the extras read before initView
        // sets the title, and initNetApi run before the first fetch uses interactor.
        setContentView(R.layout.activity_index_style);
        title_name = getIntent().getStringExtra("title_name");
        title_id = getIntent().getStringExtra("title_id");
        initNetApi();
        initView();
        getDataToHttp();
    }


    /**
     * 查询首页WMFC列表数据
     */
    private void getDataToHttp () {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channelId", title_id);
            // rows goes out as a string here, while page stays a number.
            jsonObject.put("rows", String.valueOf(limit));
            jsonObject.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // A reply for a page no longer wanted, as after a refresh, is dropped.
        final int requested = page;
        // requested records the page this call asks for, for the callbacks to compare with page on
        // reply.
        interactor.getWmfcList(body, new BaseSubsribe<WmfcListBean>() {
            @Override
            public void onSuccess (WmfcListBean wmfcListBean) {
                if (requested != page) return;
                bfgknetloadinglayout.setVisibility(View.GONE);
                bfgknetfaultlayout.setVisibility(View.GONE);
                listnodatalayout.setVisibility(View.GONE);
                // A null reply only hides the status layouts.
                if (wmfcListBean != null) {
                    if (wmfcListBean.result.equalsIgnoreCase("success")) {
                        int dataSize = wmfcListBean.data.size();
                        recycler_swipe.setRefreshing(false);

                        // Example with limit 10: a first page of 10 rows moves page to 2 and sets
                        // loading; a second page of 7 rows is appended, page becomes 3, loading is
                        // cleared and the end footer shows.
                        if (page == 1) {
                            list.clear();
                            for (int i = 0; i < dataSize; i++) {
                                list.add(wmfcListBean.data.get(i));
                            }
                            adapter.notifyDataSetChanged();
                            if (dataSize < limit) {
//                    如果返回数据 小于10个 那么证明没有下一页了
                                page = 1;
                                loading = false;
                                adapter.setLoadingView(R.layout.load_end);//显示没有更多数据了
                                // The empty layout appears only when page 1 came back with no
                                // rows.
                                if (list.size() == 0) {
                                    listnodatalayout.setVisibility(View.VISIBLE);
                                }
                            } else {
//                    如果返回数据 等于内部设置的 10个 那么证明有可能还有下一页 page+1
                                page = page + 1;
                                loading = true;
                                adapter.setLoadingView(R.layout.load_loading);//显示正在加载更多
                            }
                        } else {
                            if (dataSize < limit) {
                                for (int i = 0; i < dataSize; i++) {
                                    list.add(wmfcListBean.data.get(i));
                                }
                                page = page + 1;
                                adapter.notifyDataSetChanged();//刷新数据
                                adapter.setLoadingView(R.layout.load_end);//显示没有更多数据了
                                loading = false;
                            } else {
                                for (int i = 0; i < dataSize; i++) {
                                    list.add(wmfcListBean.data.get(i));
                                }
                                page = page + 1;
                                adapter.notifyDataSetChanged();//刷新数据
                                loading = true;
                            }

                        }
                    } else {
                        // A non-success result stops paging and shows the empty layout only when
                        // nothing is listed.
                        if (list.size() == 0) {
                            listnodatalayout.setVisibility(View.VISIBLE);
                        }

                        bfgknetloadinglayout.setVisibility(View.GONE);
                        loading = false;
                        recycler_swipe.setRefreshing(false);
                    }
                }

            }

            @Override
            public void onError (Throwable e) {
                super.onError(e);
                if (requested != page) return;
                // The fault layout with retry appears only when list is empty; loaded rows stay
                // visible.
                if (list.size() == 0) {
                    bfgknetfaultlayout.setVisibility(View.VISIBLE);
                }
                bfgknetloadinglayout.setVisibility(View.GONE);
                loading = false;
                recycler_swipe.setRefreshing(false);
            }
        });

    }


    /**
     * 网络参数设置 Component... 等 各种必须化
     */
    private void initNetApi () {
        component = App.get(this).component();
        interactor = component.getIndexInteractor();
    }


    /**
     * 控件初始化设置
     */
    public void initView () {
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        title = findViewById(R.id.title);
        title.setText(title_name);
        recycler_list = findViewById(R.id.recycler_list);
        recycler_swipe = findViewById(R.id.recycler_swipe);

        bfgknetfaultlayout = findViewById(R.id.recycler_bfgknetfault);
        bfgknettrybtn = bfgknetfaultlayout.findViewById(R.id.netfault_btn_refresh);
        bfgknettrybtn.setOnClickListener(this);
        bfgknetloadinglayout = findViewById(R.id.recycler_bfgknetloading);
        listnodatalayout = findViewById(R.id.recycler_nodata);
        listnodatalayout_text = findViewById(R.id.nodata_tv_text);
        listnodatalayout_text.setText("暂无数据");


        bfgknetfaultlayout.setVisibility(View.GONE);
        listnodatalayout.setVisibility(View.GONE);
        bfgknetloadinglayout.setVisibility(View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_list.setLayoutManager(layoutManager);
        // The adapter is given the same list object that getDataToHttp later fills.
        adapter = new ShowPicListAdapter(this, list, true);
        recycler_list.setAdapter(adapter);
        recycler_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh () {
                // Resetting page before the call makes any older reply still in flight fail the
                // requested check and be dropped; clearing list first empties the screen until
                // page 1 returns.
                page = 1;
                loading = false;
                list.clear();
                adapter.notifyDataSetChanged();
                recycler_swipe.setRefreshing(false);
                getDataToHttp();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListeners<WmfcListBean.DataBean>() {
            @Override
            public void onItemClick (ViewHolder holder, WmfcListBean.DataBean data, int position) {
                // Uses the data object handed to the callback rather than indexing list; its id is
                // sent as the url extra.
                startActivity(new Intent(ShowPicActivity.this, WebActivity.class).putExtra("title", data.title).putExtra("picUrl_bf", data.picUrl_bf).putExtra("url", data.id));
            }
        });
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore (boolean isReload) {
                // This callback only switches the footer to the end view; next pages are fetched
                // by the scroll listener below.
                adapter.setLoadingView(R.layout.load_end);
            }
        });

        recycler_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled (RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) (recyclerView.getLayoutManager()));
                // Example: with an item count of 30 the fetch starts once the last visible
                // position is 28 or more.
                int totalItemCount = linearLayoutManager.getItemCount();
                int lastItemId = linearLayoutManager.findLastVisibleItemPosition();
                //滑到接近底部且还有下一页时加载更多
                if (totalItemCount <= (lastItemId + 2) && loading) {
                    // loading is cleared before the call so scroll events during the request start
                    // no second fetch.
                    adapter.setLoadingView(R.layout.load_loading);
                    loading = false;//加载开始
                    getDataToHttp();
                }
            }
        });
    }

    @Override
    public void onClick (View v) {
        switch (v.getId()) {
            case R.id.back:
                ShowPicActivity.this.finish();
                break;
            case R.id.netfault_btn_refresh:
                // Retry restarts from page 1, so a successful reply replaces list rather than
                // appending to it.
                page = 1;
                getDataToHttp();
        }

    }
}
