package com.hc.beian.ui.activity.basic;

/**
 * Shows the web page of the "url" extra under the "title" extra.
 */
public class Web_wm_Activity extends WebActivity {

    /**
     * Loads the "url" extra as given, with no asset fallback.
     */
    @Override
    protected String getPageUrl() {
        return getIntent().getStringExtra("url");
    }
}
