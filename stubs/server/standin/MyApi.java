// Stand-in backend's "my" endpoints: wallet balances, pay password, withdraw, settling monthly waybills, prepaying, SMS codes, deregistration, trade records, messages, card-issue rules, feedback.
package standin;

import java.math.BigDecimal;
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

public final class MyApi {
    /** rule "round" 0..3 as the app shows it (Rule.reset) */
    static final String[] ROUNDS = {"不抹零", "角分抹零", "一元抹零", "十元抹零"};

    /** The my module's state, per phone where it belongs to one user */
    public static final class Wallet {
        /** phone -> bank accounts (BankBean fields); bankCode "creditWallet" is the points (credit) wallet */
        public final Map<String, List<Map<String, Object>>> banks = new ConcurrentHashMap<>();
        /** phone -> CodeEncoder form of the pay password */
        public final Map<String, String> payPasswords = new ConcurrentHashMap<>();
        /** phone -> trade records (Record fields) plus "settle": "1" cash, "2" monthly, "3" points */
        public final Map<String, List<Map<String, Object>>> records = new ConcurrentHashMap<>();
        /** phone -> messages (Info fields) */
        public final Map<String, List<Map<String, Object>>> messages = new ConcurrentHashMap<>();
        /** phone -> card-issue rules (Rule fields) */
        public final Map<String, List<Map<String, Object>>> rules = new ConcurrentHashMap<>();
        public final List<Map<String, String>> feedbacks = new CopyOnWriteArrayList<>();
        /** settled orders as posted: kind (settle), phone and the params */
        public final List<Map<String, String>> submissions = new CopyOnWriteArrayList<>();
        public final AtomicInteger ids = new AtomicInteger(5000);

        public Map<String, Object> addBank(String phone, String bankCode, String bankName, String available,
                                           String frozen, boolean defaultBank) {
            Map<String, Object> bank = new LinkedHashMap<>();
            bank.put("bankId", String.valueOf(ids.incrementAndGet()));
            bank.put("bankCode", bankCode);
            bank.put("bankName", bankName);
            bank.put("shortBankName", bankName.length() > 4 ? bankName.substring(0, 4) : bankName);
            bank.put("subAccount", "6230" + phone);
            bank.put("availableBalance", available);
            bank.put("frozendBalance", frozen);
            bank.put("creditLimit", "0.00");
            bank.put("amountSpent", "0.00");
            bank.put("defaultBank", defaultBank);
            banks.computeIfAbsent(phone, k -> new CopyOnWriteArrayList<>()).add(bank);
            return bank;
        }

        public Map<String, Object> addMessage(String phone, String type, String title, String content) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("infoId", String.valueOf(ids.incrementAndGet()));
            info.put("type", type);
            info.put("title", title);
            info.put("content", content);
            info.put("createTime", now());
            info.put("isLooked", "0");
            messages.computeIfAbsent(phone, k -> new CopyOnWriteArrayList<>()).add(0, info);
            return info;
        }

        /** A trade record; flowPN "+" income, "-" spending */
        public Map<String, Object> addRecord(String phone, String settle, String type, String pcType, String flowPN,
                                             String money, String bankName) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("transNo", "T" + ids.incrementAndGet());
            r.put("time", now());
            r.put("transStateString", "交易成功");
            r.put("tradingFlowPN", flowPN);
            r.put("type", type);
            r.put("pcType", pcType);
            r.put("bizBankName", bankName);
            r.put("money", money);
            r.put("unit", "3".equals(settle) ? "积分" : "元");
            r.put("opType", "0");
            r.put("settle", settle);
            records.computeIfAbsent(phone, k -> new CopyOnWriteArrayList<>()).add(0, r);
            return r;
        }

        public Map<String, Object> addRule(String phone, String name, String percentage, String price) {
            Map<String, Object> rule = new LinkedHashMap<>();
            rule.put("ruleId", String.valueOf(ids.incrementAndGet()));
            rule.put("ruleName", name);
            rule.put("toleratePercentage", percentage);
            rule.put("weightTolerate", "0");
            rule.put("sourcePrice", price);
            rule.put("round", "0");
            rule.put("reset", ROUNDS[0]);
            rule.put("hasRule", "1");
            rules.computeIfAbsent(phone, k -> new CopyOnWriteArrayList<>()).add(rule);
            return rule;
        }

        Map<String, Object> bankById(String phone, String bankId) {
            for (Map<String, Object> b : banks.getOrDefault(phone, new ArrayList<>())) {
                if (String.valueOf(b.get("bankId")).equals(bankId)) return b;
            }
            return null;
        }

        Map<String, Object> bank(String phone, String bankCode) {
            for (Map<String, Object> b : banks.getOrDefault(phone, new ArrayList<>())) {
                if (String.valueOf(b.get("bankCode")).equals(bankCode)) return b;
            }
            return null;
        }
    }

    public static Wallet wallet(StandInServer server) {
        return server.state.module(Wallet.class, Wallet::new);
    }

    public static void install(StandInServer server) {
        Wallet w = wallet(server);
        ServerState state = server.state;

        // ---- balances: includeCreditWallet "true" adds the credit (points) wallet, bankCode picks one account
        StandInServer.Route balances = req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            String only = req.p("bankCode");
            List<Map<String, Object>> list = new ArrayList<>();
            BigDecimal available = BigDecimal.ZERO;
            BigDecimal frozen = BigDecimal.ZERO;
            for (Map<String, Object> b : w.banks.getOrDefault(user.phone, new ArrayList<>())) {
                boolean credit = "creditWallet".equals(b.get("bankCode"));
                if (credit && !"true".equals(req.p("includeCreditWallet"))) continue;
                if (only != null && !only.equals(b.get("bankCode"))) continue;
                list.add(b);
                if (credit) continue;
                available = available.add(new BigDecimal(String.valueOf(b.get("availableBalance"))));
                frozen = frozen.add(new BigDecimal(String.valueOf(b.get("frozendBalance"))));
            }
            Map<String, Object> data = StandInServer.base("1", "");
            data.put("allSuccess", true);
            data.put("totalAvailableBalance", available.toPlainString());
            data.put("totalFrozend", frozen.toPlainString());
            data.put("totalBalance", available.add(frozen).toPlainString());
            data.put("userName", user.phone);
            data.put("userBalances", list);
            req.ok(data);
        };
        server.route(ApiUrls.MERCHANT_USER_BALANCE, balances);
        server.route(ApiUrls.SETTLEMENT_BANK_INFO, balances);
        server.route(ApiUrls.settlementUrl, balances);

        // where to transfer money in: the user's sub-account at that bank
        server.route(ApiUrls.MERCHANT_DEPOSITED_INFO, req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            Map<String, Object> bank = w.bank(user.phone, req.p("bankCode"));
            if (bank == null) {
                req.error("未开通该银行子账户");
                return;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("bankName", bank.get("bankName"));
            data.put("depositAccName", user.name);
            data.put("depositAcc", bank.get("subAccount"));
            data.put("depositBankName", bank.get("bankName"));
            data.put("remarkFormat", "充值" + user.phone);
            data.put("bankId", bank.get("bankId"));
            req.ok(data);
        });

        // ---- pay password: code = CodeEncoder form of the 6 digits
        server.route(ApiUrls.SET_PAY_PWD, req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            w.payPasswords.put(user.phone, req.p("code", ""));
            user.identity.put("payCodeState", "1");
            req.state("1", "支付密码设置成功");
        });
        StandInServer.Route checkPayPwd = req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            String pwd = w.payPasswords.get(user.phone);
            if (pwd == null) {
                req.state("0", "请先设置支付密码");
            } else if (pwd.equals(req.p("code"))) {
                req.state("1", "支付密码正确");
            } else {
                req.state("0", "支付密码错误");
            }
        };
        server.route(ApiUrls.CHECK_PAY_PWD, checkPayPwd);
        server.route(ApiUrls.PAYPWD_VALIDATE, checkPayPwd);

        // forgot pay password: the ID card must be the one the user was certified with
        server.route(ApiUrls.VERIFY_ID_CARD_URL, req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            Object certified = user.identity.get("idCardNo");
            if (certified != null && String.valueOf(certified).equalsIgnoreCase(req.p("idCard", ""))) {
                req.state("1", "身份验证成功");
            } else {
                req.state("0", "身份证号码与认证信息不一致");
            }
        });

        // ---- SMS codes for the session's user (or the mobile sent)
        StandInServer.Route sendCode = req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            String phone = req.p("mobile", user.phone);
            if (!phone.equals(user.phone)) {
                req.state("0", "手机号码与登录账号不一致");
                return;
            }
            state.issueCode(phone);
            req.state("1", "验证码已发送");
        };
        for (String url : new String[]{ApiUrls.WITHDRAW_SEND_CODE, ApiUrls.SETTLE_SEND_CODE, ApiUrls.SIGN_SEND_CODE,
                ApiUrls.SEND_POINT_CODE, ApiUrls.sendLogoutCode}) {
            server.route(url, sendCode);
        }
        StandInServer.Route checkCode = req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            if (state.checkCode(user.phone, req.p("code"))) {
                req.state("1", "验证成功");
            } else {
                req.state("0", "验证码错误");
            }
        };
        for (String url : new String[]{ApiUrls.WITHDRAW_CHECK_CODE, ApiUrls.SETTLE_CHECK_CODE, ApiUrls.SIGN_CHECK_CODE,
                ApiUrls.CHECK_POINT_CODE, ApiUrls.verifyWithdrawCode}) {
            server.route(url, checkCode);
        }
        // deregistration: the right code removes the account and ends its sessions (a later login is refused)
        server.route(ApiUrls.verifyLogoutCode, req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            if (!state.checkCode(user.phone, req.p("code"))) {
                req.state("0", "验证码错误");
                return;
            }
            state.users.remove(user.phone);
            state.sessions.values().removeIf(user.phone::equals);
            req.state("1", "账号已注销");
        });

        // ---- withdraw: money ("x.00"), ramark, bankCode; moves the money out of that account
        StandInServer.Route withdraw = req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            Map<String, Object> bank = w.bank(user.phone, req.p("bankCode"));
            BigDecimal money;
            try {
                money = new BigDecimal(req.p("money", ""));
            } catch (NumberFormatException e) {
                req.state("0", "提现金额有误");
                return;
            }
            if (bank == null) {
                req.state("0", "请选择要提现的业务银行");
                return;
            }
            BigDecimal available = new BigDecimal(String.valueOf(bank.get("availableBalance")));
            if (money.signum() <= 0 || money.compareTo(available) > 0) {
                req.state("0", "提现金额大于该卡可提现金额");
                return;
            }
            bank.put("availableBalance", available.subtract(money).toPlainString());
            Map<String, Object> r = w.addRecord(user.phone, "1", "1", "资金提现", "-", money.toPlainString(),
                    String.valueOf(bank.get("bankName")));
            r.put("remark", req.p("ramark", ""));
            req.state("1", "提现申请已提交");
        };
        server.route(ApiUrls.USERCASH, withdraw);
        server.route(ApiUrls.WITHDRAW, withdraw);

        // ---- settling monthly waybills (orderIds csv, isAll): each is paid in points from the bank it names
        StandInServer.Route settle = req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            OrderApi.Orders orders = server.state.module(OrderApi.Orders.class, OrderApi.Orders::new);
            List<Map<String, Object>> picked = new ArrayList<>();
            Map<String, BigDecimal> due = new LinkedHashMap<>();
            for (String id : req.p("orderIds", "").split(",")) {
                if (id.trim().isEmpty()) continue;
                Map<String, Object> order = orders.find(id.trim());
                String orderState = order == null ? "" : OrderApi.s(order, "orderState");
                if (order == null || !"1".equals(order.get("isMonthly")) || !("4".equals(orderState) || "8".equals(orderState))) {
                    req.state("0", "运单" + id + "不能结算");
                    return;
                }
                picked.add(order);
                due.merge(OrderApi.s(order, "payBankId"), new BigDecimal(OrderApi.s(order, "toPayAmount")), BigDecimal::add);
            }
            if (picked.isEmpty()) {
                req.state("0", "请先选择结算的运单");
                return;
            }
            for (Map.Entry<String, BigDecimal> e : due.entrySet()) {
                Map<String, Object> bank = w.bankById(user.phone, e.getKey());
                if (bank == null || new BigDecimal(String.valueOf(bank.get("availableBalance"))).compareTo(e.getValue()) < 0) {
                    req.state("0", "业务银行" + (bank == null ? "" : bank.get("bankName")) + "可用余额不足");
                    return;
                }
            }
            for (Map<String, Object> order : picked) {
                Map<String, Object> bank = w.bankById(user.phone, OrderApi.s(order, "payBankId"));
                String amount = OrderApi.s(order, "toPayAmount");
                bank.put("availableBalance", new BigDecimal(String.valueOf(bank.get("availableBalance")))
                        .subtract(new BigDecimal(amount)).toPlainString());
                order.put("orderState", "5");
                w.addRecord(user.phone, "3", "6", "积分运费支出", "-", amount, String.valueOf(bank.get("bankName")));
            }
            Map<String, String> s = new LinkedHashMap<>(req.params);
            s.put("kind", "settle");
            s.put("phone", user.phone);
            w.submissions.add(s);
            req.state("1", "结算成功");
        };
        server.route(ApiUrls.SETTLE_ORDERS, settle);
        server.route(ApiUrls.DRIVERCONVERTCARLOAN, settle);
        server.route(ApiUrls.SUBMIT_POINT_ORDERS, settle);

        // ---- prepaying a waybill (orderId, money) after the pay password, or after an SMS code VERIFY_CODE passed
        server.route(ApiUrls.PREPAYORDERS, req -> prepay(req, w, false));
        server.route(ApiUrls.SUBMIT_PAYMENT, req -> prepay(req, w, true));

        // ---- trade records: type "" all, "1" cash, "2" monthly, "3" points
        server.route(ApiUrls.TRADE_RECORD_LIST, req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            String type = req.p("type", "");
            List<Map<String, Object>> hits = new ArrayList<>();
            for (Map<String, Object> r : w.records.getOrDefault(user.phone, new ArrayList<>())) {
                if (type.isEmpty() ? !"3".equals(r.get("settle")) : type.equals(r.get("settle"))) hits.add(r);
            }
            Map<String, Object> data = StandInServer.base("1", "");
            data.put("records", page(req, hits));
            req.ok(data);
        });

        // ---- messages: type "" all, else that type
        server.route(ApiUrls.MESSAGE_LIST, req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            String type = req.p("type", "");
            List<Map<String, Object>> hits = new ArrayList<>();
            for (Map<String, Object> m : w.messages.getOrDefault(user.phone, new ArrayList<>())) {
                if (type.isEmpty() || type.equals(m.get("type"))) hits.add(m);
            }
            Map<String, Object> data = StandInServer.base("1", "");
            data.put("infoList", page(req, hits));
            req.ok(data);
        });
        server.route(ApiUrls.INFO_COUNT, req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            int count = 0;
            for (Map<String, Object> m : w.messages.getOrDefault(user.phone, new ArrayList<>())) {
                if ("0".equals(m.get("isLooked"))) count++;
            }
            Map<String, Object> data = StandInServer.base("1", "");
            data.put("count", String.valueOf(count));
            req.ok(data);
        });
        server.route(ApiUrls.INFO_UPDATE_READ, req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            int n = 0;
            for (Map<String, Object> m : messages(w, user, req.p("infoIds", ""))) {
                m.put("isLooked", req.p("isLooked", "1"));
                n++;
            }
            req.state(n > 0 ? "1" : "0", n > 0 ? "已读" : "消息不存在");
        });
        server.route(ApiUrls.SET_ALL_READ_URL, req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            for (Map<String, Object> m : w.messages.getOrDefault(user.phone, new ArrayList<>())) {
                m.put("isLooked", req.p("isLooked", "1"));
            }
            req.state("1", "已全部设为已读");
        });
        server.route(ApiUrls.INFO_DELETE, req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            List<Map<String, Object>> gone = messages(w, user, req.p("infoIds", ""));
            w.messages.getOrDefault(user.phone, new ArrayList<>()).removeAll(gone);
            req.state(gone.isEmpty() ? "0" : "1", gone.isEmpty() ? "消息不存在" : "删除成功");
        });

        // ---- card-issue rules
        server.route(ApiUrls.RULE_LIST, req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            Map<String, Object> data = StandInServer.base("1", "");
            List<Map<String, Object>> mine = w.rules.getOrDefault(user.phone, new ArrayList<>());
            data.put("rules", page(req, mine));
            data.put("total", mine.size());
            req.ok(data);
        });
        // ruleId (edit), ruleName, toleratePercentage or tolerate, price, round ("0".."3")
        server.route(ApiUrls.SAVE_RULE, req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            String name = req.p("ruleName", "").trim();
            if (name.isEmpty() || req.p("price", "").isEmpty()) {
                req.state("0", "请填写规则名称和亏吨扣罚");
                return;
            }
            Map<String, Object> rule = find(w.rules.getOrDefault(user.phone, new ArrayList<>()), "ruleId", req.p("ruleId"));
            if (req.p("ruleId") != null && rule == null) {
                req.state("0", "规则不存在");
                return;
            }
            boolean added = rule == null;
            if (added) rule = w.addRule(user.phone, name, "0", req.p("price"));
            rule.put("ruleName", name);
            rule.put("toleratePercentage", req.p("toleratePercentage", "0"));
            rule.put("weightTolerate", req.p("tolerate", "0"));
            rule.put("sourcePrice", req.p("price"));
            String round = req.p("round", "0");
            rule.put("round", round);
            rule.put("reset", ROUNDS[Integer.parseInt(round)]);
            req.state("1", added ? "新增成功" : "修改成功");
        });
        server.route(ApiUrls.DELETE_RULE, req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            List<Map<String, Object>> mine = w.rules.getOrDefault(user.phone, new ArrayList<>());
            Map<String, Object> rule = find(mine, "ruleId", req.p("ruleId"));
            if (rule == null) {
                req.state("0", "规则不存在");
                return;
            }
            mine.remove(rule);
            req.state("1", "删除成功");
        });

        // ---- feedback: type, info, contacts, contactNumber, caller, appId
        server.route(ApiUrls.FEEDBACK_URL, req -> {
            if (req.p("info", "").trim().isEmpty()) {
                req.state("0", "请输入问题或建议");
                return;
            }
            w.feedbacks.add(new LinkedHashMap<>(req.params));
            req.state("1", "感谢您的反馈");
        });
    }

    /** Adds money to the session's waybill's prepayment and records it in the wallet; bySms: the verified code is used up */
    static void prepay(StandInServer.Req req, Wallet w, boolean bySms) throws java.io.IOException {
        ServerState.User user = req.requireUser();
        if (user == null) return;
        Map<String, Object> order = req.server.state.module(OrderApi.Orders.class, OrderApi.Orders::new).find(req.p("orderId", ""));
        if (order == null || !OrderApi.visible(order, user)) {
            req.state("0", "运单不存在");
            return;
        }
        if (bySms && !req.server.state.verified.remove(user.phone)) {
            req.state("0", "验证码错误");
            return;
        }
        BigDecimal money = new BigDecimal(req.p("money", "0"));
        order.put("preparePay", new BigDecimal(OrderApi.s(order, "preparePay")).add(money).toPlainString());
        w.addRecord(user.phone, "1", "3", "预付运费", "-", money.toPlainString(), OrderApi.s(order, "bizBankName"));
        req.state("1", "预支付成功");
    }

    static List<Map<String, Object>> messages(Wallet w, ServerState.User user, String ids) {
        List<Map<String, Object>> hits = new ArrayList<>();
        for (String id : ids.split(",")) {
            Map<String, Object> m = find(w.messages.getOrDefault(user.phone, new ArrayList<>()), "infoId", id.trim());
            if (m != null) hits.add(m);
        }
        return hits;
    }

    static Map<String, Object> find(List<Map<String, Object>> list, String key, String value) {
        for (Map<String, Object> m : list) {
            if (String.valueOf(m.get(key)).equals(value)) return m;
        }
        return null;
    }

    static List<Map<String, Object>> page(StandInServer.Req req, List<Map<String, Object>> all) {
        int size = Math.max(1, Integer.parseInt(req.p("pageSize", "10")));
        int page = Math.max(1, Integer.parseInt(req.p("pageNo", "1")));
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) items.add(all.get(i));
        return items;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private MyApi() {
    }
}
