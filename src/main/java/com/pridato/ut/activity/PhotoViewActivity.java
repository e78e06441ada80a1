/*
 * Shows a single photo-viewer fragment for index 21. It replaces the back animation with a fade-in
 * and zoom-out pair, and registers with EaseUIHelper from onResume to onStop.
 */
package com.pridato.ut.activity;

import android.support.v4.app.Fragment;

import com.pridato.ut.R;
import com.pridato.ut.fragment.tea.TeaDatingPhotoViewFragment;
import com.pridato.ut.utils.EaseUIHelper;

public class PhotoViewActivity extends DrawerBaseActivity {


    //团游展-图片查看
    public static final int FRAGMENT_TEA_DATING_PHOTO = 21;


    @Override
    public Fragment initFragments(int fragment_index) {
        Fragment fragment = null;
        // Only index 21 builds a fragment, and every other index returns null.
        switch (fragment_index) {
            case FRAGMENT_TEA_DATING_PHOTO:
                fragment = new TeaDatingPhotoViewFragment();
                break;
        }

        return fragment;
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super. overridePendingTransition then sets fade_in
        // as the entering animation and zoomout as this activity's exit animation.
        finish();
        overridePendingTransition(android.R.anim.fade_in, R.anim.zoomout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EaseUIHelper sdkHelper = EaseUIHelper.getInstance();
        sdkHelper.pushActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EaseUIHelper sdkHelper = EaseUIHelper.getInstance();
        sdkHelper.popActivity(this);
    }
}
