/*
 * Looks up SupportFragments in a FragmentManager: the top one that FragmentDelegate pushes over,
 * and one by tag checked against a class.
 */
package support;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * 在FragmentManager中查找SupportFragment
 */
public class FragmentHelper {

    /**
     * 最上层的可见SupportFragment；containerId为0时不限容器
     */
    public static SupportFragment getTopFragment(FragmentManager fm, int containerId) {
        List<Fragment> fragments = fm.getFragments();
        SupportFragment last = null;
        // Walks from the end of the list so later-added fragments win. Example: [A visible, B
        // hidden] keeps B as the fallback and then returns A; [A hidden, B hidden] returns B; no
        // match returns null.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof SupportFragment && f.isAdded() && (containerId == 0 || f.getId() == containerId)) {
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

    /**
     * 按tag（缺省为类名）查找已加入的Fragment
     */
    @SuppressWarnings("unchecked")
    public static <T extends SupportFragment> T findFragment(Class<T> fragmentClass, String tag, FragmentManager fm) {
        // A null tag falls back to the class name, as FragmentDelegate tags them. A fragment of
        // another type under that tag gives null rather than a ClassCastException.
        Fragment fragment = fm.findFragmentByTag(tag != null ? tag : fragmentClass.getName());
        return fragmentClass.isInstance(fragment) ? (T) fragment : null;
    }
}
