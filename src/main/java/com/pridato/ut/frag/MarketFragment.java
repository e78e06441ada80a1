/*
 * Builds the market home screen from one GET request, whose JSON Gson turns into a MarketBean
 * whose lists fill a banner, a category row, three horizontal goods rows and a limited-time item
 * with a countdown. loadData is the single loader. It runs from initData, pull-to-refresh, the
 * error page's retry button and an EventBus refresh event, and its callbacks switch between the
 * content and error views. The cart badge follows both the response and EventBus count events.
 * Sharing needs a login token and, on API 23 and above, a storage grant under request code 999,
 * which returns through onRequestPermissionsResult into requestSdcardSuccess or
 * requestSdcardFailed.
 */
package com.pridato.ut.frag;

import android.Manifest;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.daidingkang.SnapUpCountDownTimerView;
import com.google.gson.Gson;
import com.ut.third.widget.pulltorefresh.PullToRefreshBase;
import com.ut.third.widget.pulltorefresh.PullToRefreshScrollView;
import com.ut.third.widget.pulltorefresh.customview.UTRefreshHeaderLayout;
import com.pridato.ut.R;
import com.pridato.ut.activity.ActicityDetails;
import com.pridato.ut.activity.BuyCarActivity;
import com.pridato.ut.adapter.GoodsMarketAdapter;
import com.pridato.ut.adapter.GoodsNewsAdapter;
import com.pridato.ut.adapter.MarketColumnAdapter;
import com.pridato.ut.app.core.helper.GlideLoaderHelper;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.AdsBean;
import com.pridato.ut.bean.CateBean;
import com.pridato.ut.bean.DestroyActivityBean;
import com.pridato.ut.bean.GoodsBean;
import com.pridato.ut.bean.MarketBean;
import com.pridato.ut.bean.ShoppingCarNumberBean;
import com.pridato.ut.callback.StringUtil;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.ui.market.MarketListActivity;
import com.pridato.ut.utils.DialogUtils;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.SharePopwind;
import com.pridato.ut.utils.UIUtils;
import com.pridato.ut.view.bgabanner.BGABanner;
import com.pridato.ut.view.xRecyclerView.OnItemClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Clicks on share, the three "more" images, all goods and the cart all reach onClick through this
 * listener.
 */
public class MarketFragment extends BaseFragment implements View.OnClickListener {
    private PullToRefreshScrollView content_layout;
    private ScrollView mScrollView;
    private LinearLayout loading_pager_error, limit_layout;
    private Button error_btn_retry;
    private RelativeLayout mCartLayout;
    private TextView mCartNum, seller_price, market_price;
    /**
     * Last shopping count taken from a successful response; it sets the badge text the same way as
     * modeEventBus2.
     */
    private int cartCount = 0;
    private MarketBean marketBean = new MarketBean();
    /**
     * These lists start empty so that size checks work before the first load. Each successful load
     * replaces them wholesale with the response's lists, and the adapters are rebuilt around the
     * new lists rather than notified.
     */
    private List<AdsBean> mAdsList = new ArrayList<AdsBean>();
    private List<CateBean> mCateList = new ArrayList<CateBean>();
    private List<GoodsBean> mHotList = new ArrayList<GoodsBean>();
    private List<GoodsBean> mNewsList = new ArrayList<GoodsBean>();
    private List<GoodsBean> mSellList = new ArrayList<GoodsBean>();
    private GoodsBean mPurchaseList = new GoodsBean();
    /**
     * Stays null until a response supplies an urls block; onClick checks it before opening the hot
     * and monthly lists.
     */
    private MarketBean.DataBean.UrlsBean urlsBean;
    private ImageView mIvHot, mIvNew, mIvSell, iv_limit_img_url;
    private BGABanner bannerPhoto;
    private RecyclerView hotRecyclerView, newsRecyclerView, thatMonthRecyclerView, columnRecyclerView;
    private MarketColumnAdapter mColumnListAdapter;
    private GoodsNewsAdapter mGoodsHotAdapter, mGoodsNewsAdapter;
    private GoodsMarketAdapter mGoodsMarketAdapter;
    private SnapUpCountDownTimerView rushBuyCountDownTimerView;
    private LinearLayout root_layout;
    /**
     * Seconds since the epoch, to match System.currentTimeMillis() / 1000 in countDownTimer, where
     * mEndTime minus mCurrentTime gives the time left in the sale.
     */
    private long mCurrentTime = 0, mStartTime = 0, mEndTime = 0;
    /**
     * Copied from every parsed response, even when ret is non-zero, and passed to the share
     * dialog; it is null until the first response arrives.
     */
    private String share_url;
    /**
     * Title, excerpt and poster for the share dialog. share() fills them before the permission
     * request so requestSdcardSuccess can read them once the grant comes back.
     */
    private String ad_title;
    private String ad_excerpt;
    private String ad_poster;
    ImageView mShare;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration below is undone in onDestroy; without that pairing EventBus would keep
        // this fragment and go on delivering events to it after it is destroyed.
        super.onCreate(savedInstanceState);
        // 注册
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View mView = inflater.inflate(R.layout.frag_market, container, false);
        bindView(mView);
        return mView;
    }

    /**
     * Looks up every view once and wires the click listeners. loadData, the event handlers and
     * onClick all use these fields, so this must run before any data or event arrives.
     */
    private void bindView(View mView) {
        content_layout = (PullToRefreshScrollView) mView.findViewById(R.id.content_layout);
        // The custom header replaces the widget's default pull header; the listener below is the
        // pull-to-refresh entry into loadData.
        content_layout.setHeaderLayout(new UTRefreshHeaderLayout(mActivity));
        content_layout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            //刷新页面
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // After 600 ms the header is closed first and the reload then runs in the
                // background, so the spinner does not wait for the network. A failed reload still
                // switches to the error view.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //刷新结束，停止刷新即可
                        content_layout.onRefreshComplete();
                        //刷新回来就更新数据
                        loadData();
                    }
                }, 600);
            }
        });
        mScrollView = content_layout.getRefreshableView();
        //错误界面
        loading_pager_error = (LinearLayout) mView.findViewById(R.id.loading_pager_error);
        error_btn_retry = (Button) mView.findViewById(R.id.error_btn_retry);
        //购物车
        mCartLayout = (RelativeLayout) mView.findViewById(R.id.cart_layout);
        mCartLayout.setOnClickListener(this);
        mCartNum = (TextView) mView.findViewById(R.id.tv_carNum);
        //Banner
        bannerPhoto = (BGABanner) mView.findViewById(R.id.banner_photo);
        //Hot热卖
        mIvHot = (ImageView) mView.findViewById(R.id.iv_hot);
        mIvHot.setOnClickListener(this);
        //New新品
        mIvNew = (ImageView) mView.findViewById(R.id.iv_new);
        mIvNew.setOnClickListener(this);
        //Sell当月销量
        mIvSell = (ImageView) mView.findViewById(R.id.iv_that_month);
        mIvSell.setOnClickListener(this);
        hotRecyclerView = (RecyclerView) mView.findViewById(R.id.hot_recycler_view);
        newsRecyclerView = (RecyclerView) mView.findViewById(R.id.news_recycler_view);
        thatMonthRecyclerView = (RecyclerView) mView.findViewById(R.id.that_month_recycler_view);
        limit_layout = (LinearLayout) mView.findViewById(R.id.limit_layout);
        iv_limit_img_url = (ImageView) mView.findViewById(R.id.iv_limit_img_url);
        seller_price = (TextView) mView.findViewById(R.id.seller_price);
        market_price = (TextView) mView.findViewById(R.id.market_price);
        rushBuyCountDownTimerView = (SnapUpCountDownTimerView) mView.findViewById(R.id.rushBuyCountDownTimerView);
        //分类
        columnRecyclerView = (RecyclerView) mView.findViewById(R.id.column_recycler);
        //顶级Layout
        root_layout = (LinearLayout) mView.findViewById(R.id.root_layout);
        //分享
        mShare = (ImageView) mView.findViewById(R.id.iv_share);
        mShare.setOnClickListener(this);
        //全部商品
        mView.findViewById(R.id.tv_all_goods).setOnClickListener(this);
    }

    @Override
    public View initSuccessView() {

        // Returns null; this fragment builds its view in onCreateView instead.
        return null;
    }

    @Override
    public void initData() {
        // Each loadData callback hides the dialog shown here, so both the success path and the
        // error path dismiss it. ShareSDK is initialised before the first load so that a later
        // share from this screen can use it.
        mActivity.showLoadingDialog();
        // 初始化
        ShareSDK.initSDK(mActivity);
        loadData();
    }

    private void loadData() {
        String url = "https://api.teashop.example/market/marketHome?";
        // The request carries the app-wide headers from BaseApplication, and the response body
        // comes back as a string to the StringCallback.
        OkHttpUtils.get().url(url).headers(BaseApplication.getHeaders()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mActivity.hideLoadingDialog();
                errorNet();
            }

            @Override
            public void onResponse(String response, int id) {
                mActivity.hideLoadingDialog();
                // Content is made visible before parsing, so a reply with a non-zero ret leaves
                // the previous content on screen with a toast rather than showing the error page.
                successNet();
                //解析
                Gson gson = new Gson();
                marketBean = gson.fromJson(response, MarketBean.class);
                share_url = marketBean.getShare();
                // Only ret 0 updates the screen. Any other value shows the server's message and
                // leaves every field except marketBean and share_url as it was.
                if (marketBean.getRet() == 0) {
                    mAdsList = marketBean.getData().getAds();
                    mCateList = marketBean.getData().getCate();
                    mHotList = marketBean.getData().getHot();
                    mNewsList = marketBean.getData().getNews();
                    mSellList = marketBean.getData().getSell();
                    cartCount = marketBean.getData().getShoppingNumber();
                    urlsBean = marketBean.getData().getUrls();
                    // The purchase item may come back null, which hides the limited-time block
                    // further down.
                    mPurchaseList = marketBean.getData().getPurchase();

                    // The three "more" images reload only when an urls block arrived; otherwise
                    // they keep whatever they showed before.
                    if (urlsBean != null) {
                        //图片
                        GlideLoaderHelper.getInstance().loadUrlImage(mActivity, urlsBean.getImgs().getHot(), mIvHot);
                        GlideLoaderHelper.getInstance().loadUrlImage(mActivity, urlsBean.getImgs().getNews(), mIvNew);
                        GlideLoaderHelper.getInstance().loadUrlImage(mActivity, urlsBean.getImgs().getSell(), mIvSell);

                    }
                    // For example, 42 shows "42" and 150 shows an ellipsis. A count of 0 sets
                    // nothing, so the badge keeps its previous visibility and text.
                    if (cartCount > 0) {
                        mCartNum.setVisibility(View.VISIBLE);
                        if (cartCount >= 100) {
                            mCartNum.setText("…");
                        } else {
                            mCartNum.setText("" + cartCount);
                        }
                    }
                    //广告轮播
                    if (mAdsList.size() != 0) {
                        // This and each section below are rebuilt only when their list is
                        // non-empty; an empty list leaves that section's previous adapter and
                        // items in place.
                        bindAds(mAdsList);
                    }
                    //分类
                    if (mCateList.size() != 0) {
                        // The list is captured in a final local, so the click handler indexes the
                        // same list this adapter was built from, even after a later load replaces
                        // mCateList.
                        final List<CateBean> cateList = mCateList;
                        LinearLayoutManager cateManager = new LinearLayoutManager(mActivity);
                        cateManager.setOrientation(OrientationHelper.HORIZONTAL);
                        columnRecyclerView.setLayoutManager(cateManager);
                        mColumnListAdapter = new MarketColumnAdapter(mActivity, mCateList);
                        columnRecyclerView.setAdapter(mColumnListAdapter);
                        mColumnListAdapter.addOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                                Intent intent = new Intent(mActivity, MarketListActivity.class);
                                intent.putExtra("title", cateList.get(position).getCategory_name());
                                // The list URL is the cate base from urlsBean, then "/", then the
                                // category id; for id 7 that gives base + "/7".
                                intent.putExtra("url", urlsBean.getCate() + "/" + cateList.get(position).getCategory_id());
                                MarketFragment.this.startActivity(intent);
                            }
                        });
                    }
                    // 人气热卖
                    if (mHotList.size() != 0) {
                        final List<GoodsBean> hotList = mHotList;
                        LinearLayoutManager hotManager = new LinearLayoutManager(mActivity);
                        hotManager.setOrientation(OrientationHelper.HORIZONTAL);
                        hotRecyclerView.setLayoutManager(hotManager);
                        // The hot and new rows both use GoodsNewsAdapter; only the monthly row
                        // uses GoodsMarketAdapter.
                        mGoodsHotAdapter = new GoodsNewsAdapter(mActivity, mHotList);
                        hotRecyclerView.setAdapter(mGoodsHotAdapter);
                        mGoodsHotAdapter.addOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                                GoodsBean item = hotList.get(position);
                                Intent intent = new Intent(mActivity, ActicityDetails.class);
                                intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_MARKET);
                                intent.putExtra("pro_id", "" + item.getPro_id());
                                intent.putExtra("pro_thumb", "" + item.getPro_thumb());
                                // This is started on the host activity with request code 1, so the
                                // result goes to the activity's onActivityResult, not to this
                                // fragment's.
                                mActivity.startActivityForResult(intent, 1);
                                // The slide-in animation has to be set right after starting the
                                // activity so that it applies to that transition.
                                mActivity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                            }
                        });
                    }
                    // 新品推荐
                    if (mNewsList.size() != 0) {
                        final List<GoodsBean> newsList = mNewsList;
                        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
                        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
                        newsRecyclerView.setLayoutManager(layoutManager);
                        mGoodsNewsAdapter = new GoodsNewsAdapter(mActivity, mNewsList);
                        newsRecyclerView.setAdapter(mGoodsNewsAdapter);
                        mGoodsNewsAdapter.addOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                                GoodsBean item = newsList.get(position);
                                Intent intent = new Intent(mActivity, ActicityDetails.class);
                                intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_MARKET);
                                intent.putExtra("pro_id", "" + item.getPro_id());
                                intent.putExtra("pro_thumb", "" + item.getPro_thumb());
                                mActivity.startActivityForResult(intent, 1);
                                mActivity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                            }
                        });
                    }
                    // 当月热销
                    if (mSellList.size() != 0) {
                        // Same pattern as the hot and new rows: a captured list, a horizontal
                        // layout and a click that opens the goods details with pro_id and
                        // pro_thumb as strings.
                        final List<GoodsBean> sellList = mSellList;
                        LinearLayoutManager sellManager = new LinearLayoutManager(mActivity);
                        sellManager.setOrientation(OrientationHelper.HORIZONTAL);
                        thatMonthRecyclerView.setLayoutManager(sellManager);
                        mGoodsMarketAdapter = new GoodsMarketAdapter(mActivity, mSellList);
                        thatMonthRecyclerView.setAdapter(mGoodsMarketAdapter);
                        mGoodsMarketAdapter.addOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                                GoodsBean item = sellList.get(position);
                                Intent intent = new Intent(mActivity, ActicityDetails.class);
                                intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_MARKET);
                                intent.putExtra("pro_id", "" + item.getPro_id());
                                intent.putExtra("pro_thumb", "" + item.getPro_thumb());
                                mActivity.startActivityForResult(intent, 1);
                                mActivity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                            }
                        });
                        // 限时特卖
                        if (mPurchaseList != null) {
                            // The limited-time block sits inside the monthly-sales check, so it is
                            // shown or hidden only when the monthly list is non-empty.
                            limit_layout.setVisibility(View.VISIBLE);
                            final GoodsBean item = mPurchaseList;
                            limit_layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mActivity, ActicityDetails.class);
                                    intent.putExtra("fragment_index", ActicityDetails.PURCHASE_MARKET);
                                    intent.putExtra("pro_id", "" + item.getPro_id());
                                    intent.putExtra("pro_thumb", "" + item.getPro_thumb());
                                    mActivity.startActivityForResult(intent, 1);
                                    mActivity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                                }
                            });
                            // Start and end arrive as numeric strings; a non-numeric value makes
                            // Long.parseLong throw inside this callback before the image, prices
                            // and countdown are set.
                            mStartTime = Long.parseLong(item.getStart_time());
                            mEndTime = Long.parseLong(item.getEnd_time());
                            //图片
                            GlideLoaderHelper.getInstance().loadUrlImage(mActivity, item.getPro_thumb(), iv_limit_img_url);
                            //采购价
                            seller_price.setText(item.getPurchase_price() + "元/件");
                            //市场价
                            market_price.setText(item.getPro_price() + "元/件");
                            //中划线
                            market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            //倒计时
                            countDownTimer();
                        } else {
                            limit_layout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // The server's msg text is shown as is; the lists and views keep their
                    // previous contents.
                    Toast.makeText(mActivity, marketBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Splits the seconds left until mEndTime into hours, minutes and seconds for the countdown
     * view. For example, 3725 seconds left gives 3725 / 3600 = 1 hour with 125 left over, and 125
     * / 60 = 2 minutes with 5 seconds left over. When the end time is now or already past, the
     * block is disabled so it can't be clicked and the timer is stopped.
     */
    private void countDownTimer() {
        mCurrentTime = System.currentTimeMillis() / 1000;
        final long mDifferenceTime = mEndTime - mCurrentTime;
        if (mDifferenceTime <= 0) {
            limit_layout.setEnabled(false);//当倒计时数值小于等于0
            rushBuyCountDownTimerView.stop();//结束计时器
        } else {
            // The cast to int holds for spans below about 68 years, and integer division already
            // truncates each part.
            int mS = (int) mDifferenceTime;
            int mH = (int) Math.floor(mS / 3600);
            mS = mS % 3600;
            int mM = (int) Math.floor(mS / 60);
            mS = mS % 60;
            rushBuyCountDownTimerView.setTime(mH, mM, mS);
            rushBuyCountDownTimerView.start();
        }
    }

    /**
     * Poster URLs go to the banner in list order, so a banner position indexes straight back into
     * adsList in the click handler.
     */
    private void bindAds(final List<AdsBean> adsList) {
        List<String> urlList = new ArrayList<String>();
        for (AdsBean ad : adsList) {
            urlList.add(ad.getAd_poster());
        }
        bannerPhoto.setData(urlList);
        bannerPhoto.setOnItemClickListener(new BGABanner.OnItemClickListener() {
            @Override
            public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
                AdsBean item = adsList.get(position);
                // ad_type is a string parsed to an int. Types 1 and 2 both open the ad detail
                // screen with request code 10, any other number does nothing, and a non-numeric
                // type throws.
                switch ((Integer.valueOf(item.getAd_type()))) {
                    case 1:
                        // The application-level context only builds the Intent; the launch itself
                        // goes through mActivity so that the transition and the result apply to
                        // it.
                        Intent intent = new Intent(UIUtils.getContext(), ActicityDetails.class);
                        intent.putExtra("ad_id", item.getAd_id());
                        intent.putExtra("ad_poster", item.getAd_poster());
                        intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_ADFAIRFRAGMENT);
                        mActivity.startActivityForResult(intent, 10);
                        mActivity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                        break;
                    case 2:
                        Intent intent2 = new Intent(UIUtils.getContext(), ActicityDetails.class);
                        intent2.putExtra("ad_id", item.getAd_id());
                        intent2.putExtra("ad_poster", item.getAd_poster());
                        intent2.putExtra("fragment_index", ActicityDetails.FRAGMENT_ADFAIRFRAGMENT);
                        mActivity.startActivityForResult(intent2, 10);
                        mActivity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                        break;
                }
            }
        });
    }


    /**
     * Reloads the page when another screen posts a DestroyActivityBean whose close text equals
     * this exact string; any other text is ignored. POSTING mode runs the handler on the thread
     * that posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void modeEventBus(DestroyActivityBean msg) {
        if (msg.getClose().equals("FairFragment刷新")) {
            LogUtils.sf("FairFragment刷新");
            loadData();
        }
    }

    //接受广播
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void modeEventBus2(ShoppingCarNumberBean num) {
        // Null events and counts of 0 or less leave the badge untouched; counts of 100 and above
        // show an ellipsis, as loadData does.
        if (num != null && num.getNum() > 0) {
            mCartNum.setVisibility(View.VISIBLE);
            if (num.getNum() >= 100) {
                mCartNum.setText("…");
            } else {
                mCartNum.setText("" + num.getNum());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 反注册EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * The hot and monthly "more" buttons pass the matching URL from the last loaded urls block;
     * the newest goods' "more" opens their paged list.
     */
    @Override
    public void onClick(View v) {
        // Every branch that ends in break reaches the transition at the end. That includes the
        // share click and the hot and monthly clicks skipped for a null urlsBean. Only a cart
        // click without a token returns before it.
        switch (v.getId()) {
            case R.id.iv_share://分享
                share();
                break;
            case R.id.iv_hot://人气热卖 查看更多
                if (urlsBean == null)
                    break;
                Intent intent1 = new Intent(mActivity, MarketListActivity.class);
                intent1.putExtra("title", "人气热卖");
                intent1.putExtra("url", urlsBean.getHots());
                startActivity(intent1);
                break;
            case R.id.iv_new://新品推荐 查看更多
                // New goods open a details screen that hosts their paged list, so unlike the hot
                // and monthly lists this branch needs no urlsBean.
                Intent intent2 = new Intent(mActivity, ActicityDetails.class);
                intent2.putExtra("fragment_index", ActicityDetails.FRAGMENT_NEWMOREFRAGMENT);
                startActivity(intent2);
                break;
            case R.id.tv_all_goods://全部商品
                Intent intent4 = new Intent(mActivity, ActicityDetails.class);
                intent4.putExtra("fragment_index", ActicityDetails.FRAGMENT_FAIR);
                startActivity(intent4);
                break;
            case R.id.iv_that_month://当月热销 查看更多
                if (urlsBean == null)
                    break;
                Intent intent3 = new Intent(mActivity, MarketListActivity.class);
                intent3.putExtra("title", "当月热销");
                intent3.putExtra("url", urlsBean.getSells());
                startActivity(intent3);
                break;
            case R.id.cart_layout://购物车
                // An empty token means no user is logged in, so the login prompt is shown instead
                // of the cart screen.
                if (StringUtil.isEmpty(BaseApplication.getToken())) {
                    DialogUtils.newNotLoginDialog(mActivity);
                    return;
                } else {
                    Intent intent = new Intent(mActivity, BuyCarActivity.class);
                    intent.putExtra("fragment_index", BuyCarActivity.FRAGMENT_BUYCAR);
                    // Unlike the goods clicks, this uses the fragment's startActivityForResult, so
                    // the result comes back to this fragment.
                    startActivityForResult(intent, 1);
                }
                break;
        }
        mActivity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
    }

    /**
     * Fragment生命周期回调函数：onStart
     */
    @Override
    public void onStart() {
        super.onStart();
        // The banner auto-plays only while the fragment is started; onStop halts it so it does not
        // keep cycling off screen.
        if (bannerPhoto != null) {
            bannerPhoto.startAutoPlay();
        }
    }

    /**
     * Fragment生命周期回调函数：onStop
     */
    @Override
    public void onStop() {
        super.onStop();
        if (bannerPhoto != null) {
            bannerPhoto.stopAutoPlay();
        }
    }

    /**
     * 网络错误调用的方法
     */
    private void errorNet() {
        // The retry listener is set again on each failure. It shows the loading dialog because
        // loadData's callbacks hide it on either outcome.
        content_layout.setVisibility(View.GONE);
        loading_pager_error.setVisibility(View.VISIBLE);
        //点击重试
        error_btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.showLoadingDialog();
                loadData();
            }
        });
    }

    /**
     * 网络连接成功调用的方法
     */
    private void successNet() {
        content_layout.setVisibility(View.VISIBLE);
        loading_pager_error.setVisibility(View.GONE);
    }

    // ===========分享================//
    PlatformActionListener Plistener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            // Only a completed share gives feedback; errors and cancels produce no message.
            ToastUtil.toast2_bottom(mActivity, "分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(Platform platform, int i) {

        }
    };

    /**
     * Sharing requires a login token. Without one, only the login prompt appears and no permission
     * is requested.
     */
    private void share() {
        if (StringUtil.isEmpty(BaseApplication.getToken())) {
            DialogUtils.newNotLoginDialog(mActivity);
        } else {
            // The title, excerpt and poster are fixed values; only share_url comes from the server
            // response.
            ad_title = "UT有茶有趣";
            ad_excerpt = "倡导有茶生活，分享有趣人生！轻松购茶，自在约茶，乐享生活。";
            ad_poster = "http://img.teashop.example/assets/160819_7cbd1a2601da84fda10258423573b231.png";
            //获取权限
            if (Build.VERSION.SDK_INT >= 23) {
                // On API 23 and above the dialog waits for the storage grant. Code 999 ties this
                // request to the @PermissionGrant and @PermissionDenied methods below.
                MPermissions.requestPermissions(MarketFragment.this, 999, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                SharePopwind popwind = new SharePopwind(root_layout, mActivity, Plistener);
                // The dialog opens only when ad_title is non-empty. share_url may still be null if
                // no response has arrived yet.
                if (!TextUtils.isEmpty(ad_title)) {
                    popwind.createShareModalDialog(ad_title, ad_excerpt, share_url, ad_poster);
                }
            }
        }
    }

    //权限请求结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions hands the result to the annotated method for the matching request code, and
        // then the default handling runs.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //成功
    @PermissionGrant(999)
    public void requestSdcardSuccess() {
        // Reads the share fields that share() set before it made the request, so this depends on
        // share() having run first.
        SharePopwind popwind = new SharePopwind(root_layout, mActivity, Plistener);
        if (!TextUtils.isEmpty(ad_title)) {
            popwind.createShareModalDialog(ad_title, ad_excerpt, share_url, ad_poster);
        }
    }

    //失败
    @PermissionDenied(999)
    public void requestSdcardFailed() {
        // A denial only shows a toast; the share dialog is not opened.
        ToastUtil.toast2_bottom(mActivity, "获取权限失败");
    }
}
