/*
 * Builds a tabbed pager from the "dataBean" list in the intent, one tab per entry, titled with the
 * entry's name. Each page is a fragment built from that entry's childList. The entry named
 * "新时代文明实践分中心" gets the flat-list SjqlListFirstFragment, and every other entry gets the grouped
 * SjqlListSecondFragment. The extras are read in onCreate before initView, because setupViewPager
 * iterates dataBean and the header is set from title_type.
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

public class SjqlListActivity extends BasicFragmentActivity implements View.OnClickListener { 
    private Button mBack;
    private TextView mTitle;
    private TabLayout tab_layout;
    private ViewPager pager;
    private ShowPagerAdapter adapter;
    private String title_type;
    private String title_id;
    private List<ChannelTreeListBean.DataBean.ChildListBean.ChildListBean1> dataBean=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sjql_list);
        // The header text, the id and the list all come from extras set by the caller; only
        // title_type and dataBean are used on this screen.
        title_type = getIntent().getStringExtra("title_type");
        title_id = getIntent().getStringExtra("title_id");
        dataBean = (List<ChannelTreeListBean.DataBean.ChildListBean.ChildListBean1>) getIntent().getSerializableExtra("dataBean");
        initView();
    }

    public void initView() {
        mBack = findViewById(R.id.back);
        mBack.setOnClickListener(this);
        mTitle = findViewById(R.id.title);
        tab_layout=findViewById(R.id.tab_layout);
        pager=findViewById(R.id.pager);
        mTitle.setText(title_type);
        setupViewPager();

    }



    private void setupViewPager() {
        adapter = new ShowPagerAdapter(getSupportFragmentManager(), this);
        // Pages are added in list order, so tab N shows entry N.
        for(int i=0;i<dataBean.size();i++){
            // equals is called on the literal, so an entry with a null name goes to the second
            // fragment instead of throwing.
            if("新时代文明实践分中心".equals(dataBean.get(i).name)){
                adapter.addFragment(new SjqlListFirstFragment().newInstance(dataBean.get(i).childList), dataBean.get(i).name);
            }else{
                adapter.addFragment(new SjqlListSecondFragment().newInstance(dataBean.get(i).childList), dataBean.get(i).name);
            }

        }

        pager.setAdapter(adapter);

        // Runs after setAdapter so the TabLayout can build one tab per adapter page from the
        // adapter's page titles.
        tab_layout.setupWithViewPager(pager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }
}
