/*
 * Builds explicit Intents for app screens and starts them from the given Context or Activity. The
 * login and main screens receive the caller's code as the int extra "openType". The generic
 * helpers can attach a Bundle and can ask for a result with a request code, and openWebPage packs
 * the keys the web screen reads.
 */
package com.tordaro.mer.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tordaro.mer.module.html.ui.WebViewPageActivity;
import com.tordaro.mer.module.main.ui.MainActivity;
import com.tordaro.mer.module.user.ui.LoginActivity;

public class ActivityNavigator {
    /**
     * 根据不同的情况启动登录页面
     *
     * @param from 打开方式，以 openType 传给登录页面
     */
    public static void startLoginActivity(Context fromActivity, int from) {
        Intent intent = new Intent();
        intent.setClass(fromActivity, LoginActivity.class);
        intent.putExtra("openType", from);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, which
        // these helpers never add, so pass an Activity context.
        fromActivity.startActivity(intent);
    }

    public static void startMainActivity(Context fromActivity, int from) {
        Intent intent = new Intent();
        intent.setClass(fromActivity, MainActivity.class);
        intent.putExtra("openType", from);
        fromActivity.startActivity(intent);
    }

    public static void startActivity(Context fromActivity, Class<?> toActivity) {
        Intent intent = new Intent();
        intent.setClass(fromActivity, toActivity);
        fromActivity.startActivity(intent);
    }

    public static void startActivityWithBundle(Context fromActivity, Class<?> toActivity, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(fromActivity, toActivity);
        // putExtras copies the bundle's entries into the Intent, so later changes to the bundle do
        // not affect the started screen.
        intent.putExtras(bundle);
        fromActivity.startActivity(intent);
    }

    public static void startActivityForResult(Activity fromActivity, Class<?> toActivity, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(fromActivity, toActivity);
        // The result comes back to fromActivity's onActivityResult with this requestCode.
        fromActivity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResultWithBundle(Activity fromActivity, Class<?> toActivity, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(fromActivity, toActivity);
        intent.putExtras(bundle);
        fromActivity.startActivityForResult(intent, requestCode);
    }

    public static void openWebPage(Context fromActivity, String url, String title, String content) {
        Intent intent = new Intent(fromActivity, WebViewPageActivity.class);
        Bundle bundle = new Bundle();
        // A non-empty url wins and content is then ignored. When both are empty, no web_is_url
        // flag is set and the page gets only the optional title.
        if (!TextUtils.isEmpty(url)) {
            bundle.putString("web_url", url);
            bundle.putBoolean("web_is_url", true);
        } else if (!TextUtils.isEmpty(content)) {
            bundle.putString("web_content", content);
            bundle.putBoolean("web_is_url", false);
        }
        if (!TextUtils.isEmpty(title)) {
            bundle.putString("web_title", title);
        }
        intent.putExtras(bundle);
        fromActivity.startActivity(intent);
    }
}
