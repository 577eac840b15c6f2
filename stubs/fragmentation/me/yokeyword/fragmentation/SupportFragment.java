// Stand-in for Fragmentation (me.yokeyword.fragmentation.SupportFragment): an androidx Fragment told when it becomes visible or invisible to the user.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;

/**
 * 对用户可见 = 已恢复(resumed) 且未隐藏、userVisibleHint 为真、父 SupportFragment 也可见。
 * 可见性变化时回调 onSupportVisible / onSupportInvisible（显示/隐藏、恢复/暂停、ViewPager 切页），并传给子 Fragment。
 */
public class SupportFragment extends Fragment {
    /**
     * Unlike the library's SupportFragment, which also calls onLazyInitView the first time the
     * fragment is visible and offers start/pop navigation, this stub only tracks visibility and
     * passes it on.
     */
    private boolean supportVisible;

    /** 对用户可见时回调（包括首次显示）。 */
    public void onSupportVisible() {
    }

    /** 对用户不可见时回调。 */
    public void onSupportInvisible() {
    }

    public boolean isSupportVisible() {
        return supportVisible;
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchSupportVisible(shouldBeVisible());
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            dispatchSupportVisible(shouldBeVisible());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            dispatchSupportVisible(shouldBeVisible());
        }
    }

    private boolean shouldBeVisible() {
        Fragment parent = getParentFragment();
        boolean parentVisible = !(parent instanceof SupportFragment) || ((SupportFragment) parent).isSupportVisible();
        return isResumed() && !isHidden() && getUserVisibleHint() && parentVisible;
    }

    private void dispatchSupportVisible(boolean visible) {
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    SupportFragment c = (SupportFragment) child;
                    c.dispatchSupportVisible(c.shouldBeVisible());
                }
            }
        }
    }
}
