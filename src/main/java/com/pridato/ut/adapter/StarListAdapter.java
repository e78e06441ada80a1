/*
 * Shows StarBean entries as avatar-and-name cells. onCreateDefViewHolder inflates the star item
 * layout into a StarHolder that finds both views once, and convert casts the holder back and fills
 * it. Binding lives in convert here, not in a holder method.
 */
package com.pridato.ut.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridato.ut.R;
import com.pridato.ut.bean.StarBean;
import com.pridato.ut.utils.BitmapUtil;
import com.pridato.ut.view.xRecyclerView.XBaseRecyclerAdapter;
import com.pridato.ut.view.xRecyclerView.XBaseViewHolder;

import java.util.List;

/**
 * 明星发起人横向列表：圆形头像和名字
 */
public class StarListAdapter extends XBaseRecyclerAdapter<StarBean, XBaseViewHolder> {

    public StarListAdapter(Context context, List<StarBean> datas) {
        super(context, datas);
    }

    @Override
    protected XBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new StarHolder(inflateItemView(R.layout.item_star, parent));
    }

    @Override
    protected void convert(XBaseViewHolder holder, StarBean item) {
        // The cast depends on onCreateDefViewHolder having created a StarHolder for this row.
        StarHolder starHolder = (StarHolder) holder;
        // The avatar goes through the rounded display call; the name is plain text.
        BitmapUtil.displayRoundImage(starHolder.mAvatar, item.getAvatar());
        starHolder.mName.setText(item.getName());
    }

    static class StarHolder extends XBaseViewHolder {
        SimpleDraweeView mAvatar;
        TextView mName;

        StarHolder(View view) {
            super(view);
            mAvatar = (SimpleDraweeView) view.findViewById(R.id.sv_star_avatar);
            mName = (TextView) view.findViewById(R.id.tv_star_name);
        }
    }
}
