/*
 * Shows six image tiles, each mapped to one sub-channel from the "dataBean" list passed in the
 * intent. initView wires the back button and the tiles to this listener. It then sets the header
 * from "title_type" and scans the list, matching each entry's name case-insensitively against six
 * fixed names to fill the channelIdN and channelNameN pairs. onClick reads those pairs later and
 * hands them to openChannel, which starts ShowPicActivity. A tile whose name was never found
 * therefore sends null for both id and name.
 */
package com.hc.beian.ui.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.hc.beian.App;
import com.hc.beian.R;
import com.hc.beian.api.config.AppComponent;
import com.hc.beian.api.interaction.IndexInteractor;
import com.hc.beian.bean.ChannelTreeListBean;
import com.hc.beian.ui.activity.basic.BasicActivity;

import java.util.ArrayList;
import java.util.List;

public class SjqlInfoActivity extends BasicActivity implements View.OnClickListener {
    private Button mBack;
    private TextView mTitle;
    private ImageView mHdjj1;
    private ImageView mHdjj2;
    private ImageView mHdjj3;
    private ImageView mHdjj4;
    private ImageView mHdjj5;
    private ImageView mHdjj6;

    /**
     * The empty list is only a default; initView replaces it with the list taken from the intent's
     * "dataBean" extra.
     */
    private List<ChannelTreeListBean.DataBean.ChildListBean.ChildListBean1> dataBean=new ArrayList<>();
    private AppComponent component;
    //请求数据初始化
    private IndexInteractor interactor;
    /**
     * Pair N (channelIdN with channelNameN) belongs to tile hdjj_N. A pair is set only when some
     * list entry carries the matching name; otherwise it stays null.
     */
    private String channelId1;
    private String channelId2;
    private String channelId3;
    private String channelId4;
    private String channelId5;
    private String channelId6;
    private String channelName1;
    private String channelName2;
    private String channelName3;
    private String channelName4;
    private String channelName5;
    private String channelName6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sjql);
        initNetApi();
        initView();
    }

    //请求数据初始化
    private void initNetApi() {
        this.component = App.get(this).component();
        interactor = component.getIndexInteractor();
    }

    public void initView() {
        mBack = findViewById(R.id.back);
        mBack.setOnClickListener(this);
        mHdjj1 = findViewById(R.id.hdjj_1);
        mHdjj1.setOnClickListener(this);
        mHdjj2 = findViewById(R.id.hdjj_2);
        mHdjj2.setOnClickListener(this);
        mHdjj3 = findViewById(R.id.hdjj_3);
        mHdjj3.setOnClickListener(this);
        mHdjj4 = findViewById(R.id.hdjj_4);
        mHdjj4.setOnClickListener(this);
        mHdjj5 = findViewById(R.id.hdjj_5);
        mHdjj5.setOnClickListener(this);
        mHdjj6 = findViewById(R.id.hdjj_6);
        mHdjj6.setOnClickListener(this);
        mTitle = findViewById(R.id.title);

        // The header text comes straight from the caller's "title_type" extra.
        mTitle.setText(getIntent().getStringExtra("title_type"));
        dataBean = (List<ChannelTreeListBean.DataBean.ChildListBean.ChildListBean1>) getIntent().getSerializableExtra("dataBean");
        // Each entry is tested against the six names in order, and a later match overwrites an
        // earlier one. For example, two entries with the third name and ids 7 then 9 leave
        // channelId3 as "9".
        for(int i=0;i<dataBean.size();i++){
            if(dataBean.get(i).name.equalsIgnoreCase("好日子，从好习惯开始")){
                channelId1=dataBean.get(i).id;
                channelName1=dataBean.get(i).name;
            }else if(dataBean.get(i).name.equalsIgnoreCase("脱贫之星")){
                channelId2=dataBean.get(i).id;
                channelName2=dataBean.get(i).name;
            }else if(dataBean.get(i).name.equalsIgnoreCase("志愿之城")){
                channelId3=dataBean.get(i).id;
                channelName3=dataBean.get(i).name;
            }else if(dataBean.get(i).name.equalsIgnoreCase("触摸乡情")){
                channelId4=dataBean.get(i).id;
                channelName4=dataBean.get(i).name;
            }else if(dataBean.get(i).name.equalsIgnoreCase("“榜样，逐梦的力量”百场经典故事会")){
                channelId5=dataBean.get(i).id;
                channelName5=dataBean.get(i).name;
            }else if(dataBean.get(i).name.equalsIgnoreCase("“文明实践北安榜样”百姓故事会")){
                channelId6=dataBean.get(i).id;
                channelName6=dataBean.get(i).name;
            }
        }


    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id: back closes the screen, tile hdjj_N opens pair N,
        // and any other id does nothing.
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.hdjj_1:
                openChannel(channelId1,channelName1);
                break;
            case R.id.hdjj_2:
                openChannel(channelId2,channelName2);
                break;
            case R.id.hdjj_3:
                openChannel(channelId3,channelName3);
                break;
            case R.id.hdjj_4:
                openChannel(channelId4,channelName4);
                break;
            case R.id.hdjj_5:
                openChannel(channelId5,channelName5);
                break;
            case R.id.hdjj_6:
                openChannel(channelId6,channelName6);
                break;
            default:
                break;
        }
    }
    /**
     * Opens the channel's entries: "title_id" gets the id and "title_name" the display name.
     */
    private void openChannel(String channelId,String channelName) {
        startActivity(new Intent(this,ShowPicActivity.class).putExtra("title_name",channelName).putExtra("title_id",channelId));
    }
}
