/*
 * Robolectric tests of the delivery-address screens against the test server: the list, the add and
 * modify forms, deletion, the field checks and the signed-out case. Each flow builds the list
 * screen and pulls the intent it started with started(). It then builds the next screen from that
 * intent by hand and, where the list must refresh, hands the result back with receiveResult.
 * Checks read both the views and server.table("addresses"), which holds one row for 王先生 when these
 * tests begin.
 */
package com.velrelix.bairongshop.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.ShopTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static com.velrelix.bairongshop.activity.MyOrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressTest extends ShopTest {

    @After
    public void idle() {
        settle();
    }

    @Test
    public void anAddedAddressIsStoredAndListed() throws Exception {
        // The list opens with the one seeded address, and row 0 shows its name and region.
        MyReceiveGoodsAddressActivity list = openList();
        assertEquals("王先生", text(list.listview.getChildAt(0), R.id.tv_deleveryName));
        assertEquals("四川省成都市武侯区", text(list.listview.getChildAt(0), R.id.tv_address));

        // The title's right icon starts AddAddressActivity for a result; started() pops that
        // intent and checks where it goes.
        list.findViewById(R.id.iv_title_right).performClick();
        IntentForResult add = started(list, AddAddressActivity.class);
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, add.intent).setup().get();
        form.et_consignee.setText("李女士");
        form.et_contact.setText("13900000009");
        // Accepting the region picker without changing it must fill 浙江省杭州市滨江区, and the test waits
        // because the field is not filled at once.
        form.tv_region.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "浙江省杭州市滨江区".equals(form.tv_region.getText().toString()));
        form.et_address.setText("网商路599号");
        // Saving must toast 保存成功 and finish with RESULT_OK, the result the list reloads on.
        form.findViewById(R.id.tv_title_right).performClick();
        waitForToast("保存成功");
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // The new address is appended as row 1 after the seeded row 0, bound to userid 3 for the
        // signed-in buyer003.
        List<Map<String, Object>> rows = server.table("addresses");
        assertEquals(2, rows.size());
        assertEquals("李女士", rows.get(1).get("consignee"));
        assertEquals("浙江省杭州市滨江区", rows.get(1).get("region"));
        assertEquals("网商路599号", rows.get(1).get("address"));
        assertEquals(3, rows.get(1).get("userid"));

        // Robolectric does not deliver the result on its own, so it is handed to the list, which
        // must then reload and show both rows.
        shadowOf(list).receiveResult(add.intent, Activity.RESULT_OK, null);
        waitUntil(() -> list.listview.getChildCount() == 2);
    }

    @Test
    public void anEditedAddressIsSavedOverTheOldOne() throws Exception {
        MyReceiveGoodsAddressActivity list = openList();
        // The modify icon on row 0 must open ModifyAddressActivity with extra id 1, the seeded
        // row's id.
        list.listview.getChildAt(0).findViewById(R.id.iv_modify).performClick();
        IntentForResult edit = started(list, ModifyAddressActivity.class);
        assertEquals(1, edit.intent.getIntExtra("id", 0));
        ModifyAddressActivity form = Robolectric.buildActivity(ModifyAddressActivity.class, edit.intent).setup().get();
        // The form fills its fields after it starts, so the test waits for the consignee before
        // reading the rest.
        waitUntil(() -> "王先生".equals(form.et_consignee.getText().toString()));
        assertEquals("13800000003", form.et_contact.getText().toString());
        assertEquals("四川省成都市武侯区", form.tv_region.getText().toString());
        assertEquals("天府大道100号", form.et_address.getText().toString());

        form.et_address.setText("天府大道200号");
        form.findViewById(R.id.tv_title_right).performClick();
        waitForToast("保存成功");
        // An edit overwrites row 1 in place: the table keeps one row, and only the detail address
        // changes.
        assertEquals(1, server.table("addresses").size());
        assertEquals("天府大道200号", server.row("addresses", 1).get("address"));
        assertEquals("王先生", server.row("addresses", 1).get("consignee"));
    }

    @Test
    public void aDeletedAddressLeavesTheList() throws Exception {
        MyReceiveGoodsAddressActivity list = openList();
        // The long-click listener is called directly for position 0; it opens a menu dialog, and
        // click() finds the 删除 entry by its text.
        list.listview.getOnItemLongClickListener().onItemLongClick(list.listview, list.listview.getChildAt(0), 0, 0);
        Dialog menu = ShadowDialog.getLatestDialog();
        click(menu.getWindow().getDecorView(), "删除");
        waitForToast("删除成功");
        assertTrue(server.table("addresses").isEmpty());
        // The adapter count, not only the shown children, must reach zero, so the list has
        // reloaded from the emptied table.
        waitUntil(() -> list.listview.getAdapter().getCount() == 0);
    }

    @Test
    public void theAddressFormChecksEachField() throws Exception {
        // Each save() shows only the first failing check, so the fields are filled one at a time
        // in the form's order: name, phone, phone format (7 digits fail, 11 pass), region, detail
        // address.
        signIn("buyer003");
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        assertEquals("请输入收货人姓名", save(form));
        form.et_consignee.setText("李女士");
        assertEquals("请输入联系电话", save(form));
        form.et_contact.setText("1390000");
        assertEquals("手机号格式不正确", save(form));
        form.et_contact.setText("13900000009");
        assertEquals("请选择所在地区", save(form));
        // The region is set as plain text, without the picker.
        form.tv_region.setText("北京市北京市朝阳区");
        assertEquals("请输入详细地址", save(form));
        // Once pending work is drained, the table still holds only the seeded row: none of the
        // refused saves reached the server.
        settle();
        assertEquals(1, server.table("addresses").size());
    }

    @Test
    public void aSignedOutUserIsAskedToLogIn() {
        // With no one signed in, the list toasts 请先登录 and stays empty.
        MyReceiveGoodsAddressActivity list = Robolectric.buildActivity(MyReceiveGoodsAddressActivity.class)
                .setup().get();
        waitForToast("请先登录");
        assertEquals(0, list.listview.getAdapter().getCount());

        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        form.et_consignee.setText("李女士");
        form.et_contact.setText("13900000009");
        form.tv_region.setText("北京市北京市朝阳区");
        form.et_address.setText("建国路8号");
        // A fully filled form still refuses to save when signed out; it starts LoginActivity, and
        // the table keeps its one row.
        form.findViewById(R.id.tv_title_right).performClick();
        waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.table("addresses").size());
    }

    /**
     * Signs in buyer003, opens the list and returns once its single seeded row is shown.
     */
    private MyReceiveGoodsAddressActivity openList() throws Exception {
        signIn("buyer003");
        MyReceiveGoodsAddressActivity list = Robolectric.buildActivity(MyReceiveGoodsAddressActivity.class)
                .setup().get();
        waitUntil(() -> list.listview.getChildCount() == 1);
        return list;
    }

    /**
     * Taps save and returns the latest toast's text; String.valueOf turns the CharSequence into a
     * String for comparison, and gives "null" when no toast was shown.
     */
    private static String save(AddAddressActivity form) {
        form.findViewById(R.id.tv_title_right).performClick();
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Consumes the next activity started for a result and asserts its target class, so a later
     * call sees the one after it.
     */
    private static IntentForResult started(Activity from, Class<?> screen) {
        IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        return next;
    }

    /**
     * Walks the tree depth-first and clicks each TextView whose text equals the label. A matching
     * view is not searched below, but its siblings still are, so every match gets clicked.
     */
    private static void click(View v, String label) {
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
            v.performClick();
            return;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                click(((ViewGroup) v).getChildAt(i), label);
            }
        }
    }
}
