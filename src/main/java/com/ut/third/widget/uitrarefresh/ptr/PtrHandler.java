package com.ut.third.widget.uitrarefresh.ptr;

import android.view.View;

public interface PtrHandler {
    /**
     * Whether a pull may open the header now.
     */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    /**
     * A refresh has started; the handler calls {@link PtrFrameLayout#refreshComplete()} when done.
     */
    void onRefreshBegin(PtrFrameLayout frame);
}
