// Stand-in backend's user-module endpoints: password change, image upload (and the uploaded files), certification forms, e-sign flows.
package standin;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import api.ApiUrls;

public final class AuthApi {

    /** The module's state: uploaded images (key -> bytes) and e-sign flows (flowId -> flow) */
    public static final class State {
        public final Map<String, byte[]> files = new ConcurrentHashMap<>();
        public final Map<String, Flow> flows = new ConcurrentHashMap<>();
    }

    /** An e-sign flow: kind "sign" (contract) or "real" (real-name check), ended by the page's redirect */
    public static final class Flow {
        public String flowId;
        public String phone;
        public String kind;
        public String redirectUrl;
        public boolean affirmed;
    }

    public static void install(StandInServer server) {
        ServerState state = server.state;
        State auth = state.module(State.class, State::new);

        // password = MD5(old password), newPassword = MD5(new password), for the session's user
        server.route(ApiUrls.UPDATE_PASSWORD, req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            if (!user.passwordHash.equals(req.p("password"))) {
                req.state("0", "原密码错误");
            } else if (req.p("newPassword", "").isEmpty()) {
                req.state("0", "请输入新密码");
            } else {
                user.passwordHash = req.p("newPassword");
                req.state("1", "密码修改成功");
            }
        });

        // multipart file "image": kept under its path (imgFileUrl, which later forms send back), served at imgUrl = base + path
        server.route(ApiUrls.UPLOAD_IMAGE, req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            byte[] image = req.files.get("image");
            if (image == null || image.length == 0) {
                req.state("0", "请选择图片");
                return;
            }
            String name = String.valueOf(req.fileNames.get("image")).replaceAll("[^A-Za-z0-9._-]", "_");
            String key = "/files/" + user.userId + "/" + (auth.files.size() + 1) + "_" + name;
            auth.files.put(key, image);
            server.route(key, get -> serve(get, "image/jpeg", image));
            Map<String, Object> data = StandInServer.base("1", "上传成功");
            data.put("imgFileUrl", key);
            data.put("imgUrl", fileUrl(key));
            req.ok(data);
        });

        // legal person's ID: idCardNo and the upload keys of the front, back and hand-held photos
        server.route(ApiUrls.AUTH_ID_CARD, req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            if (!putIdCard(req, user)) {
                req.state("0", "请上传完整的身份证信息");
                return;
            }
            req.state("1", "身份证信息提交成功");
        });

        // business licence: credit code and the upload key of its photo
        server.route(ApiUrls.SUBMIT_BUSINESS_LICENSE, req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            String key = req.p("bussinessLicenseUrl");
            if (req.p("bussinessLicense", "").isEmpty() || !uploaded(key)) {
                req.state("0", "请上传营业执照");
                return;
            }
            user.identity.put("bussinessLicense", req.p("bussinessLicense"));
            user.identity.put("bussinessLicenseRelativeUrl", key);
            user.identity.put("bussinessLicenseUrl", fileUrl(key));
            req.state("1", "营业执照提交成功");
        });

        // invoice data and transport permit photos (upload keys, either may be missing) and the tax authority
        server.route(ApiUrls.AUTH_COMMIT, req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            String invoice = req.p("invoiceUrl");
            String permit = req.p("permitPic");
            if (!uploaded(invoice) && !uploaded(permit) && !user.identity.containsKey("invoiceUrl") && !user.identity.containsKey("permitPic")) {
                req.state("0", "请先上传资料");
                return;
            }
            if (uploaded(invoice)) {
                user.identity.put("invoiceRelUrl", invoice);
                user.identity.put("invoiceUrl", fileUrl(invoice));
            }
            if (uploaded(permit)) {
                user.identity.put("permitPic", fileUrl(permit));
            }
            user.identity.put("taxAuthority", req.p("taxAuthority", ""));
            req.state("1", "资料提交成功");
        });

        // the enterprise form: company, logo key, ID and licence (sent again or submitted before), agent; then under review
        server.route(ApiUrls.SUBMIT_AUTH_URL, req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            if (req.p("merchantName", "").isEmpty() || !uploaded(req.p("imgRelativeUrl"))) {
                req.state("0", "请填写公司名称并上传头像");
                return;
            }
            if (req.p("idCardNo") != null) putIdCard(req, user);
            if (req.p("bussinessLicense") != null) {
                user.identity.put("bussinessLicense", req.p("bussinessLicense"));
                user.identity.put("bussinessLicenseRelativeUrl", req.p("bussinessLicenseUrl", ""));
                user.identity.put("bussinessLicenseUrl", fileUrl(req.p("bussinessLicenseUrl", "")));
            }
            if (!user.identity.containsKey("idCardNo") || !user.identity.containsKey("bussinessLicense")) {
                req.state("0", "请先认证法人身份证和营业执照");
                return;
            }
            for (String field : new String[]{"merchantName", "address", "commissionAgentName", "commissionAgentMobile", "commissionAgentCard"}) {
                if (req.p(field) != null) user.identity.put(field, req.p(field));
            }
            user.identity.put("imgRelativeUrl", req.p("imgRelativeUrl"));
            user.identity.put("imgUrl", fileUrl(req.p("imgRelativeUrl")));
            user.authState = "3";
            req.state("1", "提交成功，请等待审核");
        });

        // the individual shipper's form: nickname (merchantName), name, ID and its photos; then under review
        server.route(ApiUrls.idCardSubmitUrl, req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            if (req.p("name", "").isEmpty() || req.p("merchantName", "").isEmpty() || !putIdCard(req, user)) {
                req.state("0", "请填写完整的身份信息");
                return;
            }
            user.identity.put("name", req.p("name"));
            user.identity.put("merchantName", req.p("merchantName"));
            user.authState = "3";
            req.state("1", "提交成功，请等待审核");
        });

        // contract signing: a flow whose page (singUrl) ends by opening appScheme (or redirectUrl) with tsignCode=0
        server.route(ApiUrls.MER_SIGN, req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            Flow flow = newFlow(server, user, "sign", req.p("appScheme", req.p("redirectUrl", "")));
            Map<String, Object> data = StandInServer.base("1", "");
            data.put("status", "2");
            data.put("flowId", flow.flowId);
            data.put("singUrl", pageUrl(flow));
            data.put("url", pageUrl(flow));
            req.ok(data);
        });

        server.route(ApiUrls.AFFIRM_SIGN, req -> affirm(req, auth, "sign", "signAgreementState", "2"));
        server.route(ApiUrls.AFFIRM_REAL_NAME, req -> affirm(req, auth, "real", "realNameState", "1"));

        // the e-sign host page of a flow (what the WebView shows): one link that ends the flow
        server.route("/esign/page", req -> {
            Flow flow = auth.flows.get(req.p("flowId", ""));
            if (flow == null) {
                serve(req, "text/html;charset=UTF-8", "<html><body>签署流程不存在</body></html>".getBytes("UTF-8"));
                return;
            }
            boolean sign = "sign".equals(flow.kind);
            String back = flow.redirectUrl + (sign ? "?tsignCode=0" : "?status=true");
            String html = "<html><body><h3>" + (sign ? "电子合同签署" : "实名认证") + "</h3><p>流程号 " + flow.flowId
                    + "</p><a id=\"done\" href=\"" + back + "\">" + (sign ? "同意并签署" : "确认认证") + "</a></body></html>";
            serve(req, "text/html;charset=UTF-8", html.getBytes("UTF-8"));
        });
    }

    /** Starts an e-sign flow of the user ("sign" or "real") that ends at redirectUrl; its page is pageUrl(flow) */
    public static Flow newFlow(StandInServer server, ServerState.User user, String kind, String redirectUrl) {
        Flow flow = new Flow();
        flow.flowId = UUID.randomUUID().toString().replace("-", "");
        flow.phone = user.phone;
        flow.kind = kind;
        flow.redirectUrl = redirectUrl;
        server.state.module(State.class, State::new).flows.put(flow.flowId, flow);
        return flow;
    }

    public static String pageUrl(Flow flow) {
        return StandInServer.base() + "/esign/page?flowId=" + flow.flowId;
    }

    /** The loadable URL of an uploaded image's path */
    public static String fileUrl(String key) {
        return StandInServer.base() + key;
    }

    /** An upload path as the upload endpoint hands them out (imgFileUrl) */
    private static boolean uploaded(String key) {
        return key != null && key.startsWith("/") && key.length() > 1;
    }

    /** flowId of the user's flow of that kind: marks it done and sets the identity field to value */
    private static void affirm(StandInServer.Req req, State auth, String kind, String field, String value) throws IOException {
        ServerState.User user = req.requireUser();
        if (user == null) return;
        Flow flow = auth.flows.get(req.p("flowId", ""));
        if (flow == null || !flow.phone.equals(user.phone) || !kind.equals(flow.kind)) {
            req.error("签署流程不存在");
            return;
        }
        flow.affirmed = true;
        user.identity.put(field, value);
        Map<String, Object> data = new java.util.LinkedHashMap<>();
        data.put("success", true);
        data.put("flowId", flow.flowId);
        data.put("accountId", user.userId);
        data.put("code", "0");
        data.put("msg", "sign".equals(kind) ? "签署成功" : "认证成功");
        req.ok(data);
    }

    /** idCardNo plus idCardFontUrl/idCardBackUrl/idCardHandUrl (upload keys) into the user's identity */
    private static boolean putIdCard(StandInServer.Req req, ServerState.User user) {
        String[][] photos = {{"idCardFontUrl", "idCardFontRelativeUrl"}, {"idCardBackUrl", "idCardBackRelativeUrl"},
                {"idCardHandUrl", "idCardHandRelativeUrl"}};
        if (req.p("idCardNo", "").isEmpty()) return false;
        for (String[] photo : photos) {
            if (!uploaded(req.p(photo[0]))) return false;
        }
        user.identity.put("idCardNo", req.p("idCardNo"));
        for (String[] photo : photos) {
            user.identity.put(photo[1], req.p(photo[0]));
            user.identity.put(photo[0], fileUrl(req.p(photo[0])));
        }
        return true;
    }

    static void serve(StandInServer.Req req, String type, byte[] body) throws IOException {
        req.exchange.getResponseHeaders().set("Content-Type", type);
        req.exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = req.exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private AuthApi() {
    }
}
