package com.tordaro.mer.module.goods;

import android.app.Activity;
import android.content.Intent;

import com.tordaro.mer.module.address.AddressTestKit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.GoodsApi;
import standin.ServerState;
import standin.StandInServer;

/** What the goods tests share: opening and closing screens, a source the user published earlier (仓库 to 工地). */
public final class GoodsTestKit {
    static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts the screen with the intent its caller builds and lets its requests answer */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        AddressTestKit.settle();
        return controller.get();
    }

    /** Closes the screens a test opened, so none stays subscribed to the app's events (call @After) */
    public static void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        opened.clear();
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> source(StandInServer server, ServerState.User user, String... fields) {
        Map<String, String> form = new HashMap<>();
        form.put("loadId", AddressTestKit.saved(server, user, "仓库").get("addressId"));
        form.put("unloadId", AddressTestKit.saved(server, user, "工地").get("addressId"));
        form.put("sourceType", "大米");
        form.put("size", "100");
        form.put("unit", "1");
        form.put("price", "50");
        form.put("freightType", "1");
        form.put("loadDate", "2026-12-20");
        form.put("isMonthly", "0");
        for (int i = 0; i < fields.length; i += 2) form.put(fields[i], fields[i + 1]);
        return (Map<String, Object>) GoodsApi.newSource(server, user, form);
    }

    private GoodsTestKit() {
    }
}
