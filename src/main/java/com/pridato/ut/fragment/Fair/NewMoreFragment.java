/*
 * Shows a paged two-column grid of market products with pull-to-refresh and load-more, and each
 * card opens a product detail screen. The first load and every refresh call getData, which fetches
 * the current page and rebuilds the whole adapter through initRecView. Load-more advances page and
 * calls getMoreData, which appends to the existing adapter instead. The shared page counter is
 * rolled back when a load-more request fails or returns nothing, so the next attempt asks for the
 * same page again. anlyList turns the response's data array into the list that both paths feed to
 * the adapter.
 */
package com.pridato.ut.fragment.Fair;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pridato.ut.R;
import com.pridato.ut.activity.ActicityDetails;
import com.pridato.ut.adapter.LinBaseadapter;
import com.pridato.ut.adapter.ViewHolder;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.callback.JsonBaseBean;
import com.pridato.ut.callback.OkHttpCallBack;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.FragmentFairHotmoreBinding;
import com.pridato.ut.utils.BitmapUtil;
import com.pridato.ut.utils.DividerGridItemDecoration;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 最新更多
 */

public class NewMoreFragment extends BaseFragment implements  View.OnClickListener {

    /**
     * Replaced on every successful first load or refresh; getMoreData appends to whichever
     * instance is current, so load-more relies on a first load having succeeded.
     */
    private LinBaseadapter baseadapter;

    @Override
    public void initData() {
        // The first request uses page 1, the field's initial value.
        getData();
    }

    FragmentFairHotmoreBinding binding;
    private  View mView;

    @Override
    public View initSuccessView() {
        // The view and binding are built once and later calls return the cached view, so the click
        // listener and title are set only the first time.
        if (mView == null){
            mView = View.inflate(mActivity, R.layout.fragment_fair_hotmore,null);
            binding = DataBindingUtil.bind(mView);
            binding.flLeftArrow.setOnClickListener(this);
            binding.title.setText("最 新");
        }
        return mView;
    }
    /**
     * Sent as the page query parameter; reset to 1 on refresh, raised before each load-more and
     * lowered again when that load-more brings nothing back.
     */
    private int page = 1;
    String keyword  = "";
    private  boolean isSearch = true;
    /**
     * initRecView runs again on every refresh, and without this flag each run would add another
     * divider decoration on top of the previous ones.
     */
    private boolean dividerAdded;
    private void initRecView(List<JSONObject> jsonObjects){

        // Each card shows the product thumbnail, name, price prefixed with a yuan sign and sold
        // count; optString gives an empty string for a missing key.
        baseadapter = new LinBaseadapter<JSONObject>(mActivity,jsonObjects,R.layout.fair_item33) {
            @Override
            public void convert(ViewHolder holder, JSONObject jsonObject) {
                SimpleDraweeView iv_fair = holder.getView(R.id.iv_fair);
                BitmapUtil.display(iv_fair,jsonObject.optString("pro_thumb"));
                holder.setText(R.id.tv_title,jsonObject.optString("pro_name"));
                holder.setText(R.id.tv_price,"¥" + jsonObject.optString("pro_price"));
                holder.setText(R.id.tv_hitory,"已售:" + jsonObject.optString("number"));

            }
        };

        baseadapter.setOnItemClickLitener(new LinBaseadapter.OnItemClickLitener()
        {
            @Override
            public void onItemClick(Object model, View view, int position)
            {
                // Opens the market detail screen for the tapped product's pro_id; the request goes
                // through the host activity, so its onActivityResult receives request code 1.
                Intent intent = new Intent(mActivity, ActicityDetails.class);
                intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_MARKET);
                intent.putExtra("pro_id",((JSONObject)model).optString("pro_id"));
                mActivity.startActivityForResult(intent,1);
            }

            @Override
            public void onItemLongClick(Object model, View view, int position)
            {

            }
        });

        GridLayoutManager manager = new GridLayoutManager(mActivity,2);

        binding.recView.setHasFixedSize(true);
        if (!dividerAdded) {
            binding.recView.addItemDecoration(new DividerGridItemDecoration(mActivity));
            dividerAdded = true;
        }
        binding.recView.setItemAnimator(new DefaultItemAnimator());
        binding.recView.setLayoutManager(manager);

        binding.recView.setRefreshProgressStyle(22);
        binding.recView.setLoadingMoreProgressStyle(27);
        binding.recView.setArrowImageView(R.drawable.iconfont_downgrey);
        binding.recView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1 and goes through getData, which installs a fresh
                // adapter and drops the pages loaded so far.
                page  =1;
                getData();
            }
            @Override
            public void onLoadMore() {

                // Raised before the request so getMoreData asks for the next page; its failure and
                // empty paths undo this.
                page++;
                getMoreData();
            }
        });

        binding.recView.setAdapter(baseadapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //返回
            case R.id.fl_left_arrow:
                getActivity().finish();
                break;
            default:break;
        }
    }

    //第一次加载数据
    private void getData(){

        mActivity.showLoadingDialog();
        GetBuilder build = OkHttpUtils.get().url("https://api.shop.example/market/marketHomeMore")
                .headers(BaseApplication.getHeaders())
                .addParams("page", "" + page);
        build
                .build().execute(new OkHttpCallBack.PostTaskCallBack(getActivity(),""){
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);

                // The loading layout is set to SUCCESS even on error, so the content view is shown
                // rather than left loading, and the refresh indicator and dialog are stopped as on
                // success.
                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
                binding.recView.refreshComplete();
                mActivity.hideLoadingDialog();
            }

            @Override
            public void onResponse(JsonBaseBean response, int id) {

                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
                binding.recView.refreshComplete();
                mActivity.hideLoadingDialog();
                // Only ret 0 counts as success; any other value shows the server message and
                // leaves the current list as it is.
                if (response.getRet() == 0){

                    initRecView(anlyList(response));

                }else {
                    ToastUtil.toast2_bottom(getActivity(),response.getMsg());
                }
            }
        });
    }

    //加载更多
    private void getMoreData(){

        mActivity.showLoadingDialog();
        GetBuilder build = OkHttpUtils.get().url("https://api.shop.example/market/marketHomeMore")
                .headers(BaseApplication.getHeaders())
                .addParams("page", "" + page);
        build
                .build().execute(new OkHttpCallBack.PostTaskCallBack(getActivity(),""){
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                mActivity.hideLoadingDialog();
                binding.recView.loadMoreComplete();
                // Undoes the increment from onLoadMore, and the page > 1 check keeps page at least
                // 1. Example: loading page 3 fails, page goes back to 2, and the next load-more
                // asks for page 3 again.
                if (page > 1){
                    page--;
                }
            }

            @Override
            public void onResponse(JsonBaseBean response, int id) {
                mActivity.hideLoadingDialog();

                binding.recView.loadMoreComplete();
                if (response.getRet() == 0){

                    // An empty data array means there is no further page, so nothing is appended
                    // and page steps back to the last page that had items.
                    if (response.getJsonData().optJSONArray("data").length() > 0){
                        baseadapter.setMoreDatas(anlyList(response));
                    }else {
                        if (page > 1){
                            page--;
                        }
                    }
                }else {
                    if (page > 1){
                        page--;
                    }
                    ToastUtil.toast2_bottom(getActivity(),response.getMsg());
                }
            }
        });
    }

    //解析数据
    private List<JSONObject> anlyList(JsonBaseBean baseBean){
        // Copies the entries of the response's data array in order into a list the adapter can
        // hold.
        List<JSONObject> list = new ArrayList<>();

        JSONArray array = baseBean.getJsonData().optJSONArray("data");

        for (int i = 0;i<array.length();i++){
            list.add(array.optJSONObject(i));
        }

        return list;
    }

}
