/*
 * Hosts two event-list pages in a ViewPager under a sliding tab bar, along with back and drafts
 * buttons. initSuccessView builds and caches the view and looks up its widgets. initData then
 * creates the two child pages, connects the pager adapter and the tab bar, and tracks the selected
 * page in mPosition. Each time the pager's scroll state changes, the page at mPosition has its
 * initData called. getTimeData fetches a list of timestamps and turns each one into a display
 * string in listStr.
 */
package com.pridato.ut.fragment.user.teaManage;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.ut.third.widget.tablayout.SlidingTabLayout;
import com.ut.third.widget.tablayout.listener.OnTabSelectListener;
import com.pridato.ut.R;
import com.pridato.ut.activity.ThreeLevelActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BasePagerFragment;
import com.pridato.ut.callback.JsonBaseBean;
import com.pridato.ut.callback.OkHttpCallBack;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.UnixUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Event management screen with two tabs: upcoming events (TeaManageAboutFragment) and ended ones
 * (TeaManageOverFragment). It also has buttons for drafts and a calendar.
 */
public class TeaManageFragment extends BasePagerFragment implements View.OnClickListener {


    private View view;
    private View mViewTitleBar;
    private ImageButton mTitleBtnBack;
    private SlidingTabLayout mTabNews;
    private ImageButton mBtnDrafts;
    private ImageButton mBtnCalendar;
    private ViewPager mNewsPager;
    /**
     * Tab titles, in the same order as the pages added to mPagers in initData.
     */
    private String[] mTitles = {"即将开席", "已结束"};
    private FragmentPagerAdapter mPagerAdapter;
    private ArrayList<BasePagerFragment> mPagers;
    private TeaManageFragment mTeaManageFragment;

    /**
     * Raw timestamp list, and the strings that getTimeData builds from it.
     */
    private JSONArray list;
    private ArrayList<String> listStr;
    /**
     * Index of the page last selected through the pager or the tab bar.
     */
    private int mPosition;

    @Override
    public View initSuccessView() {
        // The layout is inflated and its widgets looked up only once; later calls return the
        // cached view.
        if (view == null) {
            mTeaManageFragment = this;
            view = View.inflate(mActivity, R.layout.user_tea_manage, null);

            mViewTitleBar = view.findViewById(R.id.view_title_bar);
            // Shows the title bar view only on API 19 and 20.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    mViewTitleBar.setVisibility(View.VISIBLE);
                }
            }

            mViewTitleBar = view.findViewById(R.id.view_title_bar);
            mTitleBtnBack = (ImageButton) view.findViewById(R.id.btn_title_back);
            mTabNews = (SlidingTabLayout) view.findViewById(R.id.tab_news);
            mBtnDrafts = (ImageButton) view.findViewById(R.id.btn_drafts);
            mBtnCalendar = (ImageButton) view.findViewById(R.id.btn_calendar);
            mNewsPager = (ViewPager) view.findViewById(R.id.tea_pager);

            mTitleBtnBack.setOnClickListener(this);
            mBtnDrafts.setOnClickListener(this);
            mBtnCalendar.setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void initData() {
        // The screen itself needs no network data, so the loading layout goes straight to its
        // success state.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
        mPagers = new ArrayList<>();
        mPagers.add(new TeaManageAboutFragment());
        mPagers.add(new TeaManageOverFragment());

        // The adapter uses the child fragment manager and keeps mPagers pointing at the
        // instances that are actually attached.
        mPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return mPagers.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mPagers.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // super returns the fragment that the child fragment manager already holds for
                // this position, if it has one, and that may differ from the instance created
                // above.
                BasePagerFragment fragment = (BasePagerFragment) super.instantiateItem(container, position);
                // Storing that fragment back makes the mPosition lookup below call initData on the
                // fragment that is actually attached.
                mPagers.set(position, fragment);
                return fragment;
            }
        };

        mNewsPager.setAdapter(mPagerAdapter);
        mTabNews.setViewPager(mNewsPager, mTitles);

        mNewsPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Runs on every scroll-state change, not only when a swipe ends, so the current
                // page's initData may be called several times per swipe.
                mPagers.get(mPosition).initData();
            }
        });

        mTabNews.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mPosition = position;
            }

            @Override
            public void onTabReselect(int position) {
                // Reselecting a tab moves the pager to mPosition, the index stored when a tab was
                // last selected.
                mNewsPager.setCurrentItem(mPosition);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;
            // Opens the drafts list in ThreeLevelActivity with request code 2.
            case R.id.btn_drafts:
                Intent intent = new Intent(mActivity, ThreeLevelActivity.class);
                intent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_DRAFT);
                mActivity.startActivityForResult(intent, 2);
                break;
        }
    }

    /**
     * Fetches calendar dates. On ret 0 with a list present, it reads each entry as a string,
     * converts it with UnixUtils.timestampGetMH and adds it to a new listStr. A non-zero ret shows
     * the server's msg as a toast.
     */
    private void getTimeData() {
        OkHttpUtils.get().url("https://api.teahouse.example/events/calendar")
                .headers(BaseApplication.getHeaders())
                .build().execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
            @Override
            public void onResponse(JsonBaseBean response, int id) {
                if (response.getRet() == 0) {
                    // optJSONArray gives null when the list is absent; that case only logs a
                    // message and leaves list and listStr as they were.
                    if (!(response.getJsonData().optJSONObject("data").optJSONArray("list") == null)) {
                        list = response.getJsonData().optJSONObject("data").optJSONArray("list");
                        listStr = new ArrayList<>();
                        for (int i = 0; i < list.length(); i++) {
                            listStr.add(UnixUtils.timestampGetMH(list.optString(i)));
                            Log.d("算法", "日期=" + UnixUtils.timestampGetMH(list.optString(i)));
                        }
                    } else {
                        LogUtils.d("日期为空");
                    }
                } else {
                    ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                }
            }
        });
    }
}
