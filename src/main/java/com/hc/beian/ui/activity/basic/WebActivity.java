/*
 * Shows one page in a WebView, with a title bar and a progress bar. getPageUrl picks the address
 * from the intent, and subclasses override it, as Web_wm_Activity does to load the "url" extra as
 * it is. Pages run with JavaScript enabled, and the chrome client moves the progress bar.
 */
package com.hc.beian.ui.activity.basic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hc.beian.R;
import com.hc.beian.api.config.ConstantApi;
import com.hc.beian.util.MyWebViewClient;

/**
 * Shows one page under the "title" extra: a non-empty "url" is a news id, shown as the server's
 * news page; an empty one shows the app's own page named by "title1".
 */
public class WebActivity extends BasicActivity implements View.OnClickListener {
    private Button mBack;
    private TextView mTitle;
    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // initView must run first because it assigns webView.
        initView();
        webView.loadUrl(getPageUrl());
    }

    protected String getPageUrl() {
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            return "file:///android_asset/" + getIntent().getStringExtra("title1") + ".html";
        }
        // For example, a url extra of "123" gives IFCUrl +
        // "policyLib/baMgr/newsMgr/newsInfo.html?newsId=123".
        return ConstantApi.IFCUrl + "policyLib/baMgr/newsMgr/newsInfo.html?newsId=" + url;
    }

    public void initView() {
        mBack = findViewById(R.id.back);
        mBack.setOnClickListener(this);
        mTitle = findViewById(R.id.title);
        mTitle.setText(getIntent().getStringExtra("title"));
        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.id_web_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MyWebViewClient(this, progressBar));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100.
                progressBar.setProgress(newProgress);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }
}
