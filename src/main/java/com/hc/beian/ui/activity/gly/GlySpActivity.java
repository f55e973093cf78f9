/*
 * Shows one task, identified by the "taskId" intent extra, and lets the user approve it or return
 * it with a reason. onCreate reads three intent extras before initView, because initView uses two
 * of them to choose the title, the state label and whether the approve and return rows are shown.
 * getDataToHttp then fills the detail text views from getTaskInfo. Approve and return each build a
 * TaskOrderBean, differing in result "1" or "2", post it through taskCheck behind the backWindow
 * progress popup, and finish the activity on a success result. closeBackWindow is the shared exit
 * for both, resetting isRequesting and hiding the popup.
 */
package com.hc.beian.ui.activity.gly;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.hc.beian.api.net.BaseSubsribe;
import com.hc.beian.bean.TaskBean;
import com.hc.beian.bean.TaskOrderBean;
import com.hc.beian.dao.MobileDao;
import com.hc.beian.ui.activity.basic.BasicActivity;
import com.hc.beian.util.BackGroundPopUpWindow;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class GlySpActivity extends BasicActivity implements View.OnClickListener {
    private ImageView title_image;
    private Button back;
    private TextView title;
    private ImageView iamge;
    private TextView tv_time;
    private TextView gly_sp_state;
    private RelativeLayout gly_rl_sp_tg;
    private RelativeLayout gly_rl_sp_th;
    private TextView gly_sp_title;
    private TextView gly_sp_content;
    private TextView gly_sp_name;
    private TextView gly_sp_phone;
    private TextView gly_sp_location;
    private TextView gly_sp_time;
    private RelativeLayout gly_ll_yy;
    private LinearLayout gly_ll_pj;
    private TextView gly_sp_yy;
    private TextView gly_sp_yy_time;
    private TextView gly_sp_pj;
    private ImageView gly_zt_img;
    private BackGroundPopUpWindow backWindow;
    /**
     * Set to true just before each taskCheck request and reset to false in closeBackWindow.
     */
    private boolean isRequesting = false;

    /**
     * Must not be null: initView calls equals on it directly. Value "0" means awaiting review and
     * "2" means returned.
     */
    private String bx_gly_state;
    /**
     * Read only when bx_gly_state is neither "0" nor "2"; it then picks one of three labels.
     */
    private String bx_gly_status;
    private String taskId;

    private MobileDao dao;

    private AppComponent appComponent;
    private GLYInteractor interactor;

    private View bfgknetfaultlayout, bfgknetloadinglayout, listnodatalayout;
    private TextView listnodatalayout_text;
    private Button bfgknettrybtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gly_sp);

        bx_gly_state = getIntent().getStringExtra("bx_gly_state");
        bx_gly_status = getIntent().getStringExtra("bx_gly_status");
        taskId = getIntent().getStringExtra("taskId");

        // initNetApi and initView must both run before getDataToHttp, since the request uses
        // interactor and its callbacks write to the views found in initView.
        initNetApi();
        initView();
        getDataToHttp();

    }

    /**
     * Posts {"taskId": taskId} and copies the returned task fields into the text views. The
     * loading view is not shown here; initView makes it visible for the first call, so a retry
     * from the fault view shows no loading indicator.
     */
    private void getDataToHttp() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("taskId", taskId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        interactor.getTaskInfo(body, new BaseSubsribe<TaskBean>() {
            @Override
            public void onSuccess(TaskBean bean) {
                bfgknetloadinglayout.setVisibility(View.GONE);
                bfgknetfaultlayout.setVisibility(View.GONE);
                if (bean.result.equalsIgnoreCase("success")) {
                    gly_sp_title.setText(bean.data.taskInfo.title);
                    gly_sp_content.setText(bean.data.taskInfo.content);
                    gly_sp_name.setText(bean.data.taskInfo.createUserName);
                    gly_sp_phone.setText(bean.data.taskInfo.contact_phone);
                    gly_sp_location.setText(bean.data.taskInfo.service_addr);
                    // Only the first check record is used, and only when the list is non-empty.
                    // checkDate and create_date must have at least 10 characters or substring
                    // throws; a value in the form "yyyy-MM-dd HH:mm:ss" is cut to "yyyy-MM-dd".
                    if (bean.data.taskCheckInfo.size() > 0) {
                        gly_sp_yy.setText(bean.data.taskCheckInfo.get(0).reason);
                        gly_sp_yy_time.setText(bean.data.taskCheckInfo.get(0).checkDate.substring(0, 10));
                    }
                    gly_sp_time.setText(bean.data.taskInfo.create_date.substring(0, 10));
                    // The evaluation block is shown only when order info is present.
                    // evaluation_star must match "1.0" to "5.0" exactly, ignoring case; "3" or
                    // "4.5" matches none of them and leaves the star image as it was.
                    if(bean.data.taskOrderInfo != null) {
                        gly_ll_pj.setVisibility(View.VISIBLE);
                        gly_sp_pj.setText(bean.data.taskOrderInfo.evaluation_content);
                        if(bean.data.taskOrderInfo.evaluation_star.equalsIgnoreCase("1.0")){
                            gly_zt_img.setImageDrawable(getResources().getDrawable(R.mipmap.start_1));
                        }else if(bean.data.taskOrderInfo.evaluation_star.equalsIgnoreCase("2.0")){
                            gly_zt_img.setImageDrawable(getResources().getDrawable(R.mipmap.start_2));
                        }else if(bean.data.taskOrderInfo.evaluation_star.equalsIgnoreCase("3.0")){
                            gly_zt_img.setImageDrawable(getResources().getDrawable(R.mipmap.start_3));
                        }else if(bean.data.taskOrderInfo.evaluation_star.equalsIgnoreCase("4.0")){
                            gly_zt_img.setImageDrawable(getResources().getDrawable(R.mipmap.start_4));
                        }else if(bean.data.taskOrderInfo.evaluation_star.equalsIgnoreCase("5.0")){
                            gly_zt_img.setImageDrawable(getResources().getDrawable(R.mipmap.start_5));
                        }
                    }else{
                        gly_ll_pj.setVisibility(View.GONE);
                    }
                } else {
                    // A non-success result shows the fault view, and with it the retry button.
                    Toast.makeText(GlySpActivity.this, "数据获取失败,请重试", Toast.LENGTH_SHORT).show();
                    bfgknetfaultlayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                bfgknetloadinglayout.setVisibility(View.GONE);
                bfgknetfaultlayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initNetApi() {
        appComponent = App.get(this).component();
        interactor = appComponent.getGLYInteractor();
    }

    /**
     * Also creates dao and backWindow, which onClick needs later. The detail views start hidden or
     * at their layout defaults until getDataToHttp fills them.
     */
    public void initView() {
        dao = new MobileDao(this);
        backWindow = new BackGroundPopUpWindow(context);

        title_image = findViewById(R.id.title_image);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        title = findViewById(R.id.title);
        iamge = findViewById(R.id.iamge);
        gly_sp_state = findViewById(R.id.gly_sp_state);

        gly_rl_sp_tg = findViewById(R.id.gly_rl_sp_tg);
        gly_rl_sp_tg.setOnClickListener(this);
        gly_rl_sp_th = findViewById(R.id.gly_rl_sp_th);
        gly_rl_sp_th.setOnClickListener(this);

        gly_sp_title = findViewById(R.id.gly_sp_title);
        gly_sp_content = findViewById(R.id.gly_sp_content);
        gly_sp_name = findViewById(R.id.gly_sp_name);
        gly_sp_phone = findViewById(R.id.gly_sp_phone);
        gly_sp_location = findViewById(R.id.gly_sp_location);
        gly_sp_time = findViewById(R.id.gly_sp_time);
        gly_ll_yy = findViewById(R.id.gly_ll_yy);
        gly_ll_pj = findViewById(R.id.gly_ll_pj);
        gly_sp_yy = findViewById(R.id.gly_sp_yy);
        gly_sp_yy_time = findViewById(R.id.gly_sp_yy_time);
        tv_time = findViewById(R.id.tv_time);
        gly_sp_pj = findViewById(R.id.gly_sp_pj);
        gly_zt_img = findViewById(R.id.gly_zt_img);

        // The reason row starts hidden, and only state "2" shows it.
        gly_ll_yy.setVisibility(View.GONE);

        // The approve and return rows are made visible only in state "0"; every other state leaves
        // them at their layout visibility. When the state is anything else, such as "1" with
        // status "3", the status chain runs and yields "待评价". A status outside "1", "3" and "4"
        // leaves the title and state label unset.
        if (bx_gly_state.equals("0")) {
            gly_rl_sp_tg.setVisibility(View.VISIBLE);
            gly_rl_sp_th.setVisibility(View.VISIBLE);
            title.setText("中心审批");
            gly_sp_state.setText("待审核");
        } else if (bx_gly_state.equals("2")) {
            title.setText("已退回");
            gly_sp_state.setText("已退回");
            tv_time.setText("退回时间");
            tv_time.setTextColor(this.getResources().getColor(R.color.title_bg));
            gly_ll_yy.setVisibility(View.VISIBLE);
        }else if(bx_gly_status.equalsIgnoreCase("1")){
            title.setText("审批通过");
            gly_sp_state.setText("审批通过");
        }else if(bx_gly_status.equalsIgnoreCase("3")){
            title.setText("待评价");
            gly_sp_state.setText("待评价");
        }else if(bx_gly_status.equalsIgnoreCase("4")){
            title.setText("已评价");
            gly_sp_state.setText("已评价");
        }

        //---------fail

        bfgknetfaultlayout = findViewById(R.id.recycler_bfgknetfault);
        bfgknettrybtn = bfgknetfaultlayout.findViewById(R.id.netfault_btn_refresh);
        bfgknettrybtn.setOnClickListener(this);

        bfgknetloadinglayout = findViewById(R.id.recycler_bfgknetloading);

        listnodatalayout = findViewById(R.id.recycler_nodata);

        listnodatalayout_text = findViewById(R.id.nodata_tv_text);
        listnodatalayout_text.setText("暂无数据");

        bfgknetfaultlayout.setVisibility(View.GONE);
        // Loading starts visible because onCreate calls getDataToHttp right after this, and that
        // method does not show it itself.
        bfgknetloadinglayout.setVisibility(View.VISIBLE);
        listnodatalayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // The bean carries this taskId, the checker id stored in dao under "id", a fixed
            // approval reason and result "1". Gson turns it into a string that is stored as the
            // value of "taskCheckParam", so the body holds escaped JSON text, not a nested object.
            case R.id.gly_rl_sp_tg:
                Gson gson = new Gson();
                JSONObject jsonObject = new JSONObject();
                TaskOrderBean bean = new TaskOrderBean();
                bean.setTaskId(taskId);
                bean.setCheckUserId(dao.queryAssisValue("id"));
                bean.setReason("同意");
                bean.setResult("1");
                String gson_string = gson.toJson(bean);
                try {
                    jsonObject.put("taskCheckParam", gson_string);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                isRequesting = true;
                backWindow.show("正在审核...", null);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                // A success result finishes the activity. Any other result keeps the screen open
                // with a toast so the user can try again. onError only closes the progress popup.
                interactor.taskCheck(body, new BaseSubsribe<TaskBean>() {
                    @Override
                    public void onSuccess(TaskBean bean) {
                        closeBackWindow();
                        if (bean.result.equalsIgnoreCase("success")) {
                            finish();
                            Toast.makeText(GlySpActivity.this, "审核成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(GlySpActivity.this, "审核失败,请重试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeBackWindow();
                    }
                });

                break;
            case R.id.gly_rl_sp_th:

                // A new EditText is created on each tap, and its text is read only when the user
                // confirms, so an empty reason is sent as is.
                final EditText inputReason = new EditText(this);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("请输入原因").setView(inputReason).setNegativeButton(
                        "取消", null);
                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            // Same request as approval, except that the reason comes from the
                            // dialog and result is "2". The dialog parameter is final so the
                            // response callbacks can dismiss it.
                            public void onClick(final DialogInterface dialog, int which) {
                                Gson gson = new Gson();
                                JSONObject jsonObject = new JSONObject();
                                TaskOrderBean bean = new TaskOrderBean();
                                bean.setTaskId(taskId);
                                bean.setCheckUserId(dao.queryAssisValue("id"));
                                bean.setReason(inputReason.getText().toString());
                                bean.setResult("2");
                                String gson_string = gson.toJson(bean);
                                try {
                                    jsonObject.put("taskCheckParam", gson_string);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                isRequesting = true;
                                backWindow.show("正在审核...", null);
                                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                                interactor.taskCheck(body, new BaseSubsribe<TaskBean>() {
                                    @Override
                                    public void onSuccess(TaskBean bean) {
                                        closeBackWindow();
                                        if (bean.result.equalsIgnoreCase("success")) {
                                            finish();
                                            dialog.dismiss();
                                            Toast.makeText(GlySpActivity.this, "审核成功", Toast.LENGTH_SHORT).show();
                                        } else {
                                            dialog.dismiss();
                                            Toast.makeText(GlySpActivity.this, "审核失败,请重试", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        closeBackWindow();
                                    }
                                });
                            }
                        });
                builder.show();

                break;
            case R.id.netfault_btn_refresh:
                getDataToHttp();
                break;
        }
    }

    /**
     * Dismisses only when the popup is showing, so both callbacks can call this without checking,
     * even after the popup is already gone.
     */
    private void closeBackWindow() {
        isRequesting = false;
        if (backWindow.isShowing()) {
            backWindow.dismiss();
        }
    }
}
