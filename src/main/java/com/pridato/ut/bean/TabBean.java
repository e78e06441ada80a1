/*
 * Supplies one tab's title and its two icon ids to the third-party tab layout through the
 * CustomTabEntity interface. All three values are fixed in the constructor and returned unchanged
 * by the interface getters, so a tab never changes after it is created.
 */
package com.pridato.ut.bean;

import com.ut.third.widget.tablayout.listener.CustomTabEntity;

/**
 * 首页底部的一个标签
 */
public class TabBean implements CustomTabEntity {

    private String title;
    private int selectedIcon;
    private int unSelectedIcon;

    public TabBean(String title, int selectedIcon, int unSelectedIcon) {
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
