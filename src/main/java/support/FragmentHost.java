package support;

/**
 * 承载SupportFragment的Activity（BaseActivity）
 */
public interface FragmentHost {
}
