// Stand-in for Fragmentation (me.yokeyword.fragmentation.SupportActivity): loads, shows/hides, starts and pops SupportFragments over the androidx FragmentManager.
package me.yokeyword.fragmentation;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Fragment 宿主 Activity：
 * loadRootFragment / loadMultipleRootFragment 把 Fragment 放进容器；showHideFragment 切换显示；
 * start 在当前顶层 Fragment 的容器里压栈新 Fragment，pop / 返回键出栈，栈空时返回键关闭 Activity。
 * Fragment 的 onSupportVisible / onSupportInvisible 由 SupportFragment 在显示、隐藏、恢复、暂停时回调。
 */
public class SupportActivity extends AppCompatActivity {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FragmentAnimator fragmentAnimator;

    /** 子类可覆写，给出默认的 Fragment 动画（默认无动画）。 */
    public FragmentAnimator onCreateFragmentAnimator() {
        // This stub's default is a FragmentAnimator with all four ids zero, so start() runs with
        // no animation unless a subclass overrides this; Fragmentation's own default is a vertical
        // slide animator.
        return new FragmentAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        if (fragmentAnimator == null) {
            fragmentAnimator = onCreateFragmentAnimator();
        }
        return fragmentAnimator;
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.fragmentAnimator = fragmentAnimator;
    }

    /** 在主线程排队执行（排在已提交的 Fragment 事务之后）。 */
    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /** 返回键：有压栈的 Fragment 时出栈，否则按系统方式关闭 Activity。 */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            pop();
        } else {
            super.onBackPressed();
        }
    }

    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, toFragment, tagOf(toFragment))
                .commitAllowingStateLoss();
    }

    /** 把多个 Fragment 同时放进容器，只显示 showPosition 处的那个。 */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            SupportFragment f = toFragments[i];
            ft.add(containerId, f, tagOf(f));
            if (i != showPosition) {
                ft.hide(f);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /** 显示 showFragment，同一 FragmentManager 里其余的 Fragment 全部隐藏。 */
    public void showHideFragment(SupportFragment showFragment) {
        showHideFragment(showFragment, null);
    }

    /** 显示 showFragment 并隐藏 hideFragment；hideFragment 为 null 时隐藏其余全部。 */
    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        if (showFragment == hideFragment) {
            return;
        }
        FragmentManager fm = showFragment.isAdded() ? showFragment.getParentFragmentManager() : getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction().show(showFragment);
        if (hideFragment != null) {
            ft.hide(hideFragment);
        } else {
            for (Fragment f : fm.getFragments()) {
                if (f != showFragment && f.getId() == showFragment.getId()) {
                    ft.hide(f);
                }
            }
        }
        ft.commitAllowingStateLoss();
    }

    /** 在顶层 Fragment 所在容器里压栈 toFragment（顶层被隐藏，返回时再显示）。 */
    public void start(SupportFragment toFragment) {
        SupportFragment top = topFragment();
        if (top == null) {
            throw new IllegalStateException("start() needs a fragment loaded with loadRootFragment first");
        }
        FragmentAnimator anim = getFragmentAnimator();
        top.getParentFragmentManager().beginTransaction()
                .setCustomAnimations(anim.getEnter(), anim.getExit(), anim.getPopEnter(), anim.getPopExit())
                .add(top.getId(), toFragment, tagOf(toFragment))
                .hide(top)
                .addToBackStack(tagOf(toFragment))
                .commitAllowingStateLoss();
    }

    public void pop() {
        getSupportFragmentManager().popBackStack();
    }

    /** 当前可见的最上层 SupportFragment（没有可见的则取最后加入的）。 */
    private SupportFragment topFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        SupportFragment last = null;
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof SupportFragment && f.isAdded()) {
                if (!f.isHidden()) {
                    return (SupportFragment) f;
                }
                if (last == null) {
                    last = (SupportFragment) f;
                }
            }
        }
        return last;
    }

    private static String tagOf(Fragment fragment) {
        return fragment.getClass().getName();
    }
}
