/*
 * Shows a paged list of market orders from a remote order-list endpoint, filtered by a status code
 * sent as a query parameter. Each row shows the order number, a status label, the amount and
 * product thumbnails. The first load runs when the success view is built: getData fetches a page
 * and replaces the whole adapter, while pull-up loading calls getMoreData, which appends to that
 * adapter, so getData must have succeeded once before more pages can load. The page and status
 * fields are shared by the request methods, the list listeners, the filter popup and the EventBus
 * handler.
 */
package com.pridato.ut.fragment.user.myOrder;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.OvershootInLeftAnimator;
import com.pridato.ut.utils.UIUtils;
import com.pridato.ut.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class myOrderListFaHuo extends BaseFragment implements View.OnClickListener {
    FragmentMyorderList2Binding binding;
    View view;
    private LinBaseadapter linBaseadapter;

    /**
     * Holds the rows of the latest getData load; pages fetched later are appended to the adapter
     * through setMoreDatas, not to this field.
     */
    private List<JSONObject> list;


    /**
     * One-based page number sent with every request. It is set to 1 before refresh and event
     * reloads, and moved back after a failed or empty load-more so it keeps pointing at the last
     * page actually shown.
     */
    private int page = 1;

    /**
     * A new popup is created each time the category button is tapped; the item listeners dismiss
     * whichever popup is current.
     */
    private PopupWindow sharePopupWindow;
    /**
     * Code last chosen in the filter popup, read there to mark the checked item and by the event
     * handler's empty check; the initial, refresh, load-more and event reloads send the literal
     * "2" instead of this field.
     */
    private String status = "2";

    @Override
    public void initData() {
        // Reports success to the loading layout at once so it shows initSuccessView's content;
        // request progress is shown by the activity's loading dialog in getData instead.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so modeEventBus receives events for the fragment's
        // whole life and the bus drops its reference once the fragment is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * POSTING runs the handler on whichever thread posts the event, and getData shows the loading
     * dialog directly from there.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void modeEventBus(DestroyActivityBean msg) {
        // Reloads the list only when the close message is exactly this text. The request is for
        // status "2" from the first page.
        if (msg.getClose().equals("myOrderList刷新")) {
            LogUtils.sf("myOrderList刷新");
            page = 1;
            if (!StringUtil.isEmpty(status))
                getData("2");
        }
    }

    @Override
    public View initSuccessView() {
        // Inflation and wiring happen only on the first call; later calls return the cached view,
        // so the initial status "2" request is sent once per fragment instance.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_myorder_list2, null);
            binding = DataBindingUtil.bind(view);
            binding.btnTitleCatogery.setOnClickListener(this);
            binding.btnTitleBack.setOnClickListener(this);
            binding.tvBarTitle.setText("市集订单");
            binding.orderList.setHasFixedSize(true);
            binding.orderList.setItemAnimator(new OvershootInLeftAnimator());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.orderList.setLayoutManager(layoutManager);
            binding.content.setBackgroundResource(R.color.white);
            // No adapter exists until this request succeeds and initRecView runs.
            getData("2");
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                // The back button closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.btn_title_catogery:
                initOptionView();
                break;
        }
    }

    /**
     * Builds a new adapter over the given rows and installs it with click and paging listeners;
     * each successful getData calls this, so previously appended pages are dropped in favour of
     * the new rows.
     */
    private void initRecView(List<JSONObject> list) {
        linBaseadapter = new LinBaseadapter<JSONObject>(mActivity, list, R.layout.item_myorder) {
            @Override
            public void convert(final ViewHolder holder, final JSONObject object) {

                holder.setText(R.id.order_num, "订单号:" + object.optString("order_num"))
                        .setText(R.id.status, swichStatus(object.optInt("status")))
                        .setText(R.id.total_amount, object.optString("total_amount"));

                // Only status 1 (awaiting payment) shows the pay bar, which opens the payment
                // screen with request code 111; the else branch hides it again because row views
                // are reused by the recycler.
                if (object.optInt("status") == 1) {
                    holder.getView(R.id.ll_gotopay).setVisibility(View.VISIBLE);
                    holder.getView(R.id.rl_gotopay).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mActivity, ActicityDetails.class);
                            intent.putExtra("order_id", object.optString("order_id"));
                            intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_GOTOPAYFRAGMENT);
                            startActivityForResult(intent, 111);
                        }
                    });
                } else {
                    holder.getView(R.id.ll_gotopay).setVisibility(View.GONE);
                }
                // Rows without a "list" array get their thumbnail strip cleared, so a reused row
                // never keeps another order's images.
                if (object.optJSONArray("list") != null) {
                    SetImageLayout(object.optJSONArray("list"), ((LinearLayout) holder.getView(R.id.image_layout)));
                } else {
                    ((LinearLayout) holder.getView(R.id.image_layout)).removeAllViews();
                }

                // Gives the thumbnail strip the same action as the row click below: the order
                // detail screen with request code 10001.
                holder.getView(R.id.image_layout).setOnClickListener(  new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, ActicityDetails.class);
                        intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_MYORDERDETAIL);
                        intent.putExtra("order_id",object.optString("order_id"));
                        startActivityForResult(intent,10001);

                    }
                });

            }
        };

        linBaseadapter.setOnItemClickLitener(new LinBaseadapter.OnItemClickLitener() {
            @Override
            public void onItemClick(Object obj, View view, int position) {
                Intent intent = new Intent(mActivity, ActicityDetails.class);
                intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_MYORDERDETAIL);
                intent.putExtra("order_id", ((JSONObject) obj).optString("order_id"));
                startActivityForResult(intent, 10001);
            }

            @Override
            public void onItemLongClick(Object obj, View view, int position) {

            }
        });

        binding.orderList.setAdapter(linBaseadapter);

        // Pull-down reloads page 1 and pull-up asks for the next page; both send status "2".
        binding.orderList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData("2");

            }

            @Override
            public void onLoadMore() {

                // The page is raised before the request; getMoreData lowers it again when the load
                // fails, is rejected or returns nothing.
                page++;
                getMoreData("2");
            }
        });

    }

    /**
     * Rebuilds the strip from scratch: each element's "pro_thumb" URL becomes an 80dp square
     * image, vertically centred, with margins of 10 and 5 raw pixels rather than dp. A "list" of
     * three products gives three images in array order.
     */
    private void SetImageLayout(JSONArray jsonArray, final LinearLayout view) {

        view.removeAllViews();
        for (int i = 0; i < jsonArray.length(); i++) {
            final SimpleDraweeView draweeView = new SimpleDraweeView(UIUtils.getContext());

            BitmapUtil.display(draweeView, jsonArray.optJSONObject(i).optString("pro_thumb"));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UIUtils.dip2Px(80),
                    UIUtils.dip2Px(80));
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.setMargins(10, 5, 10, 5);
            draweeView.setLayoutParams(layoutParams);
            view.addView(draweeView);

        }

    }

    /**
     * Copies the response's "data" array into a list in server order; an empty array gives an
     * empty list.
     */
    private List<JSONObject> anlyList(JsonBaseBean baseBean) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray array = baseBean.getJsonData().optJSONArray("data");
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optJSONObject(i));
        }
        return list;
    }


    /**
     * Maps server status codes to labels: 1 awaiting payment, 2 awaiting shipment, 3 cancelled, 4
     * awaiting receipt, 5 received. Any other code, such as 0, returns an empty string, so the
     * status text is blank.
     */
    private String swichStatus(int status) {
        String s = "";
        switch (status) {
            case 1:
                s = "待付款";
                break;
            case 2:
                s = "待发货";
                break;
            case 3:
                s = "已取消";
                break;
            case 4:
                s = "待收货";
                break;
            case 5:
                s = "已收货";
                break;
        }
        return s;
    }

    //获取数据
    private void getData(String status) {
        // The dialog is shown before the request and hidden in both callbacks, and refreshComplete
        // also runs in both, so the pull indicator stops whether or not the load succeeds.
        mActivity.showLoadingDialog();
        OkHttpUtils.get()
                .url("https://api.shop-app.example/market/orderList")
                .headers(BaseApplication.getHeaders())
                .addParams("status", status)
                .addParams("page", "" + page)
                .build()
                .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        binding.orderList.refreshComplete();
                        mActivity.hideLoadingDialog();
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(JsonBaseBean response, int id) {

                        mActivity.hideLoadingDialog();

                        binding.orderList.refreshComplete();
                        // Only a ret of 0 replaces the rows; any other value keeps the current
                        // list and adapter and shows the server message as a toast.
                        if (response.getRet() == 0) {

                            list = anlyList(response);
                            initRecView(list);

                        } else {
                            ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                        }
                    }
                });

    }

    //获取更多数据
    private void getMoreData(String status) {
        // No loading dialog here; progress is shown by the list footer, which loadMoreComplete
        // ends in every branch.
        OkHttpUtils.get()
                .url("https://api.shop-app.example/market/orderList")
                .headers(BaseApplication.getHeaders())
                .addParams("status", status)
                .addParams("page", "" + page)
                .build()
                .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // Undoes the increment from onLoadMore so the next pull asks for the same
                        // page again.
                        page--;
                        binding.orderList.loadMoreComplete();
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(JsonBaseBean response, int id) {
                        if (response.getRet() == 0) {
                            binding.orderList.loadMoreComplete();
                            // With pages 1 and 2 shown, onLoadMore sets page to 3; if page 3
                            // returns an empty "data" array the page goes back to 2 and the next
                            // pull requests 3 again, while a non-empty page is appended to the
                            // adapter's rows.
                            if (response.getJsonData().optJSONArray("data").length() > 0) {
                                // Relies on linBaseadapter having been created by an earlier
                                // successful getData.
                                linBaseadapter.setMoreDatas(anlyList(response));
                            } else {
                                page--;
                            }
                        } else {
                            page--;
                            binding.orderList.loadMoreComplete();
                            ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                        }
                    }
                });
    }

    /**
     * Builds and shows a full-width filter sheet at the bottom of the fragment's view, dimming the
     * activity to half alpha until the sheet is dismissed.
     */
    private void initOptionView() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = mLayoutInflater.inflate(R.layout.popuwindow_orderlist, null);
        sharePopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus lets the popup take key events such as back while it is open.
        sharePopupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#e0000000"));
        sharePopupWindow.setBackgroundDrawable(dw);
        Utils.backgroundAlpha(getActivity(), 0.5f);
        sharePopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Anchored on this.view, the fragment's root field, not the local popup view of the same
        // name.
        sharePopupWindow.showAtLocation(this.view, Gravity.BOTTOM, 0, 0);
        View item1 = view.findViewById(R.id.item1);
        View item2 = view.findViewById(R.id.item2);
        View item3 = view.findViewById(R.id.item3);
        View item4 = view.findViewById(R.id.item4);
        View item5 = view.findViewById(R.id.item5);
        View iv_item1 = view.findViewById(R.id.iv_item1);
        View iv_item2 = view.findViewById(R.id.iv_item2);
        View iv_item3 = view.findViewById(R.id.iv_item3);
        View iv_item4 = view.findViewById(R.id.iv_item4);
        View iv_item5 = view.findViewById(R.id.iv_item5);
        // Only the check mark of the item matching status is shown: item1 to item4 match codes "1"
        // to "4" and item5 matches "0"; any other value leaves every mark as the layout defines
        // it.
        if (status.equals("1")) {
            iv_item1.setVisibility(View.VISIBLE);
            iv_item2.setVisibility(View.GONE);
            iv_item3.setVisibility(View.GONE);
            iv_item4.setVisibility(View.GONE);
            iv_item5.setVisibility(View.GONE);
        } else if (status.equals("2")) {
            iv_item1.setVisibility(View.GONE);
            iv_item2.setVisibility(View.VISIBLE);
            iv_item3.setVisibility(View.GONE);
            iv_item4.setVisibility(View.GONE);
            iv_item5.setVisibility(View.GONE);
        } else if (status.equals("3")) {
            iv_item1.setVisibility(View.GONE);
            iv_item2.setVisibility(View.GONE);
            iv_item3.setVisibility(View.VISIBLE);
            iv_item4.setVisibility(View.GONE);
            iv_item5.setVisibility(View.GONE);
        } else if (status.equals("4")) {
            iv_item1.setVisibility(View.GONE);
            iv_item2.setVisibility(View.GONE);
            iv_item3.setVisibility(View.GONE);
            iv_item4.setVisibility(View.VISIBLE);
            iv_item5.setVisibility(View.GONE);
        } else if (status.equals("0")) {
            iv_item1.setVisibility(View.GONE);
            iv_item2.setVisibility(View.GONE);
            iv_item3.setVisibility(View.GONE);
            iv_item4.setVisibility(View.GONE);
            iv_item5.setVisibility(View.VISIBLE);
        }
        // Each item dismisses the sheet, stores its code in status and calls getData with it; page
        // is not reset here, so the request carries whatever page value is current.
        item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopupWindow.dismiss();
                status = "1";
                getData(status);
            }
        });
        item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopupWindow.dismiss();
                status = "2";
                getData(status);
            }
        });
        item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopupWindow.dismiss();
                status = "3";
                getData(status);
            }
        });
        item4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopupWindow.dismiss();
                status = "4";
                getData(status);
            }
        });
        item5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopupWindow.dismiss();
                status = "0";
                getData(status);
            }
        });
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full alpha on any dismissal, whether from an item tap or otherwise.
                Utils.backgroundAlpha(getActivity(), 1f);
            }
        });

    }
}
