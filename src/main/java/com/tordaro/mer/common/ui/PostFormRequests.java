package com.tordaro.mer.common.ui;

import com.tordaro.mer.common.utils.CommonParams;
import com.mirovio.library.net.okhttp.builder.PostFormBuilder;
import com.mirovio.library.net.okhttp.request.RequestCall;

import java.util.HashMap;

public final class PostFormRequests {
	public static RequestCall buildPostForm(HashMap commonParams, PostFormBuilder postFormBuilder, HashMap params) {
		PostFormBuilder builder = null;
		CommonParams.fill(commonParams);
		builder = postFormBuilder;
		return builder.params(params).build();
	}
}
