// Stand-in backend's consignee endpoints: statistics, sign-off (amounts, photos, SMS/pay-password checks, sign) and the fee detail.
package standin;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import api.ApiUrls;

/**
 * Works on OrderApi's waybills (a consignee sees those unloading to their phone). Sign-off: ORDER_PRE_RECEIVE computes
 * the amounts from the waybill and the weights typed (kept per waybill), the photo endpoints keep one photo per type
 * (4 shipment / load voucher, 5 unload / receipt), ORDER_RECEIVE signs a waybill that was unloaded (state 3) into
 * state 4 with a log of type 6.
 */
public final class ReceivingApi {
    /** NoteSignDetailAct's fee detail (ApiUrls has no constant) */
    public static final String SIGN_DETAIL = "/receive/detail";
    /** service fee an enterprise shipper (roleNum 1) pays on top: fee = paid x r / (1 - r) */
    public static final double SERVICE_RATE = 0.06;
    /** tax collected for a person shipper (roleNum 2): fee = paid x rate (sent as a negative infoMoney) */
    public static final double TAX_RATE = 0.03;

    /** The module's state, per waybill id: photos by type, the last pre-receive amounts, the sign detail */
    public static final class Receipts {
        public final Map<String, Map<String, String>> photos = new ConcurrentHashMap<>();
        public final Map<String, Map<String, Object>> pre = new ConcurrentHashMap<>();
        public final Map<String, Map<String, Object>> signed = new ConcurrentHashMap<>();
    }

    public static void install(StandInServer server) {
        Receipts receipts = server.state.module(Receipts.class, Receipts::new);
        OrderApi.Orders orders = server.state.module(OrderApi.Orders.class, OrderApi.Orders::new);

        // flag 1 today, 2 yesterday, 3 last 7 days, 4 last 30 days -> waybills loaded / unloaded / signed / paid
        server.route(ApiUrls.STATIC_DATA, req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            String flag = req.p("flag", "1");
            Map<String, Object> data = StandInServer.base("1", "");
            String[] keys = {"loadCount", "unloadCount", "receiveCount", "payCount"};
            for (int i = 0; i < keys.length; i++) {
                data.put(keys[i], String.valueOf(OrderApi.statics(orders, user, flag, String.valueOf(i + 1)).size()));
            }
            req.ok(data);
        });

        // orderId, loadWeight, unloadWeight, oilCost, oilDeductType (0 none, 1 deduct, 2 add) -> PreReciverData
        server.route(ApiUrls.ORDER_PRE_RECEIVE, req -> {
            Map<String, Object> order = order(req, orders);
            if (order == null) return;
            double load = number(req.p("loadWeight")), unload = number(req.p("unloadWeight")), oil = number(req.p("oilCost", "0"));
            String oilType = req.p("oilDeductType", "0");
            if (!"3".equals(order.get("orderState"))) {
                req.state("0", "当前运单状态不能签收");
            } else if (!(load > 0) || !(unload > 0) || !(oil >= 0) || !oilType.matches("[012]")) {
                req.state("0", "签收数量有误");
            } else {
                Map<String, Object> amounts = settle(order, shipperRoleNum(server, order), load, unload, oil, oilType, 0);
                receipts.pre.put(OrderApi.s(order, "orderId"), amounts);
                Map<String, Object> data = StandInServer.base("1", "");
                data.putAll(amounts);
                Map<String, String> photos = photos(receipts, order);
                data.put("relativeUrl", photos.getOrDefault("5", ""));
                data.put("receiptUrl", fullUrl(photos.get("5")));
                data.put("relativeLoadUrl", photos.getOrDefault("4", ""));
                data.put("loadUrl", fullUrl(photos.get("4")));
                req.ok(data);
            }
        });

        // the photos stored on the waybill -> NoteSignUrlBean
        server.route(ApiUrls.ORDER_RECEIVE_LIST, req -> {
            Map<String, Object> order = order(req, orders);
            if (order == null) return;
            Map<String, String> photos = photos(receipts, order);
            Map<String, Object> data = StandInServer.base("1", "");
            data.put("loadImageUrl", fullUrl(photos.get("4")));
            data.put("unloadImageUrl", fullUrl(photos.get("5")));
            req.ok(data);
        });

        // orderId, type 4/5, merImgUrl (an uploaded imgFileUrl)
        StandInServer.Route savePhoto = req -> {
            Map<String, Object> order = order(req, orders);
            if (order == null) return;
            String type = req.p("type", ""), url = req.p("merImgUrl", "");
            if (!type.matches("[45]") || url.isEmpty()) {
                req.state("0", "图片信息有误");
                return;
            }
            photos(receipts, order).put(type, url);
            req.state("1", "上传成功");
        };
        server.route(ApiUrls.ORDER_UPDATE_MER_IMAGE, savePhoto);
        server.route(ApiUrls.SIGN_MER_IMAGE, savePhoto);

        // mobile: a code is sent to the signed-in user's phone
        server.route(ApiUrls.WALLET_SIGN_CODE, req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            if (!user.phone.equals(req.p("mobile"))) {
                req.state("0", "请输入本账号的手机号码");
                return;
            }
            server.state.issueCode(user.phone);
            req.state("1", "验证码已发送");
        });

        server.route(ApiUrls.WALLET_CHECK_SIGN_CODE, req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            if (server.state.checkCode(user.phone, req.p("code"))) {
                server.state.codes.remove(user.phone);
                req.state("1", "验证成功");
            } else {
                req.state("0", "验证码错误");
            }
        });

        // code = CodeEncoder form of the pay password the wallet keeps (MyApi)
        MyApi.Wallet wallet = server.state.module(MyApi.Wallet.class, MyApi.Wallet::new);
        server.route(ApiUrls.USER_CHECK_PAY_CODE, req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            String pay = wallet.payPasswords.get(user.phone);
            if (pay == null) {
                req.state("0", "请先设置支付密码");
            } else if (pay.equals(req.p("code"))) {
                req.state("1", "验证成功");
            } else {
                req.state("0", "支付密码错误");
            }
        });

        // longitude, latitude, receiptUrl, remark?, singFillBuckleWay? (1 add, 2 deduct), singFillBuckleMoney?, orderId
        StandInServer.Route sign = req -> {
            Map<String, Object> order = order(req, orders);
            if (order == null) return;
            String orderId = OrderApi.s(order, "orderId");
            Map<String, Object> pre = receipts.pre.get(orderId);
            String way = req.p("singFillBuckleWay", ""), money = req.p("singFillBuckleMoney", "0");
            if (!"3".equals(order.get("orderState"))) {
                req.state("0", "当前运单状态不能签收");
            } else if (pre == null) {
                req.state("0", "请先填写签收数量");
            } else if (req.p("receiptUrl", "").isEmpty()) {
                req.state("0", "请上传回单");
            } else if (!way.isEmpty() && (!way.matches("[12]") || !money.matches("\\d+(\\.\\d{1,2})?"))) {
                req.state("0", "补扣信息有误");
            } else if ("2".equals(way) && number(money) > number((String) pre.get("payFreight"))) {
                req.state("0", "扣费金额太大");
            } else {
                double adjust = way.isEmpty() ? 0 : ("1".equals(way) ? 1 : -1) * number(money);
                Map<String, Object> done = settle(order, shipperRoleNum(server, order), number((String) pre.get("loadWeight")),
                        number((String) pre.get("unloadWeight")), number((String) pre.get("oilCost")), (String) pre.get("oilDeductType"), adjust);
                order.put("orderState", "4");
                order.put("trueFreight", money(number((String) done.get("finalPayment")) + number((String) done.get("preparePay"))));
                order.put("trueDispath", "1".equals(done.get("roleNum")) ? done.get("dispatchActual") : done.get("infoActual"));
                order.put("remark", req.p("remark", ""));
                orders.log(order, "6", req.p("latitude", ""), req.p("longitude", ""));
                receipts.signed.put(orderId, done);
                double loss = number((String) done.get("lossWeight"));
                req.state("1", loss > 0 ? "签收成功，回单异常：亏吨" + done.get("lossWeight") : "签收成功");
            }
        };
        server.route(ApiUrls.ORDER_RECEIVE, sign);
        server.route(ApiUrls.DRIVERSIGNRECEIPT, sign);
        server.route(ApiUrls.SIGN_ORDERS, sign);

        // orderId -> SignDetailData of a signed waybill
        server.route(SIGN_DETAIL, req -> {
            Map<String, Object> order = order(req, orders);
            if (order == null) return;
            Map<String, Object> done = receipts.signed.get(OrderApi.s(order, "orderId"));
            if (done == null) {
                req.state("0", "运单尚未签收");
                return;
            }
            Map<String, String> photos = photos(receipts, order);
            Map<String, Object> data = StandInServer.base("1", "");
            data.put("price", done.get("price"));
            data.put("loadWeight", done.get("loadWeight"));
            data.put("unloadWeight", done.get("unloadWeight"));
            data.put("lossAmount", done.get("weightLossFreight"));
            data.put("oilCost", done.get("oilCost"));
            data.put("oilDeductType", done.get("oilDeductType"));
            data.put("resetFreight", done.get("resetFreight"));
            data.put("isPreparePay", OrderApi.s(order, "isPreparePay"));
            data.put("preparePay", done.get("preparePay"));
            data.put("payAmount", done.get("payFreight"));
            data.put("freightActual", order.get("trueFreight"));
            data.put("freightFrozen", "0.00");
            data.put("loadImageUrl", fullUrl(photos.get("4")));
            data.put("unloadImageUrl", fullUrl(photos.get("5")));
            req.ok(data);
        });
    }

    /**
     * The sign-off amounts (PreReciverData names) of a waybill: freight (per car, else price x loaded weight) with the
     * oil card added or deducted; the shortfall beyond the waybill's tolerance (hasRule "1") charged at toleratePrice;
     * rounded down by the waybill's round mode (1 to yuan, 2 to ten, 3 to a hundred); prepayment taken off; plus the
     * service fee or tax on what the shipper pays; adjust (+ subsidy / - refund) moves what is paid at signing.
     */
    public static Map<String, Object> settle(Map<String, Object> order, String roleNum, double load, double unload,
                                             double oil, String oilType, double adjust) {
        double price = number(OrderApi.s(order, "price"));
        double freight = "2".equals(order.get("freightType")) ? number(OrderApi.s(order, "freight")) : price * load;
        double oilSigned = "1".equals(oilType) ? -oil : "2".equals(oilType) ? oil : 0;
        double lossWeight = 0;
        if ("1".equals(order.get("hasRule"))) {
            lossWeight = Math.max(0, load - unload - load * number(OrderApi.s(order, "toleratePercentage")));
        }
        double lossMoney = lossWeight * number(OrderApi.s(order, "toleratePrice"));
        double reset = roundDown(freight + oilSigned - lossMoney, OrderApi.s(order, "round"));
        double prepay = "1".equals(order.get("isPreparePay")) ? number(OrderApi.s(order, "preparePay")) : 0;
        double finalPayment = reset - prepay + adjust;
        boolean service = !"2".equals(roleNum);
        double fee = service ? (finalPayment + prepay) * SERVICE_RATE / (1 - SERVICE_RATE) : (finalPayment + prepay) * TAX_RATE;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("loadWeight", money(load));
        m.put("unloadWeight", money(unload));
        m.put("lossWeight", money(lossWeight));
        m.put("price", money(price));
        m.put("orgFreight", money(number(OrderApi.s(order, "freight"))));
        m.put("totalFrieght", money(freight + oilSigned));
        m.put("oilCost", money(oil));
        m.put("oilDeductType", oilType);
        m.put("weightLossFreight", money(lossMoney));
        m.put("resetFreight", money(reset));
        m.put("preparePay", money(prepay));
        m.put("finalPayment", money(finalPayment));
        m.put("roleNum", service ? "1" : "2");
        m.put("waybillDispatchMoney", service ? String.valueOf(SERVICE_RATE) : "0");
        m.put("infoMoney", service ? "0" : String.valueOf(-TAX_RATE));
        m.put("dispatchActual", money(service ? fee : 0));
        m.put("infoActual", money(service ? 0 : fee));
        m.put("payFreight", money(finalPayment + fee));
        m.put("isMonthly", OrderApi.s(order, "isMonthly"));
        m.put("sourceModel", OrderApi.s(order, "sourceModel"));
        return m;
    }

    static double roundDown(double value, String round) {
        double step = "1".equals(round) ? 1 : "2".equals(round) ? 10 : "3".equals(round) ? 100 : 0.01;
        return BigDecimal.valueOf(value).divide(BigDecimal.valueOf(step), 0, RoundingMode.FLOOR).doubleValue() * step;
    }

    /** roleNum of the shipper who made the waybill ("1" when unknown) */
    static String shipperRoleNum(StandInServer server, Map<String, Object> order) {
        for (ServerState.User u : server.state.users.values()) {
            if (u.userId.equals(order.get("creator"))) return u.roleNum;
        }
        return "1";
    }

    static Map<String, String> photos(Receipts receipts, Map<String, Object> order) {
        return receipts.photos.computeIfAbsent(OrderApi.s(order, "orderId"), k -> new ConcurrentHashMap<>());
    }

    /** What an upload's imgFileUrl is shown from ("" for none) */
    static String fullUrl(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) return path == null ? "" : path;
        return StandInServer.base() + (path.startsWith("/") ? "" : "/files/") + path;
    }

    /** The session's waybill named by orderId, or null after replying unlogin / state 0 */
    static Map<String, Object> order(StandInServer.Req req, OrderApi.Orders orders) throws IOException {
        ServerState.User user = req.requireUser();
        if (user == null) return null;
        Map<String, Object> order = orders.find(req.p("orderId", ""));
        if (order == null || !OrderApi.visible(order, user)) {
            req.state("0", "运单不存在");
            return null;
        }
        return order;
    }

    static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
