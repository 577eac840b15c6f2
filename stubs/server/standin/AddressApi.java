// Stand-in backend's address-book and bank-card endpoints: each user's addresses (list with paging and name search, save, delete) and bank card.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import api.ApiUrls;

public final class AddressApi {

    /** The module's state: phone -> addresses (newest first), phone -> bank card (fields as BankCard names them) */
    public static final class State {
        public final Map<String, List<Map<String, String>>> books = new ConcurrentHashMap<>();
        public final Map<String, Map<String, String>> cards = new ConcurrentHashMap<>();
        final AtomicInteger ids = new AtomicInteger(1000);

        public List<Map<String, String>> book(String phone) {
            return books.computeIfAbsent(phone, k -> new CopyOnWriteArrayList<>());
        }

        /** The user's bank card, as the bank would have bound it (the app has no endpoint that binds one) */
        public void bindCard(String phone, String bank, String cardNo, String bankNo) {
            Map<String, String> card = new LinkedHashMap<>();
            card.put("cardId", String.valueOf(ids.incrementAndGet()));
            card.put("bank", bank);
            card.put("cardNo", cardNo);
            card.put("bankNo", bankNo);
            cards.put(phone, card);
        }
    }

    /** The form fields of SAVE_ADDRESS and the Address fields they are stored under */
    private static final String[][] FIELDS = {{"address", "name"}, {"contact", "contact"}, {"tel", "mobile"},
            {"province", "province"}, {"city", "city"}, {"county", "county"}, {"detailAddress", "detailAddress"},
            {"longitude", "longitude"}, {"latitude", "latitude"}};

    public static void install(StandInServer server) {
        State store = server.state.module(State.class, State::new);

        // pageNo (from 1), pageSize, name? (part of the address name), flag -> {state, info, list}
        server.route(ApiUrls.ADDRESS_LIST, req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            String key = req.p("name", "");
            List<Map<String, String>> found = new ArrayList<>();
            for (Map<String, String> a : store.book(user.phone)) {
                if (a.get("name").contains(key)) found.add(a);
            }
            int size = Math.max(1, Integer.parseInt(req.p("pageSize", "10")));
            int from = Math.min(found.size(), (Math.max(1, Integer.parseInt(req.p("pageNo", "1"))) - 1) * size);
            Map<String, Object> data = StandInServer.base("1", "");
            data.put("list", found.subList(from, Math.min(found.size(), from + size)));
            req.ok(data);
        });

        // address (name), contact, tel, province, city, county, detailAddress, longitude, latitude; addressId edits one
        server.route(ApiUrls.SAVE_ADDRESS, req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            for (String field : new String[]{"address", "contact", "tel", "detailAddress"}) {
                if (req.p(field, "").trim().isEmpty()) {
                    req.state("0", "地址信息不完整");
                    return;
                }
            }
            List<Map<String, String>> book = store.book(user.phone);
            String id = req.p("addressId");
            Map<String, String> address = id == null ? null : find(book, id);
            if (id != null && address == null) {
                req.state("0", "地址不存在");
                return;
            }
            if (address == null) {
                address = new ConcurrentHashMap<>();
                address.put("addressId", String.valueOf(store.ids.incrementAndGet()));
                book.add(0, address);
            }
            for (String[] f : FIELDS) {
                address.put(f[1], req.p(f[0], ""));
            }
            req.state("1", "保存成功");
        });

        // addressId
        server.route(ApiUrls.DELETE_ADDRESS, req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            List<Map<String, String>> book = store.book(user.phone);
            Map<String, String> address = find(book, req.p("addressId", ""));
            if (address == null) {
                req.state("0", "地址不存在");
            } else {
                book.remove(address);
                req.state("1", "删除成功");
            }
        });

        // the session user's card, or no data when none is bound
        server.route(ApiUrls.BANK_CARD, req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            Map<String, String> card = store.cards.get(user.phone);
            if (card == null) {
                req.ok(null);
            } else {
                Map<String, Object> data = StandInServer.base("1", "");
                data.putAll(card);
                req.ok(data);
            }
        });
    }

    private static Map<String, String> find(List<Map<String, String>> book, String id) {
        for (Map<String, String> a : book) {
            if (a.get("addressId").equals(id)) return a;
        }
        return null;
    }
}
