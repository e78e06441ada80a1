/*
 * An empty list fragment: initData, onRefresh and onLoadMore do nothing, so it loads no data.
 */
package com.pridato.ut.app.ui.frag;

import com.pridato.ut.app.core.base.BaseListFragment;

public class DemoFragment extends BaseListFragment {

    @Override
    public void initData() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}
