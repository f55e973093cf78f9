/*
 * Shows a form for the user's name, phone and address, prefilled from the local MobileDao store,
 * and sends the edited values to the server through UserInteractor.editUserApp. onCreate builds
 * the DAO first, then the views (which read the DAO for prefill), then the network interactor. A
 * click on the submit button checks the fields in order, shows a progress popup, and posts a JSON
 * body. On success the same three values are written back into the DAO and the screen closes. On
 * error only the popup is dismissed, so the user can edit and resend.
 */
package com.hc.beian.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.hc.beian.App;
import com.hc.beian.R;
import com.hc.beian.api.config.AppComponent;
import com.hc.beian.api.interaction.UserInteractor;
import com.hc.beian.api.net.BaseSubsribe;
import com.hc.beian.bean.ResultBean;
import com.hc.beian.dao.MobileDao;
import com.hc.beian.ui.activity.basic.BasicActivity;
import com.hc.beian.util.BackGroundPopUpWindow;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class WSXXActivity extends BasicActivity implements View.OnClickListener {
    private Button mBack;
    private EditText mBxDdName;
    private EditText mBxDdPhone;
    private EditText mBxDdLocation;
    private Button mBxDdBtn;
    private TextView mTitle;


    private boolean isRequesting = false;

    private BackGroundPopUpWindow backWindow;


    /**
     * Local key/value store: read at startup to prefill the form and for the user id, and written
     * only after the server accepts an edit.
     */
    private MobileDao dao;


    private AppComponent component;
    private UserInteractor interactor;

    /**
     * The DAO must exist before initView, because initView reads it to fill the three text fields.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wsxx);
        dao = new MobileDao(this);
        initView();
        initNetApi();
    }

    private void initNetApi() {
        component = App.get(this).component();
        interactor = component.getUserInteractor();
    }

    /**
     * Fields read from the DAO under the keys "name", "tel" and "address" are the same keys that
     * the success callback updates.
     */
    public void initView() {

        backWindow = new BackGroundPopUpWindow(context);

        mBack = findViewById(R.id.back);
        mBack.setOnClickListener(this);

        mTitle = findViewById(R.id.title);


        mBxDdName = findViewById(R.id.bx_dd_name);
        mBxDdPhone = findViewById(R.id.bx_dd_phone);
        mBxDdLocation = findViewById(R.id.bx_dd_location);
        mBxDdBtn = findViewById(R.id.bx_dd_btn);
        mBxDdBtn.setOnClickListener(this);


        mTitle.setText("完善信息");

        mBxDdName.setText(dao.queryAssisValue("name"));
        mBxDdPhone.setText(dao.queryAssisValue("tel"));
        mBxDdLocation.setText(dao.queryAssisValue("address"));

    }

    /**
     * Checks the length first, so that only 11-character strings reach the regex. For example,
     * "13000000000" passes: prefix 13 plus digit 0, then eight more digits. A 10-digit string is
     * rejected without matching.
     */
    public static boolean isPhone(String phone) {
        if (phone.length() != 11) {
            return false;
        } else {
            // The pattern is compiled again on every call. Its anchors ^ and $ with \d{8} make the
            // whole 11-character string match: a 3-digit prefix plus 8 digits.
            Pattern p = Pattern
                    .compile("^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$");
            Matcher m = p.matcher(phone);
            return m.matches();
        }
    }


    /**
     * The back button just closes the screen. The submit button runs the checks and stops at the
     * first failure with a toast.
     */
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bx_dd_btn:
                // The order of the checks is name empty, phone empty, phone format, then address
                // empty. A blank phone therefore gets the "fill in phone" message and not the
                // format message.
                if (mBxDdName.getText().toString().length() == 0) {
                    Toast.makeText(this, "请填写姓名", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (mBxDdPhone.getText().toString().length() == 0) {
                    Toast.makeText(this, "请填写电话", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!isPhone(mBxDdPhone.getText().toString())) {
                    Toast.makeText(this, "手机号码不正确", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (mBxDdLocation.getText().toString().length() == 0) {
                    Toast.makeText(this, "请填写地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Request body: userId comes from the DAO's stored "id", and the other three come
                // from the current field text.
                JSONObject bx_dd = new JSONObject();
                try {
                    bx_dd.put("userId", dao.queryAssisValue("id"));
                    bx_dd.put("name", mBxDdName.getText().toString());
                    bx_dd.put("address", mBxDdLocation.getText().toString());
                    bx_dd.put("tel", mBxDdPhone.getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // isRequesting marks a request in flight and is reset in closeBackWindow on both
                // success and error.
                isRequesting = true;
                backWindow.show("完善信息...", null);
                // The JSON string is sent as a UTF-8 application/json body.
                RequestBody r = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bx_dd.toString());
                interactor.editUserApp(r, new BaseSubsribe<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean b) {
                        closeBackWindow();
                        Toast.makeText(WSXXActivity.this, "信息修改成功", Toast.LENGTH_SHORT).show();
                        // The DAO is updated only after the server reports success, so the local
                        // copy never holds values that the server rejected.
                        dao.updateAssisValue("name", mBxDdName.getText().toString());
                        dao.updateAssisValue("address", mBxDdLocation.getText().toString());
                        dao.updateAssisValue("tel", mBxDdPhone.getText().toString());
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's error handling runs first, then the popup is
                        // closed. The activity stays open with the user's input intact.
                        super.onError(e);
                        closeBackWindow();
                    }
                });
                break;
        }
    }


    /**
     * Called from both callbacks. The isShowing check avoids dismissing a popup that is not on
     * screen.
     */
    private void closeBackWindow() {
        isRequesting = false;
        if (backWindow.isShowing()) {
            backWindow.dismiss();
        }
    }


}
