/*
 * Receives the WeChat SDK's callbacks for this app. Every intent the activity gets, at creation or
 * later, goes through handleIntent, which calls onReq or onResp. Requests are simply closed.
 * Responses are sorted into a numeric kind and posted with their error code on the default
 * EventBus. The activity finishes after either callback.
 */
package com.hc.beian.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hc.beian.util.Constants;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * The screen the WeChat app calls back: it hands the response to the SDK and posts it as a WeiXin
 * event for the screen that made the request.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.WECHAT_APPID, true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback intent; api already exists
        // because onCreate ran first.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        int type;
        // Login responses become 1 and pay responses 3; every other command type falls to 2, not
        // only shares.
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                type = 1;
                break;
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                type = 3;
                break;
            default:
                type = 2;
                break;
        }
        EventBus.getDefault().post(new WeiXin(type, resp.errCode));
        finish();
    }
}
