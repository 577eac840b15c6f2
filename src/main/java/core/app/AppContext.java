/*
 * Singleton enum keeping weak references to activities in opening order, so they can be found or
 * finished without keeping them alive. Every method locks the one instance. Adding and removing
 * also prune references whose activity has been collected.
 */
package core.app;

import android.app.Activity;
import android.content.Context;

import com.tordaro.mer.app.MvpApp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的页面栈（BaseActivity 创建时加入、销毁时移出）
 */
public enum AppContext {
    INSTANCE;

    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public synchronized void addActivity(Activity activity) {
        // Removing first keeps each activity in the list only once and moves a re-added one to the
        // end, the newest position.
        removeActivity(activity);
        activities.add(new WeakReference<>(activity));
    }

    public synchronized void removeActivity(Activity activity) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (a == null || a == activity) activities.remove(i);
        }
    }

    /** 最近打开、尚未销毁的页面，没有时为 null */
    public synchronized Activity currentActivity() {
        // Scans from newest to oldest, skipping collected references.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (a != null) return a;
        }
        return null;
    }

    /** 关闭所有页面 */
    public synchronized void finishAll() {
        // Activities already finishing are left alone. The list is cleared afterwards, including
        // their entries.
        for (WeakReference<Activity> ref : activities) {
            Activity a = ref.get();
            if (a != null && !a.isFinishing()) a.finish();
        }
        activities.clear();
    }

    /** 当前页面，没有页面时为应用 Context */
    public static Context getContext() {
        Activity activity = INSTANCE.currentActivity();
        return activity != null ? activity : MvpApp.getAppContext();
    }
}
