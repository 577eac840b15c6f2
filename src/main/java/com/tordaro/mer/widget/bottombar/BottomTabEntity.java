/*
 * Plain TabEntity holding a title, two icon values and a badge flag. The constructor sets them and
 * the getters return them unchanged. The fields are public, so they can be changed after
 * construction.
 */
package com.tordaro.mer.widget.bottombar;

public class BottomTabEntity implements TabEntity {
    public String title;
    public int selectedIcon;
    public int unSelectedIcon;
    public boolean showBadge;

    public BottomTabEntity(String title, int selectedIcon, int unSelectedIcon, boolean showBadge) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
        this.showBadge = showBadge;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }

    @Override
    public boolean isShowBadge() {
        return showBadge;
    }
}
