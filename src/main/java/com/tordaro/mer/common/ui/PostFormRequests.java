/*
 * Builds a form POST request by handing commonParams to CommonParams.addCommonParams, then setting
 * params on the given builder and building it.
 */
package com.tordaro.mer.common.ui;

import com.tordaro.mer.common.utils.CommonParams;
import com.mirovio.library.net.okhttp.builder.PostFormBuilder;
import com.mirovio.library.net.okhttp.request.RequestCall;

import java.util.Map;

public final class PostFormRequests {
	public static RequestCall buildPostForm(Map commonParams, PostFormBuilder postFormBuilder, Map params) {
		PostFormBuilder builder = null;
		CommonParams.addCommonParams(commonParams);
		builder = postFormBuilder;
		return builder.params(params).build();
	}
}
