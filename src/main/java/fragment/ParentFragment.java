/*
 * SupportFragment base whose title is an empty string unless a subclass overrides getTitle.
 */
package fragment;

import support.SupportFragment;

/**
 * 页面Fragment的父类：标题 + 可见性回调（onSupportVisible/onSupportInvisible）
 */
public class ParentFragment extends SupportFragment {

    public String getTitle() {
        return "";
    }
}
