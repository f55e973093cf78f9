/*
 * Lets the user type feedback and hands it to another app through the system share sheet with
 * ACTION_SEND. Nothing is sent from within this app.
 */
package com.hc.beian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.hc.beian.R;
import com.hc.beian.ui.activity.basic.BasicActivity;

/**
 * 意见反馈: the typed text goes to the mail or share app the user picks, and the screen closes.
 */
public class FeedBackActivity extends BasicActivity implements View.OnClickListener {
    private EditText feedback_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText("意见反馈");
        feedback_content = findViewById(R.id.feedback_content);
        findViewById(R.id.feedback_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.feedback_btn:
                // The text is trimmed, so input made only of spaces counts as empty and shows the
                // prompt instead.
                String text = feedback_content.getText().toString().trim();
                if (text.length() == 0) {
                    Toast.makeText(this, "请输入您的意见或建议", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The text/plain type with subject and text extras lets mail and messaging apps
                // fill in the message.
                Intent send = new Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, "意见反馈")
                        .putExtra(Intent.EXTRA_TEXT, text);
                // The chooser asks the user to pick an app every time instead of using a default.
                startActivity(Intent.createChooser(send, "发送意见反馈"));
                // The screen closes as soon as the chooser opens, so going back from the other app
                // does not return here, whether or not the user sent anything.
                finish();
                break;
        }
    }
}
