/*
 * Tests of WXEntryActivity's handling of a WeChat sign-in reply. signInWith builds the activity
 * and passes a SendAuth.Resp with the given code and error code straight to onResp. The assertions
 * show that a code such as "code88" maps to the unionid "wx_code88". A unionid already linked to
 * an account signs the user in and opens MainActivity; an unlinked one opens RelevanceActivity
 * with the WeChat profile; a cancel or a denial only toasts.
 */
package com.velrelix.bairongshop.wxapi;

import android.content.Context;
import android.content.Intent;

import com.velrelix.bairongshop.MainActivity;
import com.velrelix.bairongshop.ShopTest;
import com.velrelix.bairongshop.activity.RelevanceActivity;
import com.velrelix.bairongshop.net.Http;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WXEntryActivityTest extends ShopTest {

    @Test
    public void aLinkedWechatSignInIsSignedIn() throws Exception {
        Map<String, Object> link = new HashMap<>();
        link.put("username", "buyer003");
        link.put("password", "123456");
        link.put("unionid", "wx_code77");
        link.put("type", 2);
        // Runs the login call on the test thread with unionid "wx_code77" and type 2, so the link
        // exists before WeChat's reply for "code77" arrives.
        Http.getApi().httpLogin(link).execute();
        WXEntryActivity a = signInWith("code77", BaseResp.ErrCode.ERR_OK);
        waitUntil(a::isFinishing);
        // Signing in stores userid 3 for buyer003 in the "login" preferences.
        assertEquals(3, context().getSharedPreferences("login", Context.MODE_PRIVATE).getInt("userid", 0));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnlinkedWechatSignInOpensTheLinkScreenWithItsProfile() {
        WXEntryActivity a = signInWith("code88", BaseResp.ErrCode.ERR_OK);
        waitUntil(a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RelevanceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("wx_code88", next.getStringExtra("unionid"));
        assertEquals(2, next.getIntExtra("type", 0));
        assertEquals("微信用户", next.getStringExtra("nickname"));
        assertTrue(next.getStringExtra("headimgurl").startsWith("http"));
        // The "secret" entry in the "login" preferences stays empty, since the unlinked sign-in
        // stores no login.
        assertEquals("", context().getSharedPreferences("login", Context.MODE_PRIVATE).getString("secret", ""));
    }

    @Test
    public void aCancelledOrDeniedSignInIsReported() {
        // A cancel carries no code, finishes the activity at once and toasts "授权取消"; a denial
        // toasts "授权失败".
        WXEntryActivity a = signInWith(null, BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("授权取消", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        signInWith(null, BaseResp.ErrCode.ERR_AUTH_DENIED);
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
    }

    /** WeChat hands the sign-in result to the entry activity, which the SDK passes on to onResp. */
    private static WXEntryActivity signInWith(String code, int errCode) {
        WXEntryActivity a = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        a.onResp(resp);
        return a;
    }
}
