/*
 * Robolectric tests for the account screens: settings and logout, the profile editor, the avatar
 * upload, real-name verification and the one-line input screens. A profile field is changed by
 * opening its editor screen and handing the editor's result back to the profile screen, which then
 * saves the value to the fake server. Most tests sign in as user 3, whose server row sits at index
 * 2. The tests check the new value on a freshly built screen or directly in the server's tables.
 */
package com.velrelix.bairongshop.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends ShopTest {

    @Test
    public void logsOutAndClearsTheCache() throws Exception {
        signIn("buyer003");
        // Writes 4096 bytes into the app cache so the settings screen has a known cache size to
        // show.
        File cached = new File(context().getCacheDir(), "picture.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        SettingActivity a = setting();
        // 4096 bytes is 4096 / 1024 = 4.0 KB, shown with one decimal place.
        assertEquals("4.0KB", a.tv_cacheNum.getText().toString());
        a.layout_clearCache.performClick();
        assertFalse(cached.exists());
        assertEquals("缓存已清理", ShadowToast.getTextOfLatestToast());
        // Lets the UI finish with the toast before the next tap.
        settle();
        a.tv_exitLogin.performClick();
        // The default "x" is returned only if the key is missing. Getting an empty string back
        // shows that logging out writes a blank secret rather than removing the key.
        assertEquals("", context().getSharedPreferences("login", Context.MODE_PRIVATE).getString("secret", "x"));
        assertTrue(a.isFinishing());
        // A new settings screen hides the logout button once no one is signed in.
        assertEquals(View.GONE, setting().tv_exitLogin.getVisibility());
    }

    @Test
    public void settingsAndSignUpOpenTheirScreensAndTextPages() {
        SettingActivity a = setting();
        a.layout_bindPhone.performClick();
        Intent bind = shadowOf(a).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        // The phone number passed to the settings screen by setting() is passed on to the
        // bind-phone screen.
        assertEquals("13800000003", bind.getStringExtra("phone"));
        settle();
        a.layout_loginPssword.performClick();
        assertEquals(ModifyPasswordActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        settle();
        a.layout_about.performClick();
        // The about screen is built from the intent the settings screen started, so it receives
        // exactly what the settings screen sent.
        Activity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("关于我们", text(about, R.id.tv_title_text));
        assertTrue(text(about, R.id.tv_content).contains("版本号"));

        // The sign-up screen links to the registration terms page, which uses the same title and
        // content views.
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        r.tv_regist_protocol.performClick();
        Activity protocol = Robolectric.buildActivity(RegisteProtocolActivity.class,
                shadowOf(r).getNextStartedActivity()).setup().get();
        assertEquals("用户注册协议", text(protocol, R.id.tv_title_text));
        assertTrue(text(protocol, R.id.tv_content).contains("注册即表示您同意"));
    }

    @Test
    public void profileEditsAreShownAfterReload() throws Exception {
        signIn("buyer003");
        // Each edit below waits for its success toast before the next one starts.
        MyInformationActivity a = information();
        edit(a, a.layout_nickName, "老王酒友");
        waitForToast("昵称修改成功");
        edit(a, a.layout_username, "wangbuyer");
        waitForToast("用户名修改成功");
        a.layout_sex.performClick();
        // Sex is picked from a popup window, not from a separate screen.
        popup(R.id.tv_woman).performClick();
        waitForToast("性别修改成功");
        a.layout_birth.performClick();
        settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // DatePicker months count from zero, so month 4 is May and the screen shows 1990-05-01.
        datePicker(dialog.getWindow().getDecorView()).updateDate(1990, 4, 1);
        // The date is saved only when the dialog's positive button is pressed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("生日修改成功");

        // A second screen reloads from the server, showing that each edit was stored and not only
        // displayed.
        MyInformationActivity b = information();
        assertEquals("老王酒友", b.tv_nickname.getText().toString());
        assertEquals("wangbuyer", b.tv_username.getText().toString());
        assertEquals("女", b.tv_sex.getText().toString());
        assertEquals("1990-05-01", b.tv_birth.getText().toString());
    }

    @Test
    public void aPickedAvatarIsUploadedAsTheUsersPhoto() throws Exception {
        signIn("buyer003");
        MyInformationActivity a = information();
        File png = new File(context().getFilesDir(), "avatar.png");
        // Writes a small image file from the bytes of the inline Base64 string.
        Files.write(png.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="));
        settle();
        a.findViewById(R.id.layout_avail).performClick();
        popup(R.id.tv_album).performClick();
        Intent picker = shadowOf(a).getNextStartedActivity();
        // Answers the album picker with the image's file URI, as the system picker would.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        File copies = new File(context().getCacheDir(), "picture");
        // The picked image is first copied into the cache's picture folder.
        assertEquals(1, copies.list().length);
        // The copy is removed after the upload, so the test waits for the folder to be empty
        // again.
        waitUntil(() -> copies.list().length == 0);
        // The user's photo path must no longer be the one stored before the upload.
        assertNotEquals("avatar/u3.jpg", server.table("users").get(2).get("photo"));
    }

    @Test
    public void usernameChangesOnceAYearAndALoggedOutEditSendsToLogin() throws Exception {
        signIn("buyer003");
        MyInformationActivity a = information();
        // The first username change in a year is allowed.
        edit(a, a.layout_username, "wangbuyer");
        waitForToast("用户名修改成功");
        settle();
        // A second change is refused with a toast, and the editor is not opened.
        a.layout_username.performClick();
        assertEquals("每年只能修改一次用户名", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(a).getNextStartedActivity());

        // Blanking the saved secret signs the user out without going through the settings screen.
        context().getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("secret", "").commit();
        MyInformationActivity b = Robolectric.buildActivity(MyInformationActivity.class).setup().get();
        // The sex popup still opens while logged out, but saving must send the user to login.
        b.layout_sex.performClick();
        popup(R.id.tv_woman).performClick();
        waitForToast("请先登录");
        assertEquals(LoginActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
        // The server still has the old value.
        assertEquals("男", server.table("users").get(2).get("sex"));
    }

    @Test
    public void realNameUploadReachesTheServerAndItsStatusShows() throws Exception {
        signIn("buyer003");
        CertificationActivity a = certification();
        a.et_name.setText("王小二");
        // An 18-character ID number that passes the screen's check.
        a.et_idCardtNum.setText("510107198811020011");
        // Slots 1 and 2 are the two sides of the ID card. Each gets its own file.
        pickPhoto(a, a.iv_zm, 1);
        pickPhoto(a, a.iv_fm, 2);
        settle();
        a.tvNext.performClick();
        waitForToast("提交成功");
        // The new row is index 2, after the two rows already in the table.
        Map<String, Object> row = server.table("certifications").get(2);
        assertEquals("王小二", row.get("username"));
        assertEquals("510107198811020011", row.get("idcard"));
        assertTrue(row.containsKey("idcard_zm") && row.containsKey("idcard_fm"));

        // The status screen loads the stored application and shows it as under review, with the
        // account's phone.
        Activity status = Robolectric.buildActivity(CertifySuccessActivity.class).setup().get();
        waitUntil(() -> "审核中".equals(text(status, R.id.tv_certifyState)));
        assertEquals("王小二", text(status, R.id.tv_name));
        assertEquals("13800000003", text(status, R.id.tv_phone));
    }

    @Test
    public void realNameUploadRefusesAWrongIdNumberAndMissingPhotos() throws Exception {
        signIn("buyer003");
        CertificationActivity a = certification();
        // With nothing filled in, the name is checked first.
        a.tvNext.performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        a.et_name.setText("王小二");
        // An ID number of only 17 characters is rejected.
        a.et_idCardtNum.setText("51010719881302001");
        settle();
        a.tvNext.performClick();
        assertEquals("身份证号格式不对", ShadowToast.getTextOfLatestToast());
        a.et_idCardtNum.setText("510107198811020011");
        settle();
        a.tvNext.performClick();
        // With a valid name and number but no photos, the front photo is asked for first.
        assertEquals("请上传身份证正面照片", ShadowToast.getTextOfLatestToast());
        settle();
        // None of the refused tries stored a row.
        assertEquals(2, server.table("certifications").size());
    }

    @Test
    public void theOneLineEditorRefusesABadPhoneAndTrimsNamesAndDegrees() {
        // The screen title "联系方式" makes this editor check its input as a phone number. The four
        // digits given at the start fail that check.
        InputActivity phone = input("联系方式", "1234");
        phone.findViewById(R.id.tv_title_right).performClick();
        assertEquals("手机号格式不对", ShadowToast.getTextOfLatestToast());
        // A refused value leaves the editor open.
        assertFalse(phone.isFinishing());
        phone.et_input_content.setText("13912345678");
        phone.findViewById(R.id.tv_title_right).performClick();
        // A valid value closes the editor with result code 68 and returns the text in the
        // "content" extra.
        assertEquals(68, shadowOf(phone).getResultCode());
        assertEquals("13912345678", shadowOf(phone).getResultIntent().getStringExtra("content"));

        InputActivity name = input("联系人", null);
        // The contact-name editor filters what is typed. Here digits, the space and the
        // punctuation are dropped, leaving 王a.
        name.et_input_content.setText("王a1 2!");
        assertEquals("王a", name.et_input_content.getText().toString());
        InputActivity degree = input("度数", null);
        // The degree editor keeps one decimal place, so 52.55 becomes 52.5.
        degree.et_input_content.setText("52.55");
        assertEquals("52.5", degree.et_input_content.getText().toString());
    }

    /**
     * The editor's behavior depends on the "name" extra. The content can be null to start with an
     * empty field.
     */
    private static InputActivity input(String name, String content) {
        Intent intent = new Intent(context(), InputActivity.class).putExtra("name", name).putExtra("content", content);
        return Robolectric.buildActivity(InputActivity.class, intent).setup().get();
    }

    private SettingActivity setting() {
        // Passes the account's phone number in, as the caller of the settings screen would.
        Intent intent = new Intent(context(), SettingActivity.class).putExtra("phone", "13800000003");
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    private MyInformationActivity information() {
        MyInformationActivity a = Robolectric.buildActivity(MyInformationActivity.class).setup().get();
        // The username view fills only after the profile loads from the server.
        waitUntil(() -> a.tv_username.getText().length() > 0);
        return a;
    }

    /** Opens the one-line editor from a profile row, types the value and hands its answer back. */
    private void edit(MyInformationActivity a, View row, String value) {
        // Settles first so that the previous tap's toast and UI work are finished before the row
        // is tapped.
        settle();
        row.performClick();
        Intent input = shadowOf(a).getNextStartedActivity();
        // Builds the editor from the exact intent the profile screen started.
        MyInfoInputActivity editor = Robolectric.buildActivity(MyInfoInputActivity.class, input).setup().get();
        editor.et_input_content.setText(value);
        editor.findViewById(R.id.tv_title_right).performClick();
        // Passes the editor's result code and intent straight back to the profile screen, which
        // then saves the value.
        shadowOf(a).receiveResult(input, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    private CertificationActivity certification() {
        CertificationActivity a = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        // The form is ready once the phone field shows the signed-in account's phone.
        waitUntil(() -> "13800000003".equals(a.et_phone.getText().toString()));
        return a;
    }

    /** Taps a photo slot, picks "album" and answers the picker with an image. */
    private void pickPhoto(CertificationActivity a, View slot, int n) throws Exception {
        settle();
        slot.performClick();
        popup(R.id.tv_album).performClick();
        Intent picker = shadowOf(a).getNextStartedActivity();
        // The number n keeps the files for the two ID card photos separate.
        File image = new File(context().getFilesDir(), "idcard" + n + ".jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Three bytes are enough, because only the upload of the chosen file is checked, not
            // its contents.
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    /**
     * Finds a view inside the popup window shown most recently in the app.
     */
    private static View popup(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /**
     * Searches the view tree depth first and returns the first DatePicker found, or null if there
     * is none.
     */
    private static DatePicker datePicker(View view) {
        if (view instanceof DatePicker) {
            return (DatePicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DatePicker found = datePicker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Reads the text of one TextView on a screen.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
