/*
 * Hosts the three main tabs. A tab tap is routed through onClick, which swaps a new fragment into
 * main_content and recolours the tab labels. Because no fragment is kept between taps, every tap
 * on a tab, including the one already selected, builds it again.
 */
package com.hc.beian.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hc.beian.R;
import com.hc.beian.ui.activity.basic.BasicFragmentActivity;
import com.hc.beian.ui.activity.main.IndexFragment;
import com.hc.beian.ui.activity.main.UserFragment;
import com.hc.beian.ui.activity.main.VolunteerFragment;

/**
 * The main screen: 首页, 我的服务 and 我的 along a bottom bar. Each tap builds its tab anew, so it
 * shows what changed since it was last open.
 */
public class MainActivity extends BasicFragmentActivity implements View.OnClickListener {
    /**
     * Holds the tabs in bar order. onClick walks this array to recolour every tab.
     */
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabs = new TextView[]{
                findViewById(R.id.main_tab_index),
                findViewById(R.id.main_tab_service),
                findViewById(R.id.main_tab_user)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        // On first launch this opens the first tab. After the activity is recreated, the fragment
        // manager restores the fragment that was showing, so none is added here.
        if (savedInstanceState == null) {
            onClick(tabs[0]);
        }
    }

    @Override
    public void onClick(View v) {
        Fragment fragment;
        switch (v.getId()) {
            case R.id.main_tab_service:
                fragment = new VolunteerFragment();
                break;
            case R.id.main_tab_user:
                fragment = new UserFragment();
                break;
            // Any other view, including the first tab, opens the index tab.
            default:
                fragment = new IndexFragment();
                break;
        }
        // replace removes whatever fragment main_content held, so only one tab's fragment exists
        // at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_content, fragment).commit();
        for (TextView tab : tabs) {
            // The tapped view gets the popyes colour and every other tab gets black. Tabs are
            // compared by identity with the view passed in.
            tab.setTextColor(getResources().getColor(tab == v ? R.color.popyes : R.color.black));
        }
    }
}
