/*
 * Shows a channel's article list under one or two tab headers, with the channels given as a tree
 * in the Intent extra "dataBean". The depth of that tree, read from its first entry and that
 * entry's first child, picks the layout: one tab, two tabs with a plain second list, or a second
 * tab that opens a two-column picker. Each tab or picker choice sets show_id, resets page to 1 and
 * calls getDataToHttp, which posts a JSON body through IndexInteractor and fills the list shown by
 * the RecyclerView adapter. The scroll listener, the swipe refresh and the reply handler share the
 * paging state (page, loading), so scrolling asks for the next page only after the previous reply
 * has set loading again.
 */
package com.hc.beian.ui.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.hc.beian.ui.activity.adapter.TabFristAdapter;
import com.hc.beian.ui.activity.adapter.TabSecondAdapter;
import com.hc.beian.ui.activity.adapter.WmfcListAdapter;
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

public class TabWebActivity extends BasicActivity implements View.OnClickListener {
    /**
     * 公共
     */
    private Button mBack;
    private TextView mTitle;
    private SwipeRefreshLayout recycler_swipe;
    private WmfcListAdapter adapter;
    private RecyclerView recycler_list;
    //底部网络请求等待
    private View bfgknetloadinglayout;
    //底部网络请求失败
    private View bfgknetfaultlayout;
    /**
     * Retry button inside the fault layout; onClick routes it to getDataToHttp.
     */
    private Button bfgknettrybtn;
    private View listnodatalayout;
    private TextView listnodatalayout_text;

    private IndexInteractor interactor;
    private AppComponent component;
    private TextView tab_title_gone;
    private RelativeLayout tab_tl_one;
    private TextView tab_title_one;
    private ImageView tab_image_one;
    private RelativeLayout tab_tl_two;
    private TextView tab_title_two;
    private ImageView tab_image_two;
    /**
     * Dropdown list shared by both tabs; onClick swaps its adapter, and its click handler reads
     * choose.
     */
    private ListView tab_list_view;
    private LinearLayout tab_list_ll;
    private LinearLayout tab_ll_data;
    private String title_type;
    /**
     * Channel id sent as channelId; set from whichever tree level the current tab shape selects.
     */
    private String show_id;
    /**
     * Left and right columns of the two-column picker inside tab_list_ll.
     */
    private ListView leftLV, rightLV;
    private TabFristAdapter tabFristAdapter;
    private TabSecondAdapter tabSecondAdapter;
    private FristAdapter fristAdapter;
    private SecondAdapter secondAdapter;
    /**
     * Top level of the channel tree, replaced in onCreate by the Intent extra; tab one's list
     * shows it.
     */
    private List<ChannelTreeListBean.DataBean.ChildListBean.ChildListBean1> dataBean = new ArrayList<>();
    /**
     * Children of the chosen top entry; they feed tab two's plain list or the picker's left
     * column.
     */
    private List<ChannelTreeListBean.DataBean.ChildListBean.ChildListBean1.ChildListBean2> childListBean2s = new ArrayList<>();
    /**
     * Children of the chosen middle entry; the picker's right column shows this list.
     */
    private List<ChannelTreeListBean.DataBean.ChildListBean.ChildListBean1.ChildListBean2.ChildListBean3> childListBean3s = new ArrayList<>();
    /**
     * Rows shown by adapter; cleared on a pull and by first-page replies, appended to on later
     * pages.
     */
    private List<WmfcListBean.DataBean> list = new ArrayList<>();
    /**
     * True only after a reply filled a whole page; the scroll listener clears it before asking for
     * the next page, so scrolling cannot start a second request while one is pending.
     */
    private boolean loading = false;
    /**
     * 0 while tab one's list is open, 1 for tab two; tab_list_view's click handler reads it to
     * know which level pos indexes.
     */
    private int choose = 0;
    /**
     * Holds the page to request next; onSuccess increments it after a full first page and after
     * any later page.
     */
    private int page = 1;//当前页,默认是第一页
    private int limit = 10;//传多少条数据//默认传10条
    /**
     * Picker state: the left-column position and the right-column pick, with -1 meaning no right
     * pick yet; both are kept across openings of the picker.
     */
    int firstPosition = 0;
    int secondId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_list_tab);
        title_type = getIntent().getStringExtra("title_type");
        // The cast is unchecked, and initView calls dataBean.size() without a null check, so the
        // Intent must carry this extra.
        dataBean = (List<ChannelTreeListBean.DataBean.ChildListBean.ChildListBean1>) getIntent().getSerializableExtra("dataBean");
        // The interactor must exist before initView, which may already call getDataToHttp.
        initNetApi();
        initView();
    }

    private void initNetApi() {
        this.component = App.get(this).component();
        this.interactor = component.getIndexInteractor();
    }

    public void initView() {
        mBack = findViewById(R.id.back);
        mBack.setOnClickListener(this);
        mTitle = findViewById(R.id.title);
        mTitle.setText(title_type);
        bfgknetfaultlayout = findViewById(R.id.recycler_bfgknetfault);
        bfgknettrybtn = bfgknetfaultlayout.findViewById(R.id.netfault_btn_refresh);
        bfgknettrybtn.setOnClickListener(this);
        bfgknetloadinglayout = findViewById(R.id.recycler_bfgknetloading);
        listnodatalayout = findViewById(R.id.recycler_nodata);
        listnodatalayout_text = findViewById(R.id.nodata_tv_text);
        listnodatalayout_text.setText("暂无数据");
        bfgknetfaultlayout.setVisibility(View.GONE);
        // The loading view stays up until the first reply or error hides it.
        bfgknetloadinglayout.setVisibility(View.VISIBLE);
        listnodatalayout.setVisibility(View.GONE);
        tab_title_gone = findViewById(R.id.tab_title_gone);
        tab_tl_one = findViewById(R.id.tab_tl_one);
        tab_title_one = findViewById(R.id.tab_title_one);
        tab_tl_one.setOnClickListener(this);
        tab_image_one = findViewById(R.id.tab_image_one);
        tab_tl_two = findViewById(R.id.tab_tl_two);
        tab_title_two = findViewById(R.id.tab_title_two);
        tab_tl_two.setOnClickListener(this);
        tab_image_two = findViewById(R.id.tab_image_two);
        tab_list_view = findViewById(R.id.tab_list_view);
        tab_list_ll = findViewById(R.id.tab_list_ll);
        tab_ll_data = findViewById(R.id.tab_ll_data);
        //找到view
        this.leftLV = findViewById(R.id.tab_list_left);
        this.rightLV = findViewById(R.id.tab_list_right);
        // Tree shape is judged from the first entry alone. No children means a single tab, and the
        // hidden tab two is replaced by tab_title_gone. Children without grandchildren mean two
        // plain tabs.
        if (dataBean.size() > 0) {
            tab_title_one.setText(dataBean.get(0).name);
            if (dataBean.get(0).childList.size() == 0) {
                //没有子栏目显示
                tab_title_gone.setVisibility(View.VISIBLE);
                tab_tl_two.setVisibility(View.GONE);
                tabFristAdapter = new TabFristAdapter(this, dataBean);
                show_id = dataBean.get(0).id;
                tabFristAdapter.setSelectedPosition(0);
                getDataToHttp();
            } else {
                if (dataBean.get(0).childList.get(0).childList.size() == 0) {
                    //有子栏目显示
                    childListBean2s = dataBean.get(0).childList;
                    tab_title_two.setText(childListBean2s.get(0).name);
                    tabFristAdapter = new TabFristAdapter(this, dataBean);
                    tabSecondAdapter = new TabSecondAdapter(this, childListBean2s);
                    tabFristAdapter.setSelectedPosition(0);
                    show_id = childListBean2s.get(0).id;
                    getDataToHttp();
                } else {
                    // Deeper tree: no show_id is set, so nothing loads until the user picks a leaf
                    // in the picker.
                    childListBean2s = dataBean.get(0).childList;
                }
            }
        }
        recycler_list = findViewById(R.id.recycler_list);
        recycler_swipe = findViewById(R.id.recycler_swipe);
        //设置布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_list.setLayoutManager(manager);
        recycler_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                recycler_swipe.setRefreshing(false);
                page = 1;
                getDataToHttp();
            }
        });
        // setOnRefreshListener keeps a single listener, so this one replaces the listener above; a
        // pull empties the shown rows and refetches page 1 of the current channel.
        recycler_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                list.clear();
                adapter.notifyDataSetChanged();
                recycler_swipe.setRefreshing(false);
                page = 1;
                getDataToHttp();
            }
        });
        //初始化适配器
        adapter = new WmfcListAdapter(this, list, true);
        recycler_list.setAdapter(adapter);
        //设置数据集点击事件
        this.adapter.setOnItemClickListener(new OnItemClickListeners<WmfcListBean.DataBean>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, WmfcListBean.DataBean dataBean, int pos) {
                // Reads the row from list by position rather than the passed item; the row id is
                // sent under the "url" extra, along with its title and picUrl_bf.
                startActivity(new Intent(TabWebActivity.this, WebActivity.class).putExtra("title", list.get(pos).title)
                        .putExtra("picUrl_bf",list.get(pos).picUrl_bf)
                        .putExtra("url", list.get(pos).id));
            }
        });
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean isReload) {
                // Load-more callbacks from the adapter only switch the footer to the end view; the
                // scroll listener below drives the real paging.
                adapter.setLoadingView(R.layout.load_end);
            }
        });
        recycler_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Fires when the last visible position is within two of the end. With 11 items,
                // showing position 9 gives 11 <= 11, and the next page is requested if loading is
                // true.
                if (layoutManager.getItemCount() <= layoutManager.findLastVisibleItemPosition() + 2) {
                    if (loading) {
                        adapter.setLoadingView(R.layout.load_loading);
                        loading = false;
                        getDataToHttp();
                    }
                }
            }
        });
        // pos indexes dataBean when choose is 0 and childListBean2s when choose is 1, and the same
        // shape test as in initView decides what a pick means.
        tab_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                if (choose == 0) {
                    // Single-tab shape: the picked entry itself is the channel.
                    if (dataBean.get(0).childList.size() == 0) {
                        tab_title_one.setText(dataBean.get(pos).name);
                        tab_list_view.setVisibility(View.GONE);
                        show_id = dataBean.get(pos).id;
                        page = 1;
                        tabFristAdapter.setSelectedPosition(pos);
                        tabFristAdapter.notifyDataSetChanged();
                        getDataToHttp();
                    } else {
                        if (dataBean.get(0).childList.get(0).childList.size() == 0) {
                            // Two plain tabs: picking a top entry switches tab two to that entry's
                            // first child and loads it.
                            childListBean2s = dataBean.get(pos).childList;
                            tab_title_one.setText(dataBean.get(pos).name);
                            tab_title_two.setText(childListBean2s.get(0).name);
                            tabFristAdapter.setSelectedPosition(pos);
                            // tab_list_view only receives this new TabSecondAdapter when tab two
                            // is next opened.
                            tabSecondAdapter = new TabSecondAdapter(TabWebActivity.this, dataBean.get(pos).childList);
                            show_id = childListBean2s.get(0).id;
                            page = 1;
                            getDataToHttp();
                            tab_list_view.setVisibility(View.GONE);
                        } else {
                            // The picker of the second tab starts over on this entry's children.
                            childListBean2s = dataBean.get(pos).childList;
                            firstPosition = 0;
                            secondId = -1;
                            tab_title_one.setText(dataBean.get(pos).name);
                            tab_title_two.setText(dataBean.get(pos).childList.get(0).name);
                            tab_list_view.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // In single-tab shape tab two is hidden, so this branch only retitles.
                    if (dataBean.get(0).childList.size() == 0) {
                        tab_title_one.setText(dataBean.get(pos).name);
                    } else {
                        // Plain second tab: pos is a child of the chosen top entry and becomes the
                        // channel.
                        if (dataBean.get(0).childList.get(0).childList.size() == 0) {
                            tab_title_two.setText(childListBean2s.get(pos).name);
                            tab_list_view.setVisibility(View.GONE);
                            show_id = childListBean2s.get(pos).id;
                            page = 1;
                            getDataToHttp();
                        } else {
                            tab_title_one.setText(dataBean.get(pos).name);
                            tab_title_two.setText(dataBean.get(pos).childList.get(0).name);
                            childListBean3s = childListBean2s.get(pos).childList;
                            tab_list_ll.setVisibility(View.GONE);
                        }

                    }
                }
            }
        });
    }

    /**
     * ListView 刷新
     */
    private void updatechildListBean3sView(List<ChannelTreeListBean.DataBean.ChildListBean.ChildListBean1.ChildListBean2.ChildListBean3> childListBean3s, SecondAdapter secondAdapter) {
        // Refills the field list in place and then notifies secondAdapter. The caller passes a
        // separate copy, because clearing first would also empty the argument if both were the
        // same list.
        this.childListBean3s.clear();
        this.childListBean3s.addAll(childListBean3s);
        secondAdapter.notifyDataSetChanged();
    }

    private void popupWin() {
        // Fills the right column with the children of the remembered left position, so reopening
        // the picker shows the last view.
        this.childListBean3s.clear();
        this.childListBean3s.addAll(childListBean2s.get(firstPosition).childList);
        leftLV.setAdapter(fristAdapter);
        rightLV.setAdapter(secondAdapter);
        fristAdapter.setSelectedPosition(firstPosition);
        // A remembered right pick is highlighted only when one was made.
        if (secondId != -1) {
            secondAdapter.setSelected(false);
            secondAdapter.setSelectedPosition(secondId);
        }
        fristAdapter.notifyDataSetChanged();
        secondAdapter.notifyDataSetChanged();
        leftLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int firstPosition, final long id) {
                List<ChannelTreeListBean.DataBean.ChildListBean.ChildListBean1.ChildListBean2.ChildListBean3> childListBean3sdata = new ArrayList<>();
                childListBean3sdata.addAll(childListBean2s.get(firstPosition).childList);
                // A right pick belongs to the old left entry's list, so it is dropped when the
                // left entry changes.
                if (TabWebActivity.this.firstPosition != firstPosition) {
                    //不在同一区域
                    secondId = -1;
                }
                TabWebActivity.this.firstPosition = firstPosition;
                fristAdapter.setSelectedPosition(firstPosition);
                fristAdapter.notifyDataSetChanged();
                secondAdapter.setSelected(true);
                updatechildListBean3sView(childListBean3sdata, secondAdapter);
            }
        });
        rightLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int secondId, long id) {
                // secondId here is the clicked row in the right column; saving it in the field
                // lets popupWin reselect it.
                TabWebActivity.this.secondId = secondId;
                String second = childListBean3s.get(secondId).name;
                tab_title_two.setText(second);
                tab_list_ll.setVisibility(View.GONE);
                // The leaf id becomes the channel and the list restarts from page 1.
                show_id = childListBean3s.get(secondId).id;
                page = 1;
                secondAdapter.setSelectedPosition(secondId);
                secondAdapter.setSelected(false);
                secondAdapter.notifyDataSetChanged();
                getDataToHttp();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Tab headers hide the result area and open a list in its place; getDataToHttp shows the
        // result area again.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.netfault_btn_refresh:
                //刷新数据
                getDataToHttp();
                break;
            case R.id.tab_tl_one:
                tab_ll_data.setVisibility(View.GONE);
                tab_list_view.setVisibility(View.VISIBLE);
                tab_list_ll.setVisibility(View.GONE);
                tab_list_view.setAdapter(tabFristAdapter);
                choose = 0;
                break;
            case R.id.tab_tl_two:
                tab_ll_data.setVisibility(View.GONE);
                tab_list_view.setVisibility(View.VISIBLE);
                tab_list_ll.setVisibility(View.GONE);
                // Tab two's shape is judged from the first middle entry: grandchildren present
                // means the two-column picker, otherwise the plain list.
                if (childListBean2s.get(0).childList.size() > 0) {
                    tab_list_view.setVisibility(View.GONE);
                    tab_list_ll.setVisibility(View.VISIBLE);
                    // Both picker adapters are rebuilt each time tab two opens, on the current
                    // childListBean2s and childListBean3s.
                    fristAdapter = new FristAdapter(this, childListBean2s);
                    secondAdapter = new SecondAdapter(this, childListBean3s);
                    popupWin();
                } else {
                    tab_list_view.setAdapter(tabSecondAdapter);
                }
                choose = 1;
                break;
        }
    }

    /**
     * 设置请求体
     */
    private void getDataToHttp() {
        // Sends channelId, rows and page as a JSON body. show_id and page must be set before
        // calling; callers that switch channel reset page to 1 first.
        tab_ll_data.setVisibility(View.VISIBLE);
        JSONObject object = new JSONObject();
        try {
            object.put("channelId", show_id);
            object.put("rows", limit);
            object.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        // A reply for a page or channel no longer wanted, as after a refresh or another pick, is
        // dropped.
        final int requested = page;
        final String channel = show_id;
        this.interactor.getWmfcList(requestBody, new BaseSubsribe<WmfcListBean>() {
            @Override
            public void onSuccess(WmfcListBean results) {
                // Example: page 2 is in flight and the user picks another channel, which sets page
                // to 1 and changes show_id. The late page-2 reply then returns here without
                // touching list.
                if (requested != page || !TextUtils.equals(channel, show_id)) return;
                bfgknetloadinglayout.setVisibility(View.GONE);
                bfgknetfaultlayout.setVisibility(View.GONE);
                listnodatalayout.setVisibility(View.GONE);
                // A null reply only hides the status views; the swipe indicator and loading keep
                // their values.
                if (results != null) {
                    if (results.result.equalsIgnoreCase("success")) {
                        int size = results.data.size();
                        recycler_swipe.setRefreshing(false);
                        // The first page replaces list. Example with limit 10: a reply with 10
                        // rows sets page to 2 and loading to true. A reply with 4 rows keeps page
                        // at 1 and shows the end footer, and the empty view appears only if no
                        // rows came.
                        if (page == 1) {
                            list.clear();
                            for (int i = 0; i < size; i++) {
                                list.add(results.data.get(i));
                            }
                            adapter.notifyDataSetChanged();
                            if (size < limit) {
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
                            // Later pages are appended. A short page, say 4 of 10, ends paging:
                            // page is still incremented, but loading stays false, so scrolling
                            // asks for no more.
                            if (size < limit) {
                                for (int i = 0; i < size; i++) {
                                    list.add(results.data.get(i));
                                }
                                page++;
                                adapter.notifyDataSetChanged();
                                adapter.setLoadingView(R.layout.load_end);
                                loading = false;
                            } else {
                                for (int i = 0; i < size; i++) {
                                    list.add(results.data.get(i));
                                }
                                page++;
                                adapter.notifyDataSetChanged();
                                loading = true;
                            }
                        }
                    } else {
                        // A non-success result keeps any rows already shown and shows the empty
                        // view only when there are none.
                        if (list.size() == 0) listnodatalayout.setVisibility(View.VISIBLE);
                        bfgknetloadinglayout.setVisibility(View.GONE);
                        loading = false;
                        recycler_swipe.setRefreshing(false);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (requested != page || !TextUtils.equals(channel, show_id)) return;
                // The fault view with its retry button shows only when nothing is listed;
                // otherwise the existing rows stay.
                if (list.size() == 0) bfgknetfaultlayout.setVisibility(View.VISIBLE);
                bfgknetloadinglayout.setVisibility(View.GONE);
                // loading is cleared, so scrolling stops asking until a retry or refresh succeeds.
                loading = false;
                recycler_swipe.setRefreshing(false);
            }
        });
    }
}
