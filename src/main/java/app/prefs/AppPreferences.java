/*
 * Wraps the app's private SharedPreferences file with typed getters and setters for login data,
 * session values, identity records, launch flags, crash details and fee amounts. Every wrapper
 * opens the same named file, and every write commits synchronously, so a value written through one
 * instance is read back by any other. Missing strings read as "". The JSON-backed records use ""
 * as their cleared state, and their getters turn that into null.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.tordaro.mer.app.MvpApp;
import com.tordaro.mer.module.user.entity.IdentityInfo;
import com.tordaro.mer.module.user.entity.MerchantInfo;

/**
 * 应用的本地存储（SharedPreferences）：登录信息、会话、身份认证、费率缓存与页面临时值。
 * 未保存的字符串读出为 ""。
 */
public class AppPreferences {
    public static final String FILE = "app_preferences";
    private static final String USER_NAME = "user_name";
    private static final String PASSWORD = "password";
    private static final String ROLE = "role";
    private static final String ROLE_NUM = "role_num";
    private static final String AUTH_STATE = "auth_state";
    private static final String JSESSION_ID = "jsession_id";
    private static final String SECRET_KEY = "secret_key";
    private static final String LOGIN_STATUS = "login_status";
    private static final String USER_INFO = "user_info";
    private static final String IDENTITY_INFO = "identity_info";

    private final SharedPreferences sp;
    private final Gson gson = new Gson();

    private AppPreferences(Context context) {
        // The application context keeps the wrapper from holding an Activity; a null context falls
        // back to MvpApp.getAppContext().
        Context ctx = context != null ? context.getApplicationContext() : MvpApp.getAppContext();
        sp = ctx.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static AppPreferences getInstance(Context context) {
        // Builds a new wrapper on every call; Android returns the same SharedPreferences object
        // for the same file name, so these wrappers share state.
        return new AppPreferences(context);
    }

    public static AppPreferences getDefault() {
        return new AppPreferences(MvpApp.getAppContext());
    }

    /**
     * Both holder classes only delegate to getDefault, so they also return a fresh wrapper on each
     * call.
     */
    public static final class InstanceHolder {
        public static AppPreferences getInstance() {
            return getDefault();
        }
    }

    public static final class Holder {
        public static AppPreferences get() {
            return getDefault();
        }
    }

    /** 存储在首次读取时自动加载，无需额外初始化 */
    public void init() {
    }

    /** 每次写入都已立即提交，无需额外通知 */
    public void notifyChanged() {
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        // commit() writes to disk before returning and blocks the calling thread; a null value
        // removes the key, so later reads give "".
        sp.edit().putString(key, value).commit();
    }

    public void putStringValue(String key, String value) {
        putString(key, value);
    }

    public void removeKey(String key) {
        sp.edit().remove(key).commit();
    }

    // 账号
    public String getUserName() {
        return getString(USER_NAME);
    }

    public void setUserName(String userName) {
        putString(USER_NAME, userName);
    }

    // 密码：只存发往服务端的 CodeEncoder 编码形式（同 UserInfo 表），不存明文
    public String getPassword() {
        return getString(PASSWORD);
    }

    public void setPassword(String password) {
        putString(PASSWORD, password);
    }

    public void setUserId(String userId) {
        putString("user_id", userId);
    }

    /** 登录身份："2" 货主，"4" 收货方 */
    public String getRole() {
        return getString(ROLE);
    }

    public void setRole(String role) {
        putString(ROLE, role);
    }

    /** 账号类型："1" 企业，"2" 个人 */
    public String getRoleNum() {
        return getString(ROLE_NUM);
    }

    public void setRoleNum(String roleNum) {
        putString(ROLE_NUM, roleNum);
    }

    public String getUserRole() {
        // Returns the account type stored under role_num, not the login role from getRole.
        return getRoleNum();
    }

    /** 身份认证状态："0" 未认证，"1" 已通过，"2" 未通过，"3" 审核中 */
    public String getAuthState() {
        return getString(AUTH_STATE);
    }

    public void setAuthState(String authState) {
        putString(AUTH_STATE, authState);
    }

    // 会话
    public String getJsessionId() {
        return getString(JSESSION_ID);
    }

    public void setJsessionId(String jsessionId) {
        putString(JSESSION_ID, jsessionId);
    }

    public void setSecretKey(String secretKey) {
        putString(SECRET_KEY, secretKey);
    }

    public void setAesSecret(String secretKey) {
        setSecretKey(secretKey);
    }

    public String getLoginKey() {
        // Reads the value stored by setSecretKey and setAesSecret.
        return getString(SECRET_KEY);
    }

    public boolean isLoginStatus() {
        // Defaults to false when nothing has been saved, for example after a fresh install.
        return sp.getBoolean(LOGIN_STATUS, false);
    }

    public boolean isLogin() {
        return isLoginStatus();
    }

    public boolean isLoginAfterPrompt() {
        return isLoginStatus();
    }

    public void setLoginStatus(boolean login) {
        sp.edit().putBoolean(LOGIN_STATUS, login).commit();
    }

    /** 该手机号登录是否需要图形验证码（上次登录失败时记为 "1"） */
    public void putStringPairAlt(String phone, String flag) {
        // The key embeds the phone number, so each number has its own flag; a null phone is stored
        // under "captcha_null".
        putString("captcha_" + phone, flag);
    }

    public boolean isFlagSet(String phone) {
        // Only the exact string "1" counts, so an unsaved flag ("") reads as false.
        return "1".equals(getString("captcha_" + phone));
    }

    // 用户资料与身份认证
    public MerchantInfo getUser() {
        String json = getString(USER_INFO);
        // Empty means the record was never saved or was cleared by setUser(null); malformed JSON
        // makes Gson throw JsonSyntaxException.
        return json.isEmpty() ? null : gson.fromJson(json, MerchantInfo.class);
    }

    public void setUser(MerchantInfo info) {
        // null is stored as "" so that getUser returns null; otherwise the whole MerchantInfo is
        // serialised with Gson.
        setUserInfo(info == null ? "" : gson.toJson(info));
    }

    public void saveUser(MerchantInfo info) {
        setUser(info);
    }

    public void setUserInfo(String json) {
        putString(USER_INFO, json);
    }

    public IdentityInfo getIdentityInfo() {
        String json = getString(IDENTITY_INFO);
        return json.isEmpty() ? null : gson.fromJson(json, IdentityInfo.class);
    }

    public void saveIdentityInfo(IdentityInfo info) {
        putString(IDENTITY_INFO, info == null ? "" : gson.toJson(info));
    }

    /** 按账号缓存填写中的认证资料 */
    public IdentityInfo getAuthCache(String userName) {
        // The key is per account, e.g. user "abc" uses "auth_cache_abc", so drafts of different
        // accounts don't mix.
        String json = getString("auth_cache_" + userName);
        return json.isEmpty() ? null : gson.fromJson(json, IdentityInfo.class);
    }

    public void setAuthCache(String userName, IdentityInfo info) {
        putString("auth_cache_" + userName, info == null ? "" : gson.toJson(info));
    }

    // 启动
    public String getFirstInApp() {
        return getString("first_in_app");
    }

    public void setFirstInApp(String first) {
        putString("first_in_app", first);
    }

    public void setGuideVersion(String version) {
        putString("guide_version", version);
    }

    // 上次崩溃的信息（启动时上报）
    public String getErrorInfo() {
        return getString("error_info");
    }

    public void setErrorInfo(String info) {
        // The three crash fields are written by separate commits, so they are not updated as one
        // unit.
        putString("error_info", info);
    }

    public String getErrorVersion() {
        return getString("error_version");
    }

    public void setErrorVersion(String version) {
        putString("error_version", version);
    }

    public String getErrorTime() {
        return getString("error_time");
    }

    public void setErrorTime(String time) {
        putString("error_time", time);
    }

    // 费率与金额
    public String getDispatch() {
        // Amounts are stored as the strings given, without parsing.
        return getString("dispatch");
    }

    public void setDispatch(String dispatch) {
        putString("dispatch", dispatch);
    }

    public String getInfoFee() {
        return getString("info_fee");
    }

    public void setInfoFee(String infoFee) {
        putString("info_fee", infoFee);
    }

    public String getInfoMoney() {
        return getString("info_money");
    }

    public void setInfoMoney(String infoMoney) {
        putString("info_money", infoMoney);
    }

    public void setOperationFee(String fee) {
        putString("operation_fee", fee);
    }

    public void setInsuranceFee(String fee) {
        putString("insurance_fee", fee);
    }

    public void setServerMoney(String money) {
        putString("server_money", money);
    }

    public void setPushAccount(String account) {
        putString("push_account", account);
    }
}
