package com.tordaro.mer.module.goods.ui;

import com.tordaro.mer.common.utils.CommonParams;
import com.mirovio.library.net.okhttp.builder.PostFormBuilder;
import com.mirovio.library.net.okhttp.request.RequestCall;

import java.util.HashMap;

public final class RequestCallBuilder {
    public static RequestCall buildPostCall(HashMap commonParams, PostFormBuilder builder, HashMap params) {
        CommonParams.fill(commonParams);

        return builder.params(params)
                .build();
    }
}
