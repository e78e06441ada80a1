/*
 * Shows a mixed list in a CustomXRecyclerView. Beans with item type 1 become header rows, and all
 * others become tea dating rows. The bean's item type is used twice: as the view type when
 * choosing a layout in onCreateDefViewHolder, and again in convert when choosing which holder cast
 * to make. Header rows show a fixed, centred prompt in a sized container. Tea dating rows show the
 * bean's details, and a click always opens ThreeLevelActivity for a result.
 */
package com.pridato.ut.adapter;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pridato.ut.R;
import com.pridato.ut.activity.ThreeLevelActivity;
import com.pridato.ut.base.BaseActivity;
import com.pridato.ut.bean.TeaDatingDetailBean;
import com.pridato.ut.databinding.OtherDottedBinding;
import com.pridato.ut.databinding.UserTeaDatingItemBinding;
import com.pridato.ut.utils.BitmapUtil;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.UIUtils;
import com.pridato.ut.utils.UnixUtils;
import com.pridato.ut.view.CustomXRecyclerView;
import com.pridato.ut.view.RecyclerAdapter;
import com.pridato.ut.view.xRecyclerView.XBaseViewHolder;

public class TeaDatingHeaderDetailAdapter extends RecyclerAdapter<TeaDatingDetailBean, XBaseViewHolder>{

    private int mTeaDatingType;
    public BaseActivity mBaseActivity;
    private Intent mIntent;

    public TeaDatingHeaderDetailAdapter(BaseActivity context, CustomXRecyclerView customXRecyclerView, int teaDatingType) {
        super(context, customXRecyclerView);
        mBaseActivity = context;
        mTeaDatingType = teaDatingType;
    }

    @Override
    public int getDefItemViewType(int position) {
        // The view type has to equal the bean's item type. convert re-reads the same field to pick
        // the holder class, and a mismatch would throw ClassCastException.
        return getData().get(position).getItemType();
    }

    @Override
    protected XBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Logs each holder creation together with its view type.
        LogUtils.sf("onCreateDefViewHolder:" + viewType);
        // item type 1 is the header row
        if (viewType == 1) {
            return  new TeaDatingHeaderHolder(View.inflate(mBaseActivity, R.layout.other_dotted, null));
        } else {
            return new TeaDatingHolder(View.inflate(mBaseActivity, R.layout.user_tea_dating_item, null));
        }
    }

    @Override
    protected void convert(XBaseViewHolder holder, TeaDatingDetailBean item) {

        // The cast is safe only because the holder was created for this same item type. Changing a
        // bean's type without notifying the adapter breaks that.
        if (item.getItemType() == 1) {
            TeaDatingHeaderHolder teaDatingHolder = (TeaDatingHeaderHolder) holder;
            teaDatingHolder.bind(item);
        } else {
            TeaDatingHolder teaDatingHolder = (TeaDatingHolder) holder;
            teaDatingHolder.bind(item);
        }
    }

    class TeaDatingHolder extends XBaseViewHolder {
        private UserTeaDatingItemBinding mItemBinding;

        public TeaDatingHolder(View view) {
            super(view);
            mItemBinding = DataBindingUtil.bind(view);
        }

        public void bind(final TeaDatingDetailBean item) {

            BitmapUtil.displayRoundImage(mItemBinding.svUserHead, item.getAvatar(),mItemBinding.headView);
            mItemBinding.tvTeaDatingTitle.setText(item.getTitle());
            // Unlike the other tea dating adapters, the time text comes from UnixUtils.compareTime
            // over both the start and the end time.
            mItemBinding.tvTeaDatingTime.setText(UnixUtils.compareTime(item.getStart_time(),item.getEnd_time()));
            mItemBinding.tvPrice.setText(item.getCost());
            mItemBinding.tvUserName.setText(item.getName());
            BitmapUtil.display(mItemBinding.svTeaDatingPhoto, item.getPosters());

            mItemBinding.supremoContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // There is no template-id check here. Every click goes to ThreeLevelActivity
                    // with request code 10 and the adapter-wide tea dating type.
                    mIntent = new Intent(mBaseActivity, ThreeLevelActivity.class);
                    mIntent.putExtra("teaDatingType", mTeaDatingType);
                    mIntent.putExtra("event_id",item.getEvent_id());
                    mIntent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_DATING_INFO);
                    mBaseActivity.startActivityForResult(mIntent ,10);

                }
            });
        }
    }

    /**
     * Holds the header row's binding. The header text and layout are set on each bind, not at
     * creation.
     */
    class TeaDatingHeaderHolder extends XBaseViewHolder{

        OtherDottedBinding mBinding;

        public TeaDatingHeaderHolder(View view) {
            super(view);
            mBinding = DataBindingUtil.bind(view);
        }

        public void bind(TeaDatingDetailBean bean){

            // New params on every bind give the container full width, a 50 dp height and 10 dp
            // margins on all sides, each converted to pixels by UIUtils.dip2Px. They are
            // LinearLayout params, which the container's parent has to accept.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.dip2Px(50));
            layoutParams.setMargins(UIUtils.dip2Px(10),UIUtils.dip2Px(10),UIUtils.dip2Px(10),UIUtils.dip2Px(10));
            mBinding.textContainer.setLayoutParams(layoutParams);
            mBinding.tvDottedText.setText("参与活动时请出示我的二维码");
            // The fixed prompt text is centred inside the sized container.
            mBinding.tvDottedText.setGravity(Gravity.CENTER);
        }
    }
}
