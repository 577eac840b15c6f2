package support;

/**
 * 应用内所有Fragment的基类型（Fragmentation的SupportFragment：可见性回调onSupportVisible/onSupportInvisible）
 */
public class SupportFragment extends me.yokeyword.fragmentation.SupportFragment {
}
