/*
 * A Robolectric test of the short-haul detail screen. A source is made with a per-car load and car
 * count, and the screen is opened by its id. The test checks the source code, the goods line and
 * the QR image. It then confirms the delete entry in the popup menu through the dialog it raises,
 * after which the source must be gone from the server and the screen finishing.
 */
package com.tordaro.mer.module.goods.ui;

import static com.tordaro.mer.module.address.AddressTestKit.click;
import static com.tordaro.mer.module.address.AddressTestKit.login;
import static com.tordaro.mer.module.address.AddressTestKit.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.tordaro.mer.R;
import com.tordaro.mer.module.goods.GoodsTestKit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.GoodsApi;
import standin.ServerState;
import standin.StandInServer;

/** A short-haul source's detail page: its fields and QR code for drivers, deleting it. */
@RunWith(RobolectricTestRunner.class)
public class ShortSourceDetailTest {
    @After
    public void closeScreens() {
        GoodsTestKit.close();
    }

    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void detailShowsTheQrCodeAndDeletesTheSource() {
        ServerState.User user = login(server, "13800006001");
        Map<String, Object> source = GoodsTestKit.source(server, user, "sourceModel", "2", "isTon", "1",
                "carLoadSize", "25", "carTimesTotal", "4");
        ShortGoodsDetailAct act = GoodsTestKit.open(ShortGoodsDetailAct.class, new Intent(ApplicationProvider.getApplicationContext(), ShortGoodsDetailAct.class)
                        .putExtra("sourceId", (String) source.get("sourceId")));
        settle();

        // The page must show the code the server gave the source when it was created.
        assertEquals(source.get("sourceCode"), ((TextView) act.findViewById(R.id.tv_goods_id)).getText().toString());
        // The goods line shows the amount left, here the kit's default of 100 吨.
        assertEquals("大米/剩余100吨", ((TextView) act.findViewById(R.id.tv_goods)).getText().toString());
        // Only checks that an image was set, not what it encodes.
        assertNotNull(((ImageView) act.findViewById(R.id.iv_qrcode)).getDrawable());

        click(act.popupWindow.getContentView().findViewById(R.id.tv_delete_source));
        // The latest dialog is the delete confirmation that the click raised.
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.positiveButton));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // contains compares maps by their contents, so this fails if an equal map is still in the
        // list.
        assertFalse(GoodsApi.sources(server).list.contains(source));
        assertTrue(act.isFinishing());
    }
}
