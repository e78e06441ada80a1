/*
 * Binds one bill row, showing its title and its amount.
 */
package com.pridato.ut.app.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pridato.ut.R;
import com.pridato.ut.app.bean.BillBean;
import com.pridato.ut.app.core.base.BaseHolder;

public class BillItemHolder extends BaseHolder<BillBean> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_amount)
    TextView tvAmount;

    public BillItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(BillBean data) {
        tvTitle.setText(data.getTitle());
        // The amount text is the rmb_en string resource followed directly by getAmount, with
        // nothing inserted between them, and it is rebuilt on each bind.
        tvAmount.setText(itemView.getContext().getString(R.string.rmb_en)+data.getAmount());
    }
}
