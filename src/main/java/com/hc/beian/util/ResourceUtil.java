package com.hc.beian.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ResourceUtil {

    /**
     * Inflates a row against its parent's layout params without attaching it.
     */
    public static View inflate(Context context, int layoutId, ViewGroup parent) {
        // With attachToRoot false the caller adds the view itself, as a list adapter must;
        // attaching here as well would add it twice.
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }
}
