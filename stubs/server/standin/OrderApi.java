// Stand-in backend's waybill endpoints: waybills made from a goods source and its confirmed driver; lists, search, detail, sign-in, changes, cancel, logs, track, contract.
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import api.ApiUrls;

public final class OrderApi {
    /** The sign-in endpoint of SignDetailAct (ApiUrls has none) */
    public static final String ORDER_SIGN = "/order/sign";
    public static final String CONTRACT_FILE = "/order/contractFile";

    /** Fields every waybill has (OrderDetail/Order names) and their value until set */
    private static final String[][] DEFAULTS = {{"sourceModel", "1"}, {"isMonthly", "0"}, {"isTon", "0"}, {"freightType", "1"},
            {"unit", "1"}, {"price", "0"}, {"freight", "0"}, {"amount", "0"}, {"dispath", "0"}, {"trueFreight", "0"},
            {"trueDispath", "0"}, {"infoFrozen", "0"}, {"infoActual", "0"}, {"serverFrozen", "0"}, {"serverActual", "0"},
            {"preparePay", "0"}, {"isPreparePay", "0"}, {"oilCost", "0"}, {"oilDeductType", "0"}, {"loadState", "0"},
            {"driverCancelState", "0"}, {"merCancelState", "0"}, {"insuranceState", "0"}, {"hasRule", "0"},
            {"hasServer", "0"}, {"dangerous", "0"}, {"merchantHasComment", "0"}, {"carType", ""}, {"carLinkId", ""},
            {"bizBankName", ""}, {"sourceType", ""}, {"startCity", ""}, {"endCity", ""}, {"startLoc", ""}, {"endLoc", ""},
            {"newDispatchActual", ""}, {"newFreightActual", ""}, {"newTotalFreightAndDispath", ""}, {"remark", ""}};

    private static final String[] STATE_TEXT = {"", "待装货", "运输中", "已卸货", "已签收", "已完成", "已取消", "已取消", "待企业结算"};

    /** The module's state: every waybill (newest first), each a map of its fields plus "logs" */
    public static final class Orders {
        public final List<Map<String, Object>> list = new CopyOnWriteArrayList<>();
        final AtomicInteger ids = new AtomicInteger(5000);

        public Map<String, Object> find(String orderId) {
            for (Map<String, Object> order : list) {
                if (order.get("orderId").equals(orderId)) return order;
            }
            return null;
        }

        /** Adds a log (WaybillLog fields) of the given type 1..8, stamped now */
        @SuppressWarnings("unchecked")
        public void log(Map<String, Object> order, String type, String latitude, String longitude) {
            Map<String, String> log = new LinkedHashMap<>();
            log.put("type", type);
            log.put("createTime", now());
            log.put("imgUrl", "");
            log.put("driverName", s(order, "driverName"));
            log.put("mobile", s(order, "driverPhone"));
            log.put("loadAddress", s(order, "startLoc"));
            log.put("unloadAddress", s(order, "endLoc"));
            log.put("latitude", latitude);
            log.put("longitude", longitude);
            ((List<Map<String, String>>) order.get("logs")).add(log);
        }
    }

    /**
     * A waybill for a goods source and the driver the shipper confirmed for it (called by the goods endpoints; tests
     * seed with it). source/driver: fields under the waybill's names (sourceType, startCity, startLoc, loadId,
     * loadLatitude, price, amount, unit, isMonthly ... / driverName, driverPhone or mobile, carNo ...).
     */
    public static Map<String, Object> newOrder(StandInServer server, ServerState.User shipper, Map<String, ?> source, Map<String, ?> driver) {
        Orders orders = server.state.module(Orders.class, Orders::new);
        Map<String, Object> order = new ConcurrentHashMap<>();
        for (String[] d : DEFAULTS) order.put(d[0], d[1]);
        for (Map<String, ?> part : new Map[]{source, driver}) {
            for (Map.Entry<String, ?> e : part.entrySet()) {
                if (e.getValue() != null) order.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        if (!order.containsKey("driverPhone") && driver.get("mobile") != null) order.put("driverPhone", String.valueOf(driver.get("mobile")));
        String id = String.valueOf(orders.ids.incrementAndGet());
        String code = "YD" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id;
        order.put("orderId", id);
        order.put("code", code);
        order.put("orderNo", code);
        order.put("orderState", "1");
        order.put("creator", shipper.userId);
        order.put("createTime", now());
        if (!"2".equals(order.get("freightType"))) order.put("freight", money(num(order, "price") * num(order, "amount")));
        order.put("logs", new CopyOnWriteArrayList<Map<String, String>>());
        orders.log(order, "1", s(order, "loadLatitude"), s(order, "loadLongitude"));
        orders.log(order, "2", "", "");
        orders.log(order, "3", "", "");
        orders.list.add(0, order);
        return order;
    }

    public static void install(StandInServer server) {
        Orders orders = server.state.module(Orders.class, Orders::new);

        // pageNo, pageSize, flag (0/"" all, 1..3 by state, 4 history, 6 monthly to settle), carNo, code,
        // driverString, loadId, unloadId, creator, createTimeStart/End (yyyy-MM-dd) -> {orderList}
        server.route(ApiUrls.ORDER_LIST, req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> o : orders.list) {
                if (visible(o, user) && matches(o, req)) found.add(o);
            }
            req.ok(page(found, req, "orderList"));
        });

        // state 1..4: loaded / unloaded / signed / paid within flag's days (1 today, 2 yesterday, 3 7 days, 4 30 days)
        server.route(ApiUrls.STATICS_ORDER_LIST, req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            req.ok(page(statics(orders, user, req.p("flag", "1"), req.p("state", "1")), req, "orderList"));
        });

        // the publishers a search can pick: the shipper users whose waybills the session user sees
        server.route(ApiUrls.USER_LIST, req -> {
            ServerState.User me = req.requireUser();
            if (me == null) return;
            List<Map<String, String>> users = new ArrayList<>();
            for (ServerState.User u : server.state.users.values()) {
                if (!"2".equals(u.role) || orders.list.stream().noneMatch(o -> u.userId.equals(o.get("creator")) && visible(o, me))) continue;
                Map<String, String> m = new LinkedHashMap<>();
                m.put("userId", u.userId);
                m.put("name", u.name);
                users.add(m);
            }
            users.sort((a, b) -> a.get("userId").compareTo(b.get("userId")));
            Map<String, Object> data = StandInServer.base("1", "");
            data.put("userList", users);
            data.put("total", users.size());
            req.ok(data);
        });

        server.route(ApiUrls.ORDER_DETAIL, req -> {
            Map<String, Object> order = order(req, orders);
            if (order != null) req.ok(fields(order));
        });

        // orderId, type 1 装货签到 (state 1, not loaded) / 2 卸货签到 (state 2)
        server.route(ORDER_SIGN, req -> {
            Map<String, Object> order = order(req, orders);
            if (order == null) return;
            boolean load = "1".equals(req.p("type"));
            if (load ? !("1".equals(order.get("orderState")) && "0".equals(order.get("loadState")))
                    : !"2".equals(order.get("orderState"))) {
                req.state("0", "当前运单状态不能签到");
                return;
            }
            order.put("loadState", load ? "1" : "2");
            order.put("orderState", load ? "2" : "3");
            orders.log(order, load ? "4" : "5", s(order, load ? "loadLatitude" : "unloadLatitude"),
                    s(order, load ? "loadLongitude" : "unloadLongitude"));
            req.state("1", load ? "装货签到成功" : "卸货签到成功");
        });

        // freightOrPrice? (per car when freightType 2, else per unit), size?, newUnloadId ("0" keeps it)
        server.route(ApiUrls.UPDATE_TRANSPORT, req -> {
            Map<String, Object> order = order(req, orders);
            if (order == null) return;
            if (!"1".equals(order.get("orderState")) && !"2".equals(order.get("orderState"))) {
                req.state("0", "当前运单状态不能修改");
                return;
            }
            String money = req.p("freightOrPrice");
            if (money != null) order.put("2".equals(order.get("freightType")) ? "freight" : "price", money);
            if (req.p("size") != null) order.put("amount", req.p("size"));
            if (!"2".equals(order.get("freightType"))) order.put("freight", money(num(order, "price") * num(order, "amount")));
            String unloadId = req.p("newUnloadId", "0");
            if (!"0".equals(unloadId)) {
                Map<String, String> address = null;
                for (Map<String, String> a : server.state.module(AddressApi.State.class, AddressApi.State::new).book(req.user().phone)) {
                    if (a.get("addressId").equals(unloadId)) address = a;
                }
                if (address == null) {
                    req.state("0", "卸货地址不存在");
                    return;
                }
                String[][] fields = {{"endCity", "city"}, {"unloadContact", "contact"}, {"unloadPhone", "mobile"},
                        {"unloadLatitude", "latitude"}, {"unloadLongitude", "longitude"}};
                for (String[] f : fields) order.put(f[0], address.getOrDefault(f[1], ""));
                StringBuilder place = new StringBuilder();
                for (String part : new String[]{"province", "city", "county", "detailAddress"}) {
                    String v = address.getOrDefault(part, "");
                    if (!v.isEmpty() && !(part.equals("city") && v.equals(address.get("province")))) place.append(v);
                }
                order.put("unloadId", unloadId);
                order.put("endLoc", place.toString());
            }
            req.state("1", "运单信息已变更");
        });

        // waybills not yet unloaded (or a cancel the driver asked for) can be cancelled
        server.route(ApiUrls.CANCEL_ORDER, req -> {
            Map<String, Object> order = order(req, orders);
            if (order == null) return;
            String state = s(order, "orderState");
            if (!"1".equals(state) && !"2".equals(state) && !("6".equals(state) && "1".equals(order.get("driverCancelState")))) {
                req.state("0", "当前运单状态不能取消");
                return;
            }
            order.put("orderState", "7");
            order.put("merCancelState", "1");
            req.state("1", "运单已取消");
        });

        // settleFillBuckleWay 1 add / 2 deduct, settleFillBuckleMoney; signed waybills only
        server.route(ApiUrls.SETTLE_FILL_BUCKLE, req -> {
            Map<String, Object> order = order(req, orders);
            if (order == null) return;
            String way = req.p("settleFillBuckleWay", "");
            String money = req.p("settleFillBuckleMoney", "");
            if (!"4".equals(order.get("orderState")) && !"5".equals(order.get("orderState")) && !"8".equals(order.get("orderState"))) {
                req.state("0", "运单签收后才能补扣");
            } else if (!("1".equals(way) || "2".equals(way)) || !money.matches("\\d+(\\.\\d{1,2})?")) {
                req.state("0", "补扣信息有误");
            } else {
                order.put("fillBuckleWay", way);
                order.put("fillBuckleMoney", money);
                req.state("1", "补扣成功");
            }
        });

        server.route(ApiUrls.ORDER_CONTRACT, req -> {
            Map<String, Object> order = order(req, orders);
            if (order == null) return;
            Map<String, Object> data = StandInServer.base("1", "");
            data.put("url", StandInServer.base() + CONTRACT_FILE + "?orderId=" + order.get("orderId"));
            req.ok(data);
        });

        // the contract document itself, written from the waybill
        server.route(CONTRACT_FILE, req -> {
            Map<String, Object> order = orders.find(req.p("orderId", ""));
            if (order == null) {
                req.error("运单不存在");
                return;
            }
            byte[] html = ("<html><body><h3>货物运输合同 " + order.get("code") + "</h3><p>" + order.get("startLoc") + " → "
                    + order.get("endLoc") + "</p><p>" + order.get("sourceType") + " " + order.get("amount") + "，运费 "
                    + order.get("freight") + " 元</p><p>承运人：" + order.get("driverName") + " " + s(order, "carNo")
                    + "</p></body></html>").getBytes("UTF-8");
            req.exchange.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
            req.exchange.sendResponseHeaders(200, html.length);
            req.exchange.getResponseBody().write(html);
        });

        // newest first
        server.route(ApiUrls.APP_LOGS_URL, req -> {
            Map<String, Object> order = order(req, orders);
            if (order == null) return;
            @SuppressWarnings("unchecked")
            List<Map<String, String>> logs = new ArrayList<>((List<Map<String, String>>) order.get("logs"));
            java.util.Collections.reverse(logs);
            Map<String, Object> data = StandInServer.base("1", "");
            data.put("logs", logs);
            data.put("total", logs.size());
            req.ok(data);
        });

        // the places the driver signed in at: type 1 loading, 2 on the way, 3 unloading
        server.route(ApiUrls.APP_LOCATION_URL, req -> {
            Map<String, Object> order = order(req, orders);
            if (order == null) return;
            List<Map<String, String>> locations = new ArrayList<>();
            @SuppressWarnings("unchecked")
            List<Map<String, String>> logs = (List<Map<String, String>>) order.get("logs");
            for (Map<String, String> log : logs) {
                if (log.get("latitude").isEmpty() || "1".equals(log.get("type"))) continue;
                Map<String, String> m = new LinkedHashMap<>();
                m.put("latitude", log.get("latitude"));
                m.put("longitude", log.get("longitude"));
                m.put("type", "4".equals(log.get("type")) ? "1" : "5".equals(log.get("type")) ? "3" : "2");
                locations.add(m);
            }
            Map<String, Object> data = StandInServer.base("1", "");
            data.put("locations", locations);
            data.put("total", locations.size());
            req.ok(data);
        });
    }

    /** Waybills a consignee's statistics count: state 1..4 = log 4..7 written within the flag's days */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> statics(Orders orders, ServerState.User user, String flag, String state) {
        Calendar from = Calendar.getInstance();
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.DATE, 1);
        if ("2".equals(flag)) {
            from.add(Calendar.DATE, -1);
            to.add(Calendar.DATE, -1);
        } else if ("3".equals(flag)) {
            from.add(Calendar.DATE, -6);
        } else if ("4".equals(flag)) {
            from.add(Calendar.DATE, -29);
        }
        String start = format(from.getTime()), end = format(to.getTime());
        String type = String.valueOf(Integer.parseInt(state) + 3);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> o : orders.list) {
            if (!visible(o, user)) continue;
            for (Map<String, String> log : (List<Map<String, String>>) o.get("logs")) {
                String t = log.get("createTime");
                if (type.equals(log.get("type")) && t.compareTo(start) >= 0 && t.compareTo(end) < 0) {
                    found.add(o);
                    break;
                }
            }
        }
        return found;
    }

    /** A consignee sees the waybills unloading to their phone; a shipper the waybills of its own sources (creator) */
    static boolean visible(Map<String, Object> order, ServerState.User user) {
        return "4".equals(user.role) ? user.phone.equals(order.get("unloadPhone")) : user.userId.equals(order.get("creator"));
    }

    private static boolean matches(Map<String, Object> o, StandInServer.Req req) {
        String state = s(o, "orderState");
        String flag = req.p("flag", "");
        boolean byFlag;
        switch (flag) {
            case "1": case "2": case "3": byFlag = flag.equals(state); break;
            case "4": byFlag = state.compareTo("4") >= 0; break;
            case "6": byFlag = "1".equals(o.get("isMonthly")) && ("4".equals(state) || "8".equals(state)); break;
            default: byFlag = true;
        }
        String driver = req.p("driverString", "");
        String day = s(o, "createTime").substring(0, 10);
        return byFlag
                && s(o, "carNo").contains(req.p("carNo", ""))
                && s(o, "code").contains(req.p("code", ""))
                && (s(o, "driverName").contains(driver) || s(o, "carNo").contains(driver))
                && same(o, "loadId", req.p("loadId")) && same(o, "unloadId", req.p("unloadId"))
                && same(o, "creator", req.p("creator"))
                && day.compareTo(req.p("createTimeStart", "")) >= 0
                && (req.p("createTimeEnd", "").isEmpty() || day.compareTo(req.p("createTimeEnd")) <= 0);
    }

    private static boolean same(Map<String, Object> o, String field, String wanted) {
        return wanted == null || wanted.isEmpty() || wanted.equals(o.get(field));
    }

    /** The page asked for, each waybill as the lists read it (orderState as its text) */
    private static Map<String, Object> page(List<Map<String, Object>> found, StandInServer.Req req, String key) {
        int size = Math.max(1, Integer.parseInt(req.p("pageSize", "10")));
        int from = Math.min(found.size(), (Math.max(1, Integer.parseInt(req.p("pageNo", "1"))) - 1) * size);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : found.subList(from, Math.min(found.size(), from + size))) {
            Map<String, Object> row = fields(o);
            row.put("orderState", STATE_TEXT[Integer.parseInt(s(o, "orderState"))]);
            rows.add(row);
        }
        Map<String, Object> data = StandInServer.base("1", "");
        data.put(key, rows);
        data.put("total", found.size());
        return data;
    }

    /** The session's waybill named by orderId, or null after replying unlogin / state 0 */
    private static Map<String, Object> order(StandInServer.Req req, Orders orders) throws java.io.IOException {
        ServerState.User user = req.requireUser();
        if (user == null) return null;
        Map<String, Object> order = orders.find(req.p("orderId", ""));
        if (order == null || !visible(order, user)) {
            req.error("运单不存在");
            return null;
        }
        return order;
    }

    private static Map<String, Object> fields(Map<String, Object> order) {
        Map<String, Object> copy = new LinkedHashMap<>(order);
        copy.remove("logs");
        return copy;
    }

    static String s(Map<String, Object> order, String key) {
        Object v = order.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    private static double num(Map<String, Object> order, String key) {
        try {
            return Double.parseDouble(s(order, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double v) {
        return String.format(java.util.Locale.US, "%.2f", v);
    }

    private static String now() {
        return format(new Date());
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }
}
