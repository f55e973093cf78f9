/*
 * Shows the details of one task named by intent extras. initView sets the status labels and which
 * sections are visible from the "state" extra. getDataToHttp then fills the fields from the
 * task-info call, sending taskId in a JSON body. onCreate reads the extras, gets the interactors,
 * builds the views and fetches. onResume fetches again when the app-wide isChange flag is set. The
 * loading and fault layouts cover each request, the retry button reruns the same fetch, and the
 * feedback row opens BxdfActivity for the loaded task.
 */
package com.hc.beian.ui.activity.zyz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hc.beian.App;
import com.hc.beian.R;
import com.hc.beian.api.config.AppComponent;
import com.hc.beian.api.interaction.GLYInteractor;
import com.hc.beian.api.interaction.IndexInteractor;
import com.hc.beian.api.net.BaseSubsribe;
import com.hc.beian.bean.TaskBean;
import com.hc.beian.dao.MobileDao;
import com.hc.beian.ui.activity.baixing.BxdfActivity;
import com.hc.beian.ui.activity.basic.BasicActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ZYZztActivity extends BasicActivity implements View.OnClickListener {
    private ImageView title_image;
    private Button back;
    private TextView title;
    private ImageView iamge;
    private TextView bx_zt_state;
    private TextView bx_zt_text;
    private RelativeLayout bx_zt_fk;
    private TextView bx_zt_title;
    private TextView bx_zt_content;
    private TextView bx_zt_name;
    private TextView bx_zt_phone;
    private TextView bx_zt_location;
    private TextView bx_zt_px;
    private TextView bx_zt_pj;
    private LinearLayout bx_ll_pj;
    private TextView bx_zt_yy;
    private RelativeLayout bx_ll_yy;
    private ImageView bx_zt_img;
    private TextView bx_zt_zp_people;
    private TextView bx_zt_time;
    private TextView bx_zt_dd;
    private LinearLayout bx_ll_zp;
    private TextView bx_zt_tj_time;
    private TextView bx_zt_sp_time;
    /*网络请求*/
    private IndexInteractor indexInteractor;
    /**
     * The only interactor this screen calls; getDataToHttp sends its task-info request through it.
     */
    private GLYInteractor glyInteractor;
    private AppComponent component;
    private View netFaultLayout;
    private Button netFaultRetryButton;
    private View netLoadingLayout;
    private View listnodatalayout;
    private TextView listnodatalayout_text;
    private TextView bx_time;
    /**
     * Status code from the intent. initView calls equals on it, so the extra must be present; "0"
     * to "4" each pick a layout.
     */
    public String state;
    /**
     * Compared with the stored user "id" to decide whether the current user may open the feedback
     * row when state is "3".
     */
    public String create_user_id;
    public String version;
    private MobileDao dao;
    private String taskId;
    /**
     * Starts as an empty bean so a click on the feedback row before the first load passes null
     * fields instead of throwing.
     */
    private TaskBean.DataBean.TaskInfoBean taskInfo = new TaskBean.DataBean.TaskInfoBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bxzt);
        dao = new MobileDao(this);
        // Extras are read before initView because its branching reads state and create_user_id.
        state = getIntent().getStringExtra("state");
        taskId = getIntent().getStringExtra("taskId");
        version = getIntent().getStringExtra("version");
        create_user_id = getIntent().getStringExtra("create_user_id");
        // Order matters: glyInteractor comes from initNetApi, and netLoadingLayout from initView;
        // getDataToHttp uses both.
        initNetApi();
        initView();
        getDataToHttp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isChange is shared through App. It is cleared after the refetch, so later resumes skip
        // the request until something sets it again.
        if (App.get(context).isChange) {
            getDataToHttp();
            App.get(context).isChange = false;
        }
    }

    private void getDataToHttp() {
        // Hidden again in both onSuccess and onError.
        netLoadingLayout.setVisibility(View.VISIBLE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("taskId", taskId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        glyInteractor.getTaskInfo(requestBody, new BaseSubsribe<TaskBean>() {
            @Override
            public void onSuccess(TaskBean taskBean) {
                netLoadingLayout.setVisibility(View.GONE);
                netFaultLayout.setVisibility(View.GONE);
                if (taskBean.result.equalsIgnoreCase("success")) {
                    // Kept for onClick, which passes the creator name and task id on to the
                    // feedback screen.
                    taskInfo = taskBean.data.taskInfo;
                    bx_zt_title.setText(taskBean.data.taskInfo.title);
                    bx_zt_content.setText(taskBean.data.taskInfo.content);
                    bx_zt_name.setText(taskBean.data.taskInfo.createUserName);
                    bx_zt_phone.setText(taskBean.data.taskInfo.contact_phone);
                    bx_zt_location.setText(taskBean.data.taskInfo.service_addr);
                    // substring(0, 10) keeps the date part of a timestamp such as "yyyy-MM-dd
                    // HH:mm:ss". The server string must have at least ten characters.
                    bx_zt_tj_time.setText(taskBean.data.taskInfo.create_date.substring(0, 10));
                    // Only the first check record is shown: its reason and its check date.
                    if (taskBean.data.taskCheckInfo.size() > 0) {
                        bx_zt_yy.setText(taskBean.data.taskCheckInfo.get(0).reason);
                        bx_zt_sp_time.setText(taskBean.data.taskCheckInfo.get(0).checkDate.substring(0, 10));
                    }
                    // Server status "4" overrides the intent's label. It hides the feedback row
                    // and shows "已评价" even if the screen opened as "待评价".
                    if (taskBean.data.taskInfo.status.equalsIgnoreCase("4")) {
                        bx_zt_fk.setVisibility(View.GONE);
                        bx_zt_state.setText("已评价");
                    }
                    // Order info alone decides the rating section, overriding whatever initView
                    // chose from the intent state.
                    if (taskBean.data.taskOrderInfo != null) {
                        bx_ll_pj.setVisibility(View.VISIBLE);
                        bx_zt_time.setText(taskBean.data.taskOrderInfo.received_date.substring(0, 10));
                        bx_zt_dd.setText(taskBean.data.taskOrderInfo.receivedUserName);
                        bx_zt_pj.setText(taskBean.data.taskOrderInfo.evaluation_content);
                        // The star text must match exactly. For example, "3.0" picks start_3,
                        // while "3" or "4.5" match no branch and leave the image unchanged.
                        if (taskBean.data.taskOrderInfo.evaluation_star.equalsIgnoreCase("1.0")) {
                            bx_zt_img.setImageDrawable(getResources().getDrawable(R.mipmap.start_1));
                        } else if (taskBean.data.taskOrderInfo.evaluation_star.equalsIgnoreCase("2.0")) {
                            bx_zt_img.setImageDrawable(getResources().getDrawable(R.mipmap.start_2));
                        } else if (taskBean.data.taskOrderInfo.evaluation_star.equalsIgnoreCase("3.0")) {
                            bx_zt_img.setImageDrawable(getResources().getDrawable(R.mipmap.start_3));
                        } else if (taskBean.data.taskOrderInfo.evaluation_star.equalsIgnoreCase("4.0")) {
                            bx_zt_img.setImageDrawable(getResources().getDrawable(R.mipmap.start_4));
                        } else if (taskBean.data.taskOrderInfo.evaluation_star.equalsIgnoreCase("5.0")) {
                            bx_zt_img.setImageDrawable(getResources().getDrawable(R.mipmap.start_5));
                        }
                    } else {
                        bx_ll_pj.setVisibility(View.GONE);
                    }
                }else {
                    Toast.makeText(ZYZztActivity.this, "数据获取失败,请重试", Toast.LENGTH_SHORT).show();
                    netFaultLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base subscriber handles the error first. This screen then swaps the loading
                // layout for the fault layout.
                super.onError(e);
                netLoadingLayout.setVisibility(View.GONE);
                netFaultLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initNetApi() {
        // The component comes from the App instance and supplies both interactors.
        component = App.get(this).component();
        indexInteractor = component.getIndexInteractor();
        glyInteractor = component.getGLYInteractor();
    }

    public void initView() {
        title_image = this.findViewById(R.id.title_image);
        back = this.findViewById(R.id.back);
        back.setOnClickListener(this);
        title = this.findViewById(R.id.title);
        iamge = this.findViewById(R.id.iamge);
        bx_zt_state = findViewById(R.id.bx_zt_state);
        bx_zt_text = findViewById(R.id.bx_zt_text);
        bx_zt_fk = findViewById(R.id.bx_zt_fk);
        bx_zt_fk.setOnClickListener(this);
        bx_zt_title = findViewById(R.id.bx_zt_title);
        bx_zt_content = findViewById(R.id.bx_zt_content);
        bx_zt_name = findViewById(R.id.bx_zt_name);
        bx_zt_phone = findViewById(R.id.bx_zt_phone);
        bx_zt_location = findViewById(R.id.bx_zt_location);
        bx_zt_px = findViewById(R.id.bx_zt_px);
        bx_zt_pj = findViewById(R.id.bx_zt_pj);
        bx_ll_pj = findViewById(R.id.bx_ll_pj);
        bx_zt_yy = findViewById(R.id.bx_zt_yy);
        bx_ll_yy = findViewById(R.id.bx_ll_yy);
        bx_zt_img = findViewById(R.id.bx_zt_img);
        bx_zt_zp_people = findViewById(R.id.bx_zt_zp_people);
        bx_zt_time = findViewById(R.id.bx_zt_time);
        bx_zt_dd = findViewById(R.id.bx_zt_dd);
        bx_ll_zp = findViewById(R.id.bx_ll_zp);
        bx_zt_tj_time = findViewById(R.id.bx_zt_tj_time);
        bx_zt_sp_time = findViewById(R.id.bx_zt_sp_time);
        bx_time = findViewById(R.id.bx_time);
        // All optional sections start hidden. Each state branch below reveals only what applies to
        // it, and an unknown state leaves them all hidden.
        bx_ll_yy.setVisibility(View.GONE);
        bx_ll_pj.setVisibility(View.GONE);
        bx_ll_zp.setVisibility(View.GONE);
        bx_zt_fk.setVisibility(View.GONE);
        // "0" awaits review, "1" is approved, "2" was returned, "3" awaits evaluation and "4" is
        // evaluated.
        if (state.equals("0")) {
            bx_zt_state.setText("待审核");
            title.setText("待审核");
        } else if (state.equals("3")) {
            bx_zt_state.setText("待评价");
            title.setText("待评价");
            bx_zt_text.setText("服务评价");
            // The feedback row is shown only when the task's creator id equals the "id" stored
            // through MobileDao.
            if(create_user_id.equalsIgnoreCase(dao.queryAssisValue("id"))){
                bx_zt_fk.setVisibility(View.VISIBLE);
            }else{
                bx_zt_fk.setVisibility(View.GONE);
            }

            // In the awaiting-evaluation state the assignment section shows, but the rating
            // section stays hidden until order info arrives.
            bx_ll_pj.setVisibility(View.GONE);
            bx_ll_zp.setVisibility(View.VISIBLE);
        } else if (state.equals("4")) {
            bx_zt_state.setText("已评价");
            title.setText("已评价");
            bx_ll_pj.setVisibility(View.VISIBLE);
            bx_ll_zp.setVisibility(View.VISIBLE);
        } else if (state.equals("2")) {
            bx_zt_state.setText("已退回");
            title.setText("已退回");
            // For returned tasks the time label reads as the return time, and the reason section
            // becomes visible.
            bx_time.setTextColor(getResources().getColor(R.color.title_bg));
            bx_time.setText("退回时间");
            bx_ll_yy.setVisibility(View.VISIBLE);
        } else if (state.equals("1")) {
            bx_zt_state.setText("审核通过");
            title.setText("审核通过");
            bx_zt_text.setText("接受服务");
        }
        // These lookups must run before any getDataToHttp call. onCreate keeps that order by
        // calling initView first.
        netFaultLayout = findViewById(R.id.recycler_bfgknetfault);
        netFaultRetryButton = netFaultLayout.findViewById(R.id.netfault_btn_refresh);
        netFaultRetryButton.setOnClickListener(this);

        netLoadingLayout = findViewById(R.id.recycler_bfgknetloading);
        listnodatalayout = findViewById(R.id.recycler_nodata);
        listnodatalayout_text = findViewById(R.id.nodata_tv_text);
        listnodatalayout_text.setText("暂无数据");

        // All three overlays start hidden. Only getDataToHttp and its callbacks change the loading
        // and fault layouts.
        netFaultLayout.setVisibility(View.GONE);
        netLoadingLayout.setVisibility(View.GONE);
        listnodatalayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // One listener serves retry, back and the feedback row, dispatching on the view id.
        switch (view.getId()) {
            case R.id.netfault_btn_refresh:
                getDataToHttp();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.bx_zt_fk:
                // Before the first successful load both extras are null, because taskInfo is still
                // the empty bean.
                startActivity(new Intent(this, BxdfActivity.class).putExtra("createUserName",taskInfo.createUserName).putExtra("zp_people_id",taskInfo.id));
                break;
        }
    }

}
