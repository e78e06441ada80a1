/*
 * Lists TeaDatingDetailBean entries in user_tea_dating_item rows for a CustomXRecyclerView. Two
 * values are fixed in the constructor. The tea dating type is forwarded unchanged on every click.
 * The nearby flag decides whether the distance text and cutting line are shown. Each holder binds
 * one bean and sets a click handler that routes by template id to one of two detail screens.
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
import com.pridato.ut.databinding.UserTeaDatingItemBinding;
import com.pridato.ut.ui.teas.TeaTemplateDetailActivity;
import com.pridato.ut.utils.BitmapUtil;
import com.pridato.ut.utils.CalculationUtils;
import com.pridato.ut.utils.UnixUtils;
import com.pridato.ut.view.CustomXRecyclerView;
import com.pridato.ut.view.RecyclerAdapter;
import com.pridato.ut.view.xRecyclerView.XBaseViewHolder;

public class TeaDatingDetailAdapter extends RecyclerAdapter<TeaDatingDetailBean, XBaseViewHolder> {

    /**
     * Forwarded as the teaDatingType extra for every item, whoever created it, unlike
     * TeaAlreadyAdapter, which computes it per item.
     */
    private int mTeaDatingType;
    public BaseActivity mBaseActivity;
    private Intent mIntent;
    /**
     * Fixed for the adapter's lifetime. Every row is bound in the same mode.
     */
    private boolean isNearby;

    public TeaDatingDetailAdapter(BaseActivity context, CustomXRecyclerView customXRecyclerView, int teaDatingType, boolean isNearby) {
        super(context, customXRecyclerView);
        mBaseActivity = context;
        mTeaDatingType = teaDatingType;
        this.isNearby = isNearby;
    }

    @Override
    protected XBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row root's layout_ attributes from the XML are not
        // applied.
        View view = View.inflate(mBaseActivity, R.layout.user_tea_dating_item, null);
        return new TeaDatingHolder(view);
    }

    @Override
    protected void convert(XBaseViewHolder holder, TeaDatingDetailBean item) {
        TeaDatingHolder teaDatingHolder = (TeaDatingHolder) holder;
        teaDatingHolder.bind(item);
    }


    class TeaDatingHolder extends XBaseViewHolder {
        private UserTeaDatingItemBinding mItemBinding;

        public TeaDatingHolder(View view) {
            super(view);
            mItemBinding = DataBindingUtil.bind(view);
        }

        public void bind(final TeaDatingDetailBean item) {

            // In nearby mode, the distance goes through CalculationUtils and is prefixed with a
            // fixed label, and the line is shown. Otherwise only the line is hidden and the
            // distance text is not set.
            if (isNearby) {

                mItemBinding.tvDistance.setText("距离" + CalculationUtils.calculationDistance(item.getDistance()));
                mItemBinding.cuttingLine.setVisibility(View.VISIBLE);
            } else {

                mItemBinding.cuttingLine.setVisibility(View.GONE);
            }
            BitmapUtil.displayRoundImage(mItemBinding.svUserHead, item.getAvatar(),mItemBinding.headView);

            String temp ="";
            // The null and empty checks come before equals, so a missing status cannot throw. It
            // just leaves the title without a prefix.
            if (item.getStatus()!= null && !item.getStatus().equals("")){
                // Only a status of exactly "4" adds the fixed bracketed label before the title.
                // Every other status shows the title alone.
                if (item.getStatus().equals("4")){
                    temp= "【已过期】";
                }
            }
            mItemBinding.tvTeaDatingTitle.setText(temp+item.getTitle());
            mItemBinding.tvUserName.setText(item.getName());
            mItemBinding.tvTeaDatingTime.setText(UnixUtils.timestamp2StringMD(item.getStart_time()));
            // The cost is shown as given, with no suffix.
            mItemBinding.tvPrice.setText(item.getCost());
            mItemBinding.tvAddress.setText(item.getAddress());

            BitmapUtil.display(mItemBinding.svTeaDatingPhoto, item.getPosters());

            mItemBinding.supremoContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Template id 0 opens ThreeLevelActivity on the tea dating info fragment,
                    // started for a result with request code 10 and handled by mBaseActivity. Any
                    // other id starts TeaTemplateDetailActivity without a result.
                    if (item.getTemplet_id() == 0){
                        mIntent = new Intent(mBaseActivity, ThreeLevelActivity.class);
                        mIntent.putExtra("teaDatingType", mTeaDatingType);
                        mIntent.putExtra("event_id",item.getEvent_id());
                        mIntent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_DATING_INFO);
                        mBaseActivity.startActivityForResult(mIntent ,10);
                        return;
                    }
                    mIntent = new Intent(mBaseActivity, TeaTemplateDetailActivity.class);
                    mIntent.putExtra("event_id", item.getEvent_id());
                    mIntent.putExtra("teaDatingType", mTeaDatingType);
                    mBaseActivity.startActivity(mIntent);
                }
            });
        }
    }
}
