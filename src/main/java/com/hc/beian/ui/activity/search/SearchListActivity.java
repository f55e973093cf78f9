/*
 * Runs a keyword search against the backend and lists what it returns. onCreate reads the query
 * and search type from the Intent, binds the views, gets the interactor and sends the first
 * request. After that, every edit that leaves non-empty trimmed text sends another request.
 * getDataToHttp saves the query through MobileDao and posts keywords and keytype as JSON. On
 * success it replaces the contents of list and rebuilds the adapter through onRefeshView. Tapping
 * a result opens either the video player or a web page, depending on the item's content, while the
 * callbacks switch the no-data, loading and fault layouts on and off.
 */
package com.hc.beian.ui.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hc.beian.App;
import com.hc.beian.R;
import com.hc.beian.api.config.AppComponent;
import com.hc.beian.api.config.ConstantApi;
import com.hc.beian.api.interaction.IndexInteractor;
import com.hc.beian.api.net.BaseSubsribe;
import com.hc.beian.bean.SearchBean;
import com.hc.beian.dao.MobileDao;
import com.hc.beian.ui.activity.adapter.SearchListAdapter;
import com.hc.beian.ui.activity.adapter.baseadapter.OnItemClickListeners;
import com.hc.beian.ui.activity.adapter.baseadapter.ViewHolder;
import com.hc.beian.ui.activity.basic.BasicActivity;
import com.hc.beian.ui.activity.basic.WebActivity;
import com.hc.beian.ui.activity.index.VideoSurface;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchListActivity extends BasicActivity implements View.OnClickListener {
    private AppComponent component;

    private Button back;
    private TextView title;
    private EditText mSearchEditContent;
    private ImageView search_del;
    private TextView search_tv_content;

    private RecyclerView recycler_list;
    private SwipeRefreshLayout recycler_swipe;
    private View netFaultLayout;
    private View bfgknetloadinglayout;
    private View listnodatalayout;
    private TextView listnodatalayout_text;
    private Button netFaultRetryButton;
    private IndexInteractor interactor;
    private SearchListAdapter adapter;
    private List<SearchBean.DataBean> list = new ArrayList<>();
    private boolean loading = false;


    /**
     * Sent to the server unchanged as keytype and handed to the adapter; initView only tests it
     * against "1".
     */
    private String search_number;// 1、是标题搜索 2、内容搜索
    private String search_content;
    private TextView item_search_title;

    private MobileDao dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_list);

        // Both extras must be set before initView runs: initView shows search_content in the field
        // and calls equalsIgnoreCase on search_number, and getDataToHttp reads the length of
        // search_content.
        search_content = getIntent().getStringExtra("search_content");
        search_number = getIntent().getStringExtra("search_number");
        initView();
        initNetApi();
        getDataToHttp(search_content);
    }

    private void initNetApi() {
        component = App.get(this).component();
        interactor = component.getIndexInteractor();
    }

    public void initView() {
        dao = new MobileDao(this);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        title = findViewById(R.id.title);

        search_tv_content = findViewById(R.id.search_tv_content);
        search_tv_content.setOnClickListener(this);

        item_search_title = findViewById(R.id.item_search_title);


        title.setText("搜索");
        mSearchEditContent = findViewById(R.id.search_edit_content);
        // The field is filled before the TextWatcher is added further down, so showing the initial
        // query does not start a second request.
        mSearchEditContent.setText(search_content);

        recycler_list = findViewById(R.id.recycler_list);
        recycler_swipe = findViewById(R.id.recycler_swipe);

        search_del = findViewById(R.id.search_del);
        search_del.setOnClickListener(this);


        // Any value other than "1" picks the content-search label.
        if (search_number.equalsIgnoreCase("1")){
            item_search_title.setText("标题搜索");
        }else{
            item_search_title.setText("内容搜索");
        }

        netFaultLayout = findViewById(R.id.recycler_bfgknetfault);
        netFaultRetryButton = netFaultLayout.findViewById(R.id.netfault_btn_refresh);
        netFaultRetryButton.setOnClickListener(this);

        bfgknetloadinglayout = findViewById(R.id.recycler_bfgknetloading);
        listnodatalayout = findViewById(R.id.recycler_nodata);
        listnodatalayout_text = findViewById(R.id.nodata_tv_text);



        listnodatalayout_text.setText("暂无数据");
        netFaultLayout.setVisibility(View.GONE);
        bfgknetloadinglayout.setVisibility(View.GONE);
        listnodatalayout.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_list.setLayoutManager(layoutManager);
        recycler_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                recycler_swipe.setRefreshing(false);
            }
        });
        recycler_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh clears the list and re-runs the current query. The spinner is
                // hidden at once rather than when the reply arrives.
                loading = false;
                list.clear();
                recycler_swipe.setRefreshing(false);
                getDataToHttp(search_content);
            }
        });
        recycler_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Fires when the last visible row is within two of the end; for example, with 10
                // items and last visible position 8, 10 <= 10 is true. loading is cleared before
                // the request so that further scroll events don't send duplicates.
                if (manager.getItemCount() <= manager.findLastVisibleItemPosition() + 2) {
                    if (loading) {
                        adapter.setLoadingView(R.layout.load_loading);
                        loading = false;
                        getDataToHttp(search_content);
                    }
                }
            }
        });
        mSearchEditContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // search_content takes the trimmed text even when it is empty. Clearing the field
                // therefore sends nothing, yet it still makes onSuccess drop any late reply to the
                // previous query.
                search_content = s.toString().trim();
                if (search_content.length() != 0) {
                    getDataToHttp(search_content);
                }
            }

        });
    }

    public void onRefeshView() {
        // A new adapter is built over the same list object on every call, so the adapter shows
        // whatever list holds at that moment. The end footer is set because this screen asks for
        // no further pages.
        adapter = new SearchListAdapter(this, list, true, search_number);
        recycler_list.setAdapter(adapter);
        adapter.setLoadingView(R.layout.load_end);
        adapter.setOnItemClickListener(new OnItemClickListeners<SearchBean.DataBean>() {
            @Override
            public void onItemClick(ViewHolder holder, SearchBean.DataBean dataBean, int position) {

                // Items whose content has a "src=" before its last "mp4" open in the video
                // player; others open as a page. The path is cut from content: the start is 6
                // characters after the last "src=" (skipping src=" plus one more character), and
                // the end is just past the last "mp4".
                int src = dataBean.content.lastIndexOf("src=");
                if (src >= 0 && src < dataBean.content.lastIndexOf("mp4")) {
                    // For example, if content ends with <video src="/a/b.mp4">, the start index
                    // skips src=" and the slash, and the end index falls just past mp4. That
                    // yields a/b.mp4, which is appended to ConstantApi.IFCUrl.
                    String httpurl = ConstantApi.IFCUrl + dataBean.content.substring(dataBean.content.lastIndexOf("src=") + 6, dataBean.content.lastIndexOf("mp4") + 3);
                    Intent intent = new Intent(SearchListActivity.this, VideoSurface.class);
                    intent.putExtra("path", httpurl);
                    intent.putExtra("title", dataBean.title);
                    startActivity(intent);
                } else {
                    // Items that are not video pass their id as the url extra, with an empty
                    // picUrl_bf.
                    startActivity(new Intent(SearchListActivity.this, WebActivity.class)
                            .putExtra("title", list.get(position).title)
                            .putExtra("picUrl_bf", "")
                            .putExtra("url", list.get(position).id)
                    );
                }
            }
        });
    }

    private void getDataToHttp(String content) {

        // The no-data view is hidden first so a new search starts clean. An empty query shows a
        // toast and returns before anything is saved or sent.
        listnodatalayout.setVisibility(View.GONE);
        if (content.length() == 0) {
            Toast.makeText(this, "搜索不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The query is stored under search_content before the request; the search_del handler
        // writes "-1" under the same key.
        dao.updateAssisValue("search_content",content);

        JSONObject js = new JSONObject();
        try {
            js.put("keywords", content);
            js.put("keytype", search_number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), js.toString());

        interactor.getNewsList_search(body, new BaseSubsribe<SearchBean>() {
            @Override
            public void onSuccess(SearchBean searchBean) {
                // A reply to an earlier query than the one now typed is dropped.
                if (!content.equals(search_content)) return;

                bfgknetloadinglayout.setVisibility(View.GONE);
                netFaultLayout.setVisibility(View.GONE);

                boolean result = searchBean.result.equalsIgnoreCase("success");
                if (result) {
                    recycler_swipe.setRefreshing(false);
                    // Each success replaces the whole list, so list always mirrors the latest
                    // accepted reply and has no paging.
                    list.clear();
                    list.addAll(searchBean.data);
                    loading = false;
                    // An empty result also shows the no-data view.
                    if (list.size() == 0) {
                        listnodatalayout.setVisibility(View.VISIBLE);
                    }
                    onRefeshView();
                } else {
                    // On a non-success result the previous results stay on screen; the no-data
                    // view appears only if nothing was ever loaded.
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

                // The fault layout, with its retry button, appears only when there are no results
                // to show. Otherwise the old results stay visible.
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:

                finish();
                break;
            case R.id.netfault_btn_refresh:

                // Retry re-sends whatever query is currently held in search_content.
                getDataToHttp(search_content);
                break;
            case R.id.search_tv_content:

                finish();
                break;
            case R.id.search_del:
                // setText("") triggers afterTextChanged with empty text, which sets search_content
                // to "" and sends nothing. The lines that follow clear the list and rebuild an
                // empty adapter.
                mSearchEditContent.setText("");

                dao.updateAssisValue("search_content","-1");
                search_content = "";
                list.clear();
                onRefeshView();
                break;
        }
    }
}
