/*
 * Shows each CateBean as a row of icon and title. onCreateDefViewHolder inflates item_column into
 * a ViewHolder, whose constructor binds both views through ButterKnife, and convert casts the
 * holder back, picks the icon from the category id and sets the title from the category name.
 */
package com.pridato.ut.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridato.ut.R;
import com.pridato.ut.bean.CateBean;
import com.pridato.ut.utils.UIUtils;
import com.pridato.ut.view.xRecyclerView.XBaseRecyclerAdapter;
import com.pridato.ut.view.xRecyclerView.XBaseViewHolder;

import java.util.List;

public class MarketColumnAdapter extends XBaseRecyclerAdapter<CateBean,XBaseViewHolder> {

    public MarketColumnAdapter(Context context, List<CateBean> datas) {
        super(context, datas);
    }

    @Override
    protected XBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, View.inflate returns the layout root unattached and without parent
        // layout params, using the application context from UIUtils.
        View view=View.inflate(UIUtils.getContext(), R.layout.item_column,null);
        return new ViewHolder(view);
    }

    @Override
    protected void convert(XBaseViewHolder viewHolder, CateBean cateBean) {
        // The cast needs a holder made by onCreateDefViewHolder.
        ViewHolder holder= (ViewHolder) viewHolder;

       // Switching on a String throws NullPointerException when the id is null. Ids outside "3" to
       // "8" get the layout's own icon back, as a freshly inflated row shows.
       switch (cateBean.getCategory_id()){
           case "3":
               holder.mImgUrl.setImageResource(R.mipmap.chaqi);
               break;
           case "4":
               holder.mImgUrl.setImageResource(R.mipmap.chashi);
               break;
           case "5":
               holder.mImgUrl.setImageResource(R.mipmap.huacao);
               break;
           case "6":
               holder.mImgUrl.setImageResource(R.mipmap.yuanye);
               break;
           case "7":
               holder.mImgUrl.setImageResource(R.mipmap.yundong);
               break;
           case "8":
               holder.mImgUrl.setImageResource(R.mipmap.xinniann);
               break;
           // Any other id, such as "9", shows the same chaqi icon as "3".
           default:
               holder.mImgUrl.setImageResource(R.mipmap.chaqi);
               break;
       }
        holder.mTitle.setText(cateBean.getCategory_name());

    }

    static class ViewHolder extends XBaseViewHolder {
        @BindView(R.id.iv_img_url)
        ImageView mImgUrl;
        @BindView(R.id.tv_title)
        TextView mTitle;


        public ViewHolder(View root) {
            super(root);
            // Fills mImgUrl and mTitle through MarketColumnAdapter$ViewHolder_ViewBinding; the
            // Unbinder it returns is not kept.
            ButterKnife.bind(this, root);

        }
    }
}
