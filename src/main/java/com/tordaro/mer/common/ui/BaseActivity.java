/*
 * Common base for the app's activities. onCreate inflates the layout named by getLayoutId, binds
 * views with ButterKnife, builds the loading and download-progress dialogs, wires the toolbar
 * through initAll, and adds the activity to AppContext's list. Fragment operations are forwarded
 * to a FragmentDelegate. EventBus subscriptions, registered in onResume and removed in onDestroy,
 * drive re-login prompts, server notices, download progress and batch closing of screens. Loading
 * state lives in isLoading so showProgress and hideLoading pair up, and the static instance,
 * noload and lockLoad fields are shared by every open activity.
 */
package com.tordaro.mer.common.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import api.ApiUrls;
import app.network.JsonCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.tordaro.mer.R;
import com.tordaro.mer.app.MvpApp;
import com.tordaro.mer.broadcastReceiver.NetBroadcastReceiver;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.HttpResponse;
import com.tordaro.mer.common.data.network.LoginEvent;
import com.tordaro.mer.common.data.network.ReLoginEvent;
import com.tordaro.mer.common.data.network.RootResponse;
import com.tordaro.mer.common.encrypt.RSAManager;
import com.tordaro.mer.common.entity.BaseEvent;
import com.tordaro.mer.common.entity.EventType;
import com.tordaro.mer.common.utils.CustomToast;
import com.tordaro.mer.common.utils.ToastUtils;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.common.utils.NetworkUtils;
import com.tordaro.mer.module.main.ui.MainActivity;
import com.tordaro.mer.module.user.entity.User;
import com.tordaro.mer.module.user.person.AddUserIDcardActivity;
import com.tordaro.mer.module.user.ui.AuditActivity;
import com.tordaro.mer.module.user.ui.AuthSfzActivity;
import com.tordaro.mer.module.user.ui.LoginActivity;
import com.tordaro.mer.service.UpdateService;
import com.tordaro.mer.widget.dialog.CustomProgressDialog;
import com.tordaro.mer.widget.dialog.UserProgressDialog;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.widget.CustomDialog;
import com.tencent.mmkv.MMKV;

import core.app.AppContext;
import crypto.CryptoUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

import adapter.LoadCallback;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import navigation.LeftButtonConfig;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.prefs.AppPreferences;

import support.FragmentCallbacks;
import support.FragmentDelegate;
import support.FragmentHelper;
import support.FragmentHost;
import support.SupportFragment;

/**
 * Activity基类
 */
public abstract class BaseActivity extends SupportActivity implements FragmentCallbacks, BaseView, View.OnClickListener,
        BaseContract.ResultListener, NetBroadcastReceiver.NetworkListener, LoadCallback {
    /**
     * Listener for the most recently created activity. onCreate sets it and onDestroy clears it
     * only if it still points at this activity, so an older screen being destroyed does not unset
     * a newer one.
     */
    public static NetBroadcastReceiver.NetworkListener instance;
    public final FragmentDelegate fragmentDelegate = new FragmentDelegate(this);
    public final int REQUEST_LOGIN = 0x111;
    public final int REQUEST_SECONDARY = 0x222;
    public Toolbar toolbar;
    public TextView leftTextView;
    public TextView titleTextView;
    public TextView rightTextView;
    public ImageView rightImageView;
    public Context context;
    /**
     * Runs the delayed runnables in checkLoginState and the download-cancel branch; onDestroy
     * empties its queue so those runnables never fire on a destroyed activity.
     */
    public WeakActivityHandler handler;
    public Unbinder unbinder;
    /**
     * Set only when loadingDialog is actually shown, so repeated showProgress or hideLoading calls
     * act once.
     */
    public boolean isLoading = false;
    /**
     * Last network type from NetworkUtils or onNetworkChange; isNetworkConnected treats only 0 and
     * 1 as connected.
     */
    public int networkState;
    public UserProgressDialog loadingDialog;// 全局loading窗口
    public CustomProgressDialog mCustomProgressDialog;
    public RequestManager glideRequestManager;
    /**
     * API paths whose server notices updateService ignores; matched against the path part of the
     * event data.
     */
    public static HashSet<String> noload = new HashSet<>(Arrays.asList(
            "/order/getInsuranceList",
            "/info/getUnlookedCount"
    ));
    /**
     * Shared across all activities: while it is non-zero, hideSoftInput returns at once.
     */
    public static int lockLoad = 0;

    /**
     * Holds the activity only weakly, so queued messages do not keep a finished activity in
     * memory.
     */
    public static class WeakActivityHandler<T extends BaseActivity> extends Handler {
        public WeakReference<T> ref;

        public WeakActivityHandler(T activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The reference may already be cleared, so the activity is checked for null and for
            // finishing before use.
            BaseActivity activity = ref.get();
            if (activity != null && !activity.isFinishing()) {
            }
        }
    }

    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        // The animator is stored in the delegate, and getFragmentAnimator reads it back from
        // there.
        fragmentDelegate.setFragmentAnimator(fragmentAnimator);
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return fragmentDelegate.getFragmentAnimator();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the screen on for as long as any subclass screen is in front.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Must come before ButterKnife.bind and initAll, because both look up views in this
        // layout.
        setContentView(getLayoutId());
        context = this;
        unbinder = ButterKnife.bind(this);
        fragmentDelegate.onCreate(savedInstanceState);
        handler = new WeakActivityHandler<>(this);
        // Created before initAll so subclasses can call showProgress from initData.
        loadingDialog = new UserProgressDialog(this);
        initAll();
        instance = this;
        refreshNetworkState();
        // Registers the activity so AppContext.currentActivity and close-all handling can see it;
        // onDestroy removes it.
        AppContext.INSTANCE.addActivity(this);
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        fragmentDelegate.onPostCreate(savedInstanceState);
        // Only a top-level activity pushes its page title into the toolbar title view here.
        if (!isChild())
            onTitleChanged(getPageTitle(), getTitleColor());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels any loading dialog so it does not stay on screen after the user leaves.
        hideLoading();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // onResume runs on every return to the screen, so the isRegistered check stops a second
        // registration. Unregistering happens only in onDestroy, so paused activities lower in the
        // stack keep receiving events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        hideLoading();
        fragmentDelegate.onDestroy();
        hideSoftInput();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (handler != null) {
            // A null token removes every pending runnable and message, including the 2000 ms login
            // redirect and the 200 ms dialog hide.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        if (instance == this) instance = null;
        AppContext.INSTANCE.removeActivity(this);
        // Clears the notice-shown flag so a later server notice can show a dialog again.
        MMKV.defaultMMKV().removeValueForKey("Service_Is_Uppgrade_Alert");
    }

    /**
     * Order matters: initData runs first, then the toolbar views are looked up and configured,
     * then the download dialog is built. A subclass that overrides this without calling super
     * leaves toolbar and mCustomProgressDialog null.
     */
    public void initAll() {

        initData();
        initToolbarViews();
        setupToolbar();
        initProgressDialog();
    }

    public void onHandleMessage(Activity act, Message msg) {

    }

    public void initData() {


    }

    public final void initProgressDialog() {
        // Backs the DownloadProgress events. With max 100 and the format "%d%%", a progress of 42
        // displays as "42%".
        mCustomProgressDialog = new CustomProgressDialog(context);
        mCustomProgressDialog.setMessage("安装包下载中...");
        mCustomProgressDialog.setProgressStyle(1);
        mCustomProgressDialog.setProgressDrawable(getDrawable(R.drawable.progress_bar_style));
        mCustomProgressDialog.setProgressNumberFormat("%d%%");
        mCustomProgressDialog.setMax(100);//设置最大百分比
    }

    public void initToolbarViews() {
        // findView returns null when the layout lacks an id, so setupToolbar null-checks each of
        // these views.
        toolbar = findView(R.id.toolbar);
        leftTextView = findView(R.id.tv_left);
        rightTextView = findView(R.id.tv_right);
        rightImageView = findView(R.id.imgv_right);
        titleTextView = findView(R.id.toolbar_title);
    }

    public void setupToolbar() {
        // Layouts without a toolbar skip all toolbar setup.
        if (toolbar == null) return;
        setSupportActionBar(toolbar);
        // When a custom title view exists, the action bar's own title is hidden so the title is
        // not drawn twice.
        if (titleTextView != null) getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (titleTextView != null && !TextUtils.isEmpty(getPageTitle())) titleTextView.setText(getPageTitle());
        if (rightTextView != null) {
            rightTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickRightTextView(v);
                }
            });
        }
        if (rightImageView != null) {
            rightImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickRightImgView(v);
                }
            });
        }
        // The up arrow is disabled. The left text view acts as the back button only if
        // LeftButtonConfig returns a parent name for this activity; otherwise it is hidden.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        if (leftTextView != null && !TextUtils.isEmpty(LeftButtonConfig.getParentName(this))) {
            leftTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickLeftTextView(v);
                }
            });
        } else {
            if (leftTextView != null) leftTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Hook method when left button clicked
     *
     * @param v
     */
    public void clickLeftTextView(View v) {
        // Hides the keyboard before finish so it does not stay over the previous screen.
        hideSoftInput();
        finish();
    }

    public void clickRightTextView(View v) {
        hideSoftInput();
    }

    public void clickRightImgView(View v) {
        hideSoftInput();
    }

    public CharSequence getPageTitle() {
        // Defaults to the activity label. Overriding this changes the title set by both
        // setupToolbar and onPostCreate.
        return getTitle();
    }

    /**
     * 返回layout资源文件id
     */
    public abstract
    @LayoutRes
    int getLayoutId();

    /**
     * 在指定View中查找控件
     */
    public <T extends View> T findViewIn(View view, @IdRes int resId) {
        // Unchecked cast: asking for the wrong view type fails with ClassCastException at the
        // caller's assignment.
        return (T) view.findViewById(resId);
    }

    /**
     * 调用 findViewById
     */
    public <T extends View> T findView(@IdRes int resId) {
        return (T) super.findViewById(resId);
    }

    /**
     * 刷新网络状态
     */
    public boolean refreshNetworkState() {
        // Re-queries the network type, stores it, and returns whether that type counts as
        // connected.
        networkState = NetworkUtils.getNetworkType(this);
        return isNetworkConnected();
    }

    public boolean isNetworkConnected() {
        // Any other value, including negatives, counts as disconnected.
        if (networkState == 1 || networkState == 0) {
            return true;
        }
        return false;
    }

    public final void showCustomToast(Context context, String message, int duration) {
        CustomToast toast = new CustomToast(context);
        toast.setMessage(message);
        toast.setDuration(duration);
        // Anchored at the bottom, 100 px up from the edge.
        toast.setGravity(Gravity.BOTTOM, 0, 100);
        toast.show();
    }

    public void showToastCompat(String message, int duration) {
        // Below API 31 ToastUtils shows the message; on 31 and above the CustomToast path is used.
        if (Build.VERSION.SDK_INT < 31) {
            ToastUtils.showToastWithDuration(this, message, duration);
        } else {
            showCustomToast(this, message, duration);
        }
    }

    public void showToast(String message) {
        showToastCompat(message, Toast.LENGTH_SHORT);
    }

    public void showErrorToast(String errorMsg) {
        ToastUtils.showAppToast(errorMsg);
    }

    @Override
    public void showMessage(String msg) {
        hideLoading();
        // A null message falls back to a generic server-busy text.
        if (msg != null) {
            showErrorToast(msg);
        } else {
            ToastUtils.showToastWithDuration(this, "服务器繁忙稍后重试！", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void showMessageRes(@StringRes int res) {
        showMessage(getString(res));
    }

    public boolean resumed = true;

    @Override
    public void hideSoftInput() {
        if (lockLoad != 0) {
            return;
        }
        // Without a focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        View v = getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

        }
    }

    /**
     * 显示加载loading
     */
    @Override
    public void showProgress() {
        // isLoading becomes true only if the dialog exists and was not already showing, so nested
        // calls show it once.
        if (!isLoading) {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                isLoading = true;
                loadingDialog.show();
            }
        }
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    /**
     * 隐藏加载loading
     */
    @Override
    public void hideLoading() {
        if (!isLoading) return;
        // Cancels only when the flag is set and the dialog is visible, then resets the flag.
        if (isLoading && loadingDialog != null && loadingDialog.isShowing()) {
            isLoading = false;
            loadingDialog.cancel();
        }
    }

    @Override
    public void complete() {
        hideLoading();
    }

    @Override
    public void onError(Throwable t) {
        hideLoading();
        ToastUtils.showToastWithDuration(this, "服务器异常稍后重试！", Toast.LENGTH_SHORT);
    }

    @Override
    public void onBackPressedSupport() {
        // Back presses go to the fragment delegate, which decides whether to pop a fragment.
        fragmentDelegate.onBackPressedSupport();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    /**
     * 检查登录状态
     */
    public void checkLoginState() {
        // With both stored credentials present, the app re-logs in and moves to MainActivity
        // unless the current activity is already MainActivity or LoginActivity. Otherwise, after
        // 2000 ms, it opens LoginActivity unless that is already current.
        String name = AppPreferences.getInstance(context).getUserName();
        String pwd = AppPreferences.getInstance(context).getPassword();
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(pwd)) {
            fetchUserInfo(new NavigateCallback() {
                @Override
                public void navigate() {
                    // The cast requires the current activity to be a BaseActivity; a null result
                    // fails both instanceof tests, so navigation happens.
                    BaseActivity activity = (BaseActivity) AppContext.INSTANCE.currentActivity();
                    if (!(activity instanceof MainActivity) && !(activity instanceof LoginActivity)) {
                        ActivityNavigator.startActivity(context, MainActivity.class);
                        finish();
                    }
                }
            });
        } else {
            // Goes through handler, so onDestroy drops this redirect if the activity dies first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BaseActivity activity = (BaseActivity) AppContext.INSTANCE.currentActivity();
                    if (!(activity instanceof LoginActivity)) {
                        ActivityNavigator.startActivity(context, LoginActivity.class);
                        finish();
                    }
                }
            }, 2000);
        }
    }

    /**
     * Called by fetchUserInfo only after a successful login that returns a non-null user.
     */
    public interface NavigateCallback {
        public void navigate();

    }

    public final boolean isTopActivity(Activity activity) {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE); // 获取应用程序管理器
        // Reads the top activity of the running task.
        ActivityManager.RunningTaskInfo rti = am.getRunningTasks(1).get(0);
        ComponentName cn = rti.topActivity;
        String name = cn.getClassName();
        String localName = activity.getLocalClassName();
        // Substring test. For example, top class "com.app.module.main.ui.MainActivity" contains
        // the local name "module.main.ui.MainActivity".
        return name.contains(localName);
    }

    public boolean enabled = true;


    public void fetchUserInfo(NavigateCallback callback) {
        String userName = AppPreferences.getInstance(context).getUserName();
        String password = AppPreferences.getInstance(context).getPassword();

        String validCode = "2121";
        // Random nonce that goes into the encrypted request and is reused below to decrypt the
        // reply, so the callback must see this same value.
        String noncestr = CryptoUtils.randomKey();
        HashMap<String, String> map = new HashMap<>();
        // Positional placeholders: user name with a fixed suffix, then password, then nonce. User
        // "u", password "p" and nonce "n" give "a=u" plus the suffix, then "&b=p&c=n".
        String auth = "a=%1$s&b=%2$s&c=%3$s";
        try {
            auth = String.format(auth, userName + "_30103011", password, noncestr);
            RSAManager manager = new RSAManager(this);
            auth = manager.encrypt(auth.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        map.put("auth", auth);
        map.put("validateCode", validCode);
        PostFormRequests.buildPostForm(map, OkHttpUtils.post().url(ApiUrls.LOGIN), map)
                .execute(new JsonCallback<CommonResponse<String>>(0) {
                    @Override
                    public void onError(Call call, Exception e, int id) { }

                    @Override
                    public void onResponse(CommonResponse<String> response, int id) {
                        if (response.isSuccess()) {
                            String cryptData = response.getData();
                            // The server data is decrypted with the nonce sent in the request and
                            // parsed as User JSON.
                            String decData = CryptoUtils.decrypt(cryptData, noncestr);
                            Gson gson = new Gson();
                            User user = gson.fromJson(decData, User.class);
                            if (user != null) {
                                // Saves the session id, user id, roles, auth state and login flag,
                                // then posts LoginEvent before navigating.
                                AppPreferences.getInstance(MvpApp.getAppContext()).setJsessionId(user.getJsessionId());
                                AppPreferences.getInstance(MvpApp.appContext).setUserId(user.getUserId());
                                AppPreferences.getInstance(context).setRoleNum(user.getRoleNum());
                                AppPreferences.getInstance(context).setRole(user.getRole());
                                AppPreferences.getInstance(context).setAuthState(user.getAuthState());
                                AppPreferences.getInstance(context).setLoginStatus(true);
                                EventBus.getDefault().post(new LoginEvent());
                                if (callback != null) callback.navigate();
                            } else {
                                MvpApp app = (MvpApp) MvpApp.getAppContext();
                                app.logout();
                            }
                        } else {
                            // A status of "error" logs the user out; any other failure shows the
                            // server's error message.
                            if ("error".equals(response.status)) {
                                MvpApp app = (MvpApp) MvpApp.getAppContext();
                                app.logout();
                            } else {
                                showToast(response.errorMessage);
                            }
                        }
                    }
                });
    }


    @Override
    public void onClick(View v) {
        hideSoftInput();
    }

    /**
     * Subscribe
     * the Activity will be called in UI Thread.
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(ReLoginEvent msg) {
        // Every paused activity stays registered and receives this event, so only the one at the
        // top of the task opens LoginActivity, and the screen starts once.
        if (isTopActivity(this)) {
            startActivity(new Intent(context, LoginActivity.class));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateService(BaseEvent event) {
        if (event.getType() == EventType.UPGRAPE_SERVICE) {
            // Every registered activity receives the same event. The first one shows the dialog
            // and sets this flag, so the others return early.
            boolean isShowDialog = MMKV.defaultMMKV().decodeBool("Service_Is_Uppgrade_Alert", false);
            // data格式：响应JSON + "ZZZXXX" + 接口路径
            String comdata = event.data;
            // The data must contain the separator: the path lookup reads data[1].
            String[] data = comdata.split("ZZZXXX");
            if (isShowDialog || noload.contains(data[1])) {
                return;
            }
            RootResponse entity = new Gson().fromJson(data[0], RootResponse.class);
            if (entity != null) {
                String updateInfo = "温馨提示" + '\n' + entity.getMessage();
                CustomDialog.Builder builder = new CustomDialog.Builder(event.context);
                builder.setMessage(updateInfo);
                // Confirming resets the flag so a later notice can appear.
                builder.setPositiveButton("确定", (DialogInterface.OnClickListener) (dialog, which) -> {
                    MMKV.defaultMMKV().encode("Service_Is_Uppgrade_Alert", false);
                    dialog.dismiss();
                });
                builder.create().show();
                // Set right after showing; EventBus delivers to subscribers in turn on the main
                // thread, so later activities see true.
                MMKV.defaultMMKV().encode("Service_Is_Uppgrade_Alert", true);
            }
        }
    }

    /**
     * Hook method for EventBus
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {

        // updateService also subscribes to BaseEvent, so each BaseEvent reaches both methods.
        if (EventType.CLOSE.equals(event.getType())) {
            handleCloseEvent(event);
        } else if (EventType.DownloadProgress.equals(event.getType())) {
            // Shows the dialog on every progress event. The content must parse as an integer, for
            // example "42" for 42%.
            mCustomProgressDialog.show();

            mCustomProgressDialog.setProgress(Integer.valueOf(event.getContent()));
        } else if (EventType.CancelDownload.equals(event.getType())) {
            // Marks the download as cancelled through static flags, then hides the dialog after
            // 200 ms through handler.
            UpdateService.isCanceled = true;
            MvpApp.isDownloading = false;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCustomProgressDialog.hide();
                }
            }, 200);
        }
    }

    public void handleCloseEvent(BaseEvent closemMessage) {
        if (closemMessage == null) return;
        int closetype = closemMessage.getCloseType();
        String pageTag = getLocalClassName();
        String closeTag = closemMessage.getContent();
        // Type 0 closes every activity. Type 1 keeps the page whose local class name equals the
        // content, for example "module.main.ui.MainActivity". Type 2 also keeps any
        // ReceiveMainActivity. Other types change nothing.
        if (closetype == 0) {//关闭所有界面
            finish();
            AppContext.INSTANCE.removeActivity(this);
        } else if (closetype == 1) {//关闭指定页面以外的所有界面
            if (!pageTag.equals(closeTag)) {
                finish();
                AppContext.INSTANCE.removeActivity(this);
            }
        } else if (closetype == 2) {//同上，但保留ReceiveMainActivity
            if (!pageTag.equals(closeTag) && !pageTag.endsWith(".ReceiveMainActivity")) {
                finish();
                AppContext.INSTANCE.removeActivity(this);
            }

        }
    }

    /**
     * Hook method for BaseEvent
     *
     * @param event
     */
    public void onBaseEvent(BaseEvent event) {

    }

    /**
     * 标题栏名称
     *
     * @param title
     */
    public void setTitleRes(@StringRes int title) {
        // Does nothing when the layout has no title view.
        if (titleTextView != null) {
            titleTextView.setText(title);
        }
    }

    public void setTitleText2(String title) {
        if (titleTextView != null) {
            titleTextView.setText(title);
        }
    }

    @Override
    public void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Mirrors setTitle calls into the custom toolbar title.
        if (titleTextView == null) return;
        titleTextView.setText(title);
    }

    public int normalizeVisibility(int visibility) {
        // Any value other than the three View constants maps to GONE; for example, 5 gives GONE.
        if (visibility == View.VISIBLE || visibility == View.INVISIBLE || visibility == View.GONE) {
            return visibility;
        }
        return View.GONE;
    }

    public int checkVisibility(int visibility) {
        // Same mapping as normalizeVisibility.
        if (visibility == View.VISIBLE || visibility == View.INVISIBLE || visibility == View.GONE) {
            return visibility;
        }
        return View.GONE;
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Resets the configuration to defaults on every call, so font scale stays at 1.0 whatever
        // the system text size setting.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    public void popFragment() {
        fragmentDelegate.popFragment();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 当网络环境发生变化时 调用
     *
     * @param networkState
     */
    @Override
    public void onNetworkChange(int networkState) {
        // Stores the new state pushed by the broadcast receiver and shows a toast when it counts
        // as disconnected.
        this.networkState = networkState;
        if (!isNetworkConnected()) {
            showErrorToast(getString(R.string.state_network_error));
        }
    }

    public boolean checkIdentityAuth() {
        boolean ret = false;
        final String authState = AppPreferences.getInstance(context).getAuthState();
        // Auth state "1" returns true. "3" opens AuditActivity and returns false. Any other state
        // shows a dialog and returns false at once, so callers must not wait on the dialog result.
        if ("1".equals(authState)) {
            ret = true;
        } else {
            if ("3".equals(authState)) {
                ActivityNavigator.startActivity(context, AuditActivity.class);
                return ret;
            }
            CustomDialog.Builder builder = new CustomDialog.Builder(context);
            builder.setMessage("您还未完成身份认证");
            builder.setNegativeButton("取消", (DialogInterface.OnClickListener) (dialog, which) -> {
                dialog.dismiss();
            });
            builder.setPositiveButton("马上认证", (DialogInterface.OnClickListener) (dialog, which) -> {
                dialog.dismiss();
                String role = AppPreferences.getInstance(context).getRoleNum();
                // State "0" passes registFlag=true. Role "2" goes to AddUserIDcardActivity, and
                // every other role goes to AuthSfzActivity.
                if ("0".equals(authState)) {
                    Bundle b = new Bundle();
                    b.putBoolean("registFlag", true);
                    if ("2".equals(role)) {
                        ActivityNavigator.startActivityWithBundle(context, AddUserIDcardActivity.class, b);
                    } else {
                        ActivityNavigator.startActivityWithBundle(context, AuthSfzActivity.class, b);
                    }
                } else {
                    if ("2".equals(role)) {
                        ActivityNavigator.startActivity(context, AddUserIDcardActivity.class);
                    } else {
                        ActivityNavigator.startActivity(context, AuthSfzActivity.class);
                    }
                }
            });
            builder.create().show();
        }
        return ret;
    }

    @Override
    public FragmentDelegate getFragmentDelegate() {
        return fragmentDelegate;
    }

    @Override
    public FragmentHost getFragmentHost() {
        return fragmentDelegate.getFragmentHost();
    }

    @Override
    public void onRetry() {
    }


    @Override
    public Date getNow() {
        // A fresh timestamp on each call.
        return new Date();
    }

    @Override
    public String getPageTag() {
        return "";
    }

    @Override
    public FragmentAnimator getDefaultAnimator() {
        return fragmentDelegate.getDefaultAnimator();
    }


    @Override
    public void startFragment(Class<?> clz, boolean startAnim) {
        fragmentDelegate.startFragment(clz, startAnim);
    }

    @Override
    public void startFragmentForResult(Class<?> clz, boolean endCurrent, Runnable runnable, int requestCode) {
        fragmentDelegate.startFragmentForResult(clz, endCurrent, runnable, requestCode);
    }

    @Override
    public void startFragmentWithCallback(Class<?> clz, boolean startAnim, Runnable runnable) {
        fragmentDelegate.startFragmentWithCallback(clz, startAnim, runnable);
    }

    @Override
    public boolean isActive() {

        // Re-queries the network, so true means connected at the moment of the call.
        return refreshNetworkState();
    }

    @Override
    public void onFailure(String msg) {

    }

    @Override
    public void onResponse2(HttpResponse response) {

    }


    @Override
    public void loadRootFragment(@IdRes int containerId) {
        fragmentDelegate.loadRootFragment(containerId);
    }

    @Override
    public void replaceFragment(SupportFragment support, boolean addToBack) {
        fragmentDelegate.replaceFragment(support, addToBack);
    }

    @Override
    public void loadMultiRootFragment(SupportFragment targetFragment, int containerId) {
        fragmentDelegate.loadMultiRootFragment(targetFragment, containerId);
    }

    @Override
    public void pushChildFragment(SupportFragment support, int containerId) {
        fragmentDelegate.pushChildFragment(support, containerId);
    }

    @Override
    public void showFragment(SupportFragment toFragment) {
        fragmentDelegate.showFragment(toFragment);
    }

    @Override
    public void loadMultiFragments(int containerId, int showPosition, SupportFragment... toFragments) {
        fragmentDelegate.loadMultiFragments(containerId, showPosition, toFragments);
    }

    @Override
    public void showFragmentWithAnim(int containerId, @NonNull SupportFragment toFragment) {
        fragmentDelegate.showFragmentWithAnim(containerId, toFragment);
    }

    @Override
    public SupportFragment getTopFragment() {
        // Looks up the top fragment in the support fragment manager, starting from index 0.
        return FragmentHelper.getTopFragment(getSupportFragmentManager(), 0);
    }

    @Override
    public <T extends SupportFragment> T obtainViewModel(Class<T> viewModelClass) {
        // Looks up a fragment of the given class with a null tag instead of creating one.
        return FragmentHelper.findFragment(viewModelClass, null, getSupportFragmentManager());
    }

    @Override
    public void post(Runnable runnable) {
        fragmentDelegate.post(runnable);
    }

    @Override
    public void replaceFragmentWith(SupportFragment fromFragment, SupportFragment toFragment) {
        fragmentDelegate.replaceFragmentWith(fromFragment, toFragment);
    }

    @Override
    public void hideFragment(SupportFragment toFragment) {
        fragmentDelegate.hideFragment(toFragment);
    }

    @Override
    public void popToFragment(SupportFragment toFragment) {
        fragmentDelegate.popToFragment(toFragment);
    }

    @Override
    public void startWithPopTo(SupportFragment fragment, Class<?> from, boolean inclusive) {
        fragmentDelegate.startWithPopTo(fragment, from, inclusive);
    }

    @Override
    public void loadFragmentDelayed(int containerId, SupportFragment fragment, boolean addToBack, boolean replace) {
        fragmentDelegate.loadFragmentDelayed(containerId, fragment, addToBack, replace);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // If the delegate consumes the event, the activity's normal dispatch is skipped.
        return fragmentDelegate.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }


    @Override
    public synchronized RequestManager getGlideRequestManager() {
        // Created lazily once per activity; synchronized so concurrent callers share one
        // RequestManager.
        if (glideRequestManager == null) {
            glideRequestManager = Glide.with(this);
        }
        return glideRequestManager;
    }

    @CallSuper
    @Override
    public void onStart() {
        // Marked CallSuper, so subclasses overriding onStart must call through.
        super.onStart();
    }
}
