/*
 * Binds the title TextView of MyFansListActivity after the base binding has set its own fields,
 * and clears it in unbind. findRequiredViewAsType fails when the layout has no tv_title_bar view
 * of that type.
 */
package com.pridato.ut.app.ui.activity.user.myuser;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pridato.ut.R;
import com.pridato.ut.app.core.base.BaseListActivity_ViewBinding;

public class MyFansListActivity_ViewBinding<T extends MyFansListActivity> extends BaseListActivity_ViewBinding<T> {


    @UiThread
    public MyFansListActivity_ViewBinding(T target, View source) {
        super(target, source);
        target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    }

    @Override
    public void unbind() {

        T target = this.target;
        super.unbind();

        target.tvTitleBar = null;
    }
}
