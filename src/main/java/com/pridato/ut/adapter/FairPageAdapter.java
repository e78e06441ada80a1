/*
 * Declares a BaseRecyclerAdapter for FairBean, with constructors that take a context alone or with
 * a starting list. Its holder factory returns null and convert leaves holders untouched.
 */
package com.pridato.ut.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pridato.ut.base.BaseRecyclerAdapter;
import com.pridato.ut.base.BaseViewHolder;
import com.pridato.ut.bean.FairBean;

import java.util.List;

public class FairPageAdapter extends BaseRecyclerAdapter<FairBean,BaseViewHolder> {

    public FairPageAdapter(Context context) {
        super(context);
    }

    public FairPageAdapter(Context context, List<FairBean> data) {
        super(context, data);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void convert(BaseViewHolder holder, FairBean item) {

    }
}
