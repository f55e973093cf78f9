/*
 * Shows a fixed layout under the title from the intent, with a back button that closes the screen.
 */
package com.hc.beian.ui.activity.index;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hc.beian.R;
import com.hc.beian.ui.activity.basic.BasicActivity;

/**
 * Shows a QR code to scan under the "title" extra.
 */
public class EwmActivity extends BasicActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ewm);
        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
    }

    @Override
    public void onClick(View v) {
        // Back is the only view given this listener.
        if (v.getId() == R.id.back) {
            finish();
        }
    }
}
