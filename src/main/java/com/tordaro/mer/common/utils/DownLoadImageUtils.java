/*
 * Posts a token and jid as form fields to the given URL on an asynchronous OkHttp call and reports
 * the result through a ResultCallback. The JSON reply is parsed into UserHeadEntity. A code of "0"
 * passes its data string to onSuccess. Any other code, or a network failure, calls onFailure2.
 * Both callbacks run on OkHttp's worker thread, so callers that touch views must switch threads
 * themselves.
 */
package com.tordaro.mer.common.utils;

import com.mirovio.library.utils.gson.GSONUtil;

import java.io.IOException;
import java.io.Serializable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownLoadImageUtils {
    public static void fetchUserHead(String url, String token, String jid, final ResultCallback callback) {
        final Request request;
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("token", token);
        formBuilder.add("jid", jid);
        FormBody formBody = formBuilder.build();
        request = new Request.Builder().url(url).post(formBody).build();
        // A new client is built on every call, so no connection pool or settings are shared
        // between calls.
        final OkHttpClient mOkHttpClient = new OkHttpClient();
        Call call = mOkHttpClient.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                if (call != null) {
                    callback.onFailure2();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only a 2xx status is parsed; any other status closes the response and calls onFailure2.
                if (response.isSuccessful()) {
                    UserHeadEntity cacheDriverLoctionEntity = GSONUtil.fromJson(response.body().string(), UserHeadEntity.class);
                    // A null code also fails this check and goes to onFailure2.
                    if ("0".equals(cacheDriverLoctionEntity.getCode())) {
                        callback.onSuccess(cacheDriverLoctionEntity.getData());
                    } else {
                        callback.onFailure2();
                    }
                } else {
                    response.close();
                    callback.onFailure2();
                }
            }

        });
    }

    public abstract static class ResultCallback {
        public abstract void onSuccess(String result);

        public abstract void onFailure2();

    }

    /**
     * Gson fills these public fields from the reply keys of the same names: code, message and
     * data.
     */
    public class UserHeadEntity implements Serializable {
        public String code;
        public String message;
        public String data;

        public String getCode() {
            return code;
        }

        public String getData() {
            return data;
        }

        public String getMessage() {
            return message;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

}
