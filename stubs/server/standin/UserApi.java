// Stand-in backend's start/login endpoints: login, register, SMS codes, password reset, identity, crash log, update check, logout.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

import api.ApiUrls;

public final class UserApi {
    /** appended to the user name inside the login auth string (CommonParams.APP_ID) */
    static final String APP_SUFFIX = "_30103011";

    public static void install(StandInServer server) {
        ServerState state = server.state;

        // auth = RSA("a=<phone>_30103011&b=<MD5(password)>&c=<16-char key>"); data = AES(User JSON, key)
        server.route(ApiUrls.LOGIN, req -> {
            Map<String, String> auth = decryptAuth(req.p("auth"));
            String phone = auth.getOrDefault("a", "");
            if (phone.endsWith(APP_SUFFIX)) phone = phone.substring(0, phone.length() - APP_SUFFIX.length());
            ServerState.User user = state.users.get(phone);
            if (user == null || !user.passwordHash.equals(auth.get("b")) || auth.getOrDefault("c", "").length() != 16) {
                req.error("用户名或密码错误");
                return;
            }
            // "2121" is what the app sends when no SMS code was typed (auto-login, silent re-login)
            if (!"2121".equals(req.p("validateCode", "2121")) && !state.checkCode(phone, req.p("validateCode"))) {
                req.error("短信验证码错误");
                return;
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("jsessionId", state.newSession(user));
            reply.put("secretKey", ServerCrypto.randomDigits(16));
            reply.put("roleNum", user.roleNum);
            reply.put("role", user.role);
            reply.put("authState", user.authState);
            reply.put("userId", user.userId);
            reply.put("name", user.name);
            reply.put("headUrl", user.headUrl);
            req.ok(ServerCrypto.aesEncrypt(StandInServer.GSON.toJson(reply), auth.get("c")));
        });

        // caller, password (as typed), validateCode (as typed), sign = MD5(phone[0,2] + password[0,2]), roleNum
        server.route(ApiUrls.registerUrl, req -> {
            String phone = req.p("caller", "");
            String password = req.p("password", "");
            if (phone.length() < 2 || password.length() < 2
                    || !ServerCrypto.md5(phone.substring(0, 2) + password.substring(0, 2)).equals(req.p("sign"))) {
                req.state("0", "注册信息有误");
            } else if (!state.checkCode(phone, req.p("validateCode"))) {
                req.state("0", "您输入验证码有误,请确认后重新提交");
            } else if (state.users.containsKey(phone)) {
                req.state("0", "该手机号已注册");
            } else {
                state.addUser(phone, password, "2".equals(req.p("roleNum")) ? "2" : "1", "0");
                state.codes.remove(phone);
                req.state("1", "注册成功");
            }
        });

        // phone in mobile, username, or auth = RSA("a=<phone>&b=30103011")
        server.route(ApiUrls.SEND_CODE, req -> {
            String phone = req.p("mobile", req.p("username"));
            if (phone == null && req.p("auth") != null) phone = decryptAuth(req.p("auth")).get("a");
            if (phone == null || !phone.matches("1\\d{10}")) {
                req.state("0", "手机号码格式不正确");
                return;
            }
            state.issueCode(phone);
            req.state("1", "验证码已发送");
        });

        // code (MD5 of the typed code) for the phone in mobile or of the session's user
        StandInServer.Route verify = req -> {
            ServerState.User user = req.user();
            String phone = req.p("mobile", user == null ? null : user.phone);
            if (state.checkCode(phone, req.p("code"))) {
                state.verified.add(phone);
                req.state("1", "验证成功");
            } else {
                req.state("0", "验证码错误");
            }
        };
        server.route(ApiUrls.VERIFY_CODE, verify);
        server.route(ApiUrls.CHECK_CODE, verify);

        // mobile, password (MD5), code (MD5)
        server.route(ApiUrls.RESET_PASSWORD, req -> {
            String phone = req.p("mobile");
            ServerState.User user = phone == null ? null : state.users.get(phone);
            if (user == null) {
                req.state("0", "该手机号未注册");
            } else if (!state.checkCode(phone, req.p("code"))) {
                req.state("0", "验证码错误");
            } else {
                user.passwordHash = req.p("password");
                state.codes.remove(phone);
                req.state("1", "密码重置成功");
            }
        });

        server.route(ApiUrls.IDENTITY_INFO, req -> {
            ServerState.User user = req.requireUser();
            if (user == null) return;
            Map<String, Object> data = StandInServer.base("1", identityText(user.authState));
            data.put("name", user.name);
            data.putAll(user.identity);
            data.put("authState", user.authState);
            if ("3".equals(user.authState)) data.put("remark", "您的信息正在审核中");
            req.ok(data);
        });

        // client, equipmentModel, exceptionInfo, project, strCrashTime, systemVersion, version, account
        server.route(ApiUrls.UPLOAD_CRASH_LOG, req -> {
            if (req.p("exceptionInfo", "").isEmpty()) {
                req.state("0", "缺少异常信息");
                return;
            }
            state.crashLogs.add(new LinkedHashMap<>(req.params));
            req.state("1", "已上报");
        });

        // version = the app's version code; offers state.updateVersion when it is newer
        server.route(ApiUrls.CHECK_UPDATE, req -> {
            String offered = state.updateVersion;
            Map<String, Object> data = StandInServer.base("1", "已是最新版本");
            if (offered != null && Integer.parseInt(offered) > Integer.parseInt(req.p("version", "0"))) {
                data.put("info", "发现新版本");
                data.put("version", offered);
                data.put("url", state.updateUrl);
                data.put("updateContent", state.updateContent);
                data.put("isRequiredUpdate", state.updateRequired ? "1" : "0");
            }
            req.ok(data);
        });

        server.route(ApiUrls.LOGOUT, req -> {
            String session = req.header("JSESSIONID");
            if (session != null) state.sessions.remove(session);
            req.state("1", "已退出登录");
        });
    }

    static String identityText(String authState) {
        switch (String.valueOf(authState)) {
            case "1":
                return "身份认证已通过";
            case "2":
                return "身份认证未通过";
            case "3":
                return "您的信息正在审核中";
            default:
                return "您还未完成身份认证";
        }
    }

    /** RSA-decrypts the app's auth field into its a/b/c parts (empty when it does not decrypt) */
    static Map<String, String> decryptAuth(String auth) {
        Map<String, String> parts = new LinkedHashMap<>();
        try {
            for (String pair : ServerCrypto.rsaDecrypt(auth).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) parts.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        } catch (Exception e) {
            // not encrypted with the app's key: no parts
        }
        return parts;
    }

    private UserApi() {
    }
}
