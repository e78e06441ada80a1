/*
 * Fills goods grid cells by reusing the holder nested in GoodsNewsAdapter, so both adapters
 * inflate the same item layout and set image, name and price through one shared bind method.
 */
package com.pridato.ut.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pridato.ut.R;
import com.pridato.ut.bean.GoodsBean;
import com.pridato.ut.view.xRecyclerView.XBaseRecyclerAdapter;
import com.pridato.ut.view.xRecyclerView.XBaseViewHolder;

import java.util.List;

/**
 * 商品列表（当月热销、分类商品网格）：商品图、名称、价格
 */
public class GoodsMarketAdapter extends XBaseRecyclerAdapter<GoodsBean, XBaseViewHolder> {

    public GoodsMarketAdapter(Context context, List<GoodsBean> datas) {
        super(context, datas);
    }

    @Override
    protected XBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The holder created here has to be a GoodsNewsAdapter.GoodsHolder, because convert below
        // casts every holder it receives to that type before binding.
        return new GoodsNewsAdapter.GoodsHolder(inflateItemView(R.layout.item_goods, parent));
    }

    @Override
    protected void convert(XBaseViewHolder holder, GoodsBean item) {
        ((GoodsNewsAdapter.GoodsHolder) holder).bind(item);
    }
}
