/*
 * Holds the server base URL, read from the beian.server system property with a built-in fallback,
 * plus static cookie state.
 */
package com.hc.beian.api.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;

public class ConstantApi {
    public static final String IFCUrl = System.getProperty("beian.server", "http://203.0.113.10:8866/");
    public static  List<Cookie> cookList = new ArrayList<>();
    public static Context cookContext = null;
}
