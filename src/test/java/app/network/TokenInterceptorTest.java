/*
 * Tests the app's login encryption and session renewal against the server that
 * StandInServer.start() brings up, which holds one user added before all tests. login() builds the
 * auth string, RSA-encrypts it and posts it with validateCode through OkHttpUtils. post() turns
 * the async callback into a blocking call by idling the Robolectric main looper until a reply or
 * error string arrives. The renewal test stores credentials with an unknown session in
 * AppPreferences, then checks that a request still gets data and that the stored session changed
 * to one the server knows.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.net.okhttp.callback.Callback;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.encrypt.RSAManager;
import com.tordaro.mer.module.user.entity.IdentityInfo;
import com.tordaro.mer.module.user.entity.User;

import crypto.CodeEncoder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import api.ApiUrls;
import app.prefs.AppPreferences;
import crypto.CodeEncoder;
import crypto.CryptoUtils;
import okhttp3.Call;
import okhttp3.Response;
import standin.StandInServer;

/** The app's login crypto against the stand-in server, and the session renewal of MvpApp's client. */
@RunWith(RobolectricTestRunner.class)
public class TokenInterceptorTest {
    /**
     * Started once before all tests and stopped after, so users and sessions created by one test
     * remain for the next.
     */
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
        // The account both tests sign in as.
        server.addUser("13800000001", "Abc12345", "1", "1");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void loginReplyOpensWithTheKeySentInAuth() throws Exception {
        String key = CryptoUtils.generateKey();
        CommonResponse<String> ok = login("Abc12345", key);
        // The reply data opens with the same key that was sent inside auth and parses as a User.
        User user = new Gson().fromJson(CryptoUtils.decrypt(ok.getData(), key), User.class);
        assertEquals("1", user.getAuthState());
        assertEquals("2", user.getRole());
        assertNotNull(user.getJsessionId());

        // One character off the right password, with its own key; the reply must carry the error
        // message.
        CommonResponse<String> wrong = login("Abc12346", CryptoUtils.generateKey());
        assertEquals(true, wrong.isSecretOk());
        assertEquals("用户名或密码错误", wrong.errorMessage);
    }

    @Test
    public void expiredSessionIsRenewedAndTheRequestRetried() throws Exception {
        AppPreferences prefs = AppPreferences.getInstance(ApplicationProvider.getApplicationContext());
        prefs.setUserName("13800000001");
        // Encoded with CodeEncoder, the same way login() puts the password into auth.
        prefs.setPassword(CodeEncoder.encode("Abc12345"));
        // A session value the server never issued, so the request cannot pass on it as it stands.
        prefs.setJsessionId("expired");

        CommonResponse<IdentityInfo> reply = new Gson().fromJson(post(ApiUrls.IDENTITY_INFO, new HashMap<>()),
                new TypeToken<CommonResponse<IdentityInfo>>() {
                }.getType());

        // Getting data back means the request went through. The stored session must then differ
        // and map to a user on the server.
        assertEquals("1", reply.getData().getAuthState());
        assertNotEquals("expired", prefs.getJsessionId());
        assertNotNull(server.state.sessionUser(prefs.getJsessionId()));
    }

    private CommonResponse<String> login(String password, String key) throws Exception {
        // Positional arguments fill a, b and c: the account string, the encoded password, and the
        // key the reply data is encrypted with.
        String auth = String.format("a=%1$s&b=%2$s&c=%3$s", "13800000001_30103011", CodeEncoder.encode(password), key);
        Map<String, String> params = new HashMap<>();
        // Only auth is RSA-encrypted; validateCode goes as a plain field.
        params.put("auth", new RSAManager(ApplicationProvider.getApplicationContext()).encrypt(auth.getBytes()));
        params.put("validateCode", "2121");
        return new Gson().fromJson(post(ApiUrls.LOGIN, params), new TypeToken<CommonResponse<String>>() {
        }.getType());
    }

    private static String post(String url, Map<String, String> params) throws InterruptedException {
        // A one-element array lets the anonymous callback write a value that the enclosing method
        // reads.
        final String[] result = new String[1];
        OkHttpUtils.post().url(url).params(params).build().execute(new Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures also become a string, so the wait loop ends and the later parse or
                // assertions fail instead of timing out silently.
                result[0] = "error: " + e;
            }

            @Override
            public void onResponse(String response, int id) {
                result[0] = response;
            }
        });
        // At most 500 rounds of a 10 ms sleep plus a main-looper idle that runs the posted
        // callback; after that the result may still be null.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result[0];
    }
}
