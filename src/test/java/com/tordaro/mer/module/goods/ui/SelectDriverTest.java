/*
 * A Robolectric test of assigning a driver to a source. The driver list screen opens with the
 * source id and hands off to the search screen for a result. It then reloads with the name that
 * comes back and confirms the ticked driver on the server. The search screen is opened twice with
 * the same request intent, the second time to check that the earlier search word is kept as
 * history.
 */
package com.tordaro.mer.module.goods.ui;

import static com.tordaro.mer.module.address.AddressTestKit.click;
import static com.tordaro.mer.module.address.AddressTestKit.login;
import static com.tordaro.mer.module.address.AddressTestKit.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.tordaro.mer.R;
import com.tordaro.mer.module.goods.GoodsTestKit;
import com.tordaro.mer.module.main.ui.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.GoodsApi;
import standin.ServerState;
import standin.StandInServer;

/** Assigning a driver to a source: the paged driver list, searching it by name (with history), assigning. */
@RunWith(RobolectricTestRunner.class)
public class SelectDriverTest {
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

    static <T extends Activity> T open(Intent intent, Class<T> type) {
        return GoodsTestKit.open(type, intent);
    }

    @Test
    public void searchADriverByNameAndAssignHim() {
        ServerState.User user = login(server, "13800004001");
        Map<String, Object> source = GoodsTestKit.source(server, user);
        GoodsApi.addDriver(server, "周师傅", "13900000011", "沪C11111");
        Map<String, Object> wu = GoodsApi.addDriver(server, "吴师傅", "13900000012", "沪C22222");
        SelectDriverAct act = open(new Intent(ApplicationProvider.getApplicationContext(), SelectDriverAct.class)
                .putExtra("sourceId", (String) source.get("sourceId")), SelectDriverAct.class);
        ListView list = act.findViewById(R.id.listView);
        // Before any search the list holds every driver on the shared server, including any added
        // by earlier tests.
        assertEquals(GoodsApi.sources(server).drivers.size(), list.getAdapter().getCount());

        click(act.findViewById(R.id.tv_right));
        ShadowActivity.IntentForResult next = shadowOf(act).getNextStartedActivityForResult();
        SearchDriverAct search = open(next.intent, SearchDriverAct.class);
        EditText box = search.findViewById(R.id.et_search);
        box.setText("吴");
        // The keyboard's search action submits the word and sets the search screen's result.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The result code passed is 1, not RESULT_OK, and the list must still take the search word
        // from it.
        shadowOf(act).receiveResult(next.intent, 1, shadowOf(search).getResultIntent());
        settle();
        // Only 吴师傅 matches 吴, so one row remains after the reload.
        assertEquals(1, list.getAdapter().getCount());
        search = open(next.intent, SearchDriverAct.class);
        // A new search screen must show the last word on its first history button.
        assertEquals("吴", ((TextView) search.findViewById(R.id.btn_1)).getText().toString());

        shadowOf(list).populateItems();
        click(list.getChildAt(0).findViewById(R.id.cb_choose));
        click(act.findViewById(R.id.btn_confirm));
        assertEquals("指定司机成功", ShadowToast.getTextOfLatestToast());
        // This reads the source map made earlier, so it relies on the server updating that same
        // map when the driver is assigned.
        assertEquals(wu.get("driverId"), source.get("assignedDriverId"));
        assertEquals(MainActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
