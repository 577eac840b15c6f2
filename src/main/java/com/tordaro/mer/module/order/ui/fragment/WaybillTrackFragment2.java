/*
 * Shows an order's track in an embedded WebView. initViews copies orderId, orderState and mmsi
 * from the fragment arguments into fields, configures the WebView and loads a tracking page whose
 * route ends in orderId. A WebViewClient keeps http and https links inside the same WebView and
 * hands tel links to the system dialer. The lifecycle callbacks pass pause and resume on to the
 * WebView and destroy it along with the fragment. initViews dereferences mapView, so the generated
 * binding must have assigned it first.
 */
package com.tordaro.mer.module.order.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseFragment;

import core.app.AppContext;

import java.util.HashMap;

// 运单定位页面
public class WaybillTrackFragment2 extends BaseFragment {
    @BindView(R.id.mapView)
    public WebView mapView;
    /**
     * Each field defaults to an empty string and stays that way when its argument is absent; only
     * orderId is used when the page URL is built.
     */
    public String orderId = "";
    public String orderState = "";
    public String mmsi = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_waybill_track2;
    }

    public void initData() {
    }

    @Override
    public void initViews(View view) {
        // Each key is checked on its own, so a missing key leaves that field's current value.
        // getString can still return null when a key is present with a null value.
        if (getArguments() != null && getArguments().containsKey("orderId")) {
            orderId = getArguments().getString("orderId");
        }
        if (getArguments() != null && getArguments().containsKey("orderState")) {
            orderState = getArguments().getString("orderState");
        }
        if (getArguments() != null && getArguments().containsKey("mmsi")) {
            mmsi = getArguments().getString("mmsi");
        }
        // The settings are applied before setWebViewClient and loadUrl, so the first page load
        // already uses them. Wide viewport with overview mode fits the page width to the screen.
        WebSettings settings = mapView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true); // 设置是否启用了DOM存储 API 。默认值false
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);// 页面是否以概览模式加载
        settings.setAllowFileAccess(true); // 启用或禁用 WebView 访问文件数据
        settings.setDatabaseEnabled(true); // 设置是否启用了数据库存储 API 。默认值false
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Returning true tells the WebView the URL was handled here. The String overload serves
        // older Android versions and the WebResourceRequest overload serves newer ones, so both
        // carry the same scheme rules.
        mapView.setWebViewClient(new WebViewClient() {
            //重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //调用拨号程序
                if (url.startsWith("tel:")) {
                    // ACTION_VIEW on a tel URI opens the dialer with the number filled in; it does
                    // not place the call. NEW_TASK is added because the start goes through
                    // AppContext's context, and Android requires this flag when that context is
                    // not an Activity.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppContext.getContext().startActivity(intent);
                    return true;
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    // Loading the URL again in the same view keeps navigation inside the app
                    // instead of an external browser. Any other scheme returns false, and the
                    // WebView then handles it itself.
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The mixed-content mode is set only here, so it applies from the first
                // intercepted navigation onward and not to the initial page load.
                settings.setMixedContentMode(0);
                Uri mUri = request.getUrl();
                if (mUri.getScheme().equals("tel")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, mUri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppContext.getContext().startActivity(intent);
                    return true;
                } else if (mUri.getScheme().equals("http") || mUri.getScheme().equals("https")) {
                    view.loadUrl(mUri.toString());
                    return true;
                }
                // Schemes other than tel, http and https fall through to the default handling,
                // which does not take over the load.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        //加载需要显示的网页
        mapView.loadUrl("https://tracking.example/index.html#/car/carmap/" + orderId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseMapView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the WebView together with the fragment stops its extra processing while the
        // fragment is hidden; onResume starts it again.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onLazyLoad() {
        buildRequestParams();
    }

    public void releaseMapView() {
        // The binding's unbind sets mapView to null, so this check avoids calling destroy on a
        // cleared field.
        if (mapView != null) {
            mapView.destroy();
        }
    }

    public void buildRequestParams() {
        // Reads orderId again from the arguments rather than relying on initViews having stored
        // it.
        if (getArguments() != null && getArguments().containsKey("orderId")) {
            orderId = getArguments().getString("orderId");
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
    }
}
