/*
 * Same two-item menu as its parent, with different labels on the same two ids.
 */
package com.pridato.ut.view;

import android.app.Activity;

/**
 * 已收藏时的活动详情菜单：R.id.click1 为“取消收藏”，R.id.click2 为“举报”
 */
public class MenuPopupSelect extends MenuPopup {

    public MenuPopupSelect(Activity activity) {
        super(activity, "取消收藏", "举报");
    }
}
