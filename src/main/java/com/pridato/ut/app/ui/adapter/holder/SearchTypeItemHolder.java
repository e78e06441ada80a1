/*
 * List-item holder for a search type: setData loads the bean's image URL into the one bound
 * ImageView through the shared Glide helper, overwriting any image from an earlier item.
 */
package com.pridato.ut.app.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.pridato.ut.R;
import com.pridato.ut.app.bean.SearchTypeBean;
import com.pridato.ut.app.core.base.BaseHolder;
import com.pridato.ut.app.core.helper.GlideLoaderHelper;

public class SearchTypeItemHolder extends BaseHolder<SearchTypeBean> {

    @BindView(R.id.iv_img_url)
    ImageView ivImgUrl;

    public SearchTypeItemHolder(View view) {
        super(view);
    }

    @Override
    public void setData(SearchTypeBean searchTypeBean) {
        GlideLoaderHelper.getInstance().loadUrlImage(itemView.getContext(), searchTypeBean.getImage(), ivImgUrl);
    }
}
