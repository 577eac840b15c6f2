package com.tordaro.mer.module.my.ui;

import static com.tordaro.mer.module.my.MyTests.login;
import static com.tordaro.mer.module.my.MyTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tordaro.mer.R;
import com.tordaro.mer.module.address.ui.AddressManagerAct;
import com.tordaro.mer.module.user.entity.MerchantInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.prefs.AppPreferences;
import standin.MyApi;
import standin.StandInServer;

/** 资料管理, 企业二维码, 意见反馈 and 交易记录. */
@RunWith(RobolectricTestRunner.class)
public class MyScreensTest {
    /**
     * Every test logs in with this phone and seeds trade records under it, and the feedback test
     * expects it back as the caller.
     */
    static final String PHONE = "13800000105";
    final Context ctx = ApplicationProvider.getApplicationContext();
    StandInServer server;
    MyApi.Wallet wallet;

    @Before
    public void start() throws Exception {
        // The server must be running before the wallet helper and login use it, and stop() shuts
        // it down after each test.
        server = StandInServer.start();
        wallet = MyApi.wallet(server);
        login(server, PHONE);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void dataManagementOpensTheAddressBook() throws Exception {
        DataManagerAct act = Robolectric.buildActivity(DataManagerAct.class, new Intent(ctx, DataManagerAct.class)).setup().get();
        // For this logged-in user the pricer row is expected to be hidden.
        assertEquals(View.GONE, act.findViewById(R.id.rl_pricer).getVisibility());
        act.findViewById(R.id.rl_address).performClick();
        waitFor(() -> true);
        // getNextStartedActivity hands back the intent the click started. Only its target class is
        // checked, and the address book activity itself is never built.
        assertEquals(AddressManagerAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void companyQrCodeShowsTheMerchantsCodeAndSavesIt() throws Exception {
        // The QR screen reads the code text and the merchant name from the saved user, so both are
        // stored before the activity is built.
        MerchantInfo info = new MerchantInfo();
        info.setQrCode("https://qr.example/merchant/100105");
        info.setMerchant("示例物流有限公司");
        AppPreferences.getInstance(ctx).saveUser(info);
        AtomicReference<Throwable> crash = new AtomicReference<>();
        // A crash on another thread would not fail the test by itself. The default handler is
        // therefore swapped for one that records the throwable, and the previous handler is kept
        // so it can be put back.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash.set(e));
        QrcodeActivity act = Robolectric.buildActivity(QrcodeActivity.class, new Intent(ctx, QrcodeActivity.class)).setup().get();

        assertEquals("示例物流有限公司", ((TextView) act.findViewById(R.id.tv_name)).getText().toString());
        // Instead of comparing images, the shown bitmap is decoded. Its ARGB pixels are copied row
        // by row with a stride equal to the width, then turned into luminance, binarized and read
        // by ZXing, whose decode throws if it finds no QR code.
        Bitmap qr = ((BitmapDrawable) ((ImageView) act.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("https://qr.example/merchant/100105", new QRCodeReader().decode(image).getText());

        // Saving must show the success toast, and the first insert recorded by the shadow content
        // resolver must target the external images table.
        act.findViewById(R.id.tv_download).performClick();
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(act.getContentResolver()).getInsertStatements().get(0).getUri());
        // Other threads get time to run, so a crash during the save reaches the recording handler
        // before that handler is restored and checked.
        Thread.sleep(200);
        waitFor(() -> true);
        Thread.setDefaultUncaughtExceptionHandler(handler);
        assertNull(crash.get());
    }

    @Test
    public void feedbackIsSentWithItsTypeAndContact() throws Exception {
        FeedBackAct act = Robolectric.buildActivity(FeedBackAct.class, new Intent(ctx, FeedBackAct.class)).setup().get();
        // Choosing this radio button is what makes the feedback go out with type "1".
        act.findViewById(R.id.rb_help_unsu).performClick();
        ((EditText) act.findViewById(R.id.et_info)).setText("运单列表加载慢");
        ((EditText) act.findViewById(R.id.et_help_phone)).setText("13900000001");
        act.findViewById(R.id.btn_confirm).performClick();
        // The activity finishing is taken as the sign that the submit round trip has completed.
        waitFor(act::isFinishing);

        Map<String, String> sent = wallet.feedbacks.get(0);
        assertEquals("1", sent.get("type"));
        assertEquals("运单列表加载慢", sent.get("info"));
        assertEquals("13900000001", sent.get("contactNumber"));
        assertEquals(PHONE, sent.get("caller"));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackNeedsTextAndAValidPhone() throws Exception {
        FeedBackAct act = Robolectric.buildActivity(FeedBackAct.class, new Intent(ctx, FeedBackAct.class)).setup().get();
        // With nothing typed, the submit is refused with the prompt toast.
        act.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入问题或建议，我们将不断为您改进", ShadowToast.getTextOfLatestToast());

        // waitFor is given a condition that never holds, and the steps after it rely on it
        // returning rather than failing.
        waitFor(() -> false);
        ((EditText) act.findViewById(R.id.et_info)).setText("建议");
        ((EditText) act.findViewById(R.id.et_help_phone)).setText("12345");
        // With text present, the five-digit phone "12345" still fails the format check.
        act.findViewById(R.id.btn_confirm).performClick();
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        waitFor(() -> false);
        // Neither refused submit reached the server, and the screen stays open.
        assertTrue(wallet.feedbacks.isEmpty());
        assertFalse(act.isFinishing());
    }

    @Test
    public void tradeRecordsShowCashAndMonthlyButNotPoints() throws Exception {
        // Three records are seeded, and only the two whose first argument is not "3" are expected
        // in the list.
        wallet.addRecord(PHONE, "3", "8", "积分充值", "+", "1500", "华夏银行");
        wallet.addRecord(PHONE, "2", "3", "运费支出", "-", "260", "");
        wallet.addRecord(PHONE, "1", "1", "资金提现", "-", "80", "招商银行");
        TradeRecordAct2 act = Robolectric.buildActivity(TradeRecordAct2.class, new Intent(ctx, TradeRecordAct2.class)).setup().get();
        // The list fills asynchronously, so the test waits until it holds exactly two rows.
        waitFor(() -> act.findViewById(R.id.listView) != null && ((ListView) act.findViewById(R.id.listView)).getChildCount() == 2);
        ListView rows = act.findViewById(R.id.listView);
        assertEquals(2, rows.getChildCount());
        // Rows are not shown in seeding order, since the last-seeded record comes first. Its name
        // joins the title with the bank in parentheses, and "80" with "-" is shown as "-80.00元".
        assertEquals("资金提现(招商银行)", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("-80.00元", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
        // With an empty bank string the name carries no parentheses.
        assertEquals("运费支出", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
    }
}
