/*
 * Shows a two-column grid of search categories fetched by a POST request. From it the user can
 * search by keyword or open a category, and both paths pass along a city code. The city code
 * starts as "0". Location callbacks set it from the ad code, or to a default on a location error,
 * and it is swapped for that default if still "0" at launch time. initView sets up
 * pull-to-refresh, the retry click and location. initData shows the progress hud and loads the
 * list, and onDestroy stops location through the same helper.
 */
package com.pridato.ut.app.ui.frag.main;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.ut.third.tools.toasty.Toasty;
import com.ut.third.view.empty.EmptyLayout;
import com.ut.third.widget.other.ClearEditText;
import com.ut.third.widget.uitrarefresh.UTRefreshLayout;
import com.ut.third.widget.uitrarefresh.ptr.PtrDefaultHandler;
import com.ut.third.widget.uitrarefresh.ptr.PtrFrameLayout;
import com.pridato.ut.R;
import com.pridato.ut.app.bean.SearchTypeBean;
import com.pridato.ut.app.bean.resp.SearchTypeResponse;
import com.pridato.ut.app.core.base.BaseFragment;
import com.pridato.ut.app.core.base.BaseRecyclerViewAdapter;
import com.pridato.ut.app.core.helper.AmapLocationHelper;
import com.pridato.ut.app.core.helper.GsonHelper;
import com.pridato.ut.app.core.network.okhttp.OkHttpClientHelper;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallback;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallbackHandle;
import com.pridato.ut.app.core.network.okhttp.request.OkHttpRequest;
import com.pridato.ut.app.core.network.okhttp.request.RequestParams;
import com.pridato.ut.app.ui.activity.search.SearchKeyListActivity;
import com.pridato.ut.app.ui.activity.search.SearchTagListActivity;
import com.pridato.ut.app.ui.adapter.SearchTypeListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment {

    @BindView(R.id.utRefreshLayout)
    UTRefreshLayout mUtRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.keyWord)
    ClearEditText keyWord;

    @BindView(R.id.emptyLayout)
    public EmptyLayout mEmptyLayout;

    /**
     * Replaced by each successful load, and the adapter is rebuilt around it each time.
     */
    private List<SearchTypeBean> mList = new ArrayList<>();
    private SearchTypeListAdapter mAdapter;

    private AmapLocationHelper mAmapLocationHelper;

    @Override
    public int getLayoutId() {
        return R.layout.frag_new_search;
    }

    /**
     * "0" marks that no location result has arrived yet. The location listener overwrites it on
     * every callback, and both launch paths swap it for the default code.
     */
    private String city_id = "0";

    @Override
    public void initView(View view) {
        mUtRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // After 200 ms the pull animation is closed first, and the reload then runs in the
                // background. The list updates when the request's callback arrives, without
                // showing the progress hud.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mUtRefreshLayout.refreshComplete();
                        loadData();
                    }
                }, 200);
            }
        });

        // Two columns per row.
        configRecycleView(mRecyclerView, new GridLayoutManager(mActivity, 2), false);

        //重试
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hud shown here is dismissed by either callback in loadData.
                hud.show();
                loadData();
            }
        });

        // The helper must be created here because onDestroy calls destroyLocation on it.
        mAmapLocationHelper = new AmapLocationHelper(mActivity);
        initLocation();

    }

    @Override
    public void initData() {
        hud.show();
        loadData();
    }

    private void initLocation() {
        mAmapLocationHelper.initLocation(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Example: an ad code of "123456" gives "1234" + "00", so city_id becomes
                // "123400".
                if (aMapLocation.getErrorCode() == 0) {
                    city_id = aMapLocation.getAdCode().substring(0, 4) + "00";
                } else {
                    //定位失败 使用默认城市编码
                    city_id = "450100";
                }
            }
        });
    }

    private void loadData() {
        String Url = "https://www.app.example/api/v2/event/showSearch";
        // The request carries an empty parameter set.
        RequestParams params = new RequestParams();

        OkHttpRequest request = OkHttpRequest.createPostRequest(Url, params);
        OkHttpClientHelper.post(request, new ResultCallbackHandle(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hud.dismiss();
                // The callback result is turned into a string and parsed as JSON into the response
                // bean. A ret of 0 takes the success branch.
                SearchTypeResponse response = GsonHelper.GsonToBean(result.toString(), SearchTypeResponse.class);
                if (response.getRet() == 0) {
                    // mList and the adapter are always replaced. An empty result shows the empty
                    // layout instead of the previous categories.
                    mList = response.getData();
                    mAdapter = new SearchTypeListAdapter(mList);
                    mRecyclerView.setAdapter(mAdapter);
                    if (mList.size() > 0) {
                        mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        // The click listener is only attached when there are items. It opens the
                        // tag list for the tapped category with its id, name and the current city
                        // code.
                        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener<SearchTypeBean>() {
                            @Override
                            public void onItemClick(View view, SearchTypeBean data, int position) {
                                Intent intent = new Intent(mActivity, SearchTagListActivity.class);
                                // Falls back to the default code if no location result has come
                                // in. The assignment sticks until a later location callback
                                // replaces it.
                                if (city_id.equals("0")) {
                                    city_id = "450100";
                                }
                                intent.putExtra("id", data.getId());
                                intent.putExtra("title", data.getName());
                                intent.putExtra("city_id", city_id);
                                startActivity(intent);
                                mActivity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                            }
                        });
                    } else {
                        mEmptyLayout.setVisibility(View.VISIBLE);
                        mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                    }

                } else {
                    // A non-zero ret shows the server message both as a toast and inside the error
                    // layout, whose click retries the load.
                    Toasty.error(mActivity, response.getMsg()).show();
                    mEmptyLayout.setVisibility(View.VISIBLE);
                    mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    mEmptyLayout.setErrorMessage(response.getMsg());
                }
            }

            @Override
            public void onFailure(Object result) {
                hud.dismiss();
                // A failed request shows the network error state, and tapping it retries through
                // the listener set in initView.
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }));
    }

    @OnClick(R.id.button)
    public void onClick() {
        // Same fallback as the item click, applied before the keyword is read.
        if (city_id.equals("0")) {
            city_id = "450100";
        }
        String key = keyWord.getText().toString();
        // An empty keyword only shows a prompt toast. Otherwise the keyword and city code go to
        // the keyword result screen.
        if (TextUtils.isEmpty(key)) {
            Toasty.normal(mActivity, "请输入感兴趣的活动关键词").show();
        } else {
            Intent intent = new Intent(mActivity, SearchKeyListActivity.class);
            intent.putExtra("key_word", key);
            intent.putExtra("city_id", city_id);
            startActivity(intent);
            mActivity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAmapLocationHelper.destroyLocation();
    }
}
