/*
 * Contract a bottom-bar item implements to supply its title, two icons and badge flag.
 */
package com.tordaro.mer.widget.bottombar;

/**
 * 底部导航栏的一项：标题、选中/未选中图标、是否显示未读角标
 */
public interface TabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();

    boolean isShowBadge();
}
