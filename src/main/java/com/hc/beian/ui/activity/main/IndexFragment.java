/*
 * Builds the home tab: a three-image banner, a row of shortcut tiles chosen by the stored user
 * type, and many fixed tiles that open other screens. onCreateView wires the views, gets the
 * interactor and fetches the channel tree once; the success callback splits the top-level sections
 * by name into per-section child lists. Each tile click then looks up one child by name in one of
 * those lists and starts an activity with its id, and sometimes its child list. Scrolling shows or
 * hides the top title bar, and istop remembers the last state so onResume can show the bar again.
 */
package com.hc.beian.ui.activity.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.hc.beian.App;
import com.hc.beian.R;
import com.hc.beian.api.config.AppComponent;
import com.hc.beian.api.interaction.IndexInteractor;
import com.hc.beian.api.net.BaseSubsribe;
import com.hc.beian.bean.ChannelTreeListBean;
import com.hc.beian.dao.MobileDao;
import com.hc.beian.ui.activity.baixing.BxddActivity;
import com.hc.beian.ui.activity.basic.List_One_WebActivity;
import com.hc.beian.ui.activity.basic.WebActivity;
import com.hc.beian.ui.activity.basic.Web_wm_Activity;
import com.hc.beian.ui.activity.gly.GlyJfListActivity;
import com.hc.beian.ui.activity.gly.ScoreListActivity;
import com.hc.beian.ui.activity.index.EwmActivity;
import com.hc.beian.ui.activity.index.ShowListActivity;
import com.hc.beian.ui.activity.index.ShowPicActivity;
import com.hc.beian.ui.activity.index.SjqlInfoActivity;
import com.hc.beian.ui.activity.index.SjqlListActivity;
import com.hc.beian.ui.activity.index.TabInfoWebActivity;
import com.hc.beian.ui.activity.index.TabWebActivity;
import com.hc.beian.ui.activity.index.XdListActivity;
import com.hc.beian.ui.activity.search.SearchActivity;
import com.hc.beian.util.BackGroundPopUpWindow;
import com.hc.beian.util.ObservableScrollView.ObservableScrollView;
import com.hc.beian.util.ObservableScrollView.ScrollViewListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click handler for every tile and as the scroll listener of the main scroll view, so
 * onClick and onScrollChanged receive events from views set up in initView.
 */
public class IndexFragment extends Fragment implements View.OnClickListener, ScrollViewListener {
    public static final String TAG = "IndexFragment";
    private IndexInteractor interactor;
    private AppComponent appComponent;
    private BackGroundPopUpWindow backWindow;
    private boolean isRequesting;
    private ImageView title_image, index_bx_sd, index_bx_zzjg, index_bx_xd, index_bx_phb,index_gly_zzjg, index_gly_phb, index_zyz_zzjg, index_zyz_xd, index_zyz_phb,index_llxj, index_zsjz, index_sbby,
            index_fdzsy, index_zmxl, index_hdjj;
    private View view;
    private RelativeLayout index_barm, index_lyba;
    private LinearLayout index_cjgs, index_gzms, index_zxzs, index_sjql, index_cydh, index_gwzx, index_gjlx, index_jddz, index_ylys, index_gcwz, index_ll_bx,index_ll_gly,index_ll_zyz;
    private Button rl_search;
    private Banner banner;
    private View toplayout;
    /**
     * Local store read for the user type, profile fields and search text; created in onCreateView
     * before initView because initView already queries it.
     */
    private MobileDao dao;
    /**
     * Top-level sections from the last successful channel-tree response; starts empty so the first
     * non-empty response counts as changed and shows the loading popup.
     */
    private List<ChannelTreeListBean.DataBean> listBeans = new ArrayList<>();
    /**
     * Child lists of single sections, found by exact section name (ignoring case) in
     * getDataToHttp. A list keeps its earlier value when a response has no section of that name,
     * and starts empty, so tile lookups before any data loop zero times.
     */
    private List<ChannelTreeListBean.DataBean.ChildListBean> wmfcBeans = new ArrayList<>();
    private List<ChannelTreeListBean.DataBean.ChildListBean> sjzqBeans = new ArrayList<>();
    private List<ChannelTreeListBean.DataBean.ChildListBean> dzjtBeans = new ArrayList<>();
    private List<ChannelTreeListBean.DataBean.ChildListBean> xwbbBeans = new ArrayList<>();
    private List<ChannelTreeListBean.DataBean.ChildListBean> bmfwBeans = new ArrayList<>();
    private ObservableScrollView scrollView;
    /**
     * Id of the section named 组织架构, set from the channel tree; stays "-1" until a response
     * contains that section.
     */
    private String zjjg_id = "-1";
    /**
     * 1 after the last scroll went past 10 pixels, -1 otherwise; onResume reads it to show the
     * title bar again.
     */
    private int istop = -1;
    /**
     * Shared by every tile lookup in onClick. The tiles that send only this id reset it to "-1"
     * before their lookup, so a tile whose name is not found passes on "-1".
     */
    private String title_id = "-1";
    /**
     * Index into the section list of the matched child; each lookup resets it to -1 first, and a
     * tile opens nothing while it stays -1.
     */
    private int child_index;

    /**
     * The calls run in a fixed order: dao must exist before initView reads the user type, initView
     * must create backWindow before the request callback uses it, and initNetApi must set
     * interactor before getDataToHttp calls it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.main_fragment_index, container, false);
        dao = new MobileDao(getActivity());
        initView(view);
        initNetApi();
        getDataToHttp();
        return view;
    }

    /**
     * Resets the request flag and hides the loading popup only when it is showing, so calling this
     * with the popup already dismissed does nothing.
     */
    private void closeBackWindow() {
        isRequesting = false;
        if (backWindow.isShowing()) {
            backWindow.dismiss();
        }
    }

    /**
     * Treats two lists as equal when they are the same object, when one is null and the other
     * empty, or when they have the same size and the first contains every element of the second;
     * element order is ignored. For example [a, b] and [b, a] give true, while [a] and [a, b] give
     * false at the size check.
     */
    public static <E> boolean isListEqual(List<E> list1, List<E> list2) {
        if (list1 == list2) {
            return true;
        }
        if (list1 == null && list2.size() == 0) {
            return true;
        }
        if (list2 == null && list1.size() == 0) {
            return true;
        }
        if (list1.size() != list2.size()) {
            return false;
        }
        return list1.containsAll(list2);
    }

    /**
     * Fetches the channel tree asynchronously; every field that tile clicks depend on is filled
     * only in onSuccess, so a tile clicked before the reply finds nothing in its section list.
     */
    private void getDataToHttp() {
        interactor.getChannelTreeList(new BaseSubsribe<ChannelTreeListBean>() {
            @Override
            public void onSuccess(ChannelTreeListBean channelTreeListBean) {
                // The reply is treated as good only when result equals "success" ignoring case;
                // any other value shows a short failure toast and leaves all section lists as they
                // were.
                if (channelTreeListBean.result.equalsIgnoreCase("success")) {
                    // The popup opens only when the new data differs from the lists held now, and
                    // closeBackWindow at the end of this same callback dismisses it again.
                    if (!isListEqual(listBeans, channelTreeListBean.data)) {
                        backWindow.show("数据加载中...", null);
                    }
                    // Clearing empties the old list object before the field is pointed at the
                    // response's own list, so later changes to listBeans act on the response data.
                    listBeans.clear();
                    listBeans = channelTreeListBean.data;
                    // Every section is checked against each name in turn; if two sections share a
                    // name, the later one wins because each match simply reassigns the field.
                    for (int i = 0; i < listBeans.size(); i++) {
                        if (listBeans.get(i).name.equalsIgnoreCase("文明风采")) {
                            wmfcBeans = listBeans.get(i).childList;
                        } else if (listBeans.get(i).name.equalsIgnoreCase("实践专区")) {
                            sjzqBeans = listBeans.get(i).childList;
                        } else if (listBeans.get(i).name.equalsIgnoreCase("电子讲堂")) {
                            dzjtBeans = listBeans.get(i).childList;
                        } else if (listBeans.get(i).name.equalsIgnoreCase("新闻播报")) {
                            xwbbBeans = listBeans.get(i).childList;
                        } else if (listBeans.get(i).name.equalsIgnoreCase("组织架构")) {
                            zjjg_id = listBeans.get(i).id;
                        } else if (listBeans.get(i).name.equalsIgnoreCase("便民服务")) {
                            bmfwBeans = listBeans.get(i).childList;
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), "数据获取失败", Toast.LENGTH_SHORT).show();
                }
                // Runs on both the success and the failure branch, so the request flag is reset
                // after any reply that reaches onSuccess.
                closeBackWindow();
            }

            @Override
            public void onError(Throwable ex) {
                // Errors are only passed to the base subscriber; no toast is shown and the section
                // lists stay unchanged.
                super.onError(ex);
            }
        });
    }

    /**
     * Takes the interactor from the component held by the App instance of the host activity;
     * getDataToHttp needs it set first.
     */
    private void initNetApi() {
        appComponent = App.get(getActivity()).component();
        interactor = appComponent.getIndexInteractor();
    }

    /**
     * Finds every view of the inflated layout, registers this fragment as their click or scroll
     * listener, starts the banner and shows exactly one of the three role rows.
     */
    private void initView(View view) {

        // Created here because both getDataToHttp and closeBackWindow call it without a null
        // check.
        backWindow = new BackGroundPopUpWindow(getActivity());
        scrollView = view.findViewById(R.id.id_main_scroll);
        scrollView.setScrollViewListener(this);
        banner = view.findViewById(R.id.banner);
        toplayout = view.findViewById(R.id.index_top_title);
        // Banner images come from local drawables, so their list order fixes the click positions:
        // 0 for index_wmzg, 1 for index_wmlj, 2 for index_xxqg.
        List<Drawable> images = new ArrayList<>();
        images.add(getActivity().getResources().getDrawable(R.mipmap.index_wmzg));
        images.add(getActivity().getResources().getDrawable(R.mipmap.index_wmlj));
        images.add(getActivity().getResources().getDrawable(R.mipmap.index_xxqg));

        //通过Glide加载图片
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Each banner item is a Drawable from the list above, handed to Glide as the load
                // source.
                Glide.with(getActivity()).load(path).into(imageView);
            }
        });
        //设置轮播时间间隔
        banner.setDelayTime(3000);
        //设置是否自动轮播（不设置则默认自动）
        banner.isAutoPlay(true);
        //设置指示器的位置
        banner.setIndicatorGravity(0);
        //设置图片集合
        banner.setImages(images);
        //banner设置方法全部调用完毕时最后调用
        banner.start();

        // Positions 0 and 1 open a web page with a fixed title and URL; any other position opens
        // EwmActivity with the position sent as a string, so the third image sends "2".
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (position == 0) {
                    startActivity(new Intent(getActivity(), Web_wm_Activity.class).putExtra("title", "文明中国").putExtra("url", "http://www.wenming.cn"));
                } else if (position == 1) {
                    startActivity(new Intent(getActivity(), Web_wm_Activity.class).putExtra("title", "文明龙江").putExtra("url", "http://hlj.wenming.cn"));
                } else {
                    startActivity(new Intent(getActivity(), EwmActivity.class).putExtra("position", position + "").putExtra("title", "学习强国"));
                }
            }
        });

        title_image = view.findViewById(R.id.title_image);
        // The title bar's image is hidden on this tab and only the fixed title text is shown.
        title_image.setVisibility(View.GONE);

        TextView title = view.findViewById(R.id.title);
        title.setText("首页");

        index_cjgs = view.findViewById(R.id.index_cjgs);
        index_cjgs.setOnClickListener(this);

        index_gzms = view.findViewById(R.id.index_gzms);
        index_gzms.setOnClickListener(this);

        index_zxzs = view.findViewById(R.id.index_zxzs);
        index_zxzs.setOnClickListener(this);

        index_sjql = view.findViewById(R.id.index_sjql);
        index_sjql.setOnClickListener(this);


        index_ll_bx = view.findViewById(R.id.index_ll_bx);
        index_bx_sd = view.findViewById(R.id.index_bx_sd);
        index_bx_zzjg = view.findViewById(R.id.index_bx_zzjg);
        index_bx_xd = view.findViewById(R.id.index_bx_xd);
        index_bx_phb = view.findViewById(R.id.index_bx_phb);

        index_bx_sd.setOnClickListener(this);
        index_bx_zzjg.setOnClickListener(this);
        index_bx_xd.setOnClickListener(this);
        index_bx_phb.setOnClickListener(this);

        index_ll_zyz = view.findViewById(R.id.index_ll_zyz);
        index_zyz_xd = view.findViewById(R.id.index_zyz_xd);
        index_zyz_zzjg = view.findViewById(R.id.index_zyz_zzjg);
        index_zyz_phb = view.findViewById(R.id.index_zyz_phb);


        index_zyz_xd.setOnClickListener(this);
        index_zyz_zzjg.setOnClickListener(this);
        index_zyz_phb.setOnClickListener(this);


        index_ll_gly = view.findViewById(R.id.index_ll_gly);
        index_gly_zzjg = view.findViewById(R.id.index_gly_zzjg);
        index_gly_phb = view.findViewById(R.id.index_gly_phb);
        index_gly_zzjg.setOnClickListener(this);
        index_gly_phb.setOnClickListener(this);

        // User type "1" shows only the gly row and "2" only the bx row; any other stored value
        // shows the zyz row, so each user sees one row of shortcut tiles.
        if (dao.queryAssisValue("type").equalsIgnoreCase("1")) {
            //管理员
            index_ll_gly.setVisibility(View.VISIBLE);
            index_ll_bx.setVisibility(View.GONE);
            index_ll_zyz.setVisibility(View.GONE);
        } else if (dao.queryAssisValue("type").equalsIgnoreCase("2")) {
            //百姓
            index_ll_bx.setVisibility(View.VISIBLE);
            index_ll_gly.setVisibility(View.GONE);
            index_ll_zyz.setVisibility(View.GONE);
        } else {
            //志愿者
            index_ll_gly.setVisibility(View.GONE);
            index_ll_bx.setVisibility(View.GONE);
            index_ll_zyz.setVisibility(View.VISIBLE);
        }

        index_llxj = view.findViewById(R.id.index_llxj);
        index_llxj.setOnClickListener(this);

        index_zsjz = view.findViewById(R.id.index_zsjz);
        index_zsjz.setOnClickListener(this);

        index_sbby = view.findViewById(R.id.index_sbby);
        index_sbby.setOnClickListener(this);

        index_fdzsy = view.findViewById(R.id.index_fdzsy);
        index_fdzsy.setOnClickListener(this);

        index_zmxl = view.findViewById(R.id.index_zmxl);
        index_zmxl.setOnClickListener(this);

        index_hdjj = view.findViewById(R.id.index_hdjj);
        index_hdjj.setOnClickListener(this);

        index_lyba = view.findViewById(R.id.index_lyba);
        index_lyba.setOnClickListener(this);

        index_barm = view.findViewById(R.id.index_barm);
        index_barm.setOnClickListener(this);

        index_cydh = view.findViewById(R.id.index_cydh);
        index_cydh.setOnClickListener(this);

        index_gwzx = view.findViewById(R.id.index_gwzx);
        index_gwzx.setOnClickListener(this);

        index_gjlx = view.findViewById(R.id.index_gjlx);
        index_gjlx.setOnClickListener(this);

        index_jddz = view.findViewById(R.id.index_jddz);
        index_jddz.setOnClickListener(this);

        index_ylys = view.findViewById(R.id.index_ylys);
        index_ylys.setOnClickListener(this);

        index_gcwz = view.findViewById(R.id.index_gcwz);
        index_gcwz.setOnClickListener(this);

        rl_search = view.findViewById(R.id.rl_search);
        rl_search.setOnClickListener(this);
    }

    /**
     * Tiles fall into four groups: fixed WebActivity pages with empty url and picUrl_bf,
     * profile-gated ordering screens, tiles that send only title_id, and tiles that also send the
     * matched child's own childList.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.index_cjgs:
                startActivity(new Intent(getActivity(), WebActivity.class).putExtra("title","创建概述").putExtra("title1", "创建概述").putExtra("picUrl_bf", "").putExtra("url", ""));
                break;
            case R.id.index_gzms:
                startActivity(new Intent(getActivity(), WebActivity.class).putExtra("title","工作模式").putExtra("title1", "工作模式").putExtra("picUrl_bf", "").putExtra("url", ""));
                break;
            // Opening the order list requires a stored tel, name and address; if any of the three
            // is null or empty, a toast asks the user to complete the profile and nothing opens.
            case R.id.index_bx_xd:
                String locationTel = dao.queryAssisValue("tel");
                String locationName = dao.queryAssisValue("name");
                String locationAddr = dao.queryAssisValue("address");
                if (locationTel == null || locationTel.equalsIgnoreCase("") || locationName == null || locationName.equalsIgnoreCase("") || locationAddr == null || locationAddr.equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "请点击下方我的到个人中心里完善个人信息。", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(getActivity(), XdListActivity.class));
                }

                break;
            case R.id.index_zxzs:
                // Finds the 中心展示 child of 实践专区; child_index then picks the same child so its own
                // childList is sent along as the tab data.
                child_index = -1;
                for (int i = 0; i < sjzqBeans.size(); i++) {
                    if (sjzqBeans.get(i).name.equalsIgnoreCase("中心展示")) {
                        title_id = sjzqBeans.get(i).id;
                        child_index = i;
                    }
                }
                if (child_index < 0) break;
                // The cast to Serializable relies on the runtime list type. With no data loaded
                // yet, or no such child, child_index stays -1 and nothing opens.
                startActivity(new Intent(getActivity(), TabInfoWebActivity.class).putExtra("title_type", "中心展示").putExtra("title_id", title_id).putExtra("dataBean", (Serializable) sjzqBeans.get(child_index).childList));
                break;
            case R.id.index_sjql:
                // Same lookup as the 中心展示 tile, but by the name 实践群落 in the same 实践专区 list,
                // opening the community list screen instead.
                child_index = -1;
                for (int i = 0; i < sjzqBeans.size(); i++) {
                    if (sjzqBeans.get(i).name.equalsIgnoreCase("实践群落")) {
                        title_id = sjzqBeans.get(i).id;
                        child_index = i;
                    }
                }
                if (child_index < 0) break;
                startActivity(new Intent(getActivity(), SjqlListActivity.class).putExtra("title_type", "实践群落").putExtra("title_id", title_id).putExtra("dataBean", (Serializable) sjzqBeans.get(child_index).childList));
                break;
            case R.id.index_llxj:
                // The tiles that send only title_id take it from the last child whose name
                // matches; with no match "-1" is sent.
                title_id = "-1";
                for (int i = 0; i < dzjtBeans.size(); i++) {
                    if (dzjtBeans.get(i).name.equalsIgnoreCase("理论宣讲")) {
                        title_id = dzjtBeans.get(i).id;
                    }
                }
                startActivity(new Intent(getActivity(), ShowPicActivity.class).putExtra("title_name", "理论宣讲").putExtra("title_id", title_id));
                break;
            case R.id.index_zsjz:
                title_id = "-1";
                for (int i = 0; i < dzjtBeans.size(); i++) {
                    if (dzjtBeans.get(i).name.equalsIgnoreCase("技能传播")) {
                        title_id = dzjtBeans.get(i).id;
                    }
                }
                startActivity(new Intent(getActivity(), ShowPicActivity.class).putExtra("title_name", "技能传播").putExtra("title_id", title_id));
                break;
            case R.id.index_sbby:
                startActivity(new Intent(getActivity(), WebActivity.class).putExtra("title", "身边榜样").putExtra("title1", "身边榜样").putExtra("picUrl_bf", "").putExtra("url", ""));
                break;
            case R.id.index_fdzsy:
                title_id = "-1";
                for (int i = 0; i < wmfcBeans.size(); i++) {
                    if (wmfcBeans.get(i).name.equalsIgnoreCase("奋斗者身影")) {
                        title_id = wmfcBeans.get(i).id;
                    }
                }
                startActivity(new Intent(getActivity(), List_One_WebActivity.class).putExtra("title_name", "奋斗者身影").putExtra("title_id", title_id));
                break;
            case R.id.index_zmxl:
                title_id = "-1";
                for (int i = 0; i < wmfcBeans.size(); i++) {
                    if (wmfcBeans.get(i).name.equalsIgnoreCase("最美笑脸")) {
                        title_id = wmfcBeans.get(i).id;
                    }
                }
                startActivity(new Intent(getActivity(), List_One_WebActivity.class).putExtra("title_name", "最美笑脸").putExtra("title_id", title_id));
                break;
            case R.id.index_hdjj:
                // Looks up 活动聚焦 in the 文明风采 list; title_id is not reset here, but it is only sent
                // when a match has also set child_index.
                child_index = -1;
                for (int i = 0; i < wmfcBeans.size(); i++) {
                    if (wmfcBeans.get(i).name.equalsIgnoreCase("活动聚焦")) {
                        title_id = wmfcBeans.get(i).id;
                        child_index = i;
                    }
                }
                if (child_index < 0) break;
                startActivity(new Intent(getActivity(), SjqlInfoActivity.class).putExtra("title_type", "活动聚焦").putExtra("title_id", title_id).putExtra("dataBean", (Serializable) wmfcBeans.get(child_index).childList));
                break;

            // Looks up 路演北安 in the 新闻播报 list; the next tile uses the same list with the name 微视频,
            // and both open ShowPicActivity.
            case R.id.index_lyba:
                title_id = "-1";
                for (int i = 0; i < xwbbBeans.size(); i++) {
                    if (xwbbBeans.get(i).name.equalsIgnoreCase("路演北安")) {
                        title_id = xwbbBeans.get(i).id;
                    }
                }
                startActivity(new Intent(getActivity(), ShowPicActivity.class).putExtra("title_name", "路演北安").putExtra("title_id", title_id));
                break;
            case R.id.index_barm:
                title_id = "-1";
                for (int i = 0; i < xwbbBeans.size(); i++) {
                    if (xwbbBeans.get(i).name.equalsIgnoreCase("微视频")) {
                        title_id = xwbbBeans.get(i).id;
                    }
                }
                startActivity(new Intent(getActivity(), ShowPicActivity.class).putExtra("title_name", "微视频").putExtra("title_id", title_id));
                break;
            case R.id.index_cydh:
                startActivity(new Intent(getActivity(), WebActivity.class).putExtra("title", "常用电话").putExtra("title1", "常用电话").putExtra("picUrl_bf", "").putExtra("url", ""));
                break;
            case R.id.index_gwzx:
                // The 便民服务 list serves three tiles: 购物娱乐 and 医疗院所 open ShowListActivity, while
                // 交通出行 opens TabWebActivity; each sends the matched child's childList as dataBean.
                child_index = -1;
                for (int i = 0; i < bmfwBeans.size(); i++) {
                    if (bmfwBeans.get(i).name.equalsIgnoreCase("购物娱乐")) {
                        title_id = bmfwBeans.get(i).id;
                        child_index = i;
                    }
                }
                if (child_index < 0) break;
                startActivity(new Intent(getActivity(), ShowListActivity.class).putExtra("title_type", "购物娱乐").putExtra("title_id", title_id).putExtra("dataBean", (Serializable) bmfwBeans.get(child_index).childList));
                break;
            case R.id.index_gjlx:
                child_index = -1;
                for (int i = 0; i < bmfwBeans.size(); i++) {
                    if (bmfwBeans.get(i).name.equalsIgnoreCase("交通出行")) {
                        title_id = bmfwBeans.get(i).id;
                        child_index = i;
                    }
                }
                if (child_index < 0) break;
                startActivity(new Intent(getActivity(), TabWebActivity.class).putExtra("title_type", "交通出行").putExtra("title_id", title_id).putExtra("dataBean", (Serializable) bmfwBeans.get(child_index).childList));
                break;
            case R.id.index_jddz:
                startActivity(new Intent(getActivity(), WebActivity.class).putExtra("title", "景点布局").putExtra("title1", "景点布局").putExtra("picUrl_bf", "").putExtra("url", ""));
                break;
            case R.id.index_ylys:
                child_index = -1;
                for (int i = 0; i < bmfwBeans.size(); i++) {
                    if (bmfwBeans.get(i).name.equalsIgnoreCase("医疗院所")) {
                        title_id = bmfwBeans.get(i).id;
                        child_index = i;
                    }
                }
                if (child_index < 0) break;
                startActivity(new Intent(getActivity(), ShowListActivity.class).putExtra("title_type", "医疗院所").putExtra("title_id", title_id).putExtra("dataBean", (Serializable) bmfwBeans.get(child_index).childList));
                break;
            case R.id.index_gcwz:
                startActivity(new Intent(getActivity(), WebActivity.class).putExtra("title", "公厕位置").putExtra("title1", "公厕位置").putExtra("picUrl_bf", "").putExtra("url", ""));
                break;
            case R.id.rl_search:
                // The stored search_content value is set to an empty string before the search
                // screen opens, so that screen does not read the text stored for an earlier
                // search.
                dao.updateAssisValue("search_content", "");
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;

            // Shared by the bx and zyz rows; it uses the same profile check as index_bx_xd, but on
            // success it opens BxddActivity instead of the order list.
            case R.id.index_bx_sd:
            case R.id.index_zyz_xd:
                String locationTel1 = dao.queryAssisValue("tel");
                String locationName1 = dao.queryAssisValue("name");
                String locationAddr1 = dao.queryAssisValue("address");
                if (locationTel1 == null || locationTel1.equalsIgnoreCase("") || locationName1 == null || locationName1.equalsIgnoreCase("") || locationAddr1 == null || locationAddr1.equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "请点击下方我的到个人中心里完善个人信息。", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(getActivity(), BxddActivity.class));
                }
                break;
            // The three role rows each have a tile that opens the same 服务流程 web page, so one
            // branch serves all three ids.
            case R.id.index_bx_zzjg:
            case R.id.index_gly_zzjg:
            case R.id.index_zyz_zzjg:
                startActivity(new Intent(getActivity(), WebActivity.class).putExtra("title","服务流程").putExtra("title1", "服务流程").putExtra("picUrl_bf", "").putExtra("url", ""));
                break;
            // The admin ranking tile opens ScoreListActivity, while the bx and zyz ranking tiles
            // below share GlyJfListActivity.
            case R.id.index_gly_phb:
                startActivity(new Intent(getActivity(), ScoreListActivity.class));
                break;
            case R.id.index_bx_phb:
            case R.id.index_zyz_phb:
                startActivity(new Intent(getActivity(), GlyJfListActivity.class));
                break;
        }
    }

    /**
     * Shows the title bar again when the last scroll left it shown; the bar is never hidden here,
     * so it keeps its current state otherwise.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (toplayout != null && istop == 1) {
            toplayout.setVisibility(View.VISIBLE);
        }
    }

    //实现ScrollViewListener接口，获取滑动的坐标
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Only the vertical offset matters, with a threshold of 10 pixels: at y = 11 the bar shows
        // and istop becomes 1, at y = 10 or less it hides and istop becomes -1.
        if (y > 10) {
            istop = 1;
            toplayout.setVisibility(View.VISIBLE);
        } else {
            istop = -1;
            toplayout.setVisibility(View.GONE);
        }
    }
}
