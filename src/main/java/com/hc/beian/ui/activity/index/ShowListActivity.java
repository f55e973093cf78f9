/*
 * Builds one tab per channel received in the intent. Each tab hosts a ShowListFragment made from
 * that channel's childList and id, and the screen title comes from the "title_type" extra.
 */
package com.hc.beian.ui.activity.index;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hc.beian.R;
import com.hc.beian.bean.ChannelTreeListBean;
import com.hc.beian.ui.activity.adapter.ShowPagerAdapter;
import com.hc.beian.ui.activity.basic.BasicFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物娱乐 / 医疗院所: one ShowListFragment tab per entry of the "dataBean" extra, titled with the
 * entry's name.
 */
public class ShowListActivity extends BasicFragmentActivity implements View.OnClickListener {
    private Button mBack;
    private TextView mTitle;
    private TabLayout tab_layout;
    private ViewPager pager;
    private ShowPagerAdapter adapter;
    private String title_type;
    /**
     * This empty starting list is replaced in onCreate by the list from the intent.
     */
    private List<ChannelTreeListBean.DataBean.ChildListBean.ChildListBean1> dataBean = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sjql_list);
        title_type = getIntent().getStringExtra("title_type");
        // The "dataBean" extra is required because initView loops over it. It must hold a
        // serialised list of ChildListBean1, since the cast is not checked.
        dataBean = (List<ChannelTreeListBean.DataBean.ChildListBean.ChildListBean1>) getIntent().getSerializableExtra("dataBean");
        initView();
    }

    public void initView() {
        mBack = findViewById(R.id.back);
        mBack.setOnClickListener(this);
        mTitle = findViewById(R.id.title);
        mTitle.setText(title_type);
        tab_layout = findViewById(R.id.tab_layout);
        pager = findViewById(R.id.pager);

        adapter = new ShowPagerAdapter(getSupportFragmentManager(), this);
        // Tabs follow the list order, and each is labelled with the channel name.
        for (ChannelTreeListBean.DataBean.ChildListBean.ChildListBean1 item : dataBean) {
            adapter.addFragment(new ShowListFragment().newInstance(item.childList, item.id), item.name);
        }
        pager.setAdapter(adapter);
        // Tab labels come from the pager adapter's titles, so the adapter is set first.
        tab_layout.setupWithViewPager(pager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }
}
