/*
 * Shows the ranking in two tabs, one ScoreFragment per user type. Tabs appear in the order they
 * are added, and their labels come from ShowPagerAdapter.getPageTitle.
 */
package com.hc.beian.ui.activity.gly;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hc.beian.R;
import com.hc.beian.ui.activity.adapter.ShowPagerAdapter;
import com.hc.beian.ui.activity.basic.BasicFragmentActivity;

/**
 * 管理员排行榜: the ranking of 百姓 (user type "2") and of 志愿者 ("3"), a tab each.
 */
public class ScoreListActivity extends BasicFragmentActivity implements View.OnClickListener {
    private Button mBack;
    private TextView mTitle;
    private TabLayout tab_layout;
    private ViewPager pager;
    private ShowPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same tab and pager layout as the channel list screen.
        setContentView(R.layout.activity_sjql_list);
        initView();
    }

    public void initView() {
        mBack = findViewById(R.id.back);
        mBack.setOnClickListener(this);
        mTitle = findViewById(R.id.title);
        mTitle.setText("排行榜");
        tab_layout = findViewById(R.id.tab_layout);
        pager = findViewById(R.id.pager);

        adapter = new ShowPagerAdapter(getSupportFragmentManager(), this);
        // The first argument is the user type from the overview. Both tabs pass "1" as the second
        // argument.
        adapter.addFragment(new ScoreFragment().newInstance("2", "1"), "百姓");
        adapter.addFragment(new ScoreFragment().newInstance("3", "1"), "志愿者");
        pager.setAdapter(adapter);
        // Must come after setAdapter, because the tabs are built from the adapter's pages and
        // titles.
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
