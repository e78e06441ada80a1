/*
 * Lists TeaManageDetailsItem rows, each showing a poster, a title and a time text built from start
 * and end times, with two tap targets that start screens from the held Activity. The photo area
 * opens a detail screen chosen by the item's template id. The comment area opens
 * ThreeLevelActivity on its comment-editing fragment. Two of the three launches use
 * startActivityForResult with request codes 10 and 13, so their results come back to that
 * Activity's onActivityResult.
 */
package com.pridato.ut.adapter;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import com.pridato.ut.R;
import com.pridato.ut.activity.ThreeLevelActivity;
import com.pridato.ut.bean.TeaManageDetailsItem;
import com.pridato.ut.databinding.UserTeaDatingItemOverBinding;
import com.pridato.ut.ui.teas.TeaTemplateDetailActivity;
import com.pridato.ut.utils.BitmapUtil;
import com.pridato.ut.utils.UnixUtils;
import com.pridato.ut.view.CustomXRecyclerView;
import com.pridato.ut.view.RecyclerAdapter;
import com.pridato.ut.view.xRecyclerView.XBaseViewHolder;

/**
 * 茶约管理“待评价”：参加过、还没评价的茶约。点图片看茶约详情，点“评价”去评价发起人。
 */
public class TeaManageCommentAdapter extends RecyclerAdapter<TeaManageDetailsItem, XBaseViewHolder> {

    /**
     * Kept as an Activity rather than a Context, because the click handlers call
     * startActivityForResult on it.
     */
    private Activity mActivity;

    public TeaManageCommentAdapter(Activity activity, CustomXRecyclerView recyclerView) {
        super(activity, recyclerView);
        mActivity = activity;
    }

    @Override
    protected XBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the row's root gets no layout params from the XML, and the layout
        // manager assigns its defaults.
        View view = View.inflate(mActivity, R.layout.user_tea_dating_item_over, null);
        return new CommentHolder(view);
    }

    @Override
    protected void convert(XBaseViewHolder holder, TeaManageDetailsItem item) {
        ((CommentHolder) holder).bind(item);
    }

    /**
     * A non-static inner class, so the click handlers can reach the enclosing adapter's mActivity.
     */
    class CommentHolder extends XBaseViewHolder {
        private UserTeaDatingItemOverBinding mItemBinding;

        CommentHolder(View view) {
            super(view);
            mItemBinding = DataBindingUtil.bind(view);
        }

        void bind(final TeaManageDetailsItem item) {
            BitmapUtil.display(mItemBinding.svTeaDatingPhoto, item.getPosters());
            mItemBinding.tvTeaDatingTitle.setText(item.getTitle());
            // The row shows the text UnixUtils.compareTime builds from both the start and end
            // times, not a single date.
            mItemBinding.tvTeaDatingTime.setText(UnixUtils.compareTime(item.getStart_time(), item.getEnd_time()));
            // Listeners are set again on every bind, replacing those of the row's previous item,
            // so each tap acts on the item currently shown.
            mItemBinding.photoContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    // A template id of 0 opens the event info fragment in ThreeLevelActivity with
                    // request code 10. Any other value opens TeaTemplateDetailActivity with no
                    // result expected. Both routes pass event_id and teaDatingType 0.
                    if (item.getTemplet_id() == 0) {
                        intent = new Intent(mActivity, ThreeLevelActivity.class);
                        intent.putExtra("teaDatingType", 0);
                        intent.putExtra("event_id", item.getEvent_id());
                        intent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_DATING_INFO);
                        mActivity.startActivityForResult(intent, 10);
                    } else {
                        intent = new Intent(mActivity, TeaTemplateDetailActivity.class);
                        intent.putExtra("event_id", item.getEvent_id());
                        intent.putExtra("teaDatingType", 0);
                        mActivity.startActivity(intent);
                    }
                }
            });
            mItemBinding.clickComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 评价对象是茶约的发起人
                    Intent intent = new Intent(mActivity, ThreeLevelActivity.class);
                    intent.putExtra("event_id", item.getEvent_id());
                    // The comment screen gets both the event id and the open_id of the person
                    // being rated.
                    intent.putExtra("open_id", item.getOpen_id());
                    intent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_EDIT_TEA_DATING_COMMENT);
                    // Request code 13 lets the Activity tell a returning comment screen apart from
                    // the detail screen's code 10.
                    mActivity.startActivityForResult(intent, 13);
                }
            });
        }
    }
}
