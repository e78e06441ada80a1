/*
 * Defines the contract for a pull-to-refresh header: four state codes, drag movement, release
 * handling and completion.
 */
package com.pridato.ut.view.xRecyclerView;

interface XBaseRefreshHeader {
    int STATE_NORMAL = 0;
    int STATE_RELEASE_TO_REFRESH = 1;
    int STATE_REFRESHING = 2;
    int STATE_DONE = 3;

    void onMove(float vAlpha);

    boolean releaseAction();

    void refreshComplate();
}
