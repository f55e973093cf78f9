/*
 * Builds the "my services" tab: a ViewPager whose pages depend on the stored user type, plus a
 * prompt image shown while the stored profile is incomplete. init calls setupViewPager, which
 * reads type from the MobileDao, so the dao has to be created in onCreateView before init runs.
 * Type 1 gets three GLYFragment pages, type 2 gets two BxFragment pages, and any other type gets a
 * single ZYZFragment page with the tab strip hidden.
 */
package com.hc.beian.ui.activity.main;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hc.beian.R;
import com.hc.beian.dao.MobileDao;
import com.hc.beian.ui.activity.adapter.ShowPagerAdapter;
import com.hc.beian.ui.activity.baixing.BxFragment;
import com.hc.beian.ui.activity.gly.GLYFragment;
import com.hc.beian.ui.activity.zyz.ZYZFragment;

public class VolunteerFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = "IndexFragment";
    private View view;
    /**
     * Source of the stored type, tel, name and address values that drive both the page set and the
     * prompt image.
     */
    private MobileDao dao;
    private TabLayout tab_layout;
    private ImageView mTitleImage;
    private ImageView project_image;
    private TextView title;
    private ViewPager pager;
    private ShowPagerAdapter adapter;

    public VolunteerFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.main_fragment_project, container, false);
        // Must run before init, since both setupViewPager and the profile check read from the dao.
        dao = new MobileDao(getActivity());
        init(view);
        return view;
    }

    private void init(View view) {
        mTitleImage         = view.findViewById(R.id.title_image);
        project_image       = view.findViewById(R.id.project_image);

        // This tab shows a text title instead of the title image.
        mTitleImage.setVisibility(View.GONE);
        title               = view.findViewById(R.id.title);
        title.setText("我的服务");
        tab_layout          = view.findViewById(R.id.tab_layout);
        pager               = view.findViewById(R.id.pager);
        setupViewPager(pager);

        // project_image stays visible unless all three of tel, name and address are non-null and
        // non-empty. For example, tel and name set with an empty address still shows it.
        String tel = dao.queryAssisValue("tel");
        String name= dao.queryAssisValue("name");
        String address = dao.queryAssisValue("address");
        if (tel != null && !tel.equalsIgnoreCase("")){
            if (name != null && !name.equalsIgnoreCase("")){
                if (address != null && !address.equalsIgnoreCase("")){
                    project_image.setVisibility(View.GONE);
                }else {
                    project_image.setVisibility(View.VISIBLE);
                }
            }else {
                project_image.setVisibility(View.VISIBLE);
            }
        }else {
            project_image.setVisibility(View.VISIBLE);
        }

    }
    private void setupViewPager(ViewPager viewPager) {
        // Uses the child fragment manager so the pages are nested inside this fragment rather than
        // the host activity.
        adapter = new ShowPagerAdapter(getChildFragmentManager(),getActivity());
        String type = dao.queryAssisValue("type");
        // Pages are added in tab order, each paired with its tab title. Within a type, only the
        // first newInstance argument changes from page to page.
        if (type.equalsIgnoreCase("1")){
            adapter.addFragment(new GLYFragment().newInstance("0","3"), "待审核");
            adapter.addFragment(new GLYFragment().newInstance("1","3"), "已通过");
            adapter.addFragment(new GLYFragment().newInstance("2","3"), "已退回");
        }else if (type.equalsIgnoreCase("2")){
            adapter.addFragment(new BxFragment().newInstance("1","1"), "我的发布");
            adapter.addFragment(new BxFragment().newInstance("2","1"), "我的接受");
        }else{
            // With a single page, the tab strip is hidden but is still attached to the pager
            // below.
            tab_layout.setVisibility(View.GONE);
            adapter.addFragment(new ZYZFragment().newInstance("1","2"), "我的发布");
        }

        pager.setAdapter(adapter);
        // Called after setAdapter so the tabs are built from the adapter's pages and titles.
        tab_layout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }

    }

}
