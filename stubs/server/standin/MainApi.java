// Stand-in backend's main-module endpoints: trade boards (goods/car), complaints, avatar upload, merchant info, dispatch, e-sign links, linked drivers.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import api.ApiUrls;

public final class MainApi {

    /** The main module's state: trades, complaints, uploads, balances and per-user merchant flags */
    public static final class Board {
        public final List<Map<String, Object>> goodsTrades = new CopyOnWriteArrayList<>();
        public final List<Map<String, Object>> carTrades = new CopyOnWriteArrayList<>();
        public final List<Map<String, String>> complaints = new CopyOnWriteArrayList<>();
        /** storage path -> uploaded avatar bytes (other images: AuthApi's upload) */
        public final Map<String, byte[]> files = new ConcurrentHashMap<>();
        /** phone -> ids of the drivers (GoodsApi's drivers) linked with that merchant */
        public final Map<String, List<String>> linkedDrivers = new ConcurrentHashMap<>();
        public final AtomicInteger ids = new AtomicInteger(1000);
    }

    static final String PUBLISHED = "20";
    static final String STOPPED = "30";

    public static Board board(StandInServer server) {
        return server.state.module(Board.class, Board::new);
    }

    /** A path an upload answered with: an avatar here or an image of /file/uploadImage (AuthApi) */
    static boolean uploaded(StandInServer server, String path) {
        return board(server).files.containsKey(path)
                || server.state.module(AuthApi.State.class, AuthApi.State::new).files.containsKey(path);
    }

    public static void install(StandInServer server) {
        Board board = board(server);

        // ---- avatar upload: multipart "image", served at its path as AuthApi's -> {imgUrl (shown), imgFileUrl (stored path sent back on save)}
        server.route(ApiUrls.uploadAvatarUrl, req -> {
            if (req.requireUser() == null) return;
            byte[] bytes = req.files.get("image");
            if (bytes == null || bytes.length == 0) {
                req.state("0", "请选择图片");
                return;
            }
            String path = "/upload/" + board.ids.incrementAndGet() + ".jpg";
            board.files.put(path, bytes);
            server.route(path, get -> AuthApi.serve(get, "image/jpeg", bytes));
            Map<String, Object> data = StandInServer.base("1", "上传成功");
            data.put("imgUrl", StandInServer.base() + path);
            data.put("imgFileUrl", path);
            req.ok(data);
        });

        server.route(ApiUrls.updateLogoUrl, req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            String path = req.p("logoUrl", "");
            if (!uploaded(server, path)) {
                req.state("0", "图片不存在");
                return;
            }
            user.headUrl = StandInServer.base() + path;
            req.state("1", "头像已更新");
        });

        // ---- merchant profile, dispatch settings (the same settings as GoodsApi's dispatchData)
        server.route(ApiUrls.merchantInfoUrl, req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            Map<String, Object> data = StandInServer.base("1", "");
            data.put("name", user.name);
            data.putAll(user.identity);
            data.put("authState", user.authState);
            data.put("imageUrl", user.headUrl);
            data.put("merchant", user.identity.getOrDefault("merchantName", ""));
            data.putIfAbsent("realNameState", "0");
            data.putIfAbsent("signAgreementState", "0");
            data.put("payCodeState", MyApi.wallet(server).payPasswords.containsKey(user.phone) ? "1" : "0");
            data.put("qrCode", user.userId);
            req.ok(data);
        });

        server.route(ApiUrls.MERCHANT_DISPATCH, req -> {
            if (req.requireUser() == null) return;
            Map<String, Object> data = StandInServer.base("1", "");
            GoodsApi.Sources settings = GoodsApi.sources(server);
            data.put("dispath", settings.dispath);
            data.put("infoMoney", settings.infoMoney);
            data.put("serverMoney", settings.serverMoney);
            req.ok(data);
        });

        // ---- drivers linked with the merchant (GoodsApi's drivers): pageNo, pageSize, driverName? -> {carList, total}
        server.route(ApiUrls.RELATED_DRIVER_LIST, req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            List<Map<String, Object>> hits = new ArrayList<>();
            for (String id : board.linkedDrivers.getOrDefault(user.phone, new ArrayList<>())) {
                Map<String, Object> d = GoodsApi.sources(server).driver(id);
                if (d != null && String.valueOf(d.get("driverName")).contains(req.p("driverName", ""))) hits.add(d);
            }
            int size = Math.max(1, Integer.parseInt(req.p("pageSize", "10")));
            int from = Math.min(hits.size(), (Math.max(1, Integer.parseInt(req.p("pageNo", "1"))) - 1) * size);
            Map<String, Object> data = StandInServer.base("1", "");
            data.put("carList", new ArrayList<>(hits.subList(from, Math.min(hits.size(), from + size))));
            data.put("total", hits.size());
            req.ok(data);
        });
        server.route(ApiUrls.DELETE_RELATED_DRIVER, req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            boolean removed = board.linkedDrivers.getOrDefault(user.phone, new ArrayList<>()).remove(req.p("driverId", ""));
            req.state(removed ? "1" : "0", removed ? "已删除关联司机" : "该司机未关联");
        });

        // ---- e-sign: while not done, a new flow (AuthApi's) and its page, else "done" (1 real name / 3 contract)
        server.route(ApiUrls.ESIGN_REAL_NAME_URL, req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            boolean done = "1".equals(user.identity.get("realNameState"));
            req.ok(esign(server, user, "real", done ? "1" : "2", done, "已实名", req.p("redirectUrl", "")));
        });
        server.route(ApiUrls.ESIGN_CONTRACT_URL, req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            boolean done = "2".equals(user.identity.get("signAgreementState"));
            req.ok(esign(server, user, "sign", done ? "3" : "2", done, "已签署协议", req.p("redirectUrl", "")));
        });

        // ---- complaints on a trade: parentId + busType ("1" goods, "2" car), complainType, description?, storagePaths?
        server.route(ApiUrls.COMPLAIN_SAVE, req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            List<Map<String, Object>> trades = "2".equals(req.p("busType")) ? board.carTrades : board.goodsTrades;
            if (find(trades, req.p("parentId")) == null) {
                req.state("0", "投诉的信息不存在");
                return;
            }
            if (req.p("complainType", "").isEmpty()) {
                req.state("0", "请选择投诉类型");
                return;
            }
            Map<String, String> complaint = new LinkedHashMap<>(req.params);
            complaint.put("creator", user.phone);
            board.complaints.add(complaint);
            req.state("1", "投诉已提交");
        });

        // ---- goods (material) trades
        server.route(ApiUrls.PUBLISH_MATERIAL_TRADE, req -> saveGoods(req, board, null));
        server.route(ApiUrls.GOODS_TRADE_UPDATE, req -> saveGoods(req, board, req.p("id")));
        server.route(ApiUrls.GOODS_TRADE_LIST, req -> list(req, board.goodsTrades, board));
        server.route(ApiUrls.GOODS_TRADE_DETAIL, req -> detail(req, board.goodsTrades, board));
        server.route(ApiUrls.GOODS_TRADE_STOP, req -> stop(req, board.goodsTrades));

        // ---- car trades
        server.route(ApiUrls.TRADE_CAR_PUBLISH, req -> saveCar(req, board, null));
        server.route(ApiUrls.CAR_TRADE_UPDATE, req -> saveCar(req, board, req.p("id")));
        server.route(ApiUrls.SHIP_TRADE_LIST, req -> list(req, board.carTrades, board));
        server.route(ApiUrls.TRADE_DETAIL, req -> detail(req, board.carTrades, board));
        server.route(ApiUrls.CAR_TRADE_STOP, req -> stop(req, board.carTrades));
    }

    static Map<String, Object> esign(StandInServer server, ServerState.User user, String kind, String status, boolean done,
                                     String doneText, String redirect) {
        Map<String, Object> data = StandInServer.base(status, done ? doneText : "");
        data.put("status", status);
        data.put("message", done ? doneText : "");
        if (!done) {
            AuthApi.Flow flow = AuthApi.newFlow(server, user, kind, redirect);
            data.put("flowId", flow.flowId);
            String url = AuthApi.pageUrl(flow);
            data.put("url", url);
            data.put("singUrl", url);
        }
        return data;
    }

    static Map<String, Object> find(List<Map<String, Object>> trades, String id) {
        for (Map<String, Object> t : trades) {
            if (String.valueOf(t.get("id")).equals(id)) return t;
        }
        return null;
    }

    static String label(String code, String[] labels) {
        if (code == null) return "";
        int dot = code.lastIndexOf('.');
        try {
            int i = Integer.parseInt(dot >= 0 ? code.substring(dot + 1) : code);
            return i >= 0 && i < labels.length && labels[i] != null ? labels[i] : "";
        } catch (NumberFormatException e) {
            return "";
        }
    }

    static final String[] GOODS_TYPES = {"供应", "采购"};
    static final String[] UNITS = {null, "元/吨", "元/件", "元/方"};
    static final String[] CAR_TRADE_TYPES = {"出售", "求购", "出租", "求租"};
    static final String[] CAR_TYPES = {null, "平板车", "高栏车", "厢式车", "自卸车", "冷藏车", "罐式车", null, "集装箱车", "危险品车", "其他"};

    /** Shared part of a publish/update: owner check, required fields, attachments from storagePaths */
    static Map<String, Object> prepare(StandInServer.Req req, Board board, List<Map<String, Object>> trades,
                                       String id, String... required) throws java.io.IOException {
        ServerState.User user = req.requireUser();
        if (user == null) return null;
        Map<String, Object> trade;
        if (id == null) {
            trade = new LinkedHashMap<>();
            trade.put("id", String.valueOf(board.ids.incrementAndGet()));
            trade.put("creatorId", user.userId);
            trade.put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        } else {
            trade = find(trades, id);
            if (trade == null || !user.userId.equals(trade.get("creatorId"))) {
                req.state("0", "信息不存在");
                return null;
            }
        }
        for (String name : required) {
            if (req.p(name, "").trim().isEmpty()) {
                req.state("0", "信息不完整");
                return null;
            }
        }
        List<Map<String, Object>> attachments = new ArrayList<>();
        for (String path : req.p("storagePaths", "").split(",")) {
            if (path.isEmpty()) continue;
            if (!uploaded(req.server, path)) {
                req.state("0", "图片不存在");
                return null;
            }
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("storagePath", path);
            vo.put("storagePathUrl", StandInServer.base() + path);
            attachments.add(vo);
        }
        trade.put("pubAttachmentsVOs", attachments);
        trade.put("creator", req.p("creator", user.name));
        trade.put("telephone", user.phone);
        trade.put("contacts", user.name);
        trade.put("creatorImgUrl", user.headUrl);
        trade.put("stateAlias", PUBLISHED);
        trade.put("stateVal", "发布中");
        return trade;
    }

    static void saveGoods(StandInServer.Req req, Board board, String id) throws java.io.IOException {
        Map<String, Object> trade = prepare(req, board, board.goodsTrades, id,
                "materialName", "description", "price", "termOfValidity", "tradeType", "unit");
        if (trade == null) return;
        for (String name : new String[]{"materialName", "description", "price", "termOfValidity", "tradeType",
                "unit", "locale", "remark"}) {
            trade.put(name, req.p(name, ""));
        }
        trade.put("tradeTypeVal", label(req.p("tradeType"), GOODS_TYPES));
        trade.put("unitVal", label(req.p("unit"), UNITS));
        if (id == null) board.goodsTrades.add(0, trade);
        req.state("1", id == null ? "发布成功" : "修改成功");
    }

    static void saveCar(StandInServer.Req req, Board board, String id) throws java.io.IOException {
        Map<String, Object> trade = prepare(req, board, board.carTrades, id,
                "description", "carType", "dwcA", "termOfValidity", "tradeType");
        if (trade == null) return;
        for (String name : new String[]{"description", "carType", "dwcA", "dwcB", "termOfValidity", "tradeType",
                "quotedPrice", "carLength", "carWidth", "carDepth", "engineModel", "power", "remark", "buildedDate",
                "carAgeRequire"}) {
            trade.put(name, req.p(name, ""));
        }
        trade.put("tradeTypeVal", label(req.p("tradeType"), CAR_TRADE_TYPES));
        trade.put("carTypeVal", label(req.p("carType"), CAR_TYPES));
        trade.put("carAgeRequireVal", req.p("carAgeRequire", ""));
        if (id == null) board.carTrades.add(0, trade);
        req.state("1", id == null ? "发布成功" : "修改成功");
    }

    /** queryType "1": the user's own trades (any state); otherwise the published board, with the filters sent */
    static void list(StandInServer.Req req, List<Map<String, Object>> trades, Board board) throws java.io.IOException {
        ServerState.User user = req.requireUser();
        if (user == null) return;
        boolean mine = "1".equals(req.p("queryType"));
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, Object> t : trades) {
            if (mine ? !user.userId.equals(t.get("creatorId")) : !PUBLISHED.equals(t.get("stateAlias"))) continue;
            if (!contains(t, "materialName", req.p("materialName"))) continue;
            if (!equalsIfSent(t, "tradeType", req.p("tradeType")) || !equalsIfSent(t, "carType", req.p("carType")))
                continue;
            if (!within(t, "dwcA", req.p("dwcAStar"), req.p("dwcAEnd"))) continue;
            if (!within(t, "quotedPrice", req.p("quotedPriceStar"), req.p("quotedPriceEnd"))) continue;
            hits.add(t);
        }
        int size = Math.max(1, Integer.parseInt(req.p("pageSize", "10")));
        int page = Math.max(1, Integer.parseInt(req.p("pageNo", "1")));
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = (page - 1) * size; i < hits.size() && i < page * size; i++) items.add(hits.get(i));
        Map<String, Object> pageDate = new LinkedHashMap<>();
        pageDate.put("items", items);
        pageDate.put("total", String.valueOf(hits.size()));
        pageDate.put("page", String.valueOf(page));
        pageDate.put("pageSize", String.valueOf(size));
        pageDate.put("maxPage", String.valueOf((hits.size() + size - 1) / size));
        Map<String, Object> data = StandInServer.base("1", "");
        data.put("pageDate", pageDate);
        req.ok(data);
    }

    static boolean contains(Map<String, Object> t, String key, String sent) {
        return sent == null || sent.isEmpty() || String.valueOf(t.get(key)).contains(sent);
    }

    static boolean equalsIfSent(Map<String, Object> t, String key, String sent) {
        return sent == null || sent.isEmpty() || sent.equals(t.get(key));
    }

    static boolean within(Map<String, Object> t, String key, String from, String to) {
        boolean none = (from == null || from.isEmpty()) && (to == null || to.isEmpty());
        if (none) return true;
        try {
            double v = Double.parseDouble(String.valueOf(t.get(key)));
            return (from == null || from.isEmpty() || v >= Double.parseDouble(from))
                    && (to == null || to.isEmpty() || v <= Double.parseDouble(to));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static void detail(StandInServer.Req req, List<Map<String, Object>> trades, Board board) throws java.io.IOException {
        if (req.requireUser() == null) return;
        Map<String, Object> trade = find(trades, req.p("id"));
        if (trade == null) {
            req.state("0", "信息不存在");
            return;
        }
        Map<String, Object> data = StandInServer.base("1", "");
        data.putAll(trade);
        req.ok(data);
    }

    static void stop(StandInServer.Req req, List<Map<String, Object>> trades) throws java.io.IOException {
        ServerState.User user = req.requireUser();
        if (user == null) return;
        Map<String, Object> trade = find(trades, req.p("id"));
        if (trade == null || !user.userId.equals(trade.get("creatorId"))) {
            req.state("0", "信息不存在");
            return;
        }
        trade.put("stateAlias", STOPPED);
        trade.put("stateVal", "已停止");
        req.state("1", "已停止发布");
    }

    private MainApi() {
    }
}
