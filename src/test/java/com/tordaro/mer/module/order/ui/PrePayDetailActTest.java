/*
 * One Robolectric test covers prepaying a waybill from its detail menu, and a second covers
 * refusing a zero amount. Both share one server per class and close their opened screens after
 * each test. The first test opens PrePayDetailAct from the detail's popup, rejects 0, and sends
 * 500 on to WithdrawCodeAct with passwordType "4" and the order id. It then takes the SMS route
 * and checks that the waybill's preparePay is updated. The second test checks that "0.00" is
 * refused the same way and starts no screen.
 */
package com.tordaro.mer.module.order.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.GetAndVerifyCodeAct;
import com.tordaro.mer.module.my.ui.WithdrawCodeAct;
import com.tordaro.mer.module.order.OrderTests;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;


/** 预付款 from the waybill detail's "更多" menu: the amount goes on to the pay-password screen, or to an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class PrePayDetailActTest {

    @BeforeClass
    public static void startServer() throws Exception {
        OrderTests.start();
    }

    @AfterClass
    public static void stopServer() {
        OrderTests.stop();
    }

    @After
    public void close() {
        OrderTests.close();
    }

    @Test
    public void prepaymentGoesToThePayPasswordOrAnSmsCode() throws Exception {
        // isPreparePay and bizBankName override the default source fields; the default price 120
        // times amount 30 gives the ¥3600.00 shown.
        Map<String, Object> order = OrderTests.order(OrderTests.login("13800000051", "1"), "isPreparePay", "1", "bizBankName", "华夏银行");
        TransportDetailAct detail = TransportDetailActTest.open(order);
        detail.findViewById(R.id.tv_right).performClick();
        // The 预付款 item sits in the popup that tv_right opens.
        detail.popupWindow.getContentView().findViewById(R.id.ll_pre_pay).performClick();
        PrePayDetailAct act = OrderTests.open(PrePayDetailAct.class, shadowOf(detail).getNextStartedActivity());

        assertEquals("¥3600.00", ((TextView) act.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("华夏银行", ((TextView) act.findViewById(R.id.tv_bank_name)).getText().toString());
        EditText money = act.findViewById(R.id.et_money);
        money.setText("0");
        act.findViewById(R.id.btn_pre_pay).performClick();
        // The zero check runs on the click itself, so the toast is readable before the looper is
        // idled.
        assertEquals("请输入大于0的金额", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        money.setText("500");
        act.findViewById(R.id.btn_pre_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(WithdrawCodeAct.class.getName(), next.getComponent().getClassName());
        // 500 is formatted to "500.00"; passwordType "4" and the waybill's orderId go along with
        // it.
        assertEquals("500.00", next.getStringExtra("money"));
        assertEquals("4", next.getStringExtra("passwordType"));
        assertEquals(order.get("orderId"), next.getStringExtra("orderId"));

        // 短信验证 instead of the pay password: the right code prepays the waybill
        WithdrawCodeAct pin = OrderTests.open(WithdrawCodeAct.class, next);
        pin.findViewById(R.id.ll_sms_code).performClick();
        // Here the SMS route opens GetAndVerifyCodeAct.
        GetAndVerifyCodeAct sms = OrderTests.open(GetAndVerifyCodeAct.class, shadowOf(pin).getNextStartedActivity());
        OrderTests.waitFor(() -> OrderTests.server.lastCode("13800000051") != null);
        ((EditText) sms.findViewById(R.id.edit_text_view)).setText(OrderTests.server.lastCode("13800000051"));
        OrderTests.waitFor(sms::isFinishing);
        assertEquals("预支付成功", ShadowToast.getTextOfLatestToast());
        // The server has recorded the prepayment on the waybill map itself.
        assertEquals("500.00", order.get("preparePay"));
    }

    @Test
    public void aZeroAmountWithDecimalsIsRefused() throws Exception {
        TransportDetailAct detail = TransportDetailActTest.open(OrderTests.order(OrderTests.login("13800000052", "1"), "isPreparePay", "1"));
        detail.findViewById(R.id.tv_right).performClick();
        detail.popupWindow.getContentView().findViewById(R.id.ll_pre_pay).performClick();
        PrePayDetailAct act = OrderTests.open(PrePayDetailAct.class, shadowOf(detail).getNextStartedActivity());
        ((EditText) act.findViewById(R.id.et_money)).setText("0.00");
        act.findViewById(R.id.btn_pre_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入大于0的金额", ShadowToast.getTextOfLatestToast());
        // No screen may start after a refused amount.
        assertNull(shadowOf(act).getNextStartedActivity());
    }
}
