/*
 * Shows one channel's list, whose channel id and title arrive as Intent extras, and loads it from
 * the server ten rows a page. getDataToHttp posts channelId, rows and page as JSON. Its callback
 * replaces the list for page 1 or appends for later pages, then updates page and the loading flag
 * that the scroll listener checks before asking for the next page. Pull-to-refresh and the retry
 * button reset page to 1 and request again, and replies for a page that is no longer current are
 * dropped. Tapping a row opens WebActivity with that row's fields.
 */
package com.hc.beian.ui.activity.basic;

import android.annotation.SuppressLint;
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
import com.hc.beian.ui.activity.adapter.WmfcListAdapter;
import com.hc.beian.ui.activity.adapter.baseadapter.OnItemClickListeners;
import com.hc.beian.ui.activity.adapter.baseadapter.OnLoadMoreListener;
import com.hc.beian.ui.activity.adapter.baseadapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class List_One_WebActivity extends BasicActivity implements View.OnClickListener {
    private        Button                                back;
    private        TextView                              title;
    private        RecyclerView                          recycler_list;
    private        SwipeRefreshLayout                    recycler_swipe;
    private        WmfcListAdapter                       adapter;
    private        View                                  netFaultLayout; //网络异常布局
    private        View                                  bfgknetloadinglayout; // 加载网络数据
    private        View                                  listnodatalayout; //没有数据进行显示
    private        Button                                netTryButton; //网络异常重新加载按钮
    private        TextView                              listnodatalayout_text; // 当没有结果时展示的提示文字
    /**
     * True only when the last reply filled a whole page and no next-page request has gone out
     * since; the scroll listener fires only while it is true and clears it before requesting, so
     * one scroll burst sends one request.
     */
    private boolean                                      loading      = false;
    private        List<WmfcListBean.DataBean>           list         = new ArrayList<>();
    /**
     * Page number to ask for next: after a full page it is one past the page just shown, and
     * refresh or retry set it back to 1.
     */
    private        int                                   page         = 1;
    /**
     * Page size: the request asks for this many rows, and a shorter page marks the end.
     */
    private        int                                   limit        = 10;
    private        String                                title_name, title_id;
    private        AppComponent                          component;
    private IndexInteractor interactor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_style);
        title_name = getIntent().getStringExtra("title_name");
        title_id = getIntent().getStringExtra("title_id");
        // Order matters: interactor and views must exist before getDataToHttp sends the first
        // request and its callbacks touch them.
        initNetApi();
        initView();
        getDataToHttp();
    }

    private void getDataToHttp() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channelId", title_id);
            // rows is sent as a string, while page goes as a number.
            jsonObject.put("rows", String.valueOf(limit));
            jsonObject.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // Both callbacks read and write page, list and loading directly, so a reply for a page
        // no longer wanted, as after a refresh, is dropped.
        final int requested = page;
        interactor.getWmfcList(body, new BaseSubsribe<WmfcListBean>() {
            @Override
            public void onSuccess(WmfcListBean obj) {
                // Example: page 3 is in flight and the user refreshes, so page becomes 1; the
                // page-3 reply arrives with requested 3 and is ignored.
                if (requested != page) return;
                bfgknetloadinglayout.setVisibility(View.GONE);
                netFaultLayout.setVisibility(View.GONE);
                listnodatalayout.setVisibility(View.GONE);
                if (obj == null)
                    return;
                if (obj.result.equalsIgnoreCase("success")) {
                    int size = obj.data.size();
                    recycler_swipe.setRefreshing(false);
                    // Past the stale check, page still equals the page this reply answers.
                    if (page == 1) {
                        list.clear();
                        //正常解析数据
                        for (int i = 0; i < size; i++) {
                            list.add(obj.data.get(i));
                        }
                        adapter.notifyDataSetChanged();
                        //当记录小于每页返回数时，说明没有更多记录
                        if (size < limit) {
                            // A short first page means there is no second one, so page stays 1,
                            // loading stays off and the footer shows the end layout.
                            page = 1;
                            loading = false;
                            adapter.setLoadingView(R.layout.load_end);
                            // The empty view is shown only when page 1 comes back empty.
                            if (list.size()==0){
                                listnodatalayout.setVisibility(View.VISIBLE);
                            }
                        } else {//当记录达到了每页条数，说明可能有下一页的记录
                            // Example: 10 rows with limit 10 moves page to 2 and arms loading, so
                            // scrolling near the bottom asks for page 2.
                            page++;
                            // 改变正在加载的状态
                            loading = true;
                            // 改变加载更多布局显示为正在加载数据的view
                            adapter.setLoadingView(R.layout.load_loading);
                        }
                    } else {
                        // 判断返回的数据条数是否小于每页数
                        if (size < limit) {
                            // 如果小于，改变加载状态为：数据全部加载完毕
                            for (int i = 0; i < size; i++) {
                                list.add(obj.data.get(i));
                            }
                            // page still advances after a short last page, but loading is false,
                            // so scrolling sends no further request.
                            page++;
                            adapter.notifyDataSetChanged();
                            adapter.setLoadingView(R.layout.load_end);
                            loading = false;
                        } else {
                            // 如果不小于，将数据 刷新，显示条目中
                            for (int i = 0; i < size; i++) {
                                list.add(obj.data.get(i));
                            }
                            page++;

                            adapter.notifyDataSetChanged();
                            // A full later page keeps loading armed; the footer keeps the loading
                            // view that the scroll listener set.
                            loading = true;
                        }
                    }
                } else {
                    // A non-success result keeps any rows already shown and shows the empty view
                    // only when there are none.
                    if (list.size()==0) {
                        //没有数据
                        listnodatalayout.setVisibility(View.VISIBLE);
                    }
                    bfgknetloadinglayout.setVisibility(View.GONE);
                    loading = false;
                    recycler_swipe.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                if (requested != page) return;
                // On failure the fault layout with its retry button appears only when nothing is
                // listed; otherwise the current rows stay, and loading stays off until refresh or
                // retry.
                if (list.size()==0) {
                    //没有数据
                    netFaultLayout.setVisibility(View.VISIBLE);
                }
                bfgknetloadinglayout.setVisibility(View.GONE);
                loading = false;
                recycler_swipe.setRefreshing(false);
            }
        });
    }

    private void initNetApi() {
        component = App.get(this).component();
        interactor = component.getIndexInteractor();
    }

    @SuppressLint("WrongConstant")
    public void initView() {
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        title = findViewById(R.id.title);
        title.setText(title_name);

        recycler_list = findViewById(R.id.recycler_list);
        recycler_swipe = findViewById(R.id.recycler_swipe);
        netFaultLayout = findViewById(R.id.recycler_bfgknetfault);
        netTryButton = netFaultLayout.findViewById(R.id.netfault_btn_refresh);
        netTryButton.setOnClickListener(this);
        bfgknetloadinglayout = findViewById(R.id.recycler_bfgknetloading);
        listnodatalayout = findViewById(R.id.recycler_nodata);
        listnodatalayout_text = findViewById(R.id.nodata_tv_text);
        listnodatalayout_text.setText("暂无数据");
        netFaultLayout.setVisibility(View.GONE);
        //没有数据进行显示
        listnodatalayout.setVisibility(View.GONE);
        //加载网络数据
        bfgknetloadinglayout.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_list.setLayoutManager(manager);

        // The adapter is given this same list object, so the callbacks change list in place and
        // then notify the adapter.
        adapter = new WmfcListAdapter(this, list, true);
        recycler_list.setAdapter(adapter);
        recycler_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh empties the rows at once and starts over from page 1; replies still in
                // flight for other pages then fail the stale check.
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
            public void onItemClick(ViewHolder viewHolder, WmfcListBean.DataBean item, int position) {
                //点击事件
                startActivity(new Intent(List_One_WebActivity.this, WebActivity.class).putExtra("title",item.title).putExtra("picUrl_bf",item.picUrl_bf).putExtra("url",
                        item.id));

            }
        });
        // This listener only switches the footer to the end layout and ignores the flag it is
        // passed.
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            /*
                    上拉加载更多的接口
                    调用此方法代表不能再加载更多了
                    ***/
            @Override
            public void onLoadMore(boolean b) {
                // 改变加载更多布局显示为已经没有更多的数据，不必再加载的view
                adapter.setLoadingView(R.layout.load_end);
            }
        });

        recycler_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                // 滑动到倒数第二个item且还有下一页可加载时，加载下一页
                if (layoutManager.getItemCount() <= (layoutManager.findLastVisibleItemPosition() + 2) && loading) {
                    // 改变正在加载的状态
                    adapter.setLoadingView(R.layout.load_loading);
                    loading = false;
                    getDataToHttp();
                }
            }

        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.netfault_btn_refresh:
                // Retry restarts from page 1 but keeps list as it is; a successful page-1 reply
                // clears and refills it.
                page = 1;
                getDataToHttp();
                break;
        }
    }

}
