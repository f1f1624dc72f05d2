/*
 * Immutable tab item holding a title and two icon ints, one for the selected state and one for the
 * unselected state. All three are set once in the constructor and returned by the CustomTabEntity
 * getters.
 */
package com.zr.noodle.bean;

import com.agility.widget.tab.listener.CustomTabEntity;

/** 底部导航项 */
public class TabEntity implements CustomTabEntity {
    private final String title;
    private final int selectedIcon;
    private final int unSelectedIcon;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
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
}
