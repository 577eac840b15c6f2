/*
 * Tests the saved-address list screen against a StandInServer that is shared by all tests of the
 * class. Each test logs in its own phone number, saves addresses through AddressTestKit, opens the
 * screen and reads its rows. open starts the activity the way its caller does and waits with
 * settle for its requests to answer. One test covers paging and typed filtering. The other deletes
 * a row in edit mode and checks that it is gone from both the screen and the server's store.
 */
package com.tordaro.mer.module.address.ui;

import static com.tordaro.mer.module.address.AddressTestKit.login;
import static com.tordaro.mer.module.address.AddressTestKit.saved;
import static com.tordaro.mer.module.address.AddressTestKit.click;
import static com.tordaro.mer.module.address.AddressTestKit.settle;
import static com.tordaro.mer.module.address.AddressTestKit.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.mirovio.library.widget.CustomDialog;
import com.tordaro.mer.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ServerState;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AddressManagerActTest {
    /**
     * Started once before the first test and stopped after the last, so whatever one test saves is
     * still on the server for the next.
     */
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** as DataManagerAct opens it */
    static AddressManagerAct open() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AddressManagerAct.class);
        AddressManagerAct act = Robolectric.buildActivity(AddressManagerAct.class, intent).setup().get();
        settle();
        return act;
    }

    /**
     * Lays out the list's rows first, because getChildAt only reaches rows that have been laid
     * out. position is a child index, not an adapter index.
     */
    static String row(ListView list, int position, int id) {
        shadowOf(list).populateItems();
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void listLoadsPagesAndFiltersOnTyping() {
        ServerState.User user = login(server, "13800000071");
        for (int i = 1; i <= 12; i++) saved(server, user, "仓库" + i);
        AddressManagerAct act = open();
        ListView list = act.findViewById(R.id.listView);
        // Twelve addresses are saved, but the first page holds 10. loadMore below fetches the
        // other 2.
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("仓库1", row(list, 0, R.id.tv_name));
        assertEquals("上海市黄浦区人民广场", row(list, 0, R.id.tv_address));
        // The contact column shows the link name, three spaces, then the phone.
        assertEquals("张三   13912345678", row(list, 0, R.id.tv_contact));

        act.loadMore();
        settle();
        assertEquals(12, list.getAdapter().getCount());

        ((EditText) act.findViewById(R.id.et_search)).setText("仓库1");
        settle();
        // Typing 仓库1 keeps the names that match it: 仓库1, 仓库10, 仓库11 and 仓库12. That puts 仓库12 at
        // index 3.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("仓库12", row(list, 3, R.id.tv_name));
    }

    @Test
    public void editModeDeletesOnTheServerAfterConfirming() {
        ServerState.User user = login(server, "13800000072");
        saved(server, user, "东门仓库");
        saved(server, user, "西门仓库");
        AddressManagerAct act = open();
        ListView list = act.findViewById(R.id.listView);

        shadowOf(list).populateItems();
        click(list.getChildAt(0).findViewById(R.id.iv_status));
        assertFalse("outside edit mode a row has no delete", ShadowDialog.getLatestDialog() instanceof CustomDialog);

        TextView edit = act.findViewById(R.id.tv_right);
        // tv_right switches to edit mode and relabels itself. The rows are laid out again below so
        // that the click reaches the edit-mode row.
        click(edit);
        assertEquals("完成", edit.getText().toString());
        shadowOf(list).populateItems();
        click(list.getChildAt(0).findViewById(R.id.iv_status));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定删除记录", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        click(dialog.findViewById(R.id.positiveButton));

        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("西门仓库", row(list, 0, R.id.tv_name));
        // The deletion is checked in the server's address book as well as in the list.
        assertEquals(1, store(server).book(user.phone).size());
        assertEquals("西门仓库", store(server).book(user.phone).get(0).get("name"));
        assertFalse(dialog.isShowing());
    }
}
