/*
 * Shows a scrollable list of score entries fetched with a single JSON POST whose only field is
 * userType, taken from the "isBuild" argument. The view is inflated once in onCreate and handed
 * back by onCreateView. onCreateView then builds the widgets, takes the interactor from the app
 * component and starts the request. A successful reply clears the shared list and refills it for
 * the adapter. Three overlay views (loading, network fault with a retry button, no data) are
 * switched by the request callbacks, and pull-to-refresh and the retry button both run the same
 * request again.
 */
package com.hc.beian.ui.activity.gly;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hc.beian.App;
import com.hc.beian.R;
import com.hc.beian.api.config.AppComponent;
import com.hc.beian.api.interaction.GLYInteractor;
import com.hc.beian.api.net.BaseSubsribe;
import com.hc.beian.bean.ScoreListBean;
import com.hc.beian.dao.MobileDao;
import com.hc.beian.ui.activity.adapter.ScoreListAdapter;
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
 * 积分列表
 */
public class ScoreFragment extends Fragment implements View.OnClickListener {
    /**
     * Argument keys; getDataToHttp reads the value stored under "isBuild" back and sends it as
     * userType.
     */
    private static final String ARG_PARAM1 = "isBuild";
    private static final String ARG_PARAM2 = "id";
    MobileDao dao;
    private View view;
    private RecyclerView recycler_list;
    private SwipeRefreshLayout recycler_swipe;
    private View listnodatalayout;
    private TextView listnodatalayout_text;

    private Button bfgknettrybtn;
    private View bfgknetfaultlayout;
    private View bfgknetloadinglayout;
    /**
     * The adapter gets this list in initView and renders it. It is only cleared and refilled in
     * place, never replaced, so the adapter sees changes once notifyDataSetChanged is called.
     */
    private List<ScoreListBean.DataBean> list = new ArrayList<ScoreListBean.DataBean>();
    private ScoreListAdapter adapter;
    /**
     * The scroll listener reads this flag and clears it before it requests again. onRefresh and
     * onError also clear it.
     */
    private boolean loading = false;
    private int page = 1;//当前分页
    private int limit = 10;//每页显示的条数
    private GLYInteractor interactor;
    private AppComponent component;

    /**
     * Stores both strings in the argument bundle. getDataToHttp calls getArguments() with no null
     * check, so the fragment is expected to be created with these arguments.
     */
    public Fragment newInstance(String param1, String param2) {
        ScoreFragment fragment = new ScoreFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and kept in a field, so every later onCreateView call returns
        // this same view object.
        view = View.inflate(getActivity(), R.layout.recycler_list, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: initView assigns the overlays and adapter that the callbacks touch, and
        // initNetApi sets interactor before getDataToHttp uses it.
        dao = new MobileDao(getActivity());
        initView(view);
        initNetApi();
        getDataToHttp();
        return view;
    }

    private void initNetApi() {
        component = App.get(getActivity()).component();
        interactor = component.getGLYInteractor();
    }

    private void getDataToHttp() {
        JSONObject jsonObject = new JSONObject();
        try {
            // If the argument is missing, org.json's put with a null value removes the key, so the
            // body would be an empty object.
            jsonObject.put("userType", getArguments().getString(ARG_PARAM1));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        interactor.getScoreList(body, new BaseSubsribe<ScoreListBean>() {
            @Override
            public void onSuccess(ScoreListBean scoreListBean) {
                // Both overlays are hidden on any delivered response. When result is not
                // "success", the list and the refresh spinner are left as they were.
                bfgknetloadinglayout.setVisibility(View.GONE);
                bfgknetfaultlayout.setVisibility(View.GONE);
                if (scoreListBean.result.equalsIgnoreCase("success")) {
                    recycler_swipe.setRefreshing(false);
                    listnodatalayout.setVisibility(View.GONE);
                    // Clearing first makes each response replace the list rather than extend it: 3
                    // rows shown, then a reply of 5, gives 5 rows, not 8.
                    list.clear();
                    if (scoreListBean.data.size() > 0) {
                        list.addAll(scoreListBean.data);
                        adapter.notifyDataSetChanged();
                    } else {
                        // The adapter is still notified so rows cleared above disappear before the
                        // no-data layout is shown.
                        adapter.notifyDataSetChanged();
                        listnodatalayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The fault layout appears only when nothing is listed; rows already on screen
                // stay, and only the spinner and loading overlay are stopped.
                if (list.size() == 0) {
                    bfgknetfaultlayout.setVisibility(View.VISIBLE);
                }
                bfgknetloadinglayout.setVisibility(View.GONE);
                loading = false;
                recycler_swipe.setRefreshing(false);
            }
        });
    }

    public void initView(View view) {
        recycler_list = view.findViewById(R.id.recycler_list);
        recycler_swipe = view.findViewById(R.id.recycler_swipe);
        recycler_swipe.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorPrimaryDark);
        bfgknetfaultlayout = view.findViewById(R.id.recycler_bfgknetfault);
        bfgknettrybtn = bfgknetfaultlayout.findViewById(R.id.netfault_btn_refresh);
        bfgknettrybtn.setOnClickListener(this);
        bfgknetloadinglayout = view.findViewById(R.id.recycler_bfgknetloading);
        listnodatalayout = view.findViewById(R.id.recycler_nodata);
        listnodatalayout_text = view.findViewById(R.id.nodata_tv_text);
        listnodatalayout_text.setText("暂无数据");

        // Starting state: the loading overlay is visible and the other two are hidden until a
        // callback changes them.
        bfgknetfaultlayout.setVisibility(View.GONE);
        bfgknetloadinglayout.setVisibility(View.VISIBLE);
        listnodatalayout.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        recycler_list.setLayoutManager(manager);
        adapter = new ScoreListAdapter(getActivity(), list, true);
        recycler_list.setAdapter(adapter);
        recycler_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loading = false;
                // Rows disappear at once, before the new reply arrives, and the spinner is stopped
                // right away instead of waiting for the request.
                list.clear();
                adapter.notifyDataSetChanged();
                recycler_swipe.setRefreshing(false);
                getDataToHttp();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListeners<ScoreListBean.DataBean>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, ScoreListBean.DataBean data, int position) {
            }
        });
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean enabled) {
                // Switches the adapter's footer to the end-of-list layout.
                adapter.setLoadingView(R.layout.load_end);
            }
        });
        recycler_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled( RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = ((LinearLayoutManager) (recyclerView.getLayoutManager()));
                // Fires when the last visible position is within two of the item count. With 10
                // items and position 8 visible, 10 <= 10 is true.
                if (manager.getItemCount() <= 2 + manager.findLastVisibleItemPosition()) {
                    if (loading) {
                        adapter.setLoadingView(R.layout.load_loading);
                        // Cleared before the request so further onScrolled calls in the same
                        // scroll do not send duplicates.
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
        if (id == R.id.netfault_btn_refresh) {
            // The retry button resets page and repeats the request. The fault overlay stays until
            // the next successful reply hides it.
            page = 1;
            getDataToHttp();
        }
    }

}
