/*
 * Adds the same client parameters to each outgoing GET or POST before passing it on: interfaceVer,
 * the app version code, the platform, a device id from AppUtil.getImei, and fixed venderId and
 * appId values. GET requests get them as query parameters, and form POSTs get them after the
 * original fields in a rebuilt FormBody. Other POST bodies do not get the parameters; they are
 * re-read as text and rebuilt with a text/x-markdown type. Requests with other methods pass
 * through unchanged.
 */
package app.network;

import com.google.gson.JsonSyntaxException;
import com.tordaro.mer.app.MvpApp;
import com.mirovio.library.utils.system.AppUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class SignInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // 当前请求
        Request request = chain.request();
        // The method is compared exactly, so only the uppercase names GET and POST are changed.
        String method = request.method();
        try{
            if (method.equals("GET")) {
                HttpUrl url = request.url();
                // The existing query is kept and the six parameters are appended, so a name
                // already in the URL appears twice.
                HttpUrl httpUrl = url.newBuilder()
                        .addEncodedQueryParameter("interfaceVer", "2")
                        .addEncodedQueryParameter("appver", ""+AppUtil.getVersionCode(MvpApp.getApp()))
                        .addEncodedQueryParameter("splant", "Android")
                        .addEncodedQueryParameter("device", AppUtil.getImei(MvpApp.appContext))
                        .addEncodedQueryParameter("venderId", "2020")
                        .addEncodedQueryParameter("appId", "20202021")
                        .build();
                request = request.newBuilder()
                        .url(httpUrl)
                        .build();
            } else if (method.equals("POST")) {
                RequestBody requestBody = request.body();
                // bodyMap is created but never filled here.
                Map<String, String> bodyMap = new HashMap();
                String json = "";
                if (requestBody instanceof FormBody) {
                    // 1. 表单直接添加
                    FormBody.Builder builder = new FormBody.Builder();
                    // 将原始参数添加到新建的FormBody
                    FormBody fb = (FormBody) request.body();
                    // The original fields are copied first, in their order, so the common ones
                    // always come after them.
                    for (int i = 0; i < fb.size(); i++) {
                        builder.add(fb.encodedName(i), fb.encodedValue(i));
                    }
                    // 2. 配制公共参数
                    builder.add("interfaceVer", "2");
                    // The version code is turned into a string by concatenation with an empty
                    // string.
                    builder.add("appver", ""+AppUtil.getVersionCode(MvpApp.getApp()));
                    builder.add("splant", "Android");
                    builder.add("device", AppUtil.getImei(MvpApp.appContext));
                    builder.add("venderId", "2020");
                    builder.add("appId", "20202021");
                    // 重写调用生成新的request
                    request = request.newBuilder().post(builder.build()).build();
                } else {
                    // 2. 其他请求体按文本重新封装
                    Buffer buffer = new Buffer();
                    // The body is serialized into an okio Buffer, and the UTF-8 text read back
                    // becomes the content of the new body.
                    requestBody.writeTo(buffer);
                    json = buffer.readUtf8();
                    RequestBody formBody = RequestBody.create(MediaType.parse("text/x-markdown; charset=utf-8"), json);
                    // 重写调用生成新的request
                    request = request.newBuilder().post(formBody).build();
                }
            }
        }  catch (JsonSyntaxException exc) {
            // Only JsonSyntaxException is caught, and the request as it stood when it was thrown
            // is still sent. An IOException from writeTo propagates to the caller instead.
            exc.printStackTrace();
        }

        // Every path ends here, so exactly one proceed call is made per request.
        return chain.proceed(request);
    }
}
