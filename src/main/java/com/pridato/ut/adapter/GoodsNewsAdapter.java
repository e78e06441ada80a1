/*
 * Shows goods rows: onCreateDefViewHolder inflates the goods item layout into a GoodsHolder, which
 * looks up its three views once, and convert passes each item to that holder's bind.
 * GoodsMarketAdapter creates and casts the same holder, so any change to the layout ids or to bind
 * changes both lists.
 */
package com.pridato.ut.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridato.ut.R;
import com.pridato.ut.bean.GoodsBean;
import com.pridato.ut.utils.BitmapUtil;
import com.pridato.ut.view.xRecyclerView.XBaseRecyclerAdapter;
import com.pridato.ut.view.xRecyclerView.XBaseViewHolder;

import java.util.List;

/**
 * 横向商品列表（新品、热卖）：商品图、名称、价格
 */
public class GoodsNewsAdapter extends XBaseRecyclerAdapter<GoodsBean, XBaseViewHolder> {

    public GoodsNewsAdapter(Context context, List<GoodsBean> datas) {
        super(context, datas);
    }

    @Override
    protected XBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(inflateItemView(R.layout.item_goods, parent));
    }

    @Override
    protected void convert(XBaseViewHolder holder, GoodsBean item) {
        ((GoodsHolder) holder).bind(item);
    }

    /**
     * Package-private so GoodsMarketAdapter can build and cast it; the three view fields are found
     * once per inflated row and reused on every rebind.
     */
    static class GoodsHolder extends XBaseViewHolder {
        SimpleDraweeView mThumb;
        TextView mName;
        TextView mPrice;

        GoodsHolder(View view) {
            super(view);
            mThumb = (SimpleDraweeView) view.findViewById(R.id.sv_goods_thumb);
            mName = (TextView) view.findViewById(R.id.tv_goods_name);
            mPrice = (TextView) view.findViewById(R.id.tv_goods_price);
        }

        void bind(GoodsBean item) {
            BitmapUtil.display(mThumb, item.getPro_thumb());
            mName.setText(item.getPro_name());
            // The value from getPro_price is appended unformatted after the sign by string
            // concatenation, so a price of 12.5 shows as ¥12.5.
            mPrice.setText("¥" + item.getPro_price());
        }
    }
}
