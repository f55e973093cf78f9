/*
 * Shows the details and progress of one task, identified by the "zp_people_id" extra, and lets the
 * viewer rate it or take it on. onCreate reads the intent extras, gets interactors from the App
 * component, binds views and sets initial labels and sections from the "bx_zt_state" code, then
 * getDataToHttp fetches the task and fills the views once the server answers. onResume fetches
 * again when the app-wide isChange flag is set. Clicks open the rating screen, retry the fetch, or
 * post a task order built from the logged-in user's stored id and phone.
 */
package com.hc.beian.ui.activity.baixing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hc.beian.App;
import com.hc.beian.R;
import com.hc.beian.api.config.AppComponent;
import com.hc.beian.api.interaction.BXInteractor;
import com.hc.beian.api.interaction.GLYInteractor;
import com.hc.beian.api.interaction.IndexInteractor;
import com.hc.beian.api.net.BaseSubsribe;
import com.hc.beian.bean.ResultBean;
import com.hc.beian.bean.TaskBean;
import com.hc.beian.bean.TaskOrderBean;
import com.hc.beian.dao.MobileDao;
import com.hc.beian.ui.activity.basic.BasicActivity;
import com.hc.beian.util.BackGroundPopUpWindow;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BxztActivity extends BasicActivity implements View.OnClickListener {
    private ImageView title_image;
    private Button back;
    private TextView title;
    private ImageView iamge;
    private TextView bx_zt_state;
    private TextView bx_zt_text;
    private TextView bx_zt_text1;

    private RelativeLayout bx_zt_fk;
    private RelativeLayout bx_zt_fk1;

    private TextView bx_zt_title;
    private TextView bx_zt_content;
    private TextView bx_zt_name;
    private TextView bx_zt_phone;
    private TextView bx_zt_location;
    private TextView bx_zt_px;
    private ImageView bx_zt_img;
    private TextView bx_zt_pj;
    private TextView bx_zt_jd_phone;
    private LinearLayout bx_ll_pj;
    private RelativeLayout bx_ll_yy;
    private TextView bx_zt_yy;
    private TextView bx_time;
    private LinearLayout bx_ll_zp;
    private TextView bx_zt_zp_people;
    private TextView bx_zt_time;
    private TextView bx_zt_dd;
    private TextView bx_zt_tj_time;
    private TextView bx_zt_sp_time;

    private String state;
    private String bx_state;
    private String zp_people_id;
    private String create_user_id;
    private String version;

    /**
     * Starts as an empty bean so that a bx_zt_fk click before the first response passes a null
     * createUserName rather than reading from a null reference.
     */
    private TaskBean.DataBean.TaskInfoBean taskInfo = new TaskBean.DataBean.TaskInfoBean();
    private boolean isRequesting = false;
    private MobileDao dao;
    private View bfgknetfaultlayout;
    private Button bfgknettrybtn;
    private View bfgknetloadinglayout;
    private View listnodatalayout;
    private TextView listnodatalayout_text;

    private BXInteractor interactor;
    private AppComponent component;
    private IndexInteractor indexInteractor;
    private GLYInteractor glyInteractor;

    private BackGroundPopUpWindow backWindow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bxzt);
        state = getIntent().getStringExtra("bx_zt_state");
        zp_people_id = getIntent().getStringExtra("zp_people_id");
        create_user_id = getIntent().getStringExtra("create_user_id");
        bx_state = getIntent().getStringExtra("bx_state");
        version = getIntent().getStringExtra("version");
        dao = new MobileDao(this);
        // Order matters: getDataToHttp uses glyInteractor from initNetApi and the loading overlay
        // bound in initView, so both must run first.
        initNetApi();
        initView();
        getDataToHttp();

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Only reloads when the shared flag is set, and clears it right after starting the
        // request, so one change causes one reload.
        if(App.get(context).isChange){
            getDataToHttp();
            App.get(context).isChange = false;
        }
    }
    /**
     * Posts {"taskId": zp_people_id} as a JSON body and fills the detail views from the TaskBean
     * reply; the loading overlay stays visible until one of the two callbacks runs.
     */
    private void getDataToHttp() {
        bfgknetloadinglayout.setVisibility(View.VISIBLE);
        JSONObject object = new JSONObject();
        try {
            object.put("taskId", zp_people_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                (object.toString()));
        glyInteractor.getTaskInfo(requestBody, new BaseSubsribe<TaskBean>() {
            @Override
            public void onSuccess(TaskBean taskBean) {
                bfgknetloadinglayout.setVisibility(View.GONE);
                bfgknetfaultlayout.setVisibility(View.GONE);
                // The result string is compared without regard to case with "success"; any other
                // value shows a toast and the network-fault overlay, whose retry button calls this
                // method again.
                if (taskBean.result.equalsIgnoreCase("success")) {
                    // Cached so the bx_zt_fk click can pass createUserName to the rating screen.
                    taskInfo = taskBean.data.taskInfo;

                    bx_zt_title.setText(taskBean.data.taskInfo.title);
                    bx_zt_content.setText(taskBean.data.taskInfo.content);
                    bx_zt_name.setText(taskBean.data.taskInfo.createUserName);
                    bx_zt_phone.setText(taskBean.data.taskInfo.contact_phone);
                    bx_zt_location.setText(taskBean.data.taskInfo.service_addr);
                    // Keeps the first ten characters, so a value shaped like "YYYY-MM-DD hh:mm:ss"
                    // shows as "YYYY-MM-DD"; the string must be at least ten characters long.
                    bx_zt_tj_time.setText(taskBean.data.taskInfo.create_date.substring(0,10));
                    // A server status of "4" overrides the label set from the intent's state code
                    // and hides the rating entry, whatever state the screen was opened with.
                    if (taskBean.data.taskInfo.status.equalsIgnoreCase("4")) {
                        bx_zt_fk.setVisibility(View.GONE);
                        bx_zt_state.setText("已评价");
                    }

                    // Only the first check record is shown, filling the reason and check-date
                    // views.
                    if(taskBean.data.taskCheckInfo.size()>0){
                        bx_zt_yy.setText(taskBean.data.taskCheckInfo.get(0).reason);
                        bx_zt_sp_time.setText(taskBean.data.taskCheckInfo.get(0).checkDate.substring(0,10));
                    }

                    // Shows the rating section when an order exists and hides it when not, even if
                    // initView made it visible for state "4".
                    if (taskBean.data.taskOrderInfo != null) {
                        bx_ll_pj.setVisibility(View.VISIBLE);

                        bx_zt_time.setText(taskBean.data.taskOrderInfo.received_date.substring(0, 10));
                        bx_zt_dd.setText(taskBean.data.taskOrderInfo.receivedUserName);
                        bx_zt_pj.setText(taskBean.data.taskOrderInfo.evaluation_content);
                        bx_zt_jd_phone.setText(taskBean.data.taskOrderInfo.received_user_phone);
                        // Stars are matched as exact strings "1.0" to "5.0"; for example "3.0"
                        // picks start_3 and "一般", while "3" or "4.5" matches no branch and leaves
                        // the image and label as they were.
                        if (taskBean.data.taskOrderInfo.evaluation_star.equalsIgnoreCase("1.0")) {
                            bx_zt_img.setImageDrawable(getResources().getDrawable(R.mipmap.start_1));
                            bx_zt_px.setText("非常差");
                        } else if (taskBean.data.taskOrderInfo.evaluation_star.equalsIgnoreCase("2.0")) {
                            bx_zt_img.setImageDrawable(getResources().getDrawable(R.mipmap.start_2));
                            bx_zt_px.setText("比较差");
                        } else if (taskBean.data.taskOrderInfo.evaluation_star.equalsIgnoreCase("3.0")) {
                            bx_zt_img.setImageDrawable(getResources().getDrawable(R.mipmap.start_3));
                            bx_zt_px.setText("一般");
                        } else if (taskBean.data.taskOrderInfo.evaluation_star.equalsIgnoreCase("4.0")) {
                            bx_zt_img.setImageDrawable(getResources().getDrawable(R.mipmap.start_4));
                            bx_zt_px.setText("比较好");
                        } else if (taskBean.data.taskOrderInfo.evaluation_star.equalsIgnoreCase("5.0")) {
                            bx_zt_img.setImageDrawable(getResources().getDrawable(R.mipmap.start_5));
                            bx_zt_px.setText("非常好");
                        }
                    } else {
                        bx_ll_pj.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(BxztActivity.this, "数据获取失败,请重试", Toast.LENGTH_SHORT).show();
                    bfgknetfaultlayout.setVisibility(View.VISIBLE);
                }
            }
            // On a network failure only the overlays change; views keep whatever they showed
            // before.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                bfgknetloadinglayout.setVisibility(View.GONE);
                bfgknetfaultlayout.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * All three interactors come from the single AppComponent held by App.
     */
    private void initNetApi() {
        component = App.get(this).component();
        interactor = component.getBXInteractor();
        indexInteractor = component.getIndexInteractor();
        glyInteractor = component.getGLYInteractor();
    }

    /**
     * Binds views, wires click listeners and picks the labels and visible sections from the state
     * code before any data arrives.
     */
    public void initView() {
        backWindow = new BackGroundPopUpWindow(context);
        title_image = findViewById(R.id.title_image);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        title = findViewById(R.id.title);
        iamge = findViewById(R.id.iamge);
        bx_zt_state = findViewById(R.id.bx_zt_state);
        bx_zt_text = findViewById(R.id.bx_zt_text);
        bx_zt_text1 = findViewById(R.id.bx_zt_text1);

        bx_zt_fk = findViewById(R.id.bx_zt_fk);
        bx_zt_fk1 = findViewById(R.id.bx_zt_fk1);
        bx_zt_fk.setOnClickListener(this);
        bx_zt_fk1.setOnClickListener(this);

        bx_zt_title = findViewById(R.id.bx_zt_title);
        bx_zt_content = findViewById(R.id.bx_zt_content);
        bx_zt_name = findViewById(R.id.bx_zt_name);
        bx_zt_phone = findViewById(R.id.bx_zt_phone);
        bx_zt_location = findViewById(R.id.bx_zt_location);
        bx_zt_px = findViewById(R.id.bx_zt_px);
        bx_zt_img = findViewById(R.id.bx_zt_img);
        bx_zt_pj = findViewById(R.id.bx_zt_pj);
        bx_zt_jd_phone = findViewById(R.id.bx_zt_jd_phone);
        bx_ll_pj = findViewById(R.id.bx_ll_pj);

        bx_zt_yy = findViewById(R.id.bx_zt_yy);
        bx_ll_yy = findViewById(R.id.bx_ll_yy);
        bx_zt_zp_people = findViewById(R.id.bx_zt_zp_people);
        bx_zt_time = findViewById(R.id.bx_zt_time);
        bx_zt_dd = findViewById(R.id.bx_zt_dd);
        bx_ll_zp = findViewById(R.id.bx_ll_zp);

        bx_zt_tj_time = findViewById(R.id.bx_zt_tj_time);
        bx_zt_sp_time = findViewById(R.id.bx_zt_sp_time);
        bx_time = findViewById(R.id.bx_time);

        // All three optional sections start hidden; the state branches below reveal the ones each
        // state needs.
        bx_ll_yy.setVisibility(View.GONE);
        bx_ll_pj.setVisibility(View.GONE);
        bx_ll_zp.setVisibility(View.GONE);

        // Each branch sets the same text on the title and on bx_zt_state; a code not listed here
        // leaves both as the layout defines them.
        if (state.equals("0")) {
            bx_zt_state.setText("待审核");
            title.setText("待审核");
        } else if (state.equals("3")) {
            bx_zt_state.setText("待评价");
            title.setText("待评价");
            bx_zt_text.setText("服务评价");
            // In state "3" the rating entry appears only when the "bx_state" extra is "2".
            if(bx_state.equalsIgnoreCase("2")){
                bx_zt_fk.setVisibility(View.VISIBLE);
            }else{
                bx_zt_fk.setVisibility(View.GONE);
            }
            bx_ll_pj.setVisibility(View.GONE);
            bx_ll_zp.setVisibility(View.VISIBLE);
        } else if (state.equals("4")) {
            bx_zt_state.setText("已评价");
            title.setText("已评价");
            bx_ll_pj.setVisibility(View.VISIBLE);
            bx_ll_zp.setVisibility(View.VISIBLE);
        } else if (state.equals("5")) {
            bx_zt_state.setText("未完成");
            bx_zt_text1.setText("已完成");
            title.setText("已完成");
            bx_ll_pj.setVisibility(View.GONE);
            bx_ll_zp.setVisibility(View.VISIBLE);
            bx_zt_fk1.setVisibility(View.VISIBLE);
        } else if (state.equals("2")) {
            bx_zt_state.setText("已退回");
            title.setText("已退回");
            bx_time.setTextColor(this.getResources().getColor(R.color.title_bg));
            bx_time.setText("退回时间");
            bx_ll_yy.setVisibility(View.VISIBLE);
        } else if (state.equals("1")) {
            bx_zt_state.setText("审核通过");
            title.setText("审核通过");
            bx_zt_fk1.setVisibility(View.VISIBLE);
        }
        // Runs after the state branches so it wins: if the stored user id equals the task's
        // creator id, bx_zt_fk1 is hidden even for states "1" and "5".
        if(dao.queryAssisValue("id").equalsIgnoreCase(create_user_id)){
            bx_zt_fk1.setVisibility(View.GONE);
        }

        // The overlays are bound here and hidden; getDataToHttp then toggles them around each
        // request.
        bfgknetfaultlayout = findViewById(R.id.recycler_bfgknetfault);
        bfgknettrybtn = bfgknetfaultlayout.findViewById(R.id.netfault_btn_refresh);
        bfgknetloadinglayout = findViewById(R.id.recycler_bfgknetloading);
        listnodatalayout = findViewById(R.id.recycler_nodata);
        listnodatalayout_text = findViewById(R.id.nodata_tv_text);
        listnodatalayout_text.setText("暂无数据");
        bfgknettrybtn.setOnClickListener(this);

        bfgknetfaultlayout.setVisibility(View.GONE);
        bfgknetloadinglayout.setVisibility(View.GONE);
        listnodatalayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bx_zt_fk:
                // Passes the cached creator name and the task id to BxdfActivity.
                startActivity(new Intent(BxztActivity.this,BxdfActivity.class)
                        .putExtra("createUserName",taskInfo.createUserName).putExtra("zp_people_id",zp_people_id));
                break;
            case R.id.netfault_btn_refresh:
                getDataToHttp();
                break;
            case R.id.bx_zt_fk1:
                // The order is serialized with Gson and put under "taskOrderParam" as a string, so
                // the body holds that JSON as a string value, not as a nested object.
                Gson gson = new Gson();
                JSONObject object = new JSONObject();
                TaskOrderBean taskOrderBean = new TaskOrderBean();
                taskOrderBean.setTaskId(zp_people_id);
                // Receiver id and phone are read from the MobileDao entries "id" and "tel".
                taskOrderBean.setReceivedUserId(dao.queryAssisValue("id"));
                taskOrderBean.setReceivedUserPhone(dao.queryAssisValue("tel"));
                taskOrderBean.setCancelReason("");
                taskOrderBean.setOrderRemark("1");
                taskOrderBean.setEvaluationContent("");
                taskOrderBean.setEvaluationStar("");
                taskOrderBean.setVersion(version);
                // The status sent depends on the screen's state: "3" when it is "5", otherwise
                // "5", so a task opened in state "1" is sent with "5".
                if(state.equalsIgnoreCase("5")){
                    taskOrderBean.setStatus("3");
                }else{
                    taskOrderBean.setStatus("5");
                }
                taskOrderBean.setCreate_user_id(create_user_id);
                String bean = gson.toJson(taskOrderBean);
                try {
                    object.put("taskOrderParam", bean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // isRequesting marks a request in flight and is reset in closeBackWindow.
                isRequesting = true;
                // The progress window stays up until closeBackWindow runs in one of the callbacks.
                backWindow.show("正在接受...", null);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        (object.toString()));
                indexInteractor.getTaskOrder(requestBody, new BaseSubsribe<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        // "true" is compared without regard to case; the window is closed before
                        // finish(), and the toast still shows because finishing does not stop this
                        // callback.
                        if (bean.success.equalsIgnoreCase("true")) {
                            closeBackWindow();
                            finish();
                            Toast.makeText(BxztActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                        } else {
                            closeBackWindow();
                            // The server's errMsg is shown and the screen stays open so the action
                            // can be tried again.
                            Toast.makeText(BxztActivity.this, bean.errMsg, Toast.LENGTH_SHORT).show();
                        }

                    }
                    @Override
                    public void onError(Throwable e) {
                        // On failure only the window is closed; beyond the superclass handling no
                        // message is shown here.
                        super.onError(e);

                        closeBackWindow();
                    }
                });

                break;

        }
    }

    /**
     * Dismisses only when showing, so calling it more than once does nothing extra.
     */
    private void closeBackWindow(){
        isRequesting = false;
        if (backWindow.isShowing()) {
            backWindow.dismiss();
        }
    }
}
