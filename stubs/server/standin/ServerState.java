// Stand-in backend's in-memory state: users, sessions, SMS codes, crash reports, the offered update, and per-module state.
package standin;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

public class ServerState {

    public static final class User {
        public String phone;
        /** CodeEncoder form (MD5 hex) of the password */
        public String passwordHash;
        /** "2" shipper, "4" consignee */
        public String role;
        /** "1" enterprise, "2" person */
        public String roleNum;
        /** "0" not certified, "1" passed, "2" rejected, "3" under review */
        public String authState;
        public String userId;
        public String name;
        public String headUrl = "";
        /** identity/certification fields as IdentityInfo names them (name, idCardNo, merchantName, ...) */
        public final Map<String, Object> identity = new ConcurrentHashMap<>();
    }

    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** jsessionId -> phone */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** phone -> last SMS code issued */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** phones whose code VERIFY_CODE/CHECK_CODE passed, until the step it guards takes it (a prepayment by SMS) */
    public final Set<String> verified = ConcurrentHashMap.newKeySet();
    public final List<Map<String, String>> crashLogs = new CopyOnWriteArrayList<>();
    /** version code offered by CHECK_UPDATE (null: none), its APK url, text and whether it is required */
    public volatile String updateVersion;
    public volatile String updateUrl = "";
    public volatile String updateContent = "";
    public volatile boolean updateRequired;
    private final Map<String, Object> modules = new ConcurrentHashMap<>();

    /**
     * Seeds a user. kind: "1" enterprise shipper, "2" person shipper, "4" consignee;
     * authState: "0" not certified, "1" passed, "2" rejected, "3" under review.
     */
    public User addUser(String phone, String password, String kind, String authState) {
        User u = new User();
        u.phone = phone;
        u.passwordHash = ServerCrypto.md5(password);
        u.role = "4".equals(kind) ? "4" : "2";
        u.roleNum = "2".equals(kind) ? "2" : "1";
        u.authState = authState;
        u.userId = String.valueOf(100000 + users.size() + 1);
        u.name = phone;
        users.put(phone, u);
        return u;
    }

    public String newSession(User user) {
        String id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, user.phone);
        return id;
    }

    public User sessionUser(String jsessionId) {
        String phone = jsessionId == null ? null : sessions.get(jsessionId);
        return phone == null ? null : users.get(phone);
    }

    /** Issues (and keeps) a new 4-digit SMS code for the phone */
    public String issueCode(String phone) {
        String code = ServerCrypto.randomDigits(4);
        codes.put(phone, code);
        return code;
    }

    /** The last SMS code issued to the phone (what the user would read on it), or null */
    public String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Whether the code (as typed, or in CodeEncoder form) is the last one issued to the phone */
    public boolean checkCode(String phone, String code) {
        String issued = phone == null ? null : codes.get(phone);
        return issued != null && code != null && (issued.equals(code) || ServerCrypto.md5(issued).equals(code));
    }

    /** A module's own state object, created on first use: state.module(AddressApi.Book.class, AddressApi.Book::new) */
    @SuppressWarnings("unchecked")
    public <T> T module(Class<T> type, Supplier<T> create) {
        return (T) modules.computeIfAbsent(type.getName(), k -> create.get());
    }
}
