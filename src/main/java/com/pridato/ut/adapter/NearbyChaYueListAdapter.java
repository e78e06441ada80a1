/*
 * Reuses HotChaYueListAdapter unchanged, so its rows look and bind exactly like that list's.
 */
package com.pridato.ut.adapter;

import android.content.Context;

import com.pridato.ut.bean.ChaYueBean;

import java.util.List;

/**
 * 茶约列表（附近），条目与热门茶约相同
 */
public class NearbyChaYueListAdapter extends HotChaYueListAdapter {

    public NearbyChaYueListAdapter(Context context, List<ChaYueBean> datas) {
        super(context, datas);
    }
}
