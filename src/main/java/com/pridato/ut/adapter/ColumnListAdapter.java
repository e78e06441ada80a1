/*
 * Displays CateBean categories as rows of an icon and a name. ButterKnife.bind in the ViewHolder
 * constructor fills mImgUrl and mTitle through ColumnListAdapter$ViewHolder_ViewBinding, so
 * convert can use those fields directly. convert maps the category id string to a mipmap icon and
 * then sets the category name as the title.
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

public class ColumnListAdapter extends XBaseRecyclerAdapter<CateBean, XBaseViewHolder> {

    public ColumnListAdapter(Context context, List<CateBean> datas) {
        super(context, datas);
    }

    @Override
    protected XBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the application context from UIUtils and no parent view.
        View view = View.inflate(UIUtils.getContext(), R.layout.item_column_tea, null);
        return new ViewHolder(view);
    }

    @Override
    protected void convert(XBaseViewHolder holder, CateBean item) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // A switch on a String throws NullPointerException for a null id. Ids "0" and "5" share
        // the qita icon, and "3", for example, gives meishi. An id not listed leaves the image
        // untouched, so a recycled row keeps its previous icon.
        switch (item.getCategory_id()) {
            case "1": {
                viewHolder.mImgUrl.setImageResource(R.mipmap.yundong);
                break;
            }
            case "2": {
                viewHolder.mImgUrl.setImageResource(R.mipmap.meili);
                break;
            }
            case "3": {
                viewHolder.mImgUrl.setImageResource(R.mipmap.meishi);
                break;
            }
            case "4": {
                viewHolder.mImgUrl.setImageResource(R.mipmap.daka);
                break;
            }
            case "5": {
                viewHolder.mImgUrl.setImageResource(R.mipmap.qita);
                break;
            }
            case "6": {
                viewHolder.mImgUrl.setImageResource(R.mipmap.zhuti);
                break;
            }
            case "7": {
                viewHolder.mImgUrl.setImageResource(R.mipmap.pincha);
                break;
            }
            case "0": {
                viewHolder.mImgUrl.setImageResource(R.mipmap.qita);
                break;
            }
            default:
                break;
        }

        viewHolder.mTitle.setText(item.getCategory_name());

    }

    static class ViewHolder extends XBaseViewHolder {
        @BindView(R.id.iv_img_url)
        ImageView mImgUrl;
        @BindView(R.id.tv_title)
        TextView mTitle;

        public ViewHolder(View view) {
            super(view);
            // Binding runs after super so the fields are set before convert ever reads them.
            ButterKnife.bind(this, view);
        }
    }
}
