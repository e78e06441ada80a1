/*
 * Shows finished tea-dating events as rows in a recycler list, with each TeaDatingDetailBean drawn
 * by a TeaDatingHolder through data binding: avatar, title, name, time range and poster. A tap on
 * the poster area or the comments area opens ThreeLevelActivity from the hosting activity with
 * startActivityForResult, picking the fragment through "fragment_index" and passing the event id.
 * Results come back to that activity under request code 10 or 13. The adapter keeps the activity
 * and the tea-dating type given at construction, and both taps reuse one Intent field.
 */
package com.pridato.ut.adapter;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import com.pridato.ut.R;
import com.pridato.ut.activity.ThreeLevelActivity;
import com.pridato.ut.base.BaseActivity;
import com.pridato.ut.bean.TeaDatingDetailBean;
import com.pridato.ut.databinding.UserTeaDatingItemOverBinding;
import com.pridato.ut.utils.BitmapUtil;
import com.pridato.ut.utils.UnixUtils;
import com.pridato.ut.view.CustomXRecyclerView;
import com.pridato.ut.view.RecyclerAdapter;
import com.pridato.ut.view.xRecyclerView.XBaseViewHolder;

public class TeaDatingOverDetailAdapter extends RecyclerAdapter<TeaDatingDetailBean, XBaseViewHolder> {
    public BaseActivity mBaseActivity;
    private Intent mIntent;
    private int mTeaDatingType;

    public TeaDatingOverDetailAdapter(BaseActivity context, CustomXRecyclerView recyclerView, int teaDatingType) {
        super(context, recyclerView);
        this.mBaseActivity = context;
        mTeaDatingType = teaDatingType;
    }

    @Override
    protected XBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed, so the inflated row is not attached here; the RecyclerView attaches
        // it when the holder is shown.
        View view = View.inflate(mBaseActivity, R.layout.user_tea_dating_item_over, null);
        return new TeaDatingHolder(view);
    }

    @Override
    protected void convert(XBaseViewHolder holder, TeaDatingDetailBean item) {
        // The cast holds because onCreateDefViewHolder creates only TeaDatingHolder instances.
        TeaDatingHolder teaDatingHolder = (TeaDatingHolder) holder;
        teaDatingHolder.bind(item);
    }

    class TeaDatingHolder extends XBaseViewHolder {
        private UserTeaDatingItemOverBinding mItemBinding;

        public TeaDatingHolder(View view) {
            super(view);
            mItemBinding = DataBindingUtil.bind(view);
        }

        public void bind(final TeaDatingDetailBean item) {
            BitmapUtil.displayRoundImage(mItemBinding.svUserHead,
                    item.getAvatar(), mItemBinding.svUserHead);
            mItemBinding.tvTeaDatingTitle.setText(item.getTitle());
            mItemBinding.tvUserName.setText(item.getName());
            // The time text comes from both start and end time through UnixUtils.compareTime, not
            // from either value alone.
            mItemBinding.tvTeaDatingTime.setText(
                    UnixUtils.compareTime(item.getStart_time(), item.getEnd_time()));
            BitmapUtil.display(mItemBinding.svTeaDatingPhoto, item.getPosters());
            // Listeners are set again on each bind, so a reused holder opens the event of the item
            // it currently shows, captured here as the final item.
            mItemBinding.photoContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIntent = new Intent(mBaseActivity, ThreeLevelActivity.class);
                    // Only the detail screen gets the tea-dating type; the comment editor below
                    // gets the owner's open_id instead.
                    mIntent.putExtra("teaDatingType", mTeaDatingType);
                    mIntent.putExtra("event_id", item.getEvent_id());
                    mIntent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_DATING_INFO);
                    // Request code 10 lets the activity's onActivityResult tell a return from the
                    // detail screen apart from one from the comment editor.
                    mBaseActivity.startActivityForResult(mIntent, 10);
                }
            });
            mItemBinding.clickComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIntent = new Intent(mBaseActivity, ThreeLevelActivity.class);
                    mIntent.putExtra("event_id", item.getEvent_id());
                    mIntent.putExtra("open_id", item.getOpen_id());
                    mIntent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_EDIT_TEA_DATING_COMMENT);
                    // Request code 13 marks a return from the comment editor.
                    mBaseActivity.startActivityForResult(mIntent, 13);
                }
            });
        }
    }

}
