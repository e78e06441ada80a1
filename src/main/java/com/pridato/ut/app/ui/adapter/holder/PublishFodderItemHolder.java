/*
 * Binds one image cell by loading the URL of an EventPublishFodderBean into its only view as a
 * plain, non-circular image.
 */
package com.pridato.ut.app.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.pridato.ut.R;
import com.pridato.ut.app.bean.EventPublishFodderBean;
import com.pridato.ut.app.core.base.BaseHolder;
import com.pridato.ut.app.core.helper.GlideLoaderHelper;

public class PublishFodderItemHolder extends BaseHolder<EventPublishFodderBean> {
    @BindView(R.id.iv_img_url)
    ImageView ivImgUrl;

    public PublishFodderItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(EventPublishFodderBean data) {
        // No text or click handling is set here, so the picture is the whole content of the row.
        GlideLoaderHelper.getInstance().loadUrlImage(itemView.getContext(),data.getUrl(),ivImgUrl);
    }
}
