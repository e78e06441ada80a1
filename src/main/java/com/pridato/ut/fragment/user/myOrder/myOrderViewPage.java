/*
 * Builds a titled screen whose content is five order-list pages shown as tabs. initSuccessView
 * inflates the shared title-bar layout once and nests the order layout inside its
 * fragmentContainer. It then calls initTabLayoutAndViewPage, which creates the page fragments,
 * hands them to PagerAdper and links the ViewPager to the TabLayout. PagerAdper takes its page
 * count from that list and its titles from a fixed array kept in the same order.
 */
package com.pridato.ut.fragment.user.myOrder;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.pridato.ut.R;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.databinding.FragmentMyorderviewpageBinding;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;

import java.util.ArrayList;
import java.util.List;

public class myOrderViewPage extends BaseFragment implements View.OnClickListener{
    private FragmentSecondaryBarBinding mDetailsBinding;
    private FragmentMyorderviewpageBinding binding;
    private View view;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private PagerAdper pagerAdper;
    /**
     * Page fragments in tab order; filled only once, because initTabLayoutAndViewPage runs only on
     * the first initSuccessView call.
     */
    List<Fragment> viewroot = new ArrayList<>();

    @Override
    public View initSuccessView() {
        // The view is cached, so later calls return it without inflating again or adding duplicate
        // pages.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            mDetailsBinding = DataBindingUtil.bind(view);

            // 仅在 API 20 上显示标题栏占位视图
            if (android.os.Build.VERSION.SDK_INT > 19 && android.os.Build.VERSION.SDK_INT < 21) {
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }

            mDetailsBinding.tvBarTitle.setText("市集订单");
            mDetailsBinding.btnTitleAdvance.setVisibility(View.GONE);
            mDetailsBinding.btnTitleBack.setOnClickListener(this);

            View contentView = View.inflate(mActivity, R.layout.fragment_myorderviewpage, null);
            binding = DataBindingUtil.bind(contentView);
            mDetailsBinding.fragmentContainer.addView(contentView);

            initTabLayoutAndViewPage();
        }
        return view;
    }

    private void initTabLayoutAndViewPage() {
        tabLayout = binding.TabLayout;
        viewPager = binding.ViewPager;
        viewroot.add(0,new myOrderList());
        viewroot.add(1,new myOrderListFuKuang());
        viewroot.add(2,new myOrderListFaHuo());
        viewroot.add(3,new myOrderListShouHuo());
        viewroot.add(4,new myOrderListWangCheng());
        pagerAdper = new PagerAdper(viewroot,getChildFragmentManager());
        viewPager.setAdapter(pagerAdper);
        // With five pages, a limit of four keeps every page alive beside whichever one is
        // selected.
        viewPager.setOffscreenPageLimit(4);
        // Called after setAdapter so the tabs are created from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
        //0x1保持所有Tab都可见
        tabLayout.setTabGravity(0x00000001);
        tabLayout.setTabMode(0x00000001);
        //0x0所有Tab等宽，可一行显示
        tabLayout.setTabGravity(0x00000000);

    }

    public class PagerAdper extends FragmentStatePagerAdapter{

        private List<Fragment> views ;
        /**
         * getPageTitle indexes this by position, so it must follow viewroot's order and be at
         * least as long; a sixth fragment would make position 5 throw.
         */
        private String[] mTitles = {"全部","待付款","待发货","待收货","已收货"};
        public PagerAdper(List<Fragment> views,FragmentManager fm){
            super(fm);
            this.views = views;
        }

        @Override
        public int getCount() {
            return views!=null?views.size():0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }


        @Override
        public int getItemPosition(Object object) {
            // On notifyDataSetChanged the pager treats every existing page as changed and rebuilds
            // it through getItem.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            return views.get(position);
        }
    }

    @Override
    public void initData() {
        // Nothing is fetched here; the loading layout is switched straight to its success state.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.btn_title_back){
            // Finishes the whole host activity rather than popping this fragment.
            mActivity.finish();
        }
    }
}
