/*
 * Files a complaint against goods trade 501 through ComplaintAct, signed in as a user added to a
 * StandInServer. setUp seeds the trade on the board and opens the screen with busType "1" and
 * parentId "501". One test attaches a photo through the camera-result path, picks complaint type
 * 2, types a description and checks the complaint the server stored. The other submits with
 * nothing chosen and expects the server's message as a toast, with no complaint stored.
 */
package com.tordaro.mer.module.main;

import static com.tordaro.mer.module.main.MainTestSupport.await;
import static com.tordaro.mer.module.main.MainTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.tencent.mmkv.MMKV;
import com.tordaro.mer.R;
import com.tordaro.mer.module.main.ui.ComplaintAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.MainApi;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ComplaintTest {
    StandInServer server;
    ComplaintAct act;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        MainTestSupport.signIn(server, "13800000013");
        Map<String, Object> trade = new LinkedHashMap<>();
        trade.put("id", "501");
        // Seeds trade 501, the id the intent below passes as parentId.
        MainApi.board(server).goodsTrades.add(trade);
        // as GoodsTradeDetailAct's 投诉 starts it
        Intent intent = new Intent().putExtra("busType", "1").putExtra("parentId", "501");
        act = Robolectric.buildActivity(ComplaintAct.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        // Each test starts its own server, so stopping it here keeps stored complaints from
        // reaching the next test.
        server.stop();
    }

    @Test
    public void complaintWithPhotoIsStoredForTheTrade() throws Exception {
        // The activity result below carries a null intent, so the photo's path is supplied
        // beforehand through the MMKV key "media.file.path".
        MMKV.defaultMMKV().encode("media.file.path", MainTestSupport.photo("proof.jpg").getAbsolutePath());
        act.onActivityResult(ComplaintAct.REQUEST_CAMERA, Activity.RESULT_OK, null);
        // The image is added asynchronously; await polls for up to about 500 rounds of 10 ms,
        // idling the main looper each time.
        await(() -> act.imageList.size() == 1);
        click(act.findViewById(R.id.rb_complaint_type2));
        ((EditText) act.findViewById(R.id.et_complaint_not)).setText("价格与描述不符");
        click(act.findViewById(R.id.btn_complaint_pub));
        await(act::isFinishing);

        Map<String, String> stored = MainApi.board(server).complaints.get(0);
        assertEquals("501", stored.get("parentId"));
        // rb_complaint_type2 is submitted as complainType "2".
        assertEquals("2", stored.get("complainType"));
        assertEquals("价格与描述不符", stored.get("description"));
        // The attached photo is stored as a path beginning with "/files/", not as the local cache
        // path.
        assertTrue(stored.get("storagePaths").startsWith("/files/"));
    }

    @Test
    public void complaintWithoutATypeShowsTheServersMessage() throws Exception {
        click(act.findViewById(R.id.btn_complaint_pub));
        // The message arrives only after the server replies, so the toast is polled for rather
        // than read right after the click.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请选择投诉类型", ShadowToast.getTextOfLatestToast());
        // A refused complaint leaves the board's complaint list empty.
        assertTrue(MainApi.board(server).complaints.isEmpty());
    }
}
