/*
 * Each test starts from reportRequest(), which signs in as hongjiu02, opens purchase request 1,
 * waits for its poster's name, taps the title bar's right icon and builds ReportActivity from the
 * intent it starts. The reason list has six rows; the last one starts ReportResonActivity for a
 * result with request code 8, and the test hands that result back with receiveResult. Stored
 * reports are read back from the server's reports table.
 */
package com.velrelix.bairongshop.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velrelix.bairongshop.R;
import com.velrelix.bairongshop.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.velrelix.bairongshop.activity.ClearanceTest.row;
import static com.velrelix.bairongshop.activity.ClearanceTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reporting a post: opened from a purchase request's detail, with a listed reason or one of one's own. */
public class ReportTest extends ShopTest {

    /** The report screen as the purchase request detail opens it for request 1. */
    private ReportActivity reportRequest() throws Exception {
        signIn("hongjiu02");
        Intent intent = new Intent(context(), TodayGetDetailActivity.class).putExtra("id", 1);
        TodayGetDetailActivity detail = Robolectric.buildActivity(TodayGetDetailActivity.class, intent).setup().get();
        // Waiting for the poster's name ensures the detail has loaded, so the report screen
        // receives the name it shows as the report target.
        waitUntil(() -> detail.tv_username.getText().length() > 0);
        detail.title.findViewById(R.id.iv_title_right).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        return Robolectric.buildActivity(ReportActivity.class, open).setup().get();
    }

    private static RecyclerView reasons(ReportActivity report) {
        return report.findViewById(R.id.ry_report);
    }

    private static String shown(ReportActivity report, int id) {
        return ((TextView) report.findViewById(id)).getText().toString();
    }

    @Test
    public void reportWithAListedReasonIsStored() throws Exception {
        ReportActivity report = reportRequest();
        assertEquals("举报对象：爱喝酒的老王", shown(report, R.id.tv_goodName));
        assertEquals(6, reasons(report).getAdapter().getItemCount());
        assertEquals("欺诈骗钱", text(reasons(report), 1, R.id.tv_report_type));
        // Tapping a listed reason copies its label into the chosen-reason view.
        row(reasons(report), 1).performClick();
        assertEquals("欺诈骗钱", shown(report, R.id.tv_reason));
        report.findViewById(R.id.tv_submit).performClick();
        waitForToast("举报成功");
        assertTrue(report.isFinishing());
        Map<String, Object> stored = server.table("reports").get(0);
        // targetid is the request's id. stype goes through String.valueOf so the check holds
        // whether it is stored as a number or as a string. userid 2 is the signed-in hongjiu02.
        assertEquals(1, stored.get("targetid"));
        assertEquals("3", String.valueOf(stored.get("stype")));
        assertEquals("欺诈骗钱", stored.get("content"));
        assertEquals(2, stored.get("userid"));
    }

    @Test
    public void reportWithAReasonOfOnesOwnIsStored() throws Exception {
        ReportActivity report = reportRequest();
        // Row 5, the last of the six, opens the own-reason screen for a result, with request code
        // 8.
        row(reasons(report), 5).performClick();
        ShadowActivity.IntentForResult open = shadowOf(report).getNextStartedActivityForResult();
        assertEquals(ReportResonActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(8, open.requestCode);
        ReportResonActivity reason = Robolectric.buildActivity(ReportResonActivity.class, open.intent).setup().get();
        reason.et_report_reason.setText("冒充厂家收货");
        // The counter shows the number of characters typed: six here.
        assertEquals("6", reason.tv_current_lenth.getText().toString());
        reason.tv_right.performClick();
        assertTrue(reason.isFinishing());
        assertEquals(8, shadowOf(reason).getResultCode());

        // Results between activities built separately under Robolectric are not delivered on their
        // own, so the test hands the reason back by hand.
        shadowOf(report).receiveResult(open.intent, shadowOf(reason).getResultCode(), shadowOf(reason).getResultIntent());
        assertEquals("冒充厂家收货", shown(report, R.id.tv_reason));
        report.findViewById(R.id.tv_submit).performClick();
        waitForToast("举报成功");
        assertEquals("冒充厂家收货", server.table("reports").get(0).get("content"));
    }

    @Test
    public void reportNeedsAReasonAndALogin() throws Exception {
        ReportActivity report = reportRequest();
        report.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择举报理由", ShadowToast.getTextOfLatestToast());

        row(reasons(report), 5).performClick();
        Intent open = shadowOf(report).getNextStartedActivity();
        ReportResonActivity reason = Robolectric.buildActivity(ReportResonActivity.class, open).setup().get();
        // With no text typed, the confirm button leaves the own-reason screen open.
        reason.tv_right.performClick();
        assertFalse(reason.isFinishing());

        // A listed reason is chosen first, because the reason check comes before the login check
        // (see the first submit). Clearing the "login" preferences then makes the login check the
        // one that fails.
        row(reasons(report), 0).performClick();
        context().getSharedPreferences("login", 0).edit().clear().commit();
        report.findViewById(R.id.tv_submit).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(0, server.table("reports").size());
        // No report was stored, and the screen stays open after the refused submit.
        assertFalse(report.isFinishing());
    }
}
