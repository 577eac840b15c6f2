/*
 * Interface an activity implements so callers can start, show, hide, replace and pop
 * SupportFragment pages, set transition animators, and reach its FragmentDelegate and
 * FragmentHost. It extends FragmentHost, so an implementing activity is itself a host. It only
 * declares the operations, and the implementing class decides how they are carried out.
 */
package support;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * BaseActivity对其中Fragment的操作（由FragmentDelegate完成）
 */
public interface FragmentCallbacks extends FragmentHost {

    void setFragmentAnimator(FragmentAnimator fragmentAnimator);

    FragmentAnimator getFragmentAnimator();

    FragmentAnimator getDefaultAnimator();

    FragmentDelegate getFragmentDelegate();

    FragmentHost getFragmentHost();

    /** 返回键：有压栈的Fragment时出栈，否则关闭Activity */
    void onBackPressedSupport();

    void hideSoftInput();

    void popFragment();

    /**
     * The start methods take a Class rather than an instance, while the replace, push, show and
     * hide methods take SupportFragment instances.
     */
    void startFragment(Class<?> clz, boolean startAnim);

    void startFragmentForResult(Class<?> clz, boolean endCurrent, Runnable runnable, int requestCode);

    void startFragmentWithCallback(Class<?> clz, boolean startAnim, Runnable runnable);

    void loadRootFragment(int containerId);

    void replaceFragment(SupportFragment support, boolean addToBack);

    void loadMultiRootFragment(SupportFragment targetFragment, int containerId);

    void pushChildFragment(SupportFragment support, int containerId);

    void showFragment(SupportFragment toFragment);

    void loadMultiFragments(int containerId, int showPosition, SupportFragment... toFragments);

    void showFragmentWithAnim(int containerId, SupportFragment toFragment);

    SupportFragment getTopFragment();

    <T extends SupportFragment> T obtainViewModel(Class<T> viewModelClass);

    void post(Runnable runnable);

    void replaceFragmentWith(SupportFragment fromFragment, SupportFragment toFragment);

    void hideFragment(SupportFragment toFragment);

    void popToFragment(SupportFragment toFragment);

    void startWithPopTo(SupportFragment fragment, Class<?> from, boolean inclusive);

    void loadFragmentDelayed(int containerId, SupportFragment fragment, boolean addToBack, boolean replace);
}
