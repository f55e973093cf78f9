package com.hc.beian.util;

public class Constants {
    /**
     * WeChat open-platform app id. There is no real one here: this placeholder lets the SDK be set
     * up, and the WeChat app refuses requests that carry it.
     */
    public static final String WECHAT_APPID = "wx0000000000000000";
}
