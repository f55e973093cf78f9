/*
 * Shows one of three task lists in a pull-to-refresh RecyclerView, chosen by the isBuild argument,
 * and fills it from getTaskList ten rows at a time. onCreateView wires the views and the
 * interactor. After that, each onResume and each swipe refresh restarts at page 1, and scrolling
 * near the end fetches the next page. The fields page and loading carry the paging state between
 * getDataToHttp, its reply callbacks and the scroll listener. The loading, network-fault and
 * no-data overlays are shown or hidden from each reply.
 */
package com.hc.beian.ui.activity.baixing;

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
import com.hc.beian.ui.activity.adapter.BXListAdapter;
import com.hc.beian.ui.activity.adapter.baseadapter.BaseAdapter;
import com.hc.beian.ui.activity.adapter.baseadapter.OnItemClickListeners;
import com.hc.beian.ui.activity.adapter.baseadapter.OnLoadMoreListener;
import com.hc.beian.ui.activity.adapter.baseadapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 百姓需求Fragment
 */
public class BxFragment extends Fragment implements View.OnClickListener{

    private static final String ARG_PARAM1 = "isBuild";
    private static final String ARG_PARAM2 = "id";


    /**
     * Inflated once in onCreate and returned by every onCreateView, so the same view hierarchy is
     * wired again if the fragment's view is recreated.
     */
    private View view;
    private View bfgknetfaultlayout,bfgknetloadinglayout,listnodatalayout;
    private Button bfgknettrybtn;
    private TextView listnodatalayout_text;
    private RecyclerView recycler_list;
    private SwipeRefreshLayout recycler_swipe;
    private List<FragVolBXBean.DataBean> list = new ArrayList<>();
    private BaseAdapter<FragVolBXBean.DataBean> adapter;
    private IndexInteractor interactor;

    private AppComponent component;

    /**
     * True only while a further page may exist and no request for it has started; the scroll
     * listener clears it before fetching, so one burst of scroll events starts one request.
     */
    private boolean loading = false;
    /**
     * Next page number to request, starting at 1; raised only after a successful reply.
     */
    private int page = 1;
    /**
     * Page size sent as rows; a reply with fewer rows than this marks the last page.
     */
    private int limit = 10;

    MobileDao dao;



    public BxFragment() {
        // Required empty public constructor

    }


    /**
     * Stores isBuild and id as arguments; putFilter and createAdapter read isBuild through
     * getArguments(), so a fragment needs these arguments before its view is made.
     */
    public Fragment newInstance(String isBuild, String id) {

        BxFragment fragment = new BxFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, isBuild);
        args.putString(ARG_PARAM2, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(getActivity(), R.layout.recycler_list,null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The dao must exist before initView and the first request because putFilter reads the
        // user id from it; initView must also run before onResume, which uses adapter.
        dao = new MobileDao(getActivity());
        initView(view);
        initNetApi();
        return view;
    }

    private void initNetApi(){
        component = App.get(getActivity()).component();
        interactor = component.getIndexInteractor();
    }

    /**
     * Each resume, the first included, resets to page 1 and loads, so the list matches the server
     * after returning from a screen that changed it.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        getDataToHttp();
    }

    /**
     * Which tasks this list asks for: isBuild "0" the open tasks of others, "1" the user's own,
     * else those the user accepted.
     */
    protected void putFilter(JSONObject jsonObject) throws JSONException {
        /*不同的状态*/
        if (getArguments().getString(ARG_PARAM1).equalsIgnoreCase("0")){
            jsonObject.put("status", "1");
            jsonObject.put("userId_new",dao.queryAssisValue("id"));
        }else if (getArguments().getString(ARG_PARAM1).equalsIgnoreCase("1")){
            jsonObject.put("userId",dao.queryAssisValue("id"));
        }else {
            jsonObject.put("receivedUid",dao.queryAssisValue("id"));
        }
    }

    protected BaseAdapter<FragVolBXBean.DataBean> createAdapter(List<FragVolBXBean.DataBean> list) {
        return new BXListAdapter(getActivity(), list, true,getArguments().getString(ARG_PARAM1));
    }

    private void getDataToHttp(){
        // The body is {"page":page,"rows":10} plus the filter fields from putFilter; if putting a
        // value throws, the exception is printed and the partly built object is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            jsonObject.put("rows", limit);
            putFilter(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // A reply for a page no longer wanted, as after a refresh, is dropped.
        final int requested = page;
        interactor.getTaskList(body, new BaseSubsribe<FragVolBXBean>() {

            @Override
            public void onSuccess(FragVolBXBean fragVolBXBean) {
                // page only changes after this check, so a reply is kept unless a refresh or
                // resume reset page while it was in flight.
                if (requested != page) return;
                bfgknetloadinglayout.setVisibility(View.GONE);
                bfgknetfaultlayout.setVisibility(View.GONE);
                listnodatalayout.setVisibility(View.GONE);
                if (fragVolBXBean.result.equalsIgnoreCase("success")){
                    //请求成功
                    int length = fragVolBXBean.data.size();
                    recycler_swipe.setRefreshing(false);
                    // First page replaces the list rather than appending, since the retry button
                    // sets page to 1 without clearing rows.
                    if (page == 1){ //首先加载
                        list.clear();
                        for (int i=0; i<length; i++){
                            list.add(fragVolBXBean.data.get(i));
                        }
                        adapter.notifyDataSetChanged();

                        // A short first page ends paging: page stays 1 and loading false so the
                        // scroll listener asks for nothing more, and the no-data overlay appears
                        // only when zero rows came back.
                        if (length < limit){//加载成功，但没有更多内容
                            page = 1;
                            loading = false;
                            adapter.setLoadingView(R.layout.load_end);
                            if (list.size() == 0){
                                listnodatalayout.setVisibility(View.VISIBLE);
                            }
                        }else {
                            page = page +1;
                            loading = true;
                            adapter.setLoadingView(R.layout.load_loading);
                        }

                    }else {
                        // Later pages are appended and page advances either way; e.g. pages of 10,
                        // 10 and 3 rows leave 23 items, page 4 and loading false, while a full
                        // page sets loading again for the next scroll.
                        if (length < limit){
                            for (int i=0;i<length;i++){
                                list.add(fragVolBXBean.data.get(i));
                            }
                            page = page + 1;
                            adapter.notifyDataSetChanged();
                            adapter.setLoadingView(R.layout.load_end);
                            loading = false;
                        }else {
                            for (int i=0;i<length;i++){
                                list.add(fragVolBXBean.data.get(i));
                            }
                            page = page + 1 ;
                            adapter.notifyDataSetChanged();
                            loading = true;
                        }

                    }

                }else {
                    // A reply whose result is not "success" keeps the current rows and stops
                    // paging; the no-data overlay appears only when the list is empty.
                    if (list.size() == 0){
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
                if (requested != page) return;
                // A network error shows the fault layout with its retry button only when no rows
                // are shown; with rows present the list stays and paging stops.
                if (list.size() == 0){
                    bfgknetfaultlayout.setVisibility(View.VISIBLE);
                }
                bfgknetloadinglayout.setVisibility(View.GONE);
                loading = false;
                recycler_swipe.setRefreshing(false);
            }
        });
    }

    public void initView(View view){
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

        recycler_list = view.findViewById(R.id.recycler_list);
        recycler_swipe = view.findViewById(R.id.recycler_swipe);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_list.setLayoutManager(layoutManager);

        // Resetting page and loading before the request means a scroll during the new load cannot
        // start a page-2 fetch; the spinner is stopped at once.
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
        // The adapter wraps the same list object the reply handlers change, which is why each
        // change is followed by notifyDataSetChanged.
        adapter = createAdapter(list);

        recycler_list.setAdapter(adapter);


        adapter.setOnItemClickListener(new OnItemClickListeners<FragVolBXBean.DataBean>() {
            @Override
            public void onItemClick(ViewHolder holder, FragVolBXBean.DataBean fragVolBXBean, int position) {
            }
        });


        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean isReload) {

                // This callback only switches the footer to the end view; next pages are fetched
                // by the scroll listener below.
                adapter.setLoadingView(R.layout.load_end);
            }
        });

        recycler_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //滑动到最后一个item时做加载更多处理
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // True when the last visible item is within two of the end, e.g. position 8 of 10
                // items; scrolling fires this many times, so loading is cleared before the request
                // to keep it to one fetch.
                if (manager.getItemCount() <= (manager.findLastVisibleItemPosition() + 2)) {
                    if (loading){//上拉加载更多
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
        // Retry sets page to 1 without clearing rows; the page-1 branch of the reply replaces
        // them.
        if (view.getId() == R.id.netfault_btn_refresh){
            page = 1;
            getDataToHttp();
        }
    }
}
