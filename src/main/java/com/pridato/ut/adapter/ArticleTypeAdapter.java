package com.pridato.ut.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridato.ut.R;
import com.pridato.ut.bean.CateBean;
import com.pridato.ut.view.xRecyclerView.XBaseRecyclerAdapter;
import com.pridato.ut.view.xRecyclerView.XBaseViewHolder;

import java.util.List;

/**
 * 文章分类网格：当前选中的分类高亮
 */
public class ArticleTypeAdapter extends XBaseRecyclerAdapter<CateBean, XBaseViewHolder> {

    private String mSelectName = "";

    public ArticleTypeAdapter(Context context, List<CateBean> datas) {
        super(context, datas);
    }

    /**
     * 标记选中的分类并刷新
     */
    public void setSelectName(String selectName) {
        mSelectName = selectName == null ? "" : selectName;
        notifyDataSetChanged();
    }

    @Override
    protected XBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new XBaseViewHolder(inflateItemView(R.layout.item_article_type, parent));
    }

    @Override
    protected void convert(XBaseViewHolder holder, CateBean item) {
        TextView name = (TextView) holder.itemView.findViewById(R.id.tv_type_name);
        name.setText(item.getCategory_name());
        boolean selected = mSelectName.equals(item.getCategory_name());
        name.setSelected(selected);
        name.setTextColor(selected ? Color.parseColor("#E64340") : Color.parseColor("#666666"));
        name.setBackgroundColor(selected ? Color.parseColor("#FDECEC") : Color.parseColor("#F5F5F5"));
    }
}
