/*
 * Shows a paged list of tasks for the user id stored in MobileDao, ten rows per request. The view
 * is inflated once in onCreate; onCreateView binds it and gets the interactor, and onResume resets
 * to page 1 and loads. getDataToHttp posts page, rows and userId. A page-1 reply replaces the list
 * and a later page appends to it, and each full page advances page and sets loading. Scrolling
 * near the end of the list then asks for the next page. page is shared between the request and its
 * reply, and each reply compares it with the page it was sent for.
 */
package com.hc.beian.ui.activity.zyz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import com.hc.beian.ui.activity.adapter.ZYDListAdapter;
import com.hc.beian.ui.activity.adapter.baseadapter.OnItemClickListeners;
import com.hc.beian.ui.activity.adapter.baseadapter.OnLoadMoreListener;
import com.hc.beian.ui.activity.adapter.baseadapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ZYZFragment extends Fragment implements View.OnClickListener {

    private static final String ARG_PARAM1 = "isBuild";
    private static final String ARG_PARAM2 = "id";

    private RecyclerView recycler_list;
    private SwipeRefreshLayout recycler_swipe;
    private View view;
    private View netFaultLayout;
    private View bfgknetloadinglayout;
    private View listnodatalayout;

    private TextView listnodatalayout_text;
    private Button netFaultRetryButton;

    private AppComponent component;
    private IndexInteractor interactor;
    private ZYDListAdapter adapter;

    private List<FragVolBXBean.DataBean> list = new ArrayList<>();
    /**
     * True only after a full page, meaning another page may exist; the scroll listener consumes it
     * to send one request.
     */
    private boolean loading = false;
    private int page = 1;
    private int limit = 10;
    MobileDao dao;

    /**
     * Instance method that returns a new fragment carrying both arguments; initView reads isBuild
     * from them, so fragments must be created this way.
     */
    public Fragment newInstance(String isBuild, String id) {
        ZYZFragment fragment = new ZYZFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, isBuild);
        args.putString(ARG_PARAM2, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, once per fragment instance; onCreateView binds and returns this
        // same object.
        view = View.inflate(getActivity(), R.layout.recycler_list, null);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dao = new MobileDao(getActivity());

        // The first load comes from onResume, which always follows.
        initView(view);
        initNetApi();
        return view;
    }

    private void initNetApi() {
        component = App.get(getActivity()).component();
        interactor = component.getIndexInteractor();
    }


    private void getDataToHttp() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            jsonObject.put("rows", limit);
            // The user id is read from MobileDao on every request, not cached.
            jsonObject.put("userId", dao.queryAssisValue("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // A reply for a page no longer wanted, as after a refresh, is dropped.
        final int requested = page;

        interactor.getTaskList(requestBody, new BaseSubsribe<FragVolBXBean>() {
            @Override
            public void onSuccess(FragVolBXBean fragVolBXBean) {
                // For example, if onResume resets page to 1 while a page-3 request is in flight,
                // that reply has requested 3, which is not 1, so it is ignored.
                if (requested != page) return;
                bfgknetloadinglayout.setVisibility(View.GONE);
                netFaultLayout.setVisibility(View.GONE);
                listnodatalayout.setVisibility(View.GONE);

                boolean result = fragVolBXBean.result.equalsIgnoreCase("success");
                if (result) {
                    bfgknetloadinglayout.setVisibility(View.GONE);
                    int length = fragVolBXBean.data.size();
                    recycler_swipe.setRefreshing(false);
                    if (page == 1) {
                        list.clear();
                        for (int i = 0; i < length; i++) {
                            list.add(fragVolBXBean.data.get(i));
                        }
                        adapter.notifyDataSetChanged();
                        // Fewer than limit rows (say 7 of 10) means this is the only page: page
                        // stays 1, paging stops and the end footer shows. A full page of 10 moves
                        // page to 2 and enables loading more.
                        if (length < limit) {
                            page = 1;
                            loading = false;
                            adapter.setLoadingView(R.layout.load_end);
                            if (list.size() == 0) {
                                listnodatalayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            page++;
                            loading = true;
                            adapter.setLoadingView(R.layout.load_loading);
                        }
                    } else {
                        // A short later page, say 4 rows, is appended and ends paging. page still
                        // advances, but loading is false, so no further request is sent.
                        if (length < limit) {
                            for (int i = 0; i < length; i++) {
                                list.add(fragVolBXBean.data.get(i));
                            }
                            page++;
                            adapter.notifyDataSetChanged();
                            adapter.setLoadingView(R.layout.load_end);
                            loading = false;
                        } else {
                            // A full later page is appended and keeps loading true. The footer
                            // remains the loading view set by the scroll listener.
                            for (int i = 0; i < length; i++) {
                                list.add(fragVolBXBean.data.get(i));
                            }
                            page++;
                            adapter.notifyDataSetChanged();
                            loading = true;
                        }
                    }
                } else {
                    // On a non-success result the current list is kept; the no-data view shows
                    // only if the list is empty.
                    if (list.size() == 0) {
                        listnodatalayout.setVisibility(View.VISIBLE);
                    }
                    bfgknetloadinglayout.setVisibility(View.GONE);
                    loading = false;
                    recycler_swipe.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors for stale pages are ignored too. An error leaves page unchanged, and the
                // retry button resets it to 1.
                if (requested != page) return;

                if (list.size() == 0) {
                    netFaultLayout.setVisibility(View.VISIBLE);
                }
                bfgknetloadinglayout.setVisibility(View.GONE);
                loading = false;
                recycler_swipe.setRefreshing(false);
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1, so returning to this screen refreshes the list and
        // drops replies to older requests.
        page = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        getDataToHttp();
    }

    public void initView(View view) {
        netFaultLayout = view.findViewById(R.id.recycler_bfgknetfault);
        netFaultRetryButton = netFaultLayout.findViewById(R.id.netfault_btn_refresh);
        netFaultRetryButton.setOnClickListener(this);

        bfgknetloadinglayout = view.findViewById(R.id.recycler_bfgknetloading);
        listnodatalayout = view.findViewById(R.id.recycler_nodata);
        listnodatalayout_text = view.findViewById(R.id.nodata_tv_text);

        listnodatalayout_text.setText("暂无数据");
        netFaultLayout.setVisibility(View.GONE);
        // The loading view is visible only until the first reply hides it; refresh and retry don't
        // show it again.
        bfgknetloadinglayout.setVisibility(View.VISIBLE);

        listnodatalayout.setVisibility(View.GONE);

        recycler_list = view.findViewById(R.id.recycler_list);
        recycler_swipe = view.findViewById(R.id.recycler_swipe);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_list.setLayoutManager(layoutManager);
        recycler_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loading = false;
                list.clear();
                adapter.notifyDataSetChanged();
                recycler_swipe.setRefreshing(false);
                getDataToHttp();
            }
        });
        adapter = new ZYDListAdapter(getActivity(), list, true, getArguments().getString(ARG_PARAM1));
        recycler_list.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListeners<FragVolBXBean.DataBean>() {
            @Override
            public void onItemClick(ViewHolder holder, FragVolBXBean.DataBean dataBean, int position) {

            }
        });
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean loadMoreEnd) {
                // This only swaps the footer to the end view; next pages are fetched by the scroll
                // listener below.
                adapter.setLoadingView(R.layout.load_end);
            }
        });
        recycler_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Same threshold as a two-row margin: with 20 items and last visible position 18,
                // the next page is requested if loading is set.
                if (manager.getItemCount() <= manager.findLastVisibleItemPosition() + 2) {
                    if (loading) {
                        adapter.setLoadingView(R.layout.load_loading);
                        loading = false;
                        getDataToHttp();
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.netfault_btn_refresh:
                // The list isn't cleared here; the page-1 success branch clears it before adding
                // the new rows.
                page = 1;
                getDataToHttp();
                break;
        }
    }


}
