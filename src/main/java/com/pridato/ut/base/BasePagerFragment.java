package com.pridato.ut.base;

/**
 * 类描述：ViewPager 中的页面 Fragment
 * A page of a fragment pager. It loads and shows itself like any BaseFragment; its host may also
 * call initData() again when the page is swiped to.
 */
public abstract class BasePagerFragment extends BaseFragment {
}
