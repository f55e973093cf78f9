/*
 * Signs the user in. onCreate checks MobileDao for a stored user and skips the form if it finds
 * one. Otherwise a tap on the login button checks both fields and sends them as a JSON body
 * through UserInteractor.loginApp, with a wait dialog shown. The isLogin flag blocks a second
 * request until the callback runs closeBackWindow.
 */
package com.hc.beian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.hc.beian.App;
import com.hc.beian.R;
import com.hc.beian.api.config.AppComponent;
import com.hc.beian.api.interaction.UserInteractor;
import com.hc.beian.api.net.BaseSubsribe;
import com.hc.beian.bean.UserBean;
import com.hc.beian.dao.MobileDao;
import com.hc.beian.ui.activity.basic.BasicActivity;
import com.hc.beian.util.BackGroundPopUpWindow;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录: a user already signed in goes straight to the main screen; otherwise the username and
 * password are checked by the server and the returned user is stored in MobileDao.
 */
public class LoginActivity extends BasicActivity implements View.OnClickListener {
    private AppComponent component;
    private UserInteractor interactor;
    private MobileDao dao;
    private BackGroundPopUpWindow backWindow;
    private EditText login_username, login_password;
    /**
     * True from the moment a request is sent until its callback runs. It keeps repeated taps from
     * sending duplicate logins.
     */
    private boolean isLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dao = new MobileDao(this);
        // The layout is never set in this branch, so views and the network API are never set up.
        // The early return keeps the code below from running.
        if (dao.queryUserinfo() != null) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        initNetApi();
        initView();
    }

    private void initNetApi() {
        component = App.get(this).component();
        interactor = component.getUserInteractor();
    }

    public void initView() {
        // Needs the context field, which BasicActivity's onCreate sets before this runs.
        backWindow = new BackGroundPopUpWindow(context);
        login_username = findViewById(R.id.login_username);
        login_password = findViewById(R.id.login_password);
        findViewById(R.id.login_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.login_btn) {
            return;
        }
        String username = login_username.getText().toString().trim();
        // The password is not trimmed, so spaces around it are sent as typed, while the username
        // loses them.
        String password = login_password.getText().toString();
        if (username.length() == 0) {
            Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (password.length() == 0) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The flag is checked after the field checks, so an empty field still shows its prompt
        // while a request is running.
        if (isLogin) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("username", username);
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The flag is set before the request starts, so a tap arriving before the reply is
        // ignored.
        isLogin = true;
        backWindow.show("正在登录...", null);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        interactor.loginApp(body, new BaseSubsribe<UserBean>() {
            @Override
            public void onSuccess(UserBean userBean) {
                closeBackWindow();
                // Only a result of "success", in any letter case, with at least one user in data
                // counts as a login. The first user is stored, and the next launch uses it to skip
                // this screen.
                if (userBean.result.equalsIgnoreCase("success") && userBean.data != null && userBean.data.size() > 0) {
                    dao.updateUserinfo(userBean.data.get(0));
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    finish();
                } else {
                    // Any other reply leaves the user on this screen with the server's errMsg
                    // shown.
                    Toast.makeText(LoginActivity.this, userBean.errMsg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Runs after the base handler, so a failed call also clears the flag and the
                // dialog and allows another try.
                closeBackWindow();
                Toast.makeText(LoginActivity.this, "登录失败，请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Both callbacks call this, which makes sure the flag is cleared on every outcome. The dialog
     * is dismissed only if it is still showing.
     */
    private void closeBackWindow() {
        isLogin = false;
        if (backWindow.isShowing()) {
            backWindow.dismiss();
        }
    }
}
