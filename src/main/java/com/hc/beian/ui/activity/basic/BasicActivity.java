package com.hc.beian.ui.activity.basic;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Base of the app's plain screens; context is this screen from onCreate on.
 */
public class BasicActivity extends Activity {
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so subclasses must call super before using context.
        context = this;
    }
}
