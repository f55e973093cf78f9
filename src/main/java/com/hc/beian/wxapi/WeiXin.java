package com.hc.beian.wxapi;

/**
 * EventBus event carrying a WeChat response: type 1 login, 2 share, 3 pay, and the SDK's error code.
 */
public class WeiXin {
    /**
     * The values must match the mapping in WXEntryActivity.onResp; errCode is passed through from
     * the SDK as received.
     */
    private final int type;
    private final int errCode;

    public WeiXin(int type, int errCode) {
        this.type = type;
        this.errCode = errCode;
    }

    public int getType() {
        return type;
    }

    public int getErrCode() {
        return errCode;
    }
}
