/*
 * Collects a star rating and a text review for a task and sends them through evaluationTaskOrder.
 * The task id and the name to display arrive as intent extras. The rating bar listener keeps score
 * and a text label in step, and the submit button packs score, text and task id into a
 * TaskOrderBean. A popup covers the screen while the request runs, and closeBackWindow removes it
 * on either outcome. On success an app-wide change flag is raised before the screen closes.
 */
package com.hc.beian.ui.activity.baixing;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hc.beian.App;
import com.hc.beian.R;
import com.hc.beian.api.config.AppComponent;
import com.hc.beian.api.interaction.BXInteractor;
import com.hc.beian.api.interaction.IndexInteractor;
import com.hc.beian.api.net.BaseSubsribe;
import com.hc.beian.bean.ResultBean;
import com.hc.beian.bean.TaskOrderBean;
import com.hc.beian.ui.activity.basic.BasicActivity;
import com.hc.beian.util.BackGroundPopUpWindow;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 百姓打分
 */
public class BxdfActivity extends BasicActivity implements View.OnClickListener {

    private AppComponent appComponent;
    private BXInteractor interactor;
    private IndexInteractor indexInteractor;
    private String list_id, createUserName;
    private Button back;
    private TextView title;
    private ImageView title_image;
    private boolean isRequesting = false;
    private BackGroundPopUpWindow backWindow;

    private RatingBar bx_df_rgb;
    private TextView bx_df_name;
    private TextView bx_df_pj;
    private EditText bx_df_content;
    private Button bx_df_btn;
    /**
     * Stars sent as text such as "4.0"; it stays "5.0" until the bar is changed.
     */
    private String score = "5.0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bxdf);
        // The extra "zp_people_id" becomes the task id of the order being rated; createUserName is
        // only displayed.
        list_id = getIntent().getStringExtra("zp_people_id");
        createUserName = getIntent().getStringExtra("createUserName");
        initView();
        // initNetApi runs after initView, but no request is made before the first click, so the
        // interactors are set by then.
        initNetApi();
    }

    private void initNetApi(){
        appComponent = App.get(this).component();
        interactor = appComponent.getBXInteractor();
        indexInteractor = appComponent.getIndexInteractor();
    }
    public void initView() {
        backWindow = new BackGroundPopUpWindow(context);
        title_image = findViewById(R.id.title_image);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        title = findViewById(R.id.title);
        title.setText("服务评价");

        bx_df_name = findViewById(R.id.bx_df_name);
        bx_df_rgb = findViewById(R.id.bx_df_rgb);
        bx_df_pj = findViewById(R.id.bx_df_pj);
        bx_df_content = findViewById(R.id.bx_df_content);

        bx_df_name.setText(createUserName);

        bx_df_btn = findViewById(R.id.bx_df_btn);
        bx_df_btn.setOnClickListener(this);

        bx_df_rgb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Stars times ten are matched exactly, so 1 to 4 whole stars pick the four lower
                // labels and every other value, 5 or a half step such as 2.5 giving 25, gets the
                // last label.
                float score_i = rating * 10;
                if (score_i == 10.0f) {
                    bx_df_pj.setText("非常差");
                } else if (score_i == 20.0f) {
                    bx_df_pj.setText("比较差");
                } else if (score_i == 30.0f) {
                    bx_df_pj.setText("一般");
                } else if (score_i == 40.0f) {
                    bx_df_pj.setText("比较好");
                } else {
                    bx_df_pj.setText("非常好");
                }
                // Divided back to stars, e.g. 3 stars gives 30.0 and then "3.0"; zero stars gives
                // "0.0", which submit rejects.
                score = String.valueOf(score_i/10.0f);
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bx_df_btn:
                // Compared as text, so only the exact "0.0" produced for zero stars is refused.
                if (score.equalsIgnoreCase("0.0")){
                    Toast.makeText(this,"评星不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                Gson gson = new Gson();
                JSONObject jsonObject = new JSONObject();
                TaskOrderBean taskOrderBean = new TaskOrderBean();
                taskOrderBean.setTaskId(list_id);
                taskOrderBean.setEvaluationContent(bx_df_content.getText().toString());
                taskOrderBean.setEvaluationStar(score);
                // Gson turns the bean into a JSON string that is stored as a string value, so
                // taskOrderParam holds escaped JSON text inside the outer object.
                String param = gson.toJson(taskOrderBean);
                try {
                    jsonObject.put("taskOrderParam", param);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The popup shows before the request is sent and stays until a reply callback
                // calls closeBackWindow.
                isRequesting = true;
                backWindow.show("正在打分...",null);

                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                indexInteractor.evaluationTaskOrder(body, new BaseSubsribe<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean bean) {
                        closeBackWindow();
                        // Raises the shared isChange flag on the App object before the screen
                        // finishes.
                        App.get(context).isChange = true;
                        Toast.makeText(BxdfActivity.this,"评价成功",Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeBackWindow();
                        // The screen stays open with the rating and text kept, so the review can
                        // be sent again.
                        Toast.makeText(BxdfActivity.this,"评价失败",Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
    }
    /**
     * Dismisses only a showing popup, so a call after it has closed just clears the flag.
     */
    private void closeBackWindow() {
        isRequesting = false;
        if (backWindow.isShowing()) {
            backWindow.dismiss();
        }
    }
}
