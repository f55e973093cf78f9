package com.hc.beian.util;

import android.content.Context;
import android.widget.Toast;

public class ToastManager {

    /**
     * duration is in milliseconds; anything longer than the short toast shows the long one.
     */
    public static void showToast(Context context, String text, int duration) {
        // Exactly 2000 ms still gives the short toast, because Android offers only these two
        // lengths.
        Toast.makeText(context, text, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
