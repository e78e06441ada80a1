/*
 * Builds a screen made of a title bar with a back button and a tabbed pager holding five child
 * fragments. initSuccessView inflates the bar layout, places the pager layout inside the bar's
 * container, then wires the tabs to the pager; the cached view makes this setup run only once per
 * fragment instance. PagerAdper serves pages from the shared viewroot list and tab titles from its
 * own fixed array. initData only switches the loading layout to its success state, and the back
 * button finishes the host activity.
 */
package com.pridato.ut.fragment.user.tae;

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

public class MyTeaManageFragment extends BaseFragment implements View.OnClickListener {
    private FragmentSecondaryBarBinding mDetailsBinding;
    private FragmentMyorderviewpageBinding binding;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private PagerAdper pagerAdper;
    private View view;
    List<Fragment> viewroot = new ArrayList<Fragment>();

    @Override
    public View initSuccessView() {
        // The view is cached, so later calls return it unchanged; without the check viewroot would
        // get five more fragments inserted at the front on each call.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            mDetailsBinding = (FragmentSecondaryBarBinding) DataBindingUtil.bind(view);
            // Both bounds are strict, so only API level 20 passes and shows the extra title bar
            // view.
            if (Build.VERSION.SDK_INT > 19 && Build.VERSION.SDK_INT < 21) {
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            mDetailsBinding.tvBarTitle.setText("市集订单");
            mDetailsBinding.btnTitleAdvance.setVisibility(View.GONE);
            mDetailsBinding.btnTitleBack.setOnClickListener(this);
            View contentView = View.inflate(mActivity, R.layout.fragment_myorderviewpage, null);
            binding = (FragmentMyorderviewpageBinding) DataBindingUtil.bind(contentView);
            // The pager layout becomes a child of the bar layout's container, so the single
            // returned view holds both.
            mDetailsBinding.fragmentContainer.addView(contentView);
            initTabLayoutAndViewPage();
        }
        return view;
    }

    private void initTabLayoutAndViewPage() {
        tabLayout = binding.TabLayout;
        viewPager = binding.ViewPager;
        // The indices fix the page order; the page at position i gets title mTitles[i] from the
        // adapter.
        viewroot.add(0, new PublishedTeaFragment());
        viewroot.add(1, new AlreadyTeaFragment());
        viewroot.add(2, new CommentTeaFragment());
        viewroot.add(3, new CollectTeaFragment());
        viewroot.add(4, new DraftsTeaFragment());
        // The child fragment manager makes these pages belong to this fragment rather than to the
        // activity.
        pagerAdper = new PagerAdper(viewroot, getChildFragmentManager());
        viewPager.setAdapter(pagerAdper);
        // With five pages and a limit of 4 on each side, every page stays alive from whichever
        // page is shown, e.g. from page 0 pages 1 to 4 are all kept.
        viewPager.setOffscreenPageLimit(4);
        // setupWithViewPager creates one tab per page, labelled through getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    @Override
    public void initData() {
        // Nothing is fetched here; the content is shown at once and each child page loads its own
        // data.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }

    @Override
    public void onClick(View v) {
        // Only the back button's id is handled; clicks from any other view fall through and do
        // nothing.
        switch (v.getId()) {
            case R.id.btn_title_back:
                mActivity.finish();
                break;
        }
    }

    public class PagerAdper extends FragmentStatePagerAdapter {
        private List<Fragment> views;
        /**
         * Looked up by page position, so it needs at least as many entries as the fragment list
         * has items.
         */
        private String[] mTitles = {"全部", "待付款", "待发货", "待收货", "已收货"};

        public PagerAdper(List<Fragment> views, FragmentManager fm) {
            super(fm);
            this.views = views;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages instead of failing.
            return views != null ? views.size() : 0;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        // Makes the pager recreate its pages on every notifyDataSetChanged
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance, so the adapter never creates fragments itself.
            return views.get(position);
        }
    }
}
