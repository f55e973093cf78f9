/*
 * Shows one task's details, fetched by task id, and lets any user other than the task's creator
 * accept it. onCreate reads taskId, version and create_user_id from the intent and opens the DAO
 * before initView, which compares create_user_id with the stored user id to hide or show the
 * accept control. getDataToHttp then loads the task through the GLY interactor and fills the text
 * views. Accepting builds a TaskOrderBean and sends it through the index interactor while a pop-up
 * window is shown, then closes the activity on success.
 */
package com.hc.beian.ui.activity.index;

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

public class IndexXDActivity extends BasicActivity implements View.OnClickListener {
    private Button back;
    private TextView title;
    private ImageView iamge;
    private TextView bx_zt_state;
    private TextView bx_zt_text;
    private RelativeLayout bx_zt_fk;
    private String taskId;
    /**
     * version and create_user_id are copied into the order sent on accept; create_user_id also
     * decides whether the accept control is shown.
     */
    public String version;
    public String create_user_id;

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
    private TextView bx_zt_zp_people;
    private TextView bx_zt_time;
    private TextView bx_zt_dd;
    private LinearLayout bx_ll_zp;

    private AppComponent component;
    //是否还未返回数据
    private boolean isRequesting = false;
    private BackGroundPopUpWindow backWindow;
    private MobileDao dao;
    private GLYInteractor glyInteractor;
    private ImageView title_image;

    //无网络、加载中、无数据布局
    private View bfgknetfaultlayout;
    private View bfgknetloadinglayout;
    private View listnodatalayout;
    //无网络无数据的提示文字
    private TextView listnodatalayout_text;
    private Button bfgknettrybtn;
    //中间层
    private IndexInteractor interactor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bxzt);
        taskId = this.getIntent().getStringExtra("taskId");
        version = this.getIntent().getStringExtra("version");
        create_user_id = this.getIntent().getStringExtra("create_user_id");
        dao = new MobileDao(this);
        initNetApi();
        initView();
        // This must follow initNetApi and initView, since it uses glyInteractor and the loading
        // and fault layouts that they set up.
        getDataToHttp();
    }

    private void getDataToHttp() {
        // The loading layout is shown again on each call, so a retry from the fault layout shows
        // loading until the reply arrives.
        bfgknetloadinglayout.setVisibility(View.VISIBLE);
        JSONObject json = new JSONObject();
        try {
            json.put("taskId",taskId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json.toString());
        glyInteractor.getTaskInfo(requestBody,new BaseSubsribe<TaskBean>(){
            @Override
            public void onSuccess(TaskBean bean) {
                bfgknetloadinglayout.setVisibility(View.GONE);
                bfgknetfaultlayout.setVisibility(View.GONE);
                // Only the title, content, creator name, phone, address and creation date are set
                // from the reply; no other views are changed here.
                if (bean.result.equalsIgnoreCase("success")){
                    bx_zt_title.setText(bean.data.taskInfo.title);
                    bx_zt_content.setText(bean.data.taskInfo.content);
                    bx_zt_name.setText(bean.data.taskInfo.createUserName);
                    bx_zt_phone.setText(bean.data.taskInfo.contact_phone);
                    bx_zt_location.setText(bean.data.taskInfo.service_addr);
                    bx_zt_time.setText(bean.data.taskInfo.create_date);
                }else {
                    // A non-success result shows a toast and the fault layout, whose retry button
                    // calls this method again.
                    Toast.makeText(IndexXDActivity.this,"数据获取失败,请重试",Toast.LENGTH_SHORT).show();
                    bfgknetfaultlayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Network errors show the fault layout without a toast.
                bfgknetloadinglayout.setVisibility(View.GONE);
                bfgknetfaultlayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initNetApi() {
        //获取网络请求对象
        component = App.get(this).component();
        interactor = component.getIndexInteractor();
        glyInteractor = component.getGLYInteractor();
    }

    public void initView() {
        backWindow = new BackGroundPopUpWindow(context);
        title_image = findViewById(R.id.title_image);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        title = findViewById(R.id.title);
        iamge = findViewById(R.id.iamge);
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
        bx_zt_zp_people = findViewById(R.id.bx_zt_zp_people);
        bx_zt_time = findViewById(R.id.bx_zt_time);
        bx_zt_dd = findViewById(R.id.bx_zt_dd);
        bx_ll_zp = findViewById(R.id.bx_ll_zp);

        // The three optional sections start hidden, and nothing in this class shows them again.
        bx_ll_yy.setVisibility(View.GONE);
        bx_ll_pj.setVisibility(View.GONE);
        bx_ll_zp.setVisibility(View.GONE);

        // The accept control is hidden when the stored user "id" from MobileDao matches the task's
        // creator, so creators cannot accept their own task.
        if (create_user_id.equalsIgnoreCase(dao.queryAssisValue("id")))
            bx_zt_fk.setVisibility(View.GONE);
        else
            bx_zt_fk.setVisibility(View.VISIBLE);

        // The state text, the label and the screen title all get the same fixed string; none of
        // them comes from the task data.
        bx_zt_text.setText("接受服务");
        bx_zt_state.setText("接受服务");
        title.setText("接受服务");

        //无网络
        bfgknetfaultlayout = findViewById(R.id.recycler_bfgknetfault);
        //重试按钮
        bfgknettrybtn = bfgknetfaultlayout.findViewById(R.id.netfault_btn_refresh);
        bfgknettrybtn.setOnClickListener(this);
        //加载中
        bfgknetloadinglayout = findViewById(R.id.recycler_bfgknetloading);
        //暂无数据
        listnodatalayout = findViewById(R.id.recycler_nodata);
        listnodatalayout_text = findViewById(R.id.nodata_tv_text);
        listnodatalayout_text.setText("暂无数据");
        bfgknetfaultlayout.setVisibility(View.GONE);
        // Loading is hidden here; getDataToHttp makes it visible when it starts.
        bfgknetloadinglayout.setVisibility(View.GONE);
        listnodatalayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bx_zt_fk:
                //接受服务
                Gson gson = new Gson();
                JSONObject json = new JSONObject();
                TaskOrderBean taskOrderBean = new TaskOrderBean();
                // The accepting user's id and phone come from MobileDao. Status, orderRemark and
                // the empty cancel and evaluation fields are fixed values for an accept, while
                // version and create_user_id come from the intent.
                taskOrderBean.setTaskId(taskId);
                taskOrderBean.setReceivedUserId(dao.queryAssisValue("id"));
                taskOrderBean.setReceivedUserPhone(dao.queryAssisValue("tel"));
                taskOrderBean.setCancelReason("");
                taskOrderBean.setOrderRemark("1");
                taskOrderBean.setStatus("5");
                taskOrderBean.setEvaluationContent("");
                taskOrderBean.setEvaluationStar("");
                taskOrderBean.setVersion(version);
                taskOrderBean.setCreate_user_id(create_user_id);
                String taskDetail = gson.toJson(taskOrderBean);
                try {
                    // The Gson output is stored as a string value, so the body carries the order
                    // as an escaped JSON string under taskOrderParam rather than as a nested
                    // object.
                    json.put("taskOrderParam", taskDetail);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // isRequesting marks an accept in flight until closeBackWindow clears it; the
                // pop-up stays up until the success or error callback runs.
                isRequesting = true;
                backWindow.show("正在接受...", null);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json.toString());
                interactor.getTaskOrder(requestBody,new BaseSubsribe<ResultBean>(){
                    @Override
                    public void onSuccess(ResultBean bean) {
                        // success is compared as a string. On "true" the pop-up closes and the
                        // activity finishes before the toast is shown; otherwise the server's
                        // errMsg is shown and the user stays on the screen.
                        if(bean.success.equalsIgnoreCase("true")){
                            closeBackWindow();
                            finish();
                            Toast.makeText(IndexXDActivity.this, "接受成功", Toast.LENGTH_SHORT).show();
                        }else{
                            closeBackWindow();
                            Toast.makeText(IndexXDActivity.this, bean.errMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network errors only close the pop-up; nothing else is shown beyond what
                        // the base subscriber does.
                        closeBackWindow();
                    }
                });
                break;
            case R.id.netfault_btn_refresh:
                getDataToHttp();
                break;
        }
    }
    /**
     * Every accept reply path ends here. dismiss is called only while the window is showing, so a
     * second call just clears the flag.
     */
    private void closeBackWindow() {
        isRequesting = false;
        if (backWindow.isShowing()) {
            backWindow.dismiss();
        }
    }
}
