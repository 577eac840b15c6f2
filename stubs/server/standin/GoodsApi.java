// Stand-in backend's goods-source endpoints: publish (long/short haul), lists, copy, detail, close/delete/modify, fees, drivers and cars for a source.
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import api.ApiUrls;

@SuppressWarnings("unchecked")
public final class GoodsApi {

    /** Publish-form fields every source has and their value when the form leaves them out */
    private static final String[][] DEFAULTS = {{"isMonthly", "0"}, {"isTon", "0"}, {"unit", "1"}, {"freightType", "1"},
            {"phoneContact", "0"}, {"hasRule", "0"}, {"hasServer", "0"}, {"isPreparePay", "0"}, {"isPublic", "1"},
            {"isPush", "0"}, {"isAutoChoiceDriver", "0"}, {"isAutoUpdateGood", "0"}, {"isDanger", "0"},
            {"toleranceDays", "0"}, {"tolerate", "0"}, {"toleratePrice", "0.00"}, {"toleratePercentage", "0"},
            {"round", "0"}, {"loadRatio", "0"}, {"carType", "0"}, {"shipName", "不限"}, {"carLength", "不限"},
            {"carLoadSize", "0"}, {"carTimesTotal", "0"}, {"loadType", ""}, {"containerType", ""}, {"containerSum", ""},
            {"containerCard", ""}, {"sealCard", ""}, {"containerAscription", ""}, {"deadWeightStart", ""},
            {"deadWeightEnd", ""}, {"loadDraft", ""}, {"unloadDraft", ""}, {"remark", ""}, {"loadDate", ""}};

    /** The module's state: goods sources (newest first), the drivers and their cars, fee settings */
    public static final class Sources {
        /** each source: the fields the app posted plus sourceId, sourceCode, sourceState, owner, addresses, counts */
        public final List<Map<String, Object>> list = new CopyOnWriteArrayList<>();
        /** each driver: Car/CarInfo/DriverInfo field names (driverId, driverName, mobile, carNo, ...) */
        public final List<Map<String, Object>> drivers = new CopyOnWriteArrayList<>();
        /** sourceId -> driverIds that accepted the source (in the drivers' app) */
        public final Map<String, List<String>> accepted = new ConcurrentHashMap<>();
        /** service-fee rate, information fee and server fee every merchant gets */
        public volatile String dispath = "0.06";
        public volatile String infoMoney = "0.00";
        public volatile String serverMoney = "0.00";
        final AtomicInteger ids = new AtomicInteger(3000);

        public Map<String, Object> find(String sourceId) {
            for (Map<String, Object> s : list) {
                if (s.get("sourceId").equals(sourceId)) return s;
            }
            return null;
        }

        public Map<String, Object> driver(String driverId) {
            for (Map<String, Object> d : drivers) {
                if (d.get("driverId").equals(driverId)) return d;
            }
            return null;
        }
    }

    public static Sources sources(StandInServer server) {
        return server.state.module(Sources.class, Sources::new);
    }

    /** A driver with a truck, as the drivers' app registers one (tests seed with it) */
    public static Map<String, Object> addDriver(StandInServer server, String name, String mobile, String carNo) {
        Sources s = sources(server);
        Map<String, Object> d = new ConcurrentHashMap<>();
        String id = String.valueOf(s.ids.incrementAndGet());
        d.put("driverId", id);
        d.put("id", id);
        d.put("carLinkId", "");
        d.put("driverCode", "D" + id);
        d.put("driverName", name);
        d.put("name", name);
        d.put("captainName", name);
        d.put("mobile", mobile);
        d.put("carNo", carNo);
        d.put("carType", "平板");
        d.put("carLength", "9.6");
        d.put("minCarry", "10");
        d.put("maxCarry", "30");
        d.put("minWeight", "10");
        d.put("driverRoleNum", "1");
        d.put("freeTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        d.put("freeDays", "3");
        d.put("freePort", "上海市");
        d.put("freePortDetail", "上海市黄浦区");
        d.put("destinationPort", "南京市");
        d.put("destinationPortDetail", "江苏省南京市");
        d.put("freeRemark", "");
        d.put("imgUrl", "");
        d.put("grade", "4");
        d.put("totalOrder", "0");
        s.drivers.add(d);
        return d;
    }

    /** The driver accepts the source in the drivers' app */
    public static void accept(StandInServer server, String sourceId, String driverId) {
        Sources s = sources(server);
        s.accepted.computeIfAbsent(sourceId, k -> new CopyOnWriteArrayList<>()).add(driverId);
        Map<String, Object> source = s.find(sourceId);
        source.put("receiveCount", String.valueOf(s.accepted.get(sourceId).size()));
        source.put("sourceState", "2");
    }

    public static void install(StandInServer server) {
        Sources s = sources(server);

        // the publish form (GoodsIssueConfirmAct / ShortGoodConfirmAct) -> {state, info, sourceId}
        StandInServer.Route publish = req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            Object made = newSource(server, user, req.params);
            if (made instanceof String) {
                req.state("0", (String) made);
                return;
            }
            Map<String, Object> data = StandInServer.base("1", "发布成功");
            data.put("sourceId", ((Map<?, ?>) made).get("sourceId"));
            req.ok(data);
        };
        server.route(ApiUrls.ADD_GOODS_SOURCE, publish);
        server.route(ApiUrls.GOODS_SOURCE_MERCHANT, publish);

        // pageNo, pageSize, flag (4 taken or closed, 5 still open, else all), isMonthly, sourceModel, loadId, unloadId,
        // carType, sourceType, loadDateStart/End, createTimeStart/End (yyyy-MM-dd), createName -> {sourceList, total}
        server.route(ApiUrls.GOODS_SOURCE_LIST, req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> source : s.list) {
                if (user.phone.equals(source.get("owner")) && matches(source, req)) found.add(row(source));
            }
            int size = Math.max(1, (int) num(req.p("pageSize", "10")));
            int from = Math.min(found.size(), (Math.max(1, (int) num(req.p("pageNo", "1"))) - 1) * size);
            Map<String, Object> data = StandInServer.base("1", "");
            data.put("sourceList", new ArrayList<>(found.subList(from, Math.min(found.size(), from + size))));
            data.put("total", found.size());
            req.ok(data);
        });

        // sourceId -> the source under the names GoodSourceCopy reads
        server.route(ApiUrls.GOOD_SOURCE_COPY, req -> {
            Map<String, Object> source = owned(req, s);
            if (source == null) return;
            Map<String, Object> data = StandInServer.base("1", "");
            data.putAll(source);
            data.put("loadDetail", source.get("startLoc"));
            data.put("unloadDetail", source.get("endLoc"));
            data.put("carTypeC", source.getOrDefault("shipName", ""));
            data.put("loadDate", source.getOrDefault("loadDate", ""));
            req.ok(data);
        });

        // sourceId -> GoodSourceDetail
        server.route(ApiUrls.SOURCE_DETAIL, req -> {
            Map<String, Object> source = owned(req, s);
            if (source == null) return;
            Map<String, Object> data = StandInServer.base("1", "");
            data.putAll(row(source));
            req.ok(data);
        });

        // sourceId, isClose ("1" close, "0" open again) -> {state, info}
        StandInServer.Route close = req -> {
            Map<String, Object> source = owned(req, s);
            if (source == null) return;
            boolean closing = !"0".equals(req.p("isClose", "1"));
            source.put("sourceState", closing ? "0" : "1");
            req.state("1", closing ? "货源已关闭" : "货源已打开");
        };
        server.route(ApiUrls.CLOSE_SOURCE, close);
        server.route(ApiUrls.changeSourceStatusUrl, close);

        server.route(ApiUrls.DELETE_SOURCE, req -> {
            Map<String, Object> source = owned(req, s);
            if (source == null) return;
            if (num(String.valueOf(source.get("waybillCount"))) > 0) {
                req.state("0", "该货源已有运单，不能删除");
                return;
            }
            s.list.remove(source);
            req.state("1", "删除成功");
        });

        // sourceId, size, unit, carTimesTotal, carLoadSize, price, freightType, phoneContact -> {state, info}
        server.route(ApiUrls.MODIFY_SOURCE, req -> {
            Map<String, Object> source = owned(req, s);
            if (source == null) return;
            if (num(String.valueOf(source.get("waybillCount"))) > 0 || num(String.valueOf(source.get("receiveCount"))) > 0) {
                req.state("0", "该货源已有接单记录，不能修改");
                return;
            }
            for (String key : new String[]{"size", "unit", "carTimesTotal", "carLoadSize", "price", "freightType", "phoneContact"}) {
                if (req.p(key) != null) source.put(key, req.p(key));
            }
            source.put("surplusSize", source.get("size"));
            source.put("freight", money(num(String.valueOf(source.get("price"))) * num(String.valueOf(source.get("size")))));
            req.state("1", "修改成功");
        });

        // version -> {state, dispath, infoMoney, serverMoney}
        server.route(ApiUrls.DISPATCH_DATA, req -> {
            if (req.requireUser() == null) return;
            Map<String, Object> data = StandInServer.base("1", "");
            data.put("dispath", s.dispath);
            data.put("infoMoney", s.infoMoney);
            data.put("serverMoney", s.serverMoney);
            req.ok(data);
        });

        // sourceId -> {drivers} that accepted it
        server.route(ApiUrls.ACCEPT_DRIVER_LIST, req -> {
            Map<String, Object> source = owned(req, s);
            if (source == null) return;
            List<Map<String, Object>> drivers = new ArrayList<>();
            for (String driverId : s.accepted.getOrDefault(req.p("sourceId"), new ArrayList<>())) {
                Map<String, Object> d = s.driver(driverId);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("driverId", driverId);
                row.put("name", d.get("driverName"));
                row.put("image_url", d.get("imgUrl"));
                row.put("phone", d.get("mobile"));
                row.put("carNo", d.get("carNo"));
                row.put("carLinkId", d.get("carLinkId"));
                row.put("carrierDriverId", driverId);
                drivers.add(row);
            }
            Map<String, Object> data = StandInServer.base("1", "");
            data.put("drivers", drivers);
            data.put("total", drivers.size());
            req.ok(data);
        });

        // sourceId, driverIds (csv), carLinkIds (csv) -> the drivers get the source's goods: {state, info}
        server.route(ApiUrls.CONFIRM_DRIVER, req -> {
            Map<String, Object> source = owned(req, s);
            if (source == null) return;
            List<String> accepted = s.accepted.getOrDefault(req.p("sourceId"), new ArrayList<>());
            String[] ids = req.p("driverIds", "").split(",");
            for (String id : ids) {
                if (!accepted.contains(id)) {
                    req.state("0", "请选择接单司机");
                    return;
                }
            }
            for (String id : ids) {
                accepted.remove(id);
                Map<String, Object> d = s.driver(id);
                d.put("totalOrder", String.valueOf((int) num(String.valueOf(d.get("totalOrder"))) + 1));
                waybill(server, req.user(), source, d);
            }
            source.put("waybillCount", String.valueOf((int) num(String.valueOf(source.get("waybillCount"))) + ids.length));
            source.put("receiveCount", String.valueOf(accepted.size()));
            req.state("1", "确认成功");
        });

        // pageNo, pageSize, sourceId -> {billList: the source's waybills, one group per driver {name, items}}
        StandInServer.Route bills = req -> {
            Map<String, Object> source = owned(req, s);
            if (source == null) return;
            Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
            for (Map<String, Object> o : server.state.module(OrderApi.Orders.class, OrderApi.Orders::new).list) {
                if (!source.get("sourceId").equals(o.get("sourceId"))) continue;
                Map<String, Object> group = groups.computeIfAbsent(String.valueOf(o.get("driverName")), name -> {
                    Map<String, Object> g = new LinkedHashMap<>();
                    g.put("name", name);
                    g.put("items", new ArrayList<Map<String, Object>>());
                    return g;
                });
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", o.get("orderId"));
                item.put("code", o.get("code"));
                item.put("name", o.get("driverName"));
                for (String key : new String[]{"startCity", "endCity", "carNo", "isMonthly", "sourceModel", "unit"}) {
                    item.put(key, o.get(key));
                }
                item.put("size", o.get("amount"));
                item.put("integral", o.get("freight"));
                item.put("loadTime", o.get("createTime"));
                item.put("state", o.get("orderState"));
                ((List<Map<String, Object>>) group.get("items")).add(item);
            }
            pageOf(req, new ArrayList<>(groups.values()), "billList");
        };
        server.route(ApiUrls.BILL_LIST, bills);
        server.route(ApiUrls.ORDER_BILLING_LIST, bills);

        // pageNo, pageSize, sourceId, driverName? -> {carList} with isSelected "1" for the driver the source is assigned to
        server.route(ApiUrls.DRIVER_LIST, req -> {
            Map<String, Object> source = owned(req, s);
            if (source == null) return;
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> d : s.drivers) {
                if (!String.valueOf(d.get("driverName")).contains(req.p("driverName", ""))) continue;
                Map<String, Object> car = new LinkedHashMap<>(d);
                car.put("isSelected", d.get("driverId").equals(source.get("assignedDriverId")) ? "1" : "0");
                found.add(car);
            }
            pageOf(req, found, "carList");
        });

        // sourceId, driverId -> {state, info}
        server.route(ApiUrls.ASSIGN_DRIVER, req -> {
            Map<String, Object> source = owned(req, s);
            if (source == null) return;
            if (s.driver(req.p("driverId", "")) == null) {
                req.state("0", "请选择司机");
                return;
            }
            source.put("assignedDriverId", req.p("driverId"));
            req.state("1", "指定司机成功");
        });
        server.route(ApiUrls.CANCEL_ASSIGN_DRIVER, req -> {
            Map<String, Object> source = owned(req, s);
            if (source == null) return;
            source.remove("assignedDriverId");
            req.state("1", "已取消指定司机");
        });

        // userCode -> DriverInfoBean {code, msg, data{grade, star, ...}} (not the CommonResponse shape)
        StandInServer.Route rating = req -> {
            Map<String, Object> body = new LinkedHashMap<>();
            Map<String, Object> d = null;
            for (Map<String, Object> one : s.drivers) {
                if (one.get("driverCode").equals(req.p("userCode"))) d = one;
            }
            body.put("code", d == null ? "404000" : "200000");
            body.put("msg", d == null ? "没有该司机" : "");
            if (d != null) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("userCode", d.get("driverCode"));
                data.put("grade", d.get("grade"));
                data.put("star", d.get("grade"));
                data.put("transport", d.get("totalOrder"));
                body.put("data", data);
            }
            req.reply(200, body);
        };
        server.route(ApiUrls.DRIVER_INFO, rating);
        server.route(ApiUrls.DRIVER_RATING_URL, rating);

        // driverId (and carLinkId) -> the driver and the truck: CarInfo / DriverInfo names
        StandInServer.Route driverInfo = req -> {
            if (req.requireUser() == null) return;
            Map<String, Object> d = s.driver(req.p("driverId", ""));
            if (d == null) {
                req.state("0", "没有该司机");
                return;
            }
            Map<String, Object> data = StandInServer.base("1", "");
            data.putAll(d);
            data.put("headUrl", d.get("imgUrl"));
            data.put("imgAbsoluteUrl", d.get("imgUrl"));
            data.put("completeTotalCount", d.get("totalOrder"));
            data.put("carTypeString", d.get("carType"));
            data.put("deadWeight", d.get("maxCarry"));
            req.ok(data);
        };
        server.route(ApiUrls.DRIVER_CAR_INFO, driverInfo);
        server.route(ApiUrls.DRIVER_INFO_URL, driverInfo);
        server.route(ApiUrls.SHIP_CAPTAIN_INFO, driverInfo);

        // (sourceId, pageNo, pageSize) -> {carList} of the trucks that are free
        StandInServer.Route cars = req -> {
            if (req.requireUser() == null) return;
            pageOf(req, new ArrayList<>(s.drivers), "carList");
        };
        server.route(ApiUrls.SHIP_LIST, cars);
        server.route(ApiUrls.SOURCE_SHIP_LIST, cars);
    }

    /**
     * Stores a goods source the user publishes (the publish endpoints; tests seed with it). params: the publish form
     * (loadId/unloadId = ids of the user's addresses, sourceType, size, unit, price, freightType, loadDate, ...).
     * Returns the stored source, or the message that rejects the form.
     */
    public static Object newSource(StandInServer server, ServerState.User user, Map<String, String> params) {
        Sources s = sources(server);
        Map<String, String> load = address(server, user, params.get("loadId"));
        Map<String, String> unload = address(server, user, params.get("unloadId"));
        if (load == null || unload == null) return load == null ? "请选择装货地址" : "请选择卸货地址";
        if (num(params.get("size")) <= 0) return "请填写货物数量";
        if (num(params.get("price")) <= 0) return "请填写运价";
        Map<String, Object> source = new ConcurrentHashMap<>();
        for (String[] d : DEFAULTS) source.put(d[0], d[1]);
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null) source.put(e.getKey(), e.getValue());
        }
        String id = String.valueOf(s.ids.incrementAndGet());
        source.put("sourceId", id);
        source.put("sourceCode", "HY" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
        source.put("sourceState", "1");
        source.put("owner", user.phone);
        source.put("creator", user.name);
        source.put("creatorName", user.name);
        source.put("creatorMobile", user.phone);
        source.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        source.put("surplusSize", params.get("size"));
        source.put("sourceModel", params.getOrDefault("sourceModel", "1"));
        source.put("receiveCount", "0");
        source.put("waybillCount", "0");
        put(source, "load", load);
        put(source, "unload", unload);
        if (source.get("freight") == null) source.put("freight", money(num(params.get("price")) * num(params.get("size"))));
        s.list.add(0, source);
        return source;
    }

    /** The waybill of a confirmed driver (OrderApi keeps the waybills) */
    private static void waybill(StandInServer server, ServerState.User shipper, Map<String, Object> source, Map<String, Object> d) {
        Map<String, Object> fields = new LinkedHashMap<>();
        for (String key : new String[]{"sourceId", "sourceType", "sourceModel", "startCity", "endCity", "startLoc", "endLoc",
                "loadId", "unloadId", "loadLatitude", "loadLongitude", "unloadLatitude", "unloadLongitude", "loadContact",
                "loadPhone", "unloadContact", "unloadPhone", "price", "unit", "isMonthly", "isTon", "freightType", "hasRule",
                "hasServer", "isPreparePay", "remark", "toleranceDays", "carLength", "deadWeightStart", "deadWeightEnd"}) {
            fields.put(key, source.get(key));
        }
        double perCar = num(String.valueOf(source.get("carLoadSize")));
        fields.put("amount", perCar > 0 ? source.get("carLoadSize") : source.get("size"));
        fields.put("dangerous", source.get("isDanger"));
        fields.put("loadingDate", source.get("loadDate"));
        fields.put("carType", source.get("shipName"));
        Map<String, Object> driver = new LinkedHashMap<>();
        driver.put("driverId", d.get("driverId"));
        driver.put("carrierDriverId", d.get("driverId"));
        driver.put("driverName", d.get("driverName"));
        driver.put("driverPhone", d.get("mobile"));
        driver.put("carNo", d.get("carNo"));
        OrderApi.newOrder(server, shipper, fields, driver);
    }

    /** A list row / detail of a source: the stored fields plus the display names the lists and details read */
    public static Map<String, Object> row(Map<String, Object> source) {
        Map<String, Object> row = new LinkedHashMap<>(source);
        String unit = unitName(String.valueOf(source.get("unit")));
        row.put("sourceName", source.getOrDefault("sourceType", ""));
        row.put("dangerous", source.getOrDefault("isDanger", "0"));
        row.put("loadingDate", source.getOrDefault("loadDate", ""));
        row.put("carType", source.getOrDefault("shipName", ""));
        row.put("amount", source.get("size") + unit);
        row.put("surplusAmout", source.get("surplusSize") + unit);
        row.put("publicState", "1".equals(source.get("isPublic")) ? "公开" : "非公开");
        row.put("loadAddress", source.get("startLoc"));
        row.put("unloadAddress", source.get("endLoc"));
        row.put("createTime", String.valueOf(source.get("createTime")).substring(0, 10));
        String state = String.valueOf(source.get("sourceState"));
        boolean taken = num(String.valueOf(source.get("waybillCount"))) > 0;
        row.put("isClose", "0".equals(state) ? "0" : "1");
        row.put("isComplete", taken ? "1" : "0");
        row.put("stateInfo", "0".equals(state) ? "已关闭" : taken ? "已接单" : "2".equals(state) ? "待确认司机" : "等待司机接货");
        return row;
    }

    private static boolean matches(Map<String, Object> source, StandInServer.Req req) {
        String flag = req.p("flag", "");
        boolean taken = num(String.valueOf(source.get("waybillCount"))) > 0;
        boolean open = !taken && !"0".equals(source.get("sourceState"));
        if ("4".equals(flag) && open) return false;
        if ("5".equals(flag) && !open) return false;
        for (String key : new String[]{"isMonthly", "sourceModel", "loadId", "unloadId", "sourceType"}) {
            String want = req.p(key, "");
            if (!want.isEmpty() && !want.equals(source.get(key))) return false;
        }
        String carType = req.p("carType", "");
        if (!carType.isEmpty() && !"0".equals(carType) && !("," + source.get("carType") + ",").contains("," + carType + ",")) return false;
        String loadDate = String.valueOf(source.getOrDefault("loadDate", ""));
        String created = String.valueOf(source.get("createTime")).substring(0, 10);
        if (!between(loadDate, req.p("loadDateStart", ""), req.p("loadDateEnd", ""))) return false;
        if (!between(created, req.p("createTimeStart", ""), req.p("createTimeEnd", ""))) return false;
        return String.valueOf(source.get("creatorName")).contains(req.p("createName", ""));
    }

    private static boolean between(String date, String from, String to) {
        return (from.isEmpty() || date.compareTo(from) >= 0) && (to.isEmpty() || date.compareTo(to) <= 0);
    }

    /** The request's source when the session's user published it; otherwise replies and returns null */
    private static Map<String, Object> owned(StandInServer.Req req, Sources s) throws java.io.IOException {
        ServerState.User user = req.requireUser();
        if (user == null) return null;
        Map<String, Object> source = s.find(req.p("sourceId", ""));
        if (source == null || !user.phone.equals(source.get("owner"))) {
            req.error("货源不存在");
            return null;
        }
        return source;
    }

    private static void pageOf(StandInServer.Req req, List<Map<String, Object>> all, String key) throws java.io.IOException {
        int size = Math.max(1, (int) num(req.p("pageSize", "10")));
        int from = Math.min(all.size(), (Math.max(1, (int) num(req.p("pageNo", "1"))) - 1) * size);
        Map<String, Object> data = StandInServer.base("1", "");
        data.put(key, new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        data.put("total", all.size());
        req.ok(data);
    }

    /** An address of the user's book (AddressApi) by its id */
    private static Map<String, String> address(StandInServer server, ServerState.User user, String id) {
        for (Map<String, String> a : server.state.module(AddressApi.State.class, AddressApi.State::new).book(user.phone)) {
            if (a.get("addressId").equals(id)) return a;
        }
        return null;
    }

    /** Copies an address under the source's names: startCity/startLoc/loadContact/loadPhone/loadLatitude... */
    private static void put(Map<String, Object> source, String side, Map<String, String> a) {
        boolean load = "load".equals(side);
        String city = a.get("city").equals(a.get("province")) ? "" : a.get("city");
        String loc = a.get("province") + city + a.get("county") + a.get("detailAddress");
        source.put(load ? "startCity" : "endCity", a.get("city"));
        source.put(load ? "startLoc" : "endLoc", loc);
        source.put(side + "Contact", a.get("contact"));
        source.put(side + "Phone", a.get("mobile"));
        source.put(side + "Latitude", a.get("latitude"));
        source.put(side + "Longitude", a.get("longitude"));
    }

    static String unitName(String unit) {
        return "1".equals(unit) ? "吨" : "2".equals(unit) ? "米" : "3".equals(unit) ? "方" : "";
    }

    static double num(String v) {
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    private GoodsApi() {
    }
}
