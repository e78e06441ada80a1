/*
 * Shows a list of TeaDatingDetailBean rows in a CustomXRecyclerView. Each row is inflated from
 * item_tea_already and has its views bound through ButterKnife. convert fills the text and images,
 * shows the marker and overlay views when their conditions hold, and sets a click handler. The
 * handler opens one of two detail screens depending on the template id. It also passes 1 or 0
 * depending on whether the item's open id matches BaseApplication.getOpenId().
 */
package com.pridato.ut.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridato.ut.R;
import com.pridato.ut.activity.ThreeLevelActivity;
import com.pridato.ut.app.core.helper.GlideLoaderHelper;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.bean.TeaDatingDetailBean;
import com.pridato.ut.ui.teas.TeaTemplateDetailActivity;
import com.pridato.ut.utils.UnixUtils;
import com.pridato.ut.view.CustomXRecyclerView;
import com.pridato.ut.view.RecyclerAdapter;
import com.pridato.ut.view.xRecyclerView.XBaseViewHolder;

public class TeaAlreadyAdapter extends RecyclerAdapter<TeaDatingDetailBean, XBaseViewHolder> {


    /**
     * Serves as the inflate context, the Glide context and the activity that starts detail
     * screens. For the template-0 screen, that activity gets the result.
     */
    public Activity mBaseActivity;
    /**
     * Shared by every row's click handler and replaced on each click, so it only ever holds the
     * last intent built.
     */
    private Intent mIntent;

    public TeaAlreadyAdapter(Activity context, CustomXRecyclerView customXRecyclerView) {
        super(context, customXRecyclerView);
        mBaseActivity = context;
    }

    @Override
    public int getDefItemViewType(int position) {
        // The view type is the bean's item type. onCreateDefViewHolder ignores it, so every type
        // gets the same layout.
        return getData().get(position).getItemType();
    }

    @Override
    protected XBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root element's layout_ attributes from the XML are
        // not applied.
        return new TeaDatingHolder(View.inflate(mBaseActivity, R.layout.item_tea_already, null));
    }

    @Override
    protected void convert(XBaseViewHolder viewHolder, final TeaDatingDetailBean item) {
        TeaDatingHolder holder = (TeaDatingHolder) viewHolder;
        // RecyclerView will not put this holder back into its pool, so it is not handed to a
        // different item.
        viewHolder.setIsRecyclable(false);

        GlideLoaderHelper.getInstance().loadCircleImage(mBaseActivity,item.getAvatar(),holder.mAvatar);
        GlideLoaderHelper.getInstance().loadUrlImage(mBaseActivity,item.getPosters(),holder.mImgUrl);
        // The cost gets a fixed per-person suffix, so a cost of 50 shows as "50/人".
        holder.mCost.setText(item.getCost()+"/人");
        holder.mTitle.setText(item.getTitle());
        holder.mTime.setText(UnixUtils.timestamp2StringMD(item.getStart_time()));
        holder.mAddress.setText(item.getAddress());
        GlideLoaderHelper.getInstance().loadCircleImage(mBaseActivity,item.getAvatar(),holder.mAvatar);
        holder.mUserName.setText(item.getName());

        // The marker is made visible only when comment equals exactly 1.
        if (item.getComment() == 1){
            holder.iv_yipingjia.setVisibility(View.VISIBLE);
        }

        // The current time is divided down to whole seconds so it can be compared with end_time.
        // For example, if now is 5000 s and end_time is "4999", both over views are shown. Equal
        // values leave them as they are.
        long mCTime = System.currentTimeMillis()/1000;
        // Long.parseLong throws NumberFormatException for a null or non-numeric end_time, and that
        // aborts binding of this row.
        long mETime = Long.parseLong(item.getEnd_time());
        if (mCTime > mETime){
            holder.mOverLayout.setVisibility(View.VISIBLE);
            holder.mIvOver.setVisibility(View.VISIBLE);
        }
        holder.mClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Template id 0 opens ThreeLevelActivity on the tea dating info fragment, started
                // for a result with request code 10. Any other id falls through and plainly starts
                // TeaTemplateDetailActivity.
                if (item.getTemplet_id() == 0){
                    mIntent = new Intent(mBaseActivity, ThreeLevelActivity.class);
                    // equals is called on the item's open id, so a null open id throws
                    // NullPointerException on click. A match sends 1 and any other value sends 0.
                    if (item.getOpen_id().equals(BaseApplication.getOpenId())) {
                        mIntent.putExtra("teaDatingType", 1);
                    }else {
                        mIntent.putExtra("teaDatingType", 0);
                    }
                    mIntent.putExtra("event_id",item.getEvent_id());
                    mIntent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_DATING_INFO);
                    mBaseActivity.startActivityForResult(mIntent ,10);
                    return;
                }
                mIntent = new Intent(mBaseActivity, TeaTemplateDetailActivity.class);
                mIntent.putExtra("event_id", item.getEvent_id());
                if (item.getOpen_id().equals(BaseApplication.getOpenId())) {
                    mIntent.putExtra("teaDatingType", 1);
                }else {
                    mIntent.putExtra("teaDatingType", 0);
                }
                mBaseActivity.startActivity(mIntent);
            }
        });
    }

    /**
     * The fields are left package-private because the binding class assigns them directly.
     * ButterKnife.bind in the constructor fills all of them before convert runs.
     */
    class TeaDatingHolder extends XBaseViewHolder {

        @BindView(R.id.iv_img_url)
        ImageView mImgUrl;
        @BindView(R.id.tv_cost)
        TextView mCost;
        @BindView(R.id.tv_title)
        TextView mTitle;
        @BindView(R.id.tv_time)
        TextView mTime;
        @BindView(R.id.tv_address)
        TextView mAddress;
        @BindView(R.id.iv_avatar)
        ImageView mAvatar;
        @BindView(R.id.tv_user_name)
        TextView mUserName;
        @BindView(R.id.click_layout)
        RelativeLayout mClickLayout;
        @BindView(R.id.iv_yipingjia)
        ImageView iv_yipingjia;
        @BindView(R.id.over_layout)
        LinearLayout mOverLayout;
        @BindView(R.id.iv_over)
        ImageView mIvOver;

        public TeaDatingHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
