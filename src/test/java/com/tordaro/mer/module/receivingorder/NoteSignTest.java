/*
 * Covers the consignee's sign-off of an unloaded waybill: amount entry, the confirm page, payment
 * by pay password or SMS code, the success page and the fee detail. One server is started for the
 * whole class. startServer registers the users, keeps the receipts module so tests can seed and
 * read photos and settlements, and stores an encoded pay password for the consignee. Sign-in and
 * permission grants run before every test. confirmPage is the shared route from the track detail
 * to the confirm page, and both the monthly test and the recompute test check the amounts it
 * produces.
 */
package com.tordaro.mer.module.receivingorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.tordaro.mer.R;
import com.tordaro.mer.module.main.entity.OrderDetail;
import com.tordaro.mer.module.my.ui.WithdrawCodeAct;
import com.tordaro.mer.module.receivingorder.entity.PreReciverData;
import com.tordaro.mer.module.receivingorder.entity.SignCodeSerializableHasMap;
import com.tordaro.mer.module.receivingorder.ui.NoteSignAct;
import com.tordaro.mer.module.receivingorder.ui.NoteSignConfirmAct;
import com.tordaro.mer.module.receivingorder.ui.NoteSignDetailAct;
import com.tordaro.mer.module.receivingorder.ui.NoteSignSuccessAct;
import com.tordaro.mer.module.receivingorder.ui.SignMonthCodeAct;
import com.tordaro.mer.module.receivingorder.ui.TrackDetailAct;
import com.tordaro.mer.widget.board.Keyboard;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import crypto.CodeEncoder;
import photopicker.ImagePicker;
import standin.MyApi;
import standin.ReceivingApi;
import standin.StandInServer;

/** Signing for an unloaded waybill from its detail: amounts, voucher and receipt photos, pay password or SMS code, success, fee detail. */
@RunWith(RobolectricTestRunner.class)
public class NoteSignTest {
    /**
     * Every test in the class shares this server, and it is stopped only after the last test.
     * Waybills from earlier tests stay on it.
     */
    static StandInServer server;
    /**
     * photos maps an orderId to uploaded photo paths by type key. pre holds settlements that a
     * test seeds directly.
     */
    static ReceivingApi.Receipts receipts;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
        ReceivingTests.addUsers(server);
        receipts = server.state.module(ReceivingApi.Receipts.class, ReceivingApi.Receipts::new);
        // The keypad entries in the password tests are expected to match this encoded value.
        server.state.module(MyApi.Wallet.class, MyApi.Wallet::new).payPasswords.put(ReceivingTests.CONSIGNEE, CodeEncoder.encode("123456"));
    }

    @Before
    public void signIn() {
        ReceivingTests.signIn();
        // Image and location permissions are granted before any page opens, so photo picking and
        // location reads do not stop at a prompt.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void close() {
        ReceivingTests.closeAll();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** From the waybill's detail to the confirm page, after typing shipped 10 and received 9.9 (t) */
    static NoteSignConfirmAct confirmPage(Map<String, Object> order) throws Exception {
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), TrackDetailAct.class).putExtra("orderId", (String) order.get("orderId"));
        TrackDetailAct detail = ReceivingTests.open(TrackDetailAct.class, open);
        TextView number = detail.findViewById(R.id.tv_track_number);
        // The detail loads asynchronously, so its confirm button is used only once the track
        // number is filled in.
        ReceivingTests.await(() -> number.getText().length() > 0);
        ReceivingTests.click(detail.findViewById(R.id.btn_confirm));
        NoteSignAct amounts = ReceivingTests.open(NoteSignAct.class, shadowOf(detail).getNextStartedActivity());
        ((EditText) amounts.findViewById(R.id.et_sfsl)).setText("10");
        ((EditText) amounts.findViewById(R.id.et_sssl)).setText("9.9");
        ReceivingTests.click(amounts.findViewById(R.id.btn_next));
        // The confirm page is started asynchronously after next, so the test polls for it instead
        // of reading it at once.
        ReceivingTests.await(() -> shadowOf(amounts).peekNextStartedActivity() != null);
        return ReceivingTests.open(NoteSignConfirmAct.class, shadowOf(amounts).getNextStartedActivity());
    }

    @Test
    public void monthlyWaybillIsSignedWithThePayPasswordAndShowsAsSigned() throws Exception {
        // The flag "1" gives the monthly case, where amounts show in 积分. The tests that pass "0"
        // take the non-monthly path, which shows 元.
        Map<String, Object> order = ReceivingTests.waybill(server, "3", "1");
        // Both photo types are seeded before confirming, so this path skips the upload checks that
        // the photo test walks through.
        receipts.photos.put((String) order.get("orderId"), new java.util.concurrent.ConcurrentHashMap<>(
                Map.of("4", "/upload/load.jpg", "5", "/upload/receipt.jpg")));
        NoteSignConfirmAct confirm = confirmPage(order);
        // 10 t at 100 = 1000; 0.1 t short, 0.03 t allowed: 0.07 t x 50 = 3.50; 996.50 + 6 % service fee
        assertEquals("996.50积分", ((TextView) confirm.findViewById(R.id.finalPayment)).getText().toString());
        // The 6 % fee is part of the total paid: 996.50 × 0.06 / 0.94 = 63.61, and 996.50 + 63.61
        // = 1060.11.
        assertEquals("1060.11积分", ((TextView) confirm.findViewById(R.id.payFreight)).getText().toString());
        ((EditText) confirm.findViewById(R.id.tv_remark)).setText("外包装破损");
        ReceivingTests.click(confirm.findViewById(R.id.btn_confirm));

        SignMonthCodeAct pay = ReceivingTests.open(SignMonthCodeAct.class, shadowOf(confirm).getNextStartedActivity());
        Keyboard keyboard = pay.findViewById(R.id.sign_keyboardView_pay);
        // key / 3 picks the keyboard row and key % 3 the column, so 0 to 5 taps the first two rows
        // of three keys from left to right.
        for (int key : new int[]{0, 1, 2, 3, 4, 5}) ((android.view.ViewGroup) keyboard.getChildAt(key / 3)).getChildAt(key % 3).performClick();
        ReceivingTests.await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent done = shadowOf(pay).getNextStartedActivity();
        assertEquals(NoteSignSuccessAct.class.getName(), done.getComponent().getClassName());
        // The password path gives the success page tag "1". The SMS path below gives "0".
        assertEquals("1", done.getStringExtra("tag"));
        assertEquals("4", order.get("orderState"));
        // The remark typed on the confirm page is saved on the server record together with the
        // sign.
        assertEquals("外包装破损", order.get("remark"));

        NoteSignSuccessAct success = ReceivingTests.open(NoteSignSuccessAct.class, done);
        assertEquals("签收成功，回单异常", ((TextView) success.findViewById(R.id.tv_tip_title)).getText().toString());
        // Reopening the detail for the same orderId loads the signed state fresh from the server.
        Intent again = new Intent(ApplicationProvider.getApplicationContext(), TrackDetailAct.class).putExtra("orderId", (String) order.get("orderId"));
        TrackDetailAct detail = ReceivingTests.open(TrackDetailAct.class, again);
        TextView process = detail.findViewById(R.id.tv_process);
        ReceivingTests.await(() -> "已签收".contentEquals(process.getText()));
        assertEquals("已签收", process.getText().toString());
        ReceivingTests.click(detail.findViewById(R.id.rl_fee));
        NoteSignDetailAct fees = ReceivingTests.open(NoteSignDetailAct.class, shadowOf(detail).getNextStartedActivity());
        TextView paid = fees.findViewById(R.id.payFreight);
        ReceivingTests.await(() -> paid.getText().length() > 0);
        assertEquals("1060.11积分", paid.getText().toString());
        // The fee detail repeats the paid total and shows the 3.50 shortage deduction worked out
        // on the confirm page.
        assertEquals("3.50积分", ((TextView) fees.findViewById(R.id.tv_kq_fee)).getText().toString());
    }

    @Test
    public void smsCodeCheckedByTheServerSignsTheWaybill() throws Exception {
        Map<String, Object> order = ReceivingTests.waybill(server, "3", "1");
        // The settlement is seeded directly, so the code page can sign without going through the
        // amount and confirm pages.
        receipts.pre.put((String) order.get("orderId"), ReceivingApi.settle(order, "1", 10, 10, 0, "0", 0));
        // A Gson round trip turns the order map into an OrderDetail by matching field names.
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), SignMonthCodeAct.class)
                .putExtra("order", new Gson().fromJson(new Gson().toJson(order), OrderDetail.class)).putExtra("receiptUrl", "/upload/r.jpg");
        SignMonthCodeAct act = ReceivingTests.open(SignMonthCodeAct.class, open);
        // The phone field is pre-filled with the signed-in consignee's number.
        assertEquals(ReceivingTests.CONSIGNEE, ((EditText) act.findViewById(R.id.et_username)).getText().toString());
        ReceivingTests.click(act.findViewById(R.id.btn_code));
        // Requesting a code disables btn_code, and the server records the code it sent, which the
        // test types back later.
        ReceivingTests.await(() -> server.lastCode(ReceivingTests.CONSIGNEE) != null && !act.findViewById(R.id.btn_code).isEnabled());
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        ((EditText) act.findViewById(R.id.et_code)).setText("12345");
        ReceivingTests.click(act.findViewById(R.id.btn_update));
        ReceivingTests.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        ((EditText) act.findViewById(R.id.et_code)).setText(server.lastCode(ReceivingTests.CONSIGNEE));
        ReceivingTests.click(act.findViewById(R.id.btn_update));
        ReceivingTests.await(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent done = shadowOf(act).getNextStartedActivity();
        assertEquals(NoteSignSuccessAct.class.getName(), done.getComponent().getClassName());
        assertEquals("0", done.getStringExtra("tag"));
        assertEquals("4", order.get("orderState"));
    }

    @Test
    public void loadVoucherAndReceiptPhotosUploadToTheWaybill() throws Exception {
        // With flag "0" and no photos seeded, confirm first asks for the load voucher and then for
        // the receipt.
        Map<String, Object> order = ReceivingTests.waybill(server, "3", "0");
        NoteSignConfirmAct confirm = confirmPage(order);
        ReceivingTests.click(confirm.findViewById(R.id.btn_confirm));
        assertEquals("请上传装货凭证", ShadowToast.getTextOfLatestToast());

        // An 8 × 8 PNG is written to the cache dir so the upload has a real image file to read.
        File photo = new File(ApplicationProvider.getApplicationContext().getCacheDir(), "voucher.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // ll_zh uploads under type "4" and ll_zm under type "5". The picker's result is delivered
        // by hand, since Robolectric starts no picker activity.
        for (int slot : new int[]{R.id.ll_zh, R.id.ll_zm}) {
            ReceivingTests.click(confirm.findViewById(slot));
            Intent picker = shadowOf(confirm).getNextStartedActivity();
            ArrayList<String> picked = new ArrayList<>();
            picked.add(photo.getAbsolutePath());
            shadowOf(confirm).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.KEY_SELECTED_PHOTOS, picked));
            String type = slot == R.id.ll_zh ? "4" : "5";
            // Each upload is checked both by the stored key and by the success toast, because the
            // toast alone could be left over from an earlier step.
            ReceivingTests.await(() -> receipts.photos.get(order.get("orderId")).containsKey(type) && "上传成功".equals(ShadowToast.getTextOfLatestToast()));
            if (slot == R.id.ll_zh) {
                ReceivingTests.click(confirm.findViewById(R.id.btn_confirm));
                assertEquals("请上传回单", ShadowToast.getTextOfLatestToast());
            }
            // Idling between slots lets the first upload's posted work finish before the second
            // picker opens.
            shadowOf(Looper.getMainLooper()).idle();
        }
        Map<String, String> stored = receipts.photos.get(order.get("orderId"));
        assertNotNull(stored.get("4"));
        assertNotNull(stored.get("5"));

        // not monthly: the pay password is asked by the wallet's code screen, which signs with these fields
        ReceivingTests.click(confirm.findViewById(R.id.btn_confirm));
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        // The non-monthly path hands off to WithdrawCodeAct with passwordType "3" and the sign
        // fields in a serializable map. receiptUrl there equals the stored type "5" path.
        assertEquals(WithdrawCodeAct.class.getName(), pay.getComponent().getClassName());
        assertEquals("3", pay.getStringExtra("passwordType"));
        Map<String, String> params = ((SignCodeSerializableHasMap) pay.getSerializableExtra("data")).params;
        assertEquals(order.get("orderId"), params.get("orderId"));
        assertEquals(stored.get("5"), params.get("receiptUrl"));
        WithdrawCodeAct code = ReceivingTests.open(WithdrawCodeAct.class, pay);
        Keyboard keyboard = code.findViewById(R.id.sign_keyboardView_pay);
        for (int key : new int[]{0, 1, 2, 3, 4, 5}) ((android.view.ViewGroup) keyboard.getChildAt(key / 3)).getChildAt(key % 3).performClick();
        ReceivingTests.await(() -> shadowOf(code).peekNextStartedActivity() != null);
        assertEquals("4", order.get("orderState"));
    }

    @Test
    public void amountChecksAndTheSubsidyOrRefundRecomputeThePayment() throws Exception {
        Map<String, Object> order = ReceivingTests.waybill(server, "3", "0");
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), NoteSignAct.class);
        open.putExtra("order", new Gson().fromJson(new Gson().toJson(order), OrderDetail.class));
        NoteSignAct amounts = ReceivingTests.open(NoteSignAct.class, open);
        // With nothing typed, next is refused at the first missing field, the shipped amount.
        ReceivingTests.click(amounts.findViewById(R.id.btn_next));
        assertEquals("请填写实发数量", ShadowToast.getTextOfLatestToast());
        ((EditText) amounts.findViewById(R.id.et_sfsl)).setText("10");
        ((EditText) amounts.findViewById(R.id.et_sssl)).setText("10");
        ((EditText) amounts.findViewById(R.id.et_money)).setText("20");
        // Idling lets the typed values settle before next is tried with an extra amount but no
        // deduction mode chosen.
        shadowOf(Looper.getMainLooper()).idle();
        ReceivingTests.click(amounts.findViewById(R.id.btn_next));
        assertEquals("请选择抵扣模式", ShadowToast.getTextOfLatestToast());

        // Going through the full route gives the confirm page its pre-computed settlement to
        // adjust.
        NoteSignConfirmAct confirm = confirmPage(order);
        PreReciverData pre = confirm.preReciverData;
        assertEquals("996.50", pre.getFinalPayment());
        EditText adjust = confirm.findViewById(R.id.et_buorkou);
        // +10 raises the final payment to 1006.50 before the fee is added on top.
        adjust.setText("+10");
        // 1006.50 paid + 6 % service fee on it: 1006.50 x 0.06 / 0.94 = 64.24
        assertEquals("1070.74元", ((TextView) confirm.findViewById(R.id.payFreight)).getText().toString());
        adjust.setText("-10");
        // -10 lowers the final payment from 996.50 to 986.50.
        assertEquals("986.50元", ((TextView) confirm.findViewById(R.id.finalPayment)).getText().toString());
        adjust.setText("10");
        assertEquals("请以+或-开始", ShadowToast.getTextOfLatestToast());
        // A deduction of 2000, well above the 996.50 payment, is refused on confirm.
        adjust.setText("-2000");
        ReceivingTests.click(confirm.findViewById(R.id.btn_confirm));
        assertEquals("扣费金额太大", ShadowToast.getTextOfLatestToast());
    }
}
