/*
 * Runs an e-signing flow in a WebView. loadUrlFromIntent picks the page from the launching intent:
 * either a realnameUrl query parameter on the intent data or a "url" extra. EsignWebViewClient
 * catches navigations to callback schemes that carry real-name and signing results. On success,
 * the flowId is posted through confirmRealName or confirmSign, and either one, on a successful
 * reply, calls fetchMerchantInfo to refresh and save the merchant. A passed real-name check also
 * calls launchSignPage, which starts this activity again with a signing URL. Page file uploads go
 * to WebViewHelper first; otherwise the callback is kept in uploadMessage or uploadMessageArray
 * until onActivityResult answers it with the captured video.
 */
package com.tordaro.mer.module.user.ui;

import androidx.annotation.NonNull;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.entity.MerSignData;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.utils.CommonParams;
import com.tordaro.mer.common.utils.WebViewHelper;
import com.tordaro.mer.module.goods.ui.RequestCallBuilder;
import com.tordaro.mer.module.user.entity.AffirmFlowResult;
import com.tordaro.mer.module.user.entity.MerchantInfo;
import com.mirovio.library.net.okhttp.OkHttpUtils;

import api.ApiUrls;
import app.network.JsonCallback;
import app.prefs.AppPreferences;
import pub.devrel.easypermissions.EasyPermissions;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 电子合同的签署
 */
public class MyEsignActivity extends BaseActivity {
    public static final String TAG = "MyEsignActivity";

    /**
     * Sent as both redirectUrl and appScheme by launchSignPage; navigations starting with it are
     * treated as signing results in shouldOverrideUrlLoading.
     */
    public static final String SIGN_BACK_URL = "carmerchantesign://carmerchant/signBack"; // 跳转返回的地址
    /**
     * Prefix that shouldOverrideUrlLoading treats as a real-name result, handled the same way as
     * the jsbridge tsignRealBack authority.
     */
    public static final String REAL_BACK_URL = "carmerchantesign://carmerchant/realBack"; // 实名认证跳转返回的地址
    /**
     * Shared by the capture started in openCamera and the check in onActivityResult, so both must
     * use this constant.
     */
    public static final int REQUEST_CODE_FILE_CHOOSER = 10000;

    public WebView webView;

    /**
     * Set by the openFileChooser overloads when WebViewHelper declines the request; answered once
     * and cleared in onActivityResult.
     */
    public ValueCallback<Uri> uploadMessage; // 上传文件

    /**
     * Set by onShowFileChooser; nulled after each answer so the same callback is never invoked
     * twice.
     */
    public ValueCallback<Uri[]> uploadMessageArray; // 上传文件

    /**
     * First "url" extra loaded; assigned only while null, so a later onNewIntent keeps the first
     * page. Reloaded on signCallback when viewFile is true.
     */
    public String originalUrl = null;

    /**
     * Taken from the "view_file" extra; when true, a signCallback navigation returns to
     * originalUrl instead of reporting a result and finishing.
     */
    public boolean viewFile = false;

    /**
     * Re-read from the "flowId" extra on every loadUrlFromIntent; null when the extra is absent,
     * and passed unchanged to the confirm calls.
     */
    public String flowId;

    /**
     * Holds the latest result of fetchMerchantInfo, which is also saved to AppPreferences.
     */
    public MerchantInfo merchantInfo;

    /**
     * Reset to the current time at each onPageStarted.
     */
    public long pageStartTime = System.currentTimeMillis();

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    public CharSequence getPageTitle() {
        return "物流助手";
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        // Settings, cookies, clients and the helper are all set up before loadUrlFromIntent runs
        // last, so the first load already uses them.
        webView = (WebView) findViewById(R.id.esignwebview);
        WebSettings webSetting = webView.getSettings();

        // 支持js
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setUseWideViewPort(true); // 将图片调整到适合WebView的大小
        webSetting.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSetting.setAllowFileAccess(true); // 设置可以访问文件
        webSetting.setDatabaseEnabled(true);

        // 不使用缓存
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Remote debugging of page content is enabled only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled(
                (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        // Cookies, including third-party ones for this WebView, are accepted so pages that hand
        // off between hosts keep their session.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        cookieManager.setAcceptCookie(true);

        webView.setWebViewClient(new EsignWebViewClient());
        webView.setWebChromeClient(new EsignChromeClient(this));
        // After this call, the helper gets the first say on file choosing, activity results and
        // permission results in this class.
        WebViewHelper.getInstance().init(webView, getApplicationContext());
        loadUrlFromIntent();
    }

    /**
     * With camera permission, starts a video capture with quality extra 1 and the front-camera
     * extra; the result comes back through onActivityResult. If permission is missing or the
     * launch throws, the pending array callback gets null and is cleared, so the page is not left
     * waiting. The user then has to start the upload again after granting.
     */
    public void openCamera(Activity activity) {
        if (EasyPermissions.hasPermissions(activity, Manifest.permission.CAMERA)) {
            try {
                Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                /* front camera */
                intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                activity.startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER);
            } catch (Exception e) {
                e.printStackTrace();
                if (uploadMessageArray != null) {
                    uploadMessageArray.onReceiveValue(null);
                    uploadMessageArray = null;
                }
            }
        } else {
            if (uploadMessageArray != null) {
                uploadMessageArray.onReceiveValue(null);
                uploadMessageArray = null;
            }
            // Request code 1; the outcome arrives in onRequestPermissionsResult, which only
            // forwards to WebViewHelper.
            EasyPermissions.requestPermissions(activity, "请同意使用相机功能",
                    1, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 返回来的回调
        super.onActivityResult(requestCode, resultCode, intent);
        // If the helper reports that it handled the result, the stored callbacks here are left
        // untouched.
        if (WebViewHelper.getInstance().onActivityResult(requestCode, resultCode, intent))
            return;
        if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
            if (null == uploadMessage && null == uploadMessageArray) {
                return;
            }
            // Null unless the result is RESULT_OK with an intent. For example, a cancelled capture
            // gives RESULT_CANCELED, so the array callback gets an empty array and the single
            // callback gets Uri.EMPTY.
            Uri result = (intent == null || resultCode != Activity.RESULT_OK) ? null : intent.getData();
            // The array callback wins when both are set. A RESULT_OK with a null intent yields an
            // array holding one null element.
            if (uploadMessageArray != null) {
                if (resultCode == RESULT_OK) {
                    uploadMessageArray.onReceiveValue(new Uri[]{result});
                    uploadMessageArray = null;
                } else {
                    uploadMessageArray.onReceiveValue(new Uri[]{});
                    uploadMessageArray = null;
                }
            } else if (uploadMessage != null) {
                if (resultCode == RESULT_OK) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                } else {
                    uploadMessage.onReceiveValue(Uri.EMPTY);
                    uploadMessage = null;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception thrown during WebView teardown is swallowed so onDestroy always completes.
        try {
            if (webView != null) {
                webView.removeAllViews();
                webView.destroy();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history and closes the activity only when nothing is left;
        // the key is consumed in both cases.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                this.finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so loadUrlFromIntent reads the new intent; flowId and viewFile are
        // replaced, originalUrl is not.
        setIntent(intent);
        loadUrlFromIntent();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WebViewHelper.getInstance().onRequestPermissionsResult(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Loading stops when the activity leaves the screen, and nothing here reloads the page on
        // restart.
        webView.stopLoading();
    }

    public class EsignWebViewClient extends WebViewClient {

        /**
         * Routes each navigation by scheme. Returning true means the WebView does not load the URL
         * itself; false leaves the load to it. http and https are loaded explicitly; js and
         * jsbridge carry callback results; the two custom prefixes carry returns; alipays is
         * handed to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null)
                return false;
            Uri uri = Uri.parse(url);
            String tsignCode = null;
            uri.getScheme();
            if (uri.getScheme().equals("http") || uri.getScheme().equals("https")) {
                view.loadUrl(url);
                return true;
            } else if (uri.getScheme().equals("js") || uri.getScheme().equals("jsbridge")) {
                if (uri.getAuthority().equals("signCallback")) {
                    if (viewFile) {
                        // 查看文件
                        view.loadUrl(originalUrl);
                        return true;
                    }
                    // Default text, kept when neither parameter reports success.
                    tsignCode = "签署失败";
                    // 直接获取参数
                    if (url.contains("signResult")) {
                        boolean resultStatus = uri.getBooleanQueryParameter("signResult", false);
                        if (resultStatus) {
                            // 回调后台
                            confirmSign(flowId);
                        }
                        tsignCode = "签署结果：  signResult = " + resultStatus;
                    } else {
                        String code = uri.getQueryParameter("tsignCode");
                        if ("0".equals(code)) {
                            tsignCode = "签署成功";
                            confirmSign(flowId);
                        }
                        tsignCode = "签署结果： " + tsignCode;
                    }
                    showToastCompat(tsignCode, Toast.LENGTH_LONG);
                    // Finishes whatever the outcome, so a failed signing also closes the page.
                    finish();
                }
                // Real-name success (status true) confirms with the backend, toasts, then requests
                // the signing page; a false status does nothing and keeps the current page open.
                if (uri.getAuthority().equals("tsignRealBack")) {
                    // 实名认证成功的结果
                    String returnStatus = uri.getQueryParameter("verifycode");
                    String errCode = "";
                    if (returnStatus != null) {
                        errCode = uri.getQueryParameter("verifycode");
                    }
                    boolean status = uri.getBooleanQueryParameter("status", false);
                    if (status) {
                        tsignCode = "认证成功";
                        // 回调后台
                        confirmRealName(flowId);
                        showToastCompat(tsignCode, Toast.LENGTH_LONG);
                        // 调用签署页面
                        launchSignPage();
                    }
                }
                return true;
            } else if (url.startsWith(REAL_BACK_URL)) { // 实名认证的回调地址
                String returnStatus = uri.getQueryParameter("verifycode");
                String errCode = "";
                if (returnStatus != null) {
                    errCode = uri.getQueryParameter("verifycode");
                }
                boolean status = uri.getBooleanQueryParameter("status", false);
                if (status) {
                    tsignCode = "认证成功";
                    confirmRealName(flowId);
                    showToastCompat(tsignCode, Toast.LENGTH_LONG);
                    // 调用签署页面
                    launchSignPage();
                }
                return true;
            } else if (url.startsWith(SIGN_BACK_URL)) { // 签署合同返回的地址
                tsignCode = "签署失败";
                // 直接获取参数
                if (url.contains("signResult")) {
                    boolean resultStatus = uri.getBooleanQueryParameter("signResult", false);
                    if (resultStatus) {
                        confirmSign(flowId);
                    }
                    tsignCode = "签署结果：  signResult = " + resultStatus;
                } else {
                    String code = uri.getQueryParameter("tsignCode");
                    if ("0".equals(code)) {
                        tsignCode = "签署成功";
                        confirmSign(flowId);
                    }
                    tsignCode = "签署结果： " + tsignCode;
                }
                showToastCompat(tsignCode, Toast.LENGTH_LONG);
                finish();
                return true;
            } else if (uri.getScheme().equals("alipays")) {
                try {
                    // 支持alipays开头的支付宝签署方式
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } catch (Exception ex) {
                    return false;
                }
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            pageStartTime = System.currentTimeMillis();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancels the load on any certificate error; no error is ever allowed to proceed.
            handler.cancel();
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

    }

    public class EsignChromeClient extends WebChromeClient {

        /**
         * Activity passed to WebViewHelper so it can start pickers and receive results.
         */
        public Activity activity;

        public EsignChromeClient(Activity activity) {
            super();
            this.activity = activity;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.FROYO)
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }

        /**
         * Empty on purpose in effect: page titles never replace the toolbar title from
         * getPageTitle.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        /**
         * Not an override; older WebView versions call these overloads by name. The callback is
         * kept only when the helper declines it.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            boolean show_new_kind = WebViewHelper.getInstance().openFileChooser(valueCallback, acceptType, activity);
            if (show_new_kind) {
                return;
            }
            uploadMessage = valueCallback;
        }

        /**
         * Same as the two-argument overload; the capture hint is ignored.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            boolean show_new_kind = WebViewHelper.getInstance().openFileChooser(valueCallback, acceptType, activity);
            if (show_new_kind) {
                return;
            }
            uploadMessage = valueCallback;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            // Returns true on both paths, telling the WebView its callback will be answered later.
            boolean show_new_kind = WebViewHelper.getInstance().onShowFileChooser(webView, valueCallback, activity, fileChooserParams);
            if (show_new_kind) {
                return true;
            }
            uploadMessageArray = valueCallback;
            // The fallback is always a front-camera video capture, whatever types
            // fileChooserParams asks for.
            openCamera(MyEsignActivity.this);
            return true;
        }
    }

    /**
     * Posts the flowId to AFFIRM_REAL_NAME. Only a "success" status whose data also reports
     * success triggers a merchant refresh; a network failure only shows a toast.
     */
    public final void confirmRealName(String flowId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("flowId", flowId);
        RequestCallBuilder.buildPostCall(params, OkHttpUtils.post().url(ApiUrls.AFFIRM_REAL_NAME), params)
                .execute(new JsonCallback<CommonResponse<AffirmFlowResult>>(this) {
            @Override
            public void onResponse(CommonResponse<AffirmFlowResult> response, int id) {
                if ("success".equals(response.getStatus())) {
                    AffirmFlowResult affirmFlowResult = response.getData();
                    if (affirmFlowResult.getSuccess()) {
                        fetchMerchantInfo();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                showToastCompat("实名认证结果提交失败，请稍后重试", Toast.LENGTH_LONG);
            }
        });


    }

    /**
     * Same as confirmRealName but against AFFIRM_SIGN. It is called just before finish(), so its
     * response may arrive after the page has closed.
     */
    public final void confirmSign(String flowId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("flowId", flowId);
        RequestCallBuilder.buildPostCall(params, OkHttpUtils.post().url(ApiUrls.AFFIRM_SIGN), params)
                .execute(new JsonCallback<CommonResponse<AffirmFlowResult>>(this) {
            @Override
            public void onResponse(CommonResponse<AffirmFlowResult> response, int id) {
                if ("success".equals(response.getStatus())) {
                    AffirmFlowResult affirmFlowResult = response.getData();
                    if (affirmFlowResult.getSuccess()) {
                        fetchMerchantInfo();
                    }
                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                showToastCompat("签署结果提交失败，请稍后重试", Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * Asks the backend for a signing URL, passing SIGN_BACK_URL so the signing page returns
     * through a prefix that shouldOverrideUrlLoading recognises. Errors are ignored silently.
     */
    public final void launchSignPage() {
        //调用电子签名
        HashMap<String, String> params = new HashMap<>();
        params.put("redirectUrl", SIGN_BACK_URL);
        params.put("appScheme", SIGN_BACK_URL);
        PostFormRequests.buildPostForm(params, OkHttpUtils.post().url(ApiUrls.MER_SIGN), params)
                .execute(new JsonCallback<CommonResponse<MerSignData>>(this, context) {
            @Override
            public void onResponse(CommonResponse<MerSignData> response, int id) {
                // Goes ahead only when isSecretOk() is false and the response carries a non-empty
                // URL. It then starts this activity with the new url, view_file false and the
                // returned flowId.
                if (!response.isSecretOk()) {
                    MerSignData merSignData = response.getData();
                    if (merSignData != null) {
                        String signUrl = merSignData.getSingUrl();
                        if (!TextUtils.isEmpty(signUrl)) {
                            Intent intent1 = new Intent(context, MyEsignActivity.class);
                            intent1.putExtra("url", signUrl);
                            intent1.putExtra("view_file", false);
                            intent1.putExtra("flowId", merSignData.getFlowId());
                            startActivity(intent1);
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Posts the common parameters to MERCHANT_INFO. A "success" reply with data replaces
     * merchantInfo and is saved as the user in AppPreferences; errors are ignored.
     */
    public final void fetchMerchantInfo() {
        OkHttpUtils.post()
                .url(ApiUrls.MERCHANT_INFO)
                .params(CommonParams.newCommonParams())
                .build()
                .execute(new JsonCallback<CommonResponse<MerchantInfo>>(this, context) {
                    @Override
                    public void onResponse(CommonResponse<MerchantInfo> response, int id) {
                        if ("success".equals(response.getStatus())) {
                            // 查询货主信息成功
                            merchantInfo = response.getData();
                            if (merchantInfo != null) {
                                // 保存用户信息
                                AppPreferences preferences = AppPreferences.getInstance(MyEsignActivity.this);
                                preferences.saveUser(merchantInfo);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Loads the page for the current intent, reading flowId first so both paths refresh it. Intent
     * data takes priority over the "url" extra.
     */
    public final void loadUrlFromIntent() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        flowId = intent.getStringExtra("flowId");
        if (uri != null) {
            // getQueryParameter already decodes once, so URLDecoder.decode removes a second layer;
            // a value percent-encoded twice becomes a plain URL. The decoder also turns '+' into a
            // space.
            String realnameUrl = uri.getQueryParameter("realnameUrl");
            if (!TextUtils.isEmpty(realnameUrl)) {
                try {
                    String decodeRealnameUrl = URLDecoder.decode(realnameUrl, "utf-8");
                    String realnameScheme = Uri.parse(decodeRealnameUrl).getScheme();
                    // Case-insensitive scheme check; any realnameUrl that is not http or https is
                    // silently not loaded.
                    if ("http".equalsIgnoreCase(realnameScheme) || "https".equalsIgnoreCase(realnameScheme)) {
                        webView.loadUrl(decodeRealnameUrl);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // 传入的url信息
            String url = intent.getStringExtra("url");
            // viewFile is set only on this path; the data-URI path keeps its earlier value.
            viewFile = intent.getBooleanExtra("view_file", false);
            // Expects the "url" extra to be present. The "alipay" prefix also matches "alipays";
            // if no app takes the link, it falls through and loads in the WebView.
            if (url.startsWith("alipay")) {
                try {
                    //处理支付宝相关页面的跳转
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(i);
                    return;
                } catch (Exception e) {
                }
            }
            // Not reached when the external app starts, so originalUrl stays unset in that case.
            if (null == originalUrl) {
                originalUrl = url;
            }
            webView.loadUrl(url);
        }
    }
}
