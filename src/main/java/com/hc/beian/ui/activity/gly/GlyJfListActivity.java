/*
 * Requests a score list from the server for the user type stored in MobileDao and shows it in a
 * pull-to-refresh RecyclerView, toggling loading, network-fault and no-data views by outcome.
 * onCreate builds the views, then gets the interactor, then sends the first request. The list
 * field is shared with ScoreListAdapter and is changed in place: successful responses append to
 * it, and a swipe refresh clears it before asking again. The back button and the fault view's
 * retry button both go through onClick.
 */
package com.hc.beian.ui.activity.gly;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.hc.beian.ui.activity.adapter.baseadapter.ViewHolder;
import com.hc.beian.ui.activity.basic.BasicActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class GlyJfListActivity extends BasicActivity implements View.OnClickListener {
    private ImageView title_image;
    private Button back;
    private TextView title;

    private RecyclerView recycler_list;
    private SwipeRefreshLayout recycler_swipe;

    /**
     * This exact instance is passed to ScoreListAdapter in initView; rows are added or removed in
     * place followed by notifyDataSetChanged, so assigning a new list here would leave the adapter
     * showing the old one.
     */
    private List<ScoreListBean.DataBean> list;

    private View bfgknetfaultlayout, bfgknetloadinglayout, listnodatalayout;
    private TextView listnodatalayout_text;
    private Button bfgknettrybtn;

    private MobileDao dao;

    private ScoreListAdapter adapter;

    private AppComponent appComponent;
    private GLYInteractor interactor;

    public GlyJfListActivity() {
        // Created in the constructor so the list already exists when initView hands it to the
        // adapter.
        list = new ArrayList<>();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_jf_list);

        dao = new MobileDao(this);

        // initView has to come first because getDataToHttp and its callbacks touch the layouts;
        // initNetApi has to precede getDataToHttp, which uses interactor.
        initView();
        initNetApi();
        getDataToHttp();

    }

    private void initNetApi() {
        appComponent = App.get(this).component();
        interactor = appComponent.getGLYInteractor();
    }

    /**
     * Shows the loading view and posts {"userType": <stored "type" value>} as JSON, then appends
     * any returned rows without clearing. The list is never cleared here, so any caller wanting
     * fresh rows must clear it first, as onRefresh does.
     */
    private void getDataToHttp() {
        bfgknetloadinglayout.setVisibility(View.VISIBLE);

        JSONObject jsonObject = new JSONObject();
        try {
            // If put throws, the exception is only printed and the request still goes out without
            // the userType field.
            jsonObject.put("userType", dao.queryAssisValue("type"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        interactor.getScoreList(body, new BaseSubsribe<ScoreListBean>() {
            @Override
            public void onSuccess(ScoreListBean bean) {
                bfgknetloadinglayout.setVisibility(View.GONE);
                bfgknetfaultlayout.setVisibility(View.GONE);
                listnodatalayout.setVisibility(View.GONE);
                // The match ignores case, so "SUCCESS" also counts as success.
                if (bean.result.equalsIgnoreCase("success")){
                    recycler_swipe.setRefreshing(false);
                    // An empty data array on success shows the no-data view instead of the list.
                    if (bean.data.size() > 0) {
                        list.addAll(bean.data);
                        adapter.notifyDataSetChanged();
                    } else {
                        listnodatalayout.setVisibility(View.VISIBLE);
                    }
                } else if (list.size() == 0) {
                    // Any other result shows the no-data view when nothing is listed.
                    listnodatalayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The fault view appears only when no rows are listed. The retry button lives
                // inside that view, so a retry always starts from an empty list and its append
                // cannot duplicate rows.
                if (list.size() == 0) {
                    bfgknetfaultlayout.setVisibility(View.VISIBLE);
                }
                bfgknetloadinglayout.setVisibility(View.GONE);
                recycler_swipe.setRefreshing(false);
            }
        });
    }

    public void initView() {
        title_image = findViewById(R.id.title_image);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        title = findViewById(R.id.title);
        title.setText("积分排行榜");

        recycler_list = findViewById(R.id.recycler_list);
        recycler_swipe = findViewById(R.id.recycler_swipe);
        //设置刷新时动画的颜色
        recycler_swipe.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorPrimaryDark);

        //---------fail

        bfgknetfaultlayout = findViewById(R.id.recycler_bfgknetfault);
        bfgknettrybtn = bfgknetfaultlayout.findViewById(R.id.netfault_btn_refresh);
        bfgknettrybtn.setOnClickListener(this);

        bfgknetloadinglayout = findViewById(R.id.recycler_bfgknetloading);

        listnodatalayout = findViewById(R.id.recycler_nodata);

        listnodatalayout_text = findViewById(R.id.nodata_tv_text);
        listnodatalayout_text.setText("暂无数据");

        bfgknetfaultlayout.setVisibility(View.GONE);
        bfgknetloadinglayout.setVisibility(View.GONE);
        listnodatalayout.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_list.setLayoutManager(linearLayoutManager);
        adapter = new ScoreListAdapter(this, list, true);
        recycler_list.setAdapter(adapter);

        recycler_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first makes the append in onSuccess replace the rows rather than
                // duplicate them. The swipe spinner is stopped at once and the loading layout
                // shown by getDataToHttp signals progress instead.
                list.clear();
                adapter.notifyDataSetChanged();
                recycler_swipe.setRefreshing(false);
                getDataToHttp();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListeners<ScoreListBean.DataBean>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, ScoreListBean.DataBean item, int position) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        // The back button closes the screen; the retry button in the fault view sends the request
        // again.
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.netfault_btn_refresh:
                getDataToHttp();
                break;
        }
    }
}
