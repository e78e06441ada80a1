/*
 * Shows a market home screen: a header with a search field and a shopping-cart button sits in the
 * toolbar, and an XRecyclerView below it lists sections built from one server response.
 * initSuccessView builds the views once and caches them in mView. initData requests the first page
 * only while no adapter exists, and pull-to-refresh requests it again. Each successful response
 * updates the cart badge and feeds loadData, which wraps the same parsed "data" into six items
 * typed 2 to 7 for MarketAdapter. EventBus subscriptions, registered in onCreate and dropped in
 * onDestroy, trigger a reload or set the cart badge directly.
 */
package com.pridato.ut.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pridato.ut.R;
import com.pridato.ut.activity.ActicityDetails;
import com.pridato.ut.activity.BuyCarActivity;
import com.pridato.ut.activity.CityActivity;
import com.pridato.ut.adapter.MarketAdapter;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.DestroyActivityBean;
import com.pridato.ut.bean.FairBean;
import com.pridato.ut.bean.ShoppingCarNumberBean;
import com.pridato.ut.callback.JsonBaseBean;
import com.pridato.ut.callback.OkHttpCallBack;
import com.pridato.ut.callback.StringUtil;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.FairItem1Binding;
import com.pridato.ut.databinding.FragmentMarketBinding;
import com.pridato.ut.utils.DialogUtils;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.json.JSONArray;

/*
* 集市
* */
public class FairFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayoutManager layoutManager;
    private List<FairBean> mData;
    /**
     * Page number sent as the "page" query parameter, starting at 1; getData resets it to 1,
     * onLoadMore raises it, and getMoreData lowers it again when a request fails or returns an
     * empty "all" array.
     */
    private int page = 1;
    private MarketAdapter mAdapter;
    private int lastVisibleItem = -1;
    private SharedPreferences.Editor editor;
    private SharedPreferences pref;

    /**
     * Set only inside initSuccessView, so it stays null until the views have been built once.
     */
    FragmentMarketBinding binding;
    /**
     * Header binding whose tvCarNum is the cart badge; both getData and modeEventBus2 write to it,
     * and whichever runs last decides what is shown.
     */
    private FairItem1Binding item1Binding;
    /**
     * Cached root view; once it is non-null, later initSuccessView calls return the same tree
     * without inflating or binding again.
     */
    private View mView;
    //<editor-fold desc="初始化">

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pref = PreferenceManager.getDefaultSharedPreferences(mActivity);
        // Registration lets modeEventBus and modeEventBus2 receive posted events; onDestroy
        // unregisters, keeping the subscription tied to this fragment's lifetime.
        EventBus.getDefault().register(this);
    }

    /**
     * 实现父类的方法
     */
    @Override
    public void initData() {
        // mAdapter is created only by the first successful getData, so if the first load failed it
        // is retried on the next initData call, while loaded content is left alone and is updated
        // only by refresh or events.
        if (mAdapter == null) {
            getData();
        }
    }

    @Override
    public View initSuccessView() {
        LogUtils.sf("初始化市集");
        if (mView == null) {
            mView = View.inflate(mActivity, R.layout.fragment_market, null);
            binding = DataBindingUtil.bind(mView);
            // The extra title-bar view is made visible only when SDK_INT is 20, the single integer
            // strictly between 19 and 21.
            if (Build.VERSION.SDK_INT > 19 && Build.VERSION.SDK_INT < 21) {
                binding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            // The header is inflated separately and placed in the toolbar (see addView below), so
            // it stays outside the scrolling list.
            View headerView = View.inflate(mActivity, R.layout.fair_item1, null);
            item1Binding = DataBindingUtil.bind(headerView);
            item1Binding.edFair.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, ActicityDetails.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_SEACH);
                    startActivityForResult(intent, 1);
                }
            });
            item1Binding.btShoppingcar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断是否已经登录
                    if (StringUtil.isEmpty(BaseApplication.getToken())) {
                        DialogUtils.newNotLoginDialog(mActivity);
                    } else {
                        Intent intent = new Intent(mActivity, BuyCarActivity.class);
                        intent.putExtra("fragment_index", BuyCarActivity.FRAGMENT_BUYCAR);
                        startActivityForResult(intent, 1);
                    }
                }
            });
            // The header must be bound before it is added, because both click listeners above are
            // set through item1Binding.
            binding.toolBar.addView(headerView);

            binding.rvContent.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(mActivity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.rvContent.setLayoutManager(layoutManager);
            binding.rvContent.setRefreshProgressStyle(22);
            binding.rvContent.setLoadingMoreProgressStyle(27);
            binding.rvContent.setArrowImageView(R.drawable.iconfont_downgrey);
            // Load-more is switched off here, so the list relies on pull-to-refresh.
            binding.rvContent.setLoadingMoreEnabled(false);
            binding.rvContent.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    // getData sets page to 1 again itself, so this reset only matters to code that
                    // reads page before the request.
                    page = 1;
                    getData();
                }

                @Override
                public void onLoadMore() {
                    // The page is raised before the request so getMoreData sends the next page;
                    // getMoreData lowers it again on failure or an empty result, so the same page
                    // is asked for next time.
                    page++;
                    getMoreData();

                }
            });
        }
        return mView;
    }

//</editor-fold>

    /**
     * 赋值
     *
     * @param jsonBean
     * @return
     */
//<editor-fold desc="数据赋值">
    public List<FairBean> loadData(JsonBaseBean jsonBean) {
        // A new list is built on every call, so setNewData receives a fresh list rather than the
        // one already held by the adapter.
        mData = new ArrayList<>();

        FairBean fairBean2 = new FairBean();
        FairBean fairBean29 = new FairBean();
        FairBean fairBean49 = new FairBean();
        FairBean fairBean99 = new FairBean();
        FairBean fairBean168 = new FairBean();
        FairBean fairBeanCha = new FairBean();
        Gson gson = new Gson();
        // The whole response JSON is parsed once with Gson; its data, together with the raw "data"
        // JSONObject, is then given unchanged to all six items, which differ only in their type,
        // from 2 for the first item to 7 for the last.
        FairBean fairData = gson.fromJson(jsonBean.getJsonData().toString(), FairBean.class);
        fairBean2.setJsondata(jsonBean.getJsonData().optJSONObject("data"));
        fairBean2.setData(fairData.getData());
        fairBean2.setType(2);
        fairBean29.setJsondata(jsonBean.getJsonData().optJSONObject("data"));
        fairBean29.setData(fairData.getData());
        fairBean29.setType(3);
        fairBean49.setJsondata(jsonBean.getJsonData().optJSONObject("data"));
        fairBean49.setData(fairData.getData());
        fairBean49.setType(4);
        fairBean99.setJsondata(jsonBean.getJsonData().optJSONObject("data"));
        fairBean99.setData(fairData.getData());
        fairBean99.setType(5);
        fairBean168.setJsondata(jsonBean.getJsonData().optJSONObject("data"));
        fairBean168.setData(fairData.getData());
        fairBean168.setType(6);
        fairBeanCha.setJsondata(jsonBean.getJsonData().optJSONObject("data"));
        fairBeanCha.setData(fairData.getData());
        fairBeanCha.setType(7);
        mData.add(fairBean2);
        mData.add(fairBean29);
        mData.add(fairBean49);
        mData.add(fairBean99);
        mData.add(fairBean168);
        mData.add(fairBeanCha);

        return mData;
    }
//</editor-fold>

    /**
     * get请求获取数据
     */
//<editor-fold desc="数据请求">
    private void getData() {
        // The token is read from preferences under "SPUtoken" and sent as a bearer Authorization
        // header.
        String token = (String) SPUtils.get(getContext(), "SPUtoken", "");
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);
        // getData always fetches page 1, whatever value page held before.
        page = 1;
        OkHttpUtils.get().url("https://api.example/market/marketHome?")
                .headers(headers)
                .addParams("page", page + "")
                .build()
                .execute(new OkHttpCallBack.PostTaskCallBack(mActivity, "") {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // binding is set only once initSuccessView has run, so the refresh
                        // indicator is stopped only when the views exist; the loading layout
                        // switches to its error state either way.
                        if (binding != null) {
                            binding.rvContent.refreshComplete();
                        }
                        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                    }

                    @Override
                    public void onResponse(JsonBaseBean response, int id) {
                        if (response.getRet() == 0) {
                            mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
                            // Badge rule: a ShoppingNumber of 100 or more shows "…", 0 hides the
                            // badge, and anything else shows the number, so 7 shows "7" and 150
                            // shows "…"; optInt gives 0 for a missing key, so a missing count also
                            // hides it.
                            if (response.getJsonData().optJSONObject("data").optInt("ShoppingNumber") >= 100) {
                                item1Binding.tvCarNum.setVisibility(View.VISIBLE);
                                item1Binding.tvCarNum.setText("…");
                            } else if (response.getJsonData().optJSONObject("data").optInt("ShoppingNumber") == 0) {
                                item1Binding.tvCarNum.setVisibility(View.GONE);
                            } else {
                                item1Binding.tvCarNum.setVisibility(View.VISIBLE);
                                item1Binding.tvCarNum.setText(response.getJsonData().optJSONObject("data").optString("ShoppingNumber"));
                            }
                            binding.rvContent.refreshComplete();
                            // The first success creates and attaches the adapter; later successes
                            // swap in new data through setNewData, and from then on initData no
                            // longer fetches.
                            if (mAdapter == null) {
                                mAdapter = new MarketAdapter(mActivity, loadData(response));
                                binding.rvContent.setAdapter(mAdapter);
                            } else {
                                mAdapter.setNewData(loadData(response));
                            }

                        } else {
                            // A non-zero ret counts as a failure: the refresh indicator is stopped
                            // and the error state is shown.
                            binding.rvContent.refreshComplete();
                            mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                        }

                    }

                });
    }
//</editor-fold>

    /**
     * get请求获取下一页数据
     */
//<editor-fold desc="请求下一页数据">
    private void getMoreData() {
        String token = (String) SPUtils.get(getContext(), "SPUtoken", "");
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);
        // A blocking loading dialog is shown for the request and hidden in both callbacks.
        mActivity.showLoadingDialog();
        OkHttpUtils.get().url("https://api.example/market/marketHome?")
                .headers(headers)
                .addParams("page", page + "")
                .build()
                .execute(new OkHttpCallBack.PostTaskCallBack(mActivity, "") {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Undoes the page increment from onLoadMore so the next attempt asks for
                        // the same page again.
                        page--;
                        binding.rvContent.loadMoreComplete();
                        mActivity.hideLoadingDialog();
                    }

                    @Override
                    public void onResponse(JsonBaseBean response, int id) {
                        binding.rvContent.loadMoreComplete();
                        mActivity.hideLoadingDialog();
                        if (response.getRet() == 0) {
                            // A missing "all" array shows a "no more" toast, and an empty array
                            // lowers page by one; in both cases loadMoreComplete has already run
                            // above.
                            JSONArray all = response.getJsonData().optJSONObject("data").optJSONArray("all");
                            if (all == null) {
                                ToastUtil.toast1_center(mActivity, "没有更多了");
                            } else if (all.length() <= 0) {
                                binding.rvContent.loadMoreComplete();
                                page--;
                            }

                        }
                    }

                });
    }
    //</editor-fold>

    /**
     * 获取更新
     *
     * @param msg
     */
    //<editor-fold desc="获取更新">
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void modeEventBus(DestroyActivityBean msg) {
        // Only a DestroyActivityBean whose close text is exactly "FairFragment刷新" triggers a
        // reload, which goes through getData and so starts from page 1; all other values are
        // ignored.
        if (msg.getClose().equals("FairFragment刷新")) {
            LogUtils.sf("FairFragment刷新");
            getData();
        }
    }
    //</editor-fold>

    //<editor-fold desc="购物车数量显示">
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void modeEventBus2(ShoppingCarNumberBean num) {
        // Same thresholds as in getData: 0 hides the badge and 100 or more shows "…", so 42 shows
        // "42"; the text is set even when the badge is hidden.
        if (num != null) {
            if (num.getNum() == 0) {
                item1Binding.tvCarNum.setVisibility(View.GONE);
            } else {
                item1Binding.tvCarNum.setVisibility(View.VISIBLE);
            }
            item1Binding.tvCarNum.setText(num.getNum() >= 100 ? "…" : num.getNum() + "");
        }
    }
    //</editor-fold>

//<editor-fold desc="销毁">
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events are no longer delivered to this
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
    //</editor-fold>


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_city:
                Intent intent = new Intent(mActivity, CityActivity.class);
                intent.putExtra("type", 0);
                // Started from the hosting activity, so the result for request code 0 is delivered
                // to that activity and not to this fragment.
                mActivity.startActivityForResult(intent, 0);
                break;
        }
    }
}
