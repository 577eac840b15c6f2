/*
 * Attaches the saved JSESSIONID as a header on each request and inspects the Location header of
 * the response; AppPreferences must hold a non-null session id, because OkHttp rejects null header
 * values. A force-offline location posts a ReLoginEvent and returns the response. An unlogin
 * location runs refreshToken, which logs in again synchronously with stored credentials and saves
 * new session values, and then retries with the new header. The body is always read into
 * responseBody, and the returned copies rebuild a body from that string.
 */
package app.network;

import api.ApiUrls;
import crypto.CryptoUtils;
import org.greenrobot.eventbus.EventBus;
import app.prefs.AppPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.tordaro.mer.app.MvpApp;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.ReLoginEvent;
import com.tordaro.mer.common.data.network.TokenResponse;
import com.tordaro.mer.common.encrypt.RSAManager;
import com.tordaro.mer.module.user.entity.User;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class TokenInterceptor implements Interceptor {
    public final String TAG = "TokenInterceptor";
    /**
     * The field is shared by every call through this instance and overwritten on each intercept,
     * so with concurrent requests it holds whichever body was read last.
     */
    public String responseBody;

    public void refreshToken() throws IOException, JsonSyntaxException {
        String userName = AppPreferences.getInstance(MvpApp.getApp()).getUserName();
        String password = AppPreferences.getInstance(MvpApp.appContext).getPassword();
        Map<String, String> bodyMap = new HashMap<>();

        // These are positional placeholders: a gets the user name, b the encoded password, and c
        // the random key that later decrypts the reply.
        String auth = "a=%1$s&b=%2$s&c=%3$s";
        // 随机因子
        String randomKey = CryptoUtils.generateKey();
        try {
            Object[] args = new Object[3];
            final String venderId = "30103011";
            // The user name is sent with an underscore and a fixed suffix appended.
            args[0] = userName + "_" + venderId;
            args[1] = password;
            args[2] = randomKey;
            auth = String.format(auth, args);
            RSAManager rsaManager = new RSAManager(MvpApp.appContext);
            auth = rsaManager.encrypt(auth.getBytes());
        } catch (Exception e) {
            // If RSA encryption throws, the error is printed and no login is sent.
            e.printStackTrace();
            return;
        }

        bodyMap.put("auth", auth);

        String postUrl = ApiUrls.APP_LOGIN;
        // The application's shared client is used. If that client includes this interceptor, the
        // login request also passes through intercept.
        OkHttpClient client = ((MvpApp) MvpApp.appContext).okHttpClient;
        FormBody formBody = new FormBody.Builder()
                .add("auth", auth)
                .add("validateCode", "2121")
                .build();
        Request request = new Request.Builder().url(postUrl).post(formBody).build();
        Call call = client.newCall(request);
        try {
            // execute is synchronous and runs on the interceptor's thread, so the original request
            // waits until login finishes.
            Response response = call.execute();
            String dataString = response.body().string();

            Type actiType = new TypeToken<TokenResponse>() {
            }.getType();
            TokenResponse tokenResponse = new Gson().fromJson(dataString, actiType);
            // An error status calls restartLogin on the application and saves nothing.
            if ("error".equals(tokenResponse.status)) {
                ((MvpApp) MvpApp.appContext).restartLogin();
            } else {
                Type actualType = new TypeToken<CommonResponse<String>>() {
                }.getType();
                CommonResponse<String> parseData = new Gson().fromJson(dataString, actualType);
                if (parseData.isSuccess()) {
                    // Decryption uses the same randomKey that was sent inside auth, so the key
                    // must not change between building the request and reading the reply.
                    dataString = CryptoUtils.decrypt(parseData.getData(), randomKey);
                    User user = new Gson().fromJson(dataString, User.class);
                    if (user != null) {
                        // The session id saved here is what the retry in intercept reads for its
                        // header.
                        AppPreferences.getInstance(MvpApp.appContext).setJsessionId(user.getJsessionId());
                        AppPreferences.getInstance(MvpApp.appContext).setAesSecret(user.getSecretKey());
                        AppPreferences.getInstance(MvpApp.appContext).setAuthState(user.getAuthState());
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including a body that does not parse or a null status object, is
            // printed and swallowed. intercept then retries with whatever session id is stored.
            e.printStackTrace();
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // 当前请求
        Request request = chain.request();

        // 插入Token 处理
        Response response = chain.proceed(request.newBuilder().header("JSESSIONID", AppPreferences.getInstance(MvpApp.getApp()).getJsessionId()).build());

        // 读取相应数据
        // 读取响应数据后，Response就已经报废了，不能再次被读取了；
        MediaType mediaType = response.body().contentType();
        // url is null when the response has no Location header, and a null value falls to the
        // final branch.
        String url = response.headers().get("Location");

        // Reading the body consumes it. The copies below wrap this string with the original media
        // type so the caller can still read a body.
        String responseBody = this.responseBody = response.body().string();
        if ("https://api.example/appuserlogin/forceoffline".equalsIgnoreCase(url)) {
            EventBus.getDefault().post(new ReLoginEvent());
            // 2.由于一次读取后再次读取不到了，为了解决此bug，这里利用ResponseBody.create()转换;
            final Response copy = response.newBuilder().body(ResponseBody.create(mediaType, responseBody)).build();
            return copy;
        } else if ("https://api.example/appuserlogin/unlogin".equalsIgnoreCase(url)) {
            //再重新同步一次Token
            refreshToken();
            // The retry is built from the original chain request with the session id stored by
            // refreshToken. Its body is returned unread and is not copied into responseBody.
            return chain.proceed(chain.request().newBuilder().header("JSESSIONID", AppPreferences.getInstance(MvpApp.appContext).getJsessionId()).build().newBuilder().build());

        } else {
            //2.由于一次读取后再次读取不到了，为了解决此bug，这里利用ResponseBody.create()转换;
            final Response copy = response.newBuilder().body(ResponseBody.create(mediaType, responseBody)).build();
            // The same rebuilt copy is returned for responses that have no recognized Location.
            return copy;
        }
    }
}
