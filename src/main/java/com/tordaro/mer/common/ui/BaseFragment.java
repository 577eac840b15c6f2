/*
 * Base fragment that passes messages, loading indicators and errors to its BaseActivity host, and
 * turns null-checked calls into no-ops once the fragment is detached. The root view is inflated
 * once and cached. initViews and then onViewReady run only on the inflate path, and later
 * onCreateView calls reattach the cached view. The fragment registers with the default EventBus in
 * onStart and unregisters in onDestroy. onSupportVisible and onSupportInvisible keep the resumed
 * flag, which gates the loading indicators, and start onLazyLoad the first time the fragment
 * becomes visible. WeakHandler delivers Handler messages to onHandleMessage.
 */
package com.tordaro.mer.common.ui;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import adapter.LoadCallback;

import fragment.ParentFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tordaro.mer.common.data.network.HttpResponse;
import com.tordaro.mer.common.entity.BaseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.ref.WeakReference;
import java.util.Date;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 所有Fragment的基类
 */
public abstract class BaseFragment extends ParentFragment implements BaseView, View.OnClickListener, LoadCallback {
    /**
     * Runtime simple class name, so each subclass reports its own name through getPageTag.
     */
    public final String tag = getClass().getSimpleName();
    public BaseActivity activity;
    public LayoutInflater inflater;
    public Unbinder unbinder;
    public boolean viewCreated = false;
    /**
     * Set on the first onSupportVisible, so onLazyLoad runs once unless forceLoad is set.
     */
    public boolean loaded = false;
    /**
     * When true, every onSupportVisible calls onLazyLoad, and loaded is neither checked nor set.
     */
    public boolean forceLoad = false;
    /**
     * True from onSupportVisible until onSupportInvisible; showLoading, hideLoading and
     * showProgress forward only while it is true.
     */
    public boolean resumed = false;
    public Bundle arguments;
    /**
     * Survives onDestroyView, so a later onCreateView reuses it instead of inflating again.
     */
    public View rootView;
    /**
     * Filled lazily by getGlideRequestManager.
     */
    public RequestManager requestManager;
    /**
     * Created in onCreate; its messages reach onHandleMessage only while the fragment is still
     * reachable.
     */
    public BaseFragment.WeakHandler handler;

    @Override
    public boolean isActive() {
        // Returns false once onDetach has cleared activity, even if the activity object itself is
        // still alive.
        return activity != null && activity.isActive();
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void showMessageRes(@StringRes int resId) {
        if (activity != null)
            activity.showMessageRes(resId);
    }

    @Override
    public void showMessage(String msg) {
        if (activity != null)
            activity.showMessage(msg);
    }

    @Override
    public void complete() {
        // Subject to the same resumed gate as hideLoading, so it has no effect while the fragment
        // is invisible.
        hideLoading();
    }

    /**
     * 返回R.id.XXX对应的View
     *
     * @param res id
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(@IdRes int res) {
        // Valid only after onCreateView has set rootView. The cast is unchecked, so a wrong T
        // fails with ClassCastException where the caller assigns the result.
        return (T) rootView.findViewById(res);
    }

    /**
     * 返回R.id.XXX对应的View
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewIn(View view, @IdRes int res) {
        return (T) view.findViewById(res);
    }

    public BaseActivity getBaseActivity() {
        return activity;
    }

    /**
     * 处理消息
     *
     * @param fragment Fragment
     * @param msg      消息
     */
    public void onHandleMessage(BaseFragment fragment, Message msg) {

    }

    /**
     * 处理接收到的事件
     *
     * @param event 接收到的事件
     */
    public void onEventReceived(BaseEvent event) {

    }

    /**
     * 获取Activity传递过来的参数
     *
     * @param bundle 参数Bundle
     */
    public void onInitArguments(Bundle bundle) {

    }

    @Override
    public void showLoading() {
        // While the fragment is invisible the call is dropped, not queued, so a later visibility
        // change does not replay it.
        if (activity != null && resumed)
            activity.showLoading();
    }

    @Override
    public void hideLoading() {
        if (activity != null && resumed)
            activity.hideLoading();
    }

    /**
     * 当View创建完成后初始化数据，
     * 只会被调用一次。
     */
    public void onViewReady() {
    }

    @Override
    public void showProgress() {
        if (activity != null && resumed)
            activity.showProgress();
    }

    public boolean isActivityForeground() {
        // Delegates to the activity's checkIdentityAuth; false when no BaseActivity is attached.
        return activity != null && activity.checkIdentityAuth();
    }

    @Override
    public void onClick(View v) {

    }

    public abstract @LayoutRes
    int getLayoutId();

    public abstract void initViews(View view);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity stays null for any other host context, and every forwarding method in this
        // class then does nothing.
        if (context instanceof BaseActivity) {
            this.activity = (BaseActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-argument Handler constructor binds to the Looper of the calling thread, which is
        // the main thread where onCreate runs.
        handler = new WeakHandler(this);
        setHasOptionsMenu(false);
        // Captured once here; nothing in this class passes it to onInitArguments.
        arguments = getArguments();
    }

    /**
     * @param inflater           转换器
     * @param container          容器
     * @param savedInstanceState 保存的状态Bundle
     * @return 当前Fragment的RootView
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse path: the binding released in onDestroyView is created again, and the view is
        // removed from its old parent because a view with a parent cannot be added to the new
        // container without an IllegalStateException.
        if (rootView != null) {
            unbinder = ButterKnife.bind(this, rootView);
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(getLayoutId(), container, false);
            this.inflater = inflater;
            unbinder = ButterKnife.bind(this, rootView);
            // initViews runs before viewCreated and onViewReady so that subclass view fields exist
            // when onViewReady uses them; BaseListFragment.onViewReady reads mListView, which its
            // initViews sets.
            initViews(rootView);
            viewCreated = true;
            onViewReady();
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Unregistering here rather than in onStop keeps events arriving while the fragment is
        // stopped; the isRegistered check avoids unregistering an object that was never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the bindings are released; rootView is kept for reuse.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onDetach() {
        // Cleared before super so the null checks in the forwarding methods see the detached
        // state.
        activity = null;
        super.onDetach();
    }

    @Override
    public void onError(Throwable ex) {
        if (activity != null)
            activity.onError(ex);
    }


    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times, and EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 处理恢复现场的Bundle信息
     *
     * @param savedInstanceState 现场Bundle
     */
    public void onRestoreBundle(Bundle savedInstanceState) {

    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (resumed) {
            resumed = false;
        }
    }

    public void onLazyLoad() {

    }

    public void onDataReleased() {

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        resumed = true;
        // forceLoad returns early without touching loaded, so switching forceLoad off later still
        // allows one first-time load.
        if (forceLoad) {
            onLazyLoad();
            return;
        }
        // First visible event: for example, a fragment shown, hidden and shown again calls
        // onLazyLoad once.
        if (!loaded) {
            loaded = true;
            onLazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResponse2(HttpResponse response) {
    }

    @Override
    public Date getNow() {
        return new Date();
    }

    @Override
    public String getPageTag() {
        return tag;
    }

    @Override
    public synchronized RequestManager getGlideRequestManager() {
        // synchronized so concurrent first calls build a single manager; Glide.with(fragment) ties
        // the requests to this fragment's lifecycle.
        if (requestManager == null) {
            requestManager = Glide.with(BaseFragment.this);
        }
        return requestManager;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
    }

    /**
     * The weak reference lets a queued message outlive the fragment without keeping it reachable;
     * when the fragment has been collected, the message is dropped.
     */
    public static class WeakHandler<T extends BaseFragment> extends Handler {
        public WeakReference<T> fragmentRef;

        public WeakHandler(T fragment) {
            fragmentRef = new WeakReference<T>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            T fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.onHandleMessage(fragment, msg);
            }
        }

    }

    /**
     * Callback pair for retrying an action or reporting a failure message.
     */
    public interface ResultListener {
        void onRetry();

        /**
         * 失败
         */
        void onFailure(String err);
    }
}
