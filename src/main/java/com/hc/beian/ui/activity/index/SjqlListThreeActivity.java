/*
 * Shows a list of WmfcListBean.DataBean items handed over in the launching intent, with the
 * intent's "title" extra as the heading. Tapping a row makes it the single selected row and opens
 * WebActivity for that item. Load-more never fetches anything: the list is fixed at whatever the
 * caller passed, and every load-more request only swaps in the end-of-list footer.
 */
package com.hc.beian.ui.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hc.beian.R;
import com.hc.beian.bean.WmfcListBean;
import com.hc.beian.ui.activity.adapter.SjqlListThreeAdapter;
import com.hc.beian.ui.activity.adapter.baseadapter.OnItemClickListeners;
import com.hc.beian.ui.activity.adapter.baseadapter.OnLoadMoreListener;
import com.hc.beian.ui.activity.adapter.baseadapter.ViewHolder;
import com.hc.beian.ui.activity.basic.BasicActivity;
import com.hc.beian.ui.activity.basic.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class SjqlListThreeActivity extends BasicActivity implements View.OnClickListener {

    private Button mBack;
    private TextView mTitle;
    private RecyclerView recycler_list;
    private String title_type;
    /**
     * The launching intent must carry a "dataBean" list, because onCreate replaces this empty
     * initializer with that extra and initView then iterates it without a null check.
     */
    private List<WmfcListBean.DataBean> list = new ArrayList<>();
    private SjqlListThreeAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_list_sjql_three);
        title_type = getIntent().getStringExtra("title");
        list = (List<WmfcListBean.DataBean>) getIntent().getSerializableExtra("dataBean");
        initView();
    }

    public void initView() {
        mBack = findViewById(R.id.back);
        mBack.setOnClickListener(this);
        mTitle = findViewById(R.id.title);
        mTitle.setText(title_type);
        recycler_list = findViewById(R.id.recycler_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_list.setLayoutManager(layoutManager);
        // Clears every select flag before the adapter first binds, so no row starts highlighted
        // whatever state the passed beans arrived with.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).select = false;
        }
        adapter = new SjqlListThreeAdapter(this, list, true);
        recycler_list.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListeners<WmfcListBean.DataBean>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, WmfcListBean.DataBean item, int position) {
                // Keeps exactly one row selected: all flags are cleared, the tapped position is
                // set, and notifyDataSetChanged redraws every row. The position indexes list
                // directly, so the adapter must show list in the same order.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).select = false;
                }
                list.get(position).select = true;
                adapter.notifyDataSetChanged();
                // The item's id, not a URL, is what goes under the "url" key, together with its
                // title and picUrl_bf.
                startActivity(new Intent(SjqlListThreeActivity.this, WebActivity.class).putExtra("title", list.get(position).title).putExtra
                        ("picUrl_bf", list.get(position).picUrl_bf).putExtra("url", list.get(position).id));
            }
        });
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean isLoading) {
                // No further page is requested here, so each load-more callback just shows the
                // load_end layout.
                adapter.setLoadingView(R.layout.load_end);
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }
}
