package com.tordaro.mer.module.goods;

import com.tordaro.mer.module.address.AddressTestKit;

import java.util.HashMap;
import java.util.Map;

import standin.GoodsApi;
import standin.ServerState;
import standin.StandInServer;

/** What the goods tests share: a source the user published earlier (loading at 仓库, unloading at 工地). */
public final class GoodsTestKit {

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
