/*
 * Exercises the home screen's "my" tab against a StandInServer whose user is given two wallet
 * banks in setUp: a flagged bank with 1234.5 and a credit wallet with 300. mine() opens
 * MainActivity, clicks the third bottom tab and returns the fragment, and it also keeps the
 * activity in main for later intent checks. The tests then check figures formatted from server
 * data, which screen each entry row starts, the phone and share dialogs, the QR and withdraw paths
 * of a new user, and the avatar chain from camera through crop to upload and display.
 */
package com.tordaro.mer.module.main.ui.fragment;

import static com.tordaro.mer.module.main.MainTestSupport.await;
import static com.tordaro.mer.module.main.MainTestSupport.click;
import static com.tordaro.mer.module.main.MainTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.tencent.mmkv.MMKV;
import com.tordaro.mer.R;
import com.tordaro.mer.module.main.MainTestSupport;
import com.tordaro.mer.module.main.ui.ClipImageActivity;
import com.tordaro.mer.module.main.ui.LookDriverAct;
import com.tordaro.mer.module.main.ui.MainActivity;
import com.tordaro.mer.module.my.ui.DataManagerAct;
import com.tordaro.mer.module.my.ui.FeedBackAct;
import com.tordaro.mer.module.my.ui.MessageAct;
import com.tordaro.mer.module.my.ui.MyPointAct;
import com.tordaro.mer.module.my.ui.MyWalletAct;
import com.tordaro.mer.module.my.ui.PayPwdAct;
import com.tordaro.mer.module.my.ui.QrcodeActivity;
import com.tordaro.mer.module.my.ui.SettingActivity;
import com.tordaro.mer.module.my.ui.TradesAct;
import com.tordaro.mer.widget.bottombar.BottomBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import app.prefs.AppPreferences;
import standin.MainApi;
import standin.MyApi;
import standin.ServerState;
import standin.StandInServer;

/** The home's "my" tab: profile and wallet from the server, avatar, the entries to the other screens, share. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    StandInServer server;
    ServerState.User user;
    /**
     * Set only by mine(), so every test calls mine() before using it.
     */
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        user = MainTestSupport.signIn(server, "13800000051");
        MyApi.wallet(server).addBank(user.phone, "HXB", "华夏银行", "1234.5", "0.00", true);
        MyApi.wallet(server).addBank(user.phone, "creditWallet", "积分钱包", "300", "0.00", false);
    }

    @After
    public void tearDown() throws Exception {
        MainTestSupport.closeAll();
        server.stop();
    }

    MyFragment mine() {
        main = MainTestSupport.open(MainActivity.class, new Intent());
        // The bar's child 2 selects the page held at fragments[3]; bar positions and fragments
        // indexes differ by one.
        click(((BottomBar) main.findViewById(R.id.entrance_bar)).tabContainer.getChildAt(2));
        return (MyFragment) main.fragments[3];
    }

    @Test
    public void profileAndWalletFiguresComeFromTheServer() throws Exception {
        user.name = "王经理";
        user.identity.put("merchantName", "上海顺达物流");
        user.identity.put("realNameState", "1");
        user.identity.put("signAgreementState", "2");
        MyFragment my = mine();
        // Waits on both the money and the name, since both come from server replies before they
        // can be read.
        await(() -> "1234.50元".contentEquals(my.tvMoney.getText()) && "王经理".contentEquals(my.tvName.getText()));
        assertEquals("1234.50元", my.tvMoney.getText().toString());
        // The server amounts "1234.5" and "300" are expected as "1234.50元" with two decimals and
        // as "300.0积分" with one.
        assertEquals("300.0积分", my.tvIntegral.getText().toString());
        assertEquals("王经理", my.tvName.getText().toString());
        assertEquals("上海顺达物流", my.tvCompany.getText().toString());
        assertEquals("会员", my.tv_tag.getText().toString());
    }

    @Test
    public void entriesOpenTheirScreensAndShareOffersFourTargets() throws Exception {
        MyFragment my = mine();
        // rows and screens are parallel arrays: the row at index i must start the activity at
        // index i, so an added entry needs both arrays changed.
        int[] rows = {R.id.rl_wallet, R.id.rl_integral, R.id.rl_message, R.id.rl_driver, R.id.rl_trade,
                R.id.rl_data_manager, R.id.ll_qrcode, R.id.rl_help, R.id.rl_setting};
        Class<?>[] screens = {MyWalletAct.class, MyPointAct.class, MessageAct.class, LookDriverAct.class, TradesAct.class,
                DataManagerAct.class, QrcodeActivity.class, FeedBackAct.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(my.getView().findViewById(rows[i]));
            assertEquals(screens[i].getName(), started(main));
        }

        // The call permission is granted first, so confirming the dialog is expected to start an
        // intent with the tel: URI.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(my.getView().findViewById(R.id.rl_link));
        click(ShadowDialog.getLatestDialog().findViewById(com.mirovio.library.R.id.positiveButton));
        assertEquals("tel:4000000000", shadowOf(main).getNextStartedActivity().getDataString());

        click(my.getView().findViewById(R.id.rl_shre));
        // The share dialog is looked up by its tag in the fragment's child manager.
        DialogFragment share = (DialogFragment) my.getChildFragmentManager().findFragmentByTag("shareDialog");
        assertTrue(share.getDialog().isShowing());
        click(share.getDialog().findViewById(R.id.ll_wx));
        // After a target is tapped, the dialog may already be cleared (null) or just hidden;
        // either passes.
        assertTrue(share.getDialog() == null || !share.getDialog().isShowing());
    }

    @Test
    public void newUsersQrCodeShowsAndWithdrawAsksForAPayPassword() throws Exception {
        MyFragment my = mine();
        // The QR entry is tapped only once the server's payCodeState has been stored in the
        // preferences.
        await(() -> AppPreferences.getInstance(main).getUser().getPayCodeState() != null);
        click(my.getView().findViewById(R.id.ll_qrcode));
        QrcodeActivity qr = MainTestSupport.open(QrcodeActivity.class, shadowOf(main).getNextStartedActivity());
        assertNotNull(((ImageView) qr.findViewById(R.id.iv_qrcode)).getDrawable());

        click(my.getView().findViewById(R.id.rl_wallet));
        MyWalletAct wallet = MainTestSupport.open(MyWalletAct.class, shadowOf(main).getNextStartedActivity());
        click(wallet.findViewById(R.id.rl_tx));
        // A new user has no pay password, so withdrawing from the wallet must lead to PayPwdAct.
        assertEquals(PayPwdAct.class.getName(), started(wallet));
    }

    @Test
    public void avatarFromTheCameraIsCroppedUploadedAndShown() throws Exception {
        // With the camera permission granted, the popup's camera button starts the capture intent
        // directly.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        MyFragment my = mine();
        click(my.ivPhoto);
        PopupWindow popup = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.btn_camera));
        Intent camera = shadowOf(main).getNextStartedActivity();
        // The capture target path is read from MMKV under "media.file.path", and a 400x300 JPEG is
        // written there to serve as the taken photo before RESULT_OK is delivered.
        try (FileOutputStream out = new FileOutputStream(MMKV.defaultMMKV().decodeString("media.file.path"))) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);

        Intent crop = shadowOf(main).getNextStartedActivity();
        assertEquals(ClipImageActivity.class.getName(), crop.getComponent().getClassName());
        ClipImageActivity clip = MainTestSupport.open(ClipImageActivity.class, crop);
        click(clip.findViewById(R.id.bt_ok));
        // The clip screen's result code and intent are handed back to main by hand, which
        // continues the chain to the upload.
        shadowOf(main).receiveResult(crop, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());

        await(() -> !user.headUrl.isEmpty());
        // headUrl is StandInServer.base() followed by the stored file's key. Stripping the base
        // leaves the key, which must be present in the board's files.
        String path = user.headUrl.substring(StandInServer.base().length());
        assertTrue(MainApi.board(server).files.containsKey(path));
        // the photo shows the uploaded picture, not the default one (Glide's placeholder and error image)
        await(() -> shadowOf(my.ivPhoto.getDrawable()).getCreatedFromResId() != R.mipmap.my_photo);
        assertNotEquals(R.mipmap.my_photo, shadowOf(my.ivPhoto.getDrawable()).getCreatedFromResId());
    }
}
