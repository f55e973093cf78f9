/*
 * Lets the user submit a new service task from a form of title, content and remark. Name, phone
 * and address are filled from the locally stored profile and shown in text views. The submit
 * button checks the form, builds a JSON body and sends it through createTask, with a popup over
 * the screen until the reply comes. The isRequesting flag and the backWindow popup are shared by
 * onClick, the reply callbacks and onResume, and closeBackWindow clears both on either outcome.
 * Success closes the screen; failure keeps the form filled so it can be sent again.
 */
package com.hc.beian.ui.activity.baixing;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hc.beian.App;
import com.hc.beian.R;
import com.hc.beian.api.config.AppComponent;
import com.hc.beian.api.interaction.BXInteractor;
import com.hc.beian.api.net.BaseSubsribe;
import com.hc.beian.bean.ResultBean;
import com.hc.beian.dao.MobileDao;
import com.hc.beian.ui.activity.basic.BasicActivity;
import com.hc.beian.util.BackGroundPopUpWindow;
import com.hc.beian.util.ObservableScrollView.ObservableScrollView;
import com.hc.beian.util.ToastManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 百姓点单
 */
public class BxddActivity extends BasicActivity implements View.OnClickListener{
    private AppComponent appComponent;
    private BXInteractor interactor;

    private boolean isRequesting = false;

    private BackGroundPopUpWindow backWindow;
    private MobileDao dao;
    private ObservableScrollView scrollView;
    private ImageView title_image;

    private EditText bx_dd_remark;
    private EditText bx_dd_title, bx_dd_content;
    private TextView bx_dd_name, bx_dd_phone, bx_dd_location;
    private Button bx_dd_btn;
    private Button back;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bxdd);
        // Adjust-pan keeps the window size and shifts content so the focused field stays above the
        // keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The dao is created before initView, which reads the profile name, tel and address from
        // it.
        dao = new MobileDao(this);
        initNetApi();
        initView();
    }

    private void  initNetApi(){
        appComponent = App.get(this).component();
        interactor = appComponent.getBXInteractor();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The popup is recreated on each resume, replacing the one made in initView, unless it
        // is showing a submit still in flight.
        if (!backWindow.isShowing()) {
            backWindow = new BackGroundPopUpWindow(context);
        }
    }

    public void initView() {
        // First popup; onResume may replace it with a new one.
        backWindow = new BackGroundPopUpWindow(context);
        scrollView = findViewById(R.id.scrollView);
        title_image = findViewById(R.id.title_image);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        title = findViewById(R.id.title);
        bx_dd_remark = findViewById(R.id.bx_dd_remark);
        bx_dd_title = findViewById(R.id.bx_dd_title);
        bx_dd_content = findViewById(R.id.bx_dd_content);
        bx_dd_name = findViewById(R.id.bx_dd_name);
        bx_dd_phone = findViewById(R.id.bx_dd_phone);
        bx_dd_location = findViewById(R.id.bx_dd_location);
        bx_dd_btn = findViewById(R.id.bx_dd_btn);
        bx_dd_btn.setOnClickListener(this);

        bx_dd_name.setText(dao.queryAssisValue("name"));
        bx_dd_phone.setText(dao.queryAssisValue("tel"));
        bx_dd_location.setText(dao.queryAssisValue("address"));
        title.setText("我送服务");
        // Consumes only hardware Enter key events; IME actions arrive with a null event, return
        // false and get the default handling.
        bx_dd_title.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                return (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER); //默认false,键盘收起，true，键盘展开
            }
        });
        bx_dd_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                return (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER); //默认false,键盘收起，true，键盘展开
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bx_dd_btn:
                // Title and content are required and checked in order, so only the first empty
                // field is reported.
                if (bx_dd_title.getText().toString().length() == 0){
                    Toast.makeText(this,"请输入标题",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (bx_dd_content.getText().toString().length() == 0){
                    Toast.makeText(this,"请输入内容",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Name, phone and address come from the stored profile, so an empty one can only
                // be filled on the personal page, as the toast says.
                if (bx_dd_name.getText().toString().length() == 0){
                    Toast.makeText(this,"请到个人界面完善信息",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (bx_dd_phone.getText().toString().length() == 0){
                    Toast.makeText(this,"请到个人界面完善信息",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (bx_dd_location.getText().toString().length() == 0){
                    Toast.makeText(this,"请到个人界面完善信息",Toast.LENGTH_SHORT).show();
                    return;
                }
                // isRequesting blocks a second submit while one is in flight. It is set before the
                // request and cleared in closeBackWindow on both success and error.
                if (isRequesting) {
                    ToastManager.showToast(this, "正在提交，请稍后重试！", 1000);
                    return;
                }
                isRequesting = true;
                backWindow.show("正在提交...", null);

                // serviceTime is the current day in the device's default time zone, formatted
                // year-month-day.
                Calendar c = Calendar.getInstance(); //获取当前日期
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

                JSONObject jsonObject = new JSONObject();
                try {
                    // createUserId is the stored profile id; remark is sent even when empty, since
                    // it is never checked.
                    jsonObject.put("createUserId",dao.queryAssisValue("id"));
                    jsonObject.put("title",bx_dd_title.getText().toString());
                    jsonObject.put("content",bx_dd_content.getText().toString());
                    jsonObject.put("serviceTime",df.format(c.getTime()));
                    jsonObject.put("serviceAddr",bx_dd_location.getText().toString());
                    jsonObject.put("contactPhone",bx_dd_phone.getText().toString());
                    jsonObject.put("remark",bx_dd_remark.getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                interactor.createTask(body, new BaseSubsribe<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean bean) {

                        // Any reply that reaches onSuccess counts as submitted; the bean's content
                        // is not read.
                        closeBackWindow();
                        finish();
                        Toast.makeText(BxddActivity.this,"提交成功",Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The activity stays open with its input, and the flag is cleared so the
                        // button can submit again.
                        closeBackWindow();
                        Toast.makeText(BxddActivity.this,"提交失败" + e.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
    }
    /**
     * Dismisses only a showing popup, so a call after the popup has closed just clears the flag.
     */
    private void closeBackWindow() {
        isRequesting = false;
        if (backWindow.isShowing()) {
            backWindow.dismiss();
        }
    }
}
