/*
 * Holds fixed build constants for this library package: a release build with no flavor and the
 * DEBUG flag turned off.
 */
package timeline.common;

public final class BuildInfo {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.github.vipulasri.timelineview";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "1.0.6";
}
