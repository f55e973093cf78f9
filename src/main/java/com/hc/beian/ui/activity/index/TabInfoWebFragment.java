/*
 * Shows one channel's current news page inside a tab. On each resume it posts a JSON request for
 * page 1 of up to 10 items in its channel. When the first item comes back, it loads that item's
 * newsInfo page in the WebView and records the item's id for the hosting activity's share. The
 * view is inflated once in onCreate, and onCreateView wires it up and returns it.
 */
package com.hc.beian.ui.activity.index;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.hc.beian.App;
import com.hc.beian.R;
import com.hc.beian.api.config.AppComponent;
import com.hc.beian.api.config.ConstantApi;
import com.hc.beian.api.interaction.IndexInteractor;
import com.hc.beian.api.net.BaseSubsribe;
import com.hc.beian.bean.WmfcListBean;
import com.hc.beian.dao.MobileDao;
import com.hc.beian.util.MyWebViewClient;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class TabInfoWebFragment extends Fragment implements View.OnClickListener {
    /**
     * This key holds the tab index and ARG_PARAM2 holds the channel id. newInstance takes them in
     * the order (showId, position), so the parameter order is reversed relative to the key names.
     */
    private static final String ARG_PARAM1 = "position_id";
    private static final String ARG_PARAM2 = "show_id";
    private static String TAG = "TabInfoWebFragment";


    private View view;
    private WebView webView;
    private String show_id;
    private String position_id;


    private ProgressBar progressBar;

    private AppComponent component;
    private IndexInteractor interactor;


    public TabInfoWebFragment() {

    }

    /**
     * This is an instance method, so callers need an existing fragment to get a new one with its
     * arguments set.
     */
    public Fragment newInstance(String showId, String position) {
        TabInfoWebFragment fragment = new TabInfoWebFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, position);
        args.putString(ARG_PARAM2, showId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, once per fragment instance, so every onCreateView call
        // returns this same view object.
        view = View.inflate(getActivity(), R.layout.fragment_tab_info, null);
        position_id = getArguments().getString(ARG_PARAM1);
        show_id = getArguments().getString(ARG_PARAM2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initNetApi must run before onResume, because getDataToHttp uses interactor. The
        // lifecycle order onCreateView then onResume guarantees that.
        initNetApi();
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching in onResume reloads the page every time the fragment resumes, for example after
        // returning from another activity.
        getDataToHttp(show_id);
    }


    private void getDataToHttp(String channelId) {
        JSONObject json = new JSONObject();
        try {
            json.put("channelId", channelId);
            // Rows and page are sent as strings, requesting items 1–10 of the channel.
            json.put("rows", "10");
            json.put("page", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        interactor.getWmfcList(body, new BaseSubsribe<WmfcListBean>() {
            @Override
            public void onSuccess(WmfcListBean wmfcListBean) {
                // Only the first item of the returned page is used. The success check compares
                // "success" ignoring case.
                if (wmfcListBean.result.equalsIgnoreCase("success") && wmfcListBean.data.size() > 0) {
                    // Stores the shown item's id under "url_id" + tab index so the activity's
                    // share builds the same link; a channel with no news gets the failure toast.
                    new MobileDao(getActivity()).updateAssisValue("url_id" + position_id, wmfcListBean.data.get(0).id);
                    webView.loadUrl(ConstantApi.IFCUrl + "policyLib/baMgr/newsMgr/newsInfo.html?newsId=" + wmfcListBean.data.get(0).id);
                    Log.d(TAG, "onSuccess: " + "\n" + ConstantApi.IFCUrl + "policyLib/baMgr/newsMgr/newsInfo.html?newsId=" + wmfcListBean.data.get(0).id);
                } else {
                    Toast.makeText(getActivity(), "数据获取失败,请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable t) {
                // Errors go to BaseSubsribe's default handling; the page stays as it was and no
                // toast is shown here.
                super.onError(t);
            }
        });


    }

    private void initNetApi() {
        component = App.get(getActivity()).component();
        interactor = component.getIndexInteractor();
    }

    private void initView(View view) {
        webView = view.findViewById(R.id.id_web_webview);
        progressBar = view.findViewById(R.id.progressBar);

        WebSettings settings = webView.getSettings();
        //允许JavaScript
        settings.setJavaScriptEnabled(true);
        //支持缩放(适配到当前屏幕)
        settings.setUseWideViewPort(true);

        // 将图片调整到合适的大小
        settings.setLoadWithOverviewMode(true);
        // 支持缩放
        settings.setBuiltInZoomControls(true);

        //构造WebViewClient
        webView.setWebViewClient(new MyWebViewClient(getActivity(), progressBar));

        // Pushes the WebView's 0–100 load progress into the progress bar as the page loads.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
            }
        });

    }

    @Override
    public void onClick(View v) {

    }
}
