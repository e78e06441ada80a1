/*
 * Lets the user search market products by a typed keyword and shows the matches in a two-column
 * pull-to-refresh grid. One button switches between starting a search and clearing the field;
 * isSearch records which mode it is in, and the text watcher returns it to search mode on edit.
 * searchData fetches a page and rebuilds the grid through initRecView, whose refresh and load-more
 * callbacks call back into searchData and searchDataMore. The shared page counter is raised before
 * a load-more and lowered again when that page fails or comes back empty. A failed first-page
 * request offers a retry dialog that restarts from page 1.
 */
package com.pridato.ut.fragment.Fair;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.pridato.ut.databinding.FragmentFairSeachBinding;
import com.pridato.ut.utils.BitmapUtil;
import com.pridato.ut.utils.DividerGridItemDecoration;
import com.pridato.ut.utils.KeyBoardUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class FairSeachFragment extends BaseFragment implements View.OnClickListener {

    private View mView;
    /**
     * Page number sent with each search request, starting at 1; refresh resets it to 1 and
     * load-more raises it before the request is sent.
     */
    private int page = 1;
    FragmentFairSeachBinding binding;
    private LinBaseadapter baseadapter;
    /**
     * Keyword captured when the search button is pressed; refresh and load-more resend this saved
     * value rather than the field's current text.
     */
    String keyword = "";
    /**
     * True while the button acts as search, false after a search has started and the button acts
     * as clear.
     */
    private boolean isSearch = true;

    @Override
    public void initData() {
        // No request is made on first show: the empty success view stays until the user submits a
        // keyword.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }

    @Override
    public View initSuccessView() {
        // The view is inflated and bound once and then reused, so the click and text listeners are
        // not attached twice.
        if (mView == null) {
            mView = View.inflate(mActivity, R.layout.fragment_fair_seach, null);

            binding = DataBindingUtil.bind(mView);

            binding.btnSearch.setOnClickListener(this);

            binding.edFair.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Editing the text switches the button back to "search" mode
                    if (s.length() > 0) {
                        // Emptying the field leaves the icon and mode as they are; the clear
                        // branch of onClick sets them itself.
                        binding.ivSearch.setImageResource(R.mipmap.seach2);
                        isSearch = true;
                    }
                }
            });

        }
        return mView;
    }

    private void initRecView(List<JSONObject> list) {
        // Read before the adapter is replaced, so it is true only on the first successful search
        // of this fragment instance.
        boolean firstInit = baseadapter == null;
        // Each search or refresh builds a new adapter over the fresh page-1 list, replacing any
        // earlier one; searchDataMore appends later pages to it.
        baseadapter = new LinBaseadapter<JSONObject>(mActivity, list, R.layout.fair_item33) {
            @Override
            public void convert(ViewHolder holder, JSONObject object) {
                SimpleDraweeView iv_fair = holder.getView(R.id.iv_fair);
                BitmapUtil.display(iv_fair, object.optString("pro_thumb"));
                holder.setText(R.id.tv_title, object.optString("pro_name"));
                holder.setText(R.id.tv_price, "¥ " + object.optString("pro_price"));
                // Each item is a JSONObject from the response data array; optString gives an empty
                // string for a missing field instead of throwing.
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
        // Each addItemDecoration call adds another divider, so it is applied only once even though
        // initRecView runs after every search.
        if (firstInit) {
            binding.recView.addItemDecoration(new DividerGridItemDecoration(mActivity));
        }
        binding.recView.setItemAnimator(new DefaultItemAnimator());
        binding.recView.setLayoutManager(manager);

        binding.recView.setRefreshProgressStyle(22);
        binding.recView.setLoadingMoreProgressStyle(27);
        binding.recView.setArrowImageView(R.drawable.iconfont_downgrey);
        binding.recView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 and rebuilds the adapter through searchData.
                page = 1;
                searchData();
            }

            @Override
            public void onLoadMore() {
                // Raised before the request; searchDataMore lowers it again if the page can't be
                // appended, e.g. 2 becomes 3, and an empty reply sets it back to 2 so the next
                // pull asks for 3 again.
                page++;
                searchDataMore();
            }
        });

        binding.recView.setAdapter(baseadapter);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_search:

                if (isSearch) {
                    // Blank text is rejected with a toast before the keyboard closes or any state
                    // changes.
                    if (binding.edFair.getText().toString().isEmpty()) {
                        ToastUtil.toast2_bottom(getActivity(), "搜索条件不能空");
                        return;
                    }
                    KeyBoardUtils.closeKeyBordAll(getActivity());

                    // Saved so later refresh and load-more calls keep using this keyword even if
                    // the field is edited.
                    keyword = binding.edFair.getText().toString();
                    searchData();
                    binding.ivSearch.setImageResource(R.mipmap.close);
                    isSearch = false;
                } else {
                    // Clearing the field leaves the grid and the saved keyword as they are.
                    binding.edFair.setText("");
                    binding.ivSearch.setImageResource(R.mipmap.seach2);
                    isSearch = true;
                }

                break;
        }
    }

    // 搜索请求服务器,得换数据
    private void searchData() {
        // Checks the field's current text, not the saved keyword, so a refresh after the field was
        // cleared only stops the pull indicator and shows the toast.
        if (binding.edFair.getText().toString().isEmpty()) {
            binding.recView.refreshComplete();
            ToastUtil.toast2_bottom(getActivity(), "搜索条件不能空");
            return;
        }
        binding.ivSearch.setImageResource(R.mipmap.close);
        mActivity.showLoadingDialog();
        OkHttpUtils.post()
                .url("https://api.shop.example/market/search")
                .headers(BaseApplication.getHeaders())
                .addParams("where", keyword)
                .addParams("page", page + "")
                .build()
                .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // The refresh header is completed on both outcomes, so the pull indicator
                        // does not keep spinning.
                        binding.recView.refreshComplete();

                        super.onError(call, e, id);
                        mActivity.hideLoadingDialog();
                        // Only first-page failures switch the layout to its error state and offer
                        // a retry; load-more failures keep the current list.
                        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                        initDialog();
                    }

                    @Override
                    public void onResponse(JsonBaseBean response, int id) {
                        //数据刷新成功后要隐藏刷新布局
                        binding.recView.refreshComplete();

                        mActivity.hideLoadingDialog();
                        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
                        // A ret of 0 means success; any other value shows the server message and
                        // keeps the current grid.
                        if (response.getRet() == 0) {

                            // Replaces the whole list with this page's results.
                            initRecView(anlyList(response));
                        } else {
                            ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                        }
                    }
                });

    }

    // 搜索请求服务器,得换数据
    private void searchDataMore() {

        // Sends the page as already raised by onLoadMore, with the keyword saved at search time.
        mActivity.showLoadingDialog();
        OkHttpUtils.post()
                .url("https://api.shop.example/market/search")
                .headers(BaseApplication.getHeaders())
                .addParams("where", keyword)
                .addParams("page", page + "")
                .build()
                .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        super.onError(call, e, id);

                        binding.recView.loadMoreComplete();
                        // The guard keeps page at 1 or above when undoing the increment.
                        if (page > 1) {
                            page--;
                        }
                        mActivity.hideLoadingDialog();
                        initDialog();
                    }

                    @Override
                    public void onResponse(JsonBaseBean response, int id) {
                        mActivity.hideLoadingDialog();
                        binding.recView.loadMoreComplete();
                        if (response.getRet() == 0) {
                            // Non-empty results are appended to the current adapter, so earlier
                            // pages stay on screen.
                            if (response.getJsonData().optJSONArray("data").length() > 0) {
                                baseadapter.setMoreDatas(anlyList(response));
                            } else {
                                // No more results: stay on the last page
                                if (page > 1) {
                                    page--;
                                }
                            }
                        } else {
                            // A server-side failure also undoes the increment, so the same page is
                            // asked for on the next pull.
                            if (page > 1) {
                                page--;
                            }
                            ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                        }
                    }
                });

    }


    /**
     * Builds a retry prompt; retrying resets page to 1 and reruns searchData, which needs
     * non-empty text in the field to send anything.
     */
    public void initDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("请求数据失败,是否重试?");

        builder.setPositiveButton("重试", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
                page = 1;
                searchData();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Copies every element of the response's top-level data array into a list, in server order;
     * optJSONObject yields null for an element that is not an object.
     */
    private List<JSONObject> anlyList(JsonBaseBean baseBean) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray array = baseBean.getJsonData().optJSONArray("data");
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optJSONObject(i));
        }

        return list;
    }
}
