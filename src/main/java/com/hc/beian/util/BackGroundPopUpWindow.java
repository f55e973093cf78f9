/*
 * Builds a dialog in code that holds a spinner and one line of text, and shows or hides it on
 * request. LoginActivity shows it with a message and dismisses it after the request finishes.
 */
package com.hc.beian.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The small "please wait" window shown while a request runs.
 */
public class BackGroundPopUpWindow {
    private final Dialog dialog;
    private final TextView message;

    public BackGroundPopUpWindow(Context context) {
        dialog = new Dialog(context);
        // Taps outside the dialog do not close it. Only the back key can cancel it.
        dialog.setCanceledOnTouchOutside(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // Sets 16 dp of padding in pixels. For example, at density 2.0 this is 32 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        message = new TextView(context);
        message.setPadding(pad, 0, 0, 0);
        layout.addView(message);
        dialog.setContentView(layout);
    }

    /**
     * Shows the message; onCancel, when given, runs if the user backs out of the wait.
     */
    public void show(String text, DialogInterface.OnCancelListener onCancel) {
        message.setText(text);
        // A null onCancel clears any listener left by an earlier show.
        dialog.setOnCancelListener(onCancel);
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
