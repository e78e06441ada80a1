/*
 * Lets the user choose venue facilities from a fixed list of eleven and returns the choice to the
 * caller. initData reads the previously chosen names, a comma-separated string from the intent.
 * initSuccessView turns each name/icon pair into a SupportingItemBean, pre-selected when its name
 * is in that string. The adapter shows the beans and flips isSelect in place on each tap. The
 * confirm button joins the selected names back into a comma string, adds a JSON array, sets result
 * code 0x0E and finishes. Pre-selection depends on mFacilities being set before initSuccessView
 * builds the list.
 */
package com.pridato.ut.fragment.release;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.pridato.ut.R;
import com.pridato.ut.activity.HomeActivity;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.SupportingItemBean;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;
import com.pridato.ut.databinding.ReleaseSupportingItemBinding;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.RecyclerViewFactory;
import com.pridato.ut.utils.UIUtils;
import com.pridato.ut.view.xRecyclerView.XBaseRecyclerAdapter;
import com.pridato.ut.view.xRecyclerView.XBaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 发布 - 配套选择
 **/

public class SelectSupportingFragment extends BaseFragment implements View.OnClickListener {

    private FragmentSecondaryBarBinding mDetailsBinding;
    private View view;
    /**
     * The same list object is handed to the adapter, so taps change these beans directly and
     * updateUserNickname reads the current selection from them.
     */
    List<SupportingItemBean> supportingItemData = new ArrayList<>();
    /**
     * names and icons are parallel arrays paired by index. Adding a name without an icon at the
     * same position makes the build loop throw ArrayIndexOutOfBoundsException.
     */
    private String[] names = {"免费茶水", "收费茶饮", "收费软饮", "收费茶点", "收费咖啡", "WiFi", "投影仪", "停车位", "电视", "音箱", "其它"};
    private int[] icons = {R.drawable.icon_tea_water, R.drawable.icon_tea, R.drawable.icon_soft_drinks, R.drawable.icon_dimsum, R.drawable.icon_coffee, R.drawable.icon_wifi, R.drawable.icon_projector, R.drawable.icon_parking, R.drawable.icon_tv, R.drawable.icon_sound_box, R.drawable.icon_other};
    private String mFacilities;

    @Override
    public void initData() {
        // Null when the caller passes no "mFacilities" extra; initSuccessView then leaves every
        // item unselected.
        mFacilities = getActivity().getIntent().getStringExtra("mFacilities");
        LogUtils.sf("mFacilities:" + mFacilities);
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }

    @Override
    public View initSuccessView() {
        // The list is filled only inside this branch, so a repeated call does not append the
        // eleven items again.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            mDetailsBinding = DataBindingUtil.bind(view);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < 21) {
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            mDetailsBinding.tvBarTitle.setText("配套选择");
            mDetailsBinding.btnTitleAdvance.setText("确定");
            mDetailsBinding.btnTitleBack.setOnClickListener(this);
            mDetailsBinding.btnTitleAdvance.setOnClickListener(this);

            RecyclerView recyclerView = RecyclerViewFactory.createNoRefreshVerticalXRecyclerView(mActivity);
            String[] ary = null;
            if (mFacilities != null) {
                // Splits on plain commas with exact, case-sensitive matching. For example,
                // "WiFi,停车位" selects those two items, while "WiFi, 停车位" selects only WiFi because
                // of the leading space.
                ary = mFacilities.split(",");
            }
            for (int i = 0; i < names.length; i++) {
                SupportingItemBean supportingItemBean = new SupportingItemBean();
                supportingItemBean.name = names[i];
                supportingItemBean.iconDrawable = icons[i];
                // An empty string splits to one empty entry, which matches no name, so nothing is
                // selected. Unknown names are ignored.
                if (ary != null && ary.length > 0) {
                    for (String name : ary) {
                        if (name.equals(supportingItemBean.name)) {
                            supportingItemBean.isSelect = true;
                        }
                    }
                }
                supportingItemData.add(supportingItemBean);
            }
            SupportingAdapter supportingAdapter = new SupportingAdapter(mActivity, supportingItemData);
            recyclerView.setAdapter(supportingAdapter);
            mDetailsBinding.fragmentContainer.addView(recyclerView);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;
            case R.id.btn_title_advance:
                updateUserNickname();
                break;
        }
    }

    private void updateUserNickname() {
        // Joins the selected names in list order. For example, choosing 免费茶水 and WiFi gives
        // "免费茶水,WiFi"; choosing none gives "".
        String names = "";
        JSONArray nameJsonArray = new JSONArray();
        for (SupportingItemBean item : supportingItemData) {
            // Every item is added to the array, whether selected or not.
            nameJsonArray.put(item);
            if (item.isSelect) {
                if (names.equals("")) {
                    names = item.name;
                } else {
                    names = names + "," + item.name;
                }
            }
        }
        // The intent only carries the result data through setResult; HomeActivity is not started
        // by it.
        Intent intent = new Intent(mActivity, HomeActivity.class);
        intent.putExtra("names", names);
        intent.putExtra("nameJsonArray", nameJsonArray.toString());
        // Uses result code 0x0E (14) rather than RESULT_OK, so the caller must check for this
        // value.
        mActivity.setResult(0x0E, intent);
        mActivity.finish();
    }

    class SupportingAdapter extends XBaseRecyclerAdapter<SupportingItemBean, XBaseViewHolder> {

        public SupportingAdapter(Context context, List<SupportingItemBean> datas) {
            super(context, datas);
        }

        @Override
        protected XBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            return new SupportingViewHolder(View.inflate(mActivity, R.layout.release_supporting_item, null));
        }

        @Override
        protected void convert(XBaseViewHolder holder, SupportingItemBean item) {
            // The cast holds because onCreateDefViewHolder builds only SupportingViewHolder
            // instances.
            SupportingViewHolder supportingViewHolder = (SupportingViewHolder) holder;
            supportingViewHolder.bind(item);
        }

        class SupportingViewHolder extends XBaseViewHolder {
            ReleaseSupportingItemBinding mItemBinding;

            public SupportingViewHolder(View view) {
                super(view);
                mItemBinding = DataBindingUtil.bind(view);
            }

            /**
             * Sets the icon, the name and the checkbox image from isSelect. The click listener is
             * replaced on every bind, so a recycled holder toggles the bean it currently shows.
             */
            public void bind(final SupportingItemBean item1) {
                final SupportingItemBean item = item1;
                mItemBinding.ivSupportingIcon.setImageDrawable(UIUtils.getDrawable(item.iconDrawable));
                mItemBinding.tvSupportingName.setText(item.name);
                if (item.isSelect) {
                    mItemBinding.ivSupportingSelect.setImageDrawable(UIUtils.getDrawable(R.drawable.icon_box_select));
                } else {
                    mItemBinding.ivSupportingSelect.setImageDrawable(UIUtils.getDrawable(R.drawable.icon_box_normal));
                }
                mItemBinding.supremoContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Swaps the checkbox image directly instead of notifying the adapter, then
                        // flips isSelect so a later rebind draws the same state.
                        if (item.isSelect) {
                            mItemBinding.ivSupportingSelect.setImageDrawable(UIUtils.getDrawable(R.drawable.icon_box_normal));
                        } else {
                            mItemBinding.ivSupportingSelect.setImageDrawable(UIUtils.getDrawable(R.drawable.icon_box_select));
                        }
                        item.isSelect = !item.isSelect;
                    }
                });
            }
        }
    }
}
