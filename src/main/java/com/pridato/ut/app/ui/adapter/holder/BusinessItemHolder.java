/*
 * Binds one business listing row: photo, name, address, a contact line and distance, plus a
 * clickable phone view that starts the dialer with the business's phone number.
 */
package com.pridato.ut.app.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridato.ut.R;
import com.pridato.ut.app.bean.BusinessBean;
import com.pridato.ut.app.core.base.BaseHolder;
import com.pridato.ut.app.core.helper.GlideLoaderHelper;
import com.pridato.ut.app.ui.utils.TDeviceUtil;

public class BusinessItemHolder extends BaseHolder<BusinessBean> {
    @BindView(R.id.iv_img_url)
    ImageView ivImgUrl;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_phone)
    TextView ivPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_contact_way)
    TextView tvContactWay;
    @BindView(R.id.tv_distance)
    TextView tvDistance;

    public BusinessItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(final BusinessBean data) {
        GlideLoaderHelper.getInstance().loadUrlImage(itemView.getContext(), data.getPhoto(), ivImgUrl);
        tvTitle.setText(data.getName());
        tvAddress.setText(data.getAddress());
        // The contact line is the fixed label "联系方式：" followed by the raw phone string, and a null
        // phone would display as the text null.
        tvContactWay.setText("联系方式：" + data.getPhone());
        tvAddress.setText(data.getAddress());
        tvDistance.setText(data.getDistance());
        // The listener is replaced on each bind and captures the final data parameter, so a tap
        // dials the phone of the item shown now, not one bound earlier to this recycled view.
        ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TDeviceUtil.openDial(itemView.getContext(),data.getPhone());
            }
        });
    }
}
