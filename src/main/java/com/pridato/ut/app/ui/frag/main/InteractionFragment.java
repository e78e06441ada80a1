/*
 * Hosts a pull-to-refresh layout with no data behind it: initView wires a refresh handler that
 * only closes the refresh after a short delay, and initData loads nothing.
 */
package com.pridato.ut.app.ui.frag.main;

import android.view.View;

import butterknife.BindView;

import com.ut.third.widget.uitrarefresh.UTRefreshLayout;
import com.ut.third.widget.uitrarefresh.ptr.PtrDefaultHandler;
import com.ut.third.widget.uitrarefresh.ptr.PtrFrameLayout;
import com.pridato.ut.R;
import com.pridato.ut.app.core.base.BaseFragment;

public class InteractionFragment extends BaseFragment {

    @BindView(R.id.utRefreshLayout)
    UTRefreshLayout mUtRefreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.frag_new_interaction;
    }

    @Override
    public void initView(View view) {
        mUtRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Waits 200 ms on the frame's handler, then ends the refresh so the header springs
                // back; nothing is reloaded.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mUtRefreshLayout.refreshComplete();
                    }
                }, 200);
            }
        });


    }

    @Override
    public void initData() {

    }


}
