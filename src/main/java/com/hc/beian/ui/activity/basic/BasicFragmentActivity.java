package com.hc.beian.ui.activity.basic;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the screens that hold fragments; context is this screen from onCreate on.
 */
public class BasicFragmentActivity extends FragmentActivity {
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate; subclasses read context only after their own super.onCreate
        // call.
        context = this;
    }
}
