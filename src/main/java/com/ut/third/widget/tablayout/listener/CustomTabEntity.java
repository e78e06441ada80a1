package com.ut.third.widget.tablayout.listener;

/**
 * One tab of a {@link com.ut.third.widget.tablayout.CommonTabLayout}: its title and its icons for
 * the selected and unselected states.
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
