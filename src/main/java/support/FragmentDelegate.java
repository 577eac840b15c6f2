/*
 * Carries out fragment navigation for a Fragmentation SupportActivity: it pushes, replaces, shows,
 * hides and pops SupportFragments through the activity's support FragmentManager or through
 * Fragmentation's own activity methods. Pushes find the top fragment with
 * FragmentHelper.getTopFragment and run their transaction in that fragment's parent manager. Each
 * added fragment's tag and back-stack name are its class name. The animator comes from the
 * activity in onCreate, or lazily in getFragmentAnimator, and every animated transaction shares
 * it. A main-looper Handler runs callbacks posted after a commit, and onDestroy clears it.
 */
package support;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * BaseActivity中Fragment操作的实现：加载、显示/隐藏、压栈、出栈（基于Fragmentation的SupportActivity）
 */
public class FragmentDelegate {
    /**
     * The host: every transaction and Fragmentation call goes through it, and getFragmentHost
     * casts it to FragmentHost.
     */
    public final SupportActivity activity;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread behind the messages
     * already in its queue.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null until onCreate or the first getFragmentAnimator call; setFragmentAnimator can replace
     * it at any time, and later animated transactions use the new one.
     */
    public FragmentAnimator fragmentAnimator;

    public FragmentDelegate(SupportActivity activity) {
        this.activity = activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        fragmentAnimator = getDefaultAnimator();
    }

    public void onPostCreate(Bundle savedInstanceState) {
        // onCreate之后无需再做设置
    }

    public void onDestroy() {
        // A null token removes every pending callback and message of this handler, so nothing from
        // post or loadFragmentDelayed runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Fragment切换没有需要拦截触摸的过场，不拦截
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    public FragmentManager fm() {
        return activity.getSupportFragmentManager();
    }

    public FragmentHost getFragmentHost() {
        // Throws ClassCastException if the activity does not implement FragmentHost.
        return (FragmentHost) activity;
    }

    public FragmentAnimator getDefaultAnimator() {
        return activity.onCreateFragmentAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        // Lazy fallback for callers that run before onCreate or after setFragmentAnimator(null).
        if (fragmentAnimator == null) {
            fragmentAnimator = getDefaultAnimator();
        }
        return fragmentAnimator;
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.fragmentAnimator = fragmentAnimator;
    }

    /**
     * 返回键：有压栈的Fragment时出栈，否则关闭Activity
     */
    public void onBackPressedSupport() {
        // Counts only the activity-level manager's entries. Entries that start() put in a child
        // manager do not count, so with none at top level the activity finishes.
        if (fm().getBackStackEntryCount() > 0) {
            activity.pop();
        } else {
            ActivityCompat.finishAfterTransition(activity);
        }
    }

    public void popFragment() {
        activity.pop();
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public SupportFragment newFragment(Class<?> clz) {
        // Goes through the manager's FragmentFactory, which needs a public no-argument
        // constructor; the cast throws ClassCastException if clz is not a SupportFragment.
        return (SupportFragment) fm().getFragmentFactory().instantiate(activity.getClassLoader(), clz.getName());
    }

    /**
     * 在顶层Fragment的容器中压栈toFragment（顶层隐藏，出栈时恢复）
     */
    public void start(SupportFragment toFragment, boolean anim) {
        start(toFragment, anim, false);
    }

    /** Pushes toFragment over the top one, which is removed when endCurrent, else hidden */
    private void start(SupportFragment toFragment, boolean anim, boolean endCurrent) {
        // Container id 0 means any container. The result is the last-added visible
        // SupportFragment, or else the last-added hidden one. With no SupportFragment added the
        // result is null, and the next line then throws.
        SupportFragment top = FragmentHelper.getTopFragment(fm(), 0);
        String tag = toFragment.getClass().getName();
        // Taking the top fragment's own parent manager and container id puts the new fragment
        // beside the one it covers, whether that is the activity's manager or a parent fragment's
        // child manager.
        FragmentTransaction ft = top.getParentFragmentManager().beginTransaction();
        if (anim) {
            FragmentAnimator a = getFragmentAnimator();
            ft.setCustomAnimations(a.getEnter(), a.getExit(), a.getPopEnter(), a.getPopExit());
        }
        // The class name serves as both tag and back-stack name, which is what popToFragment and
        // startWithPopTo look up later.
        ft.add(top.getId(), toFragment, tag);
        if (endCurrent) {
            ft.remove(top);
        } else {
            // Hiding keeps the covered fragment's view and state, and popping the entry shows it
            // again. Removing discards it, and popping adds it back.
            ft.hide(top);
        }
        // commitAllowingStateLoss does not throw after onSaveInstanceState, but then the
        // transaction is not kept if the activity is recreated.
        ft.addToBackStack(tag).commitAllowingStateLoss();
    }

    public void startFragment(Class<?> clz, boolean startAnim) {
        start(newFragment(clz), startAnim);
    }

    public void startFragmentWithCallback(Class<?> clz, boolean startAnim, Runnable runnable) {
        start(newFragment(clz), startAnim);
        // Posted after the commit, so the runnable runs on a later main-loop pass, never inside
        // this call.
        post(runnable);
    }

    /**
     * 压栈clz，参数requestCode放在其arguments中；endCurrent时当前顶层Fragment移出
     */
    public void startFragmentForResult(Class<?> clz, boolean endCurrent, Runnable runnable, int requestCode) {
        SupportFragment to = newFragment(clz);
        Bundle args = new Bundle();
        // A fresh bundle holding only the request code under the key "requestCode".
        args.putInt("requestCode", requestCode);
        to.setArguments(args);
        // Always animated, unlike startFragment, where the caller chooses.
        start(to, true, endCurrent);
        post(runnable);
    }

    /**
     * 显示containerId中最先加载的Fragment，隐藏该容器中其余的
     */
    public void loadRootFragment(int containerId) {
        // The first SupportFragment in the manager's list whose id equals containerId is shown;
        // with no match the method does nothing.
        for (Fragment f : fm().getFragments()) {
            if (f instanceof SupportFragment && f.getId() == containerId) {
                activity.showHideFragment((SupportFragment) f);
                return;
            }
        }
    }

    public void replaceFragment(SupportFragment support, boolean addToBack) {
        SupportFragment top = FragmentHelper.getTopFragment(fm(), 0);
        String tag = support.getClass().getName();
        // replace removes every fragment in that container of the top fragment's manager, not just
        // the top one.
        FragmentTransaction ft = top.getParentFragmentManager().beginTransaction().replace(top.getId(), support, tag);
        if (addToBack) {
            // Without a back-stack entry the replaced fragments cannot be brought back by popping.
            ft.addToBackStack(tag);
        }
        ft.commitAllowingStateLoss();
    }

    public void loadMultiRootFragment(SupportFragment targetFragment, int containerId) {
        activity.loadRootFragment(containerId, targetFragment);
    }

    public void pushChildFragment(SupportFragment support, int containerId) {
        // Adds into the top fragment's child manager without a back-stack entry, so back does not
        // undo it; containerId must name a view inside that fragment.
        FragmentHelper.getTopFragment(fm(), 0).getChildFragmentManager().beginTransaction()
                .add(containerId, support, support.getClass().getName()).commitAllowingStateLoss();
    }

    public void showFragment(SupportFragment toFragment) {
        activity.showHideFragment(toFragment);
    }

    public void loadMultiFragments(int containerId, int showPosition, SupportFragment... toFragments) {
        activity.loadMultipleRootFragment(containerId, showPosition, toFragments);
    }

    public void showFragmentWithAnim(int containerId, SupportFragment toFragment) {
        FragmentAnimator a = getFragmentAnimator();
        String tag = toFragment.getClass().getName();
        // Uses the activity-level manager and the given container rather than the top fragment's,
        // and leaves whatever is already there visible.
        fm().beginTransaction().setCustomAnimations(a.getEnter(), a.getExit(), a.getPopEnter(), a.getPopExit())
                .add(containerId, toFragment, tag).addToBackStack(tag).commitAllowingStateLoss();
    }

    /**
     * 显示第一个、隐藏第二个
     */
    public void replaceFragmentWith(SupportFragment showFragment, SupportFragment hideFragment) {
        activity.showHideFragment(showFragment, hideFragment);
    }

    public void hideFragment(SupportFragment toFragment) {
        // Goes through the fragment's own parent manager, so nested fragments work too; no
        // back-stack entry is added.
        toFragment.getParentFragmentManager().beginTransaction().hide(toFragment).commitAllowingStateLoss();
    }

    public void popToFragment(SupportFragment toFragment) {
        // Flag 0 pops every entry above the newest one named after toFragment's class and keeps
        // that entry; if no entry has that name, nothing is popped.
        fm().popBackStack(toFragment.getClass().getName(), 0);
    }

    public void startWithPopTo(SupportFragment fragment, Class<?> from, boolean inclusive) {
        // Popped immediately so the stack is already trimmed when start() looks up the top
        // fragment; with inclusive the entry named after from goes too.
        fm().popBackStackImmediate(from.getName(), inclusive ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
        start(fragment, true);
    }

    public void loadFragmentDelayed(final int containerId, final SupportFragment fragment, final boolean addToBack, final boolean replace) {
        // The transaction is built inside the runnable, so it runs on a later main-loop pass, and
        // never if onDestroy has cleared the handler first.
        post(new Runnable() {
            @Override
            public void run() {
                String tag = fragment.getClass().getName();
                FragmentTransaction ft = fm().beginTransaction();
                if (replace) {
                    ft.replace(containerId, fragment, tag);
                } else {
                    ft.add(containerId, fragment, tag);
                }
                if (addToBack) {
                    ft.addToBackStack(tag);
                }
                ft.commitAllowingStateLoss();
            }
        });
    }
}
