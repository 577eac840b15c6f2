/*
 * Turns url, params and any added files into a POST. With no files the params become a url-encoded
 * body; otherwise each param and each file becomes its own part of a multipart body.
 */
package com.mirovio.library.net.okhttp.builder;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 表单 POST：无文件时为 application/x-www-form-urlencoded，addFile 后为 multipart/form-data
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    /**
     * Each entry is {field name, file name, File}, read back by index in buildRequest.
     */
    private final List<Object[]> files = new ArrayList<>();

    public PostFormBuilder addFile(String name, String fileName, File file) {
        files.add(new Object[]{name, fileName, file});
        return this;
    }

    @Override
    protected Request buildRequest() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), e.getValue());
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // Text params are added before the file parts.
            for (Map.Entry<String, String> e : params.entrySet()) multipart.addFormDataPart(e.getKey(), e.getValue());
            for (Object[] f : files) {
                String fileName = (String) f[1];
                // The MIME type is guessed from the file name's extension, e.g. "a.jpg" gives
                // image/jpeg, and an unrecognised name falls back to application/octet-stream.
                String type = URLConnection.guessContentTypeFromName(fileName);
                MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                // The file's bytes are read when the body is written, not here, so the file must
                // still exist when the call runs.
                multipart.addFormDataPart((String) f[0], fileName, RequestBody.create(mediaType, (File) f[2]));
            }
            body = multipart.build();
        }
        return new Request.Builder().url(url).post(body).build();
    }
}
