/*
 * Shows a paged list of items for one channel, fetched by JSON POST with channelId, rows and page.
 * Tapping an item opens WebActivity. The first page replaces the shared list, and each later page,
 * requested when the user scrolls near the end, is appended. The page and loading fields hold the
 * paging state: a full page advances page and allows another load, while a short page sets the
 * footer to load_end and stops further loads. Each request remembers the page it asked for, so a
 * reply arriving after page has changed is ignored.
 */
package com.hc.beian.ui.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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
import com.hc.beian.ui.activity.adapter.baseadapter.ViewHolder;
import com.hc.beian.ui.activity.basic.WebActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动简讯
 * <p>
 * Use the {@link HdjjFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HdjjFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "channelId";
    private static final String ARG_PARAM2 = "id";

    /**
     * Read from the argument stored under "id" (ARG_PARAM2) and sent as channelId in every
     * request.
     */
    private String channelId;
    private static String TAG = "HdjjFragment";

    private View view;
    private RecyclerView recycler_list;
    private TextView show_list_tv;
    private SwipeRefreshLayout recycler_swipe;
    private View listnodatalayout;
    private TextView listnodatalayout_text;
    private Button bfgknettrybtn;
    private View bfgknetfaultlayout;
    private View bfgknetloadinglayout;
    private WmfcListAdapter adapter;
    private List<WmfcListBean.DataBean> list = new ArrayList<WmfcListBean.DataBean>();
    /**
     * Set to true only after a full page arrives. The scroll listener sends a request only while
     * it is true.
     */
    private boolean loading = false;//是否可以进行分页加载
    /**
     * The page the next request asks for. It is incremented after each successful page so it
     * points at the following one.
     */
    private int page = 1;//当前分页
    private int limit = 10;//每页显示的条数
    private ListPopupWindow mListPop;
    private IndexInteractor interactor;
    private AppComponent component;

    public Fragment newInstance(String param1, String param2) {
        HdjjFragment fragment = new HdjjFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(getActivity(), R.layout.recycler_list, null);
        // Read in onCreate so it is set before onCreateView sends the first request.
        channelId = getArguments().getString("id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run first because the callbacks use the overlays and adapter it assigns;
        // initNetApi must set interactor before getDataToHttp.
        initView(view);
        initNetApi();
        getDataToHttp();
        return view;
    }

    private void initNetApi() {
        component = App.get(getActivity()).component();
        interactor = component.getIndexInteractor();
    }

    public void initView(View view) {
        recycler_list = view.findViewById(R.id.recycler_list);
        recycler_swipe = view.findViewById(R.id.recycler_swipe);
        bfgknetfaultlayout = view.findViewById(R.id.recycler_bfgknetfault);
        bfgknettrybtn = bfgknetfaultlayout.findViewById(R.id.netfault_btn_refresh);
        bfgknettrybtn.setOnClickListener(this);
        bfgknetloadinglayout = view.findViewById(R.id.recycler_bfgknetloading);
        listnodatalayout = view.findViewById(R.id.recycler_nodata);
        listnodatalayout_text = view.findViewById(R.id.nodata_tv_text);
        listnodatalayout_text.setText("暂无数据");
        show_list_tv = view.findViewById(R.id.show_list_tv);
        show_list_tv.setOnClickListener(this);

        bfgknetfaultlayout.setVisibility(View.GONE);
        bfgknetloadinglayout.setVisibility(View.VISIBLE);
        listnodatalayout.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recycler_list.setLayoutManager(manager);
        recycler_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only page is reset here; the list keeps its rows until the page-1 reply clears
                // and refills it.
                recycler_swipe.setRefreshing(false);
                page = 1;
                getDataToHttp();
            }
        });

        adapter = new WmfcListAdapter(getActivity(), list, true);
        recycler_list.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListeners<WmfcListBean.DataBean>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, WmfcListBean.DataBean data, int position) {
                //单击
                startActivity(new Intent(getActivity(), WebActivity.class)
                        .putExtra("title", list.get(position).title)
                        .putExtra("url", list.get(position).id));
            }
        });

        recycler_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = ((LinearLayoutManager) (recyclerView.getLayoutManager()));
                // Fires when the last visible position is within two of the item count. With 10
                // items and position 8 visible, 10 <= 10 is true.
                if (manager.getItemCount() <= 2 + manager.findLastVisibleItemPosition()) {
                    if (loading) {
                        adapter.setLoadingView(R.layout.load_loading);
                        // Cleared before the request so repeated onScrolled calls send only one
                        // request; the reply sets it back to true only if another full page came.
                        loading = false;
                        getDataToHttp();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Requests whatever page currently holds, since page changes only on success; the fault
        // overlay shows only when the list is empty.
        if (id == R.id.netfault_btn_refresh) {
            //刷新重试
            getDataToHttp();
        }
    }

    /**
     * 获取活动简讯数据
     */
    private void getDataToHttp() {
        JSONObject jsonObject = new JSONObject();
        try {
            // If channelId is null, org.json's put drops the key from the body.
            jsonObject.put("channelId", channelId);
            // A page shorter than limit is treated as the last page.
            jsonObject.put("rows", String.valueOf(limit));
            // page is sent as a JSON number while rows is sent as a string.
            jsonObject.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // A reply for a page no longer wanted, as after a refresh, is dropped.
        final int requested = page;
        interactor.getWmfcList(body, new BaseSubsribe<WmfcListBean>() {
            @Override
            public void onSuccess(WmfcListBean wmfcListBean) {
                // Example: page 1 came back full, so page became 2 and a scroll requested page 2;
                // a refresh then set page to 1, and when the page-2 reply arrives it is ignored.
                if (requested != page) return;
                bfgknetloadinglayout.setVisibility(View.GONE);
                bfgknetfaultlayout.setVisibility(View.GONE);
                listnodatalayout.setVisibility(View.GONE);
                // A null bean is ignored after the overlays are hidden, which leaves the list and
                // the refresh spinner unchanged.
                if (wmfcListBean != null) {
                    if (wmfcListBean.result.equalsIgnoreCase("success")) {
                        int size = wmfcListBean.data.size();
                        recycler_swipe.setRefreshing(false);
                        if (page == 1) {//第一次请求
                            // Clearing here lets a refresh replace the old rows instead of adding
                            // to them.
                            list.clear();
                            for (int i = 0; i < size; i++) {
                                list.add(wmfcListBean.data.get(i));
                            }
                            adapter.notifyDataSetChanged();
                            // With limit 10, a reply of 4 rows sets the end footer and stops
                            // loading, and page stays 1. A reply of 0 rows also shows the no-data
                            // layout.
                            if (size < limit) {
                                page = 1;//初始化
                                loading = false;//不能进行加载更多操作--加载完成
                                adapter.setLoadingView(R.layout.load_end);
                                if (list.size() == 0) {
                                    listnodatalayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A full page of 10 rows moves page to 2, allows a load-more, and
                                // shows the loading footer.
                                page += 1;
                                loading = true;
                                adapter.setLoadingView(R.layout.load_loading);
                            }
                        } else {//不是第一次请求
                            // Example: page 3 returns 6 rows; they are appended, page becomes 4,
                            // the footer becomes load_end, and loading stays false so scrolling
                            // requests nothing more.
                            if (size < limit) {//不够一页的数据
                                for (int i = 0; i < size; i++) {
                                    list.add(wmfcListBean.data.get(i));
                                }
                                page += 1;
                                adapter.notifyDataSetChanged();
                                adapter.setLoadingView(R.layout.load_end);
                                loading = false;
                            } else {
                                for (int i = 0; i < size; i++) {
                                    list.add(wmfcListBean.data.get(i));
                                }
                                page += 1;
                                adapter.notifyDataSetChanged();
                                loading = true;
                            }
                        }

                    } else {
                        // A non-success result leaves page unchanged and stops load-more; no-data
                        // shows only if nothing is listed.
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
            public void onError(Throwable e) {
                super.onError(e);
                // super.onError still runs for a stale failure, but the view state is not touched.
                if (requested != page) return;
                // The fault layout appears only when nothing is listed, so a failed later page
                // keeps the rows already shown.
                if (list.size() == 0) {
                    bfgknetfaultlayout.setVisibility(View.VISIBLE);
                }
                bfgknetloadinglayout.setVisibility(View.GONE);
                loading = false;
                recycler_swipe.setRefreshing(false);
            }
        });
    }
}
