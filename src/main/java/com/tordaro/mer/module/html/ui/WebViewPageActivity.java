/*
 * Activity that shows either a remote page or an inline HTML string in a WebView, chosen by intent
 * extras. initToolbarViews configures the WebView and loads the content once. The back key walks
 * the page history before leaving, and onDestroy releases the WebView.
 */
package com.tordaro.mer.module.html.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseActivity;

/**
 * 网页页面：web_is_url 为 true 时打开 web_url，否则显示 web_content 的 HTML；标题为 web_title
 */
public class WebViewPageActivity extends BaseActivity {
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.webview_page;
    }

    @Override
    public CharSequence getPageTitle() {
        // A missing title extra gives an empty toolbar title.
        String title = getIntent().getStringExtra("web_title");
        return title == null ? "" : title;
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        webView = findView(R.id.wv);
        // Turns on JavaScript and DOM storage. Setting a plain WebViewClient makes link taps load
        // inside this WebView instead of being handed to another app.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        String url = extras.getString("web_url");
        // URL mode needs the flag to be true and a non-empty web_url; otherwise the inline HTML is
        // used. When both are empty the page stays blank.
        if (extras.getBoolean("web_is_url", false) && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else if (!TextUtils.isEmpty(extras.getString("web_content"))) {
            // With a null base URL, relative links in the HTML have nothing to resolve against.
            webView.loadDataWithBaseURL(null, extras.getString("web_content"), "text/html", "utf-8", null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while history exists; only after that does the activity's
        // normal back handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy; the null check covers an activity
        // closed before initToolbarViews assigned it.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
