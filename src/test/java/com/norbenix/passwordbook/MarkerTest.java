/*
 * Tests the tip screen: the amount buttons, the pay-way icons and the tipping flow. Tipping posts
 * the order to a local PayServer whose address is stored as a setting, then shows a toast from the
 * pay answer. A paid order is reported back to the server. Each test starts its own server and
 * stops it afterwards, also clearing the preset pay answer. The last two tests check PayResult
 * parsing and ZFBUtil's order text directly.
 */
package com.norbenix.passwordbook;

import android.content.Context;
import android.widget.RadioButton;

import com.alipay.sdk.app.PayTask;
import com.norbenix.passwordbook.activities.MarkerActivity;
import com.norbenix.passwordbook.util.DBUtil;
import com.norbenix.passwordbook.util.zfbutil.PayResult;
import com.norbenix.passwordbook.util.zfbutil.ZFBUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import payserver.PayServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MarkerTest extends AppTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private PayServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; getPort gives the one actually bound, which
        // goes into the stored address.
        server = new PayServer(0);
        DBUtil.saveSetting(app, DBUtil.PAY_SERVER, "http://127.0.0.1:" + server.getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing the preset answer keeps one test's pay answer from reaching the next.
        PayTask.setAnswer(null);
    }

    /**
     * Waits for the answer that comes back from the server and the pay thread.
     */
    private static String awaitToast() throws InterruptedException {
        // Polls up to 500 times every 20 ms, about 10 s, running the main looper each time so a
        // toast posted from the pay thread gets shown; a timeout returns null.
        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        return toast();
    }

    @Test
    public void chosenAmountAndPayWayAreMarked() {
        MarkerActivity marker = launch(MarkerActivity.class);
        RadioButton one = (RadioButton) marker.findViewById(R.id.btn_yiyuan);
        RadioButton five = (RadioButton) marker.findViewById(R.id.btn_wuyuan);
        // Selection uses the selected state: one yuan starts selected, and picking five deselects
        // it and turns its text white.
        assertTrue(one.isSelected());
        tap(five);
        assertTrue(five.isSelected());
        assertFalse(one.isSelected());
        assertEquals(app.getResources().getColor(R.color.colorWhite), five.getCurrentTextColor());

        tap(marker, R.id.ll_weixin);
        // Tapping a pay way swaps its background to the tick image and the other way's to the
        // unselected one.
        assertEquals(R.mipmap.querenduigou, shadowOf(marker.findViewById(R.id.img_weixin_pay).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.zhifufangshiweixuan, shadowOf(marker.findViewById(R.id.img_zhifubao_pay).getBackground()).getCreatedFromResId());
        tap(marker, R.id.img_zhifubao_pay);
        assertEquals(R.mipmap.querenduigou, shadowOf(marker.findViewById(R.id.img_zhifubao_pay).getBackground()).getCreatedFromResId());
    }

    @Test
    public void alipayTipPostsTheAmountAndShowsTheUnpaidAnswer() throws Exception {
        MarkerActivity marker = launch(MarkerActivity.class);
        // With no pay way tapped, the tip goes the alipay way; the server records the amount as
        // "10" and pay_type "2".
        tap(marker, R.id.btn_shiyuan);
        tap(marker, R.id.btn_dashang);
        assertEquals("支付失败", awaitToast());
        assertEquals("10", server.getSubmits().get(0).get("money"));
        assertEquals("2", server.getSubmits().get(0).get("pay_type"));
        // An unpaid answer gives the failure toast and no callback to the server.
        assertTrue(server.getCallbacks().isEmpty());
    }

    @Test
    public void paidAlipayAnswerThanksAndReportsTheOrderBack() throws Exception {
        // A status of 9000 is the answer this test treats as paid.
        PayTask.setAnswer("resultStatus={9000};memo={};result={success=\"true\"}");
        MarkerActivity marker = launch(MarkerActivity.class);
        tap(marker, R.id.btn_dashang);
        assertEquals("谢谢打赏，我们会继续努力", awaitToast());
        // The callback comes from another thread after the toast, so it is awaited for up to about
        // 5 s; the reported order number starts with "PB".
        for (int i = 0; i < 250 && server.getCallbacks().isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertTrue(server.getCallbacks().get(0).startsWith("PB"));
    }

    @Test
    public void wechatTipSaysWechatIsNotInstalled() {
        MarkerActivity marker = launch(MarkerActivity.class);
        tap(marker, R.id.ll_weixin);
        tap(marker, R.id.btn_dashang);
        // The wechat way shows its toast at once and posts nothing to the server.
        assertEquals("您没有安装微信", toast());
        assertTrue(server.getSubmits().isEmpty());
    }

    @Test
    public void payResultIsReadFromTheSdksAnswer() {
        // Each field's value lies between its braces; braces inside the result are kept, so the
        // result ends with "sign={x}".
        PayResult result = new PayResult("resultStatus={8000};memo={处理中};result={partner=\"1\"&sign={x}}");
        assertEquals("8000", result.getResultStatus());
        assertEquals("partner=\"1\"&sign={x}", result.getResult());
    }

    @Test
    public void orderHoldsTheAmountWithTwoDecimalsAndGoesOutUnsignedWithoutAKey() {
        ZFBUtil zfb = new ZFBUtil(null);
        // formartMoney pads to two decimals ("5" → "5.00"), and the order text carries total_fee
        // in quotes; with no key, sign returns an empty signature.
        assertEquals("5.00", zfb.formartMoney("5"));
        assertTrue(zfb.getOrderInfo("优密", "utf-8", "5.00").contains("&total_fee=\"5.00\""));
        assertEquals("", zfb.sign("partner=\"1\""));
    }
}
