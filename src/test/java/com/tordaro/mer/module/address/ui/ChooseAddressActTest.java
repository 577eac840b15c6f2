/*
 * Checks that the address chooser returns the tapped saved address and closes. Two addresses are
 * saved for a new phone number on a StandInServer that lives for the whole class. The screen loads
 * them, and the test taps the second row.
 */
package com.tordaro.mer.module.address.ui;

import static com.tordaro.mer.module.address.AddressTestKit.login;
import static com.tordaro.mer.module.address.AddressTestKit.saved;
import static com.tordaro.mer.module.address.AddressTestKit.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.tordaro.mer.R;
import com.tordaro.mer.module.address.entity.Address;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import standin.ServerState;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ChooseAddressActTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** as the goods and order screens open it, for result 100 */
    @Test
    public void tappedAddressGoesBackToTheCaller() {
        ServerState.User user = login(server, "13800000073");
        saved(server, user, "东门仓库");
        Map<String, String> west = saved(server, user, "西门仓库");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ChooseAddressAct.class);
        ChooseAddressAct act = Robolectric.buildActivity(ChooseAddressAct.class, intent).setup().get();
        settle();

        ListView list = act.findViewById(R.id.listView);
        shadowOf(list).populateItems();
        // Taps position 1, the second row, so a result taken from the first row would fail. The
        // result must be the 西门仓库 address saved last.
        list.performItemClick(list.getChildAt(1), 1, 1);

        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        Address picked = (Address) shadowOf(act).getResultIntent().getSerializableExtra("address");
        // The id is compared with the one the server assigned when the address was saved.
        assertEquals(west.get("addressId"), picked.getAddressId());
        assertEquals("上海市黄浦区人民广场", picked.getAddressText());
        assertEquals("张三", picked.getLinkName());
        // Choosing also finishes the screen, which hands control back to the caller.
        assertEquals(true, act.isFinishing());
    }
}
