/*
 * Binds the title TextView of PublishChooseFodderActivity from the source view on top of the base
 * list bindings, and clears it on unbind.
 */
package com.pridato.ut.app.ui.activity.publish;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pridato.ut.R;
import com.pridato.ut.app.core.base.BaseListActivity_ViewBinding;

public class PublishChooseFodderActivity_ViewBinding<T extends PublishChooseFodderActivity> extends BaseListActivity_ViewBinding<T> {
    @UiThread
    public PublishChooseFodderActivity_ViewBinding(T target, View source) {
        super(target, source);

        // The base constructor binds the inherited views first; the lookup then requires
        // tv_title_bar to be present as a TextView in source.
        target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
    }


    @Override
    public void unbind() {
        // target is captured before super.unbind() so that tvTitleBar can still be cleared after
        // the base class unbinds its own views.
        T target = this.target;
        super.unbind();

        target.tvTitleBar = null;
    }

}
