/*
 * Base activity for screens built on a fragment host. onCreate inflates the subclass layout, binds
 * views, starts the HostDelegate, prepares the toolbar, progress dialog and network state, and
 * adds the activity to AppStack. Fragment navigation, back presses and touch events are forwarded
 * to the delegate. EventBus registration starts in onResume and lasts until onDestroy, so close
 * and re-login events also reach paused activities. onDestroy undoes each setup step.
 */
package com.tordaro.mer.common.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import appstack.AppStack;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import adapter.LoadCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tordaro.mer.R;
import com.tordaro.mer.broadcastReceiver.NetBroadcastReceiver;
import com.tordaro.mer.common.data.network.HttpResponse;
import com.tordaro.mer.common.data.network.ReLoginEvent;
import com.tordaro.mer.common.entity.BaseEvent;
import com.tordaro.mer.common.entity.EventType;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.common.utils.NetworkUtils;
import com.tordaro.mer.common.utils.ToastUtils;
import com.tordaro.mer.module.user.ui.AuditActivity;
import com.tordaro.mer.module.user.ui.AuthSfzActivity;
import com.tordaro.mer.module.user.ui.LoginActivity;
import com.tordaro.mer.widget.dialog.UserProgressDialog;
import com.mirovio.library.widget.CustomDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.ref.WeakReference;
import java.util.Date;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

import navigation.ParentActivityHelper;

import org.greenrobot.eventbus.ThreadMode;

import app.prefs.AppPreferences;

import support.BackStack;
import support.FragmentFinder;
import support.FragmentHost;
import support.HostDelegate;
import support.HostedFragment;

/**
 * Subclasses must supply getLayoutId. onCreate inflates it before ButterKnife binding and widget
 * setup, so bound views exist by the time initViews runs.
 */
public abstract class WebViewBaseActivity extends AppCompatActivity implements FragmentHost,
        BaseView, View.OnClickListener, BaseFragment.ResultListener,
        NetBroadcastReceiver.NetworkListener, LoadCallback {
    /**
     * Static: each onCreate points it at the new activity, and onDestroy clears it only if it
     * still points there. It therefore holds the most recently created activity until that
     * activity is destroyed.
     */
    public static NetBroadcastReceiver.NetworkListener networkListener;
    public Context context;
    public Toolbar toolbar;
    /**
     * Created with the field, so it exists before onCreate. Every fragment-navigation method below
     * forwards to it.
     */
    public final HostDelegate delegate = new HostDelegate(this);
    public ActivityHandler handler;
    public RequestManager requestManager;
    public Unbinder unbinder;

    /**
     * 0x111 and 0x222 are 273 and 546 in decimal.
     */
    public final int requestCodeFirst = 0x111;
    public final int requestCodeSecond = 0x222;

    public UserProgressDialog progressDialog;
    /**
     * Set by showProgress and cleared by hideLoading, so repeated calls neither show nor cancel
     * the dialog twice.
     */
    public boolean progressShowing = false;

    public int networkType;
    public boolean shouldRecheckNetwork = true;


    /**
     * Code 0 finishes every receiving activity. Code 1 keeps only the activity whose local class
     * name equals the event data. Code 2 also keeps any name ending in ".ReceiveMainActivity".
     * Other codes do nothing. getLocalClassName is relative to the package, so the sender must put
     * the name in that same form.
     */
    public void handleCloseEvent(BaseEvent baseEvent) {
        if (baseEvent == null) //如果事件出错
            return;
        int code = baseEvent.getCode();
        String mName = this.getLocalClassName();
        String sName = baseEvent.getData();
        if (code == 0) { //关闭全部页面
            this.finish();
            AppStack.Holder.INSTANCE.remove(this);
        } else if (code == 1) { //除启动这个事件页面外，关闭其他页面
            if (!mName.equals(sName)) {
                this.finish();
                AppStack.Holder.INSTANCE.remove(this);
            }
        } else if (code == 2) { //关闭全部页面，除去启动这个事件的页面和接单页面
            if (!mName.equals(sName) && !mName.endsWith(".ReceiveMainActivity")) {
                this.finish();
                AppStack.Holder.INSTANCE.remove(this);
            }
        }
    }

    private boolean isActivityTop(Activity activity) {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Reads the top activity of the first running task. The match uses contains, so a local
        // name like "ui.LoginActivity" matches the full class name ending in it.
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
        String topActivity = cn.getClassName();
        String currentName = activity.getLocalClassName();
        return topActivity.contains(currentName);

    }

    @LayoutRes
    public abstract int getLayoutId();

    @SuppressWarnings("unchecked")
    public <T extends HostedFragment> T findFragment(Class<T> fragmentClass) {
        return FragmentFinder.findFragment(fragmentClass, null, this.M());
    }

    public HostedFragment getDefaultFragment() {
        return FragmentFinder.getFragment(this.M(), 0);
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
    }

    @Override
    public boolean isActive() {

        // Refreshes networkType and reports connectivity, not lifecycle state.
        return checkNetworkState();
    }

    @Override
    public Date getCurrentTime() {

        return new Date();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return this.delegate.onCreateFragmentAnimator();
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return this.delegate.getFragmentAnimator();
    }

    @Override
    public void setFragmentAnimator(FragmentAnimator mFragmentAnimator) {
        this.delegate.setFragmentAnimator(mFragmentAnimator);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The delegate gets the first look at each touch; if it consumes the event, normal
        // dispatch is skipped.
        if (this.delegate.dispatchTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void complete() {
        // LoadCallback completion only closes the progress dialog.
        this.hideLoading();
    }

    public void loadMultiFragments(int containerId, int toFragmentIndex, HostedFragment... toFragments) {
        this.delegate.loadMultiFragments(containerId, toFragmentIndex, toFragments);
    }

    public void loadRootFragment(int containerId, @NonNull HostedFragment toFragment) {
        this.delegate.loadRootFragment(containerId, toFragment);
    }

    public void loadFragment(HostedFragment toFragment) {
        delegate.loadFragment(toFragment);
    }

    public void loadFragmentDelayed(int containerId, HostedFragment toFragment, boolean addToBackStack, boolean allowingStateLoss) {
        this.delegate.loadFragmentDelayed(containerId, toFragment, addToBackStack, allowingStateLoss);
    }

    public void showFragment(HostedFragment toFragment) {
        delegate.showFragment(toFragment);
    }

    public void popAllFragments() {
        this.delegate.popAllFragments();
    }

    /**
     * 出栈到目标fragment
     *
     * @param targetFragmentClass 目标fragment
     * @param includeTargetFragment     是否包含该fragment
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        this.delegate.popTo(targetFragmentClass, includeTargetFragment);
    }

    public void popToWithCallback(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        this.delegate.popToWithCallback(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    public void popToWithCallbackAndFlags(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        this.delegate.popToWithCallbackAndFlags(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, popAnim);
    }

    public void hideOrShowFragment(HostedFragment showToFragment, boolean isHide) {
        this.delegate.hideOrShowFragment(showToFragment, isHide);
    }

    public void setStatusBarColor(@ColorRes int id) {
        this.delegate.setStatusBarColor(id);
    }

    /**
     * Any value other than the three View constants maps to GONE; for example, 5 returns
     * View.GONE.
     */
    public int normalizeVisibility(int visibility) {
        switch (visibility) {
            case View.VISIBLE:
                return View.VISIBLE;
            case View.INVISIBLE:
                return View.INVISIBLE;
            case View.GONE:
                return View.GONE;
            default:
                return View.GONE;
        }
    }

    public int normalizeVisibilityAlt(int visibility) {
        switch (visibility) {
            case View.VISIBLE:
                return View.VISIBLE;
            case View.INVISIBLE:
                return View.INVISIBLE;
            case View.GONE:
                return View.GONE;
            default:
                return View.GONE;
        }
    }

    /**
     * Does nothing when the layout has no toolbar_title view.
     */
    public void setToolbarTitle(@StringRes int titleId) {
        if (toolbarTitle != null) {
            toolbarTitle.setText(titleId);
        }
    }

    public void setToolbarTitle(String title) {
        if (toolbarTitle != null) {
            toolbarTitle.setText(title);
        }
    }

    public void startWithPopToFragment(HostedFragment startFragment, Class<?> popToFragmentClass, boolean includeTargetFragment) {
        this.delegate.startWithPopToFragment(startFragment, popToFragmentClass, includeTargetFragment);
    }

    public void pushChildFragment(HostedFragment fragment, int containerId) {
        this.delegate.pushChildFragment(fragment, containerId);
    }

    public void replaceFragmentAt(HostedFragment toFragment, int containerId) {
        this.delegate.replaceFragmentAt(toFragment, containerId);
    }

    public void replaceFragmentWith(HostedFragment fromFragment, HostedFragment toFragment) {
        this.delegate.replaceFragmentWith(fromFragment, toFragment);
    }

    public void removeFragment(HostedFragment toFragment) {
        this.delegate.removeFragment(toFragment);
    }

    @Override
    public BackStack getBackStack() {
        return this.delegate.getBackStack();
    }

    @Override
    public HostDelegate getSupportDelegate() {
        return this.delegate;
    }

    @Override
    public final void onBackPressed() {
        this.delegate.onBackPressed();
    }

    public CharSequence getTitleText() {
        return this.getTitle();
    }

    /**
     * The order matters: setupToolbar reads the fields that bindToolbarViews assigns.
     */
    public void initWidgets() {
        initViews();
        bindToolbarViews();
        setupToolbar();
    }

    public void initViews() {
    }

    /**
     * Each lookup returns null when the layout lacks that id, and setupToolbar checks each one
     * before use.
     */
    public void bindToolbarViews() {
        toolbar = findViewByIdRes(R.id.toolbar);
        tvLeft = findViewByIdRes(R.id.tv_left);
        tvRight = findViewByIdRes(R.id.tv_right);
        imgvRight = findViewByIdRes(R.id.imgv_right);
        toolbarTitle = findViewByIdRes(R.id.toolbar_title);
    }

    public void setupToolbar() {
        // A layout without a toolbar skips all setup here, including the right-hand click
        // handlers.
        if (toolbar == null) {
            return;
        }

        this.setSupportActionBar(toolbar);
        if (this.toolbarTitle != null) {
            this.e0().d0(false);
        }

        // Copies the activity title into the custom title view, but only when the title is not
        // empty.
        if (this.toolbarTitle != null && !TextUtils.isEmpty(this.getTitleText())) {
            this.toolbarTitle.setText(this.getTitleText());
        }

        if (this.tvRight != null) {
            this.tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickRightTextView(v);
                }
            });
        }

        if (this.imgvRight != null) {
            this.imgvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickRightImgView(v);
                }
            });
        }

        this.e0().Y(false);
        // tvLeft is hidden when no parent activity name is declared; otherwise its visibility is
        // left as it is.
        if (this.tvLeft == null || TextUtils.isEmpty(ParentActivityHelper.getParentActivityName(this))) {
            if (this.tvLeft != null) {
                this.tvLeft.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind and initWidgets, or the view lookups
        // would find nothing.
        super.onCreate(savedInstanceState);
        //屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.setContentView(this.getLayoutId());
        context = this;
        unbinder = ButterKnife.bind(this);
        this.delegate.onCreate(savedInstanceState);
        handler = new ActivityHandler<>(this);
        progressDialog = new UserProgressDialog(this);
        this.initWidgets();
        networkListener = this;
        // Sets networkType once at start, so isNetworkOk has a value before any network change is
        // reported.
        checkNetworkState();
        AppStack.Holder.INSTANCE.add(this);
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        delegate.onPostCreate(savedInstanceState);

        // Pushes the initial title into toolbarTitle through onTitleChanged, for top-level
        // activities only.
        if (!isChild()) {
            CharSequence title = getTitleText();
            int titleColor = getTitleColor();
            onTitleChanged(title, titleColor);
        }
    }

    // Keeps the default configuration (e.g. font scale) regardless of system settings
    @Override
    public Resources getResources() {
        // Every call applies a fresh default Configuration to the returned Resources, so the
        // defaults are reapplied on each lookup.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (toolbarTitle == null) {
            return;
        }
        toolbarTitle.setText(title);
    }

    @Override
    public void post(Runnable runnable) {
        this.delegate.post(runnable);
    }

    @Override
    public void onBackPressedSupport() {
        this.delegate.onBackPressedSupport();
    }

    @Override
    public void onClick(View v) {
        // The default click handling only hides the soft keyboard, through showLoading.
        this.showLoading();
    }

    /**
     * The generic return lets callers assign without a cast; a type mismatch throws
     * ClassCastException at the caller's assignment.
     */
    public <T extends View> T findViewByIdRes(@IdRes int id) {
        return super.findViewById(id);
    }

    public <T extends View> T findChildView(View container, @IdRes int id) {
        return container.findViewById(id);
    }

    public void clickRightTextView(View v) {
        this.showLoading();
    }

    public void clickRightImgView(View v) {
        this.showLoading();
    }

    public void showToast(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showMessageRes(@StringRes int msgId) {
        this.showMessage(getString(msgId));
    }

    @Override
    public void showMessage(String message) {
        this.hideLoading();
        // A null message falls back to a fixed notice that the server is busy.
        if (message != null) {
            this.showToast(message);
        } else {
            ToastUtils.showToast(this, "服务器繁忙稍后重试！", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Any error closes the progress dialog and shows one fixed toast, whatever the throwable
        // is.
        this.hideLoading();
        ToastUtils.showToast(this, "服务器异常稍后重试！", Toast.LENGTH_SHORT);
    }

    @Override
    public void onFailure(String errorMessage) {

    }

    @Override
    public void onHttpResponse(HttpResponse httpResponse) {

    }

    @Override
    public synchronized RequestManager getGlideRequestManager() {
        // Synchronized lazy creation, so one RequestManager per activity is reused across threads.
        if (this.requestManager == null) {
            this.requestManager = Glide.with(this);
        }
        return this.requestManager;
    }

    public boolean checkNetworkState() {
        // Only TYPE_WIFI and TYPE_MOBILE count as online; any other type, such as ethernet, counts
        // as offline.
        networkType = NetworkUtils.getNetworkType(this);
        return isNetworkOk();
    }

    public boolean isNetworkOk() {
        return (networkType == ConnectivityManager.TYPE_WIFI
                || networkType == ConnectivityManager.TYPE_MOBILE);
    }

    @Override
    public void onNetworkChanged(int networkType) {
        // Stores the reported type so later isNetworkOk calls read it. A toast appears only when
        // the network is lost, not when it comes back.
        this.networkType = networkType;
        if (!isNetworkOk()) {
            showToast(getString(R.string.state_network_error));
        }
    }

    /**
     * 检测用户的身份认证状态
     */
    public boolean checkAuthentication() {
        // State "1" returns true. State "3" opens AuditActivity and returns false. Any other
        // value, null included, shows a dialog and returns false.
        final String authState = AppPreferences.getInstance(this.context).getAuthState();
        if ("1".equals(authState)) { //已经认证成功
            return true;
        } else if ("3".equals(authState)) { //正在审核中
            ActivityNavigator.start(this.context, AuditActivity.class);
            return false;
        }
        CustomDialog.Builder builder = new CustomDialog.Builder(this.context);
        builder.setMessage("您还未完成身份认证");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton("马上认证", (dialog, which) -> {
            dialog.dismiss();
            // State "0" passes registFlag=true to AuthSfzActivity; any other state starts it
            // without a bundle.
            if ("0".equals(authState)) { //没有进行认证
                Bundle bundle = new Bundle();
                bundle.putBoolean("registFlag", true);
                ActivityNavigator.startWithBundle(context, AuthSfzActivity.class, bundle);
            } else {
                ActivityNavigator.start(context, AuthSfzActivity.class);
            }
        });
        builder.create().show();
        return false;
    }

    @Override

    public void showLoading() {
        // Hides the soft keyboard for the focused view. It does not open progressDialog; only
        // showProgress does.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void hideLoading() {
        if (!progressShowing)
            return;
        // The dialog is cancelled, and the flag cleared, only while it is actually showing.
        if (progressShowing && progressDialog != null && progressDialog.isShowing()) {
            progressShowing = false;
            progressDialog.cancel();
        }
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void showProgress() {
        // Both the dialog state and the flag must be clear, so a second call while the dialog is
        // open does nothing.
        if (progressDialog != null && (!progressDialog.isShowing()) && !progressShowing) {
            progressShowing = true;
            progressDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any open progress dialog when the activity leaves the foreground.
        this.hideLoading();
        resumed = false;
    }

    @Override
    public void onDestroy() {
        // Teardown order: progress dialog, delegate, keyboard, EventBus, view bindings, queued
        // handler messages, static listener, then super.onDestroy and removal from AppStack.
        this.hideLoading();
        this.delegate.onDestroy();
        this.showLoading();
        // Unregistering happens only here, not in onPause, so activities in the back stack still
        // receive close and re-login events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null)
            unbinder.unbind();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Cleared only when it still points here, so a newer activity's registration stays in
        // place.
        if (networkListener == this) {
            networkListener = null;
        }
        super.onDestroy();
        AppStack.Holder.INSTANCE.remove(this);
    }

    /**
     * 弱引用持有 Activity，避免内存泄漏
     *
     * @param <T>
     */
    public static class ActivityHandler<T extends WebViewBaseActivity> extends Handler {

        /**
         * A weak reference, so queued messages do not keep a destroyed activity in memory.
         */
        public WeakReference<T> activityRef;

        public ActivityHandler(T activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            T activity = activityRef.get();
            if (activity != null) {
                activity.isFinishing();
            }
        }
    }

    public void onActivityMessage(Activity activity, Message msg) {
    }

    //register EventBus
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // onResume runs many times, and EventBus throws if the same subscriber registers twice,
        // hence the check.
        if (!EventBus.getDefault().isRegistered(this)) { // 注册事件
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        // Only CLOSE events are acted on; other event types are ignored.
        if (EventType.CLOSE.equals(event.getType())) {
            handleCloseEvent(event);
        }
    }

    public void onEventMessage(BaseEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(ReLoginEvent event) {
        // Every registered activity gets this event, but only the one on top starts LoginActivity,
        // so one login screen opens per event.
        if (isActivityTop(this)) {
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Starts true and is toggled by onResume and onPause.
     */
    public boolean resumed = true;

    @Override
    public String getPageName() {
        return "";
    }

    @Override
    public Context getContext() {
        return this;
    }

    /********View********/

    public TextView toolbarTitle;
    /**
     * This field and the other toolbar views are assigned in bindToolbarViews, and stay null when
     * the layout lacks their ids.
     */
    public TextView tvLeft;
    public TextView tvRight;
    public ImageView imgvRight;
}
