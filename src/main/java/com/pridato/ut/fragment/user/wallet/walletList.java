/*
 * Lists wallet history entries page by page, with an optional category filter chosen from a bottom
 * popup. Two fields drive every request: pos, the page offset that moves in steps of 20, and
 * status, where "0" uses the unfiltered history request (which also returns totals) and "1" to "5"
 * use the search request with a category parameter. A full load (the first load, a pull-to-refresh
 * or a filter choice) resets pos and rebuilds the adapter. Load-more raises pos and appends rows,
 * and it moves pos back when a page fails or comes back empty. Tapping a row opens the detail
 * screen with that row's fina_id.
 */
package com.pridato.ut.fragment.user.wallet;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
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
import com.pridato.ut.databinding.FragmentWalletListBinding;
import com.pridato.ut.utils.OvershootInLeftAnimator;
import com.pridato.ut.utils.UnixUtils;
import com.pridato.ut.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 账户明细
 */
public class walletList extends BaseFragment implements View.OnClickListener {
    View view;
    FragmentWalletListBinding binding;
    /**
     * Replaced by initRecView on every full load; load-more appends into whichever instance is
     * current.
     */
    private LinBaseadapter linBaseadapter;
    /**
     * Rows of the most recent full load.
     */
    private List<JSONObject> list;
    /**
     * Offset sent as the "pos" parameter: 0 for the first page, then 20, 40 and so on.
     */
    private int pos = 0;
    /**
     * "0" means no filter; any other value is sent as "category" and matches the popup row shown
     * as checked.
     */
    private String status = "0";
    /**
     * Kept in a field so the item click listeners can dismiss the popup.
     */
    private PopupWindow sharePopupWindow;

    @Override
    public void initData() {
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);

    }

    @Override
    public View initSuccessView() {
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_wallet_list, null);

            binding = DataBindingUtil.bind(view);
            binding.btnTitleCatogery.setOnClickListener(this);
            binding.btnTitleBack.setOnClickListener(this);
            binding.orderList.setHasFixedSize(true);
            // Rows appear with the overshoot-from-left animation when they are inserted.
            binding.orderList.setItemAnimator(new OvershootInLeftAnimator());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.orderList.setLayoutManager(layoutManager);
            // The first load is always unfiltered, because status starts at "0" and pos at 0.
            getData2();
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_title_back:
                getActivity().finish();

                break;
            case R.id.btn_title_catogery:


                initOptionView();
                break;
        }

    }

    /**
     * Builds a new adapter for the given rows and sets it on the list. Because of this, a refresh
     * replaces the shown rows instead of adding to them, and the item and loading listeners are
     * registered again on each call.
     */
    private void initRecView(List<JSONObject> demoInfos) {

        linBaseadapter = new LinBaseadapter<JSONObject>(mActivity, demoInfos, R.layout.item_wallet) {
            @Override
            public void convert(ViewHolder holder, JSONObject object) {

                // Each row shows the note, the formatted time, the borrow amount with "+" and the
                // loan amount with "-".
                holder.setText(R.id.status, object.optString("note"))
                        .setText(R.id.time, UnixUtils.timestamp2String2(object.optString("time")));
                holder.setText(R.id.tv_money, "+  " + object.optString("borrow"));
                holder.setText(R.id.tv_money2, "-  " + object.optString("loan"));


            }
        };
        linBaseadapter.setOnItemClickLitener(new LinBaseadapter.OnItemClickLitener() {
            @Override
            public void onItemClick(Object obj, View view, int position) {//点击事件

                Intent intent = new Intent(mActivity, ActicityDetails.class);
                intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_WALLETDETAIL);
                // The detail fragment reads this extra from its activity's intent to build its
                // request.
                intent.putExtra("fina_id", ((JSONObject) obj).optString("fina_id"));
                startActivityForResult(intent, 10001);
            }

            @Override
            public void onItemLongClick(Object obj, View view, int position) {

                //长点击
            }
        });

        binding.orderList.setAdapter(linBaseadapter);

        binding.orderList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh goes back to the first page and picks the request that matches the
                // current filter.
                pos = 0;
                if (status.equals("0")) {
                    getData2();
                } else {
                    getData(status);

                }

            }

            @Override
            public void onLoadMore() {
                // The offset moves forward before the request; for example, after the first page
                // pos goes from 0 to 20, and a failed request subtracts 20 to return it to 0.
                pos = pos + 20;
                if (status.equals("0")) {
                    getMoreData2();

                } else {

                    getMoreData(status);
                }

            }
        });
    }


    /**
     * Full load for a category filter: the result replaces the adapter, and the totals shown at
     * the top are not touched.
     */
    private void getData(String status) {
        mActivity.showLoadingDialog();
        OkHttpUtils.get()
                .url("https://api.wallet.example/finance/history/search")
                .headers(BaseApplication.getHeaders())
                .addParams("category", status)
                .addParams("pos", pos + "")
                .build()
                .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mActivity.hideLoadingDialog();
                        // Called on both the success and error paths so the pull-to-refresh
                        // indicator always stops.
                        binding.orderList.refreshComplete();

                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(JsonBaseBean response, int id) {
                        mActivity.hideLoadingDialog();
                        binding.orderList.refreshComplete();
                        if (response.getRet() == 0) {

                            list = anlyList(response);
                            initRecView(list);

                        } else {
                            ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                        }
                    }
                });
    }

    /**
     * Appends the next page for a category filter; it shows no loading dialog and relies on the
     * list's own load-more indicator.
     */
    private void getMoreData(String status) {

        OkHttpUtils.get()
                .url("https://api.wallet.example/finance/history/search")
                .headers(BaseApplication.getHeaders())
                .addParams("category", status)
                .addParams("pos", pos + "")
                .build()
                .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Moving the offset back means the next load-more asks for the same page
                        // again.
                        pos = pos - 20;
                        binding.orderList.loadMoreComplete();
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(JsonBaseBean response, int id) {

                        if (response.getRet() == 0) {
                            binding.orderList.loadMoreComplete();
                            // A non-empty page is appended. An empty page means there are no more
                            // rows, so the offset is moved back: with pos 40 and an empty reply,
                            // pos becomes 20, and the next load-more asks for 40 again. The pos !=
                            // 0 check keeps the offset from going below zero.
                            if (response.getJsonData().optJSONObject("data").optJSONArray("list").length() > 0) {
                                linBaseadapter.setMoreDatas(anlyList(response));

                            } else {

                                if (pos != 0) {
                                    pos = pos - 20;
                                }

                            }

                        } else {
                            // A non-zero ret undoes the offset step, stops the indicator and shows
                            // the server message.
                            pos = pos - 20;
                            binding.orderList.loadMoreComplete();
                            ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                        }
                    }
                });
    }


    /**
     * Unfiltered full load; besides the rows, it fills the three totals from the same data object.
     */
    private void getData2() {
        mActivity.showLoadingDialog();
        OkHttpUtils.get()
                .url("https://api.wallet.example/finance/history")
                .headers(BaseApplication.getHeaders())
                .addParams("pos", pos + "")
                .build()
                .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mActivity.hideLoadingDialog();
                        binding.orderList.refreshComplete();

                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(JsonBaseBean response, int id) {
                        mActivity.hideLoadingDialog();
                        binding.orderList.refreshComplete();
                        if (response.getRet() == 0) {

                            list = anlyList(response);
                            initRecView(list);
                            // Only unfiltered loads update these totals, so after choosing a
                            // category the values from the last unfiltered load stay on screen.
                            binding.money1.setText("支出: " + response.getJsonData().optJSONObject("data").optString("outcoming"));
                            binding.money2.setText("收入: " + response.getJsonData().optJSONObject("data").optString("incoming"));
                            binding.money3.setText("剩余: " + response.getJsonData().optJSONObject("data").optString("remaining"));

                        } else {
                            ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                        }
                    }
                });

    }

    /**
     * Same paging and rollback rules as getMoreData, but sent to the unfiltered request without a
     * category.
     */
    private void getMoreData2() {
        OkHttpUtils.get()
                .url("https://api.wallet.example/finance/history")
                .headers(BaseApplication.getHeaders())
                .addParams("pos", pos + "")
                .build()
                .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        pos = pos - 20;
                        binding.orderList.loadMoreComplete();
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(JsonBaseBean response, int id) {

                        if (response.getRet() == 0) {
                            binding.orderList.loadMoreComplete();
                            if (response.getJsonData().optJSONObject("data").optJSONArray("list").length() > 0) {
                                linBaseadapter.setMoreDatas(anlyList(response));

                            } else {

                                if (pos != 0) {
                                    pos = pos - 20;
                                }

                            }

                        } else {
                            pos = pos - 20;
                            binding.orderList.loadMoreComplete();
                            ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                        }
                    }
                });

    }

    /**
     * Copies data.list from the response into a list in the same order; an empty array gives an
     * empty list.
     */
    private List<JSONObject> anlyList(JsonBaseBean baseBean) {
        List<JSONObject> list = new ArrayList<>();

        JSONArray array = baseBean.getJsonData().optJSONObject("data").optJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optJSONObject(i));
        }


        return list;

    }

    private String swichStatus(int i) {
        String name = "";
        switch (i) {
            case 1:
                name = "报名费";
                break;
            case 2:
                name = "待定";
                break;
            case 3:
                name = "待定";
                break;
            case 4:
                name = "待定";
                break;
        }
        return name;
    }

    /**
     * Builds a new popup on every tap and shows it at the bottom of the fragment's root view,
     * dimming the activity to half opacity until it is dismissed.
     */
    private void initOptionView() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View layout = inflater.inflate(R.layout.popuwindow_walletlist, null);
        sharePopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes input while it is shown.
        sharePopupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#e0000000"));
        sharePopupWindow.setBackgroundDrawable(dw);
        Utils.backgroundAlpha(getActivity(), 0.5f);//0.0-1.0

        sharePopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        sharePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        View item1 = layout.findViewById(R.id.item1);
        View item2 = layout.findViewById(R.id.item2);
        View item3 = layout.findViewById(R.id.item3);
        View item4 = layout.findViewById(R.id.item4);
        View item5 = layout.findViewById(R.id.item5);
        View item6 = layout.findViewById(R.id.item6);

        View ivitem1 = layout.findViewById(R.id.iv_item1);
        View ivitem2 = layout.findViewById(R.id.iv_item2);
        View ivitem3 = layout.findViewById(R.id.iv_item3);
        View ivitem4 = layout.findViewById(R.id.iv_item4);
        View ivitem5 = layout.findViewById(R.id.iv_item5);
        View ivitem6 = layout.findViewById(R.id.iv_item6);
        // Exactly one check marker is made visible: item1 stands for "0", and item2 to item6 stand
        // for "1" to "5".
        if (status.equals("0")) {
            ivitem1.setVisibility(View.VISIBLE);
            ivitem2.setVisibility(View.GONE);
            ivitem3.setVisibility(View.GONE);
            ivitem4.setVisibility(View.GONE);
            ivitem5.setVisibility(View.GONE);
            ivitem6.setVisibility(View.GONE);
        } else if (status.equals("1")) {
            ivitem1.setVisibility(View.GONE);
            ivitem2.setVisibility(View.VISIBLE);
            ivitem3.setVisibility(View.GONE);
            ivitem4.setVisibility(View.GONE);
            ivitem5.setVisibility(View.GONE);
            ivitem6.setVisibility(View.GONE);
        } else if (status.equals("2")) {
            ivitem1.setVisibility(View.GONE);
            ivitem2.setVisibility(View.GONE);
            ivitem3.setVisibility(View.VISIBLE);
            ivitem4.setVisibility(View.GONE);
            ivitem5.setVisibility(View.GONE);
            ivitem6.setVisibility(View.GONE);
        } else if (status.equals("3")) {
            ivitem1.setVisibility(View.GONE);
            ivitem2.setVisibility(View.GONE);
            ivitem3.setVisibility(View.GONE);
            ivitem4.setVisibility(View.VISIBLE);
            ivitem5.setVisibility(View.GONE);
            ivitem6.setVisibility(View.GONE);
        } else if (status.equals("4")) {
            ivitem1.setVisibility(View.GONE);
            ivitem2.setVisibility(View.GONE);
            ivitem3.setVisibility(View.GONE);
            ivitem4.setVisibility(View.GONE);
            ivitem5.setVisibility(View.VISIBLE);
            ivitem6.setVisibility(View.GONE);
        } else if (status.equals("5")) {
            ivitem1.setVisibility(View.GONE);
            ivitem2.setVisibility(View.GONE);
            ivitem3.setVisibility(View.GONE);
            ivitem4.setVisibility(View.GONE);
            ivitem5.setVisibility(View.GONE);
            ivitem6.setVisibility(View.VISIBLE);
        }


        // Choosing the first row clears the filter and reloads from the first page through the
        // unfiltered request.
        item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopupWindow.dismiss();
                pos = 0;
                status = "0";
                getData2();
            }
        });

        // Rows 2 to 6 set status to "1" through "5", reset pos and do a full filtered load with
        // that category.
        item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopupWindow.dismiss();
                pos = 0;
                status = "1";
                getData(status);
            }
        });
        item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopupWindow.dismiss();
                pos = 0;
                status = "2";
                getData(status);
            }
        });

        item4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopupWindow.dismiss();
                pos = 0;
                status = "3";
                getData(status);
            }
        });

        item5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopupWindow.dismiss();
                pos = 0;
                status = "4";
                getData(status);
            }
        });
        item6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopupWindow.dismiss();
                pos = 0;
                status = "5";
                getData(status);
            }
        });

        //监听popupwindow消失事件，设置背景透明度
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.backgroundAlpha(getActivity(), 1f);
            }
        });
    }

}
