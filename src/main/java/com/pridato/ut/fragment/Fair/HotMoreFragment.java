/*
 * Shows one market category's products in a two-column pull-to-refresh grid. The category comes
 * from the category_id and category_name extras of the host activity's intent. initData starts
 * loading at once through getData, whose first-page result builds the adapter in initRecView, and
 * the refresh and load-more callbacks there call getData again or getMoreData to append pages. A
 * shared page counter is raised before each load-more and lowered when that page fails or comes
 * back empty, so the next pull repeats the same page number. Items arrive under data.list, which
 * anlyList flattens.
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
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotMoreFragment extends BaseFragment implements View.OnClickListener {

    private View mView;
    /**
     * Page number sent with every request, starting at 1.
     */
    private int page = 1;
    FragmentFairHotmoreBinding binding;
    private LinBaseadapter baseadapter;
    String keyword = "";
    private boolean isSearch = true;

    @Override
    public void initData() {
        // Fetches page 1 immediately instead of waiting for user input.
        getData();
    }

    @Override
    public View initSuccessView() {
        if (mView == null) {
            mView = View.inflate(mActivity, R.layout.fragment_fair_hotmore, null);
            binding = DataBindingUtil.bind(mView);
            if (getActivity().getIntent() != null) {
                // The header shows the category name passed in by the caller.
                binding.title.setText(getActivity().getIntent().getStringExtra("category_name"));
            }
            // The back arrow is the only click source; onClick finishes the host activity.
            binding.flLeftArrow.setOnClickListener(this);
        }

        return mView;
    }

    private void initRecView(List<JSONObject> list) {
        // Each page-1 load, on first show or refresh, builds a new adapter that replaces the old
        // one; getMoreData appends to whichever adapter is current.
        baseadapter = new LinBaseadapter<JSONObject>(mActivity, list, R.layout.fair_item33) {
            @Override
            public void convert(ViewHolder holder, JSONObject object) {
                SimpleDraweeView iv_fair = holder.getView(R.id.iv_fair);
                BitmapUtil.display(iv_fair, object.optString("pro_thumb"));
                holder.setText(R.id.tv_title, object.optString("pro_name"));
                holder.setText(R.id.tv_price, "¥" + object.optString("pro_price"));
                holder.setText(R.id.tv_hitory, "已售:" + object.optString("number"));
            }
        };

        baseadapter.setOnItemClickLitener(new LinBaseadapter.OnItemClickLitener() {
            @Override
            public void onItemClick(Object obj, View view, int position) {
                Intent intent = new Intent(mActivity, ActicityDetails.class);
                intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_MARKET);
                intent.putExtra("pro_id", (((JSONObject) obj).optString("pro_id")));
                // Started through the host activity, so the result for request code 1 is delivered
                // to that activity.
                mActivity.startActivityForResult(intent, 1);
            }

            @Override
            public void onItemLongClick(Object obj, View view, int position) {
            }
        });

        GridLayoutManager manager = new GridLayoutManager(mActivity, 2);
        binding.recView.setHasFixedSize(true);
        binding.recView.setItemAnimator(new DefaultItemAnimator());
        binding.recView.setLayoutManager(manager);

        binding.recView.setRefreshProgressStyle(22);
        binding.recView.setLoadingMoreProgressStyle(27);
        binding.recView.setArrowImageView(R.drawable.iconfont_downgrey);
        binding.recView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh resets to page 1 and rebuilds the grid through getData.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // Raised before getMoreData sends it, e.g. from 1 to 2, and set back to 1 if page
                // 2 fails or is empty.
                page++;
                getMoreData();
            }
        });

        binding.recView.setAdapter(baseadapter);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.fl_left_arrow:

                getActivity().finish();
                break;
        }

    }

    private void getData() {
        mActivity.showLoadingDialog();
        // Same endpoint and parameters as getMoreData; the two differ only in whether the result
        // replaces the list or is appended.
        OkHttpUtils.get()
                .url("https://api.shop.example/market/marketHomeMore")
                .headers(BaseApplication.getHeaders())
                .addParams("category_id", getActivity().getIntent().getStringExtra("category_id") + "")
                .addParams("page", page + "")
                .build()
                .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        super.onError(call, e, id);
                        // The success layout is shown even when the request fails, so the loading
                        // placeholder is replaced on both outcomes.
                        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
                        binding.recView.refreshComplete();
                        mActivity.hideLoadingDialog();
                    }

                    @Override
                    public void onResponse(JsonBaseBean response, int id) {
                        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
                        binding.recView.refreshComplete();
                        mActivity.hideLoadingDialog();
                        // A ret of 0 means success; any other value shows the server message and
                        // leaves the grid unchanged.
                        if (response.getRet() == 0) {
                            initRecView(anlyList(response));
                        } else {
                            ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                        }
                    }
                });
    }

    private void getMoreData() {

        mActivity.showLoadingDialog();
        OkHttpUtils.get()
                .url("https://api.shop.example/market/marketHomeMore")
                .headers(BaseApplication.getHeaders())
                .addParams("category_id", getActivity().getIntent().getStringExtra("category_id") + "")
                .addParams("page", page + "")
                .build()
                .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        super.onError(call, e, id);

                        binding.recView.loadMoreComplete();
                        mActivity.hideLoadingDialog();
                        // Undoes the increment from onLoadMore so the failed page is asked for
                        // again on the next pull.
                        page--;
                    }

                    @Override
                    public void onResponse(JsonBaseBean response, int id) {
                        mActivity.hideLoadingDialog();
                        binding.recView.loadMoreComplete();
                        if (response.getRet() == 0) {
                            // Emptiness is judged on data.list, the same array that anlyList
                            // reads.
                            if (response.getJsonData().optJSONObject("data").optJSONArray("list").length() > 0) {
                                baseadapter.setMoreDatas(anlyList(response));
                            } else {
                                // No more results: stay on the last page
                                if (page > 1) {
                                    page--;
                                }
                            }
                        } else {
                            // A non-zero ret also undoes the increment, without showing a message.
                            page--;
                        }
                    }
                });

    }

    /**
     * Copies data.list from the response into a list in server order; here items are nested one
     * level deeper than in the search response, where they sit directly under data.
     */
    private List<JSONObject> anlyList(JsonBaseBean baseBean) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray array = baseBean.getJsonData().optJSONObject("data").optJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optJSONObject(i));
        }

        return list;
    }

}
