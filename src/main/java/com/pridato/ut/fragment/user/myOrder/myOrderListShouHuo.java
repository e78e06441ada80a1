/*
 * Shows a paged, pull-to-refresh list of market orders fetched with status "4". From this list the
 * user can open an order's details, go to payment for status-1 rows, or confirm receipt for
 * status-4 rows. initSuccessView builds the view once and makes the first getData call. Each
 * successful getData rebuilds the adapter through initRecView, while getMoreData appends further
 * pages to that adapter. The page field is shared state: refresh, confirm and the refresh event
 * set it to 1, and load-more increments it, stepping it back when a page fails or comes back
 * empty.
 */
package com.pridato.ut.fragment.user.myOrder;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pridato.ut.R;
import com.pridato.ut.activity.ActicityDetails;
import com.pridato.ut.adapter.LinBaseadapter;
import com.pridato.ut.adapter.ViewHolder;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.DestroyActivityBean;
import com.pridato.ut.callback.JsonBaseBean;
import com.pridato.ut.callback.OkHttpCallBack;
import com.pridato.ut.callback.StringUtil;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.FragmentMyorderList2Binding;
import com.pridato.ut.utils.BitmapUtil;
import com.pridato.ut.utils.DialogUtils;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.OvershootInLeftAnimator;
import com.pridato.ut.utils.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class myOrderListShouHuo extends BaseFragment implements View.OnClickListener {

    /**
     * 1-based page number sent as the "page" query parameter. onLoadMore increments it before
     * calling getMoreData, and getMoreData decrements it again on any unsuccessful result.
     */
    private int page = 1;
    private PopupWindow sharePopupWindow;
    /**
     * Holds only the most recent first-page result from getData. Later pages are handed to the
     * adapter's setMoreDatas and are not added here.
     */
    private List<JSONObject> list;
    /**
     * Replaced by a new adapter on every successful getData. The load-more listener that calls
     * getMoreData is only set in initRecView, so an adapter exists before any append runs.
     */
    private LinBaseadapter linBaseadapter;

    FragmentMyorderList2Binding binding;
    View view;
    /**
     * In this class the field is only tested for emptiness in modeEventBus. Every request passes
     * the literal "4" as its status parameter.
     */
    private String status = "4";

    @Override
    public void initData() {
        // Marks the loading layout as loaded at once. The orders arrive later from getData and
        // show their own loading dialog.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so modeEventBus receives events
        // for the fragment's whole lifetime, not only while its view is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reacts only when the message's close text equals the exact refresh string: it resets to page
     * 1 and reloads, replacing the adapter. Any other DestroyActivityBean is ignored. With POSTING
     * the handler runs on the thread that posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void modeEventBus(DestroyActivityBean msg) {
        if (msg.getClose().equals("myOrderList刷新")) {
            LogUtils.sf("myOrderList刷新");
            page = 1;
            if (!StringUtil.isEmpty(status))
                getData("4");
        }
    }

    @Override
    public View initSuccessView() {
        // The inflated view is cached, so repeat calls return the same view without rebinding
        // listeners or fetching again.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_myorder_list2, null);
            binding = DataBindingUtil.bind(view);
            binding.btnTitleCatogery.setOnClickListener(this);
            binding.btnTitleBack.setOnClickListener(this);
            binding.tvBarTitle.setText("市集订单");

            binding.orderList.setHasFixedSize(true);
            binding.orderList.setItemAnimator(new OvershootInLeftAnimator());
            LinearLayoutManager layoutManager3 = new LinearLayoutManager(getActivity());
            layoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
            binding.orderList.setLayoutManager(layoutManager3);


            binding.content.setBackgroundResource(R.color.white);

            // First load, made once per inflated view. page is still at its initial value of 1
            // here.
            getData("4");
        }
        return view;
    }


    @Override
    public void onClick(View v) {
        // Only the back button is handled. Clicks from btnTitleCatogery also reach this listener
        // but match no case.
        switch (v.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;
        }
    }


    /**
     * Builds a fresh adapter over the given orders, binds each row's fields and actions, and
     * re-registers the refresh and load-more listener on the list.
     */
    private void initRecView(List<JSONObject> objectList) {

        linBaseadapter = new LinBaseadapter<JSONObject>(mActivity, objectList, R.layout.item_myorder) {

            @Override
            public void convert(ViewHolder holder, final JSONObject object) {

                holder.setText(R.id.order_num, "订单号:" + object.optString("order_num"))
                        .setText(R.id.status, swichStatus(object.optInt("status")))
                        .setText(R.id.total_amount, object.optString("total_amount"));

                // Both action rows are hidden first because the holder may be reused from another
                // order. The status branch below then shows at most one of them.
                holder.getView(R.id.ll_gotopay).setVisibility(View.GONE);
                holder.getView(R.id.ll_gotopay2).setVisibility(View.GONE);
                // Status 1 shows the pay row, which opens the payment screen with request code
                // 111. Status 4 shows the second row, which asks for confirmation before calling
                // confirm. Every other status leaves both rows hidden.
                if (object.optInt("status") == 1) {
                    holder.getView(R.id.ll_gotopay).setVisibility(View.VISIBLE);
                    holder.getView(R.id.rl_gotopay).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent mainIntent = new Intent(mActivity, ActicityDetails.class);
                            mainIntent.putExtra("order_id", object.optString("order_id"));
                            mainIntent.putExtra("fragment_index", ActicityDetails.FRAGMENT_GOTOPAYFRAGMENT);
                            startActivityForResult(mainIntent, 111);
                        }
                    });
                } else if (object.optInt("status") == 4) {
                    holder.getView(R.id.ll_gotopay2).setVisibility(View.VISIBLE);
                    holder.getView(R.id.ll_gotopay2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtils dialogUtils = new DialogUtils() {
                                @Override
                                public void determineTask() {
                                    // Nothing is posted until the dialog invokes determineTask.
                                    // The order id is captured from this row's JSON object.
                                    confirm(object.optString("order_id"));
                                }
                            };
                            dialogUtils.newTwoBtnDialog(mActivity, "是否要确认收货?");

                        }
                    });
                } else {
                    holder.getView(R.id.ll_gotopay2).setVisibility(View.GONE);
                }
                // Thumbnails are rebuilt only when the order carries a "list" array.
                if (object.optJSONArray("list") != null) {
                    SetImageLayout(object.optJSONArray("list"), (LinearLayout) holder.getView(R.id.image_layout));
                }
                holder.getView(R.id.image_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mainIntent = new Intent(mActivity, ActicityDetails.class);
                        mainIntent.putExtra("fragment_index", ActicityDetails.FRAGMENT_MYORDERDETAIL);
                        mainIntent.putExtra("order_id", object.optString("order_id"));
                        startActivityForResult(mainIntent, 10001);
                    }
                });

            }
        };
        // A tap on the whole row opens the order detail screen, the same as the image-strip tap.
        // Both use request code 10001. Long clicks do nothing.
        linBaseadapter.setOnItemClickLitener(new LinBaseadapter.OnItemClickLitener() {
            @Override
            public void onItemClick(Object obj, View view, int position) {
                Intent mainIntent = new Intent(mActivity, ActicityDetails.class);
                mainIntent.putExtra("fragment_index", ActicityDetails.FRAGMENT_MYORDERDETAIL);
                mainIntent.putExtra("order_id", ((JSONObject) obj).optString("order_id"));
                startActivityForResult(mainIntent, 10001);
            }

            @Override
            public void onItemLongClick(Object obj, View view, int position) {

            }
        });
        binding.orderList.setAdapter(linBaseadapter);
        binding.orderList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh goes back to the first page. The successful response then
                // replaces the whole adapter instead of appending.
                page = 1;
                getData("4");
            }

            @Override
            public void onLoadMore() {
                // Example: after the first load page is 1, so load-more requests page 2. If that
                // request errors, returns a non-zero ret or returns an empty "data" array, page
                // goes back to 1 and the next load-more asks for 2 again.
                page++;
                getMoreData("4");
            }
        });

    }

    /**
     * Clears the strip, then adds one square image view per entry, showing that entry's
     * "pro_thumb" URL. The image size is converted from 80 dp, but the margins are raw pixels.
     */
    private void SetImageLayout(JSONArray jsonArray, LinearLayout mLayout) {
        mLayout.removeAllViews();
        for (int i = 0; i < jsonArray.length(); i++) {
            SimpleDraweeView sTV = new SimpleDraweeView(UIUtils.getContext());
            BitmapUtil.display(sTV, jsonArray.optJSONObject(i).optString("pro_thumb"));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    UIUtils.dip2Px(80), UIUtils.dip2Px(80));
            params.gravity = Gravity.CENTER_VERTICAL;
            params.setMargins(10, 5, 10, 5);
            sTV.setLayoutParams(params);
            mLayout.addView(sTV);
        }
    }

    /**
     * Copies the response's "data" array into a new list in server order. optJSONObject yields
     * null for entries that are not objects, and those nulls are kept as items.
     */
    private List<JSONObject> anlyList(JsonBaseBean bean) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray array = bean.getJsonData().optJSONArray("data");
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optJSONObject(i));
        }
        return list;
    }


    /**
     * Maps codes 1 to 5 to their display labels. Any other code yields an empty string, so the
     * status text is blank.
     */
    private String swichStatus(int status) {
        String statusr = "";
        switch (status) {
            case 1:
                statusr = "待付款";
                break;
            case 2:
                statusr = "待发货";
                break;
            case 3:
                statusr = "已取消";
                break;
            case 4:
                statusr = "待收货";
                break;
            case 5:
                statusr = "已收货";
                break;

        }
        return statusr;
    }

    /**
     * Posts the confirm request for one order with the shared headers. When ret is 0 it reloads
     * from page 1 so the order's new status shows. In both cases it toasts the server's message.
     */
    private void confirm(String order_id) {
        mActivity.showLoadingDialog();
        OkHttpUtils.post().url("https://api.shop.example/market/order/" + order_id + "/confirm "
        ).headers(BaseApplication.getHeaders()).build()
                .execute(new OkHttpCallBack.PostTaskCallBack(mActivity, "") {
                    @Override
                    public void onResponse(JsonBaseBean bean, int i) {
                        mActivity.hideLoadingDialog();
                        if (bean.getRet() == 0) {
                            page = 1;
                            getData("4");
                            ToastUtil.toast1_center(mActivity, bean.getMsg());

                        } else {
                            ToastUtil.toast1_center(mActivity, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Requests the current page for the given status, with callers setting page first. Both
     * callbacks end the pull-to-refresh indicator and hide the loading dialog. On ret 0 the list
     * and adapter are replaced; otherwise the server message is toasted.
     */
    private void getData(String status) {
        mActivity.showLoadingDialog();
        OkHttpUtils.get().url("https://api.shop.example/market/orderList"
        ).headers(BaseApplication.getHeaders()).addParams("status", status).addParams("page", "" + page).build()
                .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        binding.orderList.refreshComplete();
                        mActivity.hideLoadingDialog();
                        super.onError(call, e, i);
                    }

                    @Override
                    public void onResponse(JsonBaseBean bean, int i) {
                        mActivity.hideLoadingDialog();
                        binding.orderList.refreshComplete();
                        if (bean.getRet() == 0) {
                            list = anlyList(bean);
                            initRecView(list);
                        } else {
                            ToastUtil.toast2_bottom(getActivity(), bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Shows no loading dialog and relies on the list's load-more footer, which every path closes.
     * Only a non-empty "data" array is appended; every other outcome rolls page back so the same
     * page number is retried.
     */
    private void getMoreData(String status) {
        OkHttpUtils.get().url("https://api.shop.example/market/orderList"
        ).headers(BaseApplication.getHeaders()).addParams("status", status).addParams("page", "" + page).build()
                .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        page--;
                        binding.orderList.loadMoreComplete();
                        super.onError(call, e, i);
                    }

                    @Override
                    public void onResponse(JsonBaseBean bean, int i) {
                        if (bean.getRet() == 0) {
                            binding.orderList.loadMoreComplete();
                            // A successful response with zero entries is treated as the end of the
                            // list. page is restored so it does not drift past the last real page.
                            if (bean.getJsonData().optJSONArray("data").length() > 0)
                                linBaseadapter.setMoreDatas(anlyList(bean));
                            else page--;

                        } else {
                            page--;
                            binding.orderList.loadMoreComplete();
                            ToastUtil.toast2_bottom(getActivity(), bean.getMsg());
                        }
                    }
                });
    }
}
