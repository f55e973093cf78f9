/*
 * Shows the status-1 records from getTaskList under the title 接受服务, ten rows a page, and reloads
 * from page 1 each time the activity resumes. getDataToHttp shows the loading layout and posts
 * status, page and rows as JSON. Its callback replaces the list for page 1 or appends for later
 * pages, and it updates page and the loading flag. A scroll listener asks for the next page when
 * the end is near and loading is armed. Refresh and the retry button start again at page 1, and
 * replies for a page that is no longer current are dropped.
 */
package com.hc.beian.ui.activity.index;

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
import com.hc.beian.bean.FragVolBXBean;
import com.hc.beian.dao.MobileDao;
import com.hc.beian.ui.activity.adapter.XdListBXAdapter;
import com.hc.beian.ui.activity.adapter.baseadapter.OnItemClickListeners;
import com.hc.beian.ui.activity.adapter.baseadapter.ViewHolder;
import com.hc.beian.ui.activity.basic.BasicActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class XdListActivity extends BasicActivity implements View.OnClickListener {
    private        Button                                      back;
    private        TextView                                    title;
    private        RecyclerView                                recycler_list;
    private        SwipeRefreshLayout                          recycler_swipe;
    private        XdListBXAdapter                             adapter;
    private        View                                        netFaultLayout; //网络异常布局
    private        View                                        bfgknetloadinglayout; // 加载网络数据
    private        View                                        listnodatalayout; //没有数据进行显示
    private        Button                                      netTryButton; //网络异常重新加载按钮
    private        TextView                                    listnodatalayout_text; // 当没有结果时展示的提示文字
    private        List<FragVolBXBean.DataBean>                list = new ArrayList<>();
    private        int                                         page = 1;
    private        int                                         limit = 10;
    /**
     * True only when the last reply filled a whole page and no next-page request has gone out
     * since; the scroll listener checks it and clears it before requesting, so one scroll burst
     * sends one request.
     */
    private        boolean                                     loading = false;
    private MobileDao dao;
    private IndexInteractor interactor;
    private AppComponent component;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_style);
        dao = new MobileDao(this);
        initView();
        // Both must run before onResume, whose request uses interactor and whose callbacks use the
        // views and adapter.
        initNetApi();
        // The first load comes from onResume, which follows onCreate on first start.
    }

    private void initNetApi() {
        component = App.get(this).component();
        interactor = component.getIndexInteractor();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including a return from another screen, restarts at page 1; the page-1
        // branch clears the list before refilling it, so rows are not duplicated.
        page = 1;
        getDataToHttp();
    }

    private void getDataToHttp() {
        // Shown for every request, including next-page loads and retries; any reply for the
        // current page hides it again.
        bfgknetloadinglayout.setVisibility(View.VISIBLE);
        //请求对象
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", "1");
            jsonObject.put("page", page);
            // rows goes as a number here.
            jsonObject.put("rows", limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // A reply for a page no longer wanted, as after a refresh, is dropped.
        final int requested = page;
        interactor.getTaskList(body, new BaseSubsribe<FragVolBXBean>() {
            @Override
            public void onSuccess(FragVolBXBean obj) {
                // Example: page 2 is in flight when the user refreshes and page becomes 1; the
                // page-2 reply carries requested 2 and is ignored.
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
                        //正常解析数据
                        list.clear();
                        for (int i = 0; i < size; i++) {
                            list.add(obj.data.get(i));
                        }
                        adapter.notifyDataSetChanged();
                        //当记录小于每页返回数时，说明没有更多记录
                        if (size < limit) {
                            // A short first page leaves page at 1 and loading off, so scrolling
                            // never asks for page 2.
                            loading = false;
                            adapter.setLoadingView(R.layout.load_end);
                        } else {//当记录达到了每页条数，说明可能有下一页的记录
                            // Example: 10 rows with limit 10 moves page to 2 and arms loading for
                            // the scroll listener.
                            page++;
                            // 改变正在加载的状态
                            loading = true;
                            // 改变加载更多布局显示为正在加载数据的view
                            adapter.setLoadingView(R.layout.load_loading);
                        }
                        // Shows the empty view whenever page 1 is empty; each reply hides it first.
                        if (size == 0) {
                            //没有数据
                            listnodatalayout.setVisibility(View.VISIBLE);

                        }
                    } else {
                        // 判断返回的数据条数是否小于每页数
                        if (size < limit) {
                            // 如果小于，改变加载状态为：数据全部加载完毕
                            for (int i = 0; i < size; i++) {
                                list.add(obj.data.get(i));
                            }
                            // page still advances after a short last page, but loading is false,
                            // so no more requests follow from scrolling.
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
                            // A full later page keeps loading armed, so the next scroll near the
                            // end asks for the following page.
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
                // listed; otherwise the current rows stay, and loading stays off until refresh,
                // retry or the next resume.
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

    public void initView() {
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        title = findViewById(R.id.title);
        title.setText("接受服务");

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
        //加载网络数据
        bfgknetloadinglayout.setVisibility(View.VISIBLE);
        //没有数据进行显示
        listnodatalayout.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_list.setLayoutManager(manager);
        recycler_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                recycler_swipe.setRefreshing(false);
            }
        });
        // The adapter is given this same list object, so the callbacks change list in place and
        // then notify the adapter.
        adapter = new XdListBXAdapter(this, list, true);
        recycler_list.setAdapter(adapter);
        recycler_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh empties the rows at once, resets page and loading, and requests page 1;
                // replies still in flight for other pages then fail the stale check.
                page = 1;
                loading = false;
                list.clear();
                adapter.notifyDataSetChanged();
                recycler_swipe.setRefreshing(false);
                getDataToHttp();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListeners<FragVolBXBean.DataBean>() {

            @Override
            public void onItemClick(ViewHolder viewHolder, FragVolBXBean.DataBean item, int position) {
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
