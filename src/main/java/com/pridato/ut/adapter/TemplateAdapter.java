/*
 * Shows a grid of template images. Each cell is a bare XBaseViewHolder around the template item
 * layout, and convert finds the image view and displays the item's img value through BitmapUtil.
 */
package com.pridato.ut.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridato.ut.R;
import com.pridato.ut.bean.TemplateBean;
import com.pridato.ut.utils.BitmapUtil;
import com.pridato.ut.view.xRecyclerView.XBaseRecyclerAdapter;
import com.pridato.ut.view.xRecyclerView.XBaseViewHolder;

import java.util.List;

/**
 * 茶约模板网格：每个模板显示它的图片
 */
public class TemplateAdapter extends XBaseRecyclerAdapter<TemplateBean.DataBean.ListBean, XBaseViewHolder> {

    public TemplateAdapter(Context context, List<TemplateBean.DataBean.ListBean> datas) {
        super(context, datas);
    }

    @Override
    protected XBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new XBaseViewHolder(inflateItemView(R.layout.item_template, parent));
    }

    @Override
    protected void convert(XBaseViewHolder holder, TemplateBean.DataBean.ListBean item) {
        // No holder subclass caches this view, so the lookup runs on every bind.
        SimpleDraweeView image = (SimpleDraweeView) holder.itemView.findViewById(R.id.sv_template_img);
        BitmapUtil.display(image, item.getImg());
    }
}
