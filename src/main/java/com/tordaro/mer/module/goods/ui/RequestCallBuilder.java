/*
 * Passes commonParams to CommonParams.addCommonParams, then sets params on the given POST form
 * builder and returns the RequestCall built from it.
 */
package com.tordaro.mer.module.goods.ui;

import com.tordaro.mer.common.utils.CommonParams;
import com.mirovio.library.net.okhttp.builder.PostFormBuilder;
import com.mirovio.library.net.okhttp.request.RequestCall;

import java.util.Map;

public final class RequestCallBuilder {
    public static RequestCall buildPostCall(Map commonParams, PostFormBuilder builder, Map params) {
        CommonParams.addCommonParams(commonParams);

        return builder.params(params)
                .build();
    }
}
