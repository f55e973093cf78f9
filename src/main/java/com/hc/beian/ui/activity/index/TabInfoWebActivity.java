/*
 * Shows one TabInfoWebFragment per child channel passed in the "dataBean" extra, in a ViewPager
 * linked to a TabLayout, and lets the user share the current tab's news page to WeChat. Each
 * fragment stores the id of the news item it displays in MobileDao under "url_id" plus its tab
 * index. This activity tracks the selected tab in click_position and reads that key back when
 * building the shared link. The WXAPI is created and registered in onCreate before any share
 * request can be sent. EventBus registration in onCreate is paired with unregistration in
 * onDestroy, so WeiXin result events reach onEventMainThread only while the activity exists.
 */
package com.hc.beian.ui.activity.index;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hc.beian.R;
import com.hc.beian.api.config.ConstantApi;
import com.hc.beian.bean.ChannelTreeListBean;
import com.hc.beian.dao.MobileDao;
import com.hc.beian.ui.activity.adapter.ShowPagerAdapter;
import com.hc.beian.ui.activity.basic.BasicFragmentActivity;
import com.hc.beian.util.Constants;
import com.hc.beian.wxapi.WeiXin;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabInfoWebActivity extends BasicFragmentActivity implements View.OnClickListener {
    private Button mBack;
    private TextView mTitle;
    private TabLayout tab_layout;
    private ViewPager pager;

    private List<ChannelTreeListBean.DataBean.ChildListBean.ChildListBean1> dataBean = new ArrayList<>();
    private String title_type;

    private ShowPagerAdapter adapter;
    private String title_id;
    /**
     * Byte limit for the share thumbnail: 1024 * 32 = 32768 bytes, checked against the compressed
     * JPEG size in getThumbData.
     */
    public static final int IMAGE_SIZE = 1024 * 32;

    private ImageView tv_right;

    private IWXAPI wxAPI;
    private String fx_url;
    /**
     * Index of the visible tab, used as the suffix of the MobileDao key. It starts at 0 because
     * onPageSelected does not fire for the page shown first.
     */
    private int click_position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_list);
        EventBus.getDefault().register(this);
        // The API object is registered with the app id here, before the dialog's handlers call
        // sendReq.
        wxAPI = WXAPIFactory.createWXAPI(this, Constants.WECHAT_APPID, true);
        wxAPI.registerApp(Constants.WECHAT_APPID);
        title_type = getIntent().getStringExtra("title_type");
        title_id = getIntent().getStringExtra("title_id");
        // The caller must supply this list; setupViewPager iterates it and uses its size for the
        // offscreen limit.
        dataBean = (List<ChannelTreeListBean.DataBean.ChildListBean.ChildListBean1>) getIntent().getSerializableExtra("dataBean");
        initView();
    }

    public void initView() {
        mBack = findViewById(R.id.back);
        mBack.setOnClickListener(this);
        mTitle = findViewById(R.id.title);
        tv_right = findViewById(R.id.tv_right);
        tab_layout = findViewById(R.id.tab_layout);
        pager = findViewById(R.id.pager);

        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(this);
        mTitle.setText(title_type);
        setupViewPager();
    }


    private void setupViewPager() {
        adapter = new ShowPagerAdapter(getSupportFragmentManager(), this);
        for (int i = 0; i < dataBean.size(); i++) {
            // Each fragment gets its channel id and its tab index as a string. The index is what
            // ties the fragment's stored "url_id" key to click_position in the share handlers.
            adapter.addFragment(new TabInfoWebFragment().newInstance(dataBean.get(i).id, i + ""), dataBean.get(i).name);
        }
        pager.setAdapter(adapter);
        // Keeps every other page alive so each fragment stays created. For example, 5 tabs give a
        // limit of 4. With one tab or none the value drops below 1, and ViewPager falls back to
        // its default of 1.
        pager.setOffscreenPageLimit(dataBean.size() - 1);
        tab_layout.setupWithViewPager(pager);
        // With fewer than 4 tabs they are fixed and stretched to fill the width. With 4 or more,
        // the tab mode set in the layout stays in effect.
        if (dataBean.size() < 4) {
            tab_layout.setTabMode(TabLayout.MODE_FIXED);  //   如果是少于4 个不用滑动可以直接用这条显示
            tab_layout.setTabGravity(TabLayout.GRAVITY_FILL);
        }
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.i("Pxr", "ssssssslllllll==" + position);
                // Only the index is recorded; the share handlers read it when the user taps a
                // share option.
                click_position = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for WeiXin events. Type 1 is login, type 2 is a share result whose
     * error code is checked, and type 3 is payment. The handler only logs, and error codes outside
     * the listed cases are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WeiXin event) {
        Log.i("kelvo", "收到eventbus请求 type:" + event.getType());
        if (event.getType() == 1) {
            Log.i("kelvo", "登录成功.....");
        } else if (event.getType() == 2) {
            switch (event.getErrCode()) {
                case BaseResp.ErrCode.ERR_OK:
                    Log.i("kelvo", "微信分享成功.....");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Log.i("kelvo", "微信分享取消.....");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    Log.i("kelvo", "微信分享被拒绝.....");
                    break;
            }
        } else if (event.getType() == 3) {
            if (event.getErrCode() == BaseResp.ErrCode.ERR_OK) {
                Log.i("kelvo", "微信支付成功.....");

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_right:

                // A bottom-anchored dialog with three actions; each action dismisses the dialog
                // after it runs.
                final Dialog dialog = new Dialog(this, R.style.DialogTheme);
                View inflate = View.inflate(this, R.layout.dialog_content_circle, null);
                //将布局设置给Dialog
                dialog.setContentView(inflate);
                Window dialogWindow = dialog.getWindow();

                //获得窗体对象
                dialogWindow.setGravity(Gravity.BOTTOM); //设置在底部
                dialogWindow.setWindowAnimations(R.style.main_menu_animStyle); //设置窗口弹出动画
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.show();
                //分享到朋友圈、分享给好友、取消
                inflate.findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WXWebpageObject webpage = new WXWebpageObject();
                        // The link uses the id that the fragment at click_position last stored.
                        // The shared title is the activity's heading rather than the news item's
                        // title.
                        fx_url = ConstantApi.IFCUrl + "policyLib/baMgr/newsMgr/newsInfo.html?newsId=" + new MobileDao(TabInfoWebActivity.this).queryAssisValue("url_id" + click_position);
                        webpage.webpageUrl = fx_url;
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = title_type;
                        msg.thumbData = getThumbData();

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // A current-time string serves as the request's transaction tag, which
                        // WeChat returns with the response.
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        req.message = msg;
                        // WXSceneTimeline posts the link to the user's timeline.
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        wxAPI.sendReq(req);
                        dialog.dismiss();
                    }
                });
                inflate.findViewById(R.id.tv_take_pic).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WXWebpageObject webpage = new WXWebpageObject();
                        // Builds the same link as the timeline handler, from the same stored key.
                        fx_url = ConstantApi.IFCUrl + "policyLib/baMgr/newsMgr/newsInfo.html?newsId=" + new MobileDao(TabInfoWebActivity.this).queryAssisValue("url_id" + click_position);
                        webpage.webpageUrl = fx_url;
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = title_type;
                        msg.thumbData = getThumbData();

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        req.message = msg;
                        // WXSceneSession sends the link to a chat that the user picks.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        wxAPI.sendReq(req);
                        dialog.dismiss();

                    }
                });
                inflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling only shows a toast and closes the dialog; no request is sent.
                        Toast.makeText(TabInfoWebActivity.this, "取消了分享", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Produces the share thumbnail from the app icon, decoded at half width and height
     * (inSampleSize 2). It first compresses the icon as JPEG at quality 100. While the result is
     * over IMAGE_SIZE, it recompresses at 100, 90, 80 and so on down to 20. Once quality has
     * fallen to 10 it stops, so 20 is the lowest quality tried, and the returned bytes can still
     * exceed IMAGE_SIZE.
     */
    private byte[] getThumbData() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.beian, options);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        //逐步降低质量，直到缩略图不超过 IMAGE_SIZE
        int quality = 100;
        while (baos.toByteArray().length > IMAGE_SIZE) {
            if (quality == 10) {
                break;
            }
            // The stream must be reset first; otherwise the new JPEG would be appended to the
            // previous one and the length check would keep growing.
            baos.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
        }
        // The bitmap is recycled only after the last compress, since every loop pass reads from
        // it.
        bmp.recycle();
        byte[] thumbData = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return thumbData;
    }
}
