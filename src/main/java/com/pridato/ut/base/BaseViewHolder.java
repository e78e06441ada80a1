/*
 * A RecyclerView holder for any item view; findViewById searches only inside that item's view and
 * looks the control up again on every call.
 */
package com.pridato.ut.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 类描述：RecyclerView 通用 ViewHolder
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 查找条目中的控件
     */
    public View findViewById(int id) {
        return itemView.findViewById(id);
    }
}
