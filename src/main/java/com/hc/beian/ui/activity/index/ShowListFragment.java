/*
 * Shows a paged list of items for one channel, with one or two list panes for picking sub-channels
 * that arrive through the fragment arguments. newInstance packs the sub-channel list and channel
 * id into arguments, onCreate reads them and inflates the layout, and onCreateView wires the
 * network interactor and then the views. getDataToHttp posts the channel id, page and row count;
 * its reply fills the shared list, advances page and sets loading, and the scroll listener starts
 * a new request only while loading is true. Taps in the panes open ShowPicActivity for the chosen
 * entry, and taps on list items open WebActivity.
 */
package com.hc.beian.ui.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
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
import com.hc.beian.bean.ChannelTreeListBean;
import com.hc.beian.bean.WmfcListBean;
import com.hc.beian.ui.activity.adapter.FristAdapter;
import com.hc.beian.ui.activity.adapter.SecondAdapter;
import com.hc.beian.ui.activity.adapter.ShowPicListAdapter;
import com.hc.beian.ui.activity.adapter.baseadapter.OnItemClickListeners;
import com.hc.beian.ui.activity.adapter.baseadapter.ViewHolder;
import com.hc.beian.ui.activity.basic.WebActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowListFragment extends Fragment implements View.OnClickListener {

    private AppComponent component;
    private IndexInteractor interactor;
    private RecyclerView recycler_list;
    private SwipeRefreshLayout recycler_swipe;
    private View bfgknetfaultlayout;
    private Button bfgknettrybtn;
    private View bfgknetloadinglayout;
    private View listnodatalayout;
    private TextView listnodatalayout_text;

    private ShowPicListAdapter adapter;
    /**
     * Set to true only after a reply returned a full page of limit rows; the scroll listener
     * clears it before each further request, so one scroll burst starts at most one fetch.
     */
    private boolean loading = false;
    /**
     * Backing rows for ShowPicListAdapter; page-1 replies replace its contents and later pages
     * append to it.
     */
    private List<WmfcListBean.DataBean> list = new ArrayList<>();
    /**
     * Next page to request, starting at 1; each successful reply raises it, except a short first
     * page, which leaves it at 1.
     */
    private int page = 1;
    /**
     * Rows per request; a reply with fewer rows than this is taken to be the last page.
     */
    private int limit = 10;

    private static final String ARG_PARAM1 = "List";
    private static final String ARG_PARAM2 = "id";


    private static String TAG = "ShowFragment";

    /**
     * Second-level entries read from the arguments; the childList of one of them fills
     * childListBean3s for the right pane.
     */
    private List<ChannelTreeListBean.DataBean.ChildListBean.ChildListBean1.ChildListBean2> childListBean2s = new ArrayList<>();
    private List<ChannelTreeListBean.DataBean.ChildListBean.ChildListBean1.ChildListBean2.ChildListBean3> childListBean3s = new ArrayList<>();

    private ListView leftLV;
    private ListView rightLV;
    private FristAdapter fristAdapter;

    private SecondAdapter secondAdapter;

    private String show_id;

    /**
     * Called on an existing instance yet returns a new fragment; param1 is stored through a
     * Serializable cast, so the list passed in must implement it (ArrayList does) or the cast
     * throws ClassCastException.
     */
    public Fragment newInstance(List<ChannelTreeListBean.DataBean.ChildListBean.ChildListBean1.ChildListBean2> param1, String param2) {
        ShowListFragment fragment = new ShowListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, (Serializable) param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private View view;

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root is inflated once here, before onCreateView, so initView can find all views in
        // it; getArguments() must be non-null, which holds when the fragment comes from
        // newInstance.
        view = View.inflate(getActivity(), R.layout.recycler_list_show, null);
        childListBean2s = (List<ChannelTreeListBean.DataBean.ChildListBean.ChildListBean1.ChildListBean2>) getArguments().getSerializable(ARG_PARAM1);
        show_id = getArguments().getString(ARG_PARAM2);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initNetApi must run before initView because the first fetch started from initView uses
        // interactor.
        initNetApi();
        initView(view);
        return view;
    }


    /**
     * 网络参数设置 Component... 等 各种必须化
     */
    private void initNetApi () {
        component = App.get(getActivity()).component();
        interactor = component.getIndexInteractor();
    }

    /**
     * 控件初始化设置
     */
    public void initView (View view) {
        recycler_list = view.findViewById(R.id.recycler_list);
        recycler_swipe = view.findViewById(R.id.recycler_swipe);

        bfgknetfaultlayout = view.findViewById(R.id.recycler_bfgknetfault);
        bfgknettrybtn = bfgknetfaultlayout.findViewById(R.id.netfault_btn_refresh);
        bfgknettrybtn.setOnClickListener(this);
        bfgknetloadinglayout = view.findViewById(R.id.recycler_bfgknetloading);
        listnodatalayout = view.findViewById(R.id.recycler_nodata);
        listnodatalayout_text = view.findViewById(R.id.nodata_tv_text);
        listnodatalayout_text.setText("暂无数据");


        bfgknetfaultlayout.setVisibility(View.GONE);
        bfgknetloadinglayout.setVisibility(View.VISIBLE);
        listnodatalayout.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_list.setLayoutManager(layoutManager);
        // A pull resets to page 1, so the next successful reply replaces list instead of
        // appending; the spinner is stopped at once rather than on reply.
        recycler_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh () {
                recycler_swipe.setRefreshing(false);
                page = 1;
                getDataToHttp();
            }
        });
        adapter = new ShowPicListAdapter(getActivity(), list, true);
        recycler_list.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListeners<WmfcListBean.DataBean>() {

            @Override
            public void onItemClick (ViewHolder holder, WmfcListBean.DataBean data, int position) {
                // The position indexes list directly, and the item id is passed as the url extra.
                startActivity(new Intent(getActivity(), WebActivity.class).putExtra("title", list.get(position).title).putExtra("picUrl_bf", list.get(position).picUrl_bf).putExtra("url", list.get(position).id));
            }
        });
        recycler_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled (RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) (recyclerView.getLayoutManager()));
                // Example: with an item count of 20 the fetch starts once the last visible
                // position is 18 or more, since 20 <= 18 + 2.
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

        leftLV = view.findViewById(R.id.rv_left);
        rightLV = view.findViewById(R.id.fl_right);

        // Both adapters are built before the branch below decides which pane shows which entries.
        fristAdapter = new FristAdapter(getActivity(), childListBean2s);
        childListBean3s = new ArrayList<>();
        secondAdapter = new SecondAdapter(getActivity(), childListBean3s);

        //如果没有二级单目录  那么直接使用一级单目录的数据
        if (childListBean2s.size() == 0) {
            // With no sub-channels only the item list is shown, fetched for show_id.
            getDataToHttp();
        } else {
//      如果需要二级单目录
            if (childListBean2s.get(0).childList.size() > 0) {
                // Only the first entry's childList decides two-pane mode for all entries.
                popupWin();
                // A ListView holds one item listener, so this replaces the right-pane listener
                // popupWin just set; a tap here marks the entry and opens ShowPicActivity for the
                // tapped third-level entry.
                rightLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
                        secondAdapter.setSelectedPosition(position);
                        secondAdapter.notifyDataSetChanged();
//                view切换跳转
                        startActivity(new Intent(getActivity(), ShowPicActivity.class)
                                .putExtra("title_name", childListBean3s.get(position).name)
                                .putExtra("title_id", childListBean3s.get(position).id));
                    }
                });
            } else {
                // Single-level mode: the left pane is hidden and the right pane lists the
                // second-level entries with the first one marked.
                leftLV.setVisibility(View.GONE);
                rightLV.setAdapter(fristAdapter);
                fristAdapter.setSelectedPosition(0);
                rightLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
                        fristAdapter.setSelectedPosition(position);
                        fristAdapter.notifyDataSetChanged();

                        startActivity(new Intent(getActivity(), ShowPicActivity.class)
                                .putExtra("title_name", childListBean2s.get(position).name)
                                .putExtra("title_id", childListBean2s.get(position).id));
                    }
                });
            }

        }

    }

    @Override
    public void onClick (View v) {
        switch (v.getId()) {
            case R.id.netfault_btn_refresh:
                // Retries with the current page value.
                getDataToHttp();
                break;
        }
    }

    /**
     * Written by handleResult and by left-pane taps.
     */
    int firstid;

    public void handleResult (int result, int resultCode, String resultDesc) {
        firstid = result;
    }

    /**
     * 刷新三级目录列表数据
     */
    private void updatechildListBean3sView (List<ChannelTreeListBean.DataBean.ChildListBean.ChildListBean1.ChildListBean2.ChildListBean3> value, SecondAdapter secondAdapter) {
        // Refilled in place, keeping the same list object that was handed to SecondAdapter's
        // constructor; value must be a separate list, because clearing childListBean3s first would
        // otherwise empty it too.
        childListBean3s.clear();
        childListBean3s.addAll(value);
        secondAdapter.notifyDataSetChanged();
    }


    /**
     * firstPosition picks which entry's children popupWin shows first, with -1 meaning the first
     * entry; secondId holds the last right-pane tap, -1 for none.
     */
    int firstPosition = -1;
    int secondId = -1;

    /**
     * 左右两级目录列表初始化
     */
    private void popupWin () {

        //ChildChannelList刷新数据
        childListBean3s.clear();
        // Example: with firstPosition -1 the right pane is filled from
        // childListBean2s.get(0).childList.
        if (childListBean2s.size() > 0) {
            if (firstPosition >= 0) {
                childListBean3s.addAll(childListBean2s.get(firstPosition).childList);
            } else {
                childListBean3s.addAll(childListBean2s.get(0).childList);
            }
        }
        leftLV.setAdapter(fristAdapter);
        rightLV.setAdapter(secondAdapter);
        // The selection marker starts at 0 whatever firstPosition holds.
        fristAdapter.setSelectedPosition(0);
        fristAdapter.notifyDataSetChanged();
        secondAdapter.notifyDataSetChanged();

        leftLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
                // The tapped entry's children are copied into a fresh list so
                // updatechildListBean3sView can clear childListBean3s without losing them.
                List<ChannelTreeListBean.DataBean.ChildListBean.ChildListBean1.ChildListBean2.ChildListBean3> values = new ArrayList<>();
                values.addAll(childListBean2s.get(position).childList);
                // firstid takes the tapped position only once secondId has been set by a
                // right-pane tap.
                if (secondId >= 0) {
                    firstid = position;
                }
                fristAdapter.setSelectedPosition(position);
                fristAdapter.notifyDataSetChanged();
                secondAdapter.notifyDataSetChanged();
                Log.e(TAG, "String2Int firstid:" + position);
                updatechildListBean3sView(values, secondAdapter);
            }

        });

        rightLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
                secondId = position;
                secondAdapter.setSelectedPosition(position);
                secondAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 查询首页WMFC列表数据
     */
    private void getDataToHttp () {
        JSONObject jsonObject = new JSONObject();
        try {
            // rows and page go out as numbers, taken from limit and page at call time.
            jsonObject.put("channelId", show_id);
            jsonObject.put("rows", limit);
            jsonObject.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // A reply for a page no longer wanted, as after a refresh, is dropped.
        final int requested = page;
        // requested captures page before the asynchronous call; both callbacks compare it with
        // page when the reply arrives.
        interactor.getWmfcList(body, new BaseSubsribe<WmfcListBean>() {
            @Override
            public void onSuccess (WmfcListBean wmfcListBean) {
                if (requested != page) return;
                bfgknetloadinglayout.setVisibility(View.GONE);
                bfgknetfaultlayout.setVisibility(View.GONE);
                listnodatalayout.setVisibility(View.GONE);
                // A null reply only hides the status layouts and leaves loading and page
                // unchanged.
                if (wmfcListBean != null) {
                    if (wmfcListBean.result.equalsIgnoreCase("success")) {
                        int dataSize = wmfcListBean.data.size();
                        recycler_swipe.setRefreshing(false);

                        // Example with limit 10: page 1 returning 10 rows sets page to 2 and
                        // loading to true; page 2 returning 4 rows appends them, sets page to 3,
                        // clears loading and shows the end footer. A first page of 3 rows leaves
                        // page at 1.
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
                                // The empty layout appears only when the first page itself came
                                // back with no rows.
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
                        // A non-success result stops further paging and shows the empty layout
                        // only if nothing is listed yet.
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
                // The fault layout with its retry button is shown only when nothing is listed;
                // otherwise the loaded rows stay and paging stops.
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
