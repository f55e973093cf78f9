/*
 * Shows the signed-in user's profile tab. It displays the stored name and phone, picks a greeting
 * image by hour of day, and has rows that open the feedback, disclaimer, privacy,
 * profile-completion and login screens. onCreateView creates the MobileDao first, then the
 * interactor, then wires the views, so later callbacks can rely on all three being set. Sign-out
 * and account cancellation both clear the dao's stored values, start LoginActivity and finish the
 * host activity. Cancellation does this only after a confirm dialog and a server reply whose data
 * equals true.
 */
package com.hc.beian.ui.activity.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.hc.beian.App;
import com.hc.beian.R;
import com.hc.beian.api.config.AppComponent;
import com.hc.beian.api.interaction.UserInteractor;
import com.hc.beian.api.net.BaseSubsribe;
import com.hc.beian.bean.ResultBean;
import com.hc.beian.dao.MobileDao;
import com.hc.beian.ui.FeedBackActivity;
import com.hc.beian.ui.LoginActivity;
import com.hc.beian.ui.WSXXActivity;
import com.hc.beian.ui.activity.basic.WebActivity;

import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UserFragment extends Fragment implements View.OnClickListener{

    public static final String TAG = "IndexFragment";
    private AppComponent appComponent;
    /**
     * Taken from the application's AppComponent in initNetApi and used only for the
     * account-cancellation request.
     */
    private UserInteractor interactor;
    /**
     * Local key-value store for the logged-in user; this fragment reads the keys name, tel, type
     * and id from it.
     */
    private MobileDao dao;
    private TextView frag_user_name;
    private TextView frag_user_phone;
    private RelativeLayout frag_exc_rl_updata,user_rl_wsxx;
    /**
     * Rebuilt on every tap of the cancel-account row, so it only ever holds the latest dialog's
     * settings.
     */
    private AlertDialog.Builder builder;
    private RelativeLayout frag_exc_rl_fk,frag_exc_rl_sm,frag_exc_rl_zc;
    private Button user_btn_out;
    private ImageView frag_user_image;
    private TextView user_version;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.main_fragment_user, container, false);
        // The dao has to exist before initView runs, because initView reads the type key from it
        // to decide whether the profile-completion row is shown.
        dao = new MobileDao(getActivity());
        initNetApi();
        initView(view);
        return view;
    }

    private void initNetApi() {
        this.appComponent = App.get(getActivity()).component();
        interactor = appComponent.getUserInteractor();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, not only on creation, so changed stored values appear when the
        // user comes back to this tab. An empty stored value shows a placeholder prompt instead of
        // a blank line.
        frag_user_name.setText((
                dao.queryAssisValue("name").length()==0)
                ?"请设置个性名称":dao.queryAssisValue("name"));

        frag_user_phone.setText((
                dao.queryAssisValue("tel").length()==0)
                ?"暂无电话":dao.queryAssisValue("tel"));
    }

    private void initView(View view) {
        frag_user_name      = view.findViewById(R.id.frag_user_name);
        user_version   = view.findViewById(R.id.user_version);
        frag_user_phone     = view.findViewById(R.id.frag_user_phone);
        user_rl_wsxx     = view.findViewById(R.id.user_rl_wsxx);
        frag_exc_rl_updata  = view.findViewById(R.id.frag_exc_rl_updata);
        frag_user_image     = view.findViewById(R.id.frag_user_image);
        user_btn_out = view.findViewById(R.id.user_btn_out);
        frag_exc_rl_fk      = view.findViewById(R.id.frag_exc_rl_fk);
        frag_exc_rl_sm      = view.findViewById(R.id.frag_exc_rl_sm);
        frag_exc_rl_zc      = view.findViewById(R.id.frag_exc_rl_zc);
        user_btn_out.setOnClickListener(this);
        frag_exc_rl_fk.setOnClickListener(this);
        frag_exc_rl_sm.setOnClickListener(this);
        frag_exc_rl_zc.setOnClickListener(this);
        user_rl_wsxx.setOnClickListener(this);
        frag_exc_rl_updata.setOnClickListener(this);
        //只有类型为2的用户显示完善信息入口
        if(dao.queryAssisValue("type").equalsIgnoreCase("2")){
            user_rl_wsxx.setVisibility(View.VISIBLE);
        }else{
            user_rl_wsxx.setVisibility(View.GONE);
        }

        // Hour buckets: 0–3 and 20–23 use gr_ws, 4–11 uses gr_sw, and 12–19 uses gr_xw. For
        // example, 13:30 gives hour 13, which fails the <4 and <12 checks and passes <20, so gr_xw
        // is shown. The image is chosen once in initView and is not refreshed on resume.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour < 4) {
            //晚上
            frag_user_image.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.gr_ws));
        }else if (hour < 12) {
            //上午
            frag_user_image.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.gr_sw));
        }else if (hour < 20) {
            //下午
            frag_user_image.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.gr_xw));
        }else {
            //晚上
            frag_user_image.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.gr_ws));
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Sign-out is local only and makes no server call. LoginActivity is started before the
            // stored values are cleared, and the host activity is then finished so Back does not
            // return to this profile.
            case R.id.user_btn_out:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                dao.clearAssisData();
                getActivity().finish();
                break;
            case R.id.user_rl_wsxx:
                //完善信息
                startActivity(new Intent(getActivity(), WSXXActivity.class));
                break;
            case R.id.frag_exc_rl_fk:
                //意见反馈
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.frag_exc_rl_sm:
                //免责声明
                startActivity(new Intent(getActivity(), WebActivity.class)
                        .putExtra("title","免责声明")
                        .putExtra("title1","免责声明")
                        .putExtra("url", ""));
                break;
            case R.id.frag_exc_rl_updata:
                // Cancelling the account is irreversible on the server side, so it goes through a
                // confirm dialog. Only the positive button sends the request; the negative button
                // just dismisses.
                builder = new AlertDialog.Builder(getActivity())
                        .setTitle("是否注销账号")
                        .setMessage("如果您选择注销账号，那么以后该账号将不能再成功登陆文明北安。请谨慎选择")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                JSONObject jsonObject = new JSONObject();
                                // If put throws, the error is only printed, and the body is still
                                // sent without a userId field.
                                try {
                                    jsonObject.put("userId", dao.queryAssisValue("id"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // The body is the JSON text, sent with a UTF-8 JSON content type.
                                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                                // The reply may come after the user left this tab, so it uses the
                                // host activity held from here.
                                final Activity activity = getActivity();
                                interactor.logoutApp(requestBody, new BaseSubsribe<ResultBean>() {
                                    @Override
                                    public void onSuccess(ResultBean model) {
                                        // Only a data value equal to true, ignoring case, counts
                                        // as cancelled. The success steps then mirror sign-out: a
                                        // toast, LoginActivity, clear the stored values, and
                                        // finish. Any other value keeps the user signed in and
                                        // shows a retry toast.
                                        if (model.data.equalsIgnoreCase("true")){
                                            Toast.makeText(activity, "注销成功", Toast.LENGTH_SHORT).show();
                                            activity.startActivity(new Intent(activity, LoginActivity.class));
                                            dao.clearAssisData();
                                            activity.finish();
                                        }else {
                                            Toast.makeText(activity, "注销失败，请重试", Toast.LENGTH_SHORT).show();
                                        }
                                    }


                                    // Adds nothing beyond the base subscriber's error handling, so
                                    // a failed request shows no toast from this class.
                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                    }
                                });
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                break;
            // Opens the shared WebActivity with the same three extras as the disclaimer row; only
            // the titles differ.
            case R.id.frag_exc_rl_zc:
                //隐私政策
                startActivity(new Intent(getActivity(), WebActivity.class)
                        .putExtra("title","隐私政策")
                        .putExtra("title1","隐私政策")
                        .putExtra("url", ""));
                break;
        }
    }

}
