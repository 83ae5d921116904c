/*
 * Tests login, sign-up, WeChat account linking, password reset, password change and phone binding
 * against the local server. Helpers build each screen with Robolectric, fill its fields and press
 * its button. Results are checked in three places: the toast, the "login" shared preferences that
 * a successful login writes, and the server's users table or a fresh login call through Http. A
 * stored secret marks the logged-in state, so tests wait for it to become non-empty. The seeded
 * buyer003 has password 123456 and phone 13800000003.
 */
package com.velrelix.bairongshop.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.velrelix.bairongshop.MainActivity;
import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.ShopTest;
import com.velrelix.bairongshop.net.Http;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends ShopTest {

    @Test
    public void logsInWithPasswordAndOpensTheShop() {
        LoginActivity a = login(new Intent().putExtra("type", 0), "buyer003", "123456");
        waitUntil(() -> !secret().isEmpty());
        assertEquals(3, prefs().getInt("userid", 0));
        // The password must never be kept in the preferences, only the secret and the user data.
        assertFalse(prefs().contains("password"));
        // The main screen is started after a delay, so the clock is moved 3 s before the next
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusesAWrongPasswordAndThirdPartySignInsWithoutTheirApps() {
        LoginActivity a = login(new Intent().putExtra("type", 0), "buyer003", "654321");
        waitForToast("用户名或密码错误");
        // A refused login leaves the secret empty.
        assertEquals("", secret());
        // Robolectric has neither app installed, so QQ sign-in reports an authorization failure
        // and WeChat sign-in says its client is missing.
        a.iv_qqLogin.performClick();
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        // settle between the clicks lets ButterKnife's debounce reopen; without it, the WeChat
        // click would be dropped.
        settle();
        a.iv_wechatLogin.performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLoginWithTheServerDownSaysSoAndClosesItsDialog() {
        // The server stops before the login, so the call fails. The progress dialog must also be
        // dismissed in that path.
        server.stop();
        login(new Intent().putExtra("type", 0), "buyer003", "123456");
        waitForToast("登录失败，请检查网络");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void signsUpWithTheSmsCodeThenIsLoggedIn() {
        RegisterActivity a = register(new Intent(), "newbuyer88", "13900000088", true);
        waitUntil(() -> !secret().isEmpty());
        // The server stored the phone given in the form.
        assertEquals("13900000088", user("newbuyer88").get("phone"));
        assertFalse(prefs().contains("password"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) dialog.findViewById(R.id.tvSee)).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signUpRefusesAShortNameAMissingCodeAndAWrongCode() {
        RegisterActivity a = register(new Intent(), "short", "13900000088", false);
        // "short" has 5 characters, under the 6 the form requires, so the name is refused before
        // any call.
        a.tv_regist.performClick();
        assertEquals("用户名应不少于6个字", ShadowToast.getTextOfLatestToast());
        a.et_userName_input.setText("newbuyer88");
        a.et_indenfy_input.setText("000000");
        settle();
        a.tv_regist.performClick();
        // A code was typed but none was requested, so the screen refuses it locally.
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        settle();
        // Requesting a code first lets the next submission reach the server's check, which rejects
        // the typed code.
        a.layout_getYanzheng.performClick();
        waitForToast("验证码发送成功");
        a.tv_regist.performClick();
        waitForToast("验证码错误");
        // The failed sign-ups leave no account with that name.
        assertNull(user("newbuyer88"));
    }

    @Test
    public void linksAWechatSignInToANewOrAnExistingAccount() {
        RelevanceActivity r = relevance();
        assertEquals("微信用户", r.tv_username.getText().toString());
        assertEquals("你的微信尚未关联佰荣圈账号", r.tv_intro.getText().toString());
        r.tv_relaNew.performClick();
        // Linking to a new account opens sign-up with the WeChat extras forwarded, so the new user
        // is stored with unionid wx_new.
        register(shadowOf(r).getNextStartedActivity(), "wxbuyer99", "13900000099", true);
        waitUntil(() -> !secret().isEmpty());
        assertEquals("wx_new", user("wxbuyer99").get("unionid"));

        // settle reopens click debouncing before the second link button is pressed.
        settle();
        r.tv_relaAlready.performClick();
        Intent toLogin = shadowOf(r).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // The preferences are cleared, so the wait below sees the secret from this login and not
        // the one left by the sign-up.
        prefs().edit().clear().commit();
        login(toLogin, "buyer003", "123456");
        waitUntil(() -> !secret().isEmpty());
        // Linking an existing account writes the WeChat unionid onto buyer003.
        assertEquals("wx_new", user("buyer003").get("unionid"));
    }

    @Test
    public void aResetPasswordIsTheOneTheNextLoginNeeds() throws Exception {
        FindPasswordActivity a = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        text(a, R.id.et_phone_input, "13800000003");
        a.findViewById(R.id.layout_getYanzheng).performClick();
        waitForToast("验证码发送成功");
        // The code is read from the server's record for that phone, as the user would read the
        // SMS.
        text(a, R.id.et_indenfy_input, server.smsCode("13800000003"));
        text(a, R.id.et_password_input, "abc12345");
        a.findViewById(R.id.tv_confirm).performClick();
        waitForToast("密码重置成功");
        assertTrue(a.isFinishing());
        // A login reply code of "200" means accepted and "201" means refused, so the new password
        // works and the old one no longer does.
        assertEquals("200", loginCode("buyer003", "abc12345"));
        assertEquals("201", loginCode("buyer003", "123456"));
    }

    @Test
    public void aResetRefusesAShortPasswordAMissingCodeAndAWrongCode() throws Exception {
        FindPasswordActivity a = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        text(a, R.id.et_phone_input, "13800000003");
        text(a, R.id.et_indenfy_input, "000000");
        // "abc12" is too short, and it is refused before the missing code is noticed.
        text(a, R.id.et_password_input, "abc12");
        a.findViewById(R.id.tv_confirm).performClick();
        assertEquals("密码长度不正确", ShadowToast.getTextOfLatestToast());
        text(a, R.id.et_password_input, "abc12345");
        settle();
        a.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        settle();
        a.findViewById(R.id.layout_getYanzheng).performClick();
        waitForToast("验证码发送成功");
        // Picks a code that surely differs from the one sent, so the server must reject it.
        text(a, R.id.et_indenfy_input, server.smsCode("13800000003").equals("000000") ? "111111" : "000000");
        a.findViewById(R.id.tv_confirm).performClick();
        waitForToast("验证码错误");
        // A failed reset leaves the old password working.
        assertEquals("200", loginCode("buyer003", "123456"));
    }

    @Test
    public void aChangedPasswordIsTheOneTheNextLoginNeeds() throws Exception {
        signIn("buyer003");
        modifyPassword("123456", "abc12345", "abc12345");
        waitForToast("密码修改成功");
        assertEquals("200", loginCode("buyer003", "abc12345"));
        assertEquals("201", loginCode("buyer003", "123456"));
    }

    @Test
    public void passwordChangeRefusesAWrongOldPasswordAMismatchAndALoggedOutUser() throws Exception {
        signIn("buyer003");
        modifyPassword("111111", "abc12345", "abc12345");
        waitForToast("原密码错误");
        modifyPassword("123456", "abc12345", "abc54321");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals("200", loginCode("buyer003", "123456"));
        // An empty secret makes the screen treat the user as logged out: it shows a toast and
        // opens the login screen instead of calling the server.
        prefs().edit().putString("secret", "").commit();
        ModifyPasswordActivity a = modifyPassword("123456", "abc12345", "abc12345");
        waitForToast("请先登录");
        assertEquals(LoginActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBoundPhoneIsTheOneTheProfileShows() throws Exception {
        signIn("buyer003");
        // The phone extra is shown as the currently bound number.
        Intent intent = new Intent(context(), BindPhoneActivity.class).putExtra("phone", "13800000003");
        BindPhoneActivity a = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        assertEquals("13800000003", a.tv_bindPhone.getText().toString());
        a.et_newPhone.setText("13911112222");
        a.layout_getYanzheng.performClick();
        waitForToast("验证码发送成功");
        a.et_indenfy_input.setText(server.smsCode("13911112222"));
        // Binding is submitted by the title bar's right button.
        a.findViewById(R.id.tv_title_right).performClick();
        waitForToast("绑定成功");
        assertEquals("13911112222", user("buyer003").get("phone"));
    }

    /**
     * Only presses the button; callers do their own waiting for the result.
     */
    private LoginActivity login(Intent intent, String account, String password) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        a.mAccount.setText(account);
        a.mPassword.setText(password);
        a.tv_login.performClick();
        return a;
    }

    /** Fills the sign-up form, optionally fetching and typing the SMS code, and submits it when the code is there. */
    private RegisterActivity register(Intent intent, String name, String phone, boolean withCode) {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        a.et_userName_input.setText(name);
        a.et_phone_input.setText(phone);
        a.et_password_input.setText("654321");
        if (withCode) {
            a.layout_getYanzheng.performClick();
            waitForToast("验证码发送成功");
            a.et_indenfy_input.setText(server.smsCode(phone));
            a.tv_regist.performClick();
        }
        return a;
    }

    /**
     * The extras copy what WXEntryActivity sends to the linking screen on a 201 reply, with type 2
     * for WeChat.
     */
    private RelevanceActivity relevance() {
        Intent intent = new Intent(context(), RelevanceActivity.class)
                .putExtra("headimgurl", server.url() + "wx/head.jpg")
                .putExtra("nickname", "微信用户")
                .putExtra("unionid", "wx_new")
                .putExtra("type", 2);
        return Robolectric.buildActivity(RelevanceActivity.class, intent).setup().get();
    }

    private ModifyPasswordActivity modifyPassword(String old, String password, String again) {
        ModifyPasswordActivity a = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        text(a, R.id.et_oldPassword, old);
        text(a, R.id.et_newPassword, password);
        text(a, R.id.et_confirmPassword, again);
        a.findViewById(R.id.tv_confirm).performClick();
        return a;
    }

    private Map<String, Object> user(String username) {
        // Returns the first row with that username, or null, which lets tests assert that no
        // account was created.
        return server.table("users").stream().filter(u -> username.equals(u.get("username"))).findFirst().orElse(null);
    }

    private static void text(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /**
     * Calls the login endpoint directly, so it checks a password without touching the stored login
     * state.
     */
    private static String loginCode(String username, String password) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("username", username);
        map.put("password", password);
        return Http.getApi().httpLogin(map).execute().body().getCode();
    }

    private static android.content.SharedPreferences prefs() {
        return context().getSharedPreferences("login", android.content.Context.MODE_PRIVATE);
    }

    private static String secret() {
        return prefs().getString("secret", "");
    }
}
